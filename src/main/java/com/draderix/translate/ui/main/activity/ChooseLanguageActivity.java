/*
 * Shows a fixed list of thirteen rows built from four parallel arrays and returns the tapped one
 * to the caller. A tap marks that row as selected, puts the display name and the language code
 * from the same index into a result intent, sets result code 101 and closes. Pressing the back
 * text closes without setting a result, so the caller sees a cancel.
 */
package com.draderix.translate.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.translate.R;
import com.draderix.translate.bean.BaseLanguageInfo;
import com.draderix.translate.ui.main.adapter.LanguageListAdapter;
import com.draderix.translate.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 语言选择。点一种语言后以结果码 101 返回 "name"（显示名）和 "english_name"（语言代码），
 * 调用方用请求码 1001 / 1002 区分源语言和目标语言
 */
public class ChooseLanguageActivity extends BaseActivity {

    public static final int RESULT_CODE = 101;

    /**
     * names、englishNames、imagePaths 与 TextTransActivity 等页面的数组相同，按下标对应；
     * descs 是各语言的中文说明
     */
    String[] names = {"中文", "中文", "English", "English", "Deutsch", "Français", "한국어", "日本語",
            "русский язык", "Español", "Português", "عربي ،", "ภาษาไทย"};

    String[] descs = {"简体中文", "繁體中文", "英语（英国）", "英语（美国）", "德语", "法语", "韩语", "日语",
            "俄语", "西班牙语", "葡萄牙语", "阿拉伯语", "泰语"};

    /**
     * Codes sent back as english_name; index 0 "中文" gives zh and index 1 gives cht, while indexes
     * 2 and 3 both give en.
     */
    String[] englishNames = {"zh", "cht", "en", "en", "de", "fra", "kor", "jp", "ru", "spa", "pt", "ara", "th"};

    int[] imagePaths = {R.drawable.icon_china, R.drawable.icon_china, R.drawable.icon_englang, R.drawable.icon_american,
            R.drawable.icon_germeny, R.drawable.icon_france, R.drawable.icon_korea, R.drawable.icon_japan,
            R.drawable.icon_russia, R.drawable.icon_spain, R.drawable.icon_portugal, R.drawable.icon_arab,
            R.drawable.icon_thailand};

    /**
     * Filled once in initView; its positions match the array indexes used in the click handler.
     */
    private List<BaseLanguageInfo> languageList = new ArrayList<>();
    private LanguageListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_language;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        TextView tvBack = findViewById(R.id.tv_activity_choose_language_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The four arrays must keep the same length and order, since one index reads all of them;
        // the last argument 0 starts every row unselected.
        for (int i = 0; i < names.length; i++) {
            languageList.add(new BaseLanguageInfo(names[i], descs[i], imagePaths[i], 0));
        }

        RecyclerView rvLanguage = findViewById(R.id.rv_activity_choose_language);
        rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LanguageListAdapter(R.layout.item_language_list, languageList, this);
        rvLanguage.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 标出选中的一项，再把它交回调用方
                for (int i = 0; i < languageList.size(); i++) {
                    // Exactly one row ends with state 1; tapping position 3 sets row 3 to 1 and
                    // the other twelve to 0.
                    languageList.get(i).setState(i == position ? 1 : 0);
                }
                mAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                // Reads from names, not from the list item, so both English rows send the bare
                // name "English"; descs tells them apart only on this screen.
                intent.putExtra("name", names[position]);
                intent.putExtra("english_name", englishNames[position]);
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
    }
}
