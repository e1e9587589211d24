/*
 * Robolectric tests of PlayerActivity that open lectures by content ID through PlayerTestSupport's
 * helpers. They check what the screen lists, the progress positions resumePosition reads back, the
 * result returned to MainActivity, and which dialog each failure raises. Conditions are polled
 * with await rather than asserted at once, because playback position and list rows keep changing
 * while a test waits.
 */
package co.kr.dravetia.kbdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * A tall screen lets the RecyclerView lay out all six rows as children at once, which the
 * child-count checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class PlayerActivityTest extends PlayerTestSupport {

    /**
     * Text of the TextView with the given id inside one list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void opensLectureWithItsInfoCommentsOtherVideosAndPlays() {
        PlayerActivity player = openAndPlay("1002");
        // The player window must carry FLAG_SECURE.
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        RecyclerView list = player.findViewById(R.id.playinfo_listview);
        // Lecture 1002 yields six rows: info, comment count, previous/next, then three more rows
        // checked below.
        await(() -> list.getChildCount() == 6);

        View info = list.getChildAt(0);
        assertEquals("엑셀 기초 2강", text(info, R.id.txtv_title));
        assertEquals("#엑셀 #함수", text(info, R.id.txtv_hashTag));
        assertEquals("함수 익히기", text(info, R.id.txtv_sub_title));
        assertEquals("조회수 1회 · 2024-03-09", text(info, R.id.txtv_views_and_date));
        assertFalse(info.findViewById(R.id.imgv_like).isSelected());
        assertFalse(info.findViewById(R.id.imgv_bookmark).isSelected());
        assertEquals("댓글 0", text(list.getChildAt(1), R.id.txtv_total));
        assertEquals("엑셀 기초 1강", text(list.getChildAt(2), R.id.prev_title));
        assertEquals("엑셀 기초 3강", text(list.getChildAt(2), R.id.next_title));
        assertEquals("엑셀 기초 1강", text(list.getChildAt(3), R.id.txtv_title));
        assertEquals("1강 · 박강사 · 1시간 2분 5초", text(list.getChildAt(4), R.id.txtv_info));
        assertEquals("보고서 작성법", text(list.getChildAt(5), R.id.txtv_title));
        assertEquals("http://127.0.0.1:" + Integer.getInteger("lms.port") + "/media/lecture.mp4",
                exo(player).getCurrentMediaItem().playbackProperties.uri.toString());

        // a lecture without recommendations shows the three fixed rows
        RecyclerView alone = openAndPlay("4001").findViewById(R.id.playinfo_listview);
        assertEquals(3, alone.getChildCount());
    }

    @Test
    public void withoutPlayInfoShowsErrorWhoseConfirmCloses() {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        AlertDialog dialog = dialog();
        assertEquals("playInfo is null", message(dialog));
        confirm(dialog);
        assertTrue(player.isFinishing());
    }

    @Test
    public void progressIsSentEveryThreeSecondsAndAtOnceOnPauseAndLeaving() {
        PlayerActivity first = openAndPlay("1002");
        // the 3 s report while playing comes back as userruntime
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long reported = resumePosition("1002");
        assertTrue(reported >= 1000 && reported % 1000 == 0);

        // pausing reports at once
        await(() -> exo(first).getCurrentPosition() > reported + 1200);
        first.findViewById(R.id.exo_pause).performClick();
        long paused = exo(first).getCurrentPosition() / 1000 * 1000;
        assertEquals(paused, resumePosition("1002"), 50);

        // leaving the screen reports at once
        ActivityController<PlayerActivity> third = Robolectric.buildActivity(PlayerActivity.class,
                first.getIntent()).setup();
        await(() -> exo(third.get()).isPlaying() && exo(third.get()).getCurrentPosition() > paused + 1200);
        third.pause();
        long left = exo(third.get()).getCurrentPosition() / 1000 * 1000;
        assertEquals(left, resumePosition("1002"), 50);

        // a pause that leaves the video playing (multi-window) gets the 3 s reports back on resume
        ActivityController<PlayerActivity> split = open("1001");
        await(() -> exo(split.get()).isPlaying());
        // After pause() and resume() playback keeps going, so 3.5 s past the pause point a
        // periodic report must have moved the stored position beyond it.
        split.pause().resume();
        long paused1001 = exo(split.get()).getCurrentPosition() / 1000 * 1000;
        await(() -> exo(split.get()).getCurrentPosition() > paused1001 + 3500);
        assertTrue(resumePosition("1001") > paused1001);
    }

    @Test
    public void backClosesInputThenSheetThenReturnsProgress() {
        PlayerActivity player = openAndPlay("1002");
        RecyclerView list = player.findViewById(R.id.playinfo_listview);
        // Row 1 (the comment count) opens the bottom sheet, txtv_addComment shows the input, and
        // typed text makes back ask before discarding it.
        list.getChildAt(1).performClick();
        player.findViewById(R.id.txtv_addComment).performClick();
        ((TextView) player.findViewById(R.id.edit_comment)).setText("쓰는 중");

        // Back closes, in order, the unfinished comment after confirmation, then the sheet, then
        // the activity.
        player.onBackPressed();
        AlertDialog ask = dialog();
        assertEquals(player.getString(R.string.want_to_cancel_the_comment), message(ask));
        confirm(ask);
        assertEquals(View.GONE, player.findViewById(R.id.layout_comment).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottom_sheet).getVisibility());
        player.onBackPressed();
        assertEquals(View.GONE, player.findViewById(R.id.bottom_sheet).getVisibility());
        assertFalse(player.isFinishing());

        player.onBackPressed();
        assertTrue(player.isFinishing());
        ShadowActivity shadow = shadowOf(player);
        // The result carries the lecture's identity, a duration near 8000 ms, the exact current
        // position and the bcate/scate categories that MainActivity uses to reload its page.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(API_KEY, result.getStringExtra("apikey"));
        assertEquals("KB01", result.getStringExtra("comid"));
        assertEquals(USER, result.getStringExtra("userid"));
        assertEquals("1002", result.getStringExtra("contentid"));
        assertEquals(8000, result.getLongExtra("video_duration", 0), 100);
        assertEquals(exo(player).getCurrentPosition(), result.getLongExtra("current_time", -1));
        assertEquals("B10", result.getStringExtra("bcate"));
        assertEquals("S11", result.getStringExtra("scate"));

        // The go-list button in row 2 of another lecture also finishes with a result for that
        // lecture.
        PlayerActivity other = openAndPlay("1003");
        ((RecyclerView) other.findViewById(R.id.playinfo_listview)).getChildAt(2)
                .findViewById(R.id.txtv_go_list).performClick();
        assertTrue(other.isFinishing());
        assertEquals("1003", shadowOf(other).getResultIntent().getStringExtra("contentid"));
    }

    @Test
    public void serverErrorsShowTheirDialogs() {
        // a request without contentid: HTTP 400
        Robolectric.buildActivity(PlayerActivity.class, playerIntent("apikey=" + API_KEY + "&comid=KB01&userid=" + USER)).setup();
        await(() -> dialog() != null && dialog().isShowing());
        assertEquals("Code : 400\nMessage : Bad Request", message(dialog()));
        assertEquals("Error", ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());

        // A wrong API key shows the session message and unknown content 9999 shows the failure
        // message; confirming either must finish the player.
        checkClosingDialog(playerIntent("WRONG-KEY", "1002"), R.string.session);
        checkClosingDialog(playerIntent(API_KEY, "9999"), R.string.failed);
        // Once stub.stop() has run, the class info stays null, and confirming that dialog closes
        // the player.
        stub.stop();
        PlayerActivity refused = Robolectric.buildActivity(PlayerActivity.class, playerIntent(API_KEY, "1002")).setup().get();
        await(() -> "classInfo is null".equals(message(dialog())));
        confirm(dialog());
        assertTrue(refused.isFinishing());
    }

    /**
     * Opens a player with intent, waits for a dialog showing the string resource text, confirms
     * it, and expects the activity to finish.
     */
    private void checkClosingDialog(Intent intent, int text) {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        String expected = player.getString(text);
        await(() -> expected.equals(message(dialog())));
        confirm(dialog());
        assertTrue(player.isFinishing());
    }
}
