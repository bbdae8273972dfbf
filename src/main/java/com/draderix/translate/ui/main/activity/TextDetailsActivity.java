/*
 * Shows text passed in by intent on its own screen; the back icon and the cancel text both close
 * it.
 */
package com.draderix.translate.ui.main.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.translate.R;
import com.draderix.translate.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;

/**
 * 文字详情页
 */
public class TextDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_activity_text_details)
    TextView tvText;

    @OnClick(R.id.iv_activity_text_details_back)
    public void backIcon(){finish();}

    @OnClick(R.id.tv_text_trans_cancel)
    public void back(){finish();}

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_details;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {

        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // When the "text" extra is missing, setText is skipped and the view keeps whatever text
        // the layout gives it.
        String text = getIntent().getStringExtra("text");

        if(text!=null)
            tvText.setText(text);
    }

}
