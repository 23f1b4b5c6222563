/*
 * Shows a form that either uploads a recorded audio file or edits the title, description and
 * course of an existing audio entry. initVariable reads the mode (EDIT or UPLOAD) and the prefill
 * data from the arguments, and onFragmentCreate fills the form and installs a toolbar menu whose
 * tap runs startUpload. In UPLOAD mode, startUpload only requests an upload token; initVODUpload
 * then passes the credentials and form values to UploadVideoService and closes the screen. In EDIT
 * mode, it posts the changes directly. The course id comes from the arguments or from
 * SelectClassFragment, through request code 666.
 */
package cc.pet.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.edittext.material.MaterialEditText;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.KeyValueAM;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.request.UpdateVideoRQM;
import cc.pet.video.data.model.response.ClassMediaListRPM;
import cc.pet.video.presenter.request.GetVideoCertRP;
import cc.pet.video.presenter.request.LongRP;
import cc.pet.video.service.UploadVideoService;

public class AudioUploadFragment extends BaseFragment {

    /**
     * Local path of the recorded file. It is empty when the argument is missing, and an empty path
     * turns off the back-press confirmation.
     */
    private String audioPath;
    CustomTextView toolbarTitle;
    Toolbar toolbar;
    MaterialEditText etAudioTitle;
    MaterialEditText etAudioDesc;
    CustomTextView tvClassName;
    RelativeLayout rlClass;

    /**
     * Course id, which startUpload requires. It is set from the "Cid" argument or from the
     * selection result.
     */
    private String cid;
    /**
     * Either EDIT or UPLOAD. It defaults to UPLOAD when "InType" is absent.
     */
    private int inType;
    public static final int EDIT = 10;
    public static final int UPLOAD = 11;

    /**
     * The existing entry, read only in EDIT mode for its title, description and vid.
     */
    private ClassMediaListRPM.CourseBean classesRPM;
    private String className;

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_upload_audio);
    }

    @Override
    protected void initVariable() {
        // getArguments() is used without a null check, so the fragment must always be created with
        // an arguments bundle.
        audioPath = getArguments().getString("FilePath", "");
        inType = getArguments().getInt("InType", UPLOAD);
        cid = getArguments().getString("Cid", "");
        // This is null when "AudioData" is absent, yet EDIT mode dereferences it in
        // onFragmentCreate and startUpload, so EDIT callers must supply it.
        classesRPM  =(ClassMediaListRPM.CourseBean) getArguments().getSerializable("AudioData");
        className = getArguments().getString("ClassName", "");
    }

    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        // EDIT prefills the course name, title and description; UPLOAD leaves the form empty apart
        // from the toolbar title.
        if (inType==EDIT) {
            toolbarTitle.setText("编辑音频");
            tvClassName.setText(className);
            etAudioTitle.setText(classesRPM.getTitle());
            etAudioDesc.setText(classesRPM.getDesc());
        } else {
            toolbarTitle.setText("上传音频");
        }
        // The menu resource depends on the mode, and the item listener returns whatever
        // startUpload returns.
        ViewsInitHelper.initToolbarMenu(toolbar, inType==EDIT?R.menu.save_menu:R.menu.upload_menu, menuItem -> {
            hideSoftInput();
            return startUpload();
        });
    }

    /**
     * The title is checked before the course, so with both empty only the title toast shows.
     * Either failure returns false without any network call.
     */
    public boolean startUpload() {
        String audioTitle = etAudioTitle.getText().toString();
        if (RxDataTool.isNullString(audioTitle)) {
            RxToast.normal("音频标题未填写");
            return false;
        }
        if (RxDataTool.isNullString(cid)) {
            RxToast.normal("所属课程未选择");
            return false;
        }
        // Only a token is requested here; the upload itself starts later in initVODUpload.
        if (inType == UPLOAD) {
            showProgress("准备上传音频");
            networkManager.requestJsonServer("api/v1/vod/token/upload", new UidTSignRQM(getUid()))
                    .request(new GetVideoCertRP(this));
        } else {
            showProgress();
            // The update sends the current cid, title and description together with the existing
            // entry's vid.
            networkManager.requestJsonServer("api/v2/vod/user/updatevideo"
                    , new UpdateVideoRQM(getUid(), cid, audioTitle, etAudioDesc.getText().toString(), classesRPM.getVid()))
                    .request(new LongRP(this,(code, success) -> {
                        if (success) {
                            progressToPrompt("音频信息修改成功", 2, true);
                            // Result code 111 with RefreshClass=true goes back to the fragment
                            // that started this one.
                            Bundle bundle1 =new Bundle();
                            bundle1.putBoolean("RefreshClass",true);
                            setFragmentResult(111,bundle1);
                        } else {
                            progressToPrompt("音频信息修改失败", 1);
                        }
                        return success;
                    }));
        }
        // The method returns true once a request is sent; its outcome arrives later through the
        // callbacks.
        return true;
    }

    /**
     * 初始化上传
     */
    public void initVODUpload(String accessKeySecret, String accessKeyId, String securityToken, String expirationTime) {
        // The service receives everything it needs through intent extras: credentials, cid, form
        // text and the audio path under "videoPath". The bundled asset audio_upload.jpeg is sent
        // as "imagePath".
        Intent intent = new Intent(getActivity(), UploadVideoService.class);
        intent.putExtra("accessKeyId", accessKeyId);
        intent.putExtra("accessKeySecret", accessKeySecret);
        intent.putExtra("expirationTime", expirationTime);
        intent.putExtra("securityToken", securityToken);
        intent.putExtra("imagePath", RxResTool.getAssetsFile(getContext(), "audio_upload.jpeg").getPath());
        intent.putExtra("cid", cid);
        intent.putExtra("videoDesc", etAudioDesc.getText().toString());
        intent.putExtra("videoPath", audioPath);
        intent.putExtra("videoTitle", etAudioTitle.getText().toString());

        // The service is started before pop, so the upload goes on after this screen closes.
        getActivity().startService(intent);

        RxToast.normal("正在准备上传");
        pop();
    }

    /**
     * Hides the keyboard, then opens course selection in AUDIO mode; its result comes back under
     * request code 666.
     */
    public void selectClass() {
        hideSoftInput();
        delayedUp(thisView -> {
            startForResult(SelectClassFragment.getInstanceEasy(SelectClassFragment.class, new KeyValueAM<Integer>("InType", SelectClassFragment.AUDIO)), 666);
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // When the result carries no data, the current cid and course name stay as they were.
        if (data == null) return;
        if (requestCode == 666) {
            // An empty ClassId in the returned data resets cid to empty, and startUpload then
            // refuses to proceed.
            cid = data.getString("ClassId", "");
            String clName = data.getString("ClassName", "");
            tvClassName.setText(clName);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Only UPLOAD mode with a non-empty path asks for confirmation; EDIT mode, or an empty
        // path, gets the default back behaviour.
        if (inType != UPLOAD || RxDataTool.isNullString(audioPath)) return super.onBackPressedSupport();
        new AlertDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setMessage("是否放弃上传录音？")
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    // Confirming closes the screen without uploading; the negative button just
                    // dismisses the dialog.
                    pop();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                }).show();
        // Returning true consumes the back press, so the screen stays open until the user
        // confirms.
        return true;
    }
}
