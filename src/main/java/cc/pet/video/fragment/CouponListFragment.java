/*
 * Lists the courses the user has collected, page by page, with pull-to-refresh and load-more. The
 * first load starts when the enter animation ends, by showing the refresh spinner and calling
 * onRefresh. Each page request sends the user id and getRequestIndex, and ListNormalRP.listRefresh
 * puts the reply into the adapter. Tapping an item opens the video or audio player depending on
 * the item's type.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.CouponListAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.response.UserCollectionRPM;
import cc.pet.video.presenter.request.ListNormalRP;

import org.greenrobot.eventbus.EventBus;

public class CouponListFragment extends ListFragment<CouponListAdapter, UserCollectionRPM> {

    SwipeRefreshLayout refreshLayout;
    private int        type;
    Toolbar  toolbar;
    CustomTextView toolbarTitle;

    @Override
    public CouponListAdapter initAdapter() {
        return new CouponListAdapter(mList);
    }

    @Override
    protected void initVariable() {
        type = getArguments().getInt("type");
    }

    @Override
    protected View initFragmentView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_toolbar_refresh_list);
    }

    @Override
    protected void onInit() {
        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText("收藏");
        // The title is set but the whole toolbar is then hidden, so neither the title nor the back
        // button shows.
        toolbar.setVisibility(View.GONE);
        // Video items go through an EventBus StartIntentEvent tagged "MAIN", while audio items are
        // started inside this fragment's own navigation; both pass the tapped item's own vid and
        // cid.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // type 1 is a video, anything else is played as audio
                if (mAdapter.getData().get(position).getType() == 1)
                    EventBus.getDefault().post(new StartIntentEvent("MAIN",
                            VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class,
                                    new ArgumentTransmiter().addParameter("Vid", mAdapter.getData().get(position).getVid())
                                            .addParameter("Cid", mAdapter.getData().get(position).getCid()))));
                else
                    start(AudioPlayFragment.startInstance(mAdapter.getData().get(position).getVid(), mAdapter.getData().get(position).getCid()));
            }
        );
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The spinner is turned on by hand because calling onRefresh directly does not show it,
        // then the first page is loaded.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void requestMore() {
        // The page index comes from getRequestIndex, so the same request serves both the first
        // page and later ones.
        networkManager.requestJsonServer("api/v2/vod/user/querycollectcourse", new UidTPSignRQM(getUid(), getRequestIndex()))
                      .request(new ABaseRP<ListIM<UserCollectionRPM>>(this) {
                          @Override
                          public void onSuccess(ListIM<UserCollectionRPM> data) {
                              ListNormalRP.listRefresh(getAdapter(), data, getContext());
                          }
                      });
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Enables load-more paging for this list.
     */
    @Override
    protected boolean isLoadMore() {
        return true;
    }
}
