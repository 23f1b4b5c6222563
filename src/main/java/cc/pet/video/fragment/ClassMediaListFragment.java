/*
 * Shows the media items of one course, chosen by the "Cid" argument, as a list of video or audio
 * entries according to the "InType" argument. initVariable reads both arguments.
 * onFragmentEnterEnd shows progress and calls requestMore, whose response is stored in
 * classMediaListRPM and fed to the adapter. onInit wires item clicks to the video or audio player,
 * and those handlers read the stored response for the course id. When the course has no items, an
 * empty view offers a button that starts a video upload or an audio recording, unless an upload is
 * already running.
 */
package cc.pet.video.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pet.lib.net.basic.permission.RxPermissions;
import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.ClassMediaAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.request.UidTCSignRQM;
import cc.pet.video.data.model.response.ClassMediaListRPM;
import cc.pet.video.utils.AppUtil;
import cc.pet.video.view.ListEmptyView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

public class ClassMediaListFragment extends ListFragment<ClassMediaAdapter, ClassMediaListRPM.CourseBean> {

    /**
     * Values of inType; VIDEO is also the default when the "InType" argument is absent.
     */
    public static final int VIDEO = 10;
    public static final int AUDIO = 11;
    ImageView btn_creat_media;
    CustomTextView toolbarTitle;
    Toolbar toolbar;

    private String                 cid;
    private int                    inType;
    /**
     * Last response from requestMore, null until the first reply arrives; the item click handlers
     * read its cid, and items only appear in the adapter after this field is set.
     */
    private ClassMediaListRPM      classMediaListRPM;

    @Override
    protected void initVariable() {
        cid = getArguments().getString("Cid", "");
        inType = getArguments().getInt("InType", VIDEO);
    }

    @Override
    public ClassMediaAdapter initAdapter() {
        return new ClassMediaAdapter(mList, this);
    }

    @Override
    protected View initFragmentView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_media_list);
    }

    @Override
    protected void onFragmentEnterEnd() {
        showProgress();
        requestMore();
    }

    @Override
    public void requestMore() {
        // Loads the whole course in one request, sending the user id and cid; the reply replaces
        // all adapter data through setNewData, so this list has no paging.
        networkManager.requestJsonServer("api/v2/vod/course/querycoursedetails", new UidTCSignRQM(getUid(), cid))
                      .request(new ABaseRP<ClassMediaListRPM>(this) {
                          @Override
                          public void onSuccess(ClassMediaListRPM data) {
                              classMediaListRPM = data;
                              // The empty view is installed before setNewData, so an empty or
                              // missing course list shows the add button instead of a blank list.
                              if (RxDataTool.isEmpty(data.getCourse())) {
                                  mAdapter.setEmptyView(getButtonEmptyView());
                              }
                              mAdapter.setNewData(data.getCourse());
                          }
                      });
    }

    @Override
    protected void onInit() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        switch (inType) {
            case VIDEO:
                toolbarTitle.setText("视频目录");
                // Video items open the detail page through an EventBus StartIntentEvent tagged
                // "MAIN", passing the tapped item's vid and the course cid from the stored
                // response.
                mAdapter.setOnItemClickListener((adapter, view, position) ->
                                      EventBus.getDefault().post(new StartIntentEvent("MAIN", VideoPlayDetailFragment
                                              .getInstance(VideoPlayDetailFragment.class, new ArgumentTransmiter().addParameter("Vid", mAdapter.getData().get(position).getVid())
                                                                                                                  .addParameter("Cid", classMediaListRPM.getCid())))));
                break;
            case AUDIO:
                toolbarTitle.setText("音频目录");
                // Audio items are opened with start, inside this fragment's own navigation, rather
                // than through the event bus.
                mAdapter.setOnItemClickListener((adapter, view, position) ->
                                      start(AudioPlayFragment.startInstance(mAdapter.getData().get(position).getVid(), classMediaListRPM.getCid())));
                break;
            default:
                break;
        }
        // Replaces the list container's layout params so it fills its parent in both directions.
        listContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // Gap of 10 between items, with the same gap before the first item and after the last.
        return ViewsInitHelper.getSameIntervalDecoration(getContext(), 10)
                              .setHasTop(true)
                              .setHasEnd(true);
    }

    public ClassMediaListRPM getClassMediaListRPM() {
        return classMediaListRPM;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Results without a Bundle are ignored; only result code 111 reloads the list, which is
        // the code CreateClassFragment sets after creating a course or editing a video course.
        if (data == null)
            return;
        // 课程多媒体刷新
        if (resultCode == 111)
            onRefresh();
    }

    public int getInType() {
        return inType;
    }

    /**
     * Builds the empty-state view: the inflated view_empty layout is wrapped in a ListEmptyView,
     * its button is labelled for adding video when inType is VIDEO and for adding audio otherwise,
     * and a click runs startAdd.
     */
    public View getButtonEmptyView() {
        FrameLayout  frameLayout = new ListEmptyView(getContext());
        View         view        = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        final TextView btnGo      = view.findViewById(R.id.btn_go);
        if (inType == ClassMediaListFragment.VIDEO)
            btnGo.setText("添加视频");
        else
            btnGo.setText("添加音频");
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassMediaListFragment.this.startAdd();
            }
        });
        frameLayout.addView(view);
        return frameLayout;
    }

    /**
     * Only one media upload may run at a time, tracked by the application-wide isUploading flag;
     * while it is set, both branches only show a toast. Video goes straight to
     * UploadVideoFragment, while audio first asks for storage read/write and microphone
     * permissions and opens AudioRecordFragment only when they are granted.
     */
    private void startAdd() {
        if (inType == ClassMediaListFragment.VIDEO) {
            if (CustomApplication.instance.isUploading) {
                RxToast.normal("当前已有一个多媒体正在上传");
            } else {
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                        UserInfoFragment.getInstance(UploadVideoFragment.class)));
            }
        } else {
            if (CustomApplication.instance.isUploading) {
                RxToast.normal("当前已有一个多媒体正在上传");
            } else {
                new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    EventBus.getDefault().post(new StartIntentEvent("MAIN",
                                            UserInfoFragment.getInstance(AudioRecordFragment.class)));
                                } else {
                                    // A refusal opens a dialog pointing the user to the permission
                                    // settings, not just a toast.
                                    AppUtil.permissionSetDialog(getContext(), "权限获取失败，无法进行录音服务！");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An error raised by the permission request is reported with the
                                // same message as a refusal.
                                RxToast.normal("权限获取失败，无法进行录音服务！");
                            }
                        });
            }
        }

    }

    /**
     * Same flow as startAdd, except that a refused permission only shows a toast instead of the
     * settings dialog.
     */
    public void onClick() {
        if (inType == ClassMediaListFragment.VIDEO) {
            if (CustomApplication.instance.isUploading) {
                RxToast.normal("当前已有一个多媒体正在上传");
            } else {
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                        UserInfoFragment.getInstance(UploadVideoFragment.class)));
            }
        } else {
            if (CustomApplication.instance.isUploading) {
                RxToast.normal("当前已有一个多媒体正在上传");
            } else {
                new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    EventBus.getDefault().post(new StartIntentEvent("MAIN",
                                            UserInfoFragment.getInstance(AudioRecordFragment.class)));
                                } else {
                                    RxToast.normal("权限获取失败，无法进行录音服务！");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                RxToast.normal("权限获取失败，无法进行录音服务！");
                            }
                        });
            }
        }

    }
}
