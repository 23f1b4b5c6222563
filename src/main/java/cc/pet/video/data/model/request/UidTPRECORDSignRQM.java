/*
 * Adds an int cash_status to UidTPSignRQM.
 */
package cc.pet.video.data.model.request;

public class UidTPRECORDSignRQM extends UidTPSignRQM {
    public int cash_status;

    /**
     * cash_status is left at the int default 0 by this overload.
     */
    public UidTPRECORDSignRQM(String uid, int p) {
        super(uid, p);
    }

    public UidTPRECORDSignRQM(String uid, int p, int cash_status) {
        super(uid, p);
        this.cash_status = cash_status;
    }
}
