package cc.pet.video.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pet.lib.net.basic.GsonUtil;
import cc.pet.lib.tools.RxLogTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;

import com.google.gson.Gson;
import com.just.library.AgentWeb;
import com.just.library.AgentWebSettings;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.DefaultWebClient;
import com.just.library.DownLoadResultListener;
import com.just.library.PermissionInterceptor;
import com.just.library.WebDefaultSettingsManager;

public class WebViewIniter {
    /**
     * The first URL loaded; onPageStarted compares every later load against it.
     */
    private String url;
    private WebView webView;
    private AgentWeb mAgentWeb;
    private TextView toolbarTitle;
    private ImageButton close;
    /**
     * DefaultCallBack shortens this in place when it is longer than 10 characters.
     */
    private String title;
    private BaseFragment fragment;
    private String colorParseStr;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;
    private PermissionInterceptor mPermissionInterceptor;
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback;
    private DownLoadResultListener mDownLoadResultListener;
    private AgentWebSettings webSettings;

    public WebViewIniter(String title, String url, TextView toolbarTitle, BaseFragment fragment) {
        this.title = title;
        this.url = url;
        this.toolbarTitle = toolbarTitle;
        this.fragment = fragment;
    }

    public WebViewIniter setWebSettings(AgentWebSettings webSettings) {
        this.webSettings = webSettings;
        return this;
    }

    public AgentWebSettings getSettings() {
        return webSettings;
    }

    public AgentWeb getAgentWeb() {
        return mAgentWeb;
    }

    public WebViewIniter setAgentWeb(AgentWeb mAgentWeb) {
        this.mAgentWeb = mAgentWeb;
        return this;
    }

    public WebViewIniter setColorParseStr(String colorParseStr) {
        this.colorParseStr = colorParseStr;
        return this;
    }

    public WebViewIniter setWebViewClient(WebViewClient mWebViewClient) {
        this.mWebViewClient = mWebViewClient;
        return this;
    }

    public WebViewIniter setWebChromeClient(WebChromeClient mWebChromeClient) {
        this.mWebChromeClient = mWebChromeClient;
        return this;
    }

    public WebViewIniter setCallback(ChromeClientCallbackManager.ReceivedTitleCallback mCallback) {
        this.mCallback = mCallback;
        return this;
    }

    public WebViewIniter setPermissionInterceptor(PermissionInterceptor mPermissionInterceptor) {
        this.mPermissionInterceptor = mPermissionInterceptor;
        return this;
    }


    public WebViewIniter setDownLoadResultListener(DownLoadResultListener mDownLoadResultListener) {
        this.mDownLoadResultListener = mDownLoadResultListener;
        return this;
    }

    public WebViewIniter setWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    public WebViewIniter setButtonClose(ImageButton close) {
        this.close = close;
        return this;
    }

