/*
 * Holds one record's six String values read-only. Each getter turns a null field into "".
 */
package cc.pet.video.data.model.response;

import cc.pet.video.data.model.item.BaseMultiItemIM;

/**
 * It extends BaseMultiItemIM, so instances can be passed wherever that type is expected.
 */
public class UserDetailRPM extends BaseMultiItemIM {

    private String headimgurl;
    private String nickname;
    private String signature;
    private String fanscnt;
    private String followcnt;
    private String messagecnt;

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
     * fanscnt, followcnt and messagecnt are Strings, so a missing count reads as "" and must be
     * parsed before any arithmetic.
     */
    public String getFanscnt() {
        return fanscnt == null ? "" : fanscnt;
    }

    public String getFollowcnt() {
        return followcnt == null ? "" : followcnt;
    }

    public String getMessagecnt() {
        return messagecnt == null ? "" : messagecnt;
    }
}
