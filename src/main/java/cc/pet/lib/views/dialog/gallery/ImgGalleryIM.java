/*
 * Gallery list item holding an image URL, reported to the multi-type list as type IMG (11).
 */
package cc.pet.lib.views.dialog.gallery;

import cc.pet.lib.views.brvah.entity.MultiItemEntity;

public class ImgGalleryIM implements MultiItemEntity {

    public static final int IMG = 11;
    private String imgUrl;

    public ImgGalleryIM(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        // A null URL becomes an empty string.
        return imgUrl == null ? "" : imgUrl;
    }

    @Override
    public int getItemType() {
        return IMG;
    }
}
