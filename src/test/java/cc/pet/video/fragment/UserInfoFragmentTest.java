/*
 * Edits the profile of user 10002 through the UI and then checks what the server stored. pick
 * opens one picker row, sets its wheels in order and confirms. The first test edits name,
 * signature, sex, birthday and job, picks an avatar from a file, saves, and asks the server's
 * querybasic endpoint for the stored values. The second test checks that an empty nickname or
 * signature is refused.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.NumberPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import cc.pet.video.AppDriver;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.response.BasicInfoRPM;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    private void pick(String row, int... values) {
        app.tap(row);
        // The birthday row has year and month wheels; the other rows use options1 and options2.
        String[] wheels = row.equals("ll_birthday") ? new String[]{"year", "month"} : new String[]{"options1", "options2"};
        // values[i] goes to the i-th wheel, so a single value, as for ll_sex, changes only the
        // first wheel.
        for (int i = 0; i < values.length; i++) ((NumberPicker) app.find(wheels[i])).setValue(values[i]);
        app.tap("btnSubmit");
    }

    @Test
    public void editTheProfileWithAnAvatarPickedCroppedAndUploaded() throws Exception {
        app = new AppDriver().startAs("10002");
        app.tap("bt_main_mine");
        app.item("list_content", 0);
        app.tap("tv_follow");
        app.waitMs(700);
        // Before editing, the birthday may show as either of two values, and both are accepted.
        assertTrue(app.text("tv_birthday").matches("2000/01|1999/12"));
        app.type("et_name", "小李同学");
        app.type("et_body", "学无止境");
        // Sex wheel value 0 is stored as "2" on the server, as asserted further down.
        pick("ll_sex", 0);
        // Year 1990 and month wheel value 1 show as 1990/01.
        pick("ll_birthday", 1990, 1);
        // Job wheels 0 and 1 show as 教育培训-学生 and are stored as jobtype 1-12.
        pick("ll_work", 0, 1);
        assertEquals("1990/01", app.text("tv_birthday"));
        assertEquals("教育培训-学生", app.text("tv_work"));
        app.tap("rl_head");
        Intent request = app.externalIntents.get(app.externalIntents.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // A 40 by 20 PNG is written to the cache and handed back as the picked content. Because it
        // is not square, equal sides in the stored head image show that it was cropped.
        File picked = new File(ctx.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app.activity()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.waitMs(1000);
        app.tap("menu_save");
        app.waitMs(300);
        assertEquals("保存成功", app.toast());
        app.waitMs(1500);
        assertEquals("小李同学", app.text("tv_name"));
        assertEquals("学无止境", app.text("tv_detail"));
        // The server is asked directly, so the check does not rest on the screen. saved[0] stays
        // null if onSuccess never runs, and the asserts below then throw a NullPointerException.
        BasicInfoRPM[] saved = new BasicInfoRPM[1];
        new NetworkManager(ctx).requestJsonServer("api/v1/vod/user/querybasic", new UidTSignRQM("10002"))
                .request(new ABaseRP<BasicInfoRPM>(ctx) {
                    @Override
                    public void onSuccess(BasicInfoRPM data) {
                        saved[0] = data;
                    }
                });
        app.waitMs(500);
        assertEquals("2", saved[0].getSex());
        assertEquals("1-12", saved[0].getJobtype());
        // The URL is the assert message, so a failure shows it; it must point at the local test
        // server's files.
        assertTrue(saved[0].getHeadimgurl(), saved[0].getHeadimgurl().startsWith("http://127.0.0.1:18390/files/"));
        BufferedImage head = ImageIO.read(new URL(saved[0].getHeadimgurl()));
        assertEquals(head.getHeight(), head.getWidth());
    }

    @Test
    public void anEmptyNicknameOrSignatureIsRefused() throws Exception {
        app = new AppDriver().startAs("10002");
        app.open("UserInfoFragment");
        app.waitMs(500);
        // Only the name is emptied first; it is filled again so the next save gets as far as the
        // signature check.
        app.type("et_name", "");
        app.tap("menu_save");
        assertEquals("昵称未填写", app.toast());
        app.type("et_name", "小李");
        app.type("et_body", "");
        app.tap("menu_save");
        assertEquals("个性签名未填写", app.toast());
    }
}
