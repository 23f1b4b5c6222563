/*
 * Holds a user summary made of profile text, counters, an optional Ad_text_content block and a
 * list of play history entries. The outer class has setters only for course_cnt and
 * ad_text_content, and its other fields are read-only. The nested PlayhistoryBean is read-only
 * with null defaults handled, while Ad_text_content has plain getters and setters with no
 * defaults.
 */
package cc.pet.video.data.model.response;

import java.util.ArrayList;
import java.util.List;

public class MainMineRPM {


    /**
     * fanscnt :
     * headimgurl :
     * followcnt :
     * ad_text_content : {"jump_url":"","text":"","show_status":0}
     * nickname :
     * playhistory : []
     * course_cnt :
     * messagecnt :
     */

    private int fanscnt;
    private String headimgurl;
    private int followcnt;
    private String nickname;
    private String course_cnt;
    private int messagecnt;
    private Ad_text_content ad_text_content;
    private List<PlayhistoryBean> playhistory;


    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }


    public int getFanscnt() {
        return fanscnt;
    }

    public int getFollowcnt() {
        return followcnt;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }


    public int getMessagecnt() {
        return messagecnt;
    }

    public List<PlayhistoryBean> getPlayhistory() {
        // When playhistory is null, a fresh empty list is returned on each call, so items added to
        // it are not stored back into this object.
        return playhistory == null ? new ArrayList<>() : playhistory;
    }


    public String getCourse_cnt() {
        return course_cnt;
    }

    public void setCourse_cnt(String course_cnt) {
        this.course_cnt = course_cnt;
    }

    /**
     * Returns null when the block is absent, so callers must check it before reading jump_url,
     * text or show_status.
     */
    public Ad_text_content getAd_text_content() {
        return ad_text_content;
    }

    public void setAd_text_content(Ad_text_content ad_text_content) {
        this.ad_text_content = ad_text_content;
    }

    public static class PlayhistoryBean {
        /**
         * vid :
         * cid :
         * title :
         * createtime :
         * coverurl :
         * playcnt :
         * commentcnt :
         * playtime :
         * type : 1
         */

        private String vid;
        private String cid;
        private String title;
        /**
         * createtime and playtime are longs, so each reads as 0 when missing rather than as null.
         */
        private long createtime;
        private String coverurl;
        private int playcnt;
        private int commentcnt;
        private long playtime;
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


        public int getPlaycnt() {
            return playcnt;
        }


        public int getCommentcnt() {
            return commentcnt;
        }


        public long getPlaytime() {
            return playtime;
        }


        public int getType() {
            return type;
        }

    }

    public static class Ad_text_content {
        /**
         * jump_url :
         * text :
         * show_status : 0
         */

        private String jump_url;
        private String text;
        /**
         * Held as a String, so a check on it must compare text such as "0", not the int 0, and
         * getShow_status can return null.
         */
        private String show_status;

        public String getShow_status() {
            return show_status;
        }

        public void setShow_status(String show_status) {
            this.show_status = show_status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
