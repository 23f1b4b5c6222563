/*
 * Lists the user's play history under a toolbar. The "type" argument selects the endpoint: "YP"
 * requests the voice-course history and anything else the course history. Each response is passed
 * with mAdapter to ListNormalRP.listRefresh2. Tapping an item of type 1 posts a StartIntentEvent
 * for "MAIN" carrying a VideoPlayDetailFragment. Any other item type starts an AudioPlayFragment
 * directly. The first load starts once the enter transition has finished.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.PlayRecordAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.response.PlayRecordRPM;
import cc.pet.video.presenter.request.ListNormalRP;

import org.greenrobot.eventbus.EventBus;

public class PlayRecordFragment extends ListFragment<PlayRecordAdapter, PlayRecordRPM> {

    @BindView(R.id.toolbar)      Toolbar toolbar;
    @BindView(R.id.toolbarTitle) CustomTextView toolbarTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    public void requestMore() {
       // A page index of 0 is turned into 1 before the request, so the server is never asked for
       // page 0.
       if (getRequestIndex() == 0){
           setRequestIndex(1);
       }
       // Written as "YP".equals(type) so that a null type, from a missing argument or a call
       // before onInit, falls through to the course-history branch.
       if("YP".equals(type)){
          networkManager.requestJsonServer("api/v3/vod/course/voice_course_history/",new UidTPSignRQM(getUid(),getRequestIndex()))
                  .request(new ABaseRP<ListIM<PlayRecordRPM>>(this) {
                      @Override
                      public void onSuccess(ListIM<PlayRecordRPM> data) {
                          ListNormalRP.listRefresh2(mAdapter,data,getContext());
                      }
                  });

       }else{
           networkManager.requestJsonServer("api/v3/vod/course/course_history/",new UidTPSignRQM(getUid(),getRequestIndex()))
                   .request(new ABaseRP<ListIM<PlayRecordRPM>>(this) {
                       @Override
                       public void onSuccess(ListIM<PlayRecordRPM> data) {
                           ListNormalRP.listRefresh2(mAdapter,data,getContext());
                       }
                   });

       }
    }

    /**
     * Read from the arguments in onInit and only consulted by requestMore to choose the endpoint.
     */
    String  type;
    @Override
    protected void onInit() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setFontBold();
        toolbarTitle.setText(R.string.t_play_record);
        ViewsInitHelper.initRefreshLayout(refreshLayout, this);
        // Requires arguments to be set: a missing bundle throws here, and a non-String value under
        // "type" fails the cast.
        type = (String) getArguments().get("type");
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The item is looked up by the clicked position in the adapter's data. Type 1 opens
            // video detail through the bus, with Vid and Cid as arguments. Every other type opens
            // audio playback on this fragment's own stack.
            if(mAdapter.getData().get(i).getType() == 1) {
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                         VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class,
                         new ArgumentTransmiter().
                                addParameter("Vid", mAdapter.getData().get(i).getVid()).addParameter("Cid", mAdapter.getData().get(i).getCid()))));
            }else {
                start(AudioPlayFragment.startInstance(mAdapter.getData().get(i).getVid(),mAdapter.getData().get(i).getCid()));
            }
        });
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_toolbar_refresh_list);
    }

    /**
     * Interval 0 between items.
     */
    @Override protected RecyclerView.ItemDecoration initItemDecoration() { return ViewsInitHelper.getSameIntervalDecoration(getContext(), 0); }
    /**
     * Built from the fragment only; mList is not passed in.
     */
    @Override public PlayRecordAdapter initAdapter() { return new PlayRecordAdapter(this); }
    /**
     * The first load starts when the enter transition ends.
     */
    @Override protected void onFragmentEnterEnd() { onRefresh(); }
    @Override public SwipeRefreshLayout getRefreshLayout() { return refreshLayout; }
}
