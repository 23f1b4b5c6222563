/*
 * Holds one record's values read-only, with no setters or constructor declared. Each String getter
 * returns "" for a null field. commenttime is a raw long and type an int, and both default to 0.
 */
package cc.pet.video.data.model.response;

public class VideoCommentListRPM {

    private String vid;
    private String cid;
    private String title;
    private long commenttime;
    private String applytxt;
    private String coverurl;
    private String nickname;
    private String headimgurl;
    private String appuid;
    private String duration_label;
    private int type;

    public String getVid() {
        return vid == null ? "" : vid;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * Returned as stored, with no conversion.
     */
    public long getCommenttime() {
        return commenttime;
    }

    public String getApplytxt() {
        return applytxt == null ? "" : applytxt;
    }

    public String getCoverurl() {
        return coverurl == null ? "" : coverurl;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }

    public String getAppuid() {
        return appuid == null ? "" : appuid;
    }

    /**
     * duration_label is text, so nothing here computes it; a null label comes back as "".
     */
    public String getDuration_label() {
        return duration_label == null ? "" : duration_label;
    }

    public int getType() {
        return type;
    }

}
