/*
 * Row item for the video play list, implementing MultiItemEntity directly rather than through
 * BaseMultiItemIM. One class covers all five row kinds named by the constants, and its fields are
 * grouped for those kinds: author data for the video content, follow and course flags, a
 * CourseBean for practice rows and a CommentListBean for comments. Setters return void, so a row
 * is built by separate calls rather than a chain.
 */
package cc.pet.video.data.model.item;

import cc.pet.lib.views.brvah.entity.MultiItemEntity;
import cc.pet.video.data.model.response.VideoDetailRPM;

public class VideoPlayMultiIM implements MultiItemEntity {
    /**
     * Values for itemType; the default 0 matches none of them, so a row is left without a kind
     * until setItemType is called.
     */
    public static final int VIDEO_CONTENT = 1;//视频内容
    public static final int VIDEO_COURSE = 2;//课程或议题
    public static final int VIDEO_COMMENT = 3;//评论
    public static final int VIDEO_NO_COMMENT = 4;//暂无评论
    public static final int VIDEO_FOOTER = 5;//底部布局


    //视频属性
    private int itemType;
    private String uid;
    /**
     * A String returned as stored, with no conversion to a boolean here.
     */
    private String has_buy;
    private String headimgurl;
    private String nickname;
    private String content;

    //讲解视频
    private int hasfollow;
    /**
     * These int fields default to 0, and their setters store any value unchecked.
     */
    private int followIsShow;
    private int selectCourse;
    //练习
    private int courseTitleShow;
    private VideoDetailRPM.CourseBean courseBean;
    //评论
    private int CommentTitleShow;
    /**
     * Null unless setCommentListBean is called.
     */
    private VideoDetailRPM.CommentListBean commentListBean;

    public String getHas_buy() {
        return has_buy;
    }

    public void setHas_buy(String has_buy) {
        this.has_buy = has_buy;
    }

    public int getFollowIsShow() {
        return followIsShow;
    }

    public void setFollowIsShow(int followIsShow) {
        this.followIsShow = followIsShow;
    }

    public int getHasfollow() {
        return hasfollow;
    }

    public void setHasfollow(int hasfollow) {
        this.hasfollow = hasfollow;
    }

    public int getSelectCourse() {
        return selectCourse;
    }

    public void setSelectCourse(int selectCourse) {
        this.selectCourse = selectCourse;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getCommentTitleShow() {
        return CommentTitleShow;
    }

    /**
     * The field name starts with a capital C, so the assignment needs no this qualifier.
     */
    public void setCommentTitleShow(int commentTitleShow) {
        CommentTitleShow = commentTitleShow;
    }

    public VideoDetailRPM.CommentListBean getCommentListBean() {
        return commentListBean;
    }

    public void setCommentListBean(VideoDetailRPM.CommentListBean commentListBean) {
        this.commentListBean = commentListBean;
    }

    public int getCourseTitleShow() {
        return courseTitleShow;
    }

    public void setCourseTitleShow(int courseTitleShow) {
        this.courseTitleShow = courseTitleShow;
    }

    public VideoDetailRPM.CourseBean getCourseBean() {
        return courseBean;
    }

    public void setCourseBean(VideoDetailRPM.CourseBean courseBean) {
        this.courseBean = courseBean;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The only getter here that maps null to an empty string; nickname, content, uid and the
     * others return null when unset.
     */
    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
