/*
 * One read-only search hit. cid and vid identify the item, title and coverurl draw its row, and
 * createtime gives when it was made.
 */
package cc.pet.video.data.model.response;

/**
 * 搜索结果. createtime in ms; type "1" is video.
 */
public class SearchVideoRPM {
    private String cid;
    private String vid;
    private String type;
    private String title;
    private String coverurl;
    private long createtime;

    public String getCid() { return cid; }
    public String getVid() { return vid; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getCoverurl() { return coverurl; }
    public long getCreatetime() { return createtime; }
}
