/*
 * Defines the MVP contract for the home screen: the Model turns a parameter map into an RxJava
 * Observable of a response bean, and the View receives each bean through a return callback. The
 * abstract Presenter is typed over both, so an implementation bound with setVM can route each
 * request to its callback.
 */
package com.draderix.translate.ui.main.contract;

import com.draderix.translate.bean.BaseDataListBean;
import com.draderix.translate.bean.BaseWordListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * ===HomeContract===
 */
public interface HomeContract {

    interface View extends BaseView {
        void returnAppUpdateInfo(BaseDataListBean baseDataListBean);

        void returnApplicationInfo(BaseWordListBean baseWordListBean);
    }


    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getAppUpdateInfo(Map<String, Object> params);

        public abstract void putApplicationInfo(Map<String, Object> params);
    }

    interface Model extends BaseModel {
        Observable<BaseDataListBean> getAppUpdateInfo(Map<String, Object> params);

        Observable<BaseWordListBean> putApplicationInfo(Map<String, Object> params);
    }
}
