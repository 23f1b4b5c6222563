/*
 * Adds an int p to the UidTSignRQM fields; many requests extend it.
 */
package cc.pet.video.data.model.request;

public class UidTPSignRQM extends UidTSignRQM {
    public int p;

    public UidTPSignRQM(String uid, int p) {
        super(uid);
        this.p = p;
    }
}
