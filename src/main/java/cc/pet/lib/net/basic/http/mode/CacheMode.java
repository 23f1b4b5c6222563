/*
 * Passed to ApiCache.transformer; BaseHttpRequest defaults to ONLY_REMOTE.
 */
package cc.pet.lib.net.basic.http.mode;

/**
 * <p>描述：缓存模式；目前只有只走网络一种</p>
 */
public enum CacheMode {
    ONLY_REMOTE
}
