/*
 * Extends UpdateVideoRQM with coverurl; all six arguments keep the parent's order, with coverurl
 * last.
 */
package cc.pet.video.data.model.request;

public class UploadVideoRQM extends UpdateVideoRQM {
    public String coverurl;

    public UploadVideoRQM(String uid, String cid, String title, String desc, String vid, String coverurl) {
        super(uid, cid, title, desc, vid);
        this.coverurl = coverurl;
    }
}
