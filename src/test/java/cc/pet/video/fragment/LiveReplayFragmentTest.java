/*
 * Exercises the replay player reached from the first hot item on the live home: play and pause,
 * seeking, sharing, the teacher link, playback moving across segments, and the static time
 * formatter. openReplay must run first in each player test, since it sets both fields and waits
 * until the video is actually playing.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class LiveReplayFragmentTest {
    private AppDriver app;
    private LiveReplayFragment replay;

    private void openReplay() throws Exception {
        app = new AppDriver().startAs("10002");
        app.open("MainLiveFragment");
        app.item("rv_live_hot", 0, "iv_live_cover");
        // Waits for both the fragment switch and the start of playback, so later assertions do not
        // race the player.
        LivePlayFragmentTest.until(app, () -> app.topFragment() instanceof LiveReplayFragment
                && ((LiveReplayFragment) app.topFragment()).aliyunVodPlayer.isPlaying());
        replay = (LiveReplayFragment) app.topFragment();
    }

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    @Test
    public void playPauseSeekAndShare() throws Exception {
        openReplay();
        assertEquals("张老师", app.text("tv_teacher_name"));
        assertTrue(replay.aliyunVodPlayer.isPlaying());
        // The replay's total of 600000 ms is shown as 10:00.
        assertEquals("10:00", app.text("tv_time_all"));
        app.tap("btn_play");
        assertEquals(IAliyunVodPlayer.PlayerState.Paused, replay.aliyunVodPlayer.getPlayerState());
        app.tap("btn_play");
        assertTrue(replay.aliyunVodPlayer.isPlaying());

        // Dragging to 50 out of 100 seeks to half of 600000 ms, i.e. 300000 ms; the delta allows 3
        // seconds of drift.
        app.drag("sb_progress", 50, 50);
        assertEquals(300000, replay.aliyunVodPlayer.getCurrentPosition(), 3000);
        LivePlayFragmentTest.until(app, () -> app.text("tv_time_now").startsWith("05:0"));

        app.tap("iv_share");
        // Picks the second share target in the dialog list.
        app.item("select_dialog_listview", 1);
        assertEquals("分享成功", app.toast());

        app.tap("ib_teacher_hd");
        assertTrue(app.topFragment() instanceof FanMainFragment);
        // The teacher's profile opens with that teacher's uid passed as ViewUid.
        assertEquals("10003", app.topFragment().getArguments().getString("ViewUid"));
    }

    @Test
    public void segmentsPlayInTurnThenPlayRestarts() throws Exception {
        openReplay();
        // After a drag to the end, playback goes on in the next segment, whose position restarts
        // below 10000 ms.
        app.drag("sb_progress", 100, 100);
        app.waitMs(300);
        assertTrue(replay.aliyunVodPlayer.isPlaying());
        assertTrue(replay.aliyunVodPlayer.getCurrentPosition() < 10000);
        app.drag("sb_progress", 100, 100);
        app.waitMs(300);
        // A second drag to the end finishes the last segment, leaving the player Completed rather
        // than looping.
        assertEquals(IAliyunVodPlayer.PlayerState.Completed, replay.aliyunVodPlayer.getPlayerState());
        app.tap("btn_play");
        assertTrue(replay.aliyunVodPlayer.isPlaying());
        // Play started again from the first segment, so the second follows it.
        app.drag("sb_progress", 100, 100);
        app.waitMs(300);
        assertTrue(replay.aliyunVodPlayer.isPlaying());
    }

    @Test
    public void timesAreRoundedToSecondsWithHoursOnlyWhenThere() {
        // 499 ms rounds to 0 s; 65400 ms rounds to 65 s, shown as 01:05; 3725000 ms is 3725 s, one
        // hour two minutes five seconds, so an hour field appears, while 600000 ms stays 10:00.
        assertEquals("00:00", LiveReplayFragment.formatTime(499));
        assertEquals("01:05", LiveReplayFragment.formatTime(65400));
        assertEquals("01:02:05", LiveReplayFragment.formatTime(3725000));
        assertEquals("10:00", LiveReplayFragment.formatTime(600000));
    }
}
