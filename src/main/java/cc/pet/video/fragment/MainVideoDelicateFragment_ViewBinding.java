/*
 * Adds only refreshLayout to MainVideoDelicateFragment on top of the views its super binding sets,
 * and clears it before delegating to super.unbind().
 */
package cc.pet.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import cc.pet.video.R;

public class MainVideoDelicateFragment_ViewBinding extends ListFragment_ViewBinding {
    private MainVideoDelicateFragment target;

    public MainVideoDelicateFragment_ViewBinding(MainVideoDelicateFragment target, View source) {
        super(target, source);

        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MainVideoDelicateFragment target = this.target;
        // A second unbind throws here, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;

        super.unbind();
    }
}
