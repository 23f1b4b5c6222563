/*
 * Checks that LUtils.e splits a long message across several log entries and loses nothing.
 */
package cc.pet.video.utils;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LUtilsTest {

    /** Long messages (a web view's address, say) are logged whole, in pieces of 3000 characters. */
    @Test
    public void longMessageIsLoggedInPiecesOf3000() {
        StringBuilder message = new StringBuilder();
        // Builds 7000 letters cycling from a to z, so the pieces can be compared with the whole.
        for (int i = 0; i < 7000; i++) message.append((char) ('a' + i % 26));
        LUtils.e("LUtilsTest", message.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LUtilsTest");
        // 7000 = 3000 + 3000 + 1000, giving 3 entries, the last of 1000 characters; joined in
        // order they must equal the message.
        assertEquals(3, logs.size());
        assertEquals(3000, logs.get(0).msg.length());
        assertEquals(1000, logs.get(2).msg.length());
        assertEquals(message.toString(), logs.get(0).msg + logs.get(1).msg + logs.get(2).msg);
    }
}
