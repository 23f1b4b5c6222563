/*
 * Adds four settings as strings, notice, autoplay, play4g and down4g, to the UidTSignRQM fields;
 * the constructor passes them through without converting or checking them.
 */
package cc.pet.video.data.model.request;

public class SaveSettingsRQM extends UidTSignRQM {
    public String notice;
    public String autoplay;
    public String play4g;
    public String down4g;

    public SaveSettingsRQM(String uid, String notice, String autoplay, String play4g, String down4g) {
        super(uid);
        this.notice = notice;
        this.autoplay = autoplay;
        this.play4g = play4g;
        this.down4g = down4g;
    }
}
