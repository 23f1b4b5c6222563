/*
 * Runs one screen in two modes, chosen by the InType argument: uploading a new video, or editing
 * an existing video's title, description and category. initVariable reads the arguments, then
 * onFragmentCreate wires the toolbar menu. The menu validates the form and either sends an update
 * request or asks the server for upload credentials. In upload mode the user picks a file through
 * the system document picker; onActivityResult resolves the Uri to a file path and
 * compressVideoResouce stores it and shows a frame of it. The category comes back from
 * SelectClassFragment through onFragmentResult, and initVODUpload hands the form and credentials
 * to UploadVideoService before closing the screen.
 */
package cc.pet.video.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cc.pet.lib.fragmentation.anim.DefaultVerticalAnimator;
import cc.pet.lib.fragmentation.anim.FragmentAnimator;
import cc.pet.lib.net.basic.permission.RxPermissions;
import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxImageTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.edittext.material.MaterialEditText;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ReqParamHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.KeyValueAM;
import cc.pet.video.data.model.event.FanMainMyUpdate;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.request.UpdateVideoRQM;
import cc.pet.video.data.model.response.ClassMediaListRPM;
import cc.pet.video.presenter.request.GetVideoCertRP;
import cc.pet.video.presenter.request.LongRP;
import cc.pet.video.service.UploadVideoService;
import cc.pet.video.utils.AppUtil;

import org.greenrobot.eventbus.EventBus;

public class UploadVideoFragment extends BaseFragment {
    /**
     * Values of the InType argument; UPLOAD is used when the argument is absent.
     */
    public static final int EDIT = 10;
    public static final int UPLOAD = 11;
    private static final int REQUEST_CODE_CHOOSE = 66;
    /**
     * These view fields are package-visible because UploadVideoFragment_ViewBinding assigns them;
     * they are null before binding and after unbind.
     */
    CustomTextView toolbarTitle;
    Toolbar toolbar;
    CustomTextView tvSelectVideo;
    CustomTextView tvVideoDesc;
    ImageButton ibtSelectVideo;
    MaterialEditText etVideoTitle;
    MaterialEditText etVideoDesc;
    CustomTextView tvClassName;
    RelativeLayout rlClass;
    private String imagePath;
    /**
     * Set only by compressVideoResouce; an upload is refused while it is empty, but EDIT mode
     * never reads it for saving.
     */
    private String videoPath;
    /**
     * Comes from the Cid argument or from SelectClassFragment's result; while it is empty, both
     * save and upload are refused.
     */
    private String classifyId;
    private String className;
    private int inType;
    /**
     * The video being edited, read in EDIT mode to prefill the form and to supply its vid to the
     * update request.
     */
    private ClassMediaListRPM.CourseBean classesRPM;

    @Override
    protected void initVariable() {
        // The fragment must be created with an arguments Bundle, since every value here is read
        // from it.
        inType = getArguments().getInt("InType", UPLOAD);
        classesRPM = (ClassMediaListRPM.CourseBean) getArguments().getSerializable("VideoData");
        classifyId = getArguments().getString("Cid", "");
        className = getArguments().getString("ClassName", "");
    }

