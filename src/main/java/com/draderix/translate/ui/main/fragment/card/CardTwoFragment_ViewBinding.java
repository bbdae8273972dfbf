/*
 * Binds a CardTwoFragment after the base binding has run, writing the same cardView into the
 * subclass's own mCardView and keeping a reference for its listener. unbind throws on a second
 * call; otherwise it clears this layer and then calls the base unbind, which the @CallSuper rule
 * on CardFragment_ViewBinding requires.
 */
package com.draderix.translate.ui.main.fragment.card;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class CardTwoFragment_ViewBinding extends CardFragment_ViewBinding {
  private CardTwoFragment target;

  private View cardItemView;

  @UiThread
  public CardTwoFragment_ViewBinding(final CardTwoFragment target, View source) {
    // Must stay first: Java requires it here, and the base binding sets the inherited field and
    // the first listener.
    super(target, source);

    this.target = target;

    View view;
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
  public void unbind() {
    CardTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;

    cardItemView.setOnClickListener(null);
    cardItemView = null;

    super.unbind();
  }
}
