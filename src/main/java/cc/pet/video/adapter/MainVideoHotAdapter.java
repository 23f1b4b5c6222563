/*
 * Renders the hot-videos home screen as a list of three kinds of row: a paged banner, a category
 * grid and a recommended-content grid. Each row item carries a list, and the holder's view type
 * picks which loader casts and binds it. Every loader builds a fresh inner adapter on each bind.
 * Full setup of the inner view happens only when it has no adapter yet, and later binds just swap
 * the adapter. Clicks anywhere post a StartIntentEvent tagged "MAIN" on the default EventBus,
 * carrying the fragment to open.
 */
package cc.pet.video.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.views.brvah.BaseMultiItemQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.indicator.magic.adapter.CustomPagerAdapter;
import cc.pet.lib.views.indicator.magic.buildins.circlenavigator.CircleNavigator;
import cc.pet.lib.views.indicator.magic.helper.PagerIndicatorHelper;
import cc.pet.lib.views.recyclerview.decoration.GridDecoration;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.BaseMultiItemIM;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.response.MainVideoHotBannerRPM;
import cc.pet.video.data.model.response.MainVideoHotRecordRPM;
import cc.pet.video.data.model.response.VideoClassRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.VideoClassFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainVideoHotAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemIM, BaseViewHolder> {

    /**
     * 轮播图 BANNER
     */
    public static final int BANNER = 1;

    /**
     * 课程分类
     */
    public static final int CLASS = 2;

    /**
     * Row type for the recommended grid. The constructor maps each of the three types to its own
     * row layout.
     */
    public static final int RECD = 3;

    /** The banner list of the latest bind, which the pager's selection callback reads. */
    private List<MainVideoHotBannerRPM> bannerList;

    public MainVideoHotAdapter(List<BaseMultiItemIM> data) {
        super(data);
        addItemType(BANNER, R.layout.item_main_video_hot_banner);
        addItemType(CLASS, R.layout.item_main_video_hot_class);
        addItemType(RECD, R.layout.item_main_video_hot_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemIM item) {
        // The holder's view type decides the cast. An item whose type matches none of the three
        // cases is left unbound.
        switch (helper.getItemViewType()) {
            case BANNER:
                ListIM bannerIM = (ListIM) item;
                loadBanner(helper, bannerIM);
                break;
            case CLASS:
                ListIM<VideoClassRPM> videoClassIM = (ListIM<VideoClassRPM>) item;
                loadClass(helper, videoClassIM);
                break;
            case RECD:
                ListIM<MainVideoHotRecordRPM> recordIM = (ListIM<MainVideoHotRecordRPM>) item;
                loadRecord(helper, recordIM);
                break;
        }
    }

    private void loadBanner(BaseViewHolder helper, ListIM<MainVideoHotBannerRPM> bannerIM) {
        // An empty banner list returns before bannerList is replaced or the pager touched, so the
        // holder keeps what an earlier bind showed. It also keeps the title lookups below from
        // indexing an empty list.
        if (bannerIM.getListData().isEmpty()) return;
        bannerList = bannerIM.getListData();
        ViewPager viewPager = helper.getView(R.id.vp_video_hot);
        MagicIndicator indicator = helper.getView(R.id.mit_video_hot);

        // A new indicator helper and pager adapter are built on every bind, fed the current banner
        // list.
        PagerIndicatorHelper<MainVideoHotBannerRPM> indicatorHelper = new PagerIndicatorHelper<>(mContext, viewPager);
        indicatorHelper.addPagerModels(bannerIM.getListData());

        // Builds each page on demand. The type label and click target read bannerIM at the page
        // position, while the cover and ids come from the model the pager adapter passes in.
        CustomPagerAdapter<MainVideoHotBannerRPM> customPagerAdapter = new CustomPagerAdapter<>(indicatorHelper.getList(), (container, position, model) -> {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_video_hot_banner_i, null);
            ImageView ivCover = view.findViewById(R.id.iv_video_cover);
            CustomTextView tvClassType = view.findViewById(R.id.tv_class_type);
            // Type 1 is labelled video (视频). Any other value, not only 2, is labelled audio (音频).
            tvClassType.setText(bannerIM.getListData().get(position).getType() == 1 ? "视频" : "音频");
            // The cast needs the cover's parent to be a FrameLayout. Margins of 10dp are set on
            // the cover's existing params each time a page is built.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCover.getLayoutParams();
            layoutParams.leftMargin = RxDensityTool.dp2px(mContext, 10);
            layoutParams.rightMargin = RxDensityTool.dp2px(mContext, 10);

            // 圆角
            GlideHelper.getInstance().setImageView(ivCover)
                    .initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(mContext, 5)))
                    .loadImg(container.getContext(), model.getCoverurl());
            // Type 1 opens the video detail page with Vid and Cid. Every other type opens the
            // audio player with the same two ids.
            view.setOnClickListener(v -> {
                int type = bannerIM.getListData().get(position).getType();
                if (type == 1) {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN", VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class, new ArgumentTransmiter().addParameter("Vid", model.getVid()).addParameter("Cid", model.getCid()))));
                } else {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN", AudioPlayFragment.startInstance(model.getVid(), model.getCid())));
                }
            });
            return view;
        });

        // Labels start from the pager's current page, so they match the page on screen at bind
        // time rather than always page 0.
        helper.setText(R.id.tv_video_hot_banner_title, bannerIM.getListData().get(viewPager.getCurrentItem()).getTitle());
        helper.setText(R.id.tv_video_hot_playNum, "播放次数:" + bannerIM.getListData().get(viewPager.getCurrentItem()).getPlaycnt() + "次");
        // Only the first bind, when the pager has no adapter, hands the adapter to
        // initNormalIndicator together with the selection callback. Later binds only swap the
        // adapter. The callback from the first bind stays, holding the helper it captured then,
        // and reads the list of the latest bind.
        if (viewPager.getAdapter() == null) {
            indicatorHelper.initNormalIndicator(indicator, new CircleNavigator.OnPageChangeMonitor() {
                // Only a change of selected page updates the title and play count. The two scroll
                // callbacks do nothing.
                @Override
                public void onSelected(int position) {
                    helper.setText(R.id.tv_video_hot_banner_title, bannerList.get(position).getTitle());
                    helper.setText(R.id.tv_video_hot_playNum, "播放次数:" + bannerList.get(position).getPlaycnt() + "次");
                }

                @Override
                public void onScrollStateChanged(int state) {

                }

                @Override
                public void onScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
            }, customPagerAdapter);
        } else {
            // On a rebind the indicator set up by the first bind is kept, and only the pages are
            // replaced.
            viewPager.setAdapter(customPagerAdapter);
        }
    }

    /**
     * Shows categories as a three-column grid. A click opens the category page with that row's
     * code as "Cate" and its name as "Name".
     */
    private void loadClass(BaseViewHolder helper, ListIM<VideoClassRPM> item) {
        CustomTextView tvTitle = helper.getView(R.id.tv_video_hot_class_title);
        tvTitle.setFontBold();
        RecyclerView recyclerView = helper.getView(R.id.rlv_video_hot_class);
        // VIDEO_HOT makes the nested rows use the hot layout and hot icons.
        MainVideoClassAdapter adapter = new MainVideoClassAdapter(item.getListData(), MainVideoClassAdapter.VIDEO_HOT);
        // The click reads the nested adapter's data at click time, so it names the row that is
        // shown in that position.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                        VideoClassFragment.getInstance(VideoClassFragment.class, new ArgumentTransmiter()
                                .addParameter("Cate", adapter.getData().get(position).getCatecode())
                                .addParameter("Name", adapter.getData().get(position).getCatename())))));

        // The layout manager and GridDecoration(10) go to initRecyclerView only when the view has
        // no adapter. A rebind replaces just the adapter and keeps what the first bind set up.
        if (recyclerView.getAdapter() == null) {
            ViewsInitHelper.initRecyclerView(recyclerView, adapter, new GridLayoutManager(mContext, 3), new GridDecoration(10));
        } else {
            recyclerView.setAdapter(adapter);
        }


    }

    /**
     * Shows recommended items in a two-column grid with the same first-bind setup rule as
     * loadClass.
     */
    private void loadRecord(BaseViewHolder helper, ListIM<MainVideoHotRecordRPM> item) {
        CustomTextView tvTitle = helper.getView(R.id.tv_video_hot_record_title);
        tvTitle.setFontBold();
        RecyclerView recyclerView = helper.getView(R.id.rlv_video_hot_record);
        MainVideoHotRecordAdapter adapter = new MainVideoHotRecordAdapter(item.getListData());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The type is read from the row item's list, but the ids are read from the clicked
            // adapter's data. Type 1 opens video, type 2 opens audio, and any other type does
            // nothing.
            int type = item.getListData().get(position).getType();
            if (type == 1) {
                EventBus.getDefault().post(new StartIntentEvent("MAIN", VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class, new ArgumentTransmiter().addParameter("Vid", ((MainVideoHotRecordRPM) adapter1.getData().get(position)).getVid()).addParameter("Cid", ((MainVideoHotRecordRPM) adapter1.getData().get(position)).getCid()))));
            } else if (type == 2) {
                EventBus.getDefault().post(new StartIntentEvent("MAIN", AudioPlayFragment.startInstance(((MainVideoHotRecordRPM) adapter1.getData().get(position)).getVid(), ((MainVideoHotRecordRPM) adapter1.getData().get(position)).getCid())));
            }
        });
        if (recyclerView.getAdapter() == null) {
            ViewsInitHelper.initRecyclerView(recyclerView, adapter, new GridLayoutManager(mContext, 2), new GridDecoration(10));
        } else {
            recyclerView.setAdapter(adapter);
        }
    }
}
