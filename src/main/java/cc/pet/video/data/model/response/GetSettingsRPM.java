/*
 * Holds four setting values as Strings with no setters. Each getter returns an empty string for
 * null, so an unset setting and one sent as empty text look the same to callers.
 */
package cc.pet.video.data.model.response;

public class GetSettingsRPM {


    /**
     * notice :
     * autoplay :
     * play4g :
     * down4g :
     */

    private String notice;
    private String autoplay;
    private String play4g;
    private String down4g;

    public String getNotice() {
        return notice==null?"":notice;
    }


    public String getAutoplay() {
        return autoplay==null?"":autoplay;
    }


    public String getPlay4g() {
        return play4g==null?"":play4g;
    }


    public String getDown4g() {
        return down4g==null?"":down4g;
    }

}
