/*
 * One shared Gson instance, used by Retrofit's converter and by envelope data parsing.
 */
package cc.pet.lib.net.basic;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson gson() {
        return gson;
    }
}
