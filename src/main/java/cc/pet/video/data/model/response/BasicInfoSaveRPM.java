/*
 * Carries six profile fields as read-only values with no setters, and each getter returns an empty
 * string in place of null.
 */
package cc.pet.video.data.model.response;

public class BasicInfoSaveRPM {

    /**
     * nickname :
     * sex :
     * birthtime :
     * signature :
     * headimgurl :
     * jobtype :
     */

    private String nickname;
    private String sex;
    /**
     * Stored as a String here, unlike the long in BasicInfoRPM, so getBirthtime yields "" rather
     * than 0 when nothing was set.
     */
    private String birthtime;
    private String signature;
    private String headimgurl;
    private String jobtype;


    public String getNickname() {
        return nickname == null ? "" : nickname;
    }


    public String getSex() {
        return sex == null ? "" : sex;
    }


    public String getBirthtime() {
        return birthtime == null ? "" : birthtime;
    }


    public String getSignature() {
        return signature == null ? "" : signature;
    }


    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }


    public String getJobtype() {
        return jobtype == null ? "" : jobtype;
    }

}
