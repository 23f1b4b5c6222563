/*
 * Runs UploadVideoService twice on a 100000-byte file as user 10001 and checks the toast and the
 * fbt_upload badge. Without credentials in the intent, the service reports that the user has no
 * upload right and the badge stays hidden. With an access key and an expired token, the upload
 * fails, the badge reads 失败, and tapping the badge hides it.
 */
package cc.pet.video.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import cc.pet.video.AppDriver;
import cc.pet.video.R;

@RunWith(RobolectricTestRunner.class)
public class UploadVideoServiceTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().startAs("10001");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void noUploadRightOrARefusedTokenShowsTheFailure() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[100000]);
        Intent upload = new Intent(app.activity(), UploadVideoService.class).putExtra("videoPath", video.getPath())
                .putExtra("videoTitle", "新视频").putExtra("cid", "1001");
        // The badge is read from the activity's layout, so the service's effect shows there.
        TextView badge = app.activity().findViewById(R.id.fbt_upload);

        app.activity().startService(upload);
        app.runServices();
        app.waitMs(500);
        assertEquals("您当前还没有上传视频权益，该功能未开放，敬请期待", app.toast());
        assertEquals(View.GONE, badge.getVisibility());

        // The same intent gains accessKeyId and securityToken; the token value expired is expected
        // to be refused.
        app.activity().startService(upload.putExtra("accessKeyId", "LTAI1").putExtra("securityToken", "expired"));
        app.runServices();
        app.waitMs(1000);
        assertEquals("视频上传失败", app.toast());
        assertEquals("失败", badge.getText().toString());
        app.tap("fbt_upload");
        assertEquals(View.GONE, badge.getVisibility());
    }
}
