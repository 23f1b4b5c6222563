/*
 * Adds a vid string; same field layout as DelVideoRQM.
 */
package cc.pet.video.data.model.request;

public class ReportSignRQM extends UidTSignRQM {
    public String vid;

    public ReportSignRQM(String uid, String vid) {
        super(uid);
        this.vid = vid;
    }
}
