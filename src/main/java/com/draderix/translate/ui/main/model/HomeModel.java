/*
 * Builds the two Observables the home screen presenter subscribes to: one sends application info
 * and the other asks for update info. Each takes the service from Api.getDefault(3) and passes
 * Api.getCacheControl() and the caller's map to the matching call. It then composes
 * RxSchedulers.io_main before returning, so nothing is sent until someone subscribes.
 */
package com.draderix.translate.ui.main.model;

import com.draderix.translate.api.Api;
import com.draderix.translate.bean.BaseDataListBean;
import com.draderix.translate.bean.BaseWordListBean;
import com.draderix.translate.ui.main.contract.HomeContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class HomeModel implements HomeContract.Model {
    @Override
    public Observable<BaseWordListBean> putApplicationInfo(Map<String, Object> map) {
        return Api.getDefault(3)
                .putApplicationInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getAppUpdateInfo(Map<String, Object> map) {
        return Api.getDefault(3)
                .getAppUpdateInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }
}
