/*
 * Fills SplashActivity's five view fields from the given root and sets no click handlers; unbind()
 * nulls them again and may run only once.
 */
package com.draderix.translate.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or names a view of another class, so
    // the splash layout must contain all five ids.
    target.rlAdvert = Utils.findRequiredViewAsType(source, R.id.rl_activity_splash_advert, "field 'rlAdvert'", RelativeLayout.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.iv_activity_splash_advert, "field 'ivAdvert'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_activity_splash_next, "field 'tvNext'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_splash_app_name, "field 'tvName'", TextView.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_activity_splash_app_center_name, "field 'tvCenterName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind() fails at this check instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAdvert = null;
    target.ivAdvert = null;
    target.tvNext = null;
    target.tvName = null;
    target.tvCenterName = null;
  }
}
