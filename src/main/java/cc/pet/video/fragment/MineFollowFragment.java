/*
 * One list screen serves four user lists, chosen by the "InType" argument: the user's follows,
 * another user's follows, the user's fans, and the users who upvoted a course. initVariable reads
 * the arguments, onInit sets the toolbar title, and requestMore uses inType to pick both the
 * endpoint and the request model. The list loads with the spinner showing after the enter
 * animation, and reloads on every show.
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
import cc.pet.video.adapter.UserFollowerAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.GetFollowerRQM;
import cc.pet.video.data.model.request.UidTPCSignRQM;
import cc.pet.video.data.model.response.UserFollowerRPM;
import cc.pet.video.presenter.request.ListNormalRP;

/**
 * Description: 关注
 */
public class MineFollowFragment extends ListFragment<UserFollowerAdapter, UserFollowerRPM> {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) CustomTextView toolbarTitle;

  @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;

  /**
   * These are the accepted "InType" values. Each one picks a title, and VIDEO_VOTE also switches
   * to a different endpoint.
   */
  public static final int MINE_FOLLOW = 1;
  public static final int FAN_FOLLOW = 2;
  public static final int MINE_FANS = 3;
  public static final int VIDEO_VOTE = 4;

  private int inType;

  /**
   * Both fields default to an empty string when the argument is absent. cid is sent only for
   * VIDEO_VOTE, and viewUid only for the other three types.
   */
  public String viewUid, cid;

  @Override public UserFollowerAdapter initAdapter() {
    return new UserFollowerAdapter(mList, this);
  }

  @Override protected void initVariable() {
    viewUid = getArguments().getString("ViewUid", "");
    cid = getArguments().getString("Cid", "");
    // getInt without a default returns 0 when "InType" is missing. 0 matches no case, so the title
    // keeps its layout text and the request goes to queryfollows with flag 0.
    inType = getArguments().getInt("InType");
  }

  @Override
  protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return viewForLayoutId(R.layout.fm_toolbar_refresh_list);
  }

  @SuppressLint("CheckResult")
  @Override protected void onInit() {
    ViewsInitHelper.initRefreshLayout(refreshLayout, this);
    ViewsInitHelper.initToolbarBack(toolbar, this);

    // The bold font is set before the switch, so it applies whatever the type.
    toolbarTitle.setFontBold();
    switch (inType) {
      case MINE_FOLLOW:
        toolbarTitle.setText("我的关注");
        break;
      case FAN_FOLLOW:
        toolbarTitle.setText("他的关注 ");
        break;
      case MINE_FANS:
        toolbarTitle.setText("我的粉丝");
        break;
      case VIDEO_VOTE:
        toolbarTitle.setText("点赞列表");
        break;
    }
  }

  @Override public void onEnterAnimationEnd(Bundle savedInstanceState) {
    super.onEnterAnimationEnd(savedInstanceState);
    refreshLayout.setRefreshing(true);
    onRefresh();
  }

  @Override protected RecyclerView.ItemDecoration initItemDecoration() {
    // A gap of 0 puts rows directly against each other, while the top and end flags stay set.
    return ViewsInitHelper.getSameIntervalDecoration(getContext(), 0).setHasTop(true)
        .setHasEnd(true);
  }

  @Override protected void onFragmentActive() {
    super.onFragmentActive();
  }

  @Override protected void onFragmentShow() {
    // Reloads on every show, so follow changes made on other screens appear here.
    onRefresh();
  }

  /**
   * The conditional picks only the request. Both branches share one callback. For example,
   * MINE_FANS sends GetFollowerRQM with flag 1 and viewUid, FAN_FOLLOW sends flag 0, and
   * VIDEO_VOTE sends UidTPCSignRQM with the uid, page index and cid.
   */
  @Override public void requestMore() {
    (inType == VIDEO_VOTE ? networkManager.requestJsonServer(
        "api/v2/vod/course/queryupvotecourseusers",
        new UidTPCSignRQM(getUid(), getRequestIndex(), cid))
        : networkManager.requestJsonServer("api/v1/vod/user/queryfollows",
            new GetFollowerRQM(getUid(), getRequestIndex(), inType == MINE_FANS ? 1 : 0, viewUid)))

        .request(new ABaseRP<ListIM<UserFollowerRPM>>(this) {
          @Override public void onSuccess(ListIM<UserFollowerRPM> data) {
            // Pages from both endpoints are merged the same way, since both return UserFollowerRPM
            // rows.
            ListNormalRP.listRefresh(getAdapter(), data, getContext());
          }
        });
  }

  @Override public SwipeRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override protected boolean isLoadMore() {
    // Paging is on for all four list types.
    return true;
  }
}
