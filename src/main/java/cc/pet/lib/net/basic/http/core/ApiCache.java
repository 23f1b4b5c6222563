/*
 * Wraps each upstream network item in a CacheResult marked isCache false; the cast to T is
 * unchecked, so items must already have the expected type.
 */
package cc.pet.lib.net.basic.http.core;

import java.lang.reflect.Type;

import cc.pet.lib.net.basic.http.mode.CacheMode;
import cc.pet.lib.net.basic.http.mode.CacheResult;
import io.reactivex.ObservableTransformer;

/**
 * <p>描述：按缓存模式包装网络结果。ONLY_REMOTE 时每个网络结果标为非缓存。</p>
 */
public class ApiCache {

    @SuppressWarnings("unchecked")
    public <T> ObservableTransformer<Object, CacheResult<T>> transformer(CacheMode cacheMode, Type type) {
        return upstream -> upstream.map(data -> new CacheResult<>(false, (T) data));
    }
}
