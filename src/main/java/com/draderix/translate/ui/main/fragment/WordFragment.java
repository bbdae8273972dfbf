/*
 * Home tab that collects text and a language pair and hands both to the text translation screen.
 * The pair is held twice, as display names in two TextViews and as codes in two fields. Each
 * change, whether a swap or a pick returned from the language chooser, updates both together so
 * they stay in step. Picks come back through onActivityResult, keyed by request code 1001 for the
 * source and 1002 for the target. Other methods only open screens, and a ViewPager of cards is set
 * up once the view exists.
 */
package com.draderix.translate.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.draderix.translate.R;
import com.draderix.translate.ui.main.activity.ChooseLanguageActivity;
import com.draderix.translate.ui.main.activity.TextTransActivity;
import com.draderix.translate.ui.main.activity.TransCollectActivity;
import com.draderix.translate.ui.main.activity.VoiceTransActivity;
import com.draderix.translate.ui.main.activity.ocr.GeneralActivity;
import com.draderix.translate.ui.main.adapter.CardFragmentPagerAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 * Description：首页。输入文字、选择两种语言（可互换）后进入文本翻译；
 * 拍照、收藏、语音入口；下方四张卡片（拍照、对话、多图、语音）
 * 视图与点击事件由 WordFragment_ViewBinding 绑定
 */
public class WordFragment extends BaseFragment {

    public static final String TAG = "WordFragment";

    /**
     * 与 TextTransActivity 相同的默认语言：自动检测 → 中文
     */
    private static final String LANGUAGE_EN_ONE = "auto";
    private static final String LANGUAGE_EN_TWO = "zh";

    EditText etText;
    TextView tvLanguageOne;
    TextView tvLanguageTwo;
    ImageView ivSwitch;

    /**
     * Codes sent to the translation screen; they start as auto and zh and change only through the
     * swap and the chooser result.
     */
    private String languageEnOne = LANGUAGE_EN_ONE;
    private String languageEnTwo = LANGUAGE_EN_TWO;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_word;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // 两个语言名称的初始文字在布局里：自动检测、中文
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 卡片放在子 FragmentManager 里，随首页一起隐藏和显示
        ViewPager vpCard = view.findViewById(R.id.vp_fragment_word_card);
        // 2 dp in pixels; at density 3.0 this is 6 px.
        float baseElevation = 2 * getResources().getDisplayMetrics().density;
        vpCard.setAdapter(new CardFragmentPagerAdapter(getChildFragmentManager(), baseElevation));
        // Keeps three pages on each side of the current one, so all four cards stay alive while
        // paging.
        vpCard.setOffscreenPageLimit(3);
    }

    /**
     * 互换两种语言；源语言为自动检测时不能互换
     */
    public void clickSwitchLanguage() {
        // auto can only be a source; the chooser never returns it, so once a source has been
        // picked the swap works.
        if (languageEnOne.equals("auto")) {
            ToastUitl.showShort("更换的目标不能为自动检测");
            return;
        }
        // Names and codes are swapped together; swapping only one would send codes that no longer
        // match the shown names.
        String languageOne = tvLanguageOne.getText().toString();
        String languageTwo = tvLanguageTwo.getText().toString();
        tvLanguageOne.setText(languageTwo);
        tvLanguageTwo.setText(languageOne);

        String languageEnOneText = languageEnOne;
        languageEnOne = languageEnTwo;
        languageEnTwo = languageEnOneText;
    }

    public void clickEnterCamera() {
        Intent intent = new Intent(getActivity(), GeneralActivity.class);
        intent.putExtra("type", "camera");
        startActivity(intent);
    }

    public void clickEnterCollect() {
        startActivity(new Intent(getActivity(), TransCollectActivity.class));
    }

    public void clickEnterVoice() {
        startActivity(new Intent(getActivity(), VoiceTransActivity.class));
    }

    /**
     * 把输入的文字和两种语言交给文本翻译页
     */
    public void clickEnterTransText() {
        // Trimmed first, so input of only spaces counts as empty and shows the toast.
        String text = etText.getText().toString().trim();
        if (text.equals("")) {
            ToastUitl.showShort("请输入要翻译的内容");
            return;
        }
        Intent intent = new Intent(getActivity(), TextTransActivity.class);
        intent.putExtra("trans_text", text);
        intent.putExtra("language_one", languageEnOne);
        intent.putExtra("language_two", languageEnTwo);
        startActivity(intent);
    }

    /**
     * 1001 选源语言，1002 选目标语言，结果在 onActivityResult
     */
    public void clickEnterLanguageType1() {
        startActivityForResult(new Intent(getActivity(), ChooseLanguageActivity.class), 1001);
    }

    public void clickEnterLanguageType2() {
        startActivityForResult(new Intent(getActivity(), ChooseLanguageActivity.class), 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChooseLanguageActivity 以 101 返回 "name"（显示名）和 "english_name"（语言代码）
        if (requestCode == 1001 && resultCode == ChooseLanguageActivity.RESULT_CODE) {
            // A back press in the chooser returns a cancel code instead of 101, so both fields
            // keep their old values.
            languageEnOne = data.getStringExtra("english_name");
            tvLanguageOne.setText(data.getStringExtra("name"));
        }
        // Checked separately from 1001, since each request code updates only its own side.
        if (requestCode == 1002 && resultCode == ChooseLanguageActivity.RESULT_CODE) {
            languageEnTwo = data.getStringExtra("english_name");
            tvLanguageTwo.setText(data.getStringExtra("name"));
        }
    }
}
