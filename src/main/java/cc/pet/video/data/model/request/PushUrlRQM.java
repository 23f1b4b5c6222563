/*
 * Request body for starting a live stream: a title and cover URL added to the uid passed to
 * UidTSignRQM.
 */
package cc.pet.video.data.model.request;

/**
 * Description: 开启直播
 */
public class PushUrlRQM extends UidTSignRQM {
    public String title;
    public String coverurl;

    public PushUrlRQM(String uid, String title, String coverurl) {
        super(uid);
        this.title = title;
        this.coverurl = coverurl;
    }
}
