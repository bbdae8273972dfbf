/*
 * Shows the activity_ocr_car_card layout as it stands, with no presenter and no view setup.
 */
package com.draderix.translate.ui.main.activity.ocr;

import com.draderix.translate.R;
import com.jaydenxiao.common.base.BaseActivity;

public class OcrCarCardActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr_car_card;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }
}
