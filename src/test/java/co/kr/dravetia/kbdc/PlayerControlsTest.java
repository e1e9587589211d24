/*
 * Tests the buttons of the player's info list and its playback controls. Like and bookmark states
 * must follow the server's answers. Video switches are checked through the shown title, button
 * visibility and the resume position the server kept for the video that was left. Fullscreen is
 * checked through the player view's ratio, the requested orientation, the button's drawable and
 * the system bars.
 */
package co.kr.dravetia.kbdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Like, bookmark, other videos, speed and fullscreen (jobs 9, 10, 14 to 16). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class PlayerControlsTest extends PlayerTestSupport {

    /**
     * Reads children by index, which equals the adapter position only while the list is unscrolled
     * and the row is laid out.
     */
    private static View row(PlayerActivity player, int position) {
        return ((RecyclerView) player.findViewById(R.id.playinfo_listview)).getChildAt(position);
    }

    /**
     * Row 0 is the info row that carries the title and the like and bookmark buttons.
     */
    private static String title(PlayerActivity player) {
        // empty while a switch reloads the list
        View info = row(player, 0);
        return info == null ? "" : ((TextView) info.findViewById(R.id.txtv_title)).getText().toString();
    }

    @Test
    public void likeFollowsServer() {
        PlayerActivity player = openAndPlay("1002");
        // Each tap toggles the like, and the selected state changes only once the server's answer
        // comes back, hence the waits.
        row(player, 0).findViewById(R.id.imgv_like).performClick();
        await(() -> row(player, 0).findViewById(R.id.imgv_like).isSelected());
        row(player, 0).findViewById(R.id.imgv_like).performClick();
        await(() -> !row(player, 0).findViewById(R.id.imgv_like).isSelected());
    }

    @Test
    public void bookmarkFollowsServerAndStopsAtTwenty() throws Exception {
        PlayerActivity player = openAndPlay("1002");
        row(player, 0).findViewById(R.id.imgv_bookmark).performClick();
        await(() -> row(player, 0).findViewById(R.id.imgv_bookmark).isSelected());

        // Adds 19 bookmarks on classes 91 to 919, all different from class 100. Together with
        // class 100, the user then has 20.
        for (int classId = 1; classId < 20; classId++) {
            post(Constant.Api.BOOKMARK, "apikey=" + API_KEY + "&comid=KB01&userid=" + USER + "&method=update&classid=9" + classId + "&check=on");
        }
        // Reopening makes the app read bookcnt 20 from the class info.
        PlayerActivity full = openAndPlay("1002");
        // At 20 bookmarks, the tap is refused with a toast even though this class is already
        // bookmarked.
        row(full, 0).findViewById(R.id.imgv_bookmark).performClick();
        assertEquals(full.getString(R.string.cannot_add_more), ShadowToast.getTextOfLatestToast());
        // nothing was sent: the class stays bookmarked
        PlayerActivity again = openAndPlay("1002");
        assertTrue(row(again, 0).findViewById(R.id.imgv_bookmark).isSelected());
    }

    @Test
    public void controllerAndPanelSwitchVideosReportingTheOneLeft() {
        PlayerActivity player = openAndPlay("1002");
        ImageButton previous = player.findViewById(R.id.imgb_previous);
        ImageButton next = player.findViewById(R.id.imgb_next);
        // Waits for more than 1.2 s of playback. The position is then cut down to whole seconds,
        // because the resume position comes back in whole seconds. For example, 1437 ms becomes
        // 1000 ms.
        await(() -> exo(player).getCurrentPosition() > 1200);
        long left = exo(player).getCurrentPosition() / 1000 * 1000;

        // Lecture 3 is the last of its class, so next hides. Leaving 1002 reported its position,
        // which resumePosition reads back within 50 ms.
        next.performClick();
        await(() -> "엑셀 기초 3강".equals(title(player)) && exo(player).isPlaying());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(left, resumePosition("1002"), 50);

        // Switching works both from the controller's previous button and from the neighbour panel
        // in row 2. On lecture 1, the first of the class, previous hides.
        previous.performClick();
        await(() -> "엑셀 기초 2강".equals(title(player)));
        row(player, 2).findViewById(R.id.layout_previous).performClick();
        await(() -> "엑셀 기초 1강".equals(title(player)));
        assertEquals(View.INVISIBLE, previous.getVisibility());
        row(player, 2).findViewById(R.id.layout_next).performClick();
        await(() -> "엑셀 기초 2강".equals(title(player)));

        // recommended rows: 1001, 1003, 2001
        row(player, 5).performClick();
        await(() -> "보고서 작성법".equals(title(player)) && exo(player).isPlaying());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.GONE, row(player, 2).findViewById(R.id.contents_layout).getVisibility());
    }

    @Test
    public void speedTogglesAreExclusive() {
        PlayerActivity player = openAndPlay("1002");
        View speed15 = player.findViewById(R.id.btn_speed);
        View speed2 = player.findViewById(R.id.btn_speed2);
        // The two speed buttons act as exclusive toggles. Tapping 2x turns 1.5x off, and tapping
        // the selected 2x again returns playback to 1.0.
        speed15.performClick();
        assertEquals(1.5f, exo(player).getPlaybackParameters().speed, 0f);
        speed2.performClick();
        assertFalse(speed15.isSelected());
        assertTrue(speed2.isSelected());
        assertEquals(2.0f, exo(player).getPlaybackParameters().speed, 0f);
        speed2.performClick();
        assertFalse(speed2.isSelected());
        assertEquals(1.0f, exo(player).getPlaybackParameters().speed, 0f);
    }

    /**
     * Checks four signs of fullscreen together: the ratio of the player view, a landscape sensor
     * orientation, the exit drawable, and no system bars requested visible. When not fullscreen,
     * it checks the opposite of each.
     */
    private static void assertScreen(PlayerActivity player, boolean full) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) player.findViewById(R.id.playerView).getLayoutParams();
        assertEquals(full ? "h,1:1" : "h,16:9", params.dimensionRatio);
        assertEquals(full ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                player.getRequestedOrientation());
        ImageButton button = player.findViewById(R.id.exo_fullscreen);
        assertEquals(full ? R.drawable.fullscreen_exit : R.drawable.fullscreen, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The mask keeps only the system bar types, so other inset types do not change the result.
        int bars = player.getWindow().getInsetsController().getRequestedVisibleTypes() & WindowInsets.Type.systemBars();
        assertEquals(full ? 0 : WindowInsets.Type.systemBars(), bars);
    }

    @Test
    public void fullscreenButtonAndOrientationSwitchScreen() {
        // An accelerometer is registered before the activity opens, so its orientation listener
        // has a sensor to attach to. The count of 1 shows that it attached.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<PlayerActivity> controller = open("1002");
        assertEquals(1, shadowOf(sensors).getListeners().size());
        PlayerActivity player = controller.get();
        View button = player.findViewById(R.id.exo_fullscreen);
        button.performClick();
        assertScreen(player, true);
        button.performClick();
        assertScreen(player, false);

        // The current configuration is copied so that only the orientation changes. Turning the
        // device to landscape alone brings fullscreen, and portrait ends it.
        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertScreen(player, true);
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        assertScreen(player, false);

        // leaving the player stops its orientation sensor listener
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
