/*
 * Shows a container layout and puts LoginFragment in it as the root, but only on a fresh start.
 */
package cc.pet.video.activity;

import android.os.Bundle;

import cc.pet.video.R;
import cc.pet.video.core.base.BaseActivity;
import cc.pet.video.fragment.LoginFragment;

/**
 * 登录、注册、找回密码：承载 LoginFragment
 */
public class LoginRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // Skipped when the activity is recreated from saved state, so a restore does not add a
        // second root.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, LoginFragment.getInstance(LoginFragment.class));
        }
    }
}
