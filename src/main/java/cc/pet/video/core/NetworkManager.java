/*
 * Builds POST requests whose body is serialized with the shared Gson. A body of type SignRQM is
 * signed first, so the sign field sent is computed from the other fields.
 */
package cc.pet.video.core;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import cc.pet.lib.net.basic.GsonUtil;
import cc.pet.lib.net.basic.http.request.PostRequest;
import cc.pet.video.core.helper.ReqParamHelper;
import cc.pet.video.data.model.request.SignRQM;

/**
 * 请求服务器：请求体以 JSON POST 到设置里的服务器地址（CustomApplication 初始化），SignRQM 先签名
 */
public class NetworkManager {
    private final Context mContext;

    public NetworkManager(Context context) {
        mContext = context;
    }

    public <X> PostRequest requestJsonServer(String suffixUrl, Object body) {
        // The sign is set before serializing, so it goes out in the JSON but is not part of its
        // own input.
        if (body instanceof SignRQM) {
            ((SignRQM) body).setSign(getSign(body));
        }
        return new PostRequest(suffixUrl).setJson(GsonUtil.gson().toJson(body));
    }

    /**
     * 除 sign 外的字段按名字排序，拼成 name=value&amp;…，取 MD5（小写十六进制）
     */
    public String getSign(Object body) {
        JsonObject json = GsonUtil.gson().toJsonTree(body).getAsJsonObject();
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            // Null fields are skipped. Example: {b:2, a:"x", c:null, sign:"old"} becomes "a=x&b=2"
            // before hashing. Nested objects and arrays use their JSON text as the value.
            if (e.getKey().equals("sign") || e.getValue().isJsonNull()) continue;
            sorted.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        return ReqParamHelper.md5(text.toString());
    }
}
