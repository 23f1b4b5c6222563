/*
 * Profile header item with avatar url, user name and counts for fans, follows, messages and
 * courses, all kept as strings. It can be built with only the item type and filled by chaining
 * setters, or filled in one constructor call.
 */
package cc.pet.video.data.model.item;

/**
 * 用户个人信息
 */
public class MainMineInfoIM extends BaseMultiItemIM {
    private String hdiUrl;
    private String username;
    /**
     * Counts are strings, so no numeric parsing or formatting happens here.
     */
    private String funsNum;
    private String followNum;
    private String msgNum;

    public MainMineInfoIM(int itemType) {
        super(itemType);
    }

    public MainMineInfoIM(int itemType, String hdiUrl, String username, String funsNum, String followNum, String msgNum) {
        super(itemType);
        this.hdiUrl = hdiUrl;
        this.username = username;
        this.funsNum = funsNum;
        this.followNum = followNum;
        this.msgNum = msgNum;
    }

    /**
     * This and the next four getters map null to an empty string.
     */
    public String getHdiUrl() {
        return hdiUrl == null ? "" : hdiUrl;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public String getFunsNum() {
        return funsNum == null ? "" : funsNum;
    }

    public String getFollowNum() {
        return followNum == null ? "" : followNum;
    }

    public String getMsgNum() {
        return msgNum == null ? "" : msgNum;
    }

    public MainMineInfoIM setHdiUrl(String hdiUrl) {
        this.hdiUrl = hdiUrl;
        return this;
    }

    public MainMineInfoIM setUsername(String username) {
        this.username = username;
        return this;
    }

    public MainMineInfoIM setFunsNum(String funsNum) {
        this.funsNum = funsNum;
        return this;
    }

    public MainMineInfoIM setFollowNum(String followNum) {
        this.followNum = followNum;
        return this;
    }

    public MainMineInfoIM setMsgNum(String msgNum) {
        this.msgNum = msgNum;
        return this;
    }


    /**
     * Unlike the other fields, getCourse_cnt returns null when unset, and setCourse_cnt returns
     * void, so it cannot join a setter chain.
     */
    private String course_cnt;

    public String getCourse_cnt() {
        return course_cnt;
    }

    public void setCourse_cnt(String course_cnt) {
        this.course_cnt = course_cnt;
    }
}
