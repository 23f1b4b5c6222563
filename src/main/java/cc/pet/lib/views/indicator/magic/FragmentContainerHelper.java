/*
 * Animates a float from the current position to the selected index and feeds it to the indicator
 * as scroll events, after telling it the selection. A new selection made mid-slide starts from the
 * value reached so far.
 */
package cc.pet.lib.views.indicator.magic;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Drives a MagicIndicator that no ViewPager moves: handlePageSelected selects a tab and slides the
 * indicator there.
 */
public class FragmentContainerHelper {

    private final MagicIndicator mMagicIndicator;
    private ValueAnimator mAnimator;
    /**
     * Starts at 0, so selecting 0 first does nothing.
     */
    private int mLastIndex;
    private int mDuration = 150;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        if (selectedIndex == mLastIndex) {
            return;
        }
        float from = mLastIndex;
        // A running or finished animator gives its last value, so a second tap continues from
        // where the indicator is rather than jumping.
        if (mAnimator != null) {
            from = (float) mAnimator.getAnimatedValue();
            mAnimator.cancel();
        }
        mLastIndex = selectedIndex;
        mMagicIndicator.onPageSelected(selectedIndex);
        mAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        mAnimator.setDuration(mDuration);
        mAnimator.setInterpolator(mInterpolator);
        mAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // The float is split into page and fraction, e.g. 1.75 gives page 1 with offset 0.75,
            // as a pager reports it; pixels are passed as 0.
            int position = (int) Math.floor(value);
            mMagicIndicator.onPageScrolled(position, value - position, 0);
        });
        mAnimator.start();
    }

    /**
     * Takes effect from the next selection.
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }
}
