/*
 * Form for creating a new video or audio course, or editing an existing one, chosen by the
 * "InType" argument; edit modes read the existing course from the "ClassData" argument and prefill
 * the form. Entering the screen fetches the course categories, setClassList stores them, and
 * selectClass lets the user pick one into cateCode. The cover is chosen and cropped through
 * UCropHelper, which reports the uploaded URL through cropUploadSuccess. The save menu item checks
 * that title, cover, description and category are filled, then sends an add or update request and,
 * on success, sets a fragment result so the previous screen can refresh.
 */
package cc.pet.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.edittext.material.MaterialEditText;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.UCropHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.request.AddUserClassRQM;
import cc.pet.video.data.model.request.UidSignRQM;
import cc.pet.video.data.model.request.UpdateUserClassRQM;
import cc.pet.video.data.model.response.MineClassRPM;
import cc.pet.video.data.model.response.VideoClassRPM;
import cc.pet.video.presenter.request.GetVideoClassRP;
import cc.pet.video.presenter.request.LongRP;

import java.util.List;

public class CreateClassFragment extends BaseFragment implements UCropHelper.OnResultCrop {

    /**
     * The four InType modes; SAVE_VIDEO is the default when no mode is passed.
     */
    public static final int EDIT_VIDEO = 10;
    public static final int SAVE_VIDEO = 11;
    public static final int EDIT_AUDIO = 12;
    public static final int SAVE_AUDIO = 13;

    Toolbar toolbar;

    MaterialEditText etVideoTitle;
    MaterialEditText          etClassDesc;
    RelativeLayout            rlClass;
    CustomTextView            tvClassCoverHint;
    CustomTextView            tvClassName;
    View                      vRightStamp;
    ImageButton               ibtClassCover;
    CustomTextView tvClassLabel;
    CustomTextView toolbarTitle;

    /**
     * Both come from the user's choices, or from mineClassRPM in edit modes; the save check
     * rejects the form while either is empty.
     */
    private String             coverUrl;
    private String             cateCode;
    private UCropHelper        uCropHelper;
    private int                inType;
    /**
     * Only set from arguments; EDIT_VIDEO and EDIT_AUDIO read its cid and fields, so those modes
     * need the "ClassData" argument.
     */
    private MineClassRPM       mineClassRPM;
    private List<VideoClassRPM> classList;

    @Override
    protected void initVariable() {
        // Created here so onActivityResult can forward picker and crop results to it.
        uCropHelper = new UCropHelper(this, 16, 9);
        inType = getArguments().getInt("InType", SAVE_VIDEO);
        mineClassRPM = (MineClassRPM) getArguments().getSerializable("ClassData");
    }

    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        ViewsInitHelper.initToolbarMenu(toolbar, R.menu.save_menu, item -> {
            hideSoftInput();
            String videoName = etVideoTitle.getText().toString();
            String classDesc = etClassDesc.getText().toString();
            // Checks run in a fixed order, title, cover, description, category, and only the first
            // missing one is reported; the save then stops without sending any request.
            if (RxDataTool.isNullString(videoName)) {
                RxToast.normal("课程标题未填写!");
                return false;
            }
            if (RxDataTool.isNullString(coverUrl)) {
                RxToast.normal("课程封面未选择!");
                return false;
            }
            if (RxDataTool.isNullString(classDesc)) {
                RxToast.normal("课程描述未填写!");
                return false;
            }
            if (RxDataTool.isNullString(cateCode)) {
                RxToast.normal("课程分类未选择!");
                return false;
            }
            // Progress is shown only after every check passed, so a rejected form never leaves a
            // spinner up.
            showProgress();
            switch (inType) {
                case SAVE_VIDEO:
                case SAVE_AUDIO:
                    // course type: 1 = video, 2 = audio
                    networkManager.requestJsonServer("api/v2/vod/user/addcourse", new AddUserClassRQM(getUid(), videoName, classDesc, cateCode, coverUrl,
                            (inType == SAVE_VIDEO ? 1 : 2)))
                            .request(new LongRP(this, (aLong, success) -> {
                                // On success the result carries RefreshClass=true with code 111; a
                                // failure only shows the prompt and sets no result.
                                if (success) {
                                    progressToPrompt("创建课程成功", 2, true);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("RefreshClass", true);
                                    setFragmentResult(111, bundle);
                                    return true;
                                }
                                progressToPrompt("创建课程失败", 1);
                                return false;
                            }));
                    break;
                case EDIT_VIDEO:
                case EDIT_AUDIO:
                    // Updates reuse the course id from mineClassRPM and send every form field,
                    // including an unchanged cover or category.
                    networkManager.requestJsonServer("api/v2/vod/user/updatecourse", new UpdateUserClassRQM(getUid(), mineClassRPM.getCid(), videoName, classDesc, cateCode, coverUrl))
                            .request(new LongRP(this, (aLong, success) -> {
                                if (success) {
                                    progressToPrompt("修改课程成功", 2, true);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("RefreshClass", true);
                                    // Editing a video course answers with code 111 and an audio
                                    // course with 112, so a receiver can tell which kind changed.
                                    if (inType == EDIT_VIDEO)
                                        setFragmentResult(111, bundle);
                                    else
                                        setFragmentResult(112, bundle);
                                    return true;
                                }
                                progressToPrompt("修改课程失败", 1);
                                return false;
                            }));
                    break;
            }
            // The listener returns false on every path that reaches here; the request outcome is
            // handled in the callbacks above.
            return false;
        });


