/*
 * Base class for requests. A subclass builds the raw call in execute(Type). norTransformer moves
 * that call to the IO thread, parses the envelope there and returns to the main thread.
 * execute(ACallback) works out the callback's data type by reflection and subscribes an
 * ApiCallbackSubscriber. With isLocalCache set, the data type is unwrapped from CacheResult and
 * the stream passes through ApiCache.
 */
package cc.pet.lib.net.basic.http.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import cc.pet.lib.net.basic.GsonUtil;
import cc.pet.lib.net.basic.http.ViseHttp;
import cc.pet.lib.net.basic.http.api.ApiService;
import cc.pet.lib.net.basic.http.callback.ACallback;
import cc.pet.lib.net.basic.http.core.ApiManager;
import cc.pet.lib.net.basic.http.exception.ApiException;
import cc.pet.lib.net.basic.http.mode.CacheMode;
import cc.pet.lib.net.basic.http.mode.CacheResult;
import cc.pet.lib.net.basic.http.subscriber.ApiCallbackSubscriber;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * <p>描述：请求基类。应答是信封 {"code":200,"msg":"...","data":...}：code 为 200 时把 data
 * 解析成回调的类型，否则以 code 和 msg 失败。请求在 IO 线程执行，回调在主线程。</p>
 */
public abstract class BaseHttpRequest<R extends BaseHttpRequest> {
    /**
     * Read once at construction, so ViseHttp.init must run before any request is created.
     */
    protected final ApiService apiService = ViseHttp.getApiService();
    protected final String suffixUrl;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    protected boolean isLocalCache;
    protected CacheMode cacheMode = CacheMode.ONLY_REMOTE;

    public BaseHttpRequest(String suffixUrl) {
        // A leading slash is dropped, so "/user/info" becomes "user/info" and Retrofit resolves it
        // under the baseUrl's path instead of from the host root.
        this.suffixUrl = suffixUrl.startsWith("/") ? suffixUrl.substring(1) : suffixUrl;
    }

    /**
     * 发出请求，结果交给 callback
     */
    public <T> void request(ACallback<T> callback) {
        execute(callback);
    }

    protected abstract <T> Observable<T> execute(Type type);

    protected <T> Observable<CacheResult<T>> cacheExecute(Type type) {
        return execute(type).compose(ViseHttp.getApiCache().<T>transformer(cacheMode, type));
    }

    protected <T> void execute(ACallback<T> callback) {
        ApiCallbackSubscriber subscriber = new ApiCallbackSubscriber(callback);
        // The observer is registered under its tag before subscribing, so ApiManager knows it
        // before any result arrives.
        if (tag != null) {
            ApiManager.get().add(tag, subscriber);
        }
        if (isLocalCache) {
            cacheExecute(getSubType(callback)).subscribe(subscriber);
        } else {
            execute(getType(callback)).subscribe(subscriber);
        }
    }

    protected <T> ObservableTransformer<ResponseBody, T> norTransformer(Type type) {
        // The network call and the parsing run on the IO thread; only the callback runs on the
        // main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .map(body -> this.<T>parse(body, type))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private <T> T parse(ResponseBody body, Type type) throws Exception {
        JsonObject envelope;
        try {
            envelope = JsonParser.parseString(body.string()).getAsJsonObject();
        } finally {
            // The body is closed even when reading or parsing it throws.
            body.close();
        }
        // A missing code field throws NullPointerException here, which ApiCallbackSubscriber
        // reports as -1.
        int code = envelope.get("code").getAsInt();
        if (code != 200) {
            JsonElement msg = envelope.get("msg");
            // A missing or JSON-null msg becomes an empty message.
            throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        JsonElement data = envelope.get("data");
        // Absent or null data is parsed from an empty object, so a bean type yields an instance
        // with default fields rather than null.
        return GsonUtil.gson().fromJson(data == null || data.isJsonNull() ? new JsonObject() : data, type);
    }

    /**
     * 回调的数据类型：沿回调的类层次找到第一个给出具体类型实参的父类
     */
    protected <T> Type getType(ACallback<T> callback) {
        // Walks up the class chain but stops before ACallback itself. For new ACallback<User>(){}
        // the anonymous class's superclass gives User. A type variable such as T in a generic
        // subclass is skipped and the search moves upward, ending in Object.class if nothing
        // concrete is found.
        for (Class<?> c = callback.getClass(); c != ACallback.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // Both plain classes and parameterized types such as List<User> qualify.
                if (arg instanceof Class || arg instanceof ParameterizedType) return arg;
            }
        }
        return Object.class;
    }

    /**
     * 回调类型为 CacheResult&lt;X&gt; 时返回 X，否则同 getType
     */
    protected <T> Type getSubType(ACallback<T> callback) {
        Type type = getType(callback);
        // A callback typed CacheResult<User> yields User, which is what the network call must
        // parse before ApiCache wraps it.
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == CacheResult.class) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return type;
    }
}
