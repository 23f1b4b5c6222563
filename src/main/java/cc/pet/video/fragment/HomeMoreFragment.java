/*
 * Lists the courses of one section in a two-column grid. The "TITLE" argument sets the toolbar
 * text and also chooses the endpoint in requestMore. requestMore fetches page nIndex, appends the
 * results to list and notifies the adapter. The refresh and load-more callbacks only show a toast,
 * so one page is loaded each time the fragment is created.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.HRecyclerAdapter;
import cc.pet.video.adapter.HomeMoreAdapter;
import cc.pet.video.common.utils.StringUtils;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.HomeMoreRQM;
import cc.pet.video.data.model.response.HomeMoreRPM;
import cc.pet.video.view.HRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreFragment extends BaseFragment {

    Toolbar toolbar;

    CustomTextView toolbarTitle;

    HRecyclerView rv_list;


    private HomeMoreAdapter adapter;
    private HRecyclerAdapter adapter2;

    /**
     * Sent with every request; it stays empty unless the title is "最热推荐", which reads it from the
     * "catecode" argument.
     */
    private String catecode = "";

    private List<HomeMoreRPM> list = new ArrayList<>();

    /**
     * Set when a page has no items or fewer than 6, marking that no further page is expected.
     */
    private boolean isFooter = false;
    /**
     * Page number sent to the server; it starts at 1 and is not changed here.
     */
    private int nIndex = 1;

    private String title;

    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, this);

        // Must be read before requestMore runs, because requestMore picks the endpoint by
        // comparing this title.
        title = getArguments().getString("TITLE");
        toolbarTitle.setText(title);

        adapter = new HomeMoreAdapter(list, this);
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_list.setAdapter(adapter);

        rv_list.setOnOnListener(new HRecyclerView.OnOnListener() {
            @Override
            public void onRefresh() {
                Toast.makeText(getContext(), "刷新", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadMore() {
                Toast.makeText(getContext(), "上拉", Toast.LENGTH_SHORT).show();
            }
        });

        requestMore();
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_home_more);
    }

    private void requestMore() {

        String url = null;

        // The title text selects the endpoint: "最热" and "最热推荐" share the v4 course list, and "听世界"
        // and "音频" share the voice list.
        if ("精品课程".equals(title)) {
            url = "api/v3/vod/course/well_course_list/";
        } else if ("名师讲堂".equals(title)) {
            url = "api/v3/vod/course/famous_course_list/";
        } else if ("听世界".equals(title)) {
            url = "api/v3/vod/course/voice_course_list/";
        } else if ("免费好课".equals(title)) {
            url = "api/v3/vod/course/free_course_list/";
        } else if ("猜你喜欢".equals(title)) {
            url = "api/v3/vod/course/like_course_list/";
        } else if ("学习计划".equals(title)) {
            url = "api/v3/vod/course/preview_course_list/";
        } else if ("最热".equals(title)) {
            url = "api/v4/vod/course/course_list/";
        } else if ("最新".equals(title)) {
            url = "api/v3/vod/course/latest_course_list/";
        } else if ("音频".equals(title)) {
            url = "api/v3/vod/course/voice_course_list/";
        } else if ("课程".equals(title)) {
            url = "api/v3/vod/course/video_course_list/";
        } else if ("最热推荐".equals(title)) {
            catecode = getArguments().getString("catecode");
            url = "api/v4/vod/course/course_list/";
        }

        // A title that matches no case leaves url null, so no request is made and the grid stays
        // empty.
        if (!StringUtils.isEmpty(url)) {

            networkManager.requestJsonServer(url, new HomeMoreRQM(getUid(), nIndex, catecode))
                    .request(new ABaseRP<ListIM<HomeMoreRPM>>(this) {
                        @Override
                        public void onSuccess(ListIM<HomeMoreRPM> data) {

                            // Example: a page of 4 items sets isFooter and still appends the 4,
                            // while a null list sets isFooter and appends nothing.
                            if (data.getListData() == null || data.getListData().size() <= 0) {
                                isFooter = true;
                            } else {
                                if (data.getListData().size() < 6) {
                                    isFooter = true;
                                }
                            }
                            if (data.getListData() != null) {
                                list.addAll(data.getListData());
                            }
                            adapter.notifyDataSetChanged();

                        }
                    });


        }
    }

}
