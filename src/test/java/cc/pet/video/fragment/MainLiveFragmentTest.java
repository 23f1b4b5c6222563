/*
 * Checks the live home's room list, its change-batch paging, the more-live and more-replay lists,
 * and the empty case. The first test starts ten lives as user 10003 through NetworkManager and
 * streams to each returned push URL before opening the home; the second deletes live 501 first.
 * Counts come from the BaseQuickAdapter data behind each RecyclerView.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.video.AppDriver;
import cc.pet.video.R;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.data.model.request.LiveViewRQM;
import cc.pet.video.data.model.request.PushUrlRQM;
import cc.pet.video.data.model.response.PushUrlRPM;
import cc.pet.video.presenter.request.LongRP;

@RunWith(RobolectricTestRunner.class)
public class MainLiveFragmentTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    private int count(String list) {
        // Counts the adapter's data items rather than laid-out rows, so items scrolled off screen
        // still count.
        return ((BaseQuickAdapter<?, ?>) app.<RecyclerView>find(list).getAdapter()).getData().size();
    }

    @Test
    public void browseLiveRoomsAndReplaysPagedThenOpenOne() throws Exception {
        app = new AppDriver().startAs("10002");
        // Filled from network callbacks; the wait below polls it until all ten replies have
        // arrived.
        List<String> started = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            new NetworkManager(ctx).requestJsonServer("api/v1/vod/livevod/startlive", new PushUrlRQM("10003", "直播" + i, "cover"))
                    .request(new ABaseRP<PushUrlRPM>(ctx) {
                        @Override
                        public void onSuccess(PushUrlRPM data) {
                            started.add(data.getLiveurl());
                        }
                    });
        }
        LivePlayFragmentTest.until(app, () -> started.size() == 10);
        for (String url : started) AppDriver.stream(url, "PUT");
        app.open("MainLiveFragment");
        LivePlayFragmentTest.until(app, () -> app.<RecyclerView>find("rv_live_hot").getAdapter() != null);
        // Eleven rooms in all, the ten just started and one already there, split into pages of 10
        // and 1.
        assertEquals(10, count("rv_live_on"));
        assertEquals(2, count("rv_live_hot"));
        // 换一批: the next page of live rooms, then back to the first after the last one
        app.tap("ll_live_change");
        assertEquals(1, count("rv_live_on"));
        app.tap("ll_live_change");
        assertEquals(10, count("rv_live_on"));

        app.tap("tv_more_live");
        assertTrue(app.topFragment() instanceof LiveVideoFragment);
        // Opening a live item goes to the live player.
        app.item("list_content", 0, "iv_live_cover");
        assertTrue(app.topFragment() instanceof LivePlayFragment);
        app.back();
        // The next page goes below the first and the list stays where it was scrolled to.
        app.scroll("list_content");
        // Load-more appends the eleventh room to the ten already shown.
        LivePlayFragmentTest.until(app, () -> count("list_content") == 11);
        assertTrue(((GridLayoutManager) app.<RecyclerView>find("list_content").getLayoutManager()).findFirstVisibleItemPosition() > 0);
        app.back();

        app.tap("tv_more_hot");
        assertTrue(app.topFragment() instanceof LiveHotVideoFragment);
        assertEquals(2, count("list_content"));
        // Opening the second replay shows that replay's own teacher name.
        app.item("list_content", 1, "iv_live_cover");
        assertTrue(app.topFragment() instanceof LiveReplayFragment);
        assertEquals("王老师", app.text("tv_teacher_name"));
    }

    @Test
    public void noLiveRoomShowsTheEmptyImageWithoutChange() throws Exception {
        app = new AppDriver().startAs("10001");
        boolean[] gone = new boolean[1];
        // Deletes live 501 as user 10001 before the home opens; the LongRP callback only sets the
        // flag the wait polls.
        new NetworkManager(ctx).requestJsonServer("api/v1/vod/livevod/dellive", new LiveViewRQM("10001", "501"))
                .request(new LongRP(ctx, (l, f) -> gone[0] = true));
        LivePlayFragmentTest.until(app, () -> gone[0]);
        app.open("MainLiveFragment");
        LivePlayFragmentTest.until(app, () -> app.<RecyclerView>find("rv_live_hot").getAdapter() != null);
        // With no room on air the change-batch row is gone while the replay list still fills with
        // two items.
        assertEquals(View.GONE, app.activity().findViewById(R.id.rl_live_change).getVisibility());
        assertEquals(2, count("rv_live_hot"));
    }
}
