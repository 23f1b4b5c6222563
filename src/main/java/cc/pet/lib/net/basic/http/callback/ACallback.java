package cc.pet.lib.net.basic.http.callback;

/**
 * <p>描述：请求回调，T 为应答信封里 data 的类型（由子类的泛型参数得到）。
 * 成功调 onSuccess，失败调 onFail，之后都调 onFinally。</p>
 */
public abstract class ACallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);

    public void onFinally() {
    }
}
