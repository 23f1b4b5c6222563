/*
 * Connects SearchFragment's view fields to views in the inflated layout by id and routes three
 * clicks to its methods: ll_clear to clearData, bt_search to searchVideo and ibt_clear to
 * clearHistory. The constructor runs the lookups against source, so the layout must already be
 * inflated. unbind undoes the field assignments and listeners, then calls the parent binding's
 * unbind.
 */
package cc.pet.video.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class SearchFragment_ViewBinding extends ListFragment_ViewBinding {
    /**
     * Kept so unbind can null the fragment's fields; it is set to null there, which marks the
     * binding as cleared.
     */
    private SearchFragment target;

    /**
     * The three clickable views are held in fields so unbind can remove their listeners after the
     * fragment's own references are gone.
     */
    private View view2131296681;

    private View view2131296362;

    private View view2131296545;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view is not of the given type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // Views that also get a click handler are looked up first and cast afterwards, so the same
        // View object can keep the listener.
        view2131296681 = Utils.findRequiredView(source, R.id.ll_clear, "field 'll_clear' and method 'clearData'");
        target.ll_clear = Utils.castView(view2131296681, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
        // DebouncingOnClickListener drops a click that arrives too soon after a previous one, so a
        // double tap does not call clearData twice.
        view2131296681.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearData();
            }
        });

        view2131296362 = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'searchVideo'");
        target.btSearch = Utils.castView(view2131296362, R.id.bt_search, "field 'btSearch'", CustomButton.class);
        // Each tap on bt_search runs searchVideo, which reads the box and starts the request.
        view2131296362.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchVideo();
            }
        });

        target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvSearchHistory'", CustomTextView.class);
        view2131296545 = Utils.findRequiredView(source, R.id.ibt_clear, "field 'ibtClear' and method 'clearHistory'");
        target.ibtClear = Utils.castView(view2131296545, R.id.ibt_clear, "field 'ibtClear'", ImageButton.class);
        view2131296545.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearHistory();
            }
        });

        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", RelativeLayout.class);
        target.tagListContent = Utils.findRequiredViewAsType(source, R.id.tag_list_content, "field 'tagListContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A second call to unbind throws here instead of touching fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.etSearch = null;
        target.ll_clear = null;
        target.btSearch = null;
        target.tvSearchHistory = null;
        target.ibtClear = null;
        target.llSearchHistory = null;
        target.tagListContent = null;

        // Removing the listeners stops the views from reaching the fragment through target after
        // unbind.
        view2131296681.setOnClickListener(null);
        view2131296681 = null;

        view2131296362.setOnClickListener(null);
        view2131296362 = null;

        view2131296545.setOnClickListener(null);
        view2131296545 = null;

        // The parent binding is cleared last, after this class has released its own fields.
        super.unbind();

    }
}
