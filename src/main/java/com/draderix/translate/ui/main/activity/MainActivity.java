/*
 * Hosts the bottom-tab screen: four tab handlers swap fragments inside fl_root through
 * changeFunctionFragment, and matching select*Icon methods recolor the tab bar.
 * changeFunctionFragment keeps each fragment alive and hides the previous one, which it tracks in
 * mCurrentFragment. On start, initView opens the word tab and shows a consent dialog until a
 * stored preference flag is set. It then sends channel and version data to the presenter, which
 * replies through the HomeContract.View callbacks. returnAppUpdateInfo compares the server version
 * with the installed one and can offer a download dialog. The back key sends the task to the
 * background.
 */
package com.draderix.translate.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.request.RequestOptions;
import com.draderix.translate.R;
import com.draderix.translate.bean.BaseDataListBean;
import com.draderix.translate.bean.BaseWordListBean;
import com.draderix.translate.global.MyApplication;
import com.draderix.translate.global.TTAdManagerHolder;
import com.draderix.translate.ui.main.contract.HomeContract;
import com.draderix.translate.ui.main.fragment.CollectFragment;
import com.draderix.translate.ui.main.fragment.ExcelFragment;
import com.draderix.translate.ui.main.fragment.MineFragment;
import com.draderix.translate.ui.main.fragment.WordFragment;
import com.draderix.translate.ui.main.model.HomeModel;
import com.draderix.translate.ui.main.presenter.HomePresenter;
import com.draderix.translate.ui.mine.activity.PrivateFileWebActivity;
import com.draderix.translate.ui.mine.activity.UserFileWebActivity;
import com.draderix.translate.utils.AppUtils;
import com.draderix.translate.utils.DeviceIdUtil;
import com.draderix.translate.utils.MyUtils;
import com.draderix.translate.utils.PreferenceUtils;
import com.draderix.translate.utils.ScreenUtils;
import com.draderix.translate.utils.StatusBarUtil;
import com.draderix.translate.widget.DialogUtil;
import com.draderix.translate.widget.dialog.CustomDialog;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the HomeContract view, so the presenter calls back into returnApplicationInfo and
 * returnAppUpdateInfo after the requests made in initView.
 */
