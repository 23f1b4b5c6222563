/*
 * Holds four String values read from capitalised fields, with each getter turning null into "".
 */
package cc.pet.video.data.model.response;

public class VideoCertRPM {

    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;

    public String getAccessKeySecret() {
        return AccessKeySecret == null ? "" : AccessKeySecret;
    }

    public String getAccessKeyId() {
        return AccessKeyId == null ? "" : AccessKeyId;
    }

    public String getSecurityToken() {
        return SecurityToken == null ? "" : SecurityToken;
    }

    /**
     * Expiration stays a String; nothing here parses it or checks it against the current time.
     */
    public String getExpiration() {
        return Expiration == null ? "" : Expiration;
    }
}
