/*
 * Adds an int collect to the uid, timestamp and cid of UidTCSignRQM.
 */
package cc.pet.video.data.model.request;

/**
 * Description: 视频关注
 */
public class VideoFollowRQM extends UidTCSignRQM {
    public int collect;

    public VideoFollowRQM(String uid, String cid, int collect) {
        super(uid, cid);
        this.collect = collect;
    }
}
