/*
 * Holds one entry's ids, display text and image links together with a numeric vote time and a
 * type. There are no setters; String getters return "" for null, and the int getters return 0 when
 * unset.
 */
package cc.pet.video.data.model.response;

public class GetVoteRPM {


    /**
     * vid :
     * cid :
     * title :
     * votetime :
     * coverurl :
     * nickname :
     * headimgurl :
     * duration_label :
     * type :
     * appuid :
     */


    private String vid;
    private String cid;
    private String title;
    /**
     * Held as an int, so the largest value it can carry is 2147483647, and an unset value reads as
     * 0.
     */
    private int votetime;
    private String coverurl;
    private String nickname;
    private String headimgurl;
    private String duration_label;
    private String appuid;

    /**
     * Declared apart from the String fields; getType returns 0 when no value was set, so callers
     * need a case for 0.
     */
    private int type;

    public String getVid() {
        return vid == null ? "" : vid;
    }


    public String getCid() {
        return cid == null ? "" : cid;
    }


    public String getTitle() {
        return title == null ? "" : title;
    }


    public int getVotetime() {
        return votetime;
    }


    public String getCoverurl() {
        return coverurl == null ? "" : coverurl;
    }


    public String getNickname() {
        return nickname == null ? "" : nickname;
    }


    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }


    public String getDuration_label() {
        return duration_label == null ? "" : duration_label;
    }

    public String getAppuid() {
        return appuid == null ? "" : appuid;
    }

    public int getType() {
        return type;
    }

}
