/*
 * Holds one record's values, which can be filled through its setters. Each String getter returns
 * "" for a null field. Setters store their argument as given, null included, so the substitution
 * happens only when the value is read.
 */
package cc.pet.video.data.model.response;

import cc.pet.video.data.model.item.BaseMultiItemIM;

public class VideoClassRPM extends BaseMultiItemIM {

    private String cid;
    private String catename;
    private String catecode;
    private String orderid;
    /**
     * ishot is an int with two readers: getIshot returns the raw number, and isIshot reports true
     * only when it equals 1. For example, ishot = 2 gives getIshot() == 2 but isIshot() == false.
     */
    private int ishot;
    private String catedesc;
    private String cateicon;
    private String hotcateicon;

    /**
     * A setter can store null; getCid then returns "" for it.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setCatecode(String catecode) {
        this.catecode = catecode;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public void setCatedesc(String catedesc) {
        this.catedesc = catedesc;
    }

    public void setCateicon(String cateicon) {
        this.cateicon = cateicon;
    }

    public void setHotcateicon(String hotcateicon) {
        this.hotcateicon = hotcateicon;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public String getCatename() {
        return catename == null ? "" : catename;
    }

    public String getCatecode() {
        return catecode == null ? "" : catecode;
    }

    public String getOrderid() {
        return orderid == null ? "" : orderid;
    }

    /**
     * Only exactly 1 counts as hot; any other stored value, including the default 0, reads as
     * false.
     */
    public boolean isIshot() {
        return ishot == 1;
    }

    public String getCatedesc() {
        return catedesc == null ? "" : catedesc;
    }

    public String getCateicon() {
        return cateicon == null ? "" : cateicon;
    }

    public String getHotcateicon() {
        return hotcateicon == null ? "" : hotcateicon;
    }
}
