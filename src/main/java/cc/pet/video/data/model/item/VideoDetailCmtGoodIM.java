/*
 * Likes row for the video detail comment list, with the item type fixed to
 * VideoDetailCmtAdapter.GOOD, the liking users and a separate like count.
 */
package cc.pet.video.data.model.item;

import cc.pet.video.adapter.VideoDetailCmtAdapter;
import cc.pet.video.data.model.response.VideoDetailRPM;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情头部评论点赞封装
 */
public class VideoDetailCmtGoodIM extends BaseMultiItemIM {
    private List<VideoDetailRPM.UpvoteusersBean> goodUsers;
    /**
     * Independent of the goodUsers size, e.g. 3 listed users with goodNum 120.
     */
    private int goodNum;

    public VideoDetailCmtGoodIM(List<VideoDetailRPM.UpvoteusersBean> goodUsers, int goodNum) {
        super(VideoDetailCmtAdapter.GOOD);
        this.goodUsers = goodUsers;
        this.goodNum = goodNum;
    }

    public List<VideoDetailRPM.UpvoteusersBean> getGoodUsers() {
        // Returns a fresh empty list for null without storing it, so additions to that list are
        // lost.
        return goodUsers == null ? new ArrayList<>() : goodUsers;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public VideoDetailCmtGoodIM setGoodNum(int goodNum) {
        this.goodNum = goodNum;
        return this;
    }
}
