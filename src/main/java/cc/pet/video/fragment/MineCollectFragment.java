/*
 * Shows a paged list of courses the user has collected, under a back toolbar titled with a fixed
 * string. Each page request carries the uid and getRequestIndex(), and ListNormalRP.listRefresh
 * merges the result into the adapter. A tap on a type-1 row posts a "MAIN" event that opens
 * VideoPlayDetailFragment. Any other type pushes AudioPlayFragment with the row's Vid and Cid. The
 * first load runs once, after the enter animation.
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
import cc.pet.video.adapter.UserCollectionVideoAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.response.UserCollectionRPM;
import cc.pet.video.presenter.request.ListNormalRP;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 我的收藏
 */
public class MineCollectFragment extends ListFragment<UserCollectionVideoAdapter, UserCollectionRPM> {
  /**
   * Bound from fm_toolbar_refresh_list, which also gives the refresh layout used by the base
   * class.
   */
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) CustomTextView toolbarTitle;
  @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;

  @Override public UserCollectionVideoAdapter initAdapter() {
    // Takes mList from ListFragment plus this fragment. The adapter receives the same list object
    // the base class fills.
    return new UserCollectionVideoAdapter(mList, this);
  }

  @Override
  protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return viewForLayoutId(R.layout.fm_toolbar_refresh_list);
  }

  @SuppressLint("CheckResult")
  @Override protected void onInit() {
    ViewsInitHelper.initRefreshLayout(refreshLayout, this);
    ViewsInitHelper.initToolbarBack(toolbar, this);

    toolbarTitle.setText("收藏");

    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Type 1 means a video course. Every other value, including unknown ones, falls through to
      // the audio player.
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
    // super runs first so the base class finishes its transition work before the load starts. No
    // reload happens on later shows.
    super.onEnterAnimationEnd(savedInstanceState);
    onRefresh();
  }

  @Override protected RecyclerView.ItemDecoration initItemDecoration() {
    // Rows are separated by 10-unit gaps, with an edge gap at both top and bottom.
    return ViewsInitHelper.getSameIntervalDecoration(getContext(), 10).setHasTop(true)
        .setHasEnd(true);
  }

  @Override public void requestMore() {
    // The request index makes each call fetch the next page once paging is on.
    networkManager.requestJsonServer("api/v2/vod/user/querycollectcourse",
        new UidTPSignRQM(getUid(), getRequestIndex())).request(new ABaseRP<ListIM<UserCollectionRPM>>(this) {
      @Override public void onSuccess(ListIM<UserCollectionRPM> data) {
        // The default empty handling of listRefresh is used, with no custom empty view.
        ListNormalRP.listRefresh(getAdapter(), data, getContext());
      }
    });
  }

  @Override public SwipeRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override protected boolean isLoadMore() {
    // Enables paging through repeated requestMore calls.
    return true;
  }
}
