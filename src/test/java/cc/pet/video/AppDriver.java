package cc.pet.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cc.pet.lib.fragmentation.SupportActivity;
import cc.pet.lib.fragmentation.SupportFragment;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.R;
import cc.pet.video.activity.MainActivity;
import cc.pet.video.common.constant.Constant;
import cc.pet.video.core.ArgumentTransmiter;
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
    private final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /**
     * Starts the stand-in server (fresh seed) and the app from its launcher activity.
     */
    public AppDriver start() throws IOException {
        ApiServer.stop();
        ApiServer.start(ApiServer.settingsPort());
        AudioHost.install();
        launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return this;
    }

    /**
     * Before start(): stores what a login stores (LoginRegisterRP: UID, TOKEN) and the agreement.
     */
    public AppDriver loginAs(String uid) {
        RxSPTool.putBoolean(RuntimeEnvironment.getApplication(), Constant.KeyAgreedAgreement, true);
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "UID", uid);
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token" + uid);
        return this;
    }

    /**
     * start() logged in as uid, then past the promotion a logged-in start shows.
     */
    public AppDriver startAs(String uid) throws IOException {
        loginAs(uid).start();
        waitMs(1500);
        tap("iv_close_bottom");
        return this;
    }

    public void stop() {
        closeActivities();
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
        ApiServer.stop();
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
     * Runs the main looper for at least ms of real time and of looper time, so that answers from the
     * server arrive and animations end however slow the machine, then follows started and finished activities.
     */
    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms, idled = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            idled += 20;
            followActivities();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end || idled < ms);
        shadowOf(Looper.getMainLooper()).idle();
        followActivities();
    }

    /**
     * Runs the services that the app started, as the system does (one instance per class).
     */
    public void runServices() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ServiceController<? extends Service> s = services.get(next.getComponent().getClassName());
            if (s == null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                    services.put(next.getComponent().getClassName(), s = Robolectric.buildService(cls, next).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            s.withIntent(next).startCommand(0, services.size());
        }
    }

    private void followActivities() {
        Intent next;
        runServices();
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

    /** The shown view with that id name, of the app or else of the framework (a dialog's button1). */
    public <T extends View> T find(String idName) {
        View v = find(idName, RuntimeEnvironment.getApplication().getPackageName());
        if (v == null) v = find(idName, "android");
        if (v == null) throw new IllegalArgumentException("no shown view with id " + idName);
        @SuppressWarnings("unchecked") T t = (T) v;
        return t;
    }

    private View find(String idName, String pkg) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", pkg);
        View root = topWindow(), v = null;
        for (int pass = 0; pass < 2 && v == null && id != 0; pass++) {
            v = findShown(root, id, pass == 0);
            if (v == null && root != activity().getWindow().getDecorView()) v = findShown(activity().getWindow().getDecorView(), id, pass == 0);
        }
        return v;
    }

    /** With onScreen, a view outside the window (a pager's page beside the current one) is skipped. */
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

    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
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
     * Drags a finger across the view at half its height, from and to x given in percent of its width.
     */
    public void drag(String idName, float fromPercent, float toPercent) {
        View v = find(idName);
        float y = v.getHeight() / 2f, from = v.getWidth() * fromPercent / 100, to = v.getWidth() * toPercent / 100;
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, y, 0));
        waitMs(300);
    }

    public void item(String idName, int n) {
        View list = find(idName);
        if (list instanceof AbsListView) {
            AbsListView lv = (AbsListView) list;
            lv.performItemClick(lv.getChildAt(n - lv.getFirstVisiblePosition()), n, lv.getItemIdAtPosition(n));
            waitMs(300);
            return;
        }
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

    /** Opens a screen made with its arguments, as a caller does. */
    public void open(SupportFragment fragment) {
        EventBus.getDefault().post(new StartIntentEvent("MAIN", fragment));
        waitMs(500);
    }

    /**
     * Answers the latest intent for another app (a picker) with a file of this machine, as the
     * system's document picker does: a content Uri of the file; a video gets a frame for the
     * decoder stand-in.
     */
    public void pick(String path) {
        File file = new File(path).getAbsoluteFile();
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        Uri uri = new Uri.Builder().scheme("content").authority(PickedFiles.AUTHORITY).path(file.getPath()).build();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        if (String.valueOf(PickedFiles.type(file)).startsWith("video/")) {
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        }
        answer(new Intent().setData(uri));
    }

    /**
     * Answers the system's permission screen, the latest intent for another app: all granted.
     */
    public void allow() {
        String[] names = externalIntents.get(externalIntents.size() - 1).getStringArrayExtra(PERMISSION_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        answer(new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, new int[names.length]));
    }

    private void answer(Intent data) {
        shadowOf(activity()).receiveResult(externalIntents.remove(externalIntents.size() - 1), Activity.RESULT_OK, data);
        waitMs(500);
    }

    /** The picker's files: the type by the name and the path in the _data column. */
    public static class PickedFiles extends ContentProvider {
        static final String AUTHORITY = "cc.pet.video.picked";

        static String type(File file) {
            return URLConnection.guessContentTypeFromName(file.getName());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return type(new File(uri.getPath()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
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
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Draws the top window once, as its next frame on a screen (a scroll or page switch that animates ends there). */
    public Bitmap draw() {
        View root = topWindow();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Clicks the view with id child inside item n of the list with that id. */
    public void item(String idName, int n, String child) {
        RecyclerView rv = list(idName);
        rv.scrollToPosition(n);
        waitMs(100);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
        if (holder == null) throw new IllegalArgumentException("no item " + n + " in " + idName);
        holder.itemView.findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(child, "id", RuntimeEnvironment.getApplication().getPackageName())).performClick();
        waitMs(300);
    }

    /** Presses and lets go of Enter in a field. */
    public void enter(String idName) {
        View v = find(idName);
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitMs(300);
    }

    /** The list with that id: a RecyclerView, or the one inside that view (an HRecyclerView). */
    public RecyclerView list(String idName) {
        View v = find(idName);
        for (int i = 0; !(v instanceof RecyclerView) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (((ViewGroup) v).getChildAt(i) instanceof RecyclerView) return (RecyclerView) ((ViewGroup) v).getChildAt(i);
        return (RecyclerView) v;
    }

    /** Swipes the list up against its end, as a finger does to see more. */
    public void scroll(String idName) {
        list(idName).scrollBy(0, 100000);
        waitMs(300);
    }

    /** Runs the app until the condition holds (a view not shown yet counts as not yet); at most 10 s. */
    public void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            try {
                if (done.getAsBoolean()) return;
            } catch (RuntimeException notYet) {
                // not shown yet
            }
            waitMs(100);
        }
    }

    /** Adds n video courses (title1..titleN) of a category as uid through the app's own addcourse request. */
    public void addCourses(String uid, String catecode, String title, int n) {
        int[] done = new int[1];
        for (int i = 1; i <= n; i++) {
            new cc.pet.video.core.NetworkManager(RuntimeEnvironment.getApplication()).requestJsonServer("api/v2/vod/user/addcourse",
                    new cc.pet.video.data.model.request.AddUserClassRQM(uid, title + i, "", catecode, "", 1))
                    .request(new cc.pet.video.presenter.request.LongRP(RuntimeEnvironment.getApplication(), (l, ok) -> ++done[0] > 0));
        }
        until(() -> done[0] == n);
    }

    /** Posts n comments (text0..textN-1) on a course as uid through the app's own coursecomment request. */
    public void addComments(String uid, String cid, String text, int n) {
        int[] done = new int[1];
        for (int i = 0; i < n; i++) {
            new cc.pet.video.core.NetworkManager(RuntimeEnvironment.getApplication()).requestJsonServer("api/v2/vod/course/coursecomment",
                    new cc.pet.video.data.model.request.SendVideoDetailCmtRQM(uid, cid, text + i))
                    .request(new cc.pet.video.core.api.ABaseRP<cc.pet.video.data.model.response.VideoDetailCmtRPM>(RuntimeEnvironment.getApplication()) {
                        @Override
                        public void onSuccess(cc.pet.video.data.model.response.VideoDetailCmtRPM data) {
                            done[0]++;
                        }
                    });
        }
        until(() -> done[0] == n);
    }

    /** Closes the app and opens it again from its launcher activity; the server keeps its state. */
    public void relaunch() {
        closeActivities();
        launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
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

    // issue 11: opening with arguments, the audio player, and the payment pages of the web view
    /**
     * Before start() for a run that reaches the audio player: frames run as the clock reaches them
     * (waitMs moves it), so its endless turning cover does not keep the looper busy for ever.
     */
    public AppDriver pauseFrames() {
        ShadowChoreographer.setPaused(true);
        return this;
    }

    /**
     * Opens a screen by class with the arguments given as KEY=VALUE (e.g. Vid=v1002a Cid=1002).
     */
    public void open(String className, String... args) throws ClassNotFoundException {
        String name = className.contains(".") ? className : "cc.pet.video.fragment." + className;
        @SuppressWarnings("unchecked")
        Class<? extends BaseFragment> cls = (Class<? extends BaseFragment>) Class.forName(name);
        ArgumentTransmiter<String> a = new ArgumentTransmiter<>();
        for (String kv : args) a.addParameter(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        open(BaseFragment.getInstance(cls, a));
    }

    /** The web view of the top screen (under Robolectric it loads nothing). */
    public WebView webView() {
        return findType(topFragment().getView(), WebView.class);
    }

    /** The URL the top screen's web view was asked to load. */
    public String webUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /** What the stand-in server answers at the path of this URL (server_url + path), as the page would load it. */
    public String fetch(String url) throws IOException {
        URI u = URI.create(url);
        String path = (u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery())).replaceFirst("^/+", "");
        try (InputStream in = new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url) + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    // issue 22: a browser's part of a web page, and the device turned
    /**
     * Does a browser's part for the top screen's web view: loads the path of the URL the app asked for
     * from the stand-in server, hands the web view's clients the page's start, title and finish, and
     * answers the page's title and text.
     */
    public String page() throws IOException {
        WebView web = webView();
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl(), html = fetch(url);
        Matcher t = Pattern.compile("(?s)<title>(.*?)</title>").matcher(html);
        String title = t.find() ? t.group(1).trim() : url;
        ((PageWebView) Shadow.extract(web)).title = title;
        WebViewClient client = shadow.getWebViewClient();
        if (client != null) client.onPageStarted(web, url, null);
        if (shadow.getWebChromeClient() != null) shadow.getWebChromeClient().onReceivedTitle(web, title);
        if (client != null) client.onPageFinished(web, url);
        waitMs(300);
        return title + "\n" + html.replaceAll("(?s)<head>.*?</head>|<[^>]+>", " ").replaceAll("\\s+", " ").trim();
    }

    /** Turns the device between portrait and landscape, as a person turns the phone. */
    public void turn() {
        boolean land = activity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
        activities.get(activities.size() - 1).configurationChange();
        waitMs(300);
    }

    // issue 23: a live's stream
    /** Calls a live's stream URL as its pusher does: PUT, the stream is up; DELETE, it ended. */
    public static void stream(String url, String method) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.getResponseCode();
        c.disconnect();
    }

    /** The first view of that type in v's tree. */
    public static <T extends View> T findType(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = findType(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }
}
