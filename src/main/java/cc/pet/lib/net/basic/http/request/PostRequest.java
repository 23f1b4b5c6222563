/*
 * Posts the body through ApiService.postBody and parses the reply with the base class's
 * norTransformer.
 */
package cc.pet.lib.net.basic.http.request;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>描述：Post 请求，请求体为 JSON，或 setBody 给的（如 multipart 表单）</p>
 */
public class PostRequest extends BaseHttpRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Defaults to an empty JSON object, so a request without setJson or setBody still sends valid
     * JSON.
     */
    private RequestBody body = RequestBody.create(JSON, "{}");

    public PostRequest(String suffixUrl) {
        super(suffixUrl);
    }

    /**
     * Wraps the string with the UTF-8 JSON media type; like setBody, it replaces any earlier body.
     */
    public PostRequest setJson(String json) {
        return setBody(RequestBody.create(JSON, json));
    }

    public PostRequest setBody(RequestBody body) {
        this.body = body;
        return this;
    }

    @Override
    protected <T> Observable<T> execute(Type type) {
        return apiService.postBody(suffixUrl, body).compose(this.<T>norTransformer(type));
    }
}
