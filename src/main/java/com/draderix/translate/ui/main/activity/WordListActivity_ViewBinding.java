/*
 * Wires WordListActivity's layout: it binds the RecyclerView field and routes taps on the upload
 * button and back icon to onViewClicked and back through debounced listeners. Both clickable views
 * are kept so unbind can remove their listeners; unbind also nulls rvFile and refuses a second
 * call.
 */
package com.draderix.translate.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class WordListActivity_ViewBinding implements Unbinder {
  private WordListActivity target;

  private View view7f08008b;

  private View view7f08014f;

  @UiThread
  public WordListActivity_ViewBinding(WordListActivity target) {
    // Searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordListActivity_ViewBinding(final WordListActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming rvFile if the id is missing or the view is not a
    // RecyclerView.
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_activity_file_word, "field 'rvFile'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
    view7f08008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f08014f = view;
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
    WordListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFile = null;

    // Removing the listeners releases the reference to the activity that each one captured.
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
    view7f08014f.setOnClickListener(null);
    view7f08014f = null;
  }
}
