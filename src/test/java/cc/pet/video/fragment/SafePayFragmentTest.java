package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import cc.pet.video.AppDriver;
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

    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** The page the web view was asked for, fetched from the stand-in server (server_url + its path). */
    static String fetch(String url) throws Exception {
        URI u = URI.create(url);
        String path = u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
        try (InputStream in = new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url) + path.replaceFirst("^/+", "")).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * 10002 buys 1002 from the older player: the secure-pay screen, then the create_order page with
     * the signed JSON; the order stays unpaid and the course locked until it is marked paid, and the
     * page's order link ("MR3") opens My orders.
     */
    private void openPlayer() throws Exception {
        app.open("VideoPlayFragment", "Vid=v1002c", "Cid=1002");
        app.waitMs(500);
    }

    @Test
    public void buyThroughSecurePayThenOrderPageOpensMyOrders() throws Exception {
        AppDriver.loginAs("10002");
        app = new AppDriver().start();
        app.waitMs(800);
        openPlayer();
        app.tap("lin_buy");
        app.waitMs(300);
        assertEquals("￥9.90", ((TextView) app.find("pay_num")).getText().toString());
        app.tap("lin_buy");
        assertTrue(app.topFragment() instanceof WebViewFragment);
        WebView web = webView(app.topFragment().getView());
        String url = shadowOf(web).getLastLoadedUrl();
        String json = URLDecoder.decode(url.replaceAll(".*/create_order/([^/]+)/[0-9a-f]{32}$", "$1"), "UTF-8");
        assertTrue(json, json.contains("\"uid\":\"10002\"") && json.contains("\"cid\":\"1002\""));
        String page = fetch(url);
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
        web = webView(app.topFragment().getView());
        assertTrue(fetch(url).contains("已购买该课程"));
        String link = page.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        app.waitMs(500);
        assertTrue(app.topFragment() instanceof MyOrderFragment);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("MR3")).get(0) instanceof MyReceiver);
    }
}
