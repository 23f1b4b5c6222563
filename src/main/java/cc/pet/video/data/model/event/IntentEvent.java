package cc.pet.video.data.model.event;

/**
 * 页面跳转事件. For eventId "OrderList", type "0" opens the pay page at url and type "1" the
 * details of the order whose JSON is in url.
 */
public class IntentEvent {
    private String eventId;
    private String type;
    private String url;
    private String vid;

    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public void setVid(String vid) { this.vid = vid; }
}
