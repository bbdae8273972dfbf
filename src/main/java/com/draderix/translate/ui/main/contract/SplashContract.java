/*
 * Defines the MVP contract for the splash screen, covering three requests: advert data, common
 * settings and pay status. Each takes a parameter map, and the Presenter is typed over the View
 * and Model so an implementation can join them.
 */
package com.draderix.translate.ui.main.contract;

import com.draderix.translate.bean.BaseDataListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * ===SplashContract===
 */
public interface SplashContract {

    interface View extends BaseView {
        void returnSplashAdvertData(BaseDataListBean baseDataListBean);

        void returnCommonData(BaseDataListBean saveDataBean);

        void returnPayStatusInfo(BaseDataListBean baseDataBean);
    }


    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getSplashAdvertInfo(Map<String, Object> params);

        public abstract void getSettingCommonInfo(Map<String, Object> params);

        public abstract void getPayStatusInfo(Map<String, Object> params);
    }

    interface Model extends BaseModel {
        /**
         * All three Model calls emit BaseDataListBean, so the type alone does not tell the results
         * apart; only the View callback that receives a bean marks which request it answers.
         */
        Observable<BaseDataListBean> getSplashAdvertInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getSettingCommonInfo(Map<String, Object> params);

        Observable<BaseDataListBean> getPayStatusInfo(Map<String, Object> params);
    }
}
