/*
 * Binding for MainVideoHotFragment that extends the list-fragment binding. The parent constructor
 * runs first and binds the views shared by list screens; this class then adds the refreshLayout
 * field. unbind() reverses the steps in the opposite order.
 */
package cc.pet.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import cc.pet.video.R;

public class MainVideoHotFragment_ViewBinding extends ListFragment_ViewBinding {
    private MainVideoHotFragment target;

    public MainVideoHotFragment_ViewBinding(MainVideoHotFragment target, View source) {
        // Java requires super first, so the parent's bindings exist before refreshLayout is looked
        // up.
        super(target, source);

        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MainVideoHotFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;

        // The own field is cleared first; super.unbind() then clears whatever the parent
        // constructor bound.
        super.unbind();
    }
}
