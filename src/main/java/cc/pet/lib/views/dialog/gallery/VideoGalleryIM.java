/*
 * Gallery list item holding a video URL, reported to the multi-type list as type VIDEO (10).
 */
package cc.pet.lib.views.dialog.gallery;

import cc.pet.lib.views.brvah.entity.MultiItemEntity;

public class VideoGalleryIM implements MultiItemEntity {

    public static final int VIDEO = 10;
    private String videoUrl;

    public VideoGalleryIM(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        // Never returns null; a null URL becomes an empty string.
        return videoUrl == null ? "" : videoUrl;
    }

    @Override
    public int getItemType() {
        return VIDEO;
    }
}
