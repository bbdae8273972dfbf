// Stand-in for the jaydenxiao common library's BaseView: the callbacks every MVP view
// (SplashContract.View, HomeContract.View, OfficeContract.View...) inherits.
package com.jaydenxiao.common.base;

public interface BaseView {
    /**
     * 请求开始时显示加载
     */
    void showLoading(String title);

    /**
     * 请求结束时停止加载
     */
    void stopLoading();

    /**
     * 请求失败时的提示
     */
    void showErrorTip(String msg);
}
