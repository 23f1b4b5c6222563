package cc.pet.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cc.pet.lib.fragmentation.SupportActivity;
import cc.pet.lib.fragmentation.SupportFragment;
import cc.pet.video.activity.MainActivity;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.event.StartIntentEvent;
import stubs.server.ApiServer;

/**
 * Drives the app under Robolectric as a person's fingers do: the start command (StartSession) and
 * the job tests use it. Activities the app starts inside itself are launched, finished ones are
 * destroyed; intents for other apps are kept for the screen print.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    public final List<Intent> externalIntents = new ArrayList<>();

    /**
     * Starts the stand-in server (fresh seed) and the app from its launcher activity.
     */
    public AppDriver start() throws IOException {
        ApiServer.stop();
        ApiServer.start(ApiServer.settingsPort());
        launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return this;
    }

    /**
     * Stores what a login stores (LoginRegisterRP) for a seed uid, and the agreement; call before start().
     */
    public static void loginAs(String uid) {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        cc.pet.lib.tools.RxSPTool.putBoolean(ctx, cc.pet.video.common.constant.Constant.KeyAgreedAgreement, true);
        cc.pet.lib.tools.RxSPTool.putString(ctx, "UID", uid);
        cc.pet.lib.tools.RxSPTool.putString(ctx, "TOKEN", "token" + uid);
    }

    /**
     * Adds n video courses (title1..titleN) of a category as uid through the app's own request
     * (CreateClassFragment's addcourse), so that lists have more than one page.
     */
    public void addCourses(String uid, String catecode, String title, int n) {
        int[] done = new int[1];
        for (int i = 1; i <= n; i++) {
            new cc.pet.video.core.NetworkManager(RuntimeEnvironment.getApplication()).requestJsonServer("api/v2/vod/user/addcourse",
                    new cc.pet.video.data.model.request.AddUserClassRQM(uid, title + i, "", catecode, "", 1))
                    .request(new cc.pet.video.presenter.request.LongRP(RuntimeEnvironment.getApplication(), (l, ok) -> ++done[0] > 0));
        }
        for (int t = 0; done[0] < n && t < 100; t++) waitMs(50);
    }

    /**
     * Closes the app and opens it again from its launcher activity; the server keeps its state.
     */
    public void relaunch() {
        closeActivities();
        launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public void stop() {
        closeActivities();
        ApiServer.stop();
    }

    private void closeActivities() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            try {
                activities.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that is already gone
            }
        }
        activities.clear();
        stopped.clear();
    }

    private void launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!activities.isEmpty()) stopped.add(activities.get(activities.size() - 1).pause().stop());
            activities.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper for about ms of real time, so that answers from the server arrive,
     * then follows started and finished activities.
     */
    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            followActivities();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        followActivities();
    }

    /**
     * Runs the app until the condition holds, as when answers from the server have come; at most 5 s.
     */
    public void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            try {
                if (done.getAsBoolean()) return;
            } catch (RuntimeException notYet) {
                // a view that is not shown yet
            }
            waitMs(50);
        }
    }

    private void followActivities() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                launch(next);
            } else {
                externalIntents.add(next);
            }
        }
        boolean removed = false;
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
                activities.remove(i);
                removed = true;
            }
        }
        if (removed && !activities.isEmpty() && stopped.remove(activities.get(activities.size() - 1))) {
            activities.get(activities.size() - 1).restart().resume();
        }
    }

    public Activity activity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    public SupportFragment topFragment() {
        Activity a = activity();
        return a instanceof SupportActivity ? ((SupportActivity) a).getTopFragment() : null;
    }

    /**
     * The root view of the top window: the latest dialog or popup over the activity if one shows.
     */
    public View topWindow() {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        View top = activity().getWindow().getDecorView();
        int topType = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root == null || !root.isShown() || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            if (type >= topType && type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                top = root;
                topType = type;
            }
        }
        return top;
    }

    public <T extends View> T find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
        View root = topWindow(), v = null;
        for (int pass = 0; pass < 2 && v == null && id != 0; pass++) {
            v = findShown(root, id, pass == 0);
            if (v == null && root != activity().getWindow().getDecorView()) v = findShown(activity().getWindow().getDecorView(), id, pass == 0);
        }
        if (v == null) throw new IllegalArgumentException("no shown view with id " + idName);
        @SuppressWarnings("unchecked") T t = (T) v;
        return t;
    }

    /**
     * With onScreen, a view outside the window (such as a pager's page beside the current one) is
     * skipped: a view on screen is found first.
     */
    private static View findShown(View v, int id, boolean onScreen) {
        if (!v.isShown() || onScreen && !v.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findShown(((ViewGroup) v).getChildAt(i), id, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void tap(String idName) {
        find(idName).performClick();
        waitMs(300);
    }

    public void type(String idName, String text) {
        EditText e = find(idName);
        e.requestFocus();
        e.setText(text);
        waitMs(100);
    }

    /**
     * The list with that id: a RecyclerView, or the one inside that view (such as an HRecyclerView).
     */
    private RecyclerView list(String idName) {
        View v = find(idName);
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (((ViewGroup) v).getChildAt(i) instanceof RecyclerView) return (RecyclerView) ((ViewGroup) v).getChildAt(i);
        throw new IllegalArgumentException("no list in " + idName);
    }

    /**
     * Swipes the list up against its end, as a finger does to see more.
     */
    public void scroll(String idName) {
        list(idName).scrollBy(0, 100000);
        waitMs(300);
    }

    public void item(String idName, int n) {
        RecyclerView rv = list(idName);
        rv.scrollToPosition(n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
        if (holder == null) throw new IllegalArgumentException("no item " + n + " in " + idName);
        holder.itemView.performClick();
        waitMs(300);
    }

    public void back() {
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else activity().onBackPressed();
        waitMs(300);
    }

    public void open(String className) throws ClassNotFoundException {
        String name = className.contains(".") ? className : "cc.pet.video.fragment." + className;
        @SuppressWarnings("unchecked")
        Class<? extends BaseFragment> cls = (Class<? extends BaseFragment>) Class.forName(name);
        EventBus.getDefault().post(new StartIntentEvent("MAIN", BaseFragment.getInstance(cls)));
        waitMs(500);
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The top fragment, every shown view with an id or a text, the latest toast and the intents for
     * other apps.
     */
    public String screen() {
        StringBuilder out = new StringBuilder();
        SupportFragment top = topFragment();
        out.append("screen: ").append(activity() == null ? "(none)" : activity().getClass().getSimpleName())
                .append(" / ").append(top == null ? "-" : top.getClass().getSimpleName()).append('\n');
        View window = topWindow();
        if (window != activity().getWindow().getDecorView()) {
            out.append("[window on top]\n");
            describe(window, 1, out);
            out.append("[screen below]\n");
        }
        describe(activity().getWindow().getDecorView(), 1, out);
        out.append("toast: ").append(toast()).append('\n');
        for (Intent i : externalIntents) out.append("intent: ").append(i).append('\n');
        return out.toString();
    }

    private static void describe(View v, int depth, StringBuilder out) {
        if (!v.isShown()) return;
        String id = null;
        if (v.getId() != View.NO_ID) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // a generated id
            }
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            for (int i = 0; i < depth; i++) out.append("  ");
            out.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null && text.length() > 0) out.append(" \"").append(text).append('"');
            if (v instanceof EditText && ((EditText) v).getHint() != null) out.append(" hint \"").append(((EditText) v).getHint()).append('"');
            if (v instanceof CompoundButton) out.append(((CompoundButton) v).isChecked() ? " [on]" : " [off]");
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), depth + 1, out);
        }
    }

    /**
     * Draws the top window to a PNG (needs native graphics).
     */
    public void shot(String file) throws IOException {
        View root = topWindow();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
