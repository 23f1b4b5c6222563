/*
 * Shows the user's own home page as one list with fixed positions: slot 0 is a header item, slot 1
 * the user detail, and slot 2 either a video list or an empty-state item. A refresh runs
 * interceptRefresh, which fetches the home data, fills slots 0 and 1 in place or appends them,
 * then calls requestMore. requestMore chooses its request from mAdapter.getVideoType() and fills
 * slot 2. The slots line up only because these steps run in this order. Item types 1 to 4 tell the
 * adapter which layout each slot uses.
 */
package cc.pet.video.fragment;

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
import cc.pet.video.adapter.UserMainAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.BaseMultiItemIM;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.item.UserInfoIM;
import cc.pet.video.data.model.request.GetMineClassRQM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.response.LiveReplayRPM;
import cc.pet.video.data.model.response.MineClassRPM;
import cc.pet.video.data.model.response.UserDetailRPM;

import java.util.ArrayList;

public class UserMainFragment extends ListFragment<UserMainAdapter, BaseMultiItemIM> {

    @Override
    public UserMainAdapter initAdapter() {
        return new UserMainAdapter(mList, this);
    }

    @Override protected void onInit() {
        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
        ViewsInitHelper.initToolbarBack(toolbar, R.drawable.ic_back_white, this);
        toolbarTitle.setText("我的主页");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_user_detail);
    }

    @Override protected void onFragmentEnterEnd() {
        // The list is emptied before the first refresh, so slots 0 to 2 are appended fresh in
        // order rather than replaced.
        mAdapter.setNewData(new ArrayList<>());
        onRefresh();
    }

    @Override protected void onFragmentShow() {
        mImmersionBar.statusBarColor(R.color.colorPrimary).init();
        // Scrolls back to the top and shows the spinner, then reloads everything each time the
        // screen is shown again.
        if(mAdapter.getData().size() > 0)
            listContent.scrollToPosition(0);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override protected void onFragmentActive() {
        mImmersionBar.statusBarColor(R.color.colorPrimary);
    }

    /**
     * Returns true at once; the list is filled later, when the replies arrive.
     */
    @Override protected boolean interceptRefresh() {
        networkManager.requestJsonServer("api/v1/vod/user/myhome", new UidTPSignRQM(getUid(), getRequestIndex()))
                .request(new ABaseRP<UserDetailRPM>(this) {
                    @Override public void onSuccess(UserDetailRPM data) {
                        // Type 1 is the header item built from the avatar, nickname and signature.
                        UserInfoIM item = new UserInfoIM(1)
                                .setHdiUrl(data.getHeadimgurl())
                                .setUsername(data.getNickname())
                                .setUserSign(data.getSignature());
                        // On the first load slot 0 is free and the item is appended; on later
                        // refreshes it is replaced in place, keeping the slot order.
                        if (mAdapter.getData().size() >= 1)
                            mAdapter.setData(0, item);
                        else mAdapter.addData(item);

                        // The detail reply itself becomes slot 1 as type 2, placed the same way as
                        // the header.
                        data.setItemType(2);
                        if (mAdapter.getData().size() >= 2)
                            mAdapter.setData(1, data);
                        else mAdapter.addData(data);

                        // The list request starts only after the detail succeeds, so slot 2 is
                        // always added after slots 0 and 1.
                        requestMore();
                    }
                });
        return true;
    }

    @Override public void requestMore() {
        // requestMore can be called from outside as well, so this guards against the adapter not
        // existing yet.
        if (mAdapter == null) return;
        // Cases 0 and 2 call the same course endpoint and differ only in the second request
        // argument, 1 or 2; case 1 asks for live replays and sends getRequestIndex() as the page.
        switch (mAdapter.getVideoType()){
            case 0:
                networkManager.requestJsonServer("api/v2/vod/user/queryusercourse", new GetMineClassRQM(getUid(), 1,""))
                        .request(new ABaseRP<ListIM<MineClassRPM>>(this) {
                            @Override public void onSuccess(ListIM<MineClassRPM> data) {
                                // When the reply is empty with no pages, loading ends. The
                                // empty-state item is added only when slot 2 is free; a list
                                // already in slot 2 is emptied, keeping its tabs.
                                if (data.getPagecnt() == 0 && data.getListData().isEmpty()){
                                    mAdapter.loadMoreEnd(true);
                                    // Type 4 is the empty-state layout. loadMoreEnd(true) hides
                                    // the load-more footer, while loadMoreEnd() below keeps its
                                    // end view.
                                    data.setItemType(4);
                                    if (emptyShownList()) return;
                                    mAdapter.addData(data);
                                }else {
                                    if (data.getListData().isEmpty())
                                        mAdapter.loadMoreEnd();
                                    else {
                                        // Slot 2 is assumed to hold a ListIM. Its list is replaced
                                        // when pageindex is 0 and extended otherwise, it shows as
                                        // a list (also where it was the empty state), then the
                                        // whole adapter is redrawn. The other two cases repeat
                                        // these steps.
                                        if (mAdapter.getData().size() >= 3) {
                                            ListIM<MineClassRPM> im = (ListIM<MineClassRPM>) mAdapter.getData().get(2);
                                            // For example, if slot 2 holds 10 items, a page 0
                                            // reply with 10 items leaves 10, and then a page 1
                                            // reply with 10 items makes 20.
                                            if (data.getPageindex() == 0)
                                                im.getListData().clear();
                                            im.getListData().addAll(data.getListData());
                                            im.setItemType(3);
                                        }else mAdapter.addData(data.setItemType(3));
                                        // The list in slot 2 was changed in place, so the adapter
                                        // is told to redraw everything.
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                break;
            case 1:
                //直播
                networkManager.requestJsonServer("api/v1/vod/livevod/querymylive", new UidTPSignRQM(getUid(), getRequestIndex()))
                        .request(new ABaseRP<ListIM<LiveReplayRPM>>(this) {
                            // Same handling as case 0, with live replay items as the list type.
                            @Override public void onSuccess(ListIM<LiveReplayRPM> data) {
                                if (data.getPagecnt() == 0 && data.getListData().isEmpty()){
                                    mAdapter.loadMoreEnd(true);
                                    data.setItemType(4);
                                    if (emptyShownList()) return;
                                    mAdapter.addData(data);
                                }else {
                                    if (data.getListData().isEmpty())
                                        mAdapter.loadMoreEnd();
                                    else {
                                        if (mAdapter.getData().size() >= 3) {
                                            ListIM<LiveReplayRPM> im = (ListIM<LiveReplayRPM>) mAdapter.getData().get(2);
                                            if (data.getPageindex() == 0)
                                                im.getListData().clear();
                                            im.getListData().addAll(data.getListData());
                                            im.setItemType(3);
                                        }else mAdapter.addData(data.setItemType(3));
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                break;
            case 2:
                networkManager.requestJsonServer("api/v2/vod/user/queryusercourse", new GetMineClassRQM(getUid(), 2,""))
                        .request(new ABaseRP<ListIM<MineClassRPM>>(this) {
                            // Same handling as case 0, for the second course query.
                            @Override public void onSuccess(ListIM<MineClassRPM> data) {
                                if (data.getPagecnt() == 0 && data.getListData().isEmpty()){
                                    mAdapter.loadMoreEnd(true);
                                    data.setItemType(4);
                                    if (emptyShownList()) return;
                                    mAdapter.addData(data);
                                }else {
                                    if (data.getListData().isEmpty())
                                        mAdapter.loadMoreEnd();
                                    else {
                                        if (mAdapter.getData().size() >= 3) {
                                            ListIM<MineClassRPM> im = (ListIM<MineClassRPM>) mAdapter.getData().get(2);
                                            if (data.getPageindex() == 0)
                                                im.getListData().clear();
                                            im.getListData().addAll(data.getListData());
                                            im.setItemType(3);
                                        }else mAdapter.addData(data.setItemType(3));
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /** Empties the list in slot 2, keeping its tabs; false when slot 2 is free. */
    private boolean emptyShownList() {
        if (mAdapter.getData().size() < 3) return false;
        ((ListIM) mAdapter.getData().get(2)).getListData().clear();
        // The list in slot 2 was emptied in place, so the whole adapter is redrawn.
        mAdapter.notifyDataSetChanged();
        return true;
    }

    @BindView(R.id.listContent) RecyclerView listContent;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarTitle) CustomTextView toolbarTitle;
    /**
     * Passes the bound refresh layout to the ListFragment code.
     */
    @Override public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
