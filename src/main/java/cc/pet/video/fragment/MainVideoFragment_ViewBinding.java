/*
 * Butter Knife binding for MainVideoFragment. The constructor finds the toolbar, the
 * MagicIndicator and the ViewPager inside the fragment's root view and writes them into the
 * fragment's fields. unbind() sets those fields back to null. The fragment may use the fields only
 * between construction and unbind(), and unbind() can run only once.
 */
package cc.pet.video.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.video.R;

public class MainVideoFragment_ViewBinding implements Unbinder {
    private MainVideoFragment target;

    /**
     * findRequiredViewAsType throws if the layout lacks the id or the view has a different type,
     * so a layout change shows up here.
     */
    public MainVideoFragment_ViewBinding(MainVideoFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.indicatorContent = Utils.findRequiredViewAsType(source, R.id.indicator_content, "field 'indicatorContent'", MagicIndicator.class);
        target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MainVideoFragment target = this.target;
        // A second call finds target already null and throws, so the owner must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.indicatorContent = null;
        target.pagerContent = null;
    }
}