public class MainActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.ll_group)
    LinearLayout llBottom;
    @BindView(R.id.rl_main_menu_one)
    RelativeLayout rlHome;
    @BindView(R.id.iv_main_menu_one)
    ImageView ivHome;
    @BindView(R.id.tv_main_menu_one)
    TextView tvHome;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.iv_main_menu_market)
    ImageView ivMarket;
    @BindView(R.id.tv_main_menu_market)
    TextView tvMarket;
    @BindView(R.id.rl_main_menu_market)
    RelativeLayout rlMarket;
    @BindView(R.id.iv_main_menu_data)
    ImageView ivData;
    @BindView(R.id.tv_main_menu_data)
    TextView tvData;
    @BindView(R.id.rl_main_menu_data)
    RelativeLayout rlData;
    @BindView(R.id.iv_main_menu_three)
    ImageView ivMine;
    @BindView(R.id.tv_main_menu_three)
    TextView tvMine;
    @BindView(R.id.rl_main_menu_three)
    RelativeLayout rlMine;
    /**
     * Fragment currently shown in fl_root; changeFunctionFragment hides it before showing another
     * and then replaces it, and it stays null until the first tab is shown.
     */
    private Fragment mCurrentFragment;

    /**
     * Glide options with the memory cache enabled, no animation, a color placeholder and fitCenter
     * scaling.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();

    private OnClickActivityHomeListener mOnClickActivityHomeListener;

    private OnClickActivityAlarmListener mOnClickActivityAlarmListener;

    private OnClickActivityDataListener mOnClickActivityDataListener;

    private OnClickActivityMarketListener mOnClickActivityMarketListener;

    private long lastClickTime;

    private static final double DOUBLE_TIME = 500;

    private String strMap;

    /**
     * @des 首页刷新
     */
    public interface OnClickActivityHomeListener {
        void refreshHome();
    }

    /**
     * @des 提醒刷新
     */
    public interface OnClickActivityAlarmListener {
        void refreshAlarm();
    }

    /**
     * @des 数据刷新
     */
    public interface OnClickActivityDataListener {
        void refreshData();
    }

    /**
     * @des 行情刷新
     */
    public interface OnClickActivityMarketListener {
        void refreshMarket();
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; the presenter calls made in initView
        // depend on this wiring.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        // Layout whose ids the @BindView fields and @OnClick handlers refer to.
        return R.layout.activity_main;
    }

    private CustomDialog customDialogNotification;
    private DownloadManager manager;
    private Dialog dialogPrivate;
    private Dialog dialogNoPrivate;

    @Override
    public void initView() {
        // The home tab uses a translucent status bar, and changeHomeIcon repeats the same three
        // steps when the tab is tapped again.
        StatusBarUtil.setTranslucentStatus(this);
        changeFunctionFragment(WordFragment.TAG, R.id.fl_root);
        selectHomeIcon();

        // Permission request made through the ad manager holder before the consent dialog is
        // built.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        try {
            // The consent dialog appears on each launch until one of the two confirm buttons
            // stores true under this key; the default false means a fresh install always sees it.
            if (!PreferenceUtils.getBoolean(MyApplication.context, "frist_enter_main_private_agree", false)) {

                // The dialog is shown before its views are looked up, so findViewById can reach
                // the inflated content.
                dialogPrivate = DialogUtil.showFirstPrivateTip(MainActivity.this);
                dialogPrivate.show();

                TextView tvDesc = dialogPrivate.findViewById(R.id.tv_dialog_main_first_tip_desc);
                TextView tvCancel = dialogPrivate.findViewById(R.id.tv_dialog_main_first_like_tip_cancel);
                TextView tvConfirm = dialogPrivate.findViewById(R.id.tv_dialog_main_first_like_tip_confirm);

                // From API 24 the mode-taking overload of Html.fromHtml is used, and older devices
                // fall back to the one-argument form; both render the same markup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvDesc.setText(Html.fromHtml("我们非常重视您的个人信息和隐私保护。请务必审慎阅读<font color='#cc2929'>《用户协议》</font>的各项条款。\n" + "我们需要向您收集相应的个人信息，包括但不限于设备信息、操作日志等。<br>\n" + "如您同意并接受<font color='#cc2929'>《隐私政策》</font>的全部条款，请点击“同意并继续”开始接受我们的服务。如您有任何疑问，可通过人用户中心与我们联系。", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvDesc.setText(Html.fromHtml("我们非常重视您的个人信息和隐私保护。请务必审慎阅读<font color='#cc2929'>《用户协议》</font>的各项条款。\n" + "我们需要向您收集相应的个人信息，包括但不限于设备信息、操作日志等。<br>\n" + "如您同意并接受<font color='#cc2929'>《隐私政策》</font>的全部条款，请点击“同意并继续”开始接受我们的服务。如您有任何疑问，可通过人用户中心与我们联系。"));
                }

                // Indices are taken from the rendered text, not from the source string, because
                // fromHtml drops the font tags and turns the bare newlines and <br> into different
                // characters. If a title were missing, indexOf would return -1 and setSpan would
                // throw, and the outer catch would absorb it.
                int startUserIndex = tvDesc.getText().toString().indexOf("《用户协议》", 0);
                int startPrivateIndex = tvDesc.getText().toString().indexOf("《隐私政策》", 0);

                // The spannable is built from the plain string, and the two clickable spans are
                // laid over it.
                SpannableString spannableString = new SpannableString(tvDesc.getText().toString());
                // Each bracketed title is 6 characters: the two book-title marks plus four
                // characters. The span from startUserIndex to startUserIndex + 6 therefore covers
                // exactly the first title and opens UserFileWebActivity.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        startActivity(new Intent(MainActivity.this, UserFileWebActivity.class));
                    }
                }, startUserIndex, startUserIndex + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Same 6-character span over the second title, opening PrivateFileWebActivity.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        startActivity(new Intent(MainActivity.this, PrivateFileWebActivity.class));
                    }
                }, startPrivateIndex, startPrivateIndex + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tvDesc.setText(spannableString);
                // Without LinkMovementMethod the TextView would not route taps to the
                // ClickableSpans.
                tvDesc.setMovementMethod(LinkMovementMethod.getInstance());

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Declining closes this dialog and opens the second-chance dialog instead
                        // of leaving the screen.
                        if (dialogPrivate != null) {
                            dialogPrivate.cancel();
                        }
                        showRejectDialog();

                    }
                });

                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Storing true here keeps the dialog from being shown on later launches.
                        PreferenceUtils.putBoolean(MyApplication.context, "frist_enter_main_private_agree", true);

                        if (dialogPrivate != null) {
                            dialogPrivate.cancel();
                        }

                    }
                });

            }
        } catch (Exception e) {
        }

        try {
            // Reads the manifest meta-data to get the UMENG_CHANNEL value. A missing metaData
            // bundle would throw here, and the catch below ends the method without sending
            // anything.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo == null) {
                return;
            }
            String name = appInfo.metaData.getString("UMENG_CHANNEL");
            // Both requests are sent only when a channel name exists. The registration map carries
            // the app name, channel, version code and name, and a device id. The update query uses
            // the same app name plus the channel under applicationMark.
            if (name != null) {
                Map<String, Object> registerMap = new HashMap<>();
                registerMap.put("appName", "实时翻译");
                registerMap.put("application", name);
                registerMap.put("versionCode", AppUtils.getAppVersionCode());
                registerMap.put("versionName", AppUtils.getAppVersionName());
                registerMap.put("mac", DeviceIdUtil.getDeviceId(this));
                mPresenter.putApplicationInfo(registerMap);
                Map<String, Object> updateMap = new HashMap<>();
                updateMap.put("appName", "实时翻译");
                updateMap.put("applicationMark", name);
                mPresenter.getAppUpdateInfo(updateMap);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Second consent step: its cancel button finishes the activity, and its confirm button stores
     * the same agreement flag as the first dialog and closes this one.
     */
    private void showRejectDialog() {

        dialogNoPrivate = DialogUtil.showFirstPrivateNoAgreeTip(MainActivity.this);
        dialogNoPrivate.show();
        TextView tvCancel = dialogNoPrivate.findViewById(R.id.tv_dialog_main_first_like_reject_tip_cancel);
        TextView tvConfirm = dialogNoPrivate.findViewById(R.id.tv_dialog_main_first_like_reject_tip_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes only this activity.
                finish();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PreferenceUtils.putBoolean(MyApplication.context, "frist_enter_main_private_agree", true);

                if (dialogNoPrivate != null) {
                    dialogNoPrivate.cancel();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dialogs still open when the activity is destroyed are cancelled and dropped, so their
        // windows are not left attached to a destroyed activity.
        if (dialogPrivate != null) {
            dialogPrivate.cancel();
            dialogPrivate = null;
        }
        if (dialogNoPrivate != null) {
            dialogNoPrivate.cancel();
            dialogNoPrivate = null;
        }

        super.onDestroy();
    }

    // 取消弹框
    private void dismissDialog() {
        // Nulling the field after dismiss means a later call finds no dialog and does nothing.
        if (customDialogNotification != null) {
            customDialogNotification.dismiss();
            customDialogNotification = null;
        }
    }

    /**
     * @des 取消弹框
     */
    private void dismissUpdateDialog() {
        // Only dismisses; the field keeps its reference until the next update response replaces
        // it.
        if (dialogUpdate != null) {
            dialogUpdate.dismiss();
        }
    }

    /**
     * @des 点击事件
     */
    @OnClick({R.id.rl_main_menu_one})
    public void changeHomeIcon() {
        StatusBarUtil.setTranslucentStatus(this);
        changeFunctionFragment(WordFragment.TAG, R.id.fl_root);
        selectHomeIcon();
        // The bottom bar is transparent only on the home tab; the other three tabs set it to
        // white.
        llBottom.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The home state uses the "_white" normal icons and white labels for the other tabs, matching
     * the transparent bar; only the home label takes main_color.
     */
    private void selectHomeIcon() {
        ivHome.setImageResource(R.drawable.icon_main_information_press);
        ivData.setImageResource(R.drawable.icon_main_collect_normal_white);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal_white);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal_white);
        tvMarket.setTextColor(getResources().getColor(R.color.white));
        tvHome.setTextColor(getResources().getColor(R.color.main_color));
        tvData.setTextColor(getResources().getColor(R.color.white));
        tvMine.setTextColor(getResources().getColor(R.color.white));
    }

    @OnClick({R.id.rl_main_menu_data})
    public void changeDataIcon() {
        // Non-home tabs switch the status bar to a white color mode, unlike the translucent home
        // tab.
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        changeFunctionFragment(CollectFragment.TAG, R.id.fl_root);
        selectDataIcon();
        llBottom.setBackgroundColor(Color.WHITE);

    }

    /**
     * Collect tab state: its icon uses the pressed drawable, and only its label takes main_color,
     * while the others use the dark normal icons and tv_title_color.
     */
    private void selectDataIcon() {
        ivHome.setImageResource(R.drawable.icon_main_information_normal);
        ivData.setImageResource(R.drawable.icon_main_collect_press);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.main_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    /**
     * @des 点击事件 行情
     */
    @OnClick({R.id.rl_main_menu_market})
    public void changeMarketIcon() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        changeFunctionFragment(ExcelFragment.TAG, R.id.fl_root);
        selectMarketIcon();
        llBottom.setBackgroundColor(Color.WHITE);

    }

    /**
     * Market tab state, built the same way as selectDataIcon but with the market icon pressed.
     */
    private void selectMarketIcon() {
        ivHome.setImageResource(R.drawable.icon_main_information_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_press);
        ivData.setImageResource(R.drawable.icon_main_collect_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMarket.setTextColor(getResources().getColor(R.color.main_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    /**
     * Sets every icon to its normal drawable and every label to tv_title_color, so no tab appears
     * selected.
     */
    private void selectAlarmIcon() {
        ivHome.setImageResource(R.drawable.icon_main_information_normal);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        ivData.setImageResource(R.drawable.icon_main_collect_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_normal);
        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.tv_title_color));
    }

    @OnClick({R.id.rl_main_menu_three})
    public void changeMineIcon() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        changeFunctionFragment(MineFragment.TAG, R.id.fl_root);
        selectMineIcon();
        llBottom.setBackgroundColor(Color.WHITE);
    }

    /**
     * Mine tab state: only the mine icon is pressed and only its label takes main_color.
     */
    private void selectMineIcon() {

        ivHome.setImageResource(R.drawable.icon_main_information_normal);
        ivData.setImageResource(R.drawable.icon_main_collect_normal);
        ivMine.setImageResource(R.drawable.icon_main_mine_press);
        ivMarket.setImageResource(R.drawable.icon_main_market_normal);
        tvMarket.setTextColor(getResources().getColor(R.color.tv_title_color));

        tvHome.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvData.setTextColor(getResources().getColor(R.color.tv_title_color));
        tvMine.setTextColor(getResources().getColor(R.color.main_color));
    }

    /**
     * 显示Fragment
     */
    public void changeFunctionFragment(String tag, @IdRes int container) {
        // No transaction is started once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // The fragment manager is searched by tag first, so a fragment already added, including
        // one restored by the system, is reused instead of duplicated.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // getFragmentByTag returns MineFragment for unknown tags, so an unrecognised tag opens
            // the mine tab.
            fragment = getFragmentByTag(tag);
            if (fragment == null) {
                throw new NullPointerException("you should create a new Fragment by Tag " + tag);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(container, fragment, tag);
            if (mCurrentFragment != null) {
                ft.hide(mCurrentFragment);
            }
            // commitAllowingStateLoss lets a tab switch go through even after the activity state
            // has been saved, where commit() would throw.
            ft.commitAllowingStateLoss();
            mCurrentFragment = fragment;
        } else {
            // Tapping the tab that is already showing returns before starting any transaction.
            if (mCurrentFragment == fragment) {
                return;
            }
            // Covers a fragment the manager still knows by tag that is not currently added; it is
            // added again after the current one is hidden.
            if (!fragment.isAdded()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (mCurrentFragment != null) {
                    ft.hide(mCurrentFragment);
                }
                ft.add(container, fragment, tag);
                ft.commitAllowingStateLoss();
                mCurrentFragment = fragment;
            } else {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (mCurrentFragment != null) {
                    ft.hide(mCurrentFragment);
                }
                // The fragment is hidden and then shown in the same transaction, so the net result
                // is shown; the previous fragment stays hidden.
                ft.hide(fragment);
                ft.show(fragment).commitAllowingStateLoss();
                mCurrentFragment = fragment;
            }
        }
    }

    private void refresh() {
    }

    /**
     * Maps each of the four tags to a new fragment instance; any other tag falls back to a new
     * MineFragment, so the result is never null.
     */
    private Fragment getFragmentByTag(String tag) {
        Fragment fragment = null;
        if (WordFragment.TAG.equals(tag)) {
            fragment = new WordFragment();
        } else if (ExcelFragment.TAG.equals(tag)) {
            fragment = new ExcelFragment();
        } else if (CollectFragment.TAG.equals(tag)) {
            fragment = new CollectFragment();
        } else if (MineFragment.TAG.equals(tag)) {
            fragment = new MineFragment();
        } else {
            fragment = new MineFragment();
        }
        return fragment;
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing, so the tab fragments
        // survive a return to the app; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        // Every key other than back keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    /**
     * Answer to putApplicationInfo; the registration result is not used.
     */
    @Override
    public void returnApplicationInfo(BaseWordListBean dataBean) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Last values taken from the update response; each is overwritten only when the response
     * carries a non-null value.
     */
    private String versionStringContent;
    private String versionStringName;
    private String versionUrl;
    private int versionCode;
    private CustomDialog dialogUpdate;

    @Override
    public void returnAppUpdateInfo(BaseDataListBean dataMap) {

        // The response code is compared as a string, so only an exact "200" continues; any other
        // code ends the method silently.
        if (dataMap.getCode().equals("200")) {

            if (dataMap.getData().getContent() != null) {
                versionStringContent = dataMap.getData().getContent();
            }
            if (dataMap.getData().getVersionName() != null) {
                versionStringName = dataMap.getData().getVersionName();
            }
            if (dataMap.getData().getApkFileUrl() != null) {
                versionUrl = dataMap.getData().getApkFileUrl();
            }
            // versionCode is read from the response data and, unlike the strings, is stored
            // unconditionally.
            versionCode = dataMap.getData().getVersionCode();

            // A dialog appears only when the server code is strictly greater than the installed
            // one; for example, server 12 against installed 11 shows it, while 11 against 11 does
            // not.
            if (versionCode > MyUtils.getPackageCode(MainActivity.this)) {

                // Width is two thirds of the screen, with integer division done first: a 1080 px
                // screen gives 1080 / 3 = 360 and 360 * 2 = 720 px. The height is the full screen
                // height.
                dialogUpdate = new CustomDialog.Builder(MainActivity.this).style(R.style.dialog_custom).widthpx(ScreenUtils.getScreenWidth(MainActivity.this) / 3 * 2).cancelTouchout(false).view(R.layout.dialog_mine_update).heightpx(ScreenUtils.getScreenHeight(MainActivity.this)).addViewOnclick(R.id.btn_dialog_activity_mine_version_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissUpdateDialog();
                    }
                }).addViewOnclick(R.id.btn_dialog_activity_mine_version_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The download goes to appupdate.apk in an "interpret" folder on
                            // external storage, using the URL from the latest response. Any
                            // exception here only shows a short toast, and the dialog is dismissed
                            // either way.
                            manager = DownloadManager.getInstance(MainActivity.this);
                            manager.setApkName("appupdate.apk").setApkUrl(versionUrl).setDownloadPath(Environment.getExternalStorageDirectory() + "/interpret").setSmallIcon(R.drawable.icon_logo).download();
                        } catch (Exception e) {
                            ToastUitl.showShort("下载失败");
                        }

                        dismissUpdateDialog();

                    }
                }).build();
                // The name and description views are filled only after show(), which makes the
                // dialog's layout reachable through findViewById. A field still null from an
                // earlier response prints as "null".
                dialogUpdate.show();
                TextView tvVersionName = dialogUpdate.findViewById(R.id.tv_dialog_activity_mine_version_name);
                TextView tvVersionDesc = dialogUpdate.findViewById(R.id.tv_dialog_activity_mine_version_desc);
                tvVersionName.setText("版本号：" + versionStringName);
                tvVersionDesc.setText("更新内容：" + versionStringContent);


            }
        }
    }


}
