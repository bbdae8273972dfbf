/*
 * Wires MainActivity's bottom menu. The constructor looks up fourteen views in the given root and
 * writes each into the activity's matching field. It also gives the four menu row layouts
 * debounced click listeners that call the matching change…Icon method. unbind() may run only once:
 * it nulls every field it set and detaches the four listeners through the view references kept
 * here. Every lookup is required, so the content view must already contain all of these ids when
 * the binding is built.
 */
package com.draderix.translate.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() clears it so that a second unbind() can be
   * detected.
   */
  private MainActivity target;

  private View viewRlHome;

  private View viewRlMine;

  private View viewRlData;

  private View viewRlMarket;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_one, "field 'ivHome'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_three, "field 'ivMine'", ImageView.class);
    target.ivData = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_data, "field 'ivData'", ImageView.class);
    target.ivMarket = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_market, "field 'ivMarket'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_one, "field 'tvHome'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_three, "field 'tvMine'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_data, "field 'tvData'", TextView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_market, "field 'tvMarket'", TextView.class);
    // One view serves both the rlHome field and the changeHomeIcon click, so the error text names
    // both uses.
    view = Utils.findRequiredView(source, R.id.rl_main_menu_one, "field 'rlHome' and method 'changeHomeIcon'");
    target.rlHome = Utils.castView(view, R.id.rl_main_menu_one, "field 'rlHome'", RelativeLayout.class);
    // Kept here so unbind() can still detach the listener after target.rlHome has been nulled.
    viewRlHome = view;
    // Debounced listener, so a burst of taps on the row switches to the tab once instead of
    // calling changeHomeIcon repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHomeIcon();
      }
    });
    // Same pattern as the home row: one view fills rlMine, is kept for unbind() and triggers
    // changeMineIcon.
    view = Utils.findRequiredView(source, R.id.rl_main_menu_three, "field 'rlMine' and method 'changeMineIcon'");
    target.rlMine = Utils.castView(view, R.id.rl_main_menu_three, "field 'rlMine'", RelativeLayout.class);
    viewRlMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMineIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_menu_data, "field 'rlData' and method 'changeDataIcon'");
    target.rlData = Utils.castView(view, R.id.rl_main_menu_data, "field 'rlData'", RelativeLayout.class);
    viewRlData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDataIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_menu_market, "field 'rlMarket' and method 'changeMarketIcon'");
    target.rlMarket = Utils.castView(view, R.id.rl_main_menu_market, "field 'rlMarket'", RelativeLayout.class);
    viewRlMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMarketIcon();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llBottom'", LinearLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // this.target is cleared before any field, so a repeated unbind() fails at this check instead
    // of nulling fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHome = null;
    target.ivMine = null;
    target.ivData = null;
    target.ivMarket = null;
    target.tvHome = null;
    target.tvMine = null;
    target.tvData = null;
    target.tvMarket = null;
    target.rlHome = null;
    target.rlMine = null;
    target.rlData = null;
    target.rlMarket = null;
    target.llBottom = null;
    target.flRoot = null;

    // The anonymous listeners capture the activity, so removing them before dropping the view
    // references stops the views from holding the activity.
    viewRlHome.setOnClickListener(null);
    viewRlHome = null;
    viewRlMine.setOnClickListener(null);
    viewRlMine = null;
    viewRlData.setOnClickListener(null);
    viewRlData = null;
    viewRlMarket.setOnClickListener(null);
    viewRlMarket = null;
  }
}
