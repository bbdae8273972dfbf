/*
 * Binds TransCollectActivity's single RecyclerView from the window's view tree and clears it again
 * on unbind. findRequiredViewAsType fails with the field name in its message if the id is missing
 * or the view is not a RecyclerView.
 */
package com.draderix.translate.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class TransCollectActivity_ViewBinding implements Unbinder {
  private TransCollectActivity target;

  @UiThread
  public TransCollectActivity_ViewBinding(TransCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransCollectActivity_ViewBinding(TransCollectActivity target, View source) {
    this.target = target;

    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_activity_collect, "field 'rvCollect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransCollectActivity target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollect = null;
  }
}
