/*
 * Adds viewuid to UidTSignRQM; like UidTPVUSignRQM without p.
 */
package cc.pet.video.data.model.request;

public class UidTVUSignRQM extends UidTSignRQM {
    public String viewuid;
    public UidTVUSignRQM(String uid, String viewuid) {
        super(uid);
        this.viewuid = viewuid;
    }
}
