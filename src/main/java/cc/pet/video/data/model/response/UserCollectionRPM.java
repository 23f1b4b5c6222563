/*
 * Holds one record's values read-only, with no setters declared. String getters return "" for null
 * fields. The counts playcnt, commentcnt and votecnt are Strings here, so a missing count reads as
 * "" rather than 0. createtime and collecttime are longs that default to 0.
 */
package cc.pet.video.data.model.response;

public class UserCollectionRPM {

    private String vid;
    private String cid;
    private String title;
    private long createtime;
    private String coverurl;
    private String playcnt;
    private String commentcnt;
    private String votecnt;
    private long collecttime;
    private String nickname;
    private String headimgurl;
    private String appuid;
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

    public long getCreatetime() {
        return createtime;
    }

    public String getCoverurl() {
        return coverurl == null ? "" : coverurl;
    }

    /**
     * The count is returned as text; callers that need a number must parse it and handle "".
     */
    public String getPlaycnt() {
        return playcnt == null ? "" : playcnt;
    }

    public String getCommentcnt() {
        return commentcnt == null ? "" : commentcnt;
    }

    public String getVotecnt() {
        return votecnt == null ? "" : votecnt;
    }

    /**
     * collecttime is separate from createtime; both are raw longs with no conversion applied.
     */
    public long getCollecttime() {
        return collecttime;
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

    public int getType() {
        return type;
    }
}
