/*
 * Holds one user's details plus a list of followed accounts, and extends BaseMultiItemIM so
 * instances share that base type. String getters other than getFanscnt return "" for null, and
 * getFollows returns an empty list for null.
 */
package cc.pet.video.data.model.response;

import cc.pet.video.data.model.item.BaseMultiItemIM;

import java.util.ArrayList;
import java.util.List;

public class FollowerDetailRPM extends BaseMultiItemIM {


    /**
     * fanscnt :
     * headimgurl :
     * nickname :
     * signature :
     * hasfollow : 1
     * followcnt :
     * follows : [{"uid":"","headimgurl":""}]
     */

    private String fanscnt;
    private String headimgurl;
    private String nickname;
    private String signature;
    /**
     * Read as an int, so an absent value is 0; a caller comparing it with 1 treats 0 and any other
     * number alike.
     */
    private int hasfollow;
    private String followcnt;
    private List<FollowsBean> follows;

    /**
     * Unlike the other String getters, this returns the raw field, which is null when unset;
     * fanscnt is also the only field with a setter.
     */
    public String getFanscnt() {
        return fanscnt;
    }

    public void setFanscnt(String fanscnt) {
        this.fanscnt = fanscnt;
    }

    public String getHeadimgurl() {
        return headimgurl==null?"":headimgurl;
    }


    public String getNickname() {
        return nickname==null?"":nickname;
    }


    public String getSignature() {
        return signature==null?"":signature;
    }


    public int getHasfollow() {
        return hasfollow;
    }


    public String getFollowcnt() {
        return followcnt==null?"":followcnt;
    }


    public List<FollowsBean> getFollows() {
        return follows==null?new ArrayList<>():follows;
    }

    public static class FollowsBean {
        /**
         * uid :
         * headimgurl :
         */

        private String uid;
        private String headimgurl;

        public String getUid() {
            return uid==null?"":uid;
        }

        public String getHeadimgurl() {
            return headimgurl==null?"":headimgurl;
        }

    }
}
