// A small replacement of AgentWeb: a real android.webkit.WebView added to the given parent, with the
// given settings, WebViewClient and WebChromeClient, page titles reported to the title callback, and
// a life cycle the fragment forwards. It draws no progress line, asks for no permissions and
// downloads nothing (nothing leaves the machine), so those options are accepted and change nothing.
package com.just.library;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView webView;
    private final ViewGroup parent;

    public enum SecurityType { strict }

    /**
     * The fragment argument is ignored in this stub, while AgentWeb's with() keeps the fragment
     * and its activity for the builder it returns.
     */
    public static Builder with(Fragment fragment) {
        return new Builder();
    }

    private AgentWeb(Builder builder) {
        parent = builder.parent;
        webView = new WebView(parent.getContext());
        builder.settings.apply(webView);
        webView.setWebViewClient(builder.webViewClient);
        WebChromeClient chrome = builder.chromeClient;
        ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = builder.titleCallback;
        // The caller's chrome client hears progress and titles; the title callback hears titles too.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                chrome.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                chrome.onReceivedTitle(view, title);
                if (titleCallback != null) titleCallback.onReceivedTitle(view, title);
            }
        });
        parent.addView(webView, builder.layoutParams);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            parent.removeView(webView);
            webView.destroy();
        }
    }

    public static class Builder {
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private AgentWebSettings settings = WebDefaultSettingsManager.getInstance();
        private WebViewClient webViewClient = new WebViewClient();
        private WebChromeClient chromeClient = new WebChromeClient();
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder setAgentWebWebSettings(AgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public Builder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            titleCallback = callback;
            return this;
        }

        public Builder setIndicatorColorWithHeight(int color, int heightDp) {
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor interceptor) {
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder addDownLoadResultListener(DownLoadResultListener listener) {
            return this;
        }

        public Builder openParallelDownload() {
            return this;
        }

        public Builder setNotifyIcon(int drawableRes) {
            return this;
        }

        public Builder setOpenOtherAppWays(DefaultWebClient.OpenOtherAppWays ways) {
            return this;
        }

        /**
         * An empty body in this stub, so URLs with unknown schemes are left to the WebViewClient;
         * in AgentWeb this option makes its default web client intercept links whose scheme no
         * installed app handles.
         */
        public Builder interceptUnkownScheme() {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
