/*
 * Outside the sign hierarchy, so no uid or sign; it holds phone, captcha and password and sets t
 * and version itself, mirroring what UidTSignRQM and UidSignRQM supply.
 */
package cc.pet.video.data.model.request;

import cc.pet.video.core.helper.ReqParamHelper;
import cc.pet.video.utils.AppUtil;

/**
 * Description: 忘记密码
 */
public class ForgetPasswordRQM {
    public String phone;
    public String captcha;
    public String password;
    public long t;
    public String version;

    public ForgetPasswordRQM(String phone, String captcha, String password) {
        this.phone = phone;
        this.captcha = captcha;
        this.password = password;
        t = ReqParamHelper.getTimeStamp();
        version = AppUtil.version;
    }
}
