package com.draderix.translate.api;

import com.draderix.translate.bean.BaseDataListBean;
import com.draderix.translate.bean.BaseWordListBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 后台接口（路径相对于 Api 的 host 地址）
 */
public interface ApiService {

    /**
     * 通用设置（最新版本信息）
     */
    @GET("app/getCommonUpdateInfo")
    Observable<BaseDataListBean> getCommonUpdateInfo(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    /**
     * 启动页广告设置
     */
    @GET("app/getSplashAdvert")
    Observable<BaseDataListBean> getSplashAdvert(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    /**
     * 开屏广告开关（data.screenStatus，"0" 关闭）
     */
    @FormUrlEncoded
    @POST("app/getPayStatusInfo")
    Observable<BaseDataListBean> getPayStatusInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 上报应用安装信息
     */
    @FormUrlEncoded
    @POST("app/putApplicationInfo")
    Observable<BaseWordListBean> putApplicationInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 检查更新
     */
    @FormUrlEncoded
    @POST("app/getAppUpdateInfo")
    Observable<BaseDataListBean> getAppUpdateInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 办公首页列表
     */
    @GET("office/getOfficeHomeList")
    Observable<BaseWordListBean> getOfficeHomeList(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    /**
     * 办公更多列表
     */
    @GET("office/getOfficeMoreList")
    Observable<BaseWordListBean> getOfficeMoreList(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);
}
