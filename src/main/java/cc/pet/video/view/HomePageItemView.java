/*
 * Builds one category's home tab. On creation and on each pull-down it requests the banner and the
 * course index, fills the adapter's sections from the index, and then loads page 1 of the hot list
 * as the last section. Load-more requests the next page and appends its cards to the cards list
 * that was handed to the adapter. page, loading and end track the paging, so load-more never
 * starts a request while one is running or after the last page. A card click starts a course jump,
 * and a section's more click posts an event that opens HomeMoreFragment.
 */
package cc.pet.video.view;

import android.support.v7.widget.GridLayoutManager;

import cc.pet.video.R;
import cc.pet.video.adapter.HRecyclerAdapter;
import cc.pet.video.common.constant.CSTHttpUrl;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.HomeCourseListRQM;
import cc.pet.video.data.model.request.TopCourseRQM;
import cc.pet.video.data.model.response.BaseItem;
import cc.pet.video.data.model.response.CategoryListItem;
import cc.pet.video.data.model.response.CourseIndexRPM;
import cc.pet.video.data.model.response.HomeMoreRPM;
import cc.pet.video.data.model.response.NewBannerRPM;
import cc.pet.video.fragment.HomeFragment;
import cc.pet.video.fragment.HomeMoreFragment;
import cc.pet.video.utils.IntentUtils;

import com.google.gson.JsonObject;
import com.zhouwei.mzbanner.MZBannerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One home tab: its category's banner, the course index sections and the category's hottest
 * courses, which page on load-more. A card opens its course, a section's "更多" its list in
 * HomeMoreFragment. Pulling down loads it all again.
 */
public class HomePageItemView extends HRecyclerView {
    private final HomeFragment fragment;
    private final CategoryListItem.CategoryListBean item;
    /**
     * This list is passed to the adapter at construction, and pages after the first are appended
     * to it.
     */
    private final List<HomeMoreRPM> cards = new ArrayList<>();
    private final HRecyclerAdapter adapter;
    /**
     * page is the last hot-list page that loaded, loading is true while a hot-list request is in
     * flight, and end is true once the server has reported no further pages.
     */
    private int page;
    private boolean loading, end;

