/*
 * Adds a cid string to UidTSignRQM; several requests here extend it.
 */
package cc.pet.video.data.model.request;

public class UidTCSignRQM extends UidTSignRQM {
    public String cid;

    public UidTCSignRQM(String uid, String cid) {
        super(uid);
        this.cid = cid;
    }
}
