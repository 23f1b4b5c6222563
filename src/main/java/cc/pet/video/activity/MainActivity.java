/*
 * Sets up the main screen and its start-up checks. It loads MainFragment on a fresh start, listens
 * for the order broadcast for the activity's whole lifetime and tries the stored login. It then
 * holds back the version check until the agreement flag is saved in shared preferences.
 */
package cc.pet.video.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.R;
import cc.pet.video.common.constant.Constant;
import cc.pet.video.core.base.BaseActivity;
import cc.pet.video.core.helper.AutoLoginHelper;
import cc.pet.video.core.helper.VersionHelper;
import cc.pet.video.fragment.MainFragment;
import cc.pet.video.service.MyReceiver;
import cc.pet.video.utils.DialogUtils;

/**
 * 启动页面：承载 MainFragment；第一次运行先同意用户协议，同意后检查新版本；启动时检查保存的登录
 */
public class MainActivity extends BaseActivity {
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private final MyReceiver orderReceiver = new MyReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.getInstance(MainFragment.class));
        }
        // WebViewFragment sends "MR3" when the payment page reaches the order detail
        registerReceiver(orderReceiver, new IntentFilter("MR3"));
        // Runs on every creation, recreation included.
        AutoLoginHelper.autoLogin(this);
        // Until the flag is stored, the dialog shows on every creation. Cancelling closes the
        // activity; confirming stores the flag and checks the version at once.
        if (!RxSPTool.getBoolean(this, Constant.KeyAgreedAgreement)) {
            DialogUtils.showAgreementDialog(this, new DialogUtils.onDialogClick() {
                @Override
                public void cancleClick() {
                    finish();
                }

                @Override
                public void comfirmClick() {
                    RxSPTool.putBoolean(MainActivity.this, Constant.KeyAgreedAgreement, true);
                    VersionHelper.checkVersion(MainActivity.this);
                }
            });
        } else if (savedInstanceState == null) {
            // Reached only once the flag is already set, and only on a fresh start, not after
            // recreation.
            VersionHelper.checkVersion(this);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(orderReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share SDK, so it can complete flows it started
        // from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
