/*
 * Checks that the launcher intent resolves to IntroActivity, and that IntroActivity starts
 * MainActivity only after a delay between 1.9 and 2.1 seconds of looper time. It also checks that
 * MainActivity receives the launch intent's SSO token and that IntroActivity then finishes.
 */
package co.kr.dravetia.kbdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void launcherStartsMainAfterTwoSecondsWithItsExtras() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
        launch.putExtra(Constant.ExtraKey.SSO_TOKEN, "token");
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class, launch).setup();
        IntroActivity intro = controller.get();

        // 1900 ms and then 200 ms more bracket the delay: nothing starts before 1900 ms, and
        // MainActivity has started by 2100 ms in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(intro).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The token put on the launch intent must reach MainActivity unchanged, under the same
        // extra key.
        assertEquals("token", started.getStringExtra(Constant.ExtraKey.SSO_TOKEN));
        assertTrue(intro.isFinishing());
    }
}
