package cc.pet.video.data.model.response;

/**
 * Turns integer flags into booleans: each getter is true only when its field equals 1. A value of
 * 0, 2 or -1 all read as false.
 */
public class SettingRPM {

    private int notice;
    private int autoplay;
    private int play4g;
    private int down4g;
    private int showlive;

    public boolean getNotice() {
        return notice == 1;
    }

    public boolean getAutoplay() {
        return autoplay == 1;
    }

    public boolean getPlay4g() {
        return play4g == 1;
    }

    public boolean getDown4g() {
        return down4g == 1;
    }

    /**
     * getIsShow reads the showlive field; the getter and field names differ.
     */
    public boolean getIsShow() {
        return showlive == 1;
    }
}
