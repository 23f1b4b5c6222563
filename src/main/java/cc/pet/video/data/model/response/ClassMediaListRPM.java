/*
 * Holds one media class with its String counters and an ordered list of course entries. Both the
 * outer class and the nested CourseBean are Serializable, so an instance can travel as a Java
 * serialized object together with its list. Neither class has setters; String getters return ""
 * for null, and getCourse returns an empty list for null.
 */
package cc.pet.video.data.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassMediaListRPM implements Serializable {


    /**
     * cid :
     * title :
     * desc :
     * createtime :
     * coverurl :
     * playcnt :
     * commentcnt :
     * votecnt :
     * collectcnt :
     * courseduration :
     * course : [{"vid":"","title":"","duration":"","createtime":"","desc":""}]
     */

    private String cid;
    private String title;
    private String desc;
    private String createtime;
    private String coverurl;
    /**
     * playcnt, commentcnt, votecnt and collectcnt are Strings, so callers must parse them and
     * handle the "" that the getters return before doing any arithmetic.
     */
    private String playcnt;
    private String commentcnt;
    private String votecnt;
    private String collectcnt;
    private String courseduration;
    private List<CourseBean> course;

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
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

    public String getVotecnt() {
        return votecnt == null ? "" : votecnt;
    }

    public String getCollectcnt() {
        return collectcnt == null ? "" : collectcnt;
    }

    public String getCourseduration() {
        return courseduration == null ? "" : courseduration;
    }

    public List<CourseBean> getCourse() {
        // When course is null, a fresh ArrayList is returned on each call, so items added to it
        // are not kept: two calls give two separate empty lists.
        return course == null ? new ArrayList<>() : course;
    }

    /**
     * Declared static, so it needs no outer instance and can be built and serialized on its own.
     */
    public static class CourseBean implements Serializable{
        /**
         * vid :
         * title :
         * duration :
         * createtime :
         * desc :
         */

        private String vid;
        private String title;
        private String duration;
        /**
         * A primitive long, so a missing value reads as 0, while the outer class stores its own
         * createtime as a String.
         */
        private long createtime;
        private String desc;

        public String getVid() {
            return vid == null ? "" : vid;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getDuration() {
            return duration == null ? "" : duration;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

    }
}
