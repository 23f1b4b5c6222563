/*
 * Binds HomeMoreFragment's toolbar, title and rv_list, an HRecyclerView, and nulls them on unbind.
 * It implements Unbinder directly rather than extending the list binding.
 */
package cc.pet.video.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.view.HRecyclerView;

public class HomeMoreFragment_ViewBinding implements Unbinder {
    private HomeMoreFragment target;

    public HomeMoreFragment_ViewBinding(HomeMoreFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
        // Declared as HRecyclerView, so a layout whose rv_list is another class fails the cast
        // during binding.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", HRecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeMoreFragment target = this.target;
        // A repeated unbind throws, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.rv_list = null;
    }
}
