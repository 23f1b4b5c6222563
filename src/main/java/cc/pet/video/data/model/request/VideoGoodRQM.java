/*
 * Adds an int vote to UidTCSignRQM fields, mirroring LiveGoodRQM.
 */
package cc.pet.video.data.model.request;

public class VideoGoodRQM extends UidTCSignRQM {
    public int vote;

    public VideoGoodRQM(String uid, String cid, int vote) {
        super(uid, cid);
        this.vote = vote;
    }
}
