/*
 * Wires the base card. The constructor resolves the required cardView in source, stores it in the
 * fragment's mCardView and keeps its own reference for a debounced listener. The listener calls
 * clickCard virtually, so a subclass override runs. unbind is one-shot: the first call clears
 * target and any later call throws.
 */
package com.draderix.translate.ui.main.fragment.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

/**
 * Binds cardView to CardFragment.mCardView and its click to clickCard. Subclass bindings
 * extend this and call it first.
 */
public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  /**
   * Held apart from the fragment field so that unbind can still reach the view after
   * target.mCardView is nulled.
   */
  private View cardItemView;

  @UiThread
  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    View view;
    // Throws if cardView is missing from source; the string only labels that error.
    view = Utils.findRequiredView(source, R.id.cardView, "field 'mCardView' and method 'clickCard'");
    target.mCardView = Utils.castView(view, R.id.cardView, "field 'mCardView'", CardView.class);
    cardItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;

    cardItemView.setOnClickListener(null);
    cardItemView = null;
  }
}
