/*
 * Outside the sign hierarchy with no timestamp; holds phone, captcha, mcode and password, and
 * reads AppUtil.version at construction. The argument order puts mcode before password.
 */
package cc.pet.video.data.model.request;

import cc.pet.video.utils.AppUtil;

/**
 * Description: 注册
 */
public class RegisterRQM {
    public String phone;
    public String captcha;
    public String mcode;
    public String password;
    public String version;

    public RegisterRQM(String phone, String captcha, String mcode, String password) {
        this.phone = phone;
        this.captcha = captcha;
        this.mcode = mcode;
        this.password = password;
        version = AppUtil.version;
    }
}
