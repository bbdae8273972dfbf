/*
 * Shows the bundled user agreement page in a WebView under a white status bar with dark text, with
 * a back text view that closes the screen.
 */
package com.draderix.translate.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.draderix.translate.R;
import com.draderix.translate.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;

/**
 * 用户协议：显示 assets 里的 user_agreement.html
 */
public class UserFileWebActivity extends BaseActivity {

    public static final String URL = "file:///android_asset/user_agreement.html";

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_file_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        TextView tvBack = findViewById(R.id.tv_activity_user_file_web_back);
        WebView webView = findViewById(R.id.web_activity_user_file);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whatever screen started this one.
                finish();
            }
        });
        webView.loadUrl(URL);
    }
}
