/*
 * Plain JUnit tests for DataSortUtils' reflective sorts. One sorts a list in place by a private
 * field name in both directions; the other names a getter returning long and expects the order
 * kept. Entry and Row only carry a name, for checking order, and a sort key.
 */
package cc.pet.video.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DataSortUtilsTest {

    /**
     * Fields are private with no getters, so fieldSortList must read them by reflection.
     */
    static class Entry {
        private final long searchTime;
        private final String name;

        Entry(String name, long searchTime) {
            this.name = name;
            this.searchTime = searchTime;
        }
    }

    /**
     * Maps entries to names so the order can be compared as a list.
     */
    private static List<String> names(List<Entry> list) {
        List<String> out = new ArrayList<>();
        for (Entry e : list) out.add(e.name);
        return out;
    }

    /** SearchFragment shows its history newest first: fieldSortList(list, "searchTime", false). */
    @Test
    public void fieldSortListOrdersByPrivateFieldNewestFirst() {
        List<Entry> list = new ArrayList<>(Arrays.asList(
                new Entry("old", 1700000000000L), new Entry("new", 1700000009000L), new Entry("mid", 1700000005000L)));
        // false gives descending: offsets 9000, 5000 and 0 order new, mid, old.
        DataSortUtils.fieldSortList(list, "searchTime", false);
        assertEquals(Arrays.asList("new", "mid", "old"), names(list));
        // The same list is sorted again in place, now ascending.
        DataSortUtils.fieldSortList(list, "searchTime", true);
        assertEquals(Arrays.asList("old", "mid", "new"), names(list));
    }

    /**
     * Public with getTime so getMethodSortList can find the getter from "time".
     */
    public static class Row {
        private final long time;
        private final String name;

        Row(String name, long time) {
            this.name = name;
            this.time = time;
        }

        public long getTime() {
            return time;
        }
    }

    /** A getter of a type the sort does not order (long) leaves the list as it was. */
    @Test
    public void getMethodSortListKeepsOrderForUnsupportedType() {
        List<Row> list = new ArrayList<>(Arrays.asList(new Row("a", 3), new Row("b", 1), new Row("c", 2)));
        // "time" names getTime, whose long result this sort leaves unordered.
        DataSortUtils.getMethodSortList(list, "time", true);
        List<String> out = new ArrayList<>();
        for (Row r : list) out.add(r.name);
        assertEquals(Arrays.asList("a", "b", "c"), out);
    }
}
