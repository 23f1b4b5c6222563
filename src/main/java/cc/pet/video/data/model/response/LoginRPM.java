/*
 * Holds a login result's uid, token and a nested SettingRPM. uid and token fall back to an empty
 * string, but getSetting returns null when setting is absent.
 */
package cc.pet.video.data.model.response;

public class LoginRPM {


    /**
     * uid :
     * token :
     * setting : {"notice":"","autoplay":"","play4g":"","down4g":""}
     */

    private String uid;
    private String token;
    private SettingRPM setting;

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public String getToken() {
        return token == null ? "" : token;
    }


    public SettingRPM getSetting() {
        return setting;
    }
}
