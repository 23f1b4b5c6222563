/*
 * Tests buying a course. The first test, as user 10002, opens the player for course 1002 and taps
 * buy twice to reach a web page. It reads the order JSON out of the page URL and confirms the
 * server lists the order as unpaid. It then checks that the buy bar hides only after
 * ApiServer.markPaid, and drives the page's link handling for an intent: link and for the page's
 * own link to the orders screen. The second test checks that a loaded buy page leaves the course
 * under the unpaid tab of my orders.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.video.AppDriver;
import cc.pet.video.data.model.response.OrderListRPM;
import cc.pet.video.R;
import cc.pet.video.module.mine.view.MyOrderFragment;
import cc.pet.video.service.MyReceiver;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SafePayFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Each call opens a fresh player, so the buy bar's visibility is read again after the payment
     * state changes.
     */
    private void openPlayer() throws Exception {
        app.open("VideoPlayFragment", "Vid=v1002c", "Cid=1002");
        app.waitMs(500);
    }

    @Test
    public void buyThroughSecurePayThenOrderPageOpensMyOrders() throws Exception {
        app = new AppDriver().startAs("10002");
        openPlayer();
        app.tap("lin_buy");
        app.waitMs(300);
        assertEquals("￥9.90", app.text("pay_num"));
        // The first tap shows the price; the second opens the payment web page.
        app.tap("lin_buy");
        assertTrue(app.topFragment() instanceof WebViewFragment);
        String url = app.webUrl();
        // The regex keeps the URL segment after create_order that comes before a final segment of
        // 32 hex digits, then URL-decodes it. The decoded JSON must name both the user and the
        // course.
        String json = URLDecoder.decode(url.replaceAll(".*/create_order/([^/]+)/[0-9a-f]{32}$", "$1"), "UTF-8");
        assertTrue(json, json.contains("\"uid\":\"10002\"") && json.contains("\"cid\":\"1002\""));
        String page = app.fetch(url);
        String trade = ApiServer.lastOrderTrade();
        assertTrue(page, page.contains(trade) && page.contains("待支付"));

        app.back();
        openPlayer();
        assertEquals(View.VISIBLE, app.activity().findViewById(R.id.lin_buy).getVisibility());
        ApiServer.markPaid(trade);
        app.back();
        openPlayer();
        assertEquals(View.GONE, app.activity().findViewById(R.id.lin_buy).getVisibility());

        app.back();
        app.open("WebViewFragment", "Title=支付", "Url=" + url);
        WebView web = app.webView();
        assertTrue(app.fetch(url).contains("已购买该课程"));
        // An intent: link opens the app it names, with the intent it carries.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "intent://pay?no=1#Intent;scheme=wallet;package=com.example.wallet;end");
        app.waitMs(100);
        Intent wallet = app.externalIntents.get(app.externalIntents.size() - 1);
        assertEquals("com.example.wallet", wallet.getPackage());
        assertEquals("wallet://pay?no=1", wallet.getDataString());
        // The greedy .* makes this take the last href in the page, and (?s) lets the match span
        // line breaks.
        String link = page.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        app.waitMs(500);
        assertTrue(app.topFragment() instanceof MyOrderFragment);
        // Also checks that an "MR3" broadcast reaches a MyReceiver registered with the
        // application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("MR3")).get(0) instanceof MyReceiver);
    }

    /** The browser's part of the buy page (AppDriver.page, the start command's page) leaves an unpaid order under 待付款. */
    @Test
    public void buyPageLoadedLeavesAnUnpaidOrder() throws Exception {
        app = new AppDriver().startAs("10002");
        app.open("VideoPlayFragment", "Vid=v1005a", "Cid=1005");
        app.waitMs(500);
        app.tap("lin_buy");
        app.tap("lin_buy");
        assertTrue(app.page().startsWith("支付\n商务英语听力"));
        app.back();
        app.back();
        app.tap("bt_main_mine");
        app.tap("tv_main_mine_order");
        app.waitMs(500);
        // The unpaid list sits in the pager's second child, so findType searches that page for its
        // RecyclerView.
        RecyclerView unpaid = AppDriver.findType(((ViewPager) app.find("viewpager")).getChildAt(1), RecyclerView.class);
        assertEquals("商务英语听力", ((OrderListRPM.Order) ((BaseQuickAdapter<?, ?>) unpaid.getAdapter()).getData().get(0)).getTitle());
    }
}
