/*
 * Profile tab that maps five layout entries to five screens through two parallel arrays and opens
 * the matching screen on tap. Listeners are set in onViewCreated, after the layout is inflated.
 */
package com.draderix.translate.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draderix.translate.R;
import com.draderix.translate.ui.main.activity.TransCollectActivity;
import com.draderix.translate.ui.mine.activity.ContactActivity;
import com.draderix.translate.ui.mine.activity.LoginActivity;
import com.draderix.translate.ui.mine.activity.PrivateFileWebActivity;
import com.draderix.translate.ui.mine.activity.UserFileWebActivity;
import com.jaydenxiao.common.base.BaseFragment;

/**
 * Description：我的。登录、我的收藏、联系我们、用户协议、隐私政策
 */
public class MineFragment extends BaseFragment {

    public static final String TAG = "MineFragment";

    /**
     * 布局里的入口与要打开的页面，下标一一对应
     */
    private static final int[] ENTRY_IDS = {R.id.tv_fragment_mine_login, R.id.tv_fragment_mine_collect,
            R.id.tv_fragment_mine_contact, R.id.tv_fragment_mine_user_web, R.id.tv_fragment_mine_private_web};
    /**
     * Same length and order as ENTRY_IDS; index 1, tv_fragment_mine_collect, opens
     * TransCollectActivity.
     */
    private static final Class<?>[] ENTRY_ACTIVITIES = {LoginActivity.class, TransCollectActivity.class,
            ContactActivity.class, UserFileWebActivity.class, PrivateFileWebActivity.class};

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            // Held in a final local so each listener opens its own row's screen; the loop runs
            // over ENTRY_IDS, so this array must be at least as long.
            final Class<?> activity = ENTRY_ACTIVITIES[i];
            view.findViewById(ENTRY_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is passed to the opened screen and no result is awaited.
                    startActivity(new Intent(getActivity(), activity));
                }
            });
        }
    }
}
