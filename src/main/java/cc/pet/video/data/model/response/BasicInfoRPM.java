/*
 * Holds a user's profile fields as read-only values. The class has no setters or constructor, so
 * its private fields can be filled only by reflection. Every String getter turns a missing value
 * into an empty string.
 */
package cc.pet.video.data.model.response;

public class BasicInfoRPM {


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
     * Kept as a primitive long, so an absent value reads as 0 rather than null. For that reason
     * getBirthtime has no empty-string fallback like the String fields have.
     */
    private long birthtime;
    private String signature;
    private String headimgurl;
    private String jobtype;
    private String sex_label;
    private String jobtype_label;

    public String getUid() {
        return uid == null ? "" : uid;
    }


    public String getNickname() {
        return nickname == null ? "" : nickname;
    }


    public String getSex() {
        return sex == null ? "" : sex;
    }


    public long getBirthtime() {
        return birthtime;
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


    public String getSex_label() {
        return sex_label == null ? "" : sex_label;
    }


    public String getJobtype_label() {
        return jobtype_label == null ? "" : jobtype_label;
    }

}
