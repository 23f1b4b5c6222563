/*
 * Shows an account cancellation form where the user types a reason, a counter tracks its length,
 * and a submit tap sends the reason with the user id to the server. The progress display then
 * turns into a success or failure prompt. The view fields and the onTextChanged and commit
 * callbacks are filled and invoked by the generated binding.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.request.DelectAccountRQM;
import cc.pet.video.presenter.request.LongRP;

public class DeleteAccountFragment extends BaseFragment {
  /**
   * Reaching this length only shows a toast in onTextChanged, and nothing here shortens the text.
   */
  private static final int MAX_FEEDBACK_CONTENT_SIZE = 2000;
  EditText etMainContent;
  Toolbar toolbar;
  CustomTextView toolbarTitle;
  CustomTextView tvTextCount;

  @Override
  protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return viewForLayoutId(R.layout.fm_delete_account);
  }

  /**
   * Called from the bound TextWatcher on every edit. The toast appears once the text holds 2000
   * characters.
   */
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    if (text.length() >= MAX_FEEDBACK_CONTENT_SIZE) {
      RxToast.normal("内容装不下了");
    }
    tvTextCount.setText(etMainContent.getText().length() + "/");
  }

  @Override
  protected void onFragmentCreate() {
    ViewsInitHelper.initToolbarBack(toolbar, this);
    toolbarTitle.setText("账号注销");
    toolbarTitle.setFontBold();
  }

  public void commit() {
    // Rejects an empty reason before any request is made, while whitespace-only text passes
    // because isEmpty checks only for length zero.
    if (TextUtils.isEmpty(etMainContent.getText().toString())) {
      RxToast.normal("注销原因不能为空");
      return;
    }
    // The progress shown here is replaced by a prompt in the callback on both success and failure.
    showProgress();
    networkManager.requestJsonServer("api/v1/vod/user/cancel", new DelectAccountRQM(getUid(), etMainContent.getText().toString()))
            .request(new LongRP(this, (l, s) -> {
              // s is the success flag handed over by LongRP, and l is not read here.
              if (s) {
                progressToPrompt("提交成功", 2, true);
              } else {
                progressToPrompt("提交失败", 1);
              }
              return true;
            }));
  }
}
