/*
 * Pages through card fragments in a ViewPager and exposes each page's CardView and a base
 * elevation through CardAdapter. The constructor fills mFragments with four cards in a fixed
 * order. When isInfiniteLoop is on, getCount reports Integer.MAX_VALUE, and getItem, getCardViewAt
 * and instantiateItem all fold a position into the list with position % size. instantiateItem
 * writes each fragment the manager actually returns back into mFragments, so later getCardViewAt
 * calls reach the live card.
 */
package com.draderix.translate.ui.main.adapter;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.draderix.translate.ui.main.fragment.card.CardFourFragment;
import com.draderix.translate.ui.main.fragment.card.CardFragment;
import com.draderix.translate.ui.main.fragment.card.CardThreeFragment;
import com.draderix.translate.ui.main.fragment.card.CardTwoFragment;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * When true, the pager reports an effectively endless count and every page index wraps onto
     * mFragments by modulo.
     */
    private boolean isInfiniteLoop =false;//是否无限循环
    /**
     * Holds the cards in page order; initItemList may replace the whole list, and instantiateItem
     * overwrites slots in place.
     */
    private List<CardFragment> mFragments =new ArrayList<>();
    private float mBaseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm,float baseElevation) {
        super(fm);
        mBaseElevation=baseElevation;
        // The order of these four calls fixes page order: index 0 to 3.
        addCardFragment(new CardFragment());
        addCardFragment(new CardTwoFragment());
        addCardFragment(new CardThreeFragment());
        addCardFragment(new CardFourFragment());

    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Both branches fold the position the same way, so with 4 cards position 5 maps to 5 % 4 =
        // 1, the second card.
        if(position==1)
            return mFragments.get(position % mFragments.size()).getCardView();
        else
            return mFragments.get(position % mFragments.size()).getCardView();
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the user keep swiping in loop mode; otherwise the count is the
        // real number of cards.
        return isInfiniteLoop ? Integer.MAX_VALUE :mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Only loop mode wraps the index, e.g. position 6 with 4 cards gives 2; without looping
        // the position must already be below the list size.
        int i = this.isInfiniteLoop ? position % this.mFragments.size() : position;
        return mFragments.get(i);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment restored from saved state rather than the one in
        // the list.
        Object obj = super.instantiateItem(container, position);
        // Storing the returned instance keeps getCardViewAt pointing at the fragment whose view is
        // on screen; the cast requires every page to be a CardFragment.
        mFragments.set(position % mFragments.size(), (CardFragment) obj);
        return obj;
    }

    public void addCardFragment(CardFragment fragment) {
        mFragments.add(fragment);
    }

    //初始化List列表，首尾各补一项
    public void initItemList(List<CardFragment> list){
        List<CardFragment> items=new ArrayList<>();
        items.addAll(list);

        if(items.size()>1) {
            items.add(0, list.get(list.size() - 1));
            items.add(list.get(0));
        }
        // Replaces the list outright, and nothing here calls notifyDataSetChanged.
        this.mFragments=items;

    }

    //实现是否无限循环
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        // Changes getCount and position mapping at once, without notifying the pager of the
        // change.
        isInfiniteLoop = infiniteLoop;
    }
}
