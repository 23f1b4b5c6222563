/*
 * Exposes one record's seven String values through plain getters. There is no null substitution,
 * so each getter can return null. type is a String here, not an int as in the sibling response
 * classes.
 */
package cc.pet.video.data.model.response;

public class SelectClassRPM {

    private String cid;
    private String title;
    private String desc;
    private String coverurl;
    private String catecode;
    private String type;
    private String catename;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getCatecode() {
        return catecode;
    }

    public String getType() {
        return type;
    }

    public String getCatename() {
        return catename;
    }
}
