// Stand-in for the jaydenxiao common library's BasePresenter: holds the view, the model, the
// screen's Context and one RxManager whose subscriptions end in onDestroy.
package com.jaydenxiao.common.base;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxManager;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    /**
     * 绑定 View 和 Model，然后调用 onStart
     */
    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    /**
     * 界面销毁时取消所有还在进行的请求
     */
    public void onDestroy() {
        mRxManage.clear();
    }
}
