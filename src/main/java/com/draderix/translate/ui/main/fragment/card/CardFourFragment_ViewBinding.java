/*
 * Binds a CardFourFragment in two layers. The superclass constructor sets the inherited card field
 * and listener, then this constructor looks up the same cardView again for the subclass's own
 * field. unbind undoes this layer and then calls the base unbind, the reverse of the binding
 * order.
 */
package com.draderix.translate.ui.main.fragment.card;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class CardFourFragment_ViewBinding extends CardFragment_ViewBinding {
  /**
   * Typed separately from the base class's target; each layer nulls its own copy.
   */
  private CardFourFragment target;

  private View cardItemView;

  @UiThread
  public CardFourFragment_ViewBinding(final CardFourFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cardView, "field 'mCardView' and method 'clickCard'");
    target.mCardView = Utils.castView(view, R.id.cardView, "field 'mCardView'", CardView.class);
    cardItemView = view;
    // A View keeps one click listener, so this replaces the one super installed. Either way
    // clickCard dispatches to the CardFourFragment override.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCard();
      }
    });
  }

  @Override
  public void unbind() {
    CardFourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;

    cardItemView.setOnClickListener(null);
    cardItemView = null;

    // Must be called, and comes last, since the base unbind is @CallSuper and clears the inherited
    // field and listener.
    super.unbind();
  }
}
