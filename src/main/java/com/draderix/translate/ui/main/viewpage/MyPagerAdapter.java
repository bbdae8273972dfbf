/*
 * Supplies PAGE_COUNT GuidePageFragment pages and passes each one the activity given to
 * setForActivity.
 */
package com.draderix.translate.ui.main.viewpage;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 引导页适配器：三页引导，最后一页的按钮进入首页并关闭引导
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    public static final int PAGE_COUNT = 3;

    private Activity activity;

    public MyPagerAdapter(FragmentManager fm) {
        // Only the page on screen is moved to resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * 引导页所在的 Activity，最后一页进入首页后关闭它
     */
    public void setForActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        GuidePageFragment fragment = GuidePageFragment.newInstance(position, PAGE_COUNT);
        // Passes whatever activity is set when the page is created. If setForActivity has not been
        // called before the pager asks for pages, fragments get null and fall back to getActivity.
        fragment.setForActivity(activity);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
