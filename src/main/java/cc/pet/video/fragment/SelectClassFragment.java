/*
 * Lists the user's courses of one type, video or audio, taken from the "InType" argument, and
 * returns the picked course to the caller. onFragmentEnterEnd starts the first request;
 * requestMore posts the uid and type and then shows or hides the title and list by result count.
 * Tapping a row sets result code 111 with ClassId and ClassName and goes back. createClass opens
 * CreateClassFragment for a result, and a returned code 111 with RefreshClass true reloads the
 * list.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.SelectClassAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.KeyValueAM;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.GetUserClassRQM;
import cc.pet.video.data.model.response.SelectClassRPM;
import cc.pet.video.presenter.request.ListNormalRP;
import cc.pet.video.provider.ViewRadiusProvider;

public class SelectClassFragment extends ListFragment<SelectClassAdapter, SelectClassRPM> {
    /**
     * Values of the "InType" argument; inType is also sent in the request as the course type.
     */
    public static final int VIDEO = 0X0001;
    public static final int AUDIO = 0X0002;

    private int inType;

    CustomTextView toolbarTitle;
    Toolbar toolbar;
    ImageView ibtSelectVideo;
    LinearLayout llCreateClass;
    CustomTextView tv_tielt;

    @Override
    protected void initVariable() {
        // getArguments() must not be null here; a missing "InType" key falls back to VIDEO.
        inType = getArguments().getInt("InType", VIDEO);
    }

    @Override
    protected void onInit() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText("课程列表");
        toolbarTitle.setFontBold();
        // The list is clipped to a 5dp-rounded outline supplied by ViewRadiusProvider.
        listContent.setOutlineProvider(new ViewRadiusProvider(RxDensityTool.dp2px(getContext(), 5)));
        listContent.setClipToOutline(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            SelectClassRPM item = mAdapter.getData().get(position);
            bundle.putString("ClassId", item.getCid());
            bundle.putString("ClassName", item.getTitle());
            // Result code 111 carries the chosen course's cid and title under ClassId and
            // ClassName.
            setFragmentResult(111, bundle);
            _mActivity.onBackPressed();
        });
    }

    @Override
    public SelectClassAdapter initAdapter() {
        return new SelectClassAdapter(mList);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_select_class);
    }

    public void createClass() {
        // idx stays 0 when inType is neither VIDEO nor AUDIO.
        int idx = 0;
        if (inType == VIDEO) {
            idx = CreateClassFragment.SAVE_VIDEO;
        } else if (inType == AUDIO) {
            idx = CreateClassFragment.SAVE_AUDIO;
        }
        startForResult(CreateClassFragment.getInstanceEasy(CreateClassFragment.class, new KeyValueAM<>("InType", idx)), 666);
    }

    @Override
    protected void onFragmentEnterEnd() {
        showProgress();
        requestMore();
    }

    @Override
    public void requestMore() {
        // The request carries no page index, so every call reloads the full course list for this
        // uid and type.
        networkManager.requestJsonServer("api/v2/vod/course/getusercourse", new GetUserClassRQM(getUid(), inType))
                .request(new ABaseRP<ListIM<SelectClassRPM>>(this) {
                    @Override
                    public void onSuccess(ListIM<SelectClassRPM> data) {
                        ListNormalRP.listRefresh(mAdapter, data, SelectClassFragment.this.getContext());
                        // An empty result hides both the title and the list.
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            tv_tielt.setVisibility(View.VISIBLE);
                            listContent.setVisibility(View.VISIBLE);
                        } else {
                            tv_tielt.setVisibility(View.GONE);
                            listContent.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // Rows are separated by a 1-unit gap drawn in the itemGrey colour.
        return ViewsInitHelper.getSameIntervalDecoration(getContext(), 1).setDecorationColor(RxResTool.getResColor(getContext(), R.color.itemGrey));
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        if (data == null) {
            return;
        }
        // Only resultCode is checked: code 111 with RefreshClass true shows progress and reloads
        // the list.
        if (resultCode == 111 && data.getBoolean("RefreshClass")) {
            showProgress();
            requestMore();
        }
    }
}
