/*
 * Decides what follows the launch screen. initView asks the presenter for a status keyed by the
 * app's channel. returnPayStatusInfo then either waits 1.5 s and moves on, or requests a splash ad
 * whose callbacks decide when to leave. Most exits go through jumpPage, which opens the guide on
 * first use and the main screen later, then finish. Every delayed step is posted on mHandler,
 * which onDestroy clears.
 */
package com.draderix.translate.ui.main.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.draderix.translate.R;
import com.draderix.translate.bean.BaseDataListBean;
import com.draderix.translate.global.TTAdManagerHolder;
import com.draderix.translate.ui.main.contract.SplashContract;
import com.draderix.translate.ui.main.model.SplashModel;
import com.draderix.translate.ui.main.presenter.SplashPresenter;
import com.draderix.translate.utils.PreferenceUtils;
import com.draderix.translate.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

/**
* 实时翻译
*/
public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {
    @BindView(R.id.rl_activity_splash_advert)
    RelativeLayout rlAdvert;
    @BindView(R.id.iv_activity_splash_advert)
    ImageView ivAdvert;
    @BindView(R.id.tv_activity_splash_next)
    TextView tvNext;
    @BindView(R.id.tv_activity_splash_app_name)
    TextView tvName;
    @BindView(R.id.tv_activity_splash_app_center_name)
    TextView tvCenterName;
    private int versionCode;
    private String versionUrl;
    private String versionStringName;
    private String versionStringContent;
    private DownloadManager manager;
    private String strMap;
    private String must_update_version;
    private int httpVersionCode=0;
    private String audit_status="pass";
    private FrameLayout mSplashContainer;
    private static final String TAG = "SplashActivity";
    /**
     * Milliseconds the ad request may take; passed as the timeout to loadSplashAd, after which
     * onTimeout moves on.
     */
    private static final int AD_TIME_OUT = 3000;
    private boolean mForceGoMain;
    private long startTime = AD_TIME_OUT;
    private TTAdNative mTTAdNative;
    /**
     * Ad slot id sent with each splash request; getExtraInfo replaces it with a non-empty
     * "splash_rit" intent extra.
     */
    private String mCodeId = "YOUR_SPLASH_CODE_ID";
    private boolean mIsExpress = false; //是否请求模板广告
    /**
     * Created while the activity is built, so posted jumps run on that thread's looper; routing
     * every delayed step through it lets onDestroy cancel them together.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        // Makes the window full screen and drops its background drawable, so only the splash
        // layout's own views paint the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; initView's getPayStatusInfo call relies
        // on this link to deliver returnPayStatusInfo or showErrorTip here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // getAppName returns null when the label lookup fails, and string concatenation then shows
        // the text "null" after the prefix.
        tvName.setText("Copyright © 2020 "+getAppName(this));
        tvCenterName.setText(getAppName(this));
        mSplashContainer = findViewById(R.id.splash_container);
        //step2:创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //读取渠道名并请求开屏开关
        try{
            // The status request is sent only when a channel name is found. Without one (or when
            // reading it throws) the splash takes the error path: 1.5 s, then the next screen.
            ApplicationInfo appInfo = SplashActivity.this.getPackageManager().getApplicationInfo(SplashActivity.this.getPackageName(), PackageManager.GET_META_DATA);
            if(appInfo==null){
                return;
            }
            // If the application has no meta-data bundle, this call throws a NullPointerException
            // and the catch below takes the error path.
            String channelName = appInfo.metaData.getString("UMENG_CHANNEL");
            if(channelName!=null){
                Map<String, Object> map = new HashMap<>();
                map.put("appName", "实时翻译");
                map.put("application",channelName);
                mPresenter.getPayStatusInfo(map);
            }else {
                showErrorTip(null);
            }
        }catch (Exception e){
            showErrorTip(e.getMessage());
        }
    }

    /**
     * Lets the launching intent pick the ad slot and template ads. An empty or missing
     * "splash_rit" keeps the current id, and a missing "is_express" means false.
     */
    private void getExtraInfo() {
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        final String codeId = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(codeId)) {
            mCodeId = codeId;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnCommonData(BaseDataListBean data) {

    }

    /**
     * 拿到启动页设定的广告信息
     */
    @Override
    public void returnSplashAdvertData(BaseDataListBean data) {


    }

    /**
     * 控制是否进行开屏广告请求
     */
    @Override
    public void returnPayStatusInfo(BaseDataListBean data) {
        // A screen status of "0" skips the ad: after 1.5 s the next screen opens and the splash
        // finishes. Any other value, for example "1", requests the splash ad.
        if (data.getData().getScreenStatus().equals("0")){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jumpPage();
                        finish();
                    }
                },1500);
        }else {
            //请求开屏广告
            loadSplashAd();
        }
    }

    /**
     * 获取应用程序名称
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 显示错误提示
     */
    @Override
    public void showErrorTip(String msg) {
            // msg is never shown. Every error, including the null one from initView, waits 1.5 s
            // and then leaves through jumpPage.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                        jumpPage();
                        finish();
                }
            },1500);

    }

    private void jumpPage(){
        // IS_FIRST_USE defaults to true, so a fresh install sees GuideActivity once. The flag is
        // then written false, and later launches open MainActivity.
        boolean isFirstUse = PreferenceUtils.getBoolean(this, "IS_FIRST_USE", true);
        if(isFirstUse){
            startActivity(new Intent(this,GuideActivity.class));
            PreferenceUtils.putBoolean(this,"IS_FIRST_USE",false);
        }else {
            startActivity(new Intent(this,MainActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending 1.5 s jumps, so a destroyed splash does not start another screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void loadSplashAd() {
        //step3:创建开屏广告请求参数AdSlot,具体参数含义参考文档

        AdSlot adSlot;
        // Template ads take an expected view size and plain ads an accepted image size; both
        // request 1080x1920.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小，
            //比如：广告下方拼接logo、适配刘海屏等，需要考虑真实广告大小
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setExpressViewAcceptedSize(1080,1920)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }


        //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // A failed request leaves after the same 1.5 s delay as the status error path. Running
            // out of AD_TIME_OUT ends in onTimeout instead.
            @MainThread
            @Override
            public void onError(int code, String message) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jumpPage();
                        finish();
                    }
                },1500);
            }

            // Leaves at once, with no extra delay, since the 3000 ms allowance has already passed.
            @Override
            @MainThread
            public void onTimeout() {
                jumpPage();
                finish();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("SplashActivity", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is shown only when it exists, the container was found and the
                // activity is not finishing. Otherwise goToMainActivity opens the main screen
                // directly, bypassing the first-use guide.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        jumpPage();
                        finish();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        jumpPage();
                        finish();
                    }
                });
                //如果是下载类型的广告，可以注册下载监听器
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }

                        @Override
                        public void onIdle() {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Opens MainActivity without reading or updating IS_FIRST_USE, clears the ad container and
     * finishes the splash.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        mSplashContainer.removeAllViews();

        //用完了及时finish
        finish();
    }

    private void showToast(String msg) {
        ToastUitl.showShort(msg);
    }
}
