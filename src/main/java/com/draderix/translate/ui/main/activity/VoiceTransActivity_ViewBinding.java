/*
 * Connects VoiceTransActivity's layout to eight view fields and nine click handlers. The
 * constructor searches the source tree for each id, assigns fields through type-checked lookups,
 * and attaches one debounced listener per clickable view, keeping that view in a private field.
 * unbind then nulls the activity's fields and removes every stored listener, and it can run only
 * once. Two views, the collect icon and the voice button, serve as both a field and a click
 * target.
 */
package com.draderix.translate.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class VoiceTransActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private VoiceTransActivity target;

  /**
   * Each of these nine references exists only so unbind can call setOnClickListener(null) on the
   * same view it wired.
   */
  private View view7f080148;

  private View view7f08007a;

  private View view7f0801a5;

  private View view7f0801a6;

  private View view7f08037d;

  private View view7f08037f;

  private View view7f08014b;

  private View view7f080149;

  private View view7f08014a;

  @UiThread
  public VoiceTransActivity_ViewBinding(VoiceTransActivity target) {
    // Delegates with the decor view, so lookups cover every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceTransActivity_ViewBinding(final VoiceTransActivity target, View source) {
    this.target = target;

    View view;
    // Both text fields are typed as TextView; findRequiredViewAsType throws IllegalStateException
    // naming the field if the id is missing or the view has another type.
    target.etOneLanguage = Utils.findRequiredViewAsType(source, R.id.et_fragment_text_trans_text, "field 'etOneLanguage'", TextView.class);
    target.etTwoLanguage = Utils.findRequiredViewAsType(source, R.id.rv_general_photo_pic, "field 'etTwoLanguage'", TextView.class);
    // This view is both the ivCollect field and the clickCollect target, so the missing-view
    // message names both.
    view = Utils.findRequiredView(source, R.id.iv_activity_trans_college, "field 'ivCollect' and method 'clickCollect'");
    target.ivCollect = Utils.castView(view, R.id.iv_activity_trans_college, "field 'ivCollect'", ImageView.class);
    view7f080148 = view;
    // The debouncing wrapper stops a quick double tap from calling clickCollect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect();
      }
    });
    target.tvLanguageOne = Utils.findRequiredViewAsType(source, R.id.tv_fragment_text_trans_language_one, "field 'tvLanguageOne'", TextView.class);
    target.tvLanguageTwo = Utils.findRequiredViewAsType(source, R.id.tv_fragment_text_trans_language_two, "field 'tvLanguageTwo'", TextView.class);
    // Follows the same pattern as the collect icon: one lookup, a cast to Button for btnVoice,
    // then clickVoice wired to the same view.
    view = Utils.findRequiredView(source, R.id.btn_activity_voice_click, "field 'btnVoice' and method 'clickVoice'");
    target.btnVoice = Utils.castView(view, R.id.btn_activity_voice_click, "field 'btnVoice'", Button.class);
    view7f08007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoice();
      }
    });
    // The language images are fields only; taps for choosing a language go to the two views bound
    // below, not to these images.
    target.ivLanguageOne = Utils.findRequiredViewAsType(source, R.id.iv_activity_trans_play_one_head, "field 'ivLanguageOne'", ImageView.class);
    target.ivLanguageTwo = Utils.findRequiredViewAsType(source, R.id.iv_activity_trans_play_two_head, "field 'ivLanguageTwo'", ImageView.class);
    // Click-only views need no cast because setOnClickListener is defined on View.
    view = Utils.findRequiredView(source, R.id.ll_fragment_text_trans_lag_type1, "method 'clickEnterLanguageType1'");
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterLanguageType1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_text_trans_lag_type2, "method 'clickEnterLanguageType2'");
    view7f0801a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterLanguageType2();
      }
    });
    // Cancel and confirm each forward to their own activity method with no arguments; the clicked
    // view p0 is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_text_trans_cancel, "method 'clickCancel'");
    view7f08037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_trans_confirm, "method 'clickConfirm'");
    view7f08037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    // Play, copy and export follow the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.iv_activity_trans_play, "method 'clickPlay'");
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_trans_copy, "method 'clickCopy'");
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_trans_export, "method 'clickExport'");
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceTransActivity target = this.target;
    // Throws on a second call, so unbinding stays a one-time step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer refers to the released views, even if the
    // activity object lives on.
    target.etOneLanguage = null;
    target.etTwoLanguage = null;
    target.ivCollect = null;
    target.tvLanguageOne = null;
    target.tvLanguageTwo = null;
    target.btnVoice = null;
    target.ivLanguageOne = null;
    target.ivLanguageTwo = null;

    // Each setOnClickListener(null) removes a listener that captured the target, so the views no
    // longer refer to the activity.
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f0801a6.setOnClickListener(null);
    view7f0801a6 = null;
    view7f08037d.setOnClickListener(null);
    view7f08037d = null;
    view7f08037f.setOnClickListener(null);
    view7f08037f = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
  }
}
