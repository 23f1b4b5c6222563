/*
 * Adds a reason string to the uid, version and timestamp fields from UidTSignRQM.
 */
package cc.pet.video.data.model.request;

public class DelectAccountRQM extends UidTSignRQM {
    public String reason;
    public DelectAccountRQM(String uid, String reason) {
        super(uid);
        this.reason = reason;
    }
}
