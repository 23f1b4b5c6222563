/*
 * Adds a cid string to the uid, timestamp and p of UidTPSignRQM.
 */
package cc.pet.video.data.model.request;

public class UidTPCSignRQM extends UidTPSignRQM {
    public String cid;

    public UidTPCSignRQM(String uid, int p, String cid) {
        super(uid, p);
        this.cid = cid;
    }
}
