// Stand-in for the jaydenxiao common library's BaseFragment: an androidx Fragment that inflates
// getLayoutResource(), binds ButterKnife to the root view, makes the presenter and model from the
// type arguments, then calls initPresenter() and initView().
package com.jaydenxiao.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected View rootView;
    public T mPresenter;
    public E mModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        mPresenter = TUtil.getT(this, BaseFragment.class, 0);
        mModel = TUtil.getT(this, BaseFragment.class, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this.getActivity();
        }
        initPresenter();
        initView();
        return rootView;
    }

    /**
     * 获取布局文件
     */
    protected abstract int getLayoutResource();

    /**
     * 简单页面无需 mvp 就不用管此方法即可，完美兼容各种实际场景的变通
     */
    public abstract void initPresenter();

    /**
     * 初始化 view
     */
    protected abstract void initView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
