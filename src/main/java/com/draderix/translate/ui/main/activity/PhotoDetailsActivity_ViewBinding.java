package com.draderix.translate.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

/**
 * Binds ivDetails and two close actions; backIcon and back both finish the activity.
 */
public class PhotoDetailsActivity_ViewBinding implements Unbinder {
  private PhotoDetailsActivity target;

  private View backIconView;

  private View backView;

  @UiThread
  public PhotoDetailsActivity_ViewBinding(PhotoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDetailsActivity_ViewBinding(final PhotoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_activity_text_details, "field 'ivDetails'", ImageView.class);
    // This view has only a click method and no field, so it is held in backIconView for unbind().
    view = Utils.findRequiredView(source, R.id.iv_activity_text_details_back, "method 'backIcon'");
    backIconView = view;
    // Debounced, so quick repeated taps call backIcon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backIcon();
      }
    });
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
    PhotoDetailsActivity target = this.target;
    // Unbinding twice throws; the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDetails = null;

    // Removing the listeners drops the anonymous classes that hold the activity through target.
    backIconView.setOnClickListener(null);
    backIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
