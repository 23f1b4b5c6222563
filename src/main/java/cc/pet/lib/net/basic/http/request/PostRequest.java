package cc.pet.lib.net.basic.http.request;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>描述：Post 请求，请求体为 JSON</p>
 */
public class PostRequest extends BaseHttpRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private String json = "{}";

    public PostRequest(String suffixUrl) {
        super(suffixUrl);
    }

    public PostRequest setJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected <T> Observable<T> execute(Type type) {
        return apiService.postBody(suffixUrl, RequestBody.create(JSON, json)).compose(this.<T>norTransformer(type));
    }
}
