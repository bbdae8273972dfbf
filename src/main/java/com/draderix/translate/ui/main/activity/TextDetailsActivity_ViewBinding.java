/*
 * Connects TextDetailsActivity's tvText field and its two close actions. The constructor looks up
 * the three views and attaches debounced listeners to the back icon and the cancel text. unbind()
 * may run only once: it clears the field and detaches both listeners through the kept view
 * references.
 */
package com.draderix.translate.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class TextDetailsActivity_ViewBinding implements Unbinder {
  private TextDetailsActivity target;

  private View backIconView;

  private View backView;

  @UiThread
  public TextDetailsActivity_ViewBinding(TextDetailsActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextDetailsActivity_ViewBinding(final TextDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from source or the view is not a TextView.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_activity_text_details, "field 'tvText'", TextView.class);
    // This view has only a click method and no field, so it is kept in backIconView for unbind().
    view = Utils.findRequiredView(source, R.id.iv_activity_text_details_back, "method 'backIcon'");
    backIconView = view;
    // Debounced, so quick repeated taps call backIcon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backIcon();
      }
    });
    // Same pattern as the back icon: the cancel text has only the back method, so it is kept in
    // backView.
    view = Utils.findRequiredView(source, R.id.tv_text_trans_cancel, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextDetailsActivity target = this.target;
    // target is cleared first, so a second unbind() fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it after unbinding.
    backIconView.setOnClickListener(null);
    backIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
