/*
 * Shows course categories as a two-column grid with spacing 10, using the ListFragment base: it
 * supplies the adapter over mList, the layout manager and the decoration. The list is loaded once
 * on lazy create through requestMore, and the response is handled by GetVideoClassRP with this
 * fragment. Tapping a category posts a StartIntentEvent that opens VideoClassFragment with that
 * category's code and name.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.pet.lib.views.recyclerview.decoration.GridDecoration;
import cc.pet.video.R;
import cc.pet.video.adapter.MainVideoClassAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.request.UidSignRQM;
import cc.pet.video.data.model.response.VideoClassRPM;
import cc.pet.video.presenter.request.GetVideoClassRP;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页-课程分类 碎片
 * cc.pet.video.fragment
 */

public class MainVideoClassFragment extends ListFragment<MainVideoClassAdapter, VideoClassRPM> {

    @Override
    protected void initVariable() {
        super.initVariable();
    }

    @Override
    public MainVideoClassAdapter initAdapter() {
        // The adapter shares the base class's mList, so data that the response handler adds to
        // mList is what this adapter shows.
        return new MainVideoClassAdapter(mList, 1);
    }
    @Override
    protected void onInit() {
        // The code and name are read from the adapter's data at the tapped position when the tap
        // happens, so they match the current list.
        mAdapter.setOnItemClickListener((a,v,position) -> {
            EventBus.getDefault().post(new StartIntentEvent("MAIN", VideoClassFragment.getInstance(VideoClassFragment.class,new ArgumentTransmiter()
                    .addParameter("Cate", mAdapter.getData().get(position).getCatecode())
                    .addParameter("Name", mAdapter.getData().get(position).getCatename()))));
        });

    }
    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_list);
    }
    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return new GridDecoration(10);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }
    @Override
    protected void onLazyCreate() {
        requestMore();
    }
    @Override
    public void requestMore() {
        // Sends only the signed uid with no page index, so each call asks for the whole category
        // list.
        networkManager.requestJsonServer("api/v4/vod/course/category_list", new UidSignRQM(getUid()))
                .request(new GetVideoClassRP(this));
    }
}
