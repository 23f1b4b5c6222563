/*
 * Holds one entry with ids, title, creation time, cover link, two int counters and an int type.
 * There are no setters; String getters return "" for null, and the ints read as 0 when unset.
 */
package cc.pet.video.data.model.response;

public class MainVideoHotBannerRPM {


    /**
     * vid :
     * cid :
     * title :
     * createtime :
     * coverurl :
     * playcnt :
     * commentcnt :
     * type : 1
     */

    private String vid;
    private String cid;
    private String title;
    private String createtime;
    private String coverurl;
    private int playcnt;
    private int commentcnt;
    /**
     * An unset type reads as 0, so callers that switch on it need a branch for 0 as well as for
     * the values they expect.
     */
    private int type;

    public String getVid() {
        return vid==null?"":vid;
    }


    public String getCid() {
        return cid==null?"":cid;
    }


    public String getTitle() {
        return title==null?"":title;
    }


    public String getCreatetime() {
        return createtime==null?"":createtime;
    }


    public String getCoverurl() {
        return coverurl==null?"":coverurl;
    }


    public int getPlaycnt() {
        return playcnt;
    }


    public int getCommentcnt() {
        return commentcnt;
    }


    public int getType() {
        return type;
    }

}
