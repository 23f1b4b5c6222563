/*
 * Like UidTCSignRQM but with a vid next to cid, declared directly on UidTSignRQM.
 */
package cc.pet.video.data.model.request;

public class UidTCSign2RQM extends UidTSignRQM {
    public String cid, vid;

    public UidTCSign2RQM(String uid, String cid, String vid) {
        super(uid);
        this.cid = cid;
        this.vid = vid;
    }
}
