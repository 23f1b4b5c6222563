// A small replacement of AgentWeb's web settings type: settings applied to the WebView it creates.
package com.just.library;

import android.webkit.WebView;

public interface AgentWebSettings {
    void apply(WebView webView);
}
