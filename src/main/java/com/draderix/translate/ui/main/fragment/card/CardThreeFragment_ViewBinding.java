/*
 * Adds the CardThreeFragment layer on top of CardFragment_ViewBinding. super runs first and binds
 * the inherited field, then the same cardView is found again, cast, stored in the subclass field
 * and given a new debounced listener. unbind reverses this, clearing the subclass state before
 * delegating to the base.
 */
package com.draderix.translate.ui.main.fragment.card;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class CardThreeFragment_ViewBinding extends CardFragment_ViewBinding {
  private CardThreeFragment target;

  private View cardItemView;

  @UiThread
  public CardThreeFragment_ViewBinding(final CardThreeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cardView, "field 'mCardView' and method 'clickCard'");
    target.mCardView = Utils.castView(view, R.id.cardView, "field 'mCardView'", CardView.class);
    cardItemView = view;
    // Replaces the listener that super set on this same view; clickCard resolves to the photo-mode
    // override either way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCard();
      }
    });
  }

  @Override
  public void unbind() {
    CardThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;

    cardItemView.setOnClickListener(null);
    cardItemView = null;

    super.unbind();
  }
}
