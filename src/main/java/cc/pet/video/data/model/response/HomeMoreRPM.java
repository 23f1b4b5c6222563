/*
 * Read-only course card. It holds cid and vid to identify the course, the texts and cover for
 * display, a price pair, the app discount fields and a play count. BaseItem extends it without
 * adding fields, so everything here applies to BaseItem too.
 */
package cc.pet.video.data.model.response;

import java.util.List;

/**
 * 课程卡片. type "1" is video; app_end_buy_at and is_app_discount "0" mean no app discount.
 */
public class HomeMoreRPM {
    private String cid;
    private String vid;
    private String type;
    private String coverurl;
    private String title;
    private String courseduration_text;
    private String teacher_name;
    private String teacher_job;
    /**
     * A list rather than one string, and null when the key is absent.
     */
    private List<String> tag_text;
    /**
     * Both prices stay as text, so comparing or summing them means parsing first; app_price is the
     * figure the app discount fields below qualify.
     */
    private String price;
    private String app_price;
    private String app_end_buy_at;
    private String is_app_discount;
    /**
     * Primitive, so a card without a play count reads as 0 rather than null.
     */
    private int playcnt;

    public String getCid() { return cid; }
    public String getVid() { return vid; }
    public String getType() { return type; }
    public String getCoverurl() { return coverurl; }
    public String getTitle() { return title; }
    public String getCourseduration_text() { return courseduration_text; }
    public String getTeacher_name() { return teacher_name; }
    public String getTeacher_job() { return teacher_job; }
    public List<String> getTag_text() { return tag_text; }
    public String getPrice() { return price; }
    public String getApp_price() { return app_price; }
    public String getApp_end_buy_at() { return app_end_buy_at; }
    public String getIs_app_discount() { return is_app_discount; }
    public int getPlaycnt() { return playcnt; }
}
