/*
 * Robolectric tests of MainActivity that call its chrome client, WebViewClient and activity
 * callbacks directly instead of running page scripts. Each test starts MainActivity from the
 * intent IntroActivity starts and then checks started intents, the shadow WebView's last loaded
 * URL and the view tree. The tests cover the login page choice, both alert actions, the reload
 * after the player returns, the three ways to close a popup, and the file input's permission and
 * result flow. The confirmed field carries the JsResult outcome out of the alert listener.
 */
package co.kr.dravetia.kbdc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import co.kr.dravetia.kbdc.api.dto.PlayInfo;
import co.kr.dravetia.kbdc.common.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Last outcome passed to the alert's JsResult listener; alert sets it and the showPlayer test
     * reads it.
     */
    private boolean confirmed;

    /** MainActivity as IntroActivity starts it, from the launcher intent with the given extras. */
    private MainActivity startFromLauncher(Intent launch) {
        // Going through IntroActivity, including its two-second delay, also checks that the
        // launcher's extras reach MainActivity.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(intro).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    private WebView webView(Activity activity) {
        return activity.findViewById(R.id.main_web_view);
    }

    private boolean alert(MainActivity activity, String message) {
        // Passes message to PlayerTestSupport.alert and stores the outcome its listener receives
        // in confirmed.
        return PlayerTestSupport.alert(activity, message, result -> confirmed = result.getResult());
    }

    @Test
    public void loadsLoginOrSsoPage() {
        // With no token, LOGIN_URL loads unchanged; with token abc, the SSO prefix plus abc loads.
        // Both base URLs must use https.
        MainActivity main = startFromLauncher(new Intent(Intent.ACTION_MAIN));
        assertEquals(Constant.LOGIN_URL, shadowOf(webView(main)).getLastLoadedUrl());
        assertEquals("https", Uri.parse(Constant.LOGIN_URL).getScheme());

        MainActivity sso = startFromLauncher(new Intent(Intent.ACTION_MAIN).putExtra(Constant.ExtraKey.SSO_TOKEN, "abc"));
        assertEquals(Constant.SSO_LOGIN_URL + "abc", shadowOf(webView(sso)).getLastLoadedUrl());
        assertEquals("https", Uri.parse(Constant.SSO_LOGIN_URL).getScheme());
    }

    @Test
    public void showPlayerAlertStartsPlayerWithPlayInfoAndReloadsOnResult() {
        MainActivity main = startFromLauncher(new Intent(Intent.ACTION_MAIN));
        // Each query parameter must land in the PlayInfo JSON under the field the DTO maps it to,
        // for example comid to getCustomerId and bcate to getMainCategory.
        String classInfo = "http://lms.example/info.asp?apikey=k1&comid=c1&userid=u1&method=info"
                + "&contentid=101&classid=10&bcate=B1&scate=S1&thcate=T1";
        // Uri.encode stops the nested URL's & and = from splitting the outer query. The alert must
        // be handled, confirmed and show no dialog.
        assertTrue(alert(main, "KBDCAPP://showPlayer?url=" + Uri.encode(classInfo)));
        assertTrue(confirmed);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Intent player = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        PlayInfo info = Utils.convertJsonStringToDTO(player.getStringExtra(Constant.ExtraKey.PLAY_INFO), PlayInfo.class);
        assertEquals("k1", info.getApiKey());
        assertEquals("c1", info.getCustomerId());
        assertEquals("u1", info.getUserid());
        assertEquals("info", info.getMethod());
        assertEquals("101", info.getContentId());
        assertEquals("10", info.getClassId());
        assertEquals("B1", info.getMainCategory());
        assertEquals("S1", info.getMiddleCategory());
        assertEquals("T1", info.getSubCategory());

        // back from the player: the current page is reloaded with the new categories, and its
        // other parameters kept
        webView(main).loadUrl("http://app.example/list.aspx?menu=3&bcate=B1&scate=S1");
        Intent result = new Intent().putExtra("bcate", "B2").putExtra("scate", "S2");
        // receiveResult calls onActivityResult with the request code the player was started with.
        shadowOf(main).receiveResult(player, Activity.RESULT_OK, result);
        Uri reloaded = Uri.parse(shadowOf(webView(main)).getLastLoadedUrl());
        assertEquals("/list.aspx", reloaded.getPath());
        assertEquals("B2", reloaded.getQueryParameter("bcate"));
        assertEquals("S2", reloaded.getQueryParameter("scate"));
        assertEquals("3", reloaded.getQueryParameter("menu"));
    }

    @Test
    public void openBrowserAlertOpensUrlAndEmptyUrlOnlyLogs() {
        MainActivity main = startFromLauncher(new Intent(Intent.ACTION_MAIN));
        // openBrowser must start ACTION_VIEW with the decoded url parameter as its data.
        assertTrue(alert(main, "KBDCAPP://openBrowser?url=" + Uri.encode("http://www.example/notice?id=3")));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example/notice?id=3", browser.getDataString());

        // Clearing the log makes the logged line its first entry. An empty url starts nothing and
        // only logs.
        ShadowLog.clear();
        assertTrue(alert(main, "KBDCAPP://openBrowser?url="));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("[ startExternalBrowser | StartExternalBrowser url is null ]", ShadowLog.getLogs().get(0).msg);
    }

    /**
     * Follows WebView's window.open flow. A transport travels in a main-looper message,
     * onCreateWindow must fill the transport and send the message, and idling delivers it. Returns
     * the popup WebView set on the transport.
     */
    private WebView openPopup(MainActivity main) {
        WebView view = webView(main);
        WebView.WebViewTransport transport = view.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = transport;
        assertTrue(shadowOf(view).getWebChromeClient().onCreateWindow(view, false, true, message));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(transport.getWebView());
        return transport.getWebView();
    }

    @Test
    public void popupShowsUrlAndClosesByBackImageWindowCloseAndBackKey() {
        MainActivity main = startFromLauncher(new Intent(Intent.ACTION_MAIN));
        ViewGroup root = main.findViewById(R.id.layout_main);

        WebView popup = openPopup(main);
        // layout_main then holds the main WebView and the popup layout; each way of closing must
        // bring it back to one child.
        assertEquals(2, root.getChildCount());
        // Calling onPageStarted directly is enough to update the header text.
        shadowOf(popup).getWebViewClient().onPageStarted(popup, "http://app.example/popup.aspx", null);
        TextView header = root.findViewById(R.id.txtv_popup_header_url);
        assertEquals("http://app.example/popup.aspx", header.getText().toString());
        root.findViewById(R.id.imgv_popup_header_back).performClick();
        assertEquals(1, root.getChildCount());

        popup = openPopup(main);
        // window.close() from the popup page is the second way to close it.
        shadowOf(popup).getWebChromeClient().onCloseWindow(popup);
        assertEquals(1, root.getChildCount());

        openPopup(main);
        // The back key is the third way; it must close only the popup and not finish the activity.
        main.onBackPressed();
        assertEquals(1, root.getChildCount());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void fileInputAsksStoragePermissionThenHandsPickedFileOrCancelToPage() {
        MainActivity main = startFromLauncher(new Intent(Intent.ACTION_MAIN));
        WebView page = webView(main);
        // createIntent returns a fixed ACTION_GET_CONTENT image intent, so the picker the activity
        // starts can be recognised by its action.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }
        };
        List<Uri[]> received = new ArrayList<>();
        // received collects each reply to the page. Robolectric starts without the permission, so
        // a request with FILE_PERMISSION is expected.
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, received::add, params));

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Constant.FileRequestCode.FILE_PERMISSION, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Granting in the shadow application and then calling onRequestPermissionsResult by hand
        // plays the user's answer; the picker must then start with FILE_RESULT.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Constant.FileRequestCode.FILE_RESULT, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The page gets no reply before the picker returns.
        assertTrue(received.isEmpty());
        Uri file = Uri.parse("content://com.android.providers.media.documents/document/image%3A12");
        // The picked content URI must reach the page as a one-element array.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, received.get(0));

        // permission already granted: the picker opens at once; a cancel gives the page null
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, received::add, params));
        // The first callback was already answered and cleared, so no extra null is sent. received
        // then holds just the pick and the cancel's null.
        picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, received.size());
        assertNull(received.get(1));
    }
}
