/*
 * Checks the permissions first and adds a headless RequestFragment only when one is missing. That
 * fragment shows the explanation dialog, asks the system and pushes the combined answer into a
 * PublishSubject returned to the caller. The fragment removes itself after answering, or as soon
 * as it is recreated without its permissions.
 */
package cc.pet.lib.net.basic.permission;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 申请运行时权限：request 发出一个 Boolean，全部允许为 true。
 * 申请时在屏幕顶部显示 PermissionsDialog 说明用途，用户作答后关闭。
 */
public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        // Starts true and is and-ed with each permission's state, so an empty list counts as
        // granted.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) return Observable.just(true);
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        // The commit is asynchronous, so the fragment's onCreate runs later. The caller should
        // subscribe right away, because a PublishSubject does not replay an answer emitted before
        // subscription.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        return fragment.result;
    }

    /**
     * 无界面的 Fragment，代为申请权限并接收结果
     */
    public static class RequestFragment extends Fragment {
        private final PublishSubject<Boolean> result = PublishSubject.create();
        private String[] permissions;
        private Dialog dialog;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated with its activity: nobody waits for this request any more
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // getDialog may return null, in which case no dialog is shown.
            dialog = PermissionsDialog.getDialog(getActivity(), permissions);
            if (dialog != null) dialog.show();
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (dialog != null) dialog.dismiss();
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // The fragment is removed before emitting, and the subject then completes so
            // subscribers end.
            result.onNext(granted);
            result.onComplete();
        }
    }
}
