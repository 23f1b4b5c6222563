/*
 * Runs an interactive session against the app under Robolectric with native graphics. It grants
 * permissions, starts the app through AppDriver, prints the first screen, then reads commands from
 * standard input one per line and dispatches each to an AppDriver method. After a command it waits
 * a second, redraws if an activity exists and prints the screen. A failing command prints its
 * error and the loop goes on; quit, end of input or a closed app ends the session.
 */
package cc.pet.video;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's session (see README, "Start"): the stand-in server and the app from its
 * launcher, then typed commands, one a line, with the screen printed after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSession {

    /**
     * Permissions are granted before start so the app never stops at a permission prompt.
     */
    @Test
    public void run() throws Exception {
        // the person at the start command has allowed every permission the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        AppDriver app = new AppDriver().start();
        // Gives the app 1.5 s of looper time to show its first screen before printing it.
        app.waitMs(1500);
        System.out.println(app.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // Splits into at most three parts, e.g. "type et_name hello world" gives type, et_name
            // and "hello world", so typed text keeps its spaces.
            String[] w = line.trim().split("\\s+", 3);
            // Blank lines are skipped with no wait and no print.
            if (w[0].isEmpty()) continue;
            try {
                switch (w[0]) {
                    case "tap": app.tap(w[1]); break;
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "item": {
                        // The third part holds the index and an optional child id, e.g. "item list
                        // 3 tv_title"; a missing part throws and is printed as an error below.
                        String[] a = w[2].split("\\s+");
                        if (a.length > 1) app.item(w[1], Integer.parseInt(a[0]), a[1]);
                        else app.item(w[1], Integer.parseInt(a[0]));
                        break;
                    }
                    // The third part holds FROM and TO, e.g. "drag sb 10 80".
                    case "drag": app.drag(w[1], Float.parseFloat(w[2].split("\\s+")[0]), Float.parseFloat(w[2].split("\\s+")[1])); break;
                    case "back": app.back(); break;
                    case "wait": app.waitMs(Long.parseLong(w[1])); break;
                    // Words after the class are passed as KEY=VALUE extras; none gives an empty
                    // array.
                    case "open": app.open(w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]); break;
                    case "allow": app.allow(); break;
                    // pick splits the line in two so a file path keeps its spaces.
                    case "pick": app.pick(line.trim().split("\\s+", 2)[1]); break;
                    case "shot": app.shot(w[1]); break;
                    case "screen": break;
                    // quit stops the app and ends the session without printing the screen.
                    case "quit": app.stop(); return;
                    case "enter": app.enter(w[1]); break;
                    case "scroll": app.scroll(w[1]); break;
                    case "pause": app.pauseFrames(); break;
                    case "page": System.out.println(app.page()); break;
                    case "turn": app.turn(); break;
                    // continue skips the wait, the redraw and the screen print after the usage
                    // text.
                    default: System.out.println("commands: tap ID, type ID TEXT, item ID N [CHILD], drag ID FROM TO, back, wait MS, screen, shot FILE, open CLASS [KEY=VALUE ...], allow, pick FILE, enter ID, scroll ID, pause, page, turn, quit"); continue;
                }
                // One second lets the command's effects settle; draw runs only while an activity
                // is shown.
                app.waitMs(1000);
                if (app.activity() != null) app.draw();
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            // Printed after errors too, so the screen shows where the failed command left the app.
            System.out.println(app.activity() == null ? "the app has closed" : app.screen());
            if (app.activity() == null) return;
        }
        // End of input stops the app.
        app.stop();
    }
}
