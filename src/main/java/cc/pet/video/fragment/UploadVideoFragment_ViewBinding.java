/*
 * Connects the views of UploadVideoFragment's layout to its package-visible fields and routes taps
 * on the category row to selectClass. The constructor looks up each required view by id in the
 * given root view. It fails with the field name in its message if a view is missing or has another
 * type. unbind undoes this exactly once, clearing every field and the click listener.
 */
package cc.pet.video.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.edittext.material.MaterialEditText;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class UploadVideoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null here marks the bindings as already cleared.
     */
    private UploadVideoFragment target;

    /**
     * Keeps the row that received the listener, so unbind can still remove it after the fragment's
     * fields are cleared.
     */
    private View view2131296832;

    public UploadVideoFragment_ViewBinding(final UploadVideoFragment target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSelectVideo = Utils.findRequiredViewAsType(source, R.id.tv_select_video, "field 'tvSelectVideo'", CustomTextView.class);
        target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvVideoDesc'", CustomTextView.class);
        target.ibtSelectVideo = Utils.findRequiredViewAsType(source, R.id.ibt_select_video, "field 'ibtSelectVideo'", ImageButton.class);
        target.etVideoTitle = Utils.findRequiredViewAsType(source, R.id.et_video_title, "field 'etVideoTitle'", MaterialEditText.class);
        target.etVideoDesc = Utils.findRequiredViewAsType(source, R.id.et_video_desc, "field 'etVideoDesc'", MaterialEditText.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", CustomTextView.class);
        // One lookup serves both the field and the click handler, so its description names both.
        view = Utils.findRequiredView(source, R.id.rl_class, "field 'rlClass' and method 'selectClass'");
        target.rlClass = Utils.castView(view, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
        view2131296832 = view;
        // ButterKnife's debouncing listener ignores rapid repeated taps, so one burst of taps
        // opens the category picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectClass();
            }
        });
    }

    @Override
    public void unbind() {
        UploadVideoFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvSelectVideo = null;
        target.tvVideoDesc = null;
        target.ibtSelectVideo = null;
        target.etVideoTitle = null;
        target.etVideoDesc = null;
        target.tvClassName = null;
        target.rlClass = null;

        // Removing the listener stops the row from keeping a reference to the fragment through the
        // click handler.
        view2131296832.setOnClickListener(null);
        view2131296832 = null;
    }
}
