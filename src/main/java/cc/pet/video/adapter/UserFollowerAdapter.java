/*
 * Binds one row per followed or following user in a follow list owned by a MineFollowFragment, and
 * handles the row's two taps. Tapping the row opens that user's FanMainFragment page. The follow
 * button reflects the item's hasfollow flag and is hidden for the current user's own row. Tapping
 * the button first requires login, then sends a follow or unfollow request. On success it updates
 * the button, flips the item's flag and posts an event so other screens can refresh.
 */
package cc.pet.video.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.event.FanMainMyUpdate;
import cc.pet.video.data.model.request.FollowerUserRQM;
import cc.pet.video.data.model.response.UserFollowerRPM;
import cc.pet.video.data.model.response.VideoDetailRPM;
import cc.pet.video.fragment.FanMainFragment;
import cc.pet.video.fragment.MineFollowFragment;
import cc.pet.video.utils.AppUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserFollowerAdapter extends BaseQuickAdapter<UserFollowerRPM, BaseViewHolder> {

    /**
     * The owning fragment supplies the current uid, the navigation stack, the network manager and
     * the lifecycle for request callbacks.
     */
    private MineFollowFragment mFragment;

    public UserFollowerAdapter(List<UserFollowerRPM> data, MineFollowFragment mineFollowFragment) {
        super(R.layout.fm_user_follower, data);
        this.mFragment = mineFollowFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserFollowerRPM item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the tapped row is the current user, the title passed on is the fixed "我的主页"
                // text instead of the nickname.
                String fanUName;
                if (item.getUid().equals(mFragment.getUid())) {
                    fanUName = "我的主页";
                } else {
                    fanUName = item.getNickname();
                }
                mFragment.start(FanMainFragment.getInstance(FanMainFragment.class, new ArgumentTransmiter()   // 跳转粉丝主页
                        .addParameter("ViewUid", item.getUid()).addParameter("FanUName", fanUName)));
            }
        });
        helper.setText(R.id.tv_user_nickName, item.getNickname());
        ((CustomTextView) helper.getView(R.id.tv_user_nickName)).setFontBold();
        helper.setText(R.id.tv_user_sign, item.getSignature());
        ImageView ivHead = helper.getView(R.id.iv_user_hd);
        GlideHelper.getInstance().initOptions(R.mipmap.img_head_nor)
                .setImageView(ivHead)
                .loadImg(mContext, item.getHeadimgurl());
        // Every bind sets text, colour and background from hasfollow, so a recycled holder never
        // keeps the previous row's button state.
        CustomTextView tvFollow = helper.getView(R.id.tv_user_follow_action);
        if (item.isHasfollow()) {
            tvFollow.setText(R.string.s_following);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvFollow.setBackground(mContext.getDrawable(R.drawable.shape_primary_30d_b));
        } else {
            tvFollow.setText(R.string.s_follow);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollow.setBackground(mContext.getDrawable(R.drawable.shape_primary_30d));
        }
        // INVISIBLE rather than GONE keeps the button's space, so the own-user row stays aligned
        // with the others.
        tvFollow.setVisibility(mFragment.getUid().equals(item.getUid()) ? View.INVISIBLE : View.VISIBLE);
        tvFollow.setOnClickListener(v -> {
            // Without a login, the button opens the login screen and sends nothing.
            if (!AppUtil.hasLogin(mFragment)) {
                mFragment.startActivity(new Intent(mFragment.getContext(), LoginRegisterActivity.class));
                return;
            }
            // The last argument is the requested state: 0 when the user is already followed
            // (unfollow), 1 otherwise (follow).
            mFragment.getNetworkManager().requestJsonServer("api/v1/vod/user/followuser",
                    new FollowerUserRQM(mFragment.getUid(), item.getUid(), item.isHasfollow() ? 0 : 1))
                    .request(new ABaseRP<VideoDetailRPM.UpvoteusersBean>(mFragment) {
                        @Override
                        public void onSuccess(VideoDetailRPM.UpvoteusersBean data) {
                            // 关注成功
                            tvFollow.setText(item.isHasfollow() ? R.string.s_follow : R.string.s_following);
                            // These ternaries read hasfollow before it is flipped, so they show
                            // the new state. For example, hasfollow true gives the "s_follow" text
                            // and the filled background.
                            tvFollow.setTextColor(item.isHasfollow() ? RxResTool.getResColor(mContext, R.color.white) : RxResTool.getResColor(mContext, R.color.fontPrimary));
                            tvFollow.setBackgroundResource(item.isHasfollow() ? R.drawable.shape_primary_30d : R.drawable.shape_primary_30d_b);
                            // Flipping the model flag keeps a later rebind of this row, and the
                            // next tap's request flag, in step with what the server was just told.
                            item.setHasfollow(item.isHasfollow() ? 0 : 1);
                            // 更新我的界面关注信息
                            EventBus.getDefault().post(new FanMainMyUpdate("UserInfoFragment"));
                        }
                    });
        });
    }
}
