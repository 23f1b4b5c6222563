/*
 * Carries one record's values, mostly read-only. Every String getter except getPrice returns an
 * empty string for a null field. Numeric fields return their raw value and default to 0. Price is
 * the only field with both a getter and a setter, so it is the only value callers can change after
 * the object is built.
 */
package cc.pet.video.data.model.response;

import cc.pet.video.data.model.item.BaseMultiItemIM;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization, so any field added here
 * must also be serializable or that step fails at runtime.
 */
public class MineClassRPM extends BaseMultiItemIM implements Serializable {

    private String cid;
    private String vid;
    private String price;
    private String title;
    private long createtime;
    private String coverurl;
    private int commentcnt;
    private int sharecnt;
    private int votecnt;
    private int playcnt;
    private String desc;
    private int type;
    private String catecode;

    /**
     * Unlike the other String getters, this returns price unchanged, so callers get null when no
     * price was set.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public String getVid() {
        return vid == null ? "" : vid;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * createtime is a long, so a missing value reads as 0 rather than an empty string.
     */
    public long getCreatetime() {
        return createtime;
    }

    public String getCoverurl() {
        return coverurl == null ? "" : coverurl;
    }

    public int getCommentcnt() {
        return commentcnt;
    }

    public int getSharecnt() {
        return sharecnt;
    }

    public int getVotecnt() {
        return votecnt;
    }

    public int getPlaycnt() {
        return playcnt;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getCatecode() {
        return catecode == null ? "" : catecode;
    }

    public int getType() {
        return type;
    }
}
