/*
 * Shows live entries in a refreshable, paged grid under a toolbar with a fixed title, in replay or
 * playing mode depending on the LiveType argument. onLazyCreate starts the first refresh.
 * requestMore fetches the page for getRequestIndex, fills in paging fields on the response, passes
 * its nickname to the adapter, and hands the response to ListNormalRP to update the list.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.pet.lib.views.recyclerview.decoration.GridDecoration;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.MainLiveAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.response.LiveHotRPM;
import cc.pet.video.presenter.request.ListNormalRP;

public class LiveVideoFragment extends ListFragment<MainLiveAdapter, LiveHotRPM> {
  public static final  int LIVE_TYPE_REPLAY    = 0;
  public static final  int LIVE_TYPE_PLAYING   = 1;

  SwipeRefreshLayout refreshLayout;
  RecyclerView         listContent;
  Toolbar         toolbar;
  CustomTextView toolbarTitle;

  int mLiveType;

  @Override protected void initVariable() {
    // A missing LiveType argument falls back to replay mode; the value later picks the adapter's
    // display mode.
    mLiveType = getArguments().getInt("LiveType", LIVE_TYPE_REPLAY);
  }

  @Override
  protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return viewForLayoutId(R.layout.fm_toolbar_refresh_list);
  }

  @Override protected void onInit() {
    ViewsInitHelper.initRefreshLayout(refreshLayout, this);
    ViewsInitHelper.initToolbarBack(toolbar, this);
    toolbarTitle.setText("热门直播");
  }

  @Override public void requestMore() {
    networkManager
        .requestJsonServer("api/v1/vod/livevod/querylive", new UidTPSignRQM(getUid(), getRequestIndex()))
        .request(new ABaseRP<ListIM<LiveHotRPM>>() {
          @Override public void onSuccess(ListIM<LiveHotRPM> data) {
            if (data.getListData() != null && !data.getListData().isEmpty() && !(listContent.getLayoutManager() instanceof GridLayoutManager)) {
              // The two-column grid is applied when a page returns items, once, so later pages keep
              // the scroll position.
              listContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
            }
            // pagecnt is set one past the request index when items came back and one below it when
            // none did; for example, index 3 gives 4 with items and 2 without.
            data.setPageindex(getRequestIndex());
            if (data.getListData() != null && data.getListData().size() > 0) {
              data.setPagecnt(getRequestIndex() + 1);
            } else {
              data.setPagecnt(getRequestIndex() - 1);
            }
            getAdapter().setNickName(data.getNickname());
            ListNormalRP.listRefresh(getAdapter(), data, getContext());
          }

          @Override public void onFinally() {
            super.onFinally();
            // Runs after both success and failure, so the refresh spinner always stops.
            refreshLayout.setRefreshing(false);
          }
        });
  }

  @Override protected void onLazyCreate() {
    // Shows the spinner before onRefresh so the first load displays it; onFinally in requestMore
    // hides it again.
    refreshLayout.setRefreshing(true);
    onRefresh();
  }

  @Override public MainLiveAdapter initAdapter() {
    // Any LiveType other than LIVE_TYPE_PLAYING, including unknown values, gives the adapter
    // replay mode.
    return new MainLiveAdapter(mList, mLiveType == LIVE_TYPE_PLAYING ? MainLiveAdapter.LIVE_PLAY : MainLiveAdapter.LIVE_REPLAY);
  }

  @Override protected RecyclerView.ItemDecoration initItemDecoration() {
    return new GridDecoration(10);
  }

  @Override public SwipeRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override protected boolean isLoadMore() {
    return true;
  }
}
