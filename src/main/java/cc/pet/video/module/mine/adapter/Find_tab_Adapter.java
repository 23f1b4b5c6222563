/*
 * Pager adapter that serves Fragment pages and their tab titles from two parallel lists supplied
 * by the caller. The page count comes from the fragments list alone, so the titles list must have
 * at least as many entries. Both lists are stored as given, so the caller's later changes to them
 * affect this adapter.
 */
package cc.pet.video.module.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页签分页：每页一个 Fragment，页签文字取自 titles 的同一位置
 */
public class Find_tab_Adapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public Find_tab_Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both references are kept as passed in, without copying.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A title list shorter than this count makes getPageTitle throw for the missing positions.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
