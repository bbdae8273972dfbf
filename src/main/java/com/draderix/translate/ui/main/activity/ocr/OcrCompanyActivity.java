/*
 * Shows the activity_ocr_company layout as it stands, with no presenter and no view setup.
 */
package com.draderix.translate.ui.main.activity.ocr;

import com.draderix.translate.R;
import com.jaydenxiao.common.base.BaseActivity;

public class OcrCompanyActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr_company;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }
}
