/*
 * Generic endpoints that take the full relative path through @Url and return the raw ResponseBody
 * as an Observable, leaving envelope parsing to the request classes. PATCH and PUT send their map
 * as URL-encoded form fields.
 */
package cc.pet.lib.net.basic.http.api;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * <p>描述：通用的 Retrofit 接口，地址相对于 ViseHttp.init 的 baseUrl</p>
 */
public interface ApiService {

    @POST
    Observable<ResponseBody> postBody(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @PATCH
    Observable<ResponseBody> patch(@Url String url, @FieldMap Map<String, String> maps);

    @FormUrlEncoded
    @PUT
    Observable<ResponseBody> put(@Url String url, @FieldMap Map<String, String> maps);
}
