package cc.pet.video.data.model.request;

public class DelectAccountRQM extends UidTSignRQM {
    public String reason;
    public DelectAccountRQM(String uid, String followuid) {
        super(uid);
        // The second constructor argument, named followuid, is stored as reason.
        this.reason = followuid;
    }
}
