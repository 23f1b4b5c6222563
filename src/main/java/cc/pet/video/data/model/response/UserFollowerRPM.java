/*
 * Holds one record's values. String getters return "" for null fields.
 */
package cc.pet.video.data.model.response;

public class UserFollowerRPM {

    private String uid;
    private String headimgurl;
    private String nickname;
    private String signature;
    private int hasfollow;

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    /**
     * True only when hasfollow is exactly 1, so an unset field (0) reads as false.
     */
    public boolean isHasfollow() {
        return hasfollow == 1;
    }

    /**
     * Returns this for chaining; it takes the raw int, so passing 2 stores 2 but isHasfollow still
     * reports false.
     */
    public UserFollowerRPM setHasfollow(int hasfollow) {
        this.hasfollow = hasfollow;
        return this;
    }
}
