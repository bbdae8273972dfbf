/*
 * Binds three views of RegisterActivity. The two agreement text views go into the activity's
 * tvUserWeb and tvPrivateWeb fields and get click handlers; the back view only gets a handler.
 * unbind clears the fields, removes the listeners and drops the held views.
 */
package com.draderix.translate.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

/**
 * Binds RegisterActivity: the two agreement links (fields and clicks) and the back button
 * (numeric id 2131231042, as the Kotlin source names it).
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewBack;

  private View viewUserWeb;

  private View viewPrivateWeb;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the whole layout is in reach.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_activity_register_user_web, "field 'tvUserWeb' and method 'clickUserWeb'");
    // castView throws if the found view is not a TextView.
    target.tvUserWeb = Utils.castView(view, R.id.tv_activity_register_user_web, "field 'tvUserWeb'", TextView.class);
    viewUserWeb = view;
    // Debounced, so a fast double tap on the link runs clickUserWeb once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_register_private_web, "field 'tvPrivateWeb' and method 'clickPrivateWeb'");
    target.tvPrivateWeb = Utils.castView(view, R.id.tv_activity_register_private_web, "field 'tvPrivateWeb'", TextView.class);
    viewPrivateWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrivateWeb();
      }
    });
    // Looked up by a raw integer id instead of an R.id constant; the lookup still throws if the
    // view is missing.
    view = Utils.findRequiredView(source, 2131231042, "method 'back'");
    viewBack = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so calling unbind twice throws at the check above.
    this.target = null;

    // The activity's fields are nulled as well, so it keeps no reference to the views after
    // unbinding.
    target.tvUserWeb = null;
    target.tvPrivateWeb = null;

    viewUserWeb.setOnClickListener(null);
    viewUserWeb = null;
    viewPrivateWeb.setOnClickListener(null);
    viewPrivateWeb = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
