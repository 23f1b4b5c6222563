/*
 * Drives the personal-center screen as one multi-type list whose entries are tagged INFO, FUNC,
 * RECORD or ITEM. convert picks a branch from the holder's view type, casts the entry to the model
 * class that branch expects, and fills texts, icons and click listeners. Every navigation control
 * compares the uid from setUid with CSTArgument.TOURIST_ID. A guest is sent to
 * LoginRegisterActivity through the stored Context, while a signed-in user triggers a
 * StartIntentEvent tagged "MAIN" on the default EventBus carrying the target fragment. The RECORD
 * branch hosts a nested grid driven by MainMineRecordAdapter.
 */
package cc.pet.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseMultiItemQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.recyclerview.decoration.GridDecoration;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.common.constant.CSTArgument;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.BaseMultiItemIM;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.item.MainMineInfoIM;
import cc.pet.video.data.model.response.MainMineRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.BuyedFragment;
import cc.pet.video.fragment.FeedbackFragment;
import cc.pet.video.fragment.MineAccountFragment;
import cc.pet.video.fragment.MineClassFragment;
import cc.pet.video.fragment.MineCmtFragment;
import cc.pet.video.fragment.MineCollectFragment;
import cc.pet.video.fragment.MineFavorFragment;
import cc.pet.video.fragment.MyCouponFragment;
import cc.pet.video.fragment.SettingsFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;
import cc.pet.video.module.mine.view.MyOrderFragment;
import cc.pet.video.view.ListEmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainMineAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemIM, BaseViewHolder> {

    /**
     * View-type keys registered in the constructor. convert has a branch only for these four
     * values.
     */
    public static final int INFO = 1;
    public static final int FUNC = 2;

    public static final int RECORD = 3;
    public static final int ITEM = 4;

    /**
     * Kept apart from the base adapter's mContext and used only to start LoginRegisterActivity for
     * guests, so it must be able to start activities.
     */
    private Context context;
    /**
     * Decides guest versus signed-in. While it is still null it does not equal the tourist id, so
     * every check takes the signed-in path.
     */
    private String uid;

    /**
     * Click lambdas read this field at tap time, so a new uid takes effect on existing listeners
     * at once. The INFO row's login label only changes when that row is bound again.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * super(im) takes the entries. The addItemType calls map each view type to its layout and must
     * cover every type the entries report.
     */
    public MainMineAdapter(Context context, List<BaseMultiItemIM> im) {
        super(im);
        this.context = context;
        addItemType(INFO, R.layout.item_main_mine_info); //头布局
        addItemType(FUNC, R.layout.item_main_mine_func); //功能
        addItemType(RECORD, R.layout.item_main_mine_record); //历史记录
        addItemType(ITEM, R.layout.item_main_mine_item); //列表
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemIM item) {
        // Each branch casts item to a concrete class: MainMineInfoIM for INFO and ITEM, and ListIM
        // for RECORD. An entry of another class under those types fails with ClassCastException.
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case INFO:
                MainMineInfoIM infoIM = (MainMineInfoIM) item;

                CustomTextView tvMainMineName = helper.getView(R.id.tv_main_mine_name);
                CustomTextView tvLogin = helper.getView(R.id.tv_login);
                // The login prompt shows only for the tourist uid; any other value, null included,
                // hides it.
                if (CSTArgument.TOURIST_ID.equals(uid)) {
                    //没有登录
                    tvLogin.setVisibility(View.VISIBLE);
                } else {
                    //登录
                    tvLogin.setVisibility(View.GONE);
                }

                tvMainMineName.setFontBold();
                tvMainMineName.setText(infoIM.getUsername());
                helper.setText(R.id.tv_main_mine_fans, infoIM.getFunsNum());
                helper.setText(R.id.tv_main_mine_follows, infoIM.getFollowNum());
                helper.setText(R.id.tv_main_mine_msgs, infoIM.getMsgNum());

                CircleImageView ivMainMineHdi = helper.getView(R.id.iv_main_mine_hdi);
                // The avatar sets only the img_head_nor placeholder, with no crop transform,
                // unlike the other images in these adapters.
                GlideHelper.getInstance().initOptions(R.mipmap.img_head_nor).setImageView(ivMainMineHdi).loadImg(mContext, infoIM.getHdiUrl());
                break;
            case FUNC:
                CustomTextView tvMainMineColl = helper.getView(R.id.tv_main_mine_coll);
                CustomTextView tvMainMineMsg = helper.getView(R.id.tv_main_mine_msg);
                CustomTextView tvMainMineGood = helper.getView(R.id.tv_main_mine_good);
                // Each shortcut's icon is set as a top drawable, scaled with 21 passed to
                // RxResTool.
                tvMainMineColl.setCompoundDrawables(null, RxResTool.getResDrawable(mContext, R.mipmap.ic_main_mine_coll, 21), null, null);
                tvMainMineMsg.setCompoundDrawables(null, RxResTool.getResDrawable(mContext, R.mipmap.ic_main_mine_msg, 21), null, null);
                tvMainMineGood.setCompoundDrawables(null, RxResTool.getResDrawable(mContext, R.mipmap.ic_main_mine_good, 21), null, null);
                //评论
                helper.getView(R.id.fl_main_mine_msg).setOnClickListener(v -> {
                    if (CSTArgument.TOURIST_ID.equals(uid)) {
                        //未登录
                        context.startActivity(new Intent(context, LoginRegisterActivity.class));
                    } else {
                        //登录
                        EventBus.getDefault().post(new StartIntentEvent("MAIN", MineCmtFragment.getInstance(MineCmtFragment.class)));
                    }
                });
                //收藏
                helper.getView(R.id.fl_main_mine_coll).setOnClickListener(v -> {
                    if (CSTArgument.TOURIST_ID.equals(uid)) {
                        //未登录
                        context.startActivity(new Intent(context, LoginRegisterActivity.class));
                    } else {
                        //登录
                        EventBus.getDefault().post(new StartIntentEvent("MAIN", MineCollectFragment.getInstance(MineCollectFragment.class)));
                    }
                });
                //点赞
                helper.getView(R.id.fl_main_mine_good).setOnClickListener(v -> {
                    if (CSTArgument.TOURIST_ID.equals(uid)) {
                        //未登录
                        context.startActivity(new Intent(context, LoginRegisterActivity.class));
                    } else {
                        //登录
                        EventBus.getDefault().post(new StartIntentEvent("MAIN", MineFavorFragment.getInstance(MineFavorFragment.class)));
                    }
                });
                break;
            case RECORD:
                // RECORD entries carry the play-history list; its elements are later cast to
                // MainMineRPM.PlayhistoryBean when tapped.
                ListIM im = (ListIM) item;
                CustomTextView tvTitle = helper.getView(R.id.tv_main_mine_record_title);
                tvTitle.setFontBold();

                RecyclerView rlvMainMineRecord = helper.getView(R.id.rlv_main_mine_record);
                // A new nested adapter is built on every bind of this row, so the grid always
                // reflects the entry's current list.
                MainMineRecordAdapter adapter = new MainMineRecordAdapter(im.getListData());

                TextView tvEmpty = helper.getView(R.id.tv_empty);
                // tv_empty shows for a null or empty history and hides once at least one record
                // exists.
                if (im.getListData() != null && im.getListData().size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                // The nested adapter's own empty view gets empty text, which leaves tv_empty as
                // the visible message.
                adapter.setEmptyView(new ListEmptyView(mContext).setEmptyText(""));

                // Only the first bind sets a three-column GridLayoutManager and GridDecoration(4)
                // through ViewsInitHelper. Later binds only swap the adapter, so the setup from
                // the first bind stays in place.
                if(rlvMainMineRecord.getAdapter()==null){
                    ViewsInitHelper.initRecyclerView(rlvMainMineRecord, adapter, new GridLayoutManager(mContext, 3), new GridDecoration(4));

                }else{
                    rlvMainMineRecord.setAdapter(adapter);
                }
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    // Type 1 opens VideoPlayDetailFragment with Vid and Cid, and any other type,
                    // such as 2, opens AudioPlayFragment with the same two values. The type is
                    // read from the entry's list, while Vid and Cid come from the nested adapter's
                    // data at the tapped position.
                    if (((MainMineRPM.PlayhistoryBean) im.getListData().get(position)).getType() == 1) {
                        //视频
                        EventBus.getDefault().post(new StartIntentEvent("MAIN",
                                VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class, new ArgumentTransmiter()
                                        .addParameter("Vid", adapter.getData().get(position).getVid())
                                        .addParameter("Cid", adapter.getData().get(position).getCid()))));
                    } else {
                        //音频
                        EventBus.getDefault().post(new StartIntentEvent("MAIN",
                                AudioPlayFragment.startInstance(adapter
                                        .getData().get(position).getVid(), adapter
                                        .getData().get(position).getCid())));
                    }

                });
                break;
            case ITEM:
                // ITEM rows reuse MainMineInfoIM; this branch reads only course_cnt from it.
                MainMineInfoIM itemIM = (MainMineInfoIM) item;
                CustomTextView tvMainMineOpus = helper.getView(R.id.tv_main_mine_opus);
                tvMainMineOpus.setFontBold();
                // This entry and each one after it use the same guest check and differ only in the
                // fragment they open.
                tvMainMineOpus.setOnClickListener(v -> {
                    if (CSTArgument.TOURIST_ID.equals(uid)) {
                        //未登录
                        context.startActivity(new Intent(context, LoginRegisterActivity.class));
                    } else {
                        //登录
                        EventBus.getDefault().post(new StartIntentEvent("MAIN", MineClassFragment.getInstance(MineClassFragment.class)));
                    }
                });

                CustomTextView tvBuy = helper.getView(R.id.tv_buy);
                tvBuy.setFontBold();
                tvBuy.setOnClickListener(v -> {
                    if (CSTArgument.TOURIST_ID.equals(uid)) {
                        //未登录
                        context.startActivity(new Intent(context, LoginRegisterActivity.class));
                    } else {
                        //登录
                        EventBus.getDefault().post(new StartIntentEvent("MAIN", BuyedFragment.getInstance(BuyedFragment.class)));
                    }
                });

                //课程数
                CustomTextView tvCourseCnt = helper.getView(R.id.tv_course_cnt);
                // The course count is the only data-driven text in this row; the rest are fixed
                // labels with listeners.
                tvCourseCnt.setText(itemIM.getCourse_cnt());

                CustomTextView tvMainAccount = helper.getView(R.id.tv_main_account);
                tvMainAccount.setFontBold();
                tvMainAccount.setOnClickListener(v -> {
                    if (CSTArgument.TOURIST_ID.equals(uid)) {
                        //未登录
                        context.startActivity(new Intent(context, LoginRegisterActivity.class));
                    } else {
                        //登录
                        EventBus.getDefault().post(new StartIntentEvent("MAIN", MineAccountFragment.getInstance(MineAccountFragment.class)));
                    }
                });

                CustomTextView tvMainMineCoupon = helper.getView(R.id.tv_main_mine_coupon);
                tvMainMineCoupon.setFontBold();
                tvMainMineCoupon.setOnClickListener(v -> {
                    if (CSTArgument.TOURIST_ID.equals(uid)) {
                        //未登录
                        context.startActivity(new Intent(context, LoginRegisterActivity.class));
                    } else {
                        //登录
                        EventBus.getDefault().post(new StartIntentEvent("MAIN", MyCouponFragment.getInstance(MyCouponFragment.class)));
                    }
                });
                CustomTextView tvMainMineOrder = helper.getView(R.id.tv_main_mine_order);
                tvMainMineOrder.setFontBold();
                tvMainMineOrder.setOnClickListener(v -> {
                    if (CSTArgument.TOURIST_ID.equals(uid)) {
                        //未登录
                        context.startActivity(new Intent(context, LoginRegisterActivity.class));
                    } else {
                        //登录
                        EventBus.getDefault().post(new StartIntentEvent("MAIN", MyOrderFragment.getInstance(MyOrderFragment.class)));
                    }
                });
                CustomTextView tvMainMineHelp = helper.getView(R.id.tv_main_mine_help);
                tvMainMineHelp.setFontBold();
                tvMainMineHelp.setOnClickListener(v -> {
                    if (CSTArgument.TOURIST_ID.equals(uid)) {
                        //未登录
                        context.startActivity(new Intent(context, LoginRegisterActivity.class));
                    } else {
                        //登录
                        EventBus.getDefault().post(new StartIntentEvent("MAIN", FeedbackFragment.getInstance(FeedbackFragment.class)));
                    }
                });
                // Settings is gated too, so a guest must log in even to reach SettingsFragment.
                CustomTextView ivSetup = helper.getView(R.id.iv_setup);
                ivSetup.setFontBold();
                ivSetup.setOnClickListener(v -> {
                    if (CSTArgument.TOURIST_ID.equals(uid)) {
                        //未登录
                        context.startActivity(new Intent(context, LoginRegisterActivity.class));
                    } else {
                        //登录
                        EventBus.getDefault().post(new StartIntentEvent("MAIN", SettingsFragment.getInstance(SettingsFragment.class)));
                    }
                });


                break;
        }
    }
}
