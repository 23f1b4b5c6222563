/*
 * Logs the msg extra of each broadcast it receives and, only when a listener was set through
 * setOnListener, calls it with the value 1; otherwise the broadcast is only logged.
 */
package cc.pet.video.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beloo.widget.chipslayoutmanager.util.log.Log;

public class MyReceiver extends BroadcastReceiver {

    private OnListener onListener;


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("devtag", "MyReceiver3 : " + intent.getStringExtra("msg"));
        if (onListener != null) {
            onListener.listener(1);
        }
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public interface OnListener {
        void listener(int flag);
    }
}
