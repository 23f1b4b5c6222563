/*
 * Shows a refreshable, paged list of the courses in one category, whose code and title arrive as
 * the fragment arguments "Cate" and "Name". initVariable reads those arguments first. onInit then
 * wires up the refresh layout, the toolbar back button, the title and item clicks, and
 * onFragmentEnterEnd starts the first load. requestMore sends the category code, user id and page
 * index to the category-course endpoint and passes the returned page to ListNormalRP.listRefresh.
 * A tap posts a StartIntentEvent for "MAIN" that opens either the video detail page or the audio
 * player, with the item's vid and cid.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.VideoClassAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.GetVideoClassContentRQM;
import cc.pet.video.data.model.response.VideoCateRPM;
import cc.pet.video.presenter.request.ListNormalRP;

import org.greenrobot.eventbus.EventBus;

public class VideoClassFragment extends ListFragment<VideoClassAdapter, VideoCateRPM> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_title)
    CustomTextView toolbarTitle;
    /**
     * Empty until initVariable runs; Bundle.getString returns null for a missing key, so both can
     * be null after that.
     */
    private String catecode = "";
    private String titleName = "";

    @Override
    protected void initVariable() {
        catecode = getArguments().getString("Cate");
        titleName = getArguments().getString("Name");
    }

    @Override
    public VideoClassAdapter initAdapter() {
        return new VideoClassAdapter(mList);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_toolbar_refresh_list);
    }

    @Override
    protected void onInit() {
        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText(titleName);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only type 1 opens the video detail page; every other type value, including
            // unexpected ones, falls through to the audio player.
            if (mAdapter.getData().get(position).getType() == 1) {
                EventBus.getDefault().post(new StartIntentEvent("MAIN", VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class, new ArgumentTransmiter().addParameter("Vid", mAdapter.getData().get(position).getVid()).addParameter("Cid", mAdapter.getData().get(position).getCid()))));
            } else {
                EventBus.getDefault().post(new StartIntentEvent("MAIN", AudioPlayFragment.startInstance(mAdapter.getData().get(position).getVid(), mAdapter.getData().get(position).getCid())));
            }
        });
    }

    @Override
    protected void onFragmentEnterEnd() {
        // The spinner is switched on by hand because this first load is started in code, not by a
        // swipe.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // Uses a spacing value of 10, with the gap also drawn above the first row and below the
        // last one.
        return ViewsInitHelper.getSameIntervalDecoration(getContext(), 10).setHasTop(true).setHasEnd(true);
    }

    @Override
    public void requestMore() {
        // getRequestIndex supplies the page to fetch, and catecode from the arguments picks the
        // category.
        networkManager.requestJsonServer("api/v2/vod/course/querycatecourse", new GetVideoClassContentRQM(getUid(), getRequestIndex(), catecode)).request(new ABaseRP<ListIM<VideoCateRPM>>(this) {
            @Override
            public void onSuccess(ListIM<VideoCateRPM> data) {
                ListNormalRP.listRefresh(VideoClassFragment.this.getAdapter(), data, VideoClassFragment.this.getContext());
            }
        });
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected boolean isLoadMore() {
        // Returning true turns on load-more paging for this list in the base list fragment.
        return true;
    }
}
