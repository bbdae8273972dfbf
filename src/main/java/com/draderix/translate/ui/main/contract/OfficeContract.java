/*
 * Defines the MVP contract for fetching an office list: the Model returns an Observable of
 * BaseWordListBean for a parameter map, and the View receives it through returnOfficeList, with
 * the Presenter typed over both.
 */
package com.draderix.translate.ui.main.contract;

import com.draderix.translate.bean.BaseWordListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * ===OfficeContract===
 */
public interface OfficeContract {

    interface View extends BaseView {
        void returnOfficeList(BaseWordListBean baseWordListBean);
    }


    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getOfficeList(Map<String, Object> params);
    }

    interface Model extends BaseModel {
        Observable<BaseWordListBean>getOfficeList(Map<String, Object> params);
    }
}
