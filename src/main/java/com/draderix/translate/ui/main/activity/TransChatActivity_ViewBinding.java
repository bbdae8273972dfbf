/*
 * Connects TransChatActivity's layout to its fields and click handlers. The constructor looks up
 * each required view in the source tree, stores five of them in the activity's fields, and
 * attaches debounced listeners that forward taps to six activity methods. Each clickable view is
 * also kept in a private field so unbind can later remove its listener. The layout must already be
 * set when binding starts, and unbind may run only once.
 */
package com.draderix.translate.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class TransChatActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private TransChatActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View view7f08014d;

  private View view7f08014e;

  private View view7f08037e;

  private View view7f08037d;

  private View view7f080154;

  private View view7f080155;

  @UiThread
  public TransChatActivity_ViewBinding(TransChatActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransChatActivity_ViewBinding(final TransChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, with this description
    // in the message; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_activity_trans_play_one_head, "field 'ivLanguageOne' and method 'clickEnterLanguageType1'");
    target.ivLanguageOne = Utils.castView(view, R.id.iv_activity_trans_play_one_head, "field 'ivLanguageOne'", ImageView.class);
    view7f08014d = view;
    // The debouncing listener lets a quick double tap reach clickEnterLanguageType1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterLanguageType1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_trans_play_two_head, "field 'ivLanguageTwo' and method 'clickEnterLanguageType2'");
    target.ivLanguageTwo = Utils.castView(view, R.id.iv_activity_trans_play_two_head, "field 'ivLanguageTwo'", ImageView.class);
    view7f08014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterLanguageType2();
      }
    });
    // These three are bound only as fields, with the type check folded into
    // findRequiredViewAsType. They get no listener, so unbind only nulls them.
    target.ivVoiceLeft = Utils.findRequiredViewAsType(source, R.id.iv_fragment_text_trans_language_voice_left, "field 'ivVoiceLeft'", Button.class);
    target.ivVoiceRight = Utils.findRequiredViewAsType(source, R.id.iv_fragment_text_trans_language_voice_right, "field 'ivVoiceRight'", Button.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_activity_trans_chat, "field 'rvChat'", RecyclerView.class);
    // Views bound only for a click, with no field, are looked up without a cast, since any View
    // can take a listener.
    view = Utils.findRequiredView(source, R.id.tv_text_trans_clear, "method 'clear'");
    view7f08037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_trans_cancel, "method 'back'");
    view7f08037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_text_trans_language_dialog_left, "method 'clickTextDialogLeftPrint'");
    view7f080154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTextDialogLeftPrint();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_text_trans_language_dialog_right, "method 'clickTextDialogRightPrint'");
    view7f080155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTextDialogRightPrint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransChatActivity target = this.target;
    // A second unbind call fails fast here instead of dereferencing view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.ivLanguageOne = null;
    target.ivLanguageTwo = null;
    target.ivVoiceLeft = null;
    target.ivVoiceRight = null;
    target.rvChat = null;

    // Removing the listeners drops the anonymous classes, each of which holds a reference to the
    // target activity.
    view7f08014d.setOnClickListener(null);
    view7f08014d = null;
    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
    view7f08037e.setOnClickListener(null);
    view7f08037e = null;
    view7f08037d.setOnClickListener(null);
    view7f08037d = null;
    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
  }
}
