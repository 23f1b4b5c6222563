/*
 * One live replay entry. It extends BaseMultiItemIM so it can sit in a multi-type list, and it
 * implements Serializable so the whole object can be passed as a serialized value.
 */
package cc.pet.video.data.model.response;

import cc.pet.video.data.model.item.BaseMultiItemIM;

import java.io.Serializable;
import java.util.List;

/**
 * 直播回放. starttime is in seconds; vid lists the recorded segments in play order.
 */
public class LiveReplayRPM extends BaseMultiItemIM implements Serializable {
    private String id;
    private String uid;
    private String title;
    private String coverurl;
    private String headimgurl;
    private String nickname;
    /**
     * Seconds, so multiply by 1000 for millisecond APIs such as java.util.Date: 1600000000 becomes
     * 1600000000000.
     */
    private long starttime;
    private int viewcnt;
    /**
     * Declared only as List, so serializing this object works only if the concrete list behind it
     * is itself serializable.
     */
    private List<String> vid;

    public String getId() { return id; }
    public String getUid() { return uid; }
    public String getTitle() { return title; }
    public String getCoverurl() { return coverurl; }
    public String getHeadimgurl() { return headimgurl; }
    public String getNickname() { return nickname; }
    public long getStarttime() { return starttime; }
    public int getViewcnt() { return viewcnt; }
    public List<String> getVid() { return vid; }
}
