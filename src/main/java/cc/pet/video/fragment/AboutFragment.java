/*
 * Shows a web page inside the fragment, with a toolbar back button and a title that follows the
 * page. Once the view is built, it reads the address from the arguments, falls back to a fixed
 * page, enables JavaScript and loads it. A WebViewClient then sets the title from each finished
 * page and blocks tel: links.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;

/**
 * 关于我们
 */
public class AboutFragment extends BaseFragment {

    @BindView(R.id.toolbarTitle)
    CustomTextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * This default is overwritten by the argument in onFragmentCreate, so the fallback that
     * matters is the literal in the loadUrl call.
     */
    private String webUrl ="https://old.sample-host.example/college/m/course/privacypolicy";

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_user_about_us);
    }

    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        // A missing "web_url" key gives null here, which the isEmpty check below treats the same
        // as an empty string.
        webUrl =getArguments().getString("web_url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(TextUtils.isEmpty(webUrl)?"https://old.sample-host.example/college/m/course/privacypolicy":webUrl);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Uses the loaded document's title, so the toolbar changes on every page the user
                // navigates to.
                toolbarTitle.setText(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link is not loaded. Returning true cancels the load, so such a link stays
                // on the current page.
                if (url.startsWith("tel:")) {
                    return true;
                }
                // For any other scheme the default result lets the WebView load the link itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


}
