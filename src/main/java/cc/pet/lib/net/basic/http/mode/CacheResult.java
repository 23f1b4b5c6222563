/*
 * Immutable pair of a value and a flag telling whether it came from cache rather than the network.
 */
package cc.pet.lib.net.basic.http.mode;

/**
 * <p>描述：带来源标记的结果</p>
 */
public class CacheResult<T> {
    public final boolean isCache;
    public final T cacheData;

    public CacheResult(boolean isCache, T cacheData) {
        this.isCache = isCache;
        this.cacheData = cacheData;
    }
}
