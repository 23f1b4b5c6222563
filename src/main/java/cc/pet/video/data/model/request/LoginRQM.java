/*
 * Outside the sign hierarchy and with no timestamp; holds phone, password, mcode and a String
 * type, plus AppUtil.version read at construction.
 */
package cc.pet.video.data.model.request;

import cc.pet.video.utils.AppUtil;

/**
 * Description: 登录
 */
public class LoginRQM {
    public String phone;
    public String password;
    public String mcode;
    public String type;
    public String version;

    public LoginRQM(String phone, String password, String mcode, String type) {
        this.phone = phone;
        this.password = password;
        this.mcode = mcode;
        this.type = type;
        version = AppUtil.version;
    }
}
