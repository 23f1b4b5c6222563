/*
 * Issues a PUT call through the shared api service, using the suffix URL and params, and converts
 * the response to the caller's type with norTransformer. The callback form registers its
 * subscriber under the tag when one is set. It then subscribes either the cache-wrapped stream or
 * the plain one, depending on isLocalCache.
 */
package cc.pet.lib.net.basic.http.request;

import cc.pet.lib.net.basic.http.ViseHttp;
import cc.pet.lib.net.basic.http.callback.ACallback;
import cc.pet.lib.net.basic.http.core.ApiManager;
import cc.pet.lib.net.basic.http.mode.CacheResult;
import cc.pet.lib.net.basic.http.subscriber.ApiCallbackSubscriber;

import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * <p>描述：Put请求</p>
 */
public class PutRequest extends BaseHttpRequest<PutRequest> {

    public PutRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    protected <T> Observable<T> execute(Type type) {
        return apiService.put(suffixUrl,params).compose(this.<T>norTransformer(type));
    }

    @Override
    protected <T> Observable<CacheResult<T>> cacheExecute(Type type) {
        // Reuses the plain network stream and layers the ApiCache transformer over it, so the
        // cache behaviour follows cacheMode and each item arrives wrapped in a CacheResult.
        return execute(type)
                .compose(ViseHttp.getApiCache().<T>transformer(cacheMode, type));
    }

    @Override
    protected <T> void execute(ACallback<T> callback) {
        ApiCallbackSubscriber subscriber = new ApiCallbackSubscriber(callback);
        if (tag != null) {
            ApiManager.get().add(tag, subscriber);
        }
        if(isLocalCache){
            // The cached path resolves the type through getSubType and the plain path through
            // getType; both feed the same subscriber.
            cacheExecute(getSubType(callback))
                    .subscribe(subscriber);
        }else{
            execute(getType(callback))
                    .subscribe(subscriber);
        }
    }

}
