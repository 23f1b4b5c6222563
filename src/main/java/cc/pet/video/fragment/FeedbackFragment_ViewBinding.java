/*
 * Binds FeedbackFragment's toolbar and form views and forwards each text change in the main
 * feedback field to the fragment's onTextChanged. The constructor assigns every field and attaches
 * one TextWatcher; unbind() clears the fields and removes that same watcher instance, so it needs
 * both references that the constructor stored.
 */
package cc.pet.video.fragment;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    /**
     * Keeps the main text field as a plain View so unbind() can remove the watcher after the
     * fragment's own field has been nulled.
     */
    private View view2131296487;
    /**
     * The same watcher instance must be kept, because removing a text listener needs the exact
     * object that was added.
     */
    private TextWatcher view2131296487TextWatcher;

    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
        // The main field is found once, cast for the fragment's field, and then reused as the view
        // that receives the watcher.
        view = Utils.findRequiredView(source, R.id.et_feedback_content, "field 'etMainContent' and method 'onTextChanged'");
        target.etMainContent = Utils.castView(view, R.id.et_feedback_content, "field 'etMainContent'", EditText.class);
        view2131296487 = view;
        // Only onTextChanged forwards to the fragment, which then sees the text after each edit.
        view2131296487TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            // The other two callbacks do nothing but must be present to satisfy the TextWatcher
            // interface.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131296487TextWatcher);
        target.etContactContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_contact_content, "field 'etContactContent'", EditText.class);
        target.etPhoneContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_phone_content, "field 'etPhoneContent'", EditText.class);
        target.etMailContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_mail_content, "field 'etMailContent'", EditText.class);
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_feedback_count, "field 'tvTextCount'", CustomTextView.class);
    }

    /**
     * A second call finds target null and throws, because the constructor's state has already been
     * cleared.
     */
    @Override
    public void unbind() {
        FeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.etMainContent = null;
        target.etContactContent = null;
        target.etPhoneContent = null;
        target.etMailContent = null;
        target.tvTextCount = null;

        ((TextView) view2131296487).removeTextChangedListener(view2131296487TextWatcher);
        // The watcher captures the final target, so it is detached from the view before both
        // references are dropped.
        view2131296487TextWatcher = null;
        view2131296487 = null;
    }
}
