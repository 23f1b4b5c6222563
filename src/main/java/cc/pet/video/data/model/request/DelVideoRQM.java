/*
 * Adds a vid string to the uid, version and timestamp of UidTSignRQM.
 */
package cc.pet.video.data.model.request;

public class DelVideoRQM extends UidTSignRQM {
    public String vid;

    public DelVideoRQM(String uid, String vid) {
        super(uid);
        this.vid = vid;
    }
}
