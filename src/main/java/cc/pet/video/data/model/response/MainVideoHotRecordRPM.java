/*
 * Holds one record's values read-only, with no setters or constructor declared. Each String getter
 * returns an empty string in place of a null field, so callers can use the text without a null
 * check. The int counts and type return their stored value, which is 0 when never assigned.
 */
package cc.pet.video.data.model.response;

public class MainVideoHotRecordRPM {

    private String vid;
    private String cid;
    private String title;
    private String createtime;
    private String coverurl;
    private int playcnt;
    private int commentcnt;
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
     * createtime is a String here rather than a long, so it is handed back as stored, with no
     * parsing or conversion.
     */
    public String getCreatetime() {
        return createtime == null ? "" : createtime;
    }

    public String getCoverurl() {
        return coverurl == null ? "" : coverurl;
    }

    public int getPlaycnt() {
        return playcnt;
    }

    public int getCommentcnt() {
        return commentcnt;
    }

    public int getType() {
        return type;
    }
}
