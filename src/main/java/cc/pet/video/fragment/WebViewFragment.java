/*
 * Shows a web page inside a fragment. The title and address come from the Title and Url arguments,
 * or empty strings if those keys are absent. A WebViewIniter loads the page and fills the toolbar
 * title. The fragment then forwards its resume, pause and destroy-view events to the web view's
 * lifecycle. Those three hooks dereference webViewIniter, so they rely on onFragmentCreate having
 * run first.
 */
package cc.pet.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.module.mine.view.MyOrderFragment;
import cc.pet.video.utils.LUtils;
import cc.pet.video.view.WebViewIniter;

public class WebViewFragment extends BaseFragment {
    private String url;
    private String title;
    Toolbar toolbar;
    CustomTextView toolbarTitle;
    ImageButton close;
    private WebViewIniter webViewIniter;
    LinearLayout webLinearLayout;

    @Override
    protected void initVariable() {
        // getArguments() must return a bundle here, or this line throws a NullPointerException.
        // Missing keys do not throw; they fall back to "".
        title = getArguments().getString("Title", "");
        url = getArguments().getString("Url", "");
        LUtils.e("--网址--", ">" + url);
    }

    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        initWeb();
    }

    private void initWeb() {
        // When WebViewIniter reports a close, this broadcasts an intent with action MR3, removes
        // this fragment and opens the order list. If isClose is false, it does nothing.
        webViewIniter = new WebViewIniter(title, url, toolbarTitle, this) {
            @Override
            public void startintent(boolean isClose) {
                if (isClose) {
                    Intent intent = new Intent("MR3");
                    intent.putExtra("msg", "33333");
                    WebViewFragment.this.getActivity().sendBroadcast(intent);
                    WebViewFragment.this.pop();
                    WebViewFragment.this.start(MyOrderFragment.getInstance(MyOrderFragment.class));
                }
            }
        }.setButtonClose(close);
        webViewIniter.init();
        // A plain tap on the close button only pops this fragment, with no broadcast and no order
        // list.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_web);
    }

    /**
     * These forwards keep the web view paused, resumed and destroyed in step with the fragment.
     */
    @Override
    protected void onFragmentActive() {
        webViewIniter.getAgentWeb().getWebLifeCycle().onResume();
    }

    @Override
    protected void onFragmentPause() {
        webViewIniter.getAgentWeb().getWebLifeCycle().onPause();
    }

    @Override
    protected void onFragmentDestroyView() {
        webViewIniter.getAgentWeb().getWebLifeCycle().onDestroy();
    }
}
