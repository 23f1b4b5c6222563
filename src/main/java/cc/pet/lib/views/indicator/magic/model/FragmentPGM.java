package cc.pet.lib.views.indicator.magic.model;

import android.support.v4.app.Fragment;

/**
 * A page of PagerIndicatorHelper: the fragment and its tab title.
 */
public class FragmentPGM {

    private final Fragment fragment;
    private final String title;

    public FragmentPGM(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
