// A small replacement of AgentWeb's permission interceptor type. The replacement asks for no
// permissions, so it is never called.
package com.just.library;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
