/*
 * Builds each page view on demand with the caller's ViewCreator, adds it to the pager container
 * and removes it when the pager destroys it. The view itself is the key object, so
 * isViewFromObject compares identity.
 */
package cc.pet.lib.views.indicator.magic.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages made by the caller's creator, one per item of the list.
 */
public class CustomPagerAdapter<T> extends PagerAdapter {

    /**
     * The caller's list is kept as given, so getCount follows later changes to it; the pager
     * learns of them only through notifyDataSetChanged.
     */
    private final List<T> mData;
    private final ViewCreator<T> mCreator;

    public CustomPagerAdapter(List<T> data, ViewCreator<T> creator) {
        mData = data;
        mCreator = creator;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The creator must return a view with no parent, since it is added to the container here.
        View view = mCreator.createView(container, position, mData.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface ViewCreator<T> {
        View createView(ViewGroup container, int position, T model);
    }
}
