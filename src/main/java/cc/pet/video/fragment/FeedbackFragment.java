/*
 * Shows a feedback form with a main text, contact name and phone number, and submits it to the
 * server. The fields are plain package-visible members filled by FeedbackFragment_ViewBinding,
 * which also routes main-text edits to onTextChanged. When the fragment is created, the toolbar's
 * submit menu item calls commit(), which checks the inputs before sending; when the enter
 * transition ends, the user's saved phone number is fetched, decrypted and put into the phone
 * field.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxEncryptTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.request.SendUserFeedbackRQM;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.response.FeedbackInfoRPM;
import cc.pet.video.presenter.request.LongRP;

public class FeedbackFragment extends BaseFragment{

    /**
     * These fields have no access modifier because the binding class assigns them directly from
     * the same package.
     */
    Toolbar toolbar;
    CustomTextView toolbarTitle;
    EditText etMainContent;
    EditText etContactContent;
    EditText etPhoneContent;
    EditText etMailContent;
    CustomTextView tvTextCount;
    
    private static final int MAX_FEEDBACK_CONTENT_SIZE = 2000;

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The toast appears once the text holds the most it can.
        if (s.length() >= MAX_FEEDBACK_CONTENT_SIZE) {
            RxToast.normal("内容装不下了");
        }
        // Shows the main text's current length followed by a slash.
        tvTextCount.setText(etMainContent.getText().length() + "/");
    }

    /**
     * Uses toolbar and toolbarTitle, so it assumes the binding has already assigned them.
     */
    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        ViewsInitHelper.initToolbarMenu(toolbar, R.menu.submit_menu, item -> {
            commit();
            return true;
        });
        toolbarTitle.setText("意见反馈");
        toolbarTitle.setFontBold();
    }

    /**
     * The checks run in order and stop at the first failure with its own toast: main text,
     * contact, phone present, then phone format. A request is sent only after all four pass.
     */
    public void commit() {
        if(RxDataTool.isNullString(etMainContent.getText().toString())){
            RxToast.normal("反馈内容不能为空");
            return;
        } else if (TextUtils.isEmpty(etContactContent.getText().toString())) {
            RxToast.normal("联系人不能为空");
            return;
        } else if (TextUtils.isEmpty(etPhoneContent.getText().toString())) {
            RxToast.normal("手机号不能为空");
            return;
        } else if (!RxDataTool.isPhoneNum(etPhoneContent.getText().toString())) {
            RxToast.normal("手机号格式不正确");
            return;
        }
        showProgress();
        // The phone number is passed through encryptDataByPublicKey before it is sent; the contact
        // and main text are sent as entered.
        networkManager.requestJsonServer("api/v1/sys/addfeedback/1",
                new SendUserFeedbackRQM(getUid(), etContactContent.getText().toString(),
                        encryptDataByPublicKey(etPhoneContent.getText().toString()),
                        etMainContent.getText().toString()))
                .request(new LongRP(this, (id, success) -> {
                    // Either result replaces the progress indicator opened just above with a
                    // prompt, using different arguments for success and failure.
                    if (success) {
                        progressToPrompt("提交成功", 2, true);
                    } else {
                        progressToPrompt("提交失败", 1);
                    }
                    return true;
                }));

    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_feedback);
    }

    /**
     * A progress indicator is shown while the saved phone is fetched; only the success path is
     * handled here.
     */
    @Override
    protected void onFragmentEnterEnd() {
        showProgress();
        networkManager.requestJsonServer("api/v1/sys/queryfeedbackuser/1", new UidTSignRQM(getUid())).request(
                new ABaseRP<FeedbackInfoRPM>(this) {
                    @Override
                    public void onSuccess(FeedbackInfoRPM data) {
                        // The returned phone is decrypted with the server public key string
                        // resource before it is shown.
                        etPhoneContent.setText(RxEncryptTool.decryptedToStrByPublicKey(data.getPhone(),
                                getString(R.string.server_public_key)));
                    }
                });
    }
}
