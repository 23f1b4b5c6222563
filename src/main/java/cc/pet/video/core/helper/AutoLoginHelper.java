/*
 * Keeps the user id under "UID" in shared preferences, with the tourist id standing in when none
 * is stored. At start autoLogin either stores the tourist id or checks the stored id with the
 * server, then saves the token and settings or falls back to tourist.
 */
package cc.pet.video.core.helper;

import android.content.Context;
import android.text.TextUtils;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.common.constant.CSTArgument;
import cc.pet.video.common.constant.CSTHttpUrl;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.data.model.request.AutoLoginRQM;
import cc.pet.video.data.model.response.LoginRPM;

/**
 * 登录状态：没有登录时 "UID" 为游客 id；启动时检查保存的登录
 */
public class AutoLoginHelper {

    /**
     * A missing or empty value gives the tourist id, so callers never get an empty uid.
     */
    public static String getUid(Context context) {
        String uid = RxSPTool.getString(context, "UID");
        return TextUtils.isEmpty(uid) ? CSTArgument.TOURIST_ID : uid;
    }

    /**
     * 没有登录时存入游客 id；有登录时向服务器检查，被拒绝则退回游客
     */
    public static void autoLogin(Context context) {
        String uid = getUid(context);
        // Writing the tourist id makes the stored key match what getUid returns.
        if (CSTArgument.TOURIST_ID.equals(uid)) {
            RxSPTool.putString(context, "UID", uid);
            return;
        }
        // Sends the stored uid with the value from ReqParamHelper.getMCode; the callback is built
        // with a context, so no page is involved.
        new NetworkManager(context).requestJsonServer(CSTHttpUrl.AUTO_LOGIN, new AutoLoginRQM(uid, ReqParamHelper.getMCode(context)))
                .request(new ABaseRP<LoginRPM>(context) {
                    @Override
                    public void onSuccess(LoginRPM data) {
                        RxSPTool.putString(mContext, "TOKEN", data.getToken());
                        // The settings flags are written only when the response has a setting
                        // block; otherwise the earlier values stay.
                        if (data.getSetting() != null) {
                            RxSPTool.putBoolean(mContext, "AutoPlay", data.getSetting().getAutoplay());
                            RxSPTool.putBoolean(mContext, "IsLiver", data.getSetting().getIsShow());
                        }
                    }

                    // Overrides the base toast, so a failed auto login shows nothing; an errCode
                    // of -1 keeps the stored uid.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // 网络不通时保留登录，服务器拒绝时退回游客
                        if (errCode != -1) RxSPTool.putString(mContext, "UID", CSTArgument.TOURIST_ID);
                    }
                });
    }
}
