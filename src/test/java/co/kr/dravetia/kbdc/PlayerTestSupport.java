/*
 * Base class for the player tests. Before each test, it starts LmsApiStub and registers a
 * pass-through H.264 decoder, so ExoPlayer can play the served mp4 under Robolectric. After each
 * test, it stops the server. Helpers open PlayerActivity with the intent MainActivity itself
 * starts, reach the ExoPlayer and the latest dialog, post forms as other clients, and step the
 * main looper until a condition holds. Server answers come on other threads, so tests read results
 * only through await.
 */
package co.kr.dravetia.kbdc;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import lms.LmsApiStub;

/**
 * Runs the LMS API stand-in (stubs/) in-process, gives the Robolectric device an H.264 decoder,
 * and opens PlayerActivity as MainActivity starts it from a page's showPlayer alert.
 */
public abstract class PlayerTestSupport {
    /**
     * LmsApiStub answers result "session" to any request whose apikey, comid and userid match none
     * of its loaded users.
     */
    protected static final String API_KEY = "KBDC-API-KEY";
    protected static final String USER = "student01";

    protected LmsApiStub stub;

    @Before
    public void startStub() throws Exception {
        // Integer.getInteger gives null when lms.port is unset, and unboxing it to the int
        // parameter then throws. The path "stubs" is resolved against the working directory.
        stub = new LmsApiStub(Integer.getInteger("lms.port"), Paths.get("stubs"));
        stub.start();
        // Declares one AVC decoder for up to 1920x1080, Baseline profile at level 5.2, with YUV420
        // flexible output.
        MediaCodecInfo.CodecProfileLevel baseline = new MediaCodecInfo.CodecProfileLevel();
        baseline.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        baseline.level = MediaCodecInfo.CodecProfileLevel.AVCLevel52;
        MediaCodecInfo decoder = MediaCodecInfoBuilder.newBuilder()
                .setName("device.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {baseline})
                        .build())
                .build();
        ShadowMediaCodecList.addCodec(decoder);
        // Gives the decoder 100 000-byte input and output buffers and a codec that copies each
        // input buffer to output unchanged.
        ShadowMediaCodec.addDecoder("device.avc.decoder",
                new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** The intent MainActivity starts for a page alert KBDCAPP://showPlayer?url=<class info URL>. */
    protected static Intent playerIntent(String query) {
        // setup() runs MainActivity through create, start and resume, so its WebView and chrome
        // client exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Uri.encode keeps the class info URL's own ? and & inside the single url parameter of the
        // alert.
        String classInfo = "http://lms.example" + Constant.Api.CLASS_INFO + "?" + query;
        alert(main, "KBDCAPP://showPlayer?url=" + Uri.encode(classInfo), result -> { });
        // Takes the intent MainActivity actually started rather than building one, so each test
        // depends on the app's own parsing of the alert.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Hands a page's alert to MainActivity's own WebChromeClient, as the page would. */
    static boolean alert(MainActivity main, String message, JsResult.ResultReceiver receiver) {
        WebView page = main.findViewById(R.id.main_web_view);
        // Passes LOGIN_URL as the page URL that raised the alert.
        return shadowOf(page).getWebChromeClient().onJsAlert(page, Constant.LOGIN_URL, message, new JsResult(receiver));
    }

    protected static Intent playerIntent(String apiKey, String contentId) {
        // Every player test uses class 100 with categories B10, S11 and T111. Only the content id
        // varies.
        return playerIntent("apikey=" + apiKey + "&comid=KB01&userid=" + USER + "&method=info&contentid="
                + contentId + "&classid=100&bcate=B10&scate=S11&thcate=T111");
    }

    protected static ActivityController<PlayerActivity> open(String contentId) {
        // Returns the controller, not the activity, so tests can drive configuration changes and
        // destruction.
        return Robolectric.buildActivity(PlayerActivity.class, playerIntent(API_KEY, contentId)).setup();
    }

    /** Opens the lecture and waits until its info list shows and the video plays. */
    protected static PlayerActivity openAndPlay(String contentId) {
        PlayerActivity player = open(contentId).get();
        RecyclerView list = player.findViewById(R.id.playinfo_listview);
        // Waits until the adapter is set, a row is laid out and playback has started.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0 && exo(player).isPlaying());
        return player;
    }

    /** Opens the lecture again and gives the position its video starts from (userruntime). */
    protected static long resumePosition(String contentId) {
        PlayerActivity player = open(contentId).get();
        // Waits only until a media item is set, not for playback. The position read is therefore
        // where the video starts, before it advances.
        await(() -> exo(player).getCurrentMediaItem() != null);
        return exo(player).getCurrentPosition();
    }

    protected static SimpleExoPlayer exo(PlayerActivity player) {
        return (SimpleExoPlayer) ((PlayerView) player.findViewById(R.id.playerView)).getPlayer();
    }

    /** The dialog on top, with its message. */
    protected static AlertDialog dialog() {
        // Gives the most recent dialog even after it is dismissed, which lets tests check
        // isShowing afterwards.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Another client's form POST to the stand-in, for example another user writing a comment. */
    protected static void post(String path, String form) throws IOException {
        // The base address comes from the lms.domain property, not from the host written into
        // playerIntent.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("lms.domain") + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Any status other than 200 fails the test step. For example, LmsApiStub answers 400 to an
        // unknown method.
        if (connection.getResponseCode() != 200) {
            throw new IOException(path + " " + connection.getResponseCode());
        }
        // The body is read fully so the exchange completes before the next step.
        connection.getInputStream().readAllBytes();
    }

    /** Taps the dialog's confirm button, whose handler runs on the main looper. */
    protected static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the click posted to the main looper, so the dialog's handler has finished
        // on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, 10 ms of device time a step, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // The 15-second limit is wall time. Each pass advances the device clock by 10 ms and
        // sleeps 5 ms of real time, so server threads can answer meanwhile. A condition that holds
        // after 300 ms of device time takes about 30 passes.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
