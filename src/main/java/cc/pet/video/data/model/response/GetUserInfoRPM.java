/*
 * Holds a user's profile fields read-only, with the same nine names as BasicInfoRPM, and every
 * getter returns an empty string in place of null.
 */
package cc.pet.video.data.model.response;

public class GetUserInfoRPM {


    /**
     * uid :
     * nickname :
     * sex :
     * birthtime :
     * signature :
     * headimgurl :
     * jobtype :
     * sex_label :
     * jobtype_label :
     */

    private String uid;
    private String nickname;
    private String sex;
    /**
     * Stored as a String, unlike the long birthtime in BasicInfoRPM, so the same input read into
     * this class yields text, and an unset value gives "" instead of 0.
     */
    private String birthtime;
    private String signature;
    private String headimgurl;
    private String jobtype;
    private String sex_label;
    private String jobtype_label;

    public String getUid() {
        return uid==null?"":uid;
    }


    public String getNickname() {
        return nickname==null?"":nickname;
    }


    public String getSex() {
        return sex==null?"":sex;
    }


    public String getBirthtime() {
        return birthtime==null?"":birthtime;
    }


    public String getSignature() {
        return signature==null?"":signature;
    }


    public String getHeadimgurl() {
        return headimgurl==null?"":headimgurl;
    }


    public String getJobtype() {
        return jobtype==null?"":jobtype;
    }


    public String getSex_label() {
        return sex_label==null?"":sex_label;
    }


    public String getJobtype_label() {
        return jobtype_label==null?"":jobtype_label;
    }

}
