/*
 * Connects a TextTransActivity to its inflated layout. The constructor looks up each required view
 * and stores ten of them into the activity's fields. It also gives sixteen views debounced click
 * listeners that forward to the activity's click methods, and keeps those sixteen views in its own
 * fields. unbind later uses that copy to detach the listeners. Lookups need the views already
 * inflated under the given root, and unbind may run once; after it the activity's bound fields are
 * null and no view calls back into it.
 */
package com.draderix.translate.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class TextTransActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until unbind, and unbind treats a null
   * here as a repeated call.
   */
  private TextTransActivity target;

  /**
   * Each view field below holds one view that received a click listener, kept only so unbind can
   * remove that listener; views bound purely as activity fields are not kept here.
   */
  private View view7f0902b6;

  private View view7f0901b8;

  private View view7f090367;

  private View view7f09034b;

  private View view7f09032c;

  private View view7f09033c;

  private View view7f090345;

  private View view7f0902b8;

  private View view7f0902b5;

  private View view7f09041b;

  private View view7f09041a;

  private View view7f0901f6;

  private View view7f09025d;

  private View view7f090205;

  private View view7f0901c0;

  private View view7f0901bd;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public TextTransActivity_ViewBinding(TextTransActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns target first, then binds fields and listeners one view at a time; a missing view or
   * wrong type throws at that view, leaving the fields already assigned on the activity set.
   */
  @UiThread
  public TextTransActivity_ViewBinding(final TextTransActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookup throws IllegalStateException naming the quoted field when the
    // id is absent under source, and also throws when the found view is not of the given class.
    target.etOneLanguage = Utils.findRequiredViewAsType(source, R.id.et_fragment_text_trans_text, "field 'etOneLanguage'", EditText.class);
    target.etTwoLanguage = Utils.findRequiredViewAsType(source, R.id.rv_general_photo_pic, "field 'etTwoLanguage'", TextView.class);
    target.ivLanguageOne = Utils.findRequiredViewAsType(source, R.id.iv_activity_trans_play_one_head, "field 'ivLanguageOne'", ImageView.class);
    target.ivLanguageTwo = Utils.findRequiredViewAsType(source, R.id.iv_activity_trans_play_two_head, "field 'ivLanguageTwo'", ImageView.class);
    target.tvLanguageOne = Utils.findRequiredViewAsType(source, R.id.tv_fragment_text_trans_language_one, "field 'tvLanguageOne'", TextView.class);
    target.tvLanguageTwo = Utils.findRequiredViewAsType(source, R.id.tv_fragment_text_trans_language_two, "field 'tvLanguageTwo'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then
    // stored and given its listener, so field and listener share one instance.
    view = Utils.findRequiredView(source, R.id.iv_fragment_text_trans_language_switch, "field 'ivSwitch' and method 'clickSwitchLanguage'");
    target.ivSwitch = Utils.castView(view, R.id.iv_fragment_text_trans_language_switch, "field 'ivSwitch'", ImageView.class);
    view7f0902b6 = view;
    // The anonymous listener captures the final target parameter, so the view keeps the activity
    // reachable until unbind clears it; the debouncing base drops further clicks on all such
    // listeners until its posted re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSwitchLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_trans_college, "field 'ivCollect' and method 'clickCollect'");
    target.ivCollect = Utils.castView(view, R.id.iv_activity_trans_college, "field 'ivCollect'", ImageView.class);
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect();
      }
    });
    target.tvEx = Utils.findRequiredViewAsType(source, R.id.tv_activity_trans_play_ex, "field 'tvEx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_trans_play_ex, "field 'llEx' and method 'clickPlayEx'");
    target.llEx = Utils.castView(view, R.id.ll_activity_trans_play_ex, "field 'llEx'", LinearLayout.class);
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayEx();
      }
    });
    // Views bound only for a click method get no activity field; the reference kept here is the
    // only handle used to detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_activity_trans_details_camera, "method 'clickCamera'");
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_trans_details_voice, "method 'clickVoice'");
    view7f09032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_trans_details_chat_trans, "method 'clickChatTrans'");
    view7f09033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChatTrans();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_trans_details_chat_text, "method 'clickChatText'");
    view7f090345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChatText();
      }
    });
    // Each remaining entry repeats the pattern: find the required view, keep it for unbind, and
    // forward its click to one no-argument method on the activity.
    view = Utils.findRequiredView(source, R.id.btn_fragment_text_trans_trans, "method 'clickEnterTransText'");
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterTransText();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_text_trans_lag_type1, "method 'clickEnterLanguageType1'");
    view7f0902b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterLanguageType1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_text_trans_lag_type2, "method 'clickEnterLanguageType2'");
    view7f09041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterLanguageType2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_trans_cancel, "method 'clickCancel'");
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_trans_confirm, "method 'clickConfirm'");
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_trans_play_one, "method 'clickPlayOne'");
    view7f09025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_trans_play, "method 'clickPlay'");
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_trans_copy, "method 'clickCopy'");
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCopy();
      }
    });
    // The last binding; a view added here needs its own stored field and detach step in unbind, or
    // its listener keeps the activity reachable after unbinding.
    view = Utils.findRequiredView(source, R.id.iv_activity_trans_export, "method 'clickExport'");
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExport();
      }
    });
  }

  /**
   * Releases the binding once per instance; subclasses that override it must call this version, as
   * CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextTransActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding released before any view is touched.
    this.target = null;

    // Nulls every activity field set by the constructor, so the activity no longer references
    // views of the old layout; code reading these fields afterwards gets null.
    target.etOneLanguage = null;
    target.etTwoLanguage = null;
    target.ivLanguageOne = null;
    target.ivLanguageTwo = null;
    target.tvLanguageOne = null;
    target.tvLanguageTwo = null;
    target.ivSwitch = null;
    target.ivCollect = null;
    target.tvEx = null;
    target.llEx = null;

    // Detaching each stored listener drops the view's path back to the captured activity; the
    // field is then nulled so this object holds no views either.
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f09032c.setOnClickListener(null);
    view7f09032c = null;
    view7f09033c.setOnClickListener(null);
    view7f09033c = null;
    view7f090345.setOnClickListener(null);
    view7f090345 = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
