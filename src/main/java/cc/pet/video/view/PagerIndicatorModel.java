/*
 * Holds the data for one pager page: a fragment with its title and optional tips text for the tab
 * adapter, and two drawable resource ids for the image adapter. The image adapter puts the
 * selected drawable on top and the normal one below. Any field a constructor does not set stays
 * null or 0.
 */
package cc.pet.video.view;

import android.support.v4.app.Fragment;

import cc.pet.video.core.base.BaseFragment;

public class PagerIndicatorModel {
    private Fragment mFragment;
    private String mTitle;
    private String tips;
    private int mSelectDrawable;
    private int mNormalDrawable;

    /**
     * 仅仅需要一个Fragment
     *
     * @param mFragment
     */
    public PagerIndicatorModel(BaseFragment mFragment, String title) {
        this.mFragment = mFragment;
        this.mTitle = title;
    }

    public PagerIndicatorModel(BaseFragment mFragment, String title, String tips) {
        this.mFragment = mFragment;
        this.mTitle = title;
        this.tips = tips;
    }

    /**
     * 需要一个Fragment和选中的图片
     *
     * @param mFragment
     */
    public PagerIndicatorModel(BaseFragment mFragment, String title, int mSelectDrawable) {
        // mNormalDrawable stays 0 with this constructor.
        this.mFragment = mFragment;
        this.mTitle = title;
        this.mSelectDrawable = mSelectDrawable;
    }

    /**
     * 需要选中的图片和没有选中的图片
     *
     * @param mFragment
     */
    public PagerIndicatorModel(BaseFragment mFragment, String title, int mSelectDrawable, int mNormalDrawable) {
        this.mFragment = mFragment;
        this.mTitle = title;
        this.mSelectDrawable = mSelectDrawable;
        this.mNormalDrawable = mNormalDrawable;
    }

    /**
     * 仅仅需要两个图片展示
     *
     * @param mSelectDrawable
     * @param mNormalDrawable
     */
    public PagerIndicatorModel(int mSelectDrawable, int mNormalDrawable) {
        // Image-only models have no fragment and no title, so they suit NormalPagerAdapter rather
        // than FragmentTabAdapter.
        this.mSelectDrawable = mSelectDrawable;
        this.mNormalDrawable = mNormalDrawable;
    }

    public int getSelectDrawable() {
        return mSelectDrawable;
    }

    public int getNormalDrawable() {
        return mNormalDrawable;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTips() {
        return tips;
    }
}
