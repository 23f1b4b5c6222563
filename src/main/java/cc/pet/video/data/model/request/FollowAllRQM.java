/*
 * Adds a followuid string to the UidTSignRQM fields; its layout matches FollowerUserRQM without
 * the int follow.
 */
package cc.pet.video.data.model.request;

/**
 * Description: 关注所有
 */
public class FollowAllRQM extends UidTSignRQM {
    public String followuid;
    public FollowAllRQM(String uid, String followuid) {
        super(uid);
        this.followuid = followuid;
    }
}
