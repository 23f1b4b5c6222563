/*
 * Handles a successful login or registration response. It saves the returned uid and token, and
 * the entered user name, to shared preferences and to the local user table. It then replaces any
 * running MainActivity with a fresh one and closes the hosting screen. Settings from the response
 * are stored only when the request came from LoginFragment.
 */
package cc.pet.video.presenter.request;

import android.app.Activity;
import android.content.Intent;

import cc.pet.lib.tools.RxActivityTool;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.activity.MainActivity;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.dao.UserInfoDBM;
import cc.pet.video.data.model.response.LoginRPM;
import cc.pet.video.fragment.LoginFragment;

public class LoginRegisterRP extends ABaseRP<LoginRPM> {

    /**
     * Kept from construction because onSuccess stores it under LOGIN_PONE and in the user row
     * beside the returned uid.
     */
    String userName;

    public LoginRegisterRP(BaseFragment mFragment, String userName) {
        super(mFragment);
        this.userName = userName;
    }

    @Override
    public void onSuccess(LoginRPM response) {
        RxSPTool.putString(mFragment.getContext(), "UID", response.getUid());
        RxSPTool.putString(mFragment.getContext(), "TOKEN", response.getToken());
        RxSPTool.putString(mFragment.getContext(), "LOGIN_PONE", userName);

        UserInfoDBM userInfoDBM = new UserInfoDBM();
        userInfoDBM.setUid(response.getUid());
        userInfoDBM.setUsername(userName);
        // insertOrReplace overwrites an existing row with the same key instead of failing on a
        // duplicate.
        CustomApplication.getDaoSession().getUserInfoDBMDao().insertOrReplace(userInfoDBM);

        if (mFragment instanceof LoginFragment) {
            RxSPTool.putBoolean(mFragment.getContext(), "AutoPlay", response.getSetting().getAutoplay());
            RxSPTool.putBoolean(mFragment.getContext(), "IsLiver", response.getSetting().getIsShow());
        }
        // Every MainActivity in the stack is finished before a new one starts, so only the fresh
        // instance remains.
        for (Activity mActivity : RxActivityTool.getActivityStack()) {
            if (mActivity.getClass().getName().equals("cc.pet.video.activity.MainActivity")) {
                mActivity.finish();
            }
        }
        Intent mIntent = new Intent(mFragment.getActivity(), MainActivity.class);
        mFragment.startActivity(mIntent);
        mFragment.getActivity().finish();
    }
}
