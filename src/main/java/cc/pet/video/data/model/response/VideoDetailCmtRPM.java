/*
 * Holds one record's values read-only. String getters return "" for nulls. applytime is a raw long
 * and applytime_label a separate String; nothing here derives one from the other or keeps them in
 * step.
 */
package cc.pet.video.data.model.response;

public class VideoDetailCmtRPM {

    private String applytxt;
    private long applytime;
    private String applytime_label;
    private String uid;
    private String nickname;
    private String headimgurl;

    public String getApplytxt() {
        return applytxt == null ? "" : applytxt;
    }

    /**
     * Returns 0 when unset; callers showing a time should check for this.
     */
    public long getApplytime() {
        return applytime;
    }

    public String getApplytime_label() {
        return applytime_label == null ? "" : applytime_label;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }
}
