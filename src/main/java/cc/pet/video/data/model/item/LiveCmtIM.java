package cc.pet.video.data.model.item;

/**
 * 直播间消息, also the MQTT payload. status is come, msg, like, unLike or leave; isLiver "1" is
 * the streamer. A notice carries its title in nickName.
 */
public class LiveCmtIM {
    private String status;
    private String content;
    private String nickName;
    private String isLiver;
    private boolean notice;

    public LiveCmtIM(String status, String content, String nickName, String isLiver) {
        this.status = status;
        this.content = content;
        this.nickName = nickName;
        this.isLiver = isLiver;
    }

    public LiveCmtIM(String status, String content, String nickName, boolean notice) {
        this.status = status;
        this.content = content;
        this.nickName = nickName;
        this.notice = notice;
    }

    public String getStatus() { return status; }
    public String getContent() { return content; }
    public String getNickName() { return nickName; }
    public String getIsLiver() { return isLiver; }
    public boolean isNotice() { return notice; }
}