    /**
     * getFmView() must return a ViewGroup, because the WebView is added to it and fills both
     * dimensions (-1 is MATCH_PARENT). When colorParseStr is not set, the progress indicator uses
     * a fixed default colour, with a height of 2.
     */
    public void init() {
        mAgentWeb = AgentWeb
                .with(fragment)
                .setAgentWebParent((ViewGroup) fragment.getFmView(), new LinearLayout.LayoutParams(-1, -1))
                .setIndicatorColorWithHeight(Color.parseColor(colorParseStr != null ? colorParseStr : "#30ff4a00"), 2)
                .setAgentWebWebSettings(webSettings == null ? WebDefaultSettingsManager.getInstance() : webSettings)
                .setWebViewClient(mWebViewClient == null ? new DefaultWebViewClient() : mWebViewClient)
                .setWebChromeClient(mWebChromeClient == null ? new DefaultWebChromeClient() : mWebChromeClient)
                .setPermissionInterceptor(mPermissionInterceptor == null ? new DefaultWebViewPermissionInterceptor() : mPermissionInterceptor)
                .setReceivedTitleCallback(mCallback == null ? new DefaultCallBack() : mCallback)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .addDownLoadResultListener(mDownLoadResultListener == null ? new DefaultDownLoadResultListener() : mDownLoadResultListener)
                .openParallelDownload()
                .setNotifyIcon(R.mipmap.download)
                .setOpenOtherAppWays(DefaultWebClient.OpenOtherAppWays.DERECT)
                .interceptUnkownScheme()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * Only called after close has been checked for null.
     */
    private void pageNavigator(int visibility) {
        close.setVisibility(visibility);
    }

    /**
     * Copies the text as a plain-text clip with no label, replacing the current clipboard content.
     */
    public void toCopy(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
    }

    public void openBrowser(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl) || targetUrl.startsWith("file://")) {
            RxToast.normal(targetUrl + " 该链接无法使用浏览器打开。");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(targetUrl));
        fragment.startActivity(intent);
    }

    public void startintent(boolean isOrderDetail) {
    }

    private class DefaultWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based callback delegates to the string overload so both callback paths
            // share one routing rule.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            RxLogTool.i("view:" + new Gson().toJson(view.getHitTestResult()));
            RxLogTool.i("mWebViewClient shouldOverrideUrlLoading:" + url);
            // startintent runs on every navigation before routing: with true for URLs containing
            // vod_video_order_detail, and with false for all others.
            if (url.contains("vod_video_order_detail")) {
                startintent(true);
            } else {
                startintent(false);
            }
            // Ordinary links return false, so the WebView loads them itself.
            if (!(url.startsWith("intent://") || url.contains("platformapi/startApp"))) {
                return false;
            }
            // 交给外部应用打开
            try {
                // A startApp URL is opened through ACTION_VIEW on the URL exactly as given.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (url.startsWith("intent://")) {
                    // An intent: link carries its own intent; it may open only a browsable activity.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                }
                // NEW_TASK lets the start succeed even when the WebView's context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                //do nothing
            }
            // Returns true even when no app took the link or the URI failed to parse, so the
            // WebView never tries to load these schemes itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            RxLogTool.i("url:" + url + " onPageStarted " + " target:" + url);
            if (close != null) {
                // Uses the outer url field, because the parameter shadows it. On the starting page
                // the close button is hidden, and on any other page it is shown.
                if (TextUtils.equals(WebViewIniter.this.url, url)) {
                    pageNavigator(View.GONE);
                } else {
                    pageNavigator(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            RxLogTool.i("onReceivedHttpError:3" + "  request:" + GsonUtil.gson().toJson(request) + "  normalResponse:" + GsonUtil.gson().toJson(errorResponse));
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            RxLogTool.i("onReceivedError:" + errorCode + "  description:" + description + "  normalResponse:" + failingUrl);
        }
    }


    private class DefaultWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }


    private class DefaultWebViewPermissionInterceptor implements PermissionInterceptor {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {

            RxLogTool.i("url:" + url + "  permission:" + permissions + " action:" + action);
            // Logs each permission request and returns false for every one.
            return false;
        }
    }

    private class DefaultCallBack implements ChromeClientCallbackManager.ReceivedTitleCallback {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Uses the title given to the constructor and ignores the page's title. Nothing
            // happens when there is no toolbar view or the title is empty.
            if (toolbarTitle != null && !TextUtils.isEmpty(WebViewIniter.this.title)) {
                if (WebViewIniter.this.title.length() > 10) {
                    // A 14-character title becomes its first 10 characters plus "...", 13
                    // characters in all. The result is stored back, and later calls cut it to the
                    // same text.
                    WebViewIniter.this.title = WebViewIniter.this.title.substring(0, 10).concat("...");
                }
                toolbarTitle.setText(WebViewIniter.this.title);
            }
        }
    }

    /**
     * Download results are ignored unless a listener is set through setDownLoadResultListener.
     */
    public class DefaultDownLoadResultListener implements DownLoadResultListener {
        @Override
        public void success(String path) {

        }

        @Override
        public void error(String path, String url, String resUrl, Throwable throwable) {

        }
    }
}
