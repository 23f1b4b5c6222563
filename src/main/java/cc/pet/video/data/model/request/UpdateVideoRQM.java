/*
 * Adds title, desc and vid to the cid and UidTSignRQM fields; UploadVideoRQM extends it.
 */
package cc.pet.video.data.model.request;

public class UpdateVideoRQM extends UidTCSignRQM {
    public String title, desc, vid;

    public UpdateVideoRQM(String uid, String cid, String title, String desc, String vid) {
        super(uid, cid);
        this.title = title;
        this.desc = desc;
        this.vid = vid;
    }

}
