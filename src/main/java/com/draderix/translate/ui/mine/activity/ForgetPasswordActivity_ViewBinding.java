/*
 * Looks up three views in the activity and sends their clicks to back, clickUserWeb and
 * clickPrivateWeb on the target. unbind removes each listener and clears the stored views. Nothing
 * is written into fields of the activity.
 */
package com.draderix.translate.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

/**
 * Binds ForgetPasswordActivity's clicks: the back button (numeric id 2131231035, as the Kotlin
 * source names it) and the two agreement links.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewBack;

  private View viewUserWeb;

  private View viewPrivateWeb;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view is the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up by a raw integer id; if the layout lacks it, findRequiredView
    // throws and binding fails.
    view = Utils.findRequiredView(source, 2131231035, "method 'back'");
    viewBack = view;
    // Each listener is debounced, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_forget_password_user_web, "method 'clickUserWeb'");
    viewUserWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_forget_password_private_web, "method 'clickPrivateWeb'");
    viewPrivateWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrivateWeb();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUserWeb.setOnClickListener(null);
    viewUserWeb = null;
    viewPrivateWeb.setOnClickListener(null);
    viewPrivateWeb = null;
  }
}
