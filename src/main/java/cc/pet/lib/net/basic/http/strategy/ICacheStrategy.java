package cc.pet.lib.net.basic.http.strategy;

import cc.pet.lib.net.basic.http.core.ApiCache;
import cc.pet.lib.net.basic.http.mode.CacheResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * <p>描述：Api缓存策略</p>
 */
public interface ICacheStrategy<T> {

    <T> Observable<CacheResult<T>> execute(ApiCache apiCache, String key, Observable<T> source, Type type);
}
