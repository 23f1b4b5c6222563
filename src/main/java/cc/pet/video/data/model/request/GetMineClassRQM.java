/*
 * Adds int type and viewuid to the UidTSignRQM fields, without the p of UidTPVUSignRQM.
 */
package cc.pet.video.data.model.request;

public class GetMineClassRQM extends UidTSignRQM {
    public int type;
    public String viewuid;
    public GetMineClassRQM(String uid, int type, String viewuid) {
        super(uid);
        this.type = type;
        this.viewuid = viewuid;
    }
}
