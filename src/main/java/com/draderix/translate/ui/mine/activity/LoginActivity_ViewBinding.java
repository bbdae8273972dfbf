/*
 * Binds five views of LoginActivity. The two agreement text views are stored in the activity's
 * tvUserWeb and tvPrivateWeb fields and also get click handlers, while back, forget password and
 * register only get handlers. unbind reverses this: it nulls the activity fields and removes each
 * listener.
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
 * Binds LoginActivity: the two agreement links (fields and clicks), forget password, register and
 * the back button (numeric id 2131231038, as the Kotlin source names it).
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBack;

  private View viewPrivateWeb;

  private View viewUserWeb;

  private View viewForgetPassword;

  private View viewEnterReg;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception text when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_activity_login_user_web, "field 'tvUserWeb' and method 'clickUserWeb'");
    // castView throws if the view is not a TextView, so a layout change to another type fails here
    // instead of on later use.
    target.tvUserWeb = Utils.castView(view, R.id.tv_activity_login_user_web, "field 'tvUserWeb'", TextView.class);
    // The same View object that goes into the field is kept here for the listener.
    viewUserWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_login_private_web, "field 'tvPrivateWeb' and method 'clickPrivateWeb'");
    target.tvPrivateWeb = Utils.castView(view, R.id.tv_activity_login_private_web, "field 'tvPrivateWeb'", TextView.class);
    viewPrivateWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrivateWeb();
      }
    });
    // Looked up by a raw integer id instead of an R.id constant; a missing view still throws.
    view = Utils.findRequiredView(source, 2131231038, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_login_forget_password, "method 'clickForgetPassword'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPassword();
      }
    });
    // The register entry is the fifth view; its listener is debounced against double taps like the
    // rest.
    view = Utils.findRequiredView(source, R.id.iv_activity_login_enter_reg, "method 'clickEnterReg'");
    viewEnterReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterReg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind throw at the check above.
    this.target = null;

    // Fields written into the activity are cleared on it too, so the activity no longer holds the
    // views through them.
    target.tvUserWeb = null;
    target.tvPrivateWeb = null;

    // Each stored view drops its listener, cutting the link from the view back to the activity.
    viewUserWeb.setOnClickListener(null);
    viewUserWeb = null;
    viewPrivateWeb.setOnClickListener(null);
    viewPrivateWeb = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewEnterReg.setOnClickListener(null);
    viewEnterReg = null;
  }
}
