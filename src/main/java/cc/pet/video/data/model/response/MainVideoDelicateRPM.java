/*
 * Holds one video entry with ids, title, creation time, cover link and two int counters. There are
 * no setters, and most String getters return "" for null.
 */
package cc.pet.video.data.model.response;

public class MainVideoDelicateRPM {


    /**
     * cid :
     * vid :
     * title :
     * createtime :
     * coverurl :
     * playcnt :
     * commentcnt :
     */

    private String cid;
    private String vid;
    private String title;
    private String createtime;
    private String coverurl;
    private int playcnt;
    private int commentcnt;

    public String getCid() {
        return cid==null?"":cid;
    }


    public String getVid() {
        return vid==null?"":vid;
    }


    public String getTitle() {
        // Returns the field as stored, unlike the other String getters in this class, so callers
        // must handle null here.
        return title;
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

}
