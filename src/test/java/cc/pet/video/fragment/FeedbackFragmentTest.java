/*
 * Robolectric tests for the feedback form, reached from the Mine tab's help entry as user 10002: a
 * valid submit, and the order in which the form's checks refuse bad input.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Every test starts on the filled-in feedback form; the 700 ms wait lets the phone number
        // arrive from the server.
        app = new AppDriver().startAs("10002");
        app.tap("bt_main_mine");
        app.tap("tv_main_mine_help");
        app.waitMs(700);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void phonePrefilledFromTheServerThenContactAndContentSent() {
        assertEquals("13800000002", app.text("et_feedback_phone_content"));
        app.type("et_feedback_content", "希望增加倍速播放");
        app.type("et_feedback_contact_content", "小李");
        app.tap("menu_submit");
        app.waitMs(500);
        assertEquals("提交成功", app.toast());
    }

    @Test
    public void emptyFieldsABadPhoneAndTooLongContentAreRefused() {
        // Fields are checked in order: content, then contact, then phone present, then phone
        // format; each step fixes one field to reach the next refusal.
        app.tap("menu_submit");
        assertEquals("反馈内容不能为空", app.toast());
        app.type("et_feedback_content", "希望增加倍速播放");
        app.tap("menu_submit");
        assertEquals("联系人不能为空", app.toast());
        app.type("et_feedback_contact_content", "小李");
        app.type("et_feedback_phone_content", "");
        app.tap("menu_submit");
        assertEquals("手机号不能为空", app.toast());
        app.type("et_feedback_phone_content", "1380000");
        app.tap("menu_submit");
        assertEquals("手机号格式不正确", app.toast());
        // Typing 2100 characters into the content field is cut to the 2000-character limit with a
        // toast, and the counter shows 2000.
        app.type("et_feedback_content", new String(new char[2100]).replace('\0', '字'));
        assertEquals("内容装不下了", app.toast());
        assertEquals("2000/", app.text("tv_feedback_count"));
    }
}
