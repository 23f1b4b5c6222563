package cc.pet.video.fragment;

import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.response.VideoDetailRPM;

class VideoPlayDescFragment$2 extends ABaseRP<VideoDetailRPM.UpvoteusersBean> {
    final VideoPlayDescFragment this$0;

    VideoPlayDescFragment$2(final VideoPlayDescFragment tpl, BaseFragment finalMFragment) {
        super(finalMFragment);
        this.this$0 = tpl;
    }

    @Override
    public void onSuccess(VideoDetailRPM.UpvoteusersBean data) {
        this.this$0.progressDismiss();
        this.this$0.videoDetail.setHasfollow(0);
        this.this$0.setFollowStyle();
    }
}