    public HomePageItemView(HomeFragment fragment, CategoryListItem.CategoryListBean item) {
        super(fragment.getContext(), null);
        this.fragment = fragment;
        this.item = item;
        setId(R.id.rv_list);
        adapter = new HRecyclerAdapter(cards, fragment);
        adapter.setOnItemClick((cid, vid, type) -> {
            // Packs the clicked card's cid, vid and type into a JSON string, which is passed as
            // the third jump argument after "1" and an empty string.
            JsonObject course = new JsonObject();
            course.addProperty("cid", cid);
            course.addProperty("vid", vid);
            course.addProperty("type", type);
            IntentUtils.startUniteJump("1", "", course.toString());
        });
        // HomeMoreFragment reads catecode only for "最热推荐".
        adapter.setOnMoreClick(title -> EventBus.getDefault().post(new StartIntentEvent("MAIN", HomeMoreFragment.getInstance(HomeMoreFragment.class,
                new ArgumentTransmiter().addParameter("TITLE", title).addParameter("catecode", item.getCatecode())))));
        // Two columns.
        setLayoutManager(new GridLayoutManager(getContext(), 2));
        setAdapter(adapter);
        setOnOnListener(new OnOnListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // Skips while a page is loading or once the end has been reached, because the
                // scroll listener can fire repeatedly at the bottom.
                if (!loading && !end) requestCourses(page + 1);
            }
        });
        // Setting refreshing in code does not call onRefresh, so the first load is started
        // explicitly below. The spinner stops when the index fails or when the hot-list request
        // finishes.
        setRefreshing(true);
        refresh();
    }

    private void refresh() {
        // The banner and the index are requested independently. The banner just replaces its data
        // whenever it arrives, and only the index chain stops the spinner.
        fragment.getNetworkManager().requestJsonServer(CSTHttpUrl.VOD_BANNER_LIST, new TopCourseRQM(fragment.getUid(), item.getCat_id()))
                .request(new ABaseRP<ListIM<NewBannerRPM.Banner>>(fragment) {
                    @Override
                    public void onSuccess(ListIM<NewBannerRPM.Banner> data) {
                        adapter.setBanner(data.getListData());
                        adapter.notifyDataSetChanged();
                    }
                });
        fragment.getNetworkManager().requestJsonServer(CSTHttpUrl.COURSE_INDEX, new TopCourseRQM(fragment.getUid(), item.getCat_id()))
                .request(new ABaseRP<CourseIndexRPM>(fragment) {
                    @Override
                    public void onSuccess(CourseIndexRPM data) {
                        // The titles are those HomeMoreFragment knows.
                        adapter.clear();
                        // Sections are added in this fixed order, each with its top items before
                        // its list items, and requestCourses(1) adds the hot list after them.
                        section("名师讲堂", data.getFamous_top(), data.getFamous_list());
                        section("精品课程", data.getWell_top(), data.getWell_list());
                        section("听世界", data.getVoice_top(), data.getVoice_list());
                        section("免费好课", data.getFree_top(), data.getFree_list());
                        section("猜你喜欢", data.getLike_top(), data.getLike_list());
                        section("学习计划", data.getPreview_top(), data.getPreview_list());
                        adapter.notifyDataSetChanged();
                        // The hot list is requested only after the index arrives, so its section
                        // comes last. On a pull-down this also restarts paging from page 1.
                        requestCourses(1);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        // A failed index never reaches requestCourses, whose onFinally would
                        // otherwise stop the spinner, so it is stopped here.
                        setRefreshing(false);
                    }
                });
    }

    /**
     * Merges top and then list into one section, treating null as empty, so 2 top items and 4 list
     * items give 6 items. The section is added even when both are null.
     */
    private void section(String title, List<BaseItem> top, List<BaseItem> list) {
        List<HomeMoreRPM> items = new ArrayList<>();
        if (top != null) items.addAll(top);
        if (list != null) items.addAll(list);
        adapter.addSection(title, items);
    }

    /**
     * Page 1 starts the last section, later pages extend it.
     */
    private void requestCourses(int p) {
        // Set before sending so that load-more cannot start a second request, and cleared in
        // onFinally on success or failure.
        loading = true;
        adapter.setLoadState(adapter.LOADING);
        fragment.getNetworkManager().requestJsonServer(CSTHttpUrl.INDEX_TOP_LIST, new HomeCourseListRQM(fragment.getUid(), p, item.getCat_id()))
                .request(new ABaseRP<ListIM<HomeMoreRPM>>(fragment) {
                    @Override
                    public void onSuccess(ListIM<HomeMoreRPM> data) {
                        // page advances only on success, so a failed page is requested again under
                        // the same number on the next load-more.
                        page = p;
                        // Page 1 adds its items as a new 最热推荐 section, and later pages are
                        // appended to cards.
                        if (p == 1) adapter.addSection("最热推荐", data.getListData());
                        else cards.addAll(data.getListData());
                        // The end is reached when a page is empty or its index reaches the page
                        // count, for example page index 3 with a page count of 3.
                        end = data.getListData().isEmpty() || data.getPageindex() >= data.getPagecnt();
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        loading = false;
                        setRefreshing(false);
                        // The footer shows the end state once end is set and returns to complete
                        // otherwise. After a failure, end keeps its earlier value.
                        adapter.setLoadState(end ? adapter.LOADING_END : adapter.LOADING_COMPLETE);
                    }
                });
    }

    /**
     * Looks for the banner among this view's descendants, so nothing happens while the banner's
     * row is not attached.
     */
    public void bannerStart() {
        MZBannerView banner = findViewById(R.id.banner);
        if (banner != null) banner.start();
    }

    /**
     * Uses the same lookup as bannerStart, and a missing banner is ignored.
     */
    public void bannerPause() {
        MZBannerView banner = findViewById(R.id.banner);
        if (banner != null) banner.pause();
    }
}
