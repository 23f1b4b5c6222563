/*
 * Holds one video category with its name, code, order, description and two icon links, and extends
 * BaseMultiItemIM. There are no setters, and String getters return "" for null.
 */
package cc.pet.video.data.model.response;

import cc.pet.video.data.model.item.BaseMultiItemIM;

public class MainVideoClassRPM extends BaseMultiItemIM {

    private String cid;
    private String catename;
    private String catecode;
    private String orderid;
    private int ishot;
    private String catedesc;
    private String cateicon;
    private String hotcateicon;



    public String getCid() {
        return cid==null?"":cid;
    }


    public String getCatename() {
        return catename==null?"":catename;
    }


    public String getCatecode() {
        return catecode==null?"":catecode;
    }


    public String getOrderid() {
        return orderid==null?"":orderid;
    }


    /**
     * Reports true only when ishot equals 1; a value of 0 or 2, or an unset field, gives false.
     */
    public boolean isIshot() {
        return ishot==1;
    }


    public String getCatedesc() {
        return catedesc==null?"":catedesc;
    }


    public String getCateicon() {
        return cateicon==null?"":cateicon;
    }


    public String getHotcateicon() {
        return hotcateicon==null?"":hotcateicon;
    }

}
