/*
 * Withdrawal request: amount, card_no and name travel as strings, added to the uid passed to
 * UidTSignRQM's constructor.
 */
package cc.pet.video.data.model.request;

/**
 * Description: 提现
 */
public class WithDrawRQM extends UidTSignRQM {
    public String amount;
    public String card_no;
    public String name;

    public WithDrawRQM(String uid, String amount, String card_no, String name) {
        super(uid);
        this.amount = amount;
        this.card_no = card_no;
        this.name = name;
    }
}
