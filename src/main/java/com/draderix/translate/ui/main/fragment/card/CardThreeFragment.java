/*
 * Card that opens GeneralActivity like the base card, but with the type extra set to "photo"
 * rather than "camera". It inflates view_card_item_three and returns its own mCardView from
 * getCardView.
 */
package com.draderix.translate.ui.main.fragment.card;

import android.content.Intent;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.translate.R;
import com.draderix.translate.ui.main.activity.ocr.GeneralActivity;

public class CardThreeFragment extends CardFragment{
    /**
     * Shadows the inherited field; CardThreeFragment_ViewBinding assigns this one.
     */
    @BindView(R.id.cardView)
    CardView mCardView;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_card_item_three;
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
        Intent intent = new Intent(getActivity(), GeneralActivity.class);
        intent.putExtra("type", "photo");
        startActivity(intent);
    }
}
