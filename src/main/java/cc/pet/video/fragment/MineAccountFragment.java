/*
 * Shows the user's account balance above a paged income list and lets the user request a
 * withdrawal. The page number is shared state: pull-to-refresh resets it to 1, load-more
 * increments it, and initdata fetches whatever page it holds, replacing the list on page 1 and
 * appending otherwise. Every response also refreshes the balance text and the parsed balance,
 * which decides whether tapping the withdraw button opens the dialog. Views, adapter and listeners
 * are set up only after the enter animation ends, and the first fetch starts there.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.request.UidTPSignRQM;
import cc.pet.video.data.model.request.WithDrawRQM;
import cc.pet.video.data.model.response.IncomeListRPM;
import cc.pet.video.module.mine.adapter.IncomeListAdapter;
import cc.pet.video.presenter.request.EmptyRP;
import cc.pet.video.view.CashierInputFilter;
import cc.pet.video.view.ListEmptyView;
import cc.pet.video.view.audio.MyDialog;

import com.google.gson.Gson;

import java.util.List;

public class MineAccountFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    CustomTextView toolbarTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tv_banlance)
    TextView tvBanlance;
    @BindView(R.id.cash_extract)
    TextView cashExtract;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_content)
    RecyclerView list_content;
    private IncomeListAdapter incomeListAdapter;
    /**
     * Page 1 is the only value that replaces the list and can show the empty view; other values
     * append.
     */
    private int page = 1;
    private MineAccountFragment mineAccountFragment;
    /**
     * Numeric copy of the balance parsed from the last response; it stays 0 until a response
     * arrives or when the text can't be parsed, which keeps the withdraw dialog closed.
     */
    private double banlance = 0;
    public String viewUid, cid;
    private int inType;

    @Override
    protected void onFragmentCreate() {
        // getArguments() must be non-null here; missing string keys fall back to "", and a missing
        // "InType" reads as 0.
        viewUid = getArguments().getString("ViewUid", "");
        cid = getArguments().getString("Cid", "");
        inType = getArguments().getInt("InType");
        mineAccountFragment = this;
    }

    private void initdata() {
        // Sends the current page; callers set page first, so a refresh sends 1 and the first
        // load-more after it sends 2.
        showProgress();
        networkManager.requestJsonServer("api/v3/vod/user/income_list", new UidTPSignRQM(getUid(), page))
                .request(new ABaseRP<IncomeListRPM>(getContext()) {
                    @Override
                    public void onFinally() {
                        // Closing the progress and the refresh spinner in onFinally means they go
                        // away on failure as well as success.
                        progressDismiss();
                        refreshLayout.setRefreshing(false);
                        super.onFinally();
                    }

                    @Override
                    public void onSuccess(IncomeListRPM data) {
                        try {
                            // Double.valueOf turns "12.50" into 12.5; null or text such as "--"
                            // throws and the balance drops to 0, while the raw text is still shown
                            // below.
                            banlance = Double.valueOf(data.getAccount_amount());
                        } catch (Exception e) {
                            banlance = 0;
                        }
                        tvBanlance.setText(data.getAccount_amount());
                        Log.e("orderlist", new Gson().toJson(data));
                        // Equal page count and index mark the last page, e.g. pagecnt 3 with
                        // pageindex 3, so load-more stops even though that page's items are still
                        // added below.
                        if (data.getPagecnt() == data.getPageindex()) {
                            incomeListAdapter.loadMoreEnd();
                        }
                        if (data.getData().size() > 0) {
                            // Page 1 means a refresh: replace the list (onFinally stops the
                            // spinner).
                            if (page == 1) {
                                incomeListAdapter.setNewData(data.getData());
                            } else {

                                incomeListAdapter.addData(data.getData());
                                // The last page keeps load-more ended.
                                if (data.getPagecnt() != data.getPageindex()) incomeListAdapter.loadMoreComplete();
                            }
                        } else {
                            // An empty page always ends load-more. On page 1 it also shows the
                            // empty view.
                            incomeListAdapter.loadMoreEnd();
                            if (page == 1) {
                                incomeListAdapter.setEmptyView(new ListEmptyView(getContext()).setEmptyImg(RxResTool.getResDrawable(getContext(), R.mipmap.img_match_list_empty, 219, 168), 35).setEmptyTextSize(16));
                            }
                        }
                    }
                });
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_my_account);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Everything that onRefresh and onLoadMoreRequested touch, the adapter and both listeners,
        // is created in this method, so neither callback can fire before it runs.
        ViewsInitHelper.initToolbarBack(toolbar, this);
        ViewsInitHelper.initToolbarMenu(toolbar, R.menu.withdraw_menu, item -> {
            // Any click in the menu opens RecordFragment.
            start(RecordFragment.getInstance(RecordFragment.class));
            return true;
        });

        toolbarTitle.setText("我的账户");
        toolbarTitle.setFontBold();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        incomeListAdapter = new IncomeListAdapter();
        list_content.setLayoutManager(new LinearLayoutManager(getContext()));
        list_content.setAdapter(incomeListAdapter);
        incomeListAdapter.setOnLoadMoreListener(this, list_content);
        incomeListAdapter.setEnableLoadMore(true);
        incomeListAdapter.disableLoadMoreIfNotFullPage();
        initdata();
    }

    @OnClick({R.id.cash_extract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cash_extract:
                // The dialog only opens when the last parsed balance is above 0; a 0 from a failed
                // parse also shows the no-amount toast.
                if (banlance > 0) {
                    // 提现对话框
                    final MyDialog dialog = new MyDialog(getContext());
                    dialog.setCancelable(true);
                    final View dialogView = View.inflate(getContext(), R.layout.get_crash_dialog, null);
                    final EditText crash_name = dialogView.findViewById(R.id.crash_name);
                    final EditText crash_num = dialogView.findViewById(R.id.crash_num);
                    final EditText card_no = dialogView.findViewById(R.id.card_no);
                    final TextView commitView = dialogView.findViewById(R.id.commit_crash);
                    // Only the amount field gets the cashier filter; name and card number take any
                    // text.
                    crash_num.setFilters(new InputFilter[]{new CashierInputFilter()});
                    commitView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Fields are checked name, amount, card in turn, and only the first
                            // empty one is reported, using its own hint as the toast text.
                            if (TextUtils.isEmpty(crash_name.getText().toString())) {
                                RxToast.showToast(crash_name.getHint().toString());
                            } else if (TextUtils.isEmpty(crash_num.getText().toString())) {
                                RxToast.showToast(crash_num.getHint().toString());
                            } else if (TextUtils.isEmpty(card_no.getText().toString())) {
                                RxToast.showToast(card_no.getHint().toString());
                            } else
                                networkManager.requestJsonServer("api/v3/vod/user/account_cash", new WithDrawRQM(
                                        getUid(), crash_num.getText().toString(), card_no.getText().toString(), crash_name.getText().toString()))
                                        .request(new EmptyRP(mineAccountFragment, new EmptyRP.ARefreshListener() {
                                            @Override
                                            public boolean toFlag(List<String> result) {
                                                // On success the dialog and keyboard are closed and
                                                // initdata runs again with the current page, which
                                                // reloads the balance.
                                                dialog.dismiss();
                                                RxToast.showToast("提现成功！");
                                                hideSoftInput();
                                                initdata();
                                                return false;
                                            }
                                        }));
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentView(dialogView);
                    dialog.show();
                } else
                    RxToast.showToast("没有可提现金额");

                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 before the fetch makes the response replace the list instead of
        // appending to it.
        page = 1;
        initdata();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is bumped before the fetch, so after a refresh the first load-more asks for
        // page 2.
        ++page;
        initdata();
    }
}
