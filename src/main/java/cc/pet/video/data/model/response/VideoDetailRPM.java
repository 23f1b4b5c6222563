/*
 * Course detail payload holding counters, viewer flags, pricing, the chapter list, comments,
 * likers, share data and the purchase dialog. Top-level flags are ints here, while the nested
 * types use strings, so each needs its own comparison, 1 against "1". Only hasfollow can be
 * changed at the top level. The comment type is mostly mutable.
 */
package cc.pet.video.data.model.response;

import java.util.List;

/**
 * 课程详情。createtime, has_buy and duration are numeric strings that callers parse; the user is an
 * UpvoteusersBean and the current video a CourseBean.
 */
public class VideoDetailRPM {
    private String cid;
    private String title;
    private String desc;
    private String coverurl;
    private String createtime;
    private int playcnt;
    private int commentcnt;
    private int collectcnt;
    private int votecnt;
    /**
     * Int flags like these read as 0 when their key is missing.
     */
    private int hasupvote;
    private int hascollect;
    private int hasfollow;
    /**
     * Unlike the int flags above, a missing has_buy is null rather than 0, so check for null
     * before parsing it.
     */
    private String has_buy;
    /**
     * Kept as text like the other price fields, so any comparison with app_price needs parsing
     * first.
     */
    private String price;
    private String app_price;
    /**
     * An int here but a string in HomeMoreRPM, so the same flag is tested differently in the two
     * types.
     */
    private int is_app_discount;
    private int left_app_time;
    private String teacher_name;
    private int buy_cnt;
    private String can_comment;
    private String comment_disable_msg;
    /**
     * Each list is null when its key is absent, not empty.
     */
    private List<CourseBean> course;
    private List<CommentListBean> comment_list;
    private List<UpvoteusersBean> upvoteusers;
    private UpvoteusersBean user;
    private CourseBean video;
    private ShareDataBean share_data;
    private BuyModel buy_modal;

    public String getCid() { return cid; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getCoverurl() { return coverurl; }
    public String getCreatetime() { return createtime; }
    public int getPlaycnt() { return playcnt; }
    public int getCommentcnt() { return commentcnt; }
    public int getCollectcnt() { return collectcnt; }
    public int getVotecnt() { return votecnt; }
    public int getHasupvote() { return hasupvote; }
    public int getHascollect() { return hascollect; }
    public int getHasfollow() { return hasfollow; }
    /**
     * The only top-level setter, so the follow state can be updated in place without fetching the
     * detail again.
     */
    public void setHasfollow(int hasfollow) { this.hasfollow = hasfollow; }
    public String getHas_buy() { return has_buy; }
    public String getPrice() { return price; }
    public String getApp_price() { return app_price; }
    public int getIs_app_discount() { return is_app_discount; }
    public int getLeft_app_time() { return left_app_time; }
    public String getTeacher_name() { return teacher_name; }
    public int getBuy_cnt() { return buy_cnt; }
    public String getCan_comment() { return can_comment; }
    public String getComment_disable_msg() { return comment_disable_msg; }
    public List<CourseBean> getCourse() { return course; }
    public List<CommentListBean> getComment_list() { return comment_list; }
    public List<UpvoteusersBean> getUpvoteusers() { return upvoteusers; }
    public UpvoteusersBean getUser() { return user; }
    public CourseBean getVideo() { return video; }
    public ShareDataBean getShare_data() { return share_data; }
    public BuyModel getBuy_modal() { return buy_modal; }

    /** 章节: is_preview "2" is free in full, is_try_free "1" allows try_free_minutes of trial. */
    public static class CourseBean {
        private String vid;
        private String title;
        private String duration;
        private String is_preview;
        private String is_try_free;
        /**
         * An int count of minutes. Turning it into a millisecond player position means multiplying
         * by 60000, so 3 gives 180000.
         */
        private int try_free_minutes;
        private String free_watch_text;

        public String getVid() { return vid; }
        public String getTitle() { return title; }
        public String getDuration() { return duration; }
        public String getIs_preview() { return is_preview; }
        public String getIs_try_free() { return is_try_free; }
        public int getTry_free_minutes() { return try_free_minutes; }
        public String getFree_watch_text() { return free_watch_text; }
    }

    /**
     * Every field has a setter, but uid and applytime_label have no getter, so this type can be
     * filled in code as well as parsed. Those two values cannot be read back here.
     */
    public static class CommentListBean {
        private String uid;
        private String nickname;
        private String headimgurl;
        private String applytxt;
        private String applytime;
        private String applytime_label;

        public void setUid(String uid) { this.uid = uid; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getHeadimgurl() { return headimgurl; }
        public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
        public String getApplytxt() { return applytxt; }
        public void setApplytxt(String applytxt) { this.applytxt = applytxt; }
        public String getApplytime() { return applytime; }
        public void setApplytime(String applytime) { this.applytime = applytime; }
        public void setApplytime_label(String applytime_label) { this.applytime_label = applytime_label; }
    }

    /**
     * Minimal user record of uid, nickname and headimgurl. It serves both the upvoteusers list and
     * the single user field.
     */
    public static class UpvoteusersBean {
        private String uid;
        private String nickname;
        private String headimgurl;

        public String getUid() { return uid; }
        public String getNickname() { return nickname; }
        public String getHeadimgurl() { return headimgurl; }
    }

    /**
     * Share texts, image and link, all read-only strings that are null when absent.
     */
    public static class ShareDataBean {
        private String share_title;
        private String share_pic;
        private String share_content;
        private String share_link;

        public String getShare_title() { return share_title; }
        public String getShare_pic() { return share_pic; }
        public String getShare_content() { return share_content; }
        public String getShare_link() { return share_link; }
    }

    /** show_status "1": confirm before paying. */
    public static class BuyModel {
        private String show_status;
        /**
         * All three texts are plain strings shown in the confirmation that show_status turns on.
         */
        private String info_text;
        private String cancel_text;
        private String submit_text;

        public String getShow_status() { return show_status; }
        public String getInfo_text() { return info_text; }
        public String getCancel_text() { return cancel_text; }
        public String getSubmit_text() { return submit_text; }
    }
}
