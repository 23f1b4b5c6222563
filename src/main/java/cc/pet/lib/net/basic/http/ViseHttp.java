/*
 * Builds the shared ApiService with Gson conversion and RxJava2 call adapting, and holds the
 * single ApiCache used by requests.
 */
package cc.pet.lib.net.basic.http;

import cc.pet.lib.net.basic.GsonUtil;
import cc.pet.lib.net.basic.http.api.ApiService;
import cc.pet.lib.net.basic.http.core.ApiCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>描述：网络库入口，使用请求前调用一次 init(服务器地址，以 / 结尾)</p>
 */
public class ViseHttp {
    private static final ApiCache apiCache = new ApiCache();
    private static ApiService apiService;

    /**
     * Each call replaces the service. BaseHttpRequest reads the service when it is constructed, so
     * requests built before init hold null and a later re-init doesn't affect existing requests.
     */
    public static void init(String baseUrl) {
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getApiService() {
        return apiService;
    }

    public static ApiCache getApiCache() {
        return apiCache;
    }
}
