/*
 * Runs the splash screen's three requests, common settings, splash advert and payment status, each
 * in the same pattern. Each subscribes to the model's Observable, stores the Subscription in
 * mRxManage and shows the loading text on start. It then either delivers the bean to the matching
 * view method and stops loading, or passes the error message to showErrorTip. The three methods do
 * not wait on each other, and each drives the same showLoading and stopLoading calls on mView.
 */
package com.draderix.translate.ui.main.presenter;

import com.draderix.translate.R;
import com.draderix.translate.bean.BaseDataListBean;
import com.draderix.translate.ui.main.contract.SplashContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.Map;

public class SplashPresenter extends SplashContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void getSettingCommonInfo(Map<String, Object> map) {
        // Subscribing here triggers the request through the model, and the returned Subscription
        // is registered with mRxManage.
        mRxManage.add(mModel.getSettingCommonInfo(map)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Called during subscribe, before the result, so it precedes both the
                        // success and the error callbacks.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean baseDataListBean) {
                        mView.returnCommonData(baseDataListBean);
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
    public void getSplashAdvertInfo(Map<String, Object> map) {
        mRxManage.add(mModel.getSplashAdvertInfo(map)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean baseDataListBean) {
                        // The advert bean goes to the view before the loading text is cleared.
                        mView.returnSplashAdvertData(baseDataListBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Error path: the message is shown, and neither returnSplashAdvertData nor
                        // stopLoading is called here.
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
    public void getPayStatusInfo(Map<String, Object> map) {
        mRxManage.add(mModel.getPayStatusInfo(map)
                .subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseDataListBean baseDataListBean) {
                        // The payment status result from the model's Api.getDefault(3) call
                        // reaches the view here, then loading stops.
                        mView.returnPayStatusInfo(baseDataListBean);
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
