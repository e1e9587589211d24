/*
 * Walks the app's start the way a user would. The launcher intent opens IntroActivity, two seconds
 * of main-looper time let it start MainActivity, and save draws each screen into a bitmap. With an
 * alert given, it follows the intent MainActivity started. If that intent opens PlayerActivity, it
 * builds the player, waits for playback, and saves that screen too; any other started intent is
 * only printed.
 */
package co.kr.dravetia.kbdc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: starts the app the way Android would, with Robolectric as its host and the LMS API
 * stand-in running in-process, and saves a PNG of each screen under target/screens/. The system
 * property alert, if given, is handed to MainActivity's WebChromeClient as a page's alert.
 * Run: mvn -B test -Dtest=AppRunner [-Dalert=KBDCAPP://...] (README.md).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner extends PlayerTestSupport {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity intro = show(IntroActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Lets IntroActivity's delayed start run; IntroActivityTest places that delay between 1.9
        // and 2.1 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = (MainActivity) show(MainActivity.class, shadowOf(intro).getNextStartedActivity());

        String alert = System.getProperty("alert");
        if (alert != null) {
            // The JsResult listener does nothing here; only the intent MainActivity starts
            // matters.
            alert(main, alert, result -> { });
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && PlayerActivity.class.getName().equals(started.getComponent().getClassName())) {
                PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
                long end = System.currentTimeMillis() + 4000;
                // && binds tighter than ||, so waiting ends once playback is past 3000 ms or after
                // 4000 ms of wall time, whichever comes first; a stalled player still gets its
                // screenshot.
                await(() -> exo(player).isPlaying() && exo(player).getCurrentPosition() > 3000 || System.currentTimeMillis() > end);
                save(player);
            } else {
                System.out.println("started: " + started);
            }
        }
    }

    private static Activity show(Class<? extends Activity> type, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        save(activity);
        return activity;
    }

    private static void save(Activity activity) throws Exception {
        // Runs pending main-looper work first, so layout and posted updates show in the drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the activity class, so a second screen of the same class
        // overwrites the first.
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + ": " + file);
    }
}
