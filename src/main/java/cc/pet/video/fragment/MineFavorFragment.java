/*
 * Shows a paged list of courses the user has upvoted, under a back toolbar. The flow matches the
 * collection list: load once after the enter animation, then request pages by uid and
 * getRequestIndex(), and merge each page with ListNormalRP.listRefresh. A tap opens video rows
 * (type 1) through a "MAIN" EventBus event and any other row through this fragment's own start
 * into AudioPlayFragment. The response rows are GetVoteRPM items.
 */
package cc.pet.video.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.UserThumbupAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.response.GetVoteRPM;
import cc.pet.video.presenter.request.ListNormalRP;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 我的点赞
 */
public class MineFavorFragment extends ListFragment<UserThumbupAdapter, GetVoteRPM> {
  /**
   * Views come from fm_toolbar_refresh_list. refreshLayout is exposed to the base class through
   * getRefreshLayout.
   */
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) CustomTextView toolbarTitle;
  @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;

  @Override public UserThumbupAdapter initAdapter() {
    // The adapter gets the base-class mList and this fragment.
    return new UserThumbupAdapter(mList, this);
  }

  @Override
  protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return viewForLayoutId(R.layout.fm_toolbar_refresh_list);
  }

  @SuppressLint("CheckResult")
  @Override protected void onInit() {
    ViewsInitHelper.initRefreshLayout(refreshLayout, this);
    ViewsInitHelper.initToolbarBack(toolbar, this);

    toolbarTitle.setText("点赞");

    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Only type 1 goes to the video detail page. Every other type is treated as audio, so a new
      // media type would open the audio player.
      if (mAdapter.getData().get(position).getType()==1){
        EventBus.getDefault().post(new StartIntentEvent("MAIN",
            VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class,
                new ArgumentTransmiter()
                    .addParameter("Vid", mAdapter.getData().get(position).getVid())
                    .addParameter("Cid", mAdapter.getData().get(position).getCid()))));
      }else {
        start(AudioPlayFragment.startInstance(mAdapter.getData().get(position).getVid(),
            mAdapter.getData().get(position).getCid()));
      }
    });
  }

  @Override public void onEnterAnimationEnd(Bundle savedInstanceState) {
    super.onEnterAnimationEnd(savedInstanceState);
    // This single refresh, after super, is the only automatic load. The spinner is not set, unlike
    // in MineFollowFragment.
    onRefresh();
  }

  @Override protected RecyclerView.ItemDecoration initItemDecoration() {
    // Uses a 10-unit row gap with top and bottom edges.
    return ViewsInitHelper.getSameIntervalDecoration(getContext(), 10).setHasTop(true)
        .setHasEnd(true);
  }

  @Override public void requestMore() {
    // The page is chosen by getRequestIndex, so paging works without extra state here.
    networkManager.requestJsonServer("api/v2/vod/user/queryupvotecourse",
        new UidTPSignRQM(getUid(), getRequestIndex())).request(new ABaseRP<ListIM<GetVoteRPM>>(this) {
      @Override public void onSuccess(ListIM<GetVoteRPM> data) {
        ListNormalRP.listRefresh(getAdapter(), data, getContext());
      }
    });
  }

  @Override public SwipeRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override protected boolean isLoadMore() {
    // Load-more is on, so requestMore is called for later pages too.
    return true;
  }
}
