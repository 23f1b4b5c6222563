package cc.pet.video.data.model.response;

/**
 * 提现记录. created_at is a ms number as text; cash_status "0" is in progress.
 */
public class UserRecordRPM {
    private String amount;
    private String created_at;
    private String cash_status;

    public String getAmount() { return amount; }
    public String getCreated_at() { return created_at; }
    public String getCash_status() { return cash_status; }
}
