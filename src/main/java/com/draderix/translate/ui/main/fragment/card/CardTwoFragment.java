/*
 * Card whose tap starts TransChatActivity with no extras. It inflates view_card_item_two and
 * exposes through getCardView its own mCardView, which hides the inherited one.
 */
package com.draderix.translate.ui.main.fragment.card;

import android.content.Intent;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.translate.R;
import com.draderix.translate.ui.main.activity.TransChatActivity;

public class CardTwoFragment extends CardFragment{
    @BindView(R.id.cardView)
    CardView mCardView;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_card_item_two;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public CardView getCardView() {
        return mCardView;
    }

    @Override
    @OnClick(R.id.cardView)
    public void clickCard() {
        // Overrides the base camera launch, so the base binding's listener also ends up here.
        startActivity(new Intent(getActivity(), TransChatActivity.class));
    }
}
