/*
 * Shows the user's orders for the type string given to getInstance, one page at a time, with
 * pull-to-refresh and load-more. page holds the page to fetch: onRefresh resets it to 1 and
 * onLoadMoreRequested advances it, and both then call initdata. The success callback of initdata
 * replaces the list on page 1 and appends to it on later pages. Tapping an order posts an
 * "OrderList" IntentEvent carrying the order as JSON, and MyOrderFragment turns that event into
 * the details page.
 */
package cc.pet.video.module.mine.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.video.R;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.AutoLoginHelper;
import cc.pet.video.data.model.event.IntentEvent;
import cc.pet.video.data.model.request.OrderListRQM;
import cc.pet.video.data.model.response.OrderListRPM;
import cc.pet.video.module.mine.adapter.OrderListAdapter;
import cc.pet.video.view.ListEmptyView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 我的订单
 */
public class OrderListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listContent)
    RecyclerView listContent;

    private static final String KEY_TYPE = "type";
    private String mType = "";
    /**
     * One-based page number sent with each request; in the shown code only onRefresh and
     * onLoadMoreRequested change it.
     */
    private int page=1;

    private OrderListAdapter mAdapter;
    private OrderListRPM data;

    Unbinder unbinder;

    public static OrderListFragment getInstance(String type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        //获取数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            // mType keeps "" when no arguments were set, but a Bundle lacking the key yields null.
            mType = bundle.getString(KEY_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied.
        View view=inflater.inflate(R.layout.fm_order_list,null);
        // Views must be bound before initView uses them; the unbinder is released in
        // onDestroyView.
        unbinder=ButterKnife.bind(this,view);
        initView();
        return view;
    }

     private void initView(){

         listContent.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mAdapter = new OrderListAdapter();
        // Load-more is triggered by scrolling listContent, and is held off while the first page
        // does not fill the screen.
        mAdapter.setOnLoadMoreListener(this, listContent);
        mAdapter.disableLoadMoreIfNotFullPage();
        listContent.setAdapter(mAdapter);
         mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 IntentEvent intentEvent = new IntentEvent();
                 // Type "1" makes MyOrderFragment open OrderDetailsFragment. The whole order goes
                 // in the URL field as JSON because that is what the details page parses.
                 intentEvent.setType("1");
                 intentEvent.setVid(mAdapter.getData().get(position).getVid());
                 intentEvent.setEventId("OrderList");
                 intentEvent.setUrl(new Gson().toJson(mAdapter.getData().get(position)));
                 EventBus.getDefault().post(intentEvent);
             }
         });
        // The first load runs as soon as the view is built, using whatever page holds, which is 1
        // on first creation.
        initdata();
     }

    @Override
    public void onRefresh() {
        page=1;
        initdata();
    }

    private void initdata() {
        final NetworkManager netWork = new NetworkManager(getContext());
        // The request carries the user id, the current page and the type filter.
        OrderListRQM rqm = new OrderListRQM(AutoLoginHelper.getUid(getContext()),page,mType);
        Log.e("request",new Gson().toJson(rqm));
        rqm.setSign(rqm.getSign());
        netWork.requestJsonServer(
                "api/v3/vod/user/order_list",rqm
        ).request(new ABaseRP<OrderListRPM>(getContext()) {
            @Override
            public void onSuccess(OrderListRPM data) {
                Log.e("orderlist",new Gson().toJson(data));
                // pagecnt and pageindex are compared with equals, so they match only when they are
                // equal values of the same type; a match marks the last page and ends load-more.
                // For example, with pagecnt 3 the third response ends load-more, appends its rows
                // and then skips loadMoreComplete.
                if (data.getPagecnt().equals(data.getPageindex())){
                    mAdapter.loadMoreEnd();
                }
                if (data.getData().size() > 0) {
                    // Page 1 (first load or refresh) replaces the adapter data and stops the
                    // refresh spinner if it is showing.
                    if (page==1){
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                        mAdapter.setNewData(data.getData());
                    }else{
                        mAdapter.addData(data.getData());
                        // The last page keeps load-more ended.
                        if (!data.getPagecnt().equals(data.getPageindex())) mAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty response also ends load-more. On page 1 it additionally stops the
                    // spinner and installs the empty-list placeholder image and text.
                    mAdapter.loadMoreEnd();
                    if (page==1) {
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                        mAdapter.setEmptyView(new ListEmptyView(getContext())
                                .setEmptyImg(RxResTool.
                                        getResDrawable(getContext(), R.mipmap.img_match_list_empty, 219, 168), 35)
                                .setEmptyTextSize(16));
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the fetch, so the response handler sees page greater than 1 and
        // appends.
        page++;
        initdata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.llToolbar)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llToolbar:

                break;
        }
    }
}
