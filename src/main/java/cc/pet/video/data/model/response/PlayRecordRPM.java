/*
 * Holds one record's values and can be filled either field by field through its setters or by
 * other means. Most String getters turn a null field into an empty string. getDesc and
 * getVideo_index_text return their field unchanged and can yield null. Numeric fields (createtime,
 * playtime, playcnt, commentcnt, type) default to 0 when never set.
 */
package cc.pet.video.data.model.response;

import java.util.List;

public class PlayRecordRPM {

    private String vid;
    private String cid;
    private String title;
    private long createtime;
    private String coverurl;
    private int playcnt;
    private int commentcnt;
    /**
     * This list is stored by reference: the setter keeps the caller's list and the getter returns
     * that same instance, so changes made through either side show up in the other.
     */
    private List<String> video_index_text;
    private long playtime;
    private String duration_label;
    private int type;
    private String desc;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setPlaycnt(int playcnt) {
        this.playcnt = playcnt;
    }

    public void setCommentcnt(int commentcnt) {
        this.commentcnt = commentcnt;
    }

    public void setPlaytime(long playtime) {
        this.playtime = playtime;
    }

    public void setDuration_label(String duration_label) {
        this.duration_label = duration_label;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null when no list was set; callers must check before iterating.
     */
    public List<String> getVideo_index_text() {
        return video_index_text;
    }

    public void setVideo_index_text(List<String> video_index_text) {
        this.video_index_text = video_index_text;
    }

    public String getVid() {
        return vid == null ? "" : vid;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public long getCreatetime() {
        return createtime;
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

    /**
     * playtime is a raw long, kept separate from duration_label; nothing here keeps the two
     * consistent.
     */
    public long getPlaytime() {
        return playtime;
    }

    /**
     * A null label comes back as "", so an unset label and an empty label look the same to
     * callers.
     */
    public String getDuration_label() {
        return duration_label == null ? "" : duration_label;
    }

    public int getType() {
        return type;
    }

    /**
     * Unlike the other String getters, this returns desc unchanged and may yield null.
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
