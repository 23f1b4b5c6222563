/*
 * Holds one live entry's ids, user display fields, title, image and play links, view count and
 * start time, all as Strings with no setters. Each getter returns an empty string when its field
 * is null.
 */
package cc.pet.video.data.model.response;

public class LiveHotRPM {


    /**
     * id :
     * uid :
     * headimgurl :
     * nickname :
     * title :
     * coverurl :
     * playurl :
     * viewcnt :
     * starttime :
     */

    private String id;
    private String uid;
    private String headimgurl;
    private String nickname;
    private String title;
    private String coverurl;
    private String playurl;
    /**
     * viewcnt and starttime are text, so a caller must parse them and handle "" before using them
     * as a number or a time.
     */
    private String viewcnt;
    private String starttime;

    public String getId() {
        return id == null ? "" : id;
    }


    public String getUid() {
        return uid == null ? "" : uid;
    }


    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }


    public String getNickname() {
        return nickname == null ? "" : nickname;
    }


    public String getTitle() {
        return title == null ? "" : title;
    }


    public String getCoverurl() {
        return coverurl == null ? "" : coverurl;
    }


    public String getPlayurl() {
        return playurl == null ? "" : playurl;
    }


    public String getViewcnt() {
        return viewcnt == null ? "" : viewcnt;
    }


    public String getStarttime() {
        return starttime == null ? "" : starttime;
    }

}
