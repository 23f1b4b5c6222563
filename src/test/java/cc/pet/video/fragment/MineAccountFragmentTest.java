/*
 * Checks the account page: balance, per-course income, a withdrawal with its validation and
 * record, and the zero-balance case. openAccountAs starts as the given user, marks the given trade
 * numbers paid on the stub ApiServer, then opens the page and waits for it to load.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MineAccountFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    private void openAccountAs(String uid, String... paid) throws Exception {
        app = new AppDriver().startAs(uid);
        // Trades are marked paid before the page opens so they count in the balance it loads.
        for (String trade : paid) ApiServer.markPaid(trade);
        app.tap("bt_main_mine");
        app.tap("tv_main_account");
        app.waitMs(700);
    }

    @Test
    public void balanceAndIncomeThenAWithdrawalAndItsRecords() throws Exception {
        openAccountAs("10003", "VO2023112000001");
        // One paid purchase of 9.90 gives both the balance and the one-buyer count.
        assertEquals("9.90", app.text("tv_banlance"));
        assertEquals("英语口语每日练", app.text("tv_title_account"));
        assertEquals("1人购买", app.text("tv_buy_num"));
        app.tap("cash_extract");
        app.tap("commit_crash");
        assertEquals("请输入真实姓名", app.toast());
        app.type("crash_name", "张三");
        // An amount with three decimals is not accepted into the field, which stays empty.
        app.type("crash_num", "5.005");
        assertEquals("", app.text("crash_num"));
        app.type("crash_num", "5.5");
        app.type("card_no", "6222020200001234");
        app.tap("commit_crash");
        app.waitMs(500);
        assertEquals("提现成功！", app.toast());
        // 9.90 minus the 5.50 withdrawn leaves 4.40.
        assertEquals("4.40", app.text("tv_banlance"));
        app.tap("menu_withdraw");
        app.waitMs(700);
        // The new record shows the amount and its pending state.
        assertEquals("￥5.50", app.text("tv_price"));
        assertEquals("提现中", app.text("tv_state"));
    }

    @Test
    public void zeroBalanceHasNothingToWithdraw() throws Exception {
        openAccountAs("10002");
        assertEquals("0.00", app.text("tv_banlance"));
        app.tap("cash_extract");
        assertEquals("没有可提现金额", app.toast());

        // A pull whose request fails still stops the spinner.
        ApiServer.stop();
        SwipeRefreshLayout pull = app.find("refresh_layout");
        // The spinner is set by hand because onRefresh is called directly rather than by a pull
        // gesture.
        pull.setRefreshing(true);
        ((MineAccountFragment) app.topFragment()).onRefresh();
        app.waitMs(1000);
        assertFalse(pull.isRefreshing());
    }
}
