/*
 * Shows a paged list of the courses the user has commented on, under a toolbar with a back action.
 * requestMore sends the uid and the base class's current request index, and
 * ListNormalRP.listRefresh merges the page into the adapter. A tap opens the course in one of two
 * ways, chosen by the row's type: type 1 goes to the video detail page through a "MAIN" EventBus
 * event, and any other type pushes AudioPlayFragment onto this fragment's stack. The first load
 * starts only when the enter transition has ended.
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
import cc.pet.video.adapter.UserCommentAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.response.VideoCommentListRPM;
import cc.pet.video.presenter.request.ListNormalRP;

import com.beloo.widget.chipslayoutmanager.util.log.Log;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 我的评论
 */
public class MineCmtFragment extends ListFragment<UserCommentAdapter, VideoCommentListRPM> {
  /**
   * These three views are bound from fm_toolbar_refresh_list, the shared layout for the toolbar
   * lists.
   */
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) CustomTextView toolbarTitle;
  @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;

  @Override public UserCommentAdapter initAdapter() {
    // The adapter is given the base class's mList, so the adapter and ListFragment work from the
    // same list object.
    return new UserCommentAdapter(mList);
  }

  @Override
  protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return viewForLayoutId(R.layout.fm_toolbar_refresh_list);
  }

  @SuppressLint("CheckResult")
  @Override protected void onInit() {
    ViewsInitHelper.initRefreshLayout(refreshLayout, this);
    ViewsInitHelper.initToolbarBack(toolbar, this);

    toolbarTitle.setText("评论");

    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      // A row with type 1 is treated as video and anything else as audio. Both paths pass the
      // row's Vid and Cid.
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

  @Override protected void onFragmentEnterEnd() {
    // Refreshes only once, here, without turning on the spinner. Returning from a detail page does
    // not reload.
    onRefresh();
  }

  @Override protected RecyclerView.ItemDecoration initItemDecoration() {
    // Uses a 10-unit gap between rows, plus edge gaps at the top and bottom.
    return ViewsInitHelper.getSameIntervalDecoration(getContext(), 10).setHasTop(true)
        .setHasEnd(true);
  }

  @Override public void requestMore() {
    // getRequestIndex tells the server which page to return, so the same method serves both the
    // first load and load-more.
    networkManager.requestJsonServer("api/v2/vod/user/querycommentcourse",
        new UidTPSignRQM(getUid(), getRequestIndex())).request(new ABaseRP<ListIM<VideoCommentListRPM>>(this) {
      @Override public void onSuccess(ListIM<VideoCommentListRPM> data) {
        // The whole response is written to the log as JSON at error level on every success.
        Log.e("VideoCommentListRPM===",new Gson().toJson(data));
        ListNormalRP.listRefresh(getAdapter(), data, getContext());
      }
    });
  }

  @Override public SwipeRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override protected boolean isLoadMore() {
    // Returning true turns on paging, so the base class calls requestMore again as the list end is
    // reached.
    return true;
  }
}
