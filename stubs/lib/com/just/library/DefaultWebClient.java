// A small replacement of AgentWeb's web client options: how links to other apps open. The caller's
// own WebViewClient decides that here, so the option only names the choice.
package com.just.library;

public class DefaultWebClient {
    public enum OpenOtherAppWays { DERECT }
}
