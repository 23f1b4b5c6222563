/*
 * Robolectric tests for watching a live room through the app's live player while a second MQTT
 * client joins the same room's topic. That client records every message the room gets in heard and
 * can post its own, so the tests check what the app sends and how it shows what others send. setUp
 * connects the client first, then enters live 501 from the live list and waits for the app's own
 * join message; tearDown stops the app and then disconnects and closes the client.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import cc.pet.video.AppDriver;
import cc.pet.video.R;
import cc.pet.video.adapter.LivePushCmtAdapter;
import cc.pet.video.data.model.item.LiveCmtIM;

@RunWith(RobolectricTestRunner.class)
public class LivePlayFragmentTest {
    /**
     * Each room's topic is this prefix plus the live id.
     */
    static final String TOPIC = "pethr_vod_live_message/qos0/live/";
    private AppDriver app;
    private MqttClient other;
    private final List<LiveCmtIM> heard = Collections.synchronizedList(new ArrayList<>());

    /**
     * Another client in the live room with its own connection to the broker.
     */
    static MqttClient otherClient(String liveId, List<LiveCmtIM> heard) throws Exception {
        // Uses the app's own broker URL string resource; a client id built from nanoTime keeps it
        // distinct, and in-memory persistence writes nothing to disk.
        MqttClient c = new MqttClient(RuntimeEnvironment.getApplication().getString(R.string.mqtt_url), "other" + System.nanoTime(), new MemoryPersistence());
        c.connect();
        // Each payload is decoded as UTF-8 JSON into a LiveCmtIM; heard is a synchronized list
        // because Paho calls this back on its own thread.
        c.subscribe(TOPIC + liveId, (t, m) -> heard.add(new Gson().fromJson(new String(m.getPayload(), "UTF-8"), LiveCmtIM.class)));
        return c;
    }

    static void say(MqttClient c, String liveId, LiveCmtIM msg) throws Exception {
        // Publishes at QoS 0, not retained, as JSON in UTF-8.
        c.publish(TOPIC + liveId, new Gson().toJson(msg).getBytes("UTF-8"), 0, false);
    }

    @Before
    public void setUp() throws Exception {
        // Subscribing before the app joins lets the client hear the app's "come" message, which
        // setUp then waits for.
        other = otherClient("501", heard);
        app = new AppDriver().startAs("10002");
        app.open("MainLiveFragment");
        app.item("rv_live_on", 0, "iv_live_cover");
        until(app, () -> !heard.isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
        // Paho's close needs the client disconnected first.
        other.disconnect();
        other.close();
    }

    @Test
    public void watchLikeChatShareAndOpenTheHost() throws Exception {
        LivePlayFragment live = (LivePlayFragment) app.topFragment();
        // The stream URL is the server URL plus "live/501".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "live/501", live.getArguments().getString("VodUrl"));
        assertTrue(live.aliyunVodPlayer.isPlaying());
        assertEquals("come", heard.get(0).getStatus());

        app.tap("tv_live_like_icon");
        until(app, () -> "点赞成功".equals(app.toast()) && app.text("tv_live_like_cnt").equals("1"));

        app.type("et_live_cmt", "老师好");
        app.enter("et_live_cmt");
        // The app's comment goes out through the broker and comes back to the other client as the
        // latest message.
        until(app, () -> "老师好".equals(heard.get(heard.size() - 1).getContent()));
        say(other, "501", new LiveCmtIM("msg", "大家好", "路人", "0"));
        List<LiveCmtIM> shown = comments(app);
        until(app, () -> "大家好".equals(shown.get(shown.size() - 1).getContent()));
        // The other client's message shows last, just below the app's own comment.
        assertEquals("老师好", shown.get(shown.size() - 2).getContent());

        app.tap("ib_share");
        app.item("select_dialog_listview", 0);
        assertEquals("分享成功", app.toast());

        app.tap("iv_teacher_hd");
        assertTrue(app.topFragment() instanceof FanMainFragment);
        assertEquals("10001", app.topFragment().getArguments().getString("ViewUid"));
        app.back();
        // Closing the player returns to the live list and sends a "leave" to the room.
        app.tap("iv_close_live");
        assertTrue(app.topFragment() instanceof MainLiveFragment);
        until(app, () -> "leave".equals(heard.get(heard.size() - 1).getStatus()));
    }

    @Test
    public void countersFollowTheRoomAndOnlyTalkIsListed() throws Exception {
        // The room starts at 17 viewers.
        until(app, () -> app.text("tv_viewer_cnt").equals("17 人观看"));
        int listed = comments(app).size();
        for (String status : new String[]{"come", "come", "leave", "like", "unLike", "unLike", "msg"}) {
            say(other, "501", new LiveCmtIM(status, "", "路人", "0"));
        }
        // Of the seven events only three add rows, the two "come" and the "msg"; the viewer count
        // rises by 2 - 1 = 1, and the like count ends at 0.
        until(app, () -> comments(app).size() == listed + 3);
        assertEquals("18 人观看", app.text("tv_viewer_cnt"));
        assertEquals("0", app.text("tv_live_like_cnt"));

        // Talk shown in rows that showed joins before keeps the talk colour.
        for (int i = 0; i < 5; i++) say(other, "501", new LiveCmtIM("come", "", "路人", "0"));
        for (int i = 0; i < 15; i++) say(other, "501", new LiveCmtIM("msg", "第" + i + "句", "路人", "0"));
        // 5 joins and 15 talk messages add 20 rows, taking the total to listed + 23; the extra
        // second lets the list lay them out.
        until(app, () -> comments(app).size() == listed + 23);
        app.waitMs(1000);
        RecyclerView list = app.find("rv_live_cmt");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_live_cmt_content);
            // Rows are reused, so talk in a row that once showed a join must still be white.
            if (row.getText().toString().contains("句")) assertEquals(Color.WHITE, row.getCurrentTextColor());
        }
    }

    /** The host's stream ends (at the URL its pusher calls): the viewer sees the end, and 正在直播 drops the live. */
    @Test
    public void streamEndsThenTheViewerSeesTheEndAndTheListDropsIt() throws Exception {
        // Calling the stream URL with DELETE ends the live; the viewer's player then moves to the
        // end screen.
        AppDriver.stream(app.topFragment().getArguments().getString("VodUrl"), "DELETE");
        until(app, () -> app.topFragment() instanceof LiveFinishFragment);
        app.back();
        app.open("MainLiveFragment");
        until(app, () -> app.<RecyclerView>find("rv_live_hot").getAdapter() != null);
        // With no live left, the live list hides rl_live_change.
        assertEquals(View.GONE, app.topFragment().getView().findViewById(R.id.rl_live_change).getVisibility());
    }

    /**
     * Lets the app run until ok holds (messages through the broker take a moment), at most 10 s.
     */
    static void until(AppDriver app, BooleanSupplier ok) {
        // app.until may return with ok still false, so the assert makes a timeout fail the test.
        app.until(ok);
        assertTrue(ok.getAsBoolean());
    }

    static List<LiveCmtIM> comments(AppDriver app) {
        // The rows are the comment adapter's data list, read straight from the RecyclerView.
        return ((LivePushCmtAdapter) app.<RecyclerView>find("rv_live_cmt").getAdapter()).getData();
    }
}
