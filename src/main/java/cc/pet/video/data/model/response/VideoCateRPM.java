/*
 * Holds one record's values read-only. The String getters, except getTitle, return "" for null
 * fields. Counts and createtime are Strings, while type is an int defaulting to 0.
 */
package cc.pet.video.data.model.response;

public class VideoCateRPM {

    private String vid;
    private String cid;
    private String title;
    private String createtime;
    private String coverurl;
    private String playcnt;
    private String commentcnt;
    private int type;

    public String getVid() {
        return vid == null ? "" : vid;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    /**
     * Unlike the other String getters, this returns title unchanged, so it can be null.
     */
    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime == null ? "" : createtime;
    }

    public String getCoverurl() {
        return coverurl == null ? "" : coverurl;
    }

    public String getPlaycnt() {
        return playcnt == null ? "" : playcnt;
    }

    public String getCommentcnt() {
        return commentcnt == null ? "" : commentcnt;
    }

    public int getType() {
        return type;
    }
}