    @Override
    protected void onFragmentCreate() {
        CustomApplication.instance.isUploadEnd = false;
        ViewsInitHelper.initToolbarBack(toolbar, this);
        // The menu resource depends on the mode, but both menus share this handler.
        ViewsInitHelper.initToolbarMenu(toolbar, inType == EDIT ? R.menu.save_menu
                        : R.menu.upload_menu, menuItem -> {
                    hideSoftInput();
                    //视频处理
                    String videoTitle = etVideoTitle.getText().toString();
                    // Checks run in a fixed order: title, then video (upload only), then category.
                    // The first failure shows a toast and returns false before any request is
                    // sent.
                    if (RxDataTool.isNullString(videoTitle)) {
                        RxToast.normal("视频标题未填写！");
                        return false;
                    } else {
                        if (inType == UPLOAD && RxDataTool.isNullString(videoPath)) {
                            RxToast.normal("视频未选择！");
                            return false;
                        }
                    }
                    if (RxDataTool.isNullString(classifyId)) {
                        RxToast.normal("课程分类未选择！");
                        return false;
                    }
                    if (inType == EDIT) {
                        showProgress();
                        //修改视频信息
                        networkManager.requestJsonServer("api/v2/vod/user/updatevideo", new UpdateVideoRQM(getUid(), classifyId, videoTitle, etVideoDesc.getText().toString(), classesRPM.getVid())).
                                request(new LongRP(this, (aLong, isSuccess) -> {
                                    if (isSuccess) {
                                        // On success, the user-info screen is notified and the
                                        // caller gets result code 111 with RefreshClass set to
                                        // true, so it can reload its list.
                                        EventBus.getDefault().post(new FanMainMyUpdate("UserInfoFragment"));
                                        progressToPrompt("视频信息修改成功", 2, true);

                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("RefreshClass", true);
                                        setFragmentResult(111, bundle);
                                    } else {
                                        progressToPrompt("视频信息修改失败", 1);
                                    }
                                    return isSuccess;
                                }));
                    } else {
                        showProgress("准备上传视频");
                        // An upload first fetches credentials for the signed-in uid;
                        // GetVideoCertRP receives the response and is given this fragment.
                        networkManager.requestJsonServer("api/v1/vod/token/upload", new UidTSignRQM(getUid())).
                                request(new GetVideoCertRP(this));
                    }
                    return true;
                }
        );
        tvSelectVideo.setFontBold();
        tvVideoDesc.setFontBold();
        if (inType == UPLOAD) {
            toolbarTitle.setText("上传视频");
            toolbarTitle.setFontBold();
            ibtSelectVideo.setOnClickListener(view ->
            {
                hideSoftInput();
                //选择视频文件
                new RxPermissions(getActivity())
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).subscribe(
                                granted ->
                                {
                                    if (granted)
                                    {
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("video/*");
                                        startActivityForResult(intent, 1001);
                                    } else {
                                        // A denial opens the settings dialog, while an error in
                                        // the permission stream only shows a toast.
                                        AppUtil.permissionSetDialog(getContext(), "无存储空间权限！");
                                    }
                                },
                                throwable -> RxToast.normal("无存储空间权限！")
                        );
            });
        } else {
            toolbarTitle.setText("编辑视频");
            // In edit mode the file cannot be changed, so the picker button is hidden and only the
            // text fields and category are prefilled.
            ibtSelectVideo.setVisibility(View.GONE);
            etVideoTitle.setText(classesRPM.getTitle());
            etVideoDesc.setText(classesRPM.getDesc());
            tvClassName.setText(className);
        }
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_upload_video);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    @Override
    protected void onFragmentEnterEnd() {
        if (inType == UPLOAD) {
            // The review notice appears only in upload mode; the empty click handler leaves the
            // button's default dismissal as its only effect.
            new AlertDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setMessage("您上传的视频将在24小时内进行审核,审核通过后才能播放,只支持横屏视频上传。")
                    .setPositiveButton("确定", (dialog, which) -> {

                    }).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            // 获取选择的视频 Uri
            Uri videoUri = data.getData();
            
            // 获取文件类型并检查是否为视频
            String mimeType = getActivity().getContentResolver().getType(videoUri);
            // The provider's MIME type, not the file name, decides whether the pick counts as a
            // video. An unknown or non-video type stops here with a toast and leaves videoPath
            // unchanged.
            if (mimeType == null) {
                Toast.makeText(getActivity(), "无法识别文件类型", Toast.LENGTH_SHORT).show();
                return;
            }
            
            if (!mimeType.startsWith("video/")) {
                Toast.makeText(getActivity(), "请选择视频文件", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // 获取视频实际路径
            String videoPath = getRealPathFromUri(getActivity(), videoUri);
            compressVideoResouce(videoPath);
        }
    }

    /**
     * Tries, in order, the document-provider rules, a generic content query and a file Uri's path,
     * and returns null when none of them applies.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 处理文档类型 URI（如 /document/ 路径）
            String docId = DocumentsContract.getDocumentId(uri);
            // Media document ids have the form type:id, for example video:123, so the part after
            // the colon (123) is looked up as _id among external videos.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // 媒体文件，按视频库查询
                Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String selection = "_id=?";
                String[] selectionArgs = {docId.split(":")[1]};
                return queryMediaStore(context, contentUri, selection, selectionArgs);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && docId.matches("\\d+")) {
                // 下载文件（其它形式的 id 按下面的通用方式查询）
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return queryMediaStore(context, contentUri, null, null);
            }
        }
        
        // 处理 content:// 类型的 URI（通用方式）
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryMediaStore(context, uri, null, null);
        }
        
        // 处理 file:// 类型的 URI
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        
        return null;
    }

    /**
     * Returns the DATA column of the first row. It returns null if there is no cursor, no such
     * column or no row. The cursor is closed on both paths.
     */
    private static String queryMediaStore(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the DATA column, which holds the file's path, is requested.
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            if (columnIndex >= 0 && cursor.moveToFirst()) {
                String path = cursor.getString(columnIndex);
                cursor.close();
                return path;
            }
            cursor.close();
        }
        return null;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        if (data == null) {
            return;
        }
        // 666 is the request code used by selectClass; the returned id replaces classifyId, which
        // the save check reads, and the name is shown only in the view.
        if (requestCode == 666) {
            classifyId = data.getString("ClassId", "");
            String className = data.getString("ClassName", "");
            tvClassName.setText(className);
        }
    }

    /**
     * Reads videoPath, so it must run after a video has been chosen. It saves a frame to the
     * gallery under the uid followed by a timestamp and keeps the returned path in imagePath for
     * the upload intent.
     */
    public void getVideoCover() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
        imagePath = RxImageTool.saveImg2Gallery(getContext(), frameAtTime, getUid() + ReqParamHelper.getTimeStamp());
    }

    /**
     * The parameters take the secret before the id, unlike the order of the extras. getVideoCover
     * runs first because imagePath goes into the intent. The form is read before onBackPressed
     * closes the screen, after which the upload continues in UploadVideoService.
     */
    public void initVODUpload(String accessKeySecret, String accessKeyId, String securityToken, String expirationTime) {
        getVideoCover();
        Intent intent = new Intent(getActivity(), UploadVideoService.class);
        intent.putExtra("accessKeyId", accessKeyId);
        intent.putExtra("accessKeySecret", accessKeySecret);
        intent.putExtra("expirationTime", expirationTime);
        intent.putExtra("securityToken", securityToken);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("cid", classifyId);
        intent.putExtra("videoDesc", etVideoDesc.getText().toString());
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoTitle", etVideoTitle.getText().toString());
        getActivity().startService(intent);
        RxToast.normal("正在准备上传");
        _mActivity.onBackPressed();
    }

    /**
     * Rejects an empty path with a toast. Otherwise it stores the path in videoPath and shows a
     * frame of the video as the picker button's image; the file itself is not changed.
     */
    public void compressVideoResouce(String path) {
        if (RxDataTool.isNullString(path)) {
            RxToast.normal("请先选择视频文件！");
            return;
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(path);
        Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
        // For a plain filesystem path the parse round-trip keeps it as is:
        // /storage/emulated/0/a.mp4 stays /storage/emulated/0/a.mp4.
        videoPath = Uri.parse(path).getPath();
        ibtSelectVideo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ibtSelectVideo.setImageBitmap(frameAtTime);
    }

    public void selectClass() {
        hideSoftInput();
        // delayedUp defers the navigation, and the chosen category returns through
        // onFragmentResult under request code 666.
        delayedUp(aLong -> startForResult(SelectClassFragment.getInstanceEasy(SelectClassFragment.class, new KeyValueAM<Integer>("InType", SelectClassFragment.VIDEO)), 666));
    }

    public int getInType() {
        return inType;
    }
}
