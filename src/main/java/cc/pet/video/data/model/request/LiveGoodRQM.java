/*
 * Adds lid and an int vote; note the constructor takes lid before vote.
 */
package cc.pet.video.data.model.request;

public class LiveGoodRQM extends UidTSignRQM {
    public int vote;
    public String lid;

    public LiveGoodRQM(String uid, String lid, int vote) {
        super(uid);
        this.vote = vote;
        this.lid = lid;
    }
}
