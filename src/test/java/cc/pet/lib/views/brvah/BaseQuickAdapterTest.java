/*
 * Robolectric tests of BaseQuickAdapter in a RecyclerView with a LinearLayoutManager, held inside
 * an activity. They cover the load-more footer paging through its states, load more turning off
 * while the rows fit, the empty view replacing an empty list, and multi-type layouts with item and
 * child clicks. layout() plays the part of a screen pass: it measures and lays out at 320×470 and
 * then runs the posted work, which is where load-more requests fire.
 */
package cc.pet.lib.views.brvah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.pet.lib.views.R;
import cc.pet.lib.views.brvah.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter(String... rows) {
            // A copy into an ArrayList is needed because the adapter adds and removes rows, which
            // the fixed-size Arrays.asList list refuses.
            super(android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList(rows)));
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    /**
     * getItemType picks the layout registered for that type with addItemType.
     */
    static class Item implements MultiItemEntity {
        final int type;
        final String text;

        Item(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    private RecyclerView list;
    /**
     * Counts the calls made to the load-more listener.
     */
    private int requests;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    /** Lays the list out as a screen does, then runs what that posted. */
    private void layout() {
        // An exact 470 px height decides how many rows are on screen and whether the footer is
        // visible.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String footerText() {
        return ((TextView) list.findViewById(R.id.load_more_text)).getText().toString();
    }

    @Test
    public void loadMoreAsksForEachPageOnceUntilTheEnd() {
        TextAdapter adapter = new TextAdapter("a", "b", "c");
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> requests++, list);
        layout();
        // Binding the visible footer asks for the first page once and puts the adapter into its
        // loading state.
        assertEquals(1, requests);
        assertTrue(adapter.isLoading());
        assertEquals("正在加载...", footerText());
        layout();
        // While loading, further layouts do not ask again.
        assertEquals(1, requests);

        adapter.addData(Arrays.asList("d", "e"));
        // loadMoreComplete ends the loading state, so the footer can trigger a request again.
        adapter.loadMoreComplete();
        layout();
        // the page did not fill the list, so the footer, still on screen, asks for the next one
        assertEquals(2, requests);

        adapter.loadMoreEnd();
        layout();
        assertFalse(adapter.isLoading());
        // Five rows plus the footer make six; loadMoreEnd keeps the footer and shows the end text.
        assertEquals(6, adapter.getItemCount());
        assertEquals("没有更多数据了~", footerText());
        adapter.loadMoreEnd(true);
        layout();
        // loadMoreEnd(true) removes the footer, leaving only the five rows.
        assertEquals(5, adapter.getItemCount());
        assertEquals(2, requests);

        // a refresh starts paging over
        adapter.setNewData(new ArrayList<>(Arrays.asList("x")));
        layout();
        // setNewData resets load more, so the visible footer asks once more.
        assertEquals(3, requests);
    }

    @Test
    public void loadMoreStaysOffWhileTheRowsFitTheList() {
        TextAdapter adapter = new TextAdapter("a", "b", "c");
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> requests++, list);
        // Three rows fill only part of the 470 px height, so load more is switched off and no
        // footer row is added.
        adapter.disableLoadMoreIfNotFullPage();
        layout();
        layout();
        assertEquals(0, requests);
        assertEquals(3, adapter.getItemCount());

        TextAdapter longer = new TextAdapter();
        for (int i = 0; i < 30; i++) {
            longer.getData().add("row " + i);
        }
        list.setAdapter(longer);
        longer.setOnLoadMoreListener(() -> requests++, list);
        longer.disableLoadMoreIfNotFullPage();
        layout();
        assertEquals(0, requests);
        // Thirty rows overflow the height, so load more stays on with the footer at position 30.
        // Scrolling there shows the footer, and the second layout runs the request it posted.
        list.scrollToPosition(30);
        layout();
        layout();
        assertEquals(1, requests);
    }

    @Test
    public void emptyViewStandsInForAnEmptyList() {
        TextAdapter adapter = new TextAdapter("a");
        list.setAdapter(adapter);
        // No empty view is set by default.
        assertNull(adapter.getEmptyView());
        TextView empty = new TextView(list.getContext());
        adapter.setNewData(new ArrayList<>());
        adapter.setEmptyView(empty);
        layout();
        // With no rows and an empty view set, the adapter reports one item, which is the empty
        // view.
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.getEmptyView().isShown());
        assertTrue(empty.isShown());

        adapter.addData("b");
        layout();
        // One real row replaces the empty view, so the count stays at 1.
        assertEquals(1, adapter.getItemCount());
        assertFalse(adapter.getEmptyView().isShown());
        assertEquals("b", ((TextView) list.findViewById(android.R.id.text1)).getText().toString());

        // Removing the last row brings the empty view back.
        adapter.remove(0);
        layout();
        assertTrue(empty.isShown());

        // Setting a layout id builds a new empty view that replaces the earlier one.
        adapter.setEmptyView(android.R.layout.simple_list_item_2);
        layout();
        assertFalse(empty.isShown());
        assertTrue(list.findViewById(android.R.id.text2).isShown());

        // with no empty view the count reaches 0, as the adapters that delete rows expect
        TextAdapter plain = new TextAdapter("a");
        plain.remove(0);
        assertEquals(0, plain.getItemCount());
    }

    @Test
    public void rowsTakeTheLayoutOfTheirTypeAndReportClicks() {
        List<Integer> itemClicks = new ArrayList<>();
        List<Integer> childClicks = new ArrayList<>();
        BaseMultiItemQuickAdapter<Item, BaseViewHolder> adapter = new BaseMultiItemQuickAdapter<Item, BaseViewHolder>(
                new ArrayList<>(Arrays.asList(new Item(1, "one"), new Item(2, "two")))) {
            {
                addItemType(1, android.R.layout.simple_list_item_1);
                addItemType(2, android.R.layout.simple_list_item_2);
            }

            @Override
            protected void convert(BaseViewHolder helper, Item item) {
                helper.setText(android.R.id.text1, item.text);
                if (helper.getItemViewType() == 2) {
                    helper.setText(android.R.id.text2, "sub")
                            .setOnClickListener(android.R.id.text2, v -> childClicks.add(helper.getAdapterPosition()));
                }
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> itemClicks.add(position));
        list.setAdapter(adapter);
        layout();

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        // Type 1 uses simple_list_item_1, which has no text2.
        assertNull(first.findViewById(android.R.id.text2));
        assertEquals("one", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("sub", ((TextView) second.findViewById(android.R.id.text2)).getText().toString());

        second.performClick();
        second.findViewById(android.R.id.text2).performClick();
        // Clicking the child view reports only to the child listener, so the item listener has
        // seen a single click, at position 1.
        assertEquals(Arrays.asList(1), itemClicks);
        assertEquals(Arrays.asList(1), childClicks);
    }
}
