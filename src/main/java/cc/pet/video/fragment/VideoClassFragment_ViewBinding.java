/*
 * Binding for VideoClassFragment built on the list-fragment binding. The parent binds the shared
 * list views, then this class writes the toolbar, the refresh layout and the title into the
 * fragment. unbind() clears them in the same order and then defers to the parent.
 */
package cc.pet.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class VideoClassFragment_ViewBinding extends ListFragment_ViewBinding {
    private VideoClassFragment target;

    public VideoClassFragment_ViewBinding(VideoClassFragment target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // The title id here is toolbar_title, which differs from screens that use toolbarTitle.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        VideoClassFragment target = this.target;
        // A second unbind() throws here without touching the fragment or the parent binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.refreshLayout = null;
        target.toolbarTitle = null;

        super.unbind();
    }
}
