/*
 * Adds lid and message strings to the uid, version and timestamp from UidTSignRQM.
 */
package cc.pet.video.data.model.request;

public class LiveCmtRQM extends UidTSignRQM {
    public String lid;
    public String message;

    public LiveCmtRQM(String uid, String lid, String message) {
        super(uid);
        this.lid = lid;
        this.message = message;
    }
}
