/*
 * Robolectric tests of SupportActivity and SupportFragment behaviour. They cover enter-animation
 * and lazy-init callbacks, start-for-result with back presses, and lazy init of ViewPager child
 * pages. HostActivity puts a root Page into a plain container, and Page counts the callbacks it
 * receives so tests can assert on them. The main looper is paused, so idle(ms) must be called
 * after each action to let animations and posted work finish before asserting.
 */
package cc.pet.lib.fragmentation;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportFragmentTest {

    public static class HostActivity extends SupportActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The container needs its own id because loadRootFragment places the fragment by view
            // id; this one differs from android.R.id.content.
            container.setId(android.R.id.content + 1);
            setContentView(container);
            loadRootFragment(container.getId(), new Page());
        }
    }

    public static class Page extends SupportFragment {
        /**
         * These counters are read by the tests. lastResultCode stays -1 until onFragmentResult
         * delivers a result.
         */
        int enterEnds, lazyInits, visibles, results, lastResultCode = -1;
        long enterEndTime;
        public Bundle lastData;
        /**
         * When true, onBackPressedSupport reports the back press as handled, so the fragment stays
         * on top.
         */
        boolean consumeBack;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onEnterAnimationEnd(Bundle savedInstanceState) {
            enterEnds++;
            enterEndTime = SystemClock.uptimeMillis();
        }

        @Override
        public void onLazyInitView(Bundle savedInstanceState) {
            lazyInits++;
        }

        @Override
        public void onSupportVisible() {
            visibles++;
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            results++;
            lastResultCode = resultCode;
            lastData = data;
        }

        @Override
        public boolean onBackPressedSupport() {
            return consumeBack;
        }
    }

    public static class PagerPage extends Page {
        /**
         * Fixed instances so the tests can reach the child pages that getItem hands to the pager.
         */
        final Page[] pages = {new Page(), new Page()};
        ViewPager pager;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            pager = new ViewPager(inflater.getContext());
            // The pager needs a unique id because its child fragments are added to it by container
            // id.
            pager.setId(View.generateViewId());
            pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return pages[position];
                }

                @Override
                public int getCount() {
                    return pages.length;
                }
            });
            return pager;
        }
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward, running every message due within that
        // time, such as animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startResultAndBack() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        // Runs the posted work that ends the root's enter animation and triggers its lazy init.
        idle(0);
        Page root = (Page) activity.getTopFragment();
        assertEquals(1, root.enterEnds);
        assertEquals(1, root.lazyInits);

        Page second = new Page();
        long startTime = SystemClock.uptimeMillis();
        root.startForResult(second, 666);
        // 400 ms covers the 300 ms enter animation with some margin.
        idle(400);
        assertSame(second, activity.getTopFragment());
        assertTrue(root.isHidden());
        assertFalse(root.isSupportVisible());
        // after the 300 ms enter animation of the default animator
        assertEquals(1, second.enterEnds);
        assertTrue(second.enterEndTime - startTime >= 300);
        assertTrue(second.isSupportVisible());

        second.consumeBack = true;
        // The shown fragment handles back first, and because it consumes it, nothing is popped.
        activity.onBackPressed();
        idle(400);
        assertSame(second, activity.getTopFragment());

        second.consumeBack = false;
        Bundle data = new Bundle();
        // The result is stored on second and handed to root when second is popped by the next back
        // press.
        second.setFragmentResult(111, data);
        activity.onBackPressed();
        idle(400);
        assertSame(root, activity.getTopFragment());
        assertEquals(1, root.results);
        assertEquals(111, root.lastResultCode);
        assertSame(data, root.lastData);
        assertFalse(root.isHidden());
        assertTrue(root.isSupportVisible());
        // Root becomes visible twice: once when first shown, and again when the pop reveals it.
        assertEquals(2, root.visibles);
        assertFalse(second.isAdded());
        assertNull(second.getView());

        // With only the root left, back finishes the activity instead of popping a fragment.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagerChildrenLazyInitAndBackFirst() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        idle(0);
        PagerPage pagerPage = new PagerPage();
        // Replaces the root with the pager page, so the stack again holds a single fragment.
        activity.getTopFragment().startWithPop(pagerPage);
        idle(400);
        assertSame(pagerPage, activity.getTopFragment());
        Page first = pagerPage.pages[0], second = pagerPage.pages[1];
        // The first Page-typed child is the one at pager position 0.
        assertSame(first, pagerPage.findChildFragment(Page.class));
        // the page beside the current one is created but not shown, so its lazy init waits
        assertTrue(first.isSupportVisible());
        assertEquals(1, first.lazyInits);
        assertTrue(second.isAdded());
        assertEquals(0, second.lazyInits);
        // Switching pages turns the new page visible, which runs its lazy init, and hides the old
        // one.
        pagerPage.pager.setCurrentItem(1);
        idle(0);
        assertEquals(1, second.lazyInits);
        assertFalse(first.isSupportVisible());

        // the shown child gets the back press first
        second.consumeBack = true;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        second.consumeBack = false;
        // Once the shown child declines, nothing is left to pop, and the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
