/*
 * Supplies three Observables for the splash screen presenter: common settings, splash advert and
 * payment status. Each forwards Api.getCacheControl() and the caller's map to one service call,
 * passes the resulting bean through an identity map and composes RxSchedulers.io_main. The first
 * two use Api.getDefault(1) while the payment status call uses Api.getDefault(3), so changing one
 * selector does not move the others.
 */
package com.draderix.translate.ui.main.model;

import com.draderix.translate.api.Api;
import com.draderix.translate.bean.BaseDataListBean;
import com.draderix.translate.ui.main.contract.SplashContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class SplashModel implements SplashContract.Model {
    @Override
    public Observable<BaseDataListBean> getSettingCommonInfo(Map<String, Object> map) {
        return Api.getDefault(1)
                .getCommonUpdateInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getSplashAdvertInfo(Map<String, Object> map) {
        return Api.getDefault(1)
                .getSplashAdvert(Api.getCacheControl(), map)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getPayStatusInfo(Map<String, Object> map) {
        // Selector 3 here matches HomeModel rather than the other two calls in this class.
        return Api.getDefault(3)
                .getPayStatusInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }
}
