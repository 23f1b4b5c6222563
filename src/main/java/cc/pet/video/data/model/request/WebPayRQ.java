/*
 * Declares its own sign, uid and version outside SignRQM, with no timestamp; all fields are
 * strings.
 */
package cc.pet.video.data.model.request;

import cc.pet.video.utils.AppUtil;

public class WebPayRQ {
    public String sign;
    public String uid;
    public String list_type;
    public String top_areaid;
    public String remark;
    public String contact_phone;
    public String trade;
    public String num;
    public String version;

    /**
     * num is the third parameter although it is declared last, so callers must follow this order,
     * not the field order.
     */
    public WebPayRQ(String uid, String list_type, String num ,String top_areaid, String remark, String contact_phone, String trade) {
        this.uid = uid;
        this.list_type = list_type;
        this.top_areaid = top_areaid;
        this.remark = remark;
        this.contact_phone = contact_phone;
        this.trade = trade;
        this.num = num;
        version = AppUtil.version;
    }

    /**
     * Returns sign as is, null until set.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
