/*
 * Runs the app's main web page in a WebView and turns page events into native actions. onCreate
 * picks the first page from the launch intent, and MainChromeClient routes page callbacks to the
 * native steps below. The file-input flow spans several callbacks that share mFilePathCallback and
 * mFileChooserIntent: onShowFileChooser, then possibly onRequestPermissionsResult, then
 * onActivityResult. Each path ends in sendFileResult. Only one popup can exist at a time, and
 * onBackPressed closes it before it touches the page history.
 */
package co.kr.dravetia.kbdc;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.kr.dravetia.kbdc.common.Logger;
import co.kr.dravetia.kbdc.common.Utils;
import co.kr.dravetia.kbdc.databinding.LayoutPopupBinding;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 메인 웹 화면. 페이지의 알럿(KBDCAPP://)으로 플레이어와 외부 브라우저를 열고, window.open은 팝업으로 띄운다.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Log tag taken from the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * onActivityResult uses this code to tell a player return apart from a file chooser return.
     */
    private static final int PLAYER_REQUEST_CODE = 100;

    /**
     * Container that popups are added to and removed from; it is set once in onCreate.
     */
    private ViewGroup mRootView;
    private WebView mWebView;
    /**
     * Binding of the open popup, or null when none is open; showPopup sets it and closePopup
     * clears it.
     */
    private LayoutPopupBinding mPopupBinding;
    /**
     * Page callback waiting for a file choice; sendFileResult answers it at most once and then
     * clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Chooser intent kept from onShowFileChooser, so it can be started later once the storage
     * permission is granted.
     */
    private Intent mFileChooserIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mRootView = findViewById(R.id.layout_main);
        mWebView = findViewById(R.id.main_web_view);
        // The chrome client is set here and not in initWebView, because the popup WebView uses the
        // same settings but a different chrome client.
        initWebView(mWebView);
        mWebView.setWebChromeClient(new MainChromeClient());

        // SSO 토큰이 있으면 SSO 로그인, 없으면 일반 로그인 페이지
        String ssoToken = getIntent().getStringExtra(Constant.ExtraKey.SSO_TOKEN);
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike. With token
        // abc, the page loaded is SSO_LOGIN_URL with abc appended directly, with no separator
        // added.
        if (TextUtils.isEmpty(ssoToken)) {
            mWebView.loadUrl(Constant.LOGIN_URL);
        } else {
            mWebView.loadUrl(Constant.SSO_LOGIN_URL + ssoToken);
        }
    }

    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // setSupportMultipleWindows(true) makes the WebView call onCreateWindow for window.open,
        // and setJavaScriptCanOpenWindowsAutomatically lets scripts open windows without a user
        // gesture.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // With a WebViewClient set, links load inside this WebView rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Serves the main page only; the popup gets its own minimal chrome client in showPopup, so
     * alerts and file inputs in the popup never reach these methods.
     */
    private class MainChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Uri uri = Uri.parse(message);
            if (!Constant.Alert.SCHEME.equalsIgnoreCase(uri.getScheme())) {
                return super.onJsAlert(view, url, message, result);
            }
            // getQueryParameter decodes the value, so the page must percent-encode the nested URL;
            // target is null if the parameter is absent.
            String target = uri.getQueryParameter(Constant.Alert.Params.URL);
            if (Constant.Alert.SHOW_PLAYER.equalsIgnoreCase(uri.getHost())) {
                showPlayer(target);
            } else if (Constant.Alert.OPEN_BROWSER.equalsIgnoreCase(uri.getHost())) {
                Utils.startExternalBrowser(MainActivity.this, target);
            } else {
                Logger.e(TAG, "unknown alert : " + message);
            }
            // Confirming releases the page's script, which is blocked in alert(), and returning
            // true suppresses the default dialog; unknown hosts get this too.
            result.confirm();
            return true;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Any earlier popup is closed first. The new popup WebView is set on the transport,
            // and sending the message makes WebView load the requested window into it.
            showPopup();
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(mPopupBinding.webView);
            resultMsg.sendToTarget();
            return true;
        }

        // 페이지의 파일 선택(input type=file): 저장소 권한을 받은 뒤 선택 화면을 연다
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A callback still pending from an earlier file input is answered with null, so it is
            // not left unanswered when replaced.
            sendFileResult(null);
            mFilePathCallback = filePathCallback;
            mFileChooserIntent = fileChooserParams.createIntent();
            // Without the permission, the intent waits in mFileChooserIntent until
            // onRequestPermissionsResult. Both branches return true, which promises WebView that
            // the callback will be answered.
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.FileRequestCode.FILE_PERMISSION);
            } else {
                startActivityForResult(mFileChooserIntent, Constant.FileRequestCode.FILE_RESULT);
            }
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.FileRequestCode.FILE_PERMISSION) {
            // An empty grantResults, as when the request is interrupted, counts as a denial, and
            // the page gets null, which cancels its input.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(mFileChooserIntent, Constant.FileRequestCode.FILE_RESULT);
            } else {
                sendFileResult(null);
            }
        }
    }

    /**
     * After the callback is answered, later calls do nothing until onShowFileChooser stores a new
     * callback.
     */
    private void sendFileResult(Uri[] result) {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(result);
            mFilePathCallback = null;
        }
    }

    // 강의정보 URL의 파라미터를 play_info JSON으로 넘겨 플레이어 실행
    private void showPlayer(String classInfoUrl) {
        // LinkedHashMap keeps the query order. info.asp?apikey=k1&contentid=101 becomes
        // {"apikey":"k1","contentid":"101"}, a repeated name keeps only its first value, and a
        // null or empty URL gives {}.
        Map<String, String> playInfo = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(classInfoUrl)) {
            Uri uri = Uri.parse(classInfoUrl);
            for (String key : uri.getQueryParameterNames()) {
                playInfo.put(key, uri.getQueryParameter(key));
            }
        }
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra(Constant.ExtraKey.PLAY_INFO, new Gson().toJson(playInfo));
        startActivityForResult(intent, PLAYER_REQUEST_CODE);
    }

    // window.open 팝업
    private void showPopup() {
        // closePopup also destroys the previous popup WebView, so opening twice never stacks
        // layouts in mRootView.
        closePopup();
        // With attachToParent true, the popup layout is added to mRootView as its last child.
        mPopupBinding = LayoutPopupBinding.inflate(getLayoutInflater(), mRootView, true);
        // The plain client that initWebView sets is replaced just below by one that also shows
        // each loading URL in the header.
        initWebView(mPopupBinding.webView);
        mPopupBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPopupBinding.txtvPopupHeaderUrl.setText(url);
            }
        });
        // window.close() from the popup page closes the popup.
        mPopupBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                closePopup();
            }
        });
        mPopupBinding.imgvPopupHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopup();
            }
        });
    }

    private void closePopup() {
        if (mPopupBinding != null) {
            // The layout is removed before its WebView is destroyed, and the field is cleared so
            // showPopup and onBackPressed see no popup; with no popup open this does nothing.
            mRootView.removeView(mPopupBinding.getRoot());
            mPopupBinding.webView.destroy();
            mPopupBinding = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a popup, then walks the main page's history, and only then leaves the
        // activity.
        if (mPopupBinding != null) {
            closePopup();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    // 플레이어에서 돌아오면 분류 파라미터를 바꿔 현재 페이지를 다시 불러온다
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled player or missing data leaves the page as it is. Otherwise the current URL
        // gets the main and middle category values the player returned and is loaded again.
        if (requestCode == PLAYER_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String url = Utils.changeCategoryParameter(mWebView.getUrl(),
                    data.getStringExtra(Constant.ExtraKey.MAIN_CATEGORY),
                    data.getStringExtra(Constant.ExtraKey.MIDDLE_CATEGORY));
            mWebView.loadUrl(url);
        } else if (requestCode == Constant.FileRequestCode.FILE_RESULT) {
            // A cancel, missing data or a result with no URI all reach the page as null; one
            // picked URI becomes a one-element array.
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            sendFileResult(picked == null ? null : new Uri[]{picked});
        }
    }
}
