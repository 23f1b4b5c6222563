/*
 * Holds one account's uid, avatar url, nickname and signature, all set only through the
 * constructor; every getter turns null into an empty string, so views can bind the values without
 * null checks.
 */
package cc.pet.video.data.model.item;

public class AccountMultiIM {
    private String uid;
    private String headimgurl;
    private String nickname;
    private String signature;

    public AccountMultiIM(String uid, String headimgurl, String nickname, String signature) {
        this.uid = uid;
        this.headimgurl = headimgurl;
        this.nickname = nickname;
        this.signature = signature;
    }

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
}
