/*
 * Connects a DeleteAccountFragment to its layout by filling the toolbar, title, text field and
 * counter fields. Every text change in the reason field goes to the fragment's onTextChanged, and
 * submit-button taps go to commit. The constructor must run before those fields are used. unbind
 * removes the watcher and the click listener, nulls the fields, and throws if called a second
 * time.
 */
package cc.pet.video.fragment;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class DeleteAccountFragment_ViewBinding implements Unbinder {
  private DeleteAccountFragment target;

  private View etMainContentView;

  /**
   * Held so unbind can remove this exact watcher instance, because removeTextChangedListener
   * matches by instance and a new watcher would not detach it.
   */
  private TextWatcher etMainContentTextWatcher;

  private View btSubmitView;

  public DeleteAccountFragment_ViewBinding(final DeleteAccountFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.et_feedback_content, "field 'etMainContent' and method 'onTextChanged'");
    target.etMainContent = Utils.castView(view, R.id.et_feedback_content, "field 'etMainContent'", EditText.class);
    etMainContentView = view;
    // Only onTextChanged forwards to the fragment, and the before and after hooks stay empty.
    etMainContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etMainContentTextWatcher);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_feedback_count, "field 'tvTextCount'", CustomTextView.class);
    // The submit button has no field on the fragment, so only the view is stored, for unbind.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'commit'");
    btSubmitView = view;
    // Debounced so taps in quick succession call commit once rather than sending several
    // cancellation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.etMainContent = null;
    target.tvTextCount = null;

    ((TextView) etMainContentView).removeTextChangedListener(etMainContentTextWatcher);
    // The watcher is removed before this reference is dropped, since removal needs both the view
    // and the same watcher instance.
    etMainContentTextWatcher = null;
    etMainContentView = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
