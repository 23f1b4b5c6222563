/*
 * Adds a followuid string and an int follow to the UidTSignRQM fields, both passed through from
 * the constructor unchanged.
 */
package cc.pet.video.data.model.request;

public class FollowerUserRQM extends UidTSignRQM {
    public String followuid;
    public int follow;
    public FollowerUserRQM(String uid, String followuid, int follow) {
        super(uid);
        this.followuid = followuid;
        this.follow = follow;
    }
}
