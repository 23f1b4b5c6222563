/*
 * Pairs each pre-built page view with the category at the same position, so the tab titles and
 * pages stay aligned by index. The pager asks for the views by position, and the views are added
 * to and removed from the container but stay in the list for reuse.
 */
package cc.pet.video.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cc.pet.video.data.model.response.CategoryListItem;
import cc.pet.video.view.HomePageItemView;

import java.util.List;

/**
 * The home tabs' pages: one view per category, titled with the category's name.
 */
public class MyViewPageAdapter extends PagerAdapter {
    private final List<CategoryListItem.CategoryListBean> tabs;
    private final List<HomePageItemView> views;

    public MyViewPageAdapter(List<CategoryListItem.CategoryListBean> tabs, List<HomePageItemView> views) {
        this.tabs = tabs;
        this.views = views;
    }

    /**
     * The page count comes from the views, so tabs must have at least as many entries as views, or
     * getPageTitle fails on the last pages.
     */
    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the page key; isViewFromObject then matches it by
        // identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in views and is added again when the pager scrolls back
        // to it.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getCat_name();
    }
}