        switch (inType) {
            case SAVE_VIDEO:
                toolbarTitle.setText("新建视频课程");
                break;
            case EDIT_VIDEO:
                // Prefilling cateCode and coverUrl lets an unchanged edit pass the save checks
                // without choosing cover or category again; the cover hint is hidden because an
                // image is loaded instead.
                cateCode = mineClassRPM.getCatecode();
                coverUrl = mineClassRPM.getCoverurl();
                etVideoTitle.setText(mineClassRPM.getTitle());
                etClassDesc.setText(mineClassRPM.getDesc());
                tvClassCoverHint.setVisibility(View.GONE);
                toolbarTitle.setText("编辑视频课程");
                GlideHelper.getInstance().initOptions(R.mipmap.img_match_load)
                        .setImageView(ibtClassCover)
                        .loadImg(getContext(), coverUrl);
                break;
            case SAVE_AUDIO:
                toolbarTitle.setText("新建音频课程");
                break;
            case EDIT_AUDIO:
                toolbarTitle.setText("编辑音频课程");
                cateCode = mineClassRPM.getCatecode();
                coverUrl = mineClassRPM.getCoverurl();
                etVideoTitle.setText(mineClassRPM.getTitle());
                etClassDesc.setText(mineClassRPM.getDesc());
                tvClassCoverHint.setVisibility(View.GONE);
                GlideHelper.getInstance().initOptions(R.mipmap.img_match_load)
                        .setImageView(ibtClassCover)
                        .loadImg(getContext(), coverUrl);
                break;
            default:
                break;
        }
    }

    @Override
    protected View initFragmentView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_create_class);
    }

    @Override
    public void cropUploadSuccess(String url) {
        // Storing the uploaded URL is what satisfies the cover check on save; the image button
        // then shows the new cover.
        coverUrl = url;
        tvClassCoverHint.setVisibility(View.GONE);
        GlideHelper.getInstance().initOptions(R.mipmap.img_match_load)
                   .setImageView(ibtClassCover)
                   .loadImg(getContext(), url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        uCropHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onFragmentEnterEnd() {
        // Progress stays up while categories load; the reply is handled by GetVideoClassRP, which
        // is given this fragment.
        showProgress();
        getClassCate();
    }

    public void selectClassCover() {
        hideSoftInput();
        uCropHelper.initChooseImg();
    }

    private void getClassCate() {
        networkManager.requestJsonServer("api/v1/sys/getvideocate", new UidSignRQM(getUid()))
                      .request(new GetVideoClassRP(this));
    }

    public CreateClassFragment setClassList(List<VideoClassRPM> classList) {
        // Renames the category "推荐" to "最新" in the list passed in, changing those objects in
        // place, so both the picker and the edit label show the new name.
        for (int i = 0; i < classList.size(); i++) {
            if (classList.get(i).getCatename().equals("推荐")) {
                classList.get(i).setCatename("最新");
            }
        }
        this.classList = classList;
        // In edit modes the category label can only be filled once the list is known, since the
        // name is looked up from cateCode.
        if (inType == EDIT_AUDIO || inType == EDIT_VIDEO)
            tvClassName.setText(getClassifyStr(cateCode));
        return this;
    }

    /**
     * Linear search over classList: when several entries share the code the last one wins, and an
     * unmatched code gives an empty string. Example: code "b" against entries (a, Video) and (b,
     * Audio) returns "Audio".
     */
    private String getClassifyStr(String code) {
        String result = "";
        for (VideoClassRPM videoClassRPM : classList) {
            if (TextUtils.equals(code, videoClassRPM.getCatecode())) {
                result = videoClassRPM.getCatename();
            }
        }
        return result;
    }

    public void selectClass() {
        // Does nothing until categories have arrived, or when the list is empty.
        if (classList != null && classList.size() > 0) {
            final String[] classNameList = new String[classList.size()];
            for (int i = 0; i < classList.size(); i++) {
                classNameList[i] = classList.get(i).getCatename();
            }
            new AlertDialog.Builder(getContext())
                    .setItems(classNameList, (dialog, which) -> {
                        // The dialog index maps straight back to classList because the name array
                        // was built in the same order.
                        cateCode = classList.get(which).getCatecode();
                        tvClassName.setText(classNameList[which]);
                    })
                    .setTitle("课程分类")
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    })
                    .show();
        }
    }
}
