/*
 * Adds a pay_status string to the uid, timestamp and p of UidTPSignRQM.
 */
package cc.pet.video.data.model.request;

public class OrderListRQM extends UidTPSignRQM {
    public String pay_status;
    public OrderListRQM(String uid, int p, String pay_status) {
        super(uid, p);
        this.pay_status = pay_status;
    }
}
