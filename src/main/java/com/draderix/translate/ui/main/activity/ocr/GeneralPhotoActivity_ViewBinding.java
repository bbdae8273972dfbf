/*
 * Connects GeneralPhotoActivity to its layout. The constructor looks up both RecyclerViews, stores
 * them in the activity's fields, and wires the export and copy views to clickExport and clickCopy.
 * unbind undoes all of this and may be called only once.
 */
package com.draderix.translate.ui.main.activity.ocr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class GeneralPhotoActivity_ViewBinding implements Unbinder {
  private GeneralPhotoActivity target;

  private View btnExport;

  private View ivCopy;

  @UiThread
  public GeneralPhotoActivity_ViewBinding(GeneralPhotoActivity target) {
    // The window's decor view is the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralPhotoActivity_ViewBinding(final GeneralPhotoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the field if the id is missing or
    // has another type, rather than leaving null.
    target.rvText = Utils.findRequiredViewAsType(source, R.id.rv_general_photo_text, "field 'rvText'", RecyclerView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_general_photo_pic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_activity_general_export, "method 'clickExport'");
    btnExport = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap starts the
    // export screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExport();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_copy, "method 'clickCopy'");
    ivCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCopy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralPhotoActivity target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvText = null;
    target.rvPic = null;

    // Removing the listeners drops their references to the activity.
    btnExport.setOnClickListener(null);
    btnExport = null;
    ivCopy.setOnClickListener(null);
    ivCopy = null;
  }
}
