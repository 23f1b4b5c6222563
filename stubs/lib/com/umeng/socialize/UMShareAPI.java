// A stand-in for the Umeng share SDK's entry point. No platform app is opened here, so no activity
// result ever belongs to a share and onActivityResult has nothing to deliver. It keeps the context for
// ContextUtil, as the SDK does.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
