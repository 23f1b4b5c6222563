/*
 * Adapts an RxJava stream to ACallback: each item goes to onSuccess, and onFinally follows either
 * completion or an error.
 */
package cc.pet.lib.net.basic.http.subscriber;

import cc.pet.lib.net.basic.http.callback.ACallback;
import cc.pet.lib.net.basic.http.exception.ApiException;
import io.reactivex.observers.DisposableObserver;

/**
 * <p>描述：把请求结果交给 ACallback；拒绝带服务器的 code 和 msg，网络等其他错误为 -1</p>
 */
public class ApiCallbackSubscriber<T> extends DisposableObserver<T> {
    private final ACallback<T> callback;

    public ApiCallbackSubscriber(ACallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Only ApiException keeps the server's code and message. Any other failure, including
        // parse errors, becomes -1 with a fixed message.
        if (e instanceof ApiException) callback.onFail(((ApiException) e).getCode(), e.getMessage());
        else callback.onFail(-1, "网络请求失败");
        callback.onFinally();
    }

    @Override
    public void onComplete() {
        callback.onFinally();
    }
}
