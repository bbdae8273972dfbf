/*
 * Tools tab that only routes taps to other screens. Seven entries open the same recognition
 * screen, told apart by a type string taken from the matching slot of a second array. Two more
 * entries open the document list and the scan history. All listeners are attached in
 * onViewCreated, once the layout exists.
 */
package com.draderix.translate.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draderix.translate.R;
import com.draderix.translate.ui.main.activity.HistoryListActivity;
import com.draderix.translate.ui.main.activity.WordListActivity;
import com.draderix.translate.ui.main.activity.ocr.GeneralActivity;
import com.jaydenxiao.common.base.BaseFragment;

/**
 * Description：工具页。拍照翻译、多图翻译和五种证件识别（GeneralActivity 的 type），
 * PDF 文档（WordListActivity）与扫描记录（HistoryListActivity）
 */
public class ExcelFragment extends BaseFragment {

    public static final String TAG = "ExcelFragment";

    /**
     * 布局里的入口与对应的 GeneralActivity type，下标一一对应
     */
    private static final int[] GENERAL_IDS = {R.id.tv_fragment_excel_camera, R.id.tv_fragment_excel_photo,
            R.id.tv_fragment_excel_car, R.id.tv_fragment_excel_passport, R.id.tv_fragment_excel_hukou,
            R.id.tv_fragment_excel_bank, R.id.tv_fragment_excel_company};
    /**
     * Must match GENERAL_IDS in length and order; index 2, for example, pairs
     * tv_fragment_excel_car with "car".
     */
    private static final String[] GENERAL_TYPES = {"camera", "photo", "car", "passport", "hukou", "bank", "company"};

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_excel;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loops over GENERAL_IDS, so an id without a matching type would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < GENERAL_IDS.length; i++) {
            // Copied into a final local so each listener captures the type of its own row.
            final String type = GENERAL_TYPES[i];
            view.findViewById(GENERAL_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GeneralActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }
        view.findViewById(R.id.tv_fragment_excel_word_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WordListActivity.class));
            }
        });
        view.findViewById(R.id.tv_fragment_excel_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HistoryListActivity.class));
            }
        });
    }
}
