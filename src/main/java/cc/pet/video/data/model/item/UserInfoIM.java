/*
 * User profile row holding avatar url, name, follow count, signature and a follow flag; string
 * getters map null to an empty string and setters chain.
 */
package cc.pet.video.data.model.item;

/**
 * 用户信息
 */
public class UserInfoIM extends BaseMultiItemIM {
    private String hdiUrl;
    private String username;
    private String followNum;
    private String userSign;
    /**
     * Raw int flag, 0 by default; setFollowed stores any value without checking.
     */
    private int followed;

    public UserInfoIM(int itemType) {
        super(itemType);
    }

    public String getHdiUrl() {
        return hdiUrl == null ? "" : hdiUrl;
    }

    public UserInfoIM setHdiUrl(String hdiUrl) {
        this.hdiUrl = hdiUrl;
        return this;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public UserInfoIM setUsername(String username) {
        this.username = username;
        return this;
    }

    /**
     * True only for exactly 1; for example 0, 2 or -1 all read as not followed.
     */
    public boolean isFollowed() {
        return followed == 1;
    }

    public UserInfoIM setFollowed(int followed) {
        this.followed = followed;
        return this;
    }

    public String getFollowNum() {
        return followNum == null ? "" : followNum;
    }

    public UserInfoIM setFollowNum(String followNum) {
        this.followNum = followNum;
        return this;
    }

    public String getUserSign() {
        return userSign == null ? "" : userSign;
    }

    public UserInfoIM setUserSign(String userSign) {
        this.userSign = userSign;
        return this;
    }


}
