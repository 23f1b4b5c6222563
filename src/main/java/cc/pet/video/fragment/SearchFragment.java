/*
 * A video search screen that switches between a chip list of past keywords and a paged list of
 * results. Past keywords come from the local database, filtered by the current uid and sorted on
 * searchTime through DataSortUtils. The search button, wired by SearchFragment_ViewBinding, calls
 * searchVideo, which starts a refresh in the ListFragment base. requestMore then posts the keyword
 * and page index to the server and passes each page to ListNormalRP.listRefresh. The text watcher
 * on the search box picks the panel: empty text shows history, any text shows results.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxTimeTool;
import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.recyclerview.decoration.IntervalDecoration;
import cc.pet.lib.views.recyclerview.decoration.ItemDecorationModel;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.SearchHistoryAdapter;
import cc.pet.video.adapter.SearchVideoAdapter;
import cc.pet.video.common.utils.DataSortUtils;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.db.SearchHistoryDBMDao;
import cc.pet.video.data.model.dao.SearchHistoryDBM;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.SearchVideoRQM;
import cc.pet.video.data.model.response.SearchVideoRPM;
import cc.pet.video.presenter.request.ListNormalRP;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends ListFragment<SearchVideoAdapter, SearchVideoRPM> {
    /**
     * Drives the horizontal chip list; its data is the list of history rows queried for this uid,
     * so clearHistory can hand those rows straight to the DAO for deletion.
     */
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Keyword of the search in progress; it is assigned only when requestMore loads page index 0.
     */
    private String keyWord;

    /**
     * These view fields are filled by the SearchFragment_ViewBinding constructor and set back to
     * null by its unbind, so they are usable only between those two calls.
     */
    CustomTextView toolbarTitle;
    Toolbar toolbar;

    EditText etSearch;
    LinearLayout ll_clear;
    CustomButton btSearch;
    CustomTextView tvSearchHistory;
    ImageButton ibtClear;
    RelativeLayout llSearchHistory;
    RecyclerView tagListContent;

    @Override
    protected void initVariable() {
        super.initVariable();
        // The adapter must exist before onInit attaches it to tagListContent, and queryHistory
        // fills it right away from the database.
        searchHistoryAdapter = new SearchHistoryAdapter(new ArrayList<>());
        queryHistory();
    }

    @Override
    protected void onInit() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setFontBold();
        toolbarTitle.setText("搜索");
        // Chips flow horizontally and are spaced by 5dp and 10dp, converted to pixels for the
        // device density.
        ViewsInitHelper.initRecyclerView(tagListContent, searchHistoryAdapter, ChipsLayoutManager.newBuilder(getContext()).setOrientation(ChipsLayoutManager.HORIZONTAL).build(), new SpacingItemDecoration(RxDensityTool.dp2px(getContext(), 5), RxDensityTool.dp2px(getContext(), 10)));
        // Tapping a chip copies its keyword into the box, then refreshes; requestMore reads the
        // box when the page index is 0. Unlike searchVideo, this path writes nothing to the
        // history table.
        searchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            etSearch.setText(((SearchHistoryDBM) searchHistoryAdapter.getData().get(position)).getSKeyWord());
            llSearchHistory.setVisibility(View.INVISIBLE);
            listContent.setVisibility(View.VISIBLE);
            showProgress();
            onRefresh();
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("HTLOG", "11 " + String.valueOf(hasFocus));

                // The clear button follows focus, and the null checks cover a focus change
                // arriving when ll_clear is not bound.
                if (hasFocus) {
                    if (ll_clear != null) {
                        ll_clear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ll_clear != null)
                        ll_clear.setVisibility(View.GONE);

                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("HTLOG", "22 " + s.length());
                // Example: deleting the last character gives length 0, which hides the clear
                // button and the results and brings back the history panel; typing one character
                // reverses all three.
                if (s.length() <= 0) {
                    ll_clear.setVisibility(View.GONE);
                    llSearchHistory.setVisibility(View.VISIBLE);
                    listContent.setVisibility(View.INVISIBLE);
                } else {
                    ll_clear.setVisibility(View.VISIBLE);
                    llSearchHistory.setVisibility(View.INVISIBLE);
                    listContent.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    @Override
    public SearchVideoAdapter initAdapter() {
        return new SearchVideoAdapter(mList);
    }

    @Override
    protected boolean isLoadMore() {
        // Results are paged, so requestMore is also used to fetch further pages.
        return true;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // Result rows get a 10-unit gap, including one above the first row and one after the last.
        return new IntervalDecoration(getContext(), new ItemDecorationModel(10)).setHasTop(true).setHasEnd(true);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_search);
    }

    @Override
    protected void onFragmentEnterEnd() {
        // With no stored keywords the history panel is left as it is instead of being shown empty.
        if (searchHistoryAdapter.getData().isEmpty()) return;
        llSearchHistory.setVisibility(View.VISIBLE);

    }

    /**
     * Loads every history row whose Uid equals getUid(), sorts the list on its searchTime field,
     * then replaces the adapter data so the chips redraw.
     */
    private void queryHistory() {
        List<SearchHistoryDBM> list = CustomApplication.getDaoSession()
                .getSearchHistoryDBMDao()
                .queryBuilder()
                .where(SearchHistoryDBMDao.Properties.Uid.eq(getUid()))
                .list();
        DataSortUtils.fieldSortList(list, "searchTime", false);
        searchHistoryAdapter.setNewData(list);
    }

    private void insertHistory(String searchStr) {
        // Each row stores the keyword, the uid it belongs to and the current time in milliseconds,
        // the time being what queryHistory sorts on.
        CustomApplication.getDaoSession().getSearchHistoryDBMDao().insert(new SearchHistoryDBM().setSKeyWord(searchStr).setUid(getUid()).setSearchTime(RxTimeTool.getCurTimeMills()));
    }

    @Override
    public void requestMore() {

        // The first page reads the keyword from the box; later pages keep that keyword, whatever
        // the box holds then.
        if (getRequestIndex() == 0) keyWord = etSearch.getText().toString();
        // The request carries the uid, the page index and the kept keyword; the reply goes to
        // ListNormalRP.listRefresh along with this fragment's adapter.
        networkManager.requestJsonServer("api/v2/vod/course/querycoursebykeyword", new SearchVideoRQM(getUid(), getRequestIndex(), keyWord))
                .request(new ABaseRP<ListIM<SearchVideoRPM>>(this) {
                    @Override
                    public void onSuccess(ListIM<SearchVideoRPM> data) {
                        ListNormalRP.listRefresh(SearchFragment.this.getAdapter(), data, SearchFragment.this.getContext());
                    }
                });
    }

    public void searchVideo() {
        hideSoftInput();
        // Panels switch before the blank check, so an empty search still hides the history and
        // shows the result list as it was.
        llSearchHistory.setVisibility(View.INVISIBLE);
        listContent.setVisibility(View.VISIBLE);
        String s = etSearch.getText().toString();
        if (RxDataTool.isNullString(s)) {
            return;
        }
        // The refresh starts before the history is written, so a database error here comes after
        // the request has already been sent.
        showProgress();
        onRefresh();
        // Example: with chips "cat" and "dog", searching "dog" updates that row's searchTime and
        // returns at the first match without calling queryHistory; searching "fish" inserts a row,
        // and queryHistory reloads three chips.
        if (searchHistoryAdapter.getData().isEmpty()) {
            insertHistory(s);
        } else {
            for (SearchHistoryDBM dbm : searchHistoryAdapter.getData()) {
                if (s.equals(dbm.getSKeyWord())) {
                    CustomApplication.getDaoSession().getSearchHistoryDBMDao().update(dbm.setSearchTime(RxTimeTool.getCurTimeMills()));
                    return;
                }
            }
            insertHistory(s);
        }
        queryHistory();

    }

    public void clearHistory() {
        // The chips hold every row of this uid (queryHistory() filters by uid), so rows stored
        // under other uids stay.
        CustomApplication.getDaoSession().getSearchHistoryDBMDao().deleteInTx(searchHistoryAdapter.getData());
        // The local list is emptied as well, so the chips vanish without another database query.
        searchHistoryAdapter.getData().clear();
        searchHistoryAdapter.notifyDataSetChanged();
        llSearchHistory.setVisibility(View.INVISIBLE);

    }

    public void clearData() {
        // Setting empty text fires afterTextChanged with length 0, which swaps the history panel
        // back in.
        etSearch.setText("");

    }
}
