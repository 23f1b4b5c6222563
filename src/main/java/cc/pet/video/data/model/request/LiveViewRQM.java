/*
 * Adds only a lid string to the UidTSignRQM fields.
 */
package cc.pet.video.data.model.request;

public class LiveViewRQM extends UidTSignRQM {
    public String lid;
    public LiveViewRQM(String uid, String lid) {
        super(uid);
        this.lid = lid;
    }
}
