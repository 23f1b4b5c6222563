/*
 * Shows the signed-in user's courses of one media kind, video or audio, in a pull-to-refresh list.
 * The kind comes from the "InType" argument and is fixed in initVariable. After that, inType
 * drives three things: the server request, where a tapped row leads, and the label and action of
 * the button on the empty view. The list loads when the enter transition ends and again each time
 * the fragment is shown. Each successful response also rebuilds the empty view. The empty-view
 * button starts an upload or a recording, but only when CustomApplication.instance.isUploading is
 * false.
 */
package cc.pet.video.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import cc.pet.lib.net.basic.permission.RxPermissions;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.recyclerview.decoration.IntervalDecoration;
import cc.pet.lib.views.recyclerview.decoration.ItemDecorationModel;
import cc.pet.video.R;
import cc.pet.video.adapter.MineClassAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.GetMineClassRQM;
import cc.pet.video.data.model.response.MineClassRPM;
import cc.pet.video.presenter.request.ListNormalRP;
import cc.pet.video.utils.AppUtil;
import cc.pet.video.view.ListEmptyView;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 我的课程
 */
public class MineClassVideoFragment extends ListFragment<MineClassAdapter, MineClassRPM> {
  /**
   * Bound from fm_refresh_list and handed to the base class through getRefreshLayout.
   */
  @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;

  /**
   * VIDEO and AUDIO are the only values the click handler and startAdd test for. inType is also
   * sent as-is in the request body.
   */
  public static final int VIDEO = 1;
  public static final int AUDIO = 2;
  /**
   * Any value other than VIDEO or AUDIO makes row taps do nothing, while startAdd and
   * getButtonEmptyView treat it as audio.
   */
  private int inType;
  int i = 0;

  @Override protected void initVariable() {
    // A missing "InType" falls back to VIDEO. getArguments() must not be null, so the fragment has
    // to be created with an arguments bundle.
    inType = getArguments().getInt("InType", VIDEO);
  }

  @Override public MineClassAdapter initAdapter() {
    return new MineClassAdapter(this);
  }

  @Override
  protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return viewForLayoutId(R.layout.fm_refresh_list);
  }

  @SuppressLint("CheckResult")
  @Override protected void onInit() {
    ViewsInitHelper.initRefreshLayout(refreshLayout, this);

    // Navigation happens only when this list sits inside a MineClassFragment. The detail page is
    // pushed through the parent's start so it joins the parent's stack, carrying the row's Cid and
    // inType mapped onto ClassMediaListFragment's own constant, for example AUDIO becomes
    // ClassMediaListFragment.AUDIO.
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (getParentFragment() instanceof MineClassFragment) {
        if (inType == VIDEO) {
          ((MineClassFragment) getParentFragment()).start(
              ClassMediaListFragment.getInstance(
                  ClassMediaListFragment.class,
                  new ArgumentTransmiter().addParameter(
                      "Cid", mAdapter.getData().get(position).getCid()).addParameter(
                      "InType", ClassMediaListFragment.VIDEO)));
        } else if (inType == AUDIO) {
          ((MineClassFragment) getParentFragment()).start(ClassMediaListFragment.getInstance(
              ClassMediaListFragment.class,
              new ArgumentTransmiter().addParameter(
                  "Cid", mAdapter.getData().get(position).getCid()).addParameter(
                  "InType", ClassMediaListFragment.AUDIO)));
        }
      }
    });
  }

  @Override protected void onFragmentEnterEnd() {
    // The spinner is switched on before the first load so it shows progress. The refresh in
    // onFragmentShow runs without setting it.
    refreshLayout.setRefreshing(true);
    onRefresh();
  }

  @Override protected void onFragmentShow() {
    // Reloading on every show brings in courses added while another screen was in front.
    onRefresh();
  }

  @Override public void requestMore() {
    // No page index is sent, unlike the other lists here, and isLoadMore is not overridden, so
    // each response is treated as the whole list.
    networkManager.requestJsonServer("api/v2/vod/user/queryusercourse",
        new GetMineClassRQM(getUid(), inType, ""))
        .request(new ABaseRP<ListIM<MineClassRPM>>(this) {
          @Override public void onSuccess(ListIM<MineClassRPM> data) {
            // A new empty view is built for every successful response, so its button label always
            // matches the current inType.
            ListNormalRP.listRefreshCustomEmpty(mAdapter, data, getContext(), getButtonEmptyView());
          }
        });
  }

  @Override protected RecyclerView.ItemDecoration initItemDecoration() {
    // Uses 10-unit gaps between rows, with a gap before the first row and after the last.
    return new IntervalDecoration(getContext(), new ItemDecorationModel(10f)).setHasTop(true).setHasEnd(true);
  }

  @Override public SwipeRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  public int getInType() {
    return inType;
  }

  /**
   * Both branches refuse to start while CustomApplication.instance.isUploading is set and show a
   * toast instead, so only one upload runs at a time. Video posts a "MAIN" StartIntentEvent for
   * UploadVideoFragment right away. Audio first asks for storage and microphone permissions.
   */
  private void startAdd() {
    if (inType == VIDEO) {
      if (CustomApplication.instance.isUploading) {
        RxToast.normal("当前已有一个多媒体正在上传");
      } else {
        EventBus.getDefault()
            .post(new StartIntentEvent(
                "MAIN",
                UserInfoFragment.getInstance(UploadVideoFragment.class)));
      }
    } else {
      if (CustomApplication.instance.isUploading) {
        RxToast.normal("当前已有一个多媒体正在上传");
      } else {
        // The request is tied to the hosting activity, so getActivity() must be non-null when the
        // button is tapped.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
            .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
            .subscribe(success -> {
              // On a grant, the recorder opens through the same "MAIN" event route as video
              // uploads. On a refusal, a dialog from AppUtil takes its place, and an error in the
              // permission stream only shows a toast.
              if (success) {
                EventBus.getDefault()
                    .post(new StartIntentEvent(
                        "MAIN",
                        UserInfoFragment.getInstance(AudioRecordFragment.class)));
              }else {
                AppUtil.permissionSetDialog(getContext(),"权限获取失败，无法进行录音服务！");
              }
            }, throwable -> RxToast.normal("权限获取失败，无法进行录音服务！"));
      }
    }
  }

  /**
   * Wraps view_empty in a ListEmptyView. Inflating with a null parent drops the root's XML layout
   * params, so addView gives it FrameLayout defaults. The button label follows inType and a click
   * runs startAdd.
   */
  public View getButtonEmptyView() {
    FrameLayout layout = new ListEmptyView(getContext());
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
    TextView textView = view.findViewById(R.id.btn_go);
    if (inType == VIDEO) {
      textView.setText("添加视频");
    } else {
      textView.setText("添加音频");
    }
    textView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startAdd();
      }
    });
    layout.addView(view);
    return layout;
  }
}
