/*
 * Loads the office more list. getOfficeMoreList subscribes to the model's Observable, keeps the
 * Subscription in mRxManage and shows the loading text when the subscription starts. It then
 * either passes the bean to returnOfficeMoreList and stops loading, or shows the error message.
 */
package com.draderix.translate.ui.main.presenter;

import com.draderix.translate.R;
import com.draderix.translate.bean.BaseWordListBean;
import com.draderix.translate.ui.main.contract.OfficeMoreContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.Map;

public class OfficeMorePresenter extends OfficeMoreContract.Presenter {

    @Override
    public void getOfficeMoreList(Map<String, Object> map) {
        mRxManage.add(mModel.getOfficeMoreList(map)
                .subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs during subscribe, before the model's result can arrive.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseWordListBean baseWordListBean) {
                        mView.returnOfficeMoreList(baseWordListBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only the tip is shown on this path, and returnOfficeMoreList is not
                        // called.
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
