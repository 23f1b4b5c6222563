/*
 * Adds an mcode string to the uid, version and timestamp carried by UidTSignRQM.
 */
package cc.pet.video.data.model.request;

public class AutoLoginRQM extends UidTSignRQM {
    public String mcode;

    public AutoLoginRQM(String uid, String mcode) {
        super(uid);
        this.mcode = mcode;
    }
}
