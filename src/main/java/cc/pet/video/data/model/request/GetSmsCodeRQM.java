/*
 * Stands outside the sign hierarchy and builds its own t and version at construction; phone,
 * token, an int type and a string mtype are copied from the arguments.
 */
package cc.pet.video.data.model.request;

import cc.pet.video.core.helper.ReqParamHelper;
import cc.pet.video.utils.AppUtil;

/**
 * Description: 获取验证码请求model
 */
public class GetSmsCodeRQM {
    public String phone;
    public long t;
    public String token;
    public int type;
    public String mtype;
    public String version;

    public GetSmsCodeRQM(String phone, String token, int type, String mtype) {
        this.phone = phone;
        t=ReqParamHelper.getTimeStamp();
        this.token = token;
        this.type = type;
        this.mtype = mtype;
        version = AppUtil.version;
    }
}
