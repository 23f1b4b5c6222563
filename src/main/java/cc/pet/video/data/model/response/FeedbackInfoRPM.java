/*
 * Holds a name, phone and email with no setters; each getter returns an empty string when its
 * field is null.
 */
package cc.pet.video.data.model.response;

public class FeedbackInfoRPM {


    /**
     * username :
     * phone :
     * email :
     */

    private String username;
    private String phone;
    private String email;

    public String getUsername() {
        return username==null?"":username;
    }

    public String getPhone() {
        return phone==null?"":phone;
    }

    public String getEmail() {
        return email==null?"":email;
    }

}
