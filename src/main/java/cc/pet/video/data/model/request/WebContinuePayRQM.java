/*
 * Declares its own sign, uid, order_trade and version instead of extending SignRQM, and has no
 * timestamp.
 */
package cc.pet.video.data.model.request;

import cc.pet.video.utils.AppUtil;

public class WebContinuePayRQM {

    public String sign;
    public String uid;
    public String order_trade;
    public String version;

    /**
     * Unlike SignRQM.getSign, returns null until a sign is set.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public WebContinuePayRQM(String uid, String order_trade) {
        this.uid = uid;
        this.order_trade = order_trade;
        version = AppUtil.version;
    }
}
