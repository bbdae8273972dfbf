/*
 * Card whose tap starts VoiceTransActivity instead of the camera screen the base card opens. It
 * inflates view_card_item_four and reports its own mCardView through getCardView.
 */
package com.draderix.translate.ui.main.fragment.card;

import android.content.Intent;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.translate.R;
import com.draderix.translate.ui.main.activity.VoiceTransActivity;

public class CardFourFragment extends CardFragment{
    /**
     * Hides CardFragment.mCardView. CardFourFragment_ViewBinding fills this field and the base
     * binding fills the inherited one, both with the same view.
     */
    @BindView(R.id.cardView)
    CardView mCardView;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_card_item_four;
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
        startActivity(new Intent(getActivity(), VoiceTransActivity.class));
    }
}
