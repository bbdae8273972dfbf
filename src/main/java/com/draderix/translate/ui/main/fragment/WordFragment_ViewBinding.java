/*
 * Connects a WordFragment to its layout. The constructor finds required views inside source and
 * stores four of them in the fragment's fields. It attaches a debounced click listener to seven
 * views, and each listener forwards to one fragment method. The clicked views are also kept in
 * this object so that unbind can detach their listeners later. Binding happens once, on the UI
 * thread, and unbind may be called only once, because the first call clears target.
 */
package com.draderix.translate.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class WordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private WordFragment target;

  /**
   * Kept only so unbind can remove the click listener; the other View fields below follow the same
   * pattern.
   */
  private View ivSwitchView;

  private View ivCameraView;

  private View ivCollectView;

  private View ivVoiceView;

  private View btnTransView;

  private View llLanguageType1View;

  private View llLanguageType2View;

  @UiThread
  public WordFragment_ViewBinding(final WordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or if the view is not an
    // EditText. The quoted text only names the binding in that error.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_fragment_home_trans_text, "field 'etText'", EditText.class);
    target.tvLanguageOne = Utils.findRequiredViewAsType(source, R.id.tv_fragment_home_language_one, "field 'tvLanguageOne'", TextView.class);
    target.tvLanguageTwo = Utils.findRequiredViewAsType(source, R.id.tv_fragment_home_language_two, "field 'tvLanguageTwo'", TextView.class);
    // The view is looked up as a plain View first because it serves both a field and a click
    // method. castView then checks the ImageView type for the field.
    view = Utils.findRequiredView(source, R.id.iv_fragment_home_language_switch, "field 'ivSwitch' and method 'clickSwitchLanguage'");
    target.ivSwitch = Utils.castView(view, R.id.iv_fragment_home_language_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    // The anonymous listener captures target, so while the view holds it the fragment stays
    // reachable. The debouncing listener ignores further clicks until the current one is handled,
    // so a quick double tap does not call clickSwitchLanguage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSwitchLanguage();
      }
    });
    // No field is bound for the camera icon, so only the listener is set and no type check is
    // made.
    view = Utils.findRequiredView(source, R.id.iv_fragment_word_camera, "method 'clickEnterCamera'");
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_word_college, "method 'clickEnterCollect'");
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_word_voice, "method 'clickEnterVoice'");
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fragment_home_trans, "method 'clickEnterTransText'");
    btnTransView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterTransText();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_lag_type1, "method 'clickEnterLanguageType1'");
    llLanguageType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterLanguageType1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_home_lag_type2, "method 'clickEnterLanguageType2'");
    llLanguageType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterLanguageType2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordFragment target = this.target;
    // A second unbind fails here instead of touching the View fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the guard above trips on any later call.
    this.target = null;

    // Nulling these fields means the fragment no longer holds views from this layout.
    target.etText = null;
    target.tvLanguageOne = null;
    target.tvLanguageTwo = null;
    target.ivSwitch = null;

    // Each listener is removed before its View reference is dropped; otherwise the view would keep
    // the captured fragment reachable.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    btnTransView.setOnClickListener(null);
    btnTransView = null;
    llLanguageType1View.setOnClickListener(null);
    llLanguageType1View = null;
    llLanguageType2View.setOnClickListener(null);
    llLanguageType2View = null;
  }
}
