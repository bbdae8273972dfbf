// Stand-in for the jaydenxiao common library's BaseActivity: an AppCompatActivity that sets the
// layout from getLayoutId(), binds ButterKnife, makes the presenter and model from the type
// arguments, then calls initPresenter() and initView().
package com.jaydenxiao.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = TUtil.getT(this, BaseActivity.class, 0);
        mModel = TUtil.getT(this, BaseActivity.class, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        this.initPresenter();
        this.initView();
    }

    /**
     * 布局 id
     */
    public abstract int getLayoutId();

    /**
     * 简单页面无需 mvp 就不用管此方法即可，完美兼容各种实际场景的变通
     */
    public abstract void initPresenter();

    /**
     * 初始化 view
     */
    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
