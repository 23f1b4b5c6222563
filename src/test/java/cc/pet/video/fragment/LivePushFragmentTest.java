/*
 * Drives the live broadcast screen through an AppDriver under Robolectric. One test walks the
 * whole path: the start button first refuses a missing cover, a missing title and a one-character
 * title, then the stream is pushed, comments are exchanged with a second MQTT client acting as a
 * viewer, and the live is ended. The other test checks that backing out before starting leaves
 * straight for the main screen. Each test creates its own driver, and tearDown stops it and
 * disconnects the extra MQTT client when one was made.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import com.alivc.live.pusher.AlivcLivePushStats;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import cc.pet.video.AppDriver;
import cc.pet.video.R;
import cc.pet.video.data.model.item.LiveCmtIM;

@RunWith(RobolectricTestRunner.class)
public class LivePushFragmentTest {
    private AppDriver app;
    /**
     * Second MQTT connection, made only by the broadcast test; it stays null in the other test,
     * which is why tearDown checks it before disconnecting.
     */
    private MqttClient other;

    @After
    public void tearDown() throws Exception {
        app.stop();
        if (other != null) {
            other.disconnect();
            other.close();
        }
    }

    @Test
    public void broadcastWithCoverAndTitleChatThenEnd() throws Exception {
        app = new AppDriver().startAs("10001");
        app.open("LivePushFragment");
        LivePushFragment push = (LivePushFragment) app.topFragment();
        app.tap("btn_live_start");
        assertEquals("请上传封面", app.toast());

        app.tap("iv_live_cover");
        // The cover tap must launch an external picker filtered to images; the first recorded
        // intent is the one checked.
        assertEquals("image/*", app.externalIntents.get(0).getType());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40×20 PNG is not square, so the width-equals-height check on the stored cover
            // below shows that the cover's shape was changed after picking.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.pick(picture.getPath());
        // The upload is asynchronous, so the test polls until the fragment holds the URL the
        // server returned.
        LivePlayFragmentTest.until(app, () -> !push.hdiUrl.isEmpty());
        assertTrue(push.hdiUrl, push.hdiUrl.startsWith(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "files/"));
        // Downloads the stored cover from the server so its real dimensions can be checked.
        BufferedImage cover = ImageIO.read(new URL(push.hdiUrl));
        assertEquals(cover.getWidth(), cover.getHeight());
        app.tap("btn_live_start");
        assertEquals("请输入标题", app.toast());
        // A one-character title is rejected with the title-length toast.
        app.type("et_live_title", "晚");
        app.tap("btn_live_start");
        assertEquals("标题必须大于两个字", app.toast());

        app.type("et_live_title", "晚间答疑");
        // A share target is chosen before starting; the share-success toast is expected once the
        // push has begun.
        app.tap("iv_qq");
        app.tap("btn_live_start");
        LivePlayFragmentTest.until(app, () -> push.isStarted);
        assertEquals(AlivcLivePushStats.PUSHED, push.getmAlivcLivePusher().getCurrentStatus());
        // Once live, the cl_live_on layout is gone.
        assertEquals(View.GONE, push.findViewById(R.id.cl_live_on).getVisibility());
        assertEquals("分享成功", app.toast());
        // Reads the current mirror flag instead of assuming a default, so the check only needs the
        // camera switch to flip it.
        boolean mirror = push.isMirror;
        app.tap("iv_switch_cam");
        assertEquals(!mirror, push.isMirror);

        List<LiveCmtIM> heard = Collections.synchronizedList(new ArrayList<>());
        // Subscribes a second client to this live's comment channel; messages it receives are
        // added to heard, which is synchronized because they arrive on the MQTT client's thread.
        other = LivePlayFragmentTest.otherClient(push.getLiveId(), heard);
        app.type("et_live_cmt", "欢迎");
        app.enter("et_live_cmt");
        LivePlayFragmentTest.until(app, () -> heard.size() > 0);
        // The broadcaster's own comment carries isLiver "1", while the viewer comment sent next
        // carries "0".
        assertEquals("1", heard.get(0).getIsLiver());
        assertEquals("欢迎", heard.get(0).getContent());
        LivePlayFragmentTest.say(other, push.getLiveId(), new LiveCmtIM("msg", "老师好", "小李", "0"));
        List<LiveCmtIM> shown = LivePlayFragmentTest.comments(app);
        // The viewer's comment must come back and become the newest row of the on-screen comment
        // list.
        LivePlayFragmentTest.until(app, () -> "老师好".equals(shown.get(shown.size() - 1).getContent()));

        app.tap("iv_close_live");
        // button2 is the dialog's negative button: declining leaves the stream still pushing.
        app.tap("button2");
        assertEquals(AlivcLivePushStats.PUSHED, push.getmAlivcLivePusher().getCurrentStatus());
        // Back raises the same confirm dialog; button1 confirms and leads to the finish screen.
        app.back();
        app.tap("button1");
        LivePlayFragmentTest.until(app, () -> app.topFragment() instanceof LiveFinishFragment);
        assertEquals("直播已结束", app.text("tv_live_finish_title"));
        app.tap("btn_more_video");
        assertTrue(app.topFragment() instanceof MainFragment);
    }

    @Test
    public void backBeforeTheLiveLeavesAtOnce() throws Exception {
        app = new AppDriver().startAs("10001");
        app.open("LivePushFragment");
        // Before the live starts, back leaves at once with no confirm dialog.
        app.back();
        assertTrue(app.topFragment() instanceof MainFragment);
    }
}
