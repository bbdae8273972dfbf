/*
 * Defines the MVP contract for loading more of the office list: the Presenter's getOfficeMoreList
 * takes a parameter map, the Model returns the matching Observable of BaseWordListBean, and the
 * View gets the result in returnOfficeMoreList.
 */
package com.draderix.translate.ui.main.contract;

import com.draderix.translate.bean.BaseWordListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * ===OfficeMoreContract===
 */
public interface OfficeMoreContract {

    interface View extends BaseView {
        void returnOfficeMoreList(BaseWordListBean baseWordListBean);
    }


    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getOfficeMoreList(Map<String, Object> params);
    }

    interface Model extends BaseModel {
        Observable<BaseWordListBean> getOfficeMoreList(Map<String, Object> params);
    }
}
