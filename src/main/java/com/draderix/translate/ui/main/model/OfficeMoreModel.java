/*
 * Produces the Observable behind the office more list. Api.getDefault(1) supplies the service, and
 * getOfficeMoreList is called with Api.getCacheControl() and the caller's map. The identity map
 * and the io_main composition leave the bean itself untouched.
 */
package com.draderix.translate.ui.main.model;

import com.draderix.translate.api.Api;
import com.draderix.translate.bean.BaseWordListBean;
import com.draderix.translate.ui.main.contract.OfficeMoreContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class OfficeMoreModel implements OfficeMoreContract.Model {
    @Override
    public Observable<BaseWordListBean> getOfficeMoreList(Map<String, Object> map) {
        return Api.getDefault(1)
                .getOfficeMoreList(Api.getCacheControl(), map)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }
}
