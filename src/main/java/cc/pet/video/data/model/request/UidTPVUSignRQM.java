/*
 * Adds a viewuid string to the uid, timestamp and p of UidTPSignRQM.
 */
package cc.pet.video.data.model.request;

public class UidTPVUSignRQM extends UidTPSignRQM {
    public String viewuid;

    public UidTPVUSignRQM(String uid, int p, String viewuid) {
        super(uid, p);
        this.viewuid = viewuid;
    }
}
