/*
 * Connects SelectClassFragment's view fields to views in the inflated layout by id, and sends
 * clicks on ll_create_class to createClass. unbind clears these fields and the listener, then
 * calls the parent binding's unbind.
 */
package cc.pet.video.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class SelectClassFragment_ViewBinding extends ListFragment_ViewBinding {
    private SelectClassFragment target;

    /**
     * Held so unbind can remove the click listener from this view.
     */
    private View view2131296682;

    public SelectClassFragment_ViewBinding(final SelectClassFragment target, View source) {
        super(target, source);

        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ibtSelectVideo = Utils.findRequiredViewAsType(source, R.id.ibt_select_video, "field 'ibtSelectVideo'", ImageView.class);
        view2131296682 = Utils.findRequiredView(source, R.id.ll_create_class, "field 'llCreateClass' and method 'createClass'");
        target.llCreateClass = Utils.castView(view2131296682, R.id.ll_create_class, "field 'llCreateClass'", LinearLayout.class);
        // The debouncing listener drops a click arriving too soon after another, so one double tap
        // opens CreateClassFragment once.
        view2131296682.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createClass();
            }
        });

        target.tv_tielt = Utils.findRequiredViewAsType(source, R.id.tv_tielt, "field 'tv_tielt'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        SelectClassFragment target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.ibtSelectVideo = null;
        target.llCreateClass = null;
        target.tv_tielt = null;

        // Removing the listener stops the view from reaching the fragment through target after
        // unbind.
        view2131296682.setOnClickListener(null);
        view2131296682 = null;

        super.unbind();

    }
}
