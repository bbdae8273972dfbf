/*
 * Drives the home screen's two requests: each method subscribes to the matching model Observable,
 * registers the resulting Subscription with mRxManage, and routes the outcome to mView. On
 * subscribe the view is told to show the loading text. On a result the bean is handed to the view
 * before stopLoading, and on an error only showErrorTip receives the message.
 */
package com.draderix.translate.ui.main.presenter;

import com.draderix.translate.R;
import com.draderix.translate.bean.BaseDataListBean;
import com.draderix.translate.bean.BaseWordListBean;
import com.draderix.translate.ui.main.contract.HomeContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.Map;

public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void putApplicationInfo(Map<String, Object> map) {
        // subscribe starts the request at once and returns a Subscription, which is handed to
        // mRxManage rather than dropped.
        mRxManage.add(mModel.putApplicationInfo(map)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean baseWordListBean) {
                        // Order: the bean is delivered to the view before stopLoading is called.
                        mView.returnApplicationInfo(baseWordListBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    @Override
    public void getAppUpdateInfo(Map<String, Object> map) {
        mRxManage.add(mModel.getAppUpdateInfo(map)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean baseDataListBean) {
                        mView.returnAppUpdateInfo(baseDataListBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }
}
