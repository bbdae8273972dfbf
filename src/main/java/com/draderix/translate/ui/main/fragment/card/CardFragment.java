package com.draderix.translate.ui.main.fragment.card;

import android.content.Intent;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.translate.R;
import com.draderix.translate.ui.main.activity.ocr.GeneralActivity;
import com.jaydenxiao.common.base.BaseFragment;

/**
 * Base card: a tap opens GeneralActivity in camera mode. Subclasses swap the layout and override
 * clickCard to open something else.
 */
public class CardFragment extends BaseFragment {
    @BindView(R.id.cardView)
    CardView mCardView;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_card_item;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    public CardView getCardView() {
        return mCardView;
    }

    @OnClick(R.id.cardView)
    public void clickCard() {
        Intent intent = new Intent(getActivity(), GeneralActivity.class);
        // CardThreeFragment launches the same activity with "photo" instead.
        intent.putExtra("type", "camera");
        startActivity(intent);
    }
}
