/*
 * Carries the envelope's code so that ApiCallbackSubscriber can pass it, together with msg, to
 * onFail.
 */
package cc.pet.lib.net.basic.http.exception;

/**
 * <p>描述：服务器在应答信封里拒绝了请求（code 不是 200）</p>
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
