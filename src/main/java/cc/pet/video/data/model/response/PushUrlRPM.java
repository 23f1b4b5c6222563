/*
 * Holds one record's six String values. Getters replace null with "", and setters return this so
 * calls can be chained, for example new PushUrlRPM().setId("1").setTitle("t").
 */
package cc.pet.video.data.model.response;

public class PushUrlRPM {

    /**
     * These fields are public, so code that reads them directly skips the getters and can still
     * see null.
     */
    public String liveurl;
    public String id;
    public String title;
    public String content;
    public String nickname;
    public String headimgurl;

    public String getLiveurl() {
        return liveurl == null ? "" : liveurl;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }

    /**
     * Each setter returns the same instance rather than a copy, so a chain of calls builds up a
     * single object.
     */
    public PushUrlRPM setLiveurl(String liveurl) {
        this.liveurl = liveurl;
        return this;
    }

    public PushUrlRPM setId(String id) {
        this.id = id;
        return this;
    }

    public PushUrlRPM setTitle(String title) {
        this.title = title;
        return this;
    }

    public PushUrlRPM setContent(String content) {
        this.content = content;
        return this;
    }

    public PushUrlRPM setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public PushUrlRPM setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
        return this;
    }
}
