// Stand-in for the jaydenxiao common library's RxManager: collects a presenter's subscriptions so
// they can all be ended when the screen is destroyed.
package com.jaydenxiao.common.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxManager {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 单纯的 Observables 和 Subscribers 管理
     */
    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    /**
     * 单个 presenter 生命周期结束，取消订阅
     */
    public void clear() {
        mCompositeSubscription.clear();
    }
}
