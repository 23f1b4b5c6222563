// A small replacement of AgentWeb's download result listener type. The replacement downloads nothing
// (nothing leaves the machine), so it is never called.
package com.just.library;

public interface DownLoadResultListener {
    void success(String path);

    void error(String path, String url, String cause, Throwable throwable);
}
