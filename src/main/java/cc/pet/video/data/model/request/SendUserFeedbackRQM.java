/*
 * Adds realname, phone and memo strings to the uid, version and timestamp from UidTSignRQM, all
 * copied unchanged.
 */
package cc.pet.video.data.model.request;

public class SendUserFeedbackRQM extends UidTSignRQM {
    public String realname;
    public String phone;
    public String memo;

    public SendUserFeedbackRQM(String uid, String realname, String phone, String memo) {
        super(uid);
        this.realname = realname;
        this.phone = phone;
        this.memo = memo;
    }

}
