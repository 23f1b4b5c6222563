/*
 * Binds a user profile and follow screen's views onto a FanMainFragment and wires its click
 * handlers. The constructor looks up each required view in the given root, casts it to the
 * fragment field's type and assigns it. Ten clickable views all get a DebouncingOnClickListener
 * that forwards to the same target.onViewClicked, so that method must tell them apart by the
 * clicked view. The constructor must run before the fragment reads any bound field, and unbind()
 * may run only once afterwards; it clears the fragment's fields and detaches every listener.
 */
package cc.pet.video.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.view.HRecyclerView;

public class FanMainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null by unbind(), and that null is what marks the
     * bindings as cleared.
     */
    private FanMainFragment target;

    /**
     * Each of these view fields holds one clickable view so that unbind() can detach its listener
     * later; several of them are never stored on the fragment itself.
     */
    private View view2131297052;
    private View view2131296675;
    private View view2131296710;
    private View view2131296676;
    private View view2131296359;
    private View view2131296542;
    private View view2131297055;
    private View view2131296516;
    private View view2131296517;
    private View view2131296515;

    /**
     * Each lookup names its field or method in the description string, so a missing view or a view
     * of the wrong type fails with an error that says which binding broke rather than with a later
     * NullPointerException.
     */
    public FanMainFragment_ViewBinding(final FanMainFragment target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
        target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", CustomTextView.class);
        // Views that are both a field and a click target are found once as a plain View, kept for
        // the listener, and only then cast to the field's type.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onViewClicked'");
        target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", CustomTextView.class);
        view2131297052 = view;
        // The anonymous listener captures the final target, so until unbind() removes it the view
        // keeps a reference to the fragment; the debouncing base class also drops rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_follow2 = Utils.findRequiredViewAsType(source, R.id.tv_follow2, "field 'tv_follow2'", TextView.class);
        target.ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        // The layout id (list_content) differs from the field name (rv_list), so renaming either
        // side must keep this pairing.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'rv_list'", HRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_all, "field 'll_all' and method 'onViewClicked'");
        target.ll_all = Utils.castView(view, R.id.ll_all, "field 'll_all'", LinearLayout.class);
        view2131296675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onViewClicked'");
        target.ll_video = Utils.castView(view, R.id.ll_video, "field 'll_video'", LinearLayout.class);
        view2131296710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_audio, "field 'll_audio' and method 'onViewClicked'");
        target.ll_audio = Utils.castView(view, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
        // v_video and v_audio are bound as plain View with no cast, so any view type in the layout
        // satisfies them.
        target.v_video = Utils.findRequiredView(source, R.id.v_video, "field 'v_video'");
        target.v_audio = Utils.findRequiredView(source, R.id.v_audio, "field 'v_audio'");
        target.ll_other_follow = Utils.findRequiredViewAsType(source, R.id.ll_other_follow, "field 'll_other_follow'", LinearLayout.class);
        target.ll_my_follow = Utils.findRequiredViewAsType(source, R.id.ll_my_follow, "field 'll_my_follow'", LinearLayout.class);
        target.tv_detail_fan_cnt = Utils.findRequiredViewAsType(source, R.id.tv_detail_fan_cnt, "field 'tv_detail_fan_cnt'", CustomTextView.class);
        target.tv_detail_follower_cnt = Utils.findRequiredViewAsType(source, R.id.tv_detail_follower_cnt, "field 'tv_detail_follower_cnt'", CustomTextView.class);
        target.tv_detail_active_cnt = Utils.findRequiredViewAsType(source, R.id.tv_detail_active_cnt, "field 'tv_detail_active_cnt'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.bt_none_hint, "field 'bt_none_hint' and method 'onViewClicked'");
        target.bt_none_hint = Utils.castView(view, R.id.bt_none_hint, "field 'bt_none_hint'", CustomButton.class);
        view2131296359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_followEmpty = Utils.findRequiredViewAsType(source, R.id.tv_followEmpty, "field 'tv_followEmpty'", TextView.class);
        // From here on the views are click targets only: the fragment gets no field for them, and
        // this binding holds the only stored reference.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
        view2131296542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow_all, "method 'onViewClicked'");
        view2131297055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_user_detail_fans, "method 'onViewClicked'");
        view2131296516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_user_detail_follow, "method 'onViewClicked'");
        view2131296517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_user_detail_active, "method 'onViewClicked'");
        view2131296515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Reads target into a local, then nulls the field before clearing anything, so a second call
     * sees null and throws instead of clearing twice.
     */
    @Override
    public void unbind() {
        FanMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the fragment drop its view hierarchy while the fragment
        // object itself lives on.
        target.toolbarTitle = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_detail = null;
        target.tv_follow = null;
        target.tv_follow2 = null;
        target.ll_follow = null;
        target.ll_empty = null;
        target.appBar = null;
        target.llToolbar = null;
        target.rl_title = null;
        target.rv_list = null;
        target.ll_all = null;
        target.ll_video = null;
        target.ll_audio = null;
        target.tv_video = null;
        target.tv_audio = null;
        target.v_video = null;
        target.v_audio = null;
        target.ll_other_follow = null;
        target.ll_my_follow = null;
        target.tv_detail_fan_cnt = null;
        target.tv_detail_follower_cnt = null;
        target.tv_detail_active_cnt = null;
        target.bt_none_hint = null;
        target.tv_followEmpty = null;

        // Removing each listener breaks the view-to-fragment reference held by the captured
        // target; each stored view is then nulled so this binding holds no views either.
        view2131297052.setOnClickListener(null);
        view2131297052 = null;
        view2131296675.setOnClickListener(null);
        view2131296675 = null;
        view2131296710.setOnClickListener(null);
        view2131296710 = null;
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
        view2131296359.setOnClickListener(null);
        view2131296359 = null;
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131297055.setOnClickListener(null);
        view2131297055 = null;
        view2131296516.setOnClickListener(null);
        view2131296516 = null;
        view2131296517.setOnClickListener(null);
        view2131296517 = null;
        view2131296515.setOnClickListener(null);
        view2131296515 = null;
    }
}
