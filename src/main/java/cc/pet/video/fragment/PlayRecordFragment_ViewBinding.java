/*
 * Binding for PlayRecordFragment on the list-fragment binding. The parent binds first, then the
 * toolbar, its title and the refresh layout are written into the fragment. unbind() reverses this:
 * own fields first, then the parent.
 */
package cc.pet.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class PlayRecordFragment_ViewBinding extends ListFragment_ViewBinding {
    private PlayRecordFragment target;

    public PlayRecordFragment_ViewBinding(PlayRecordFragment target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // This layout names the title toolbarTitle, not toolbar_title. Renaming the id in the
        // layout requires changing it here.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PlayRecordFragment target = this.target;
        // Only the first unbind() passes this check; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.refreshLayout = null;

        super.unbind();
    }
}
