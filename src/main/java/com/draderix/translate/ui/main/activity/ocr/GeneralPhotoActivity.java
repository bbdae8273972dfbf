/*
 * Shows OCR texts in one list and their photos in another, lets the user copy or export all texts
 * at once, and translates each text between Chinese and English. initView fills both lists from
 * the starting intent's text and path extras. If either extra is missing or empty, it fills them
 * from every BasePickPhotoBean stored in the greenDao session instead. Loading from the database
 * starts one background translation per text. Each result is posted back through the shared
 * handler and replaces that item's text in textList, which textAdapter displays, while photoList
 * feeds photoAdapter.
 */
package com.draderix.translate.ui.main.activity.ocr;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draderix.translate.R;
import com.draderix.translate.bean.BasePickPhotoBean;
import com.draderix.translate.database.greenDao.db.DaoSession;
import com.draderix.translate.global.MyApplication;
import com.draderix.translate.net.TransApi;
import com.draderix.translate.net.TranslateResult;
import com.draderix.translate.ui.main.activity.ExportTextActivity;
import com.draderix.translate.ui.main.adapter.GeneralPhotoAdapter;
import com.draderix.translate.ui.main.adapter.GeneralTextAdapter;
import com.draderix.translate.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class GeneralPhotoActivity extends BaseActivity {

    @BindView(R.id.rv_general_photo_text)
    RecyclerView rvText;
    @BindView(R.id.rv_general_photo_pic)
    RecyclerView rvPic;
    /**
     * Both lists are the adapters' own backing lists, so they are only changed in place and then
     * followed by notifyDataSetChanged.
     */
    ArrayList<BasePickPhotoBean> textList = new ArrayList<>();
    ArrayList<BasePickPhotoBean> photoList = new ArrayList<>();
    private GeneralTextAdapter textAdapter;
    private GeneralPhotoAdapter photoAdapter;
    /**
     * Created while the activity is constructed on the main thread, so posted work runs on the UI
     * thread, where the adapters may be touched.
     */
    private Handler handler = new Handler();

    @OnClick(R.id.btn_activity_general_export)
    public void clickExport() {
        // Each text is followed by the dashed separator, so items "a" and "b" give
        // "a\n-----\nb\n-----\n". An empty list exports an empty string.
        String string = "";
        for (int i = 0; i < textList.size(); i++) {
            string += textList.get(i).getText() + "\n-----------------\n";
        }
        Intent intent = new Intent(this, ExportTextActivity.class);
        intent.putExtra("text_string", string);
        startActivity(intent);
    }

    @OnClick(R.id.iv_activity_copy)
    public void clickCopy() {
        String string = "";
        for (int i = 0; i < textList.size(); i++) {
            string += textList.get(i).getText() + "\n-----------------\n";
        }
        // Same joined text as clickExport, placed on the system clipboard as plain text.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", string);
        cm.setPrimaryClip(mClipData);
        ToastUitl.showLong("复制成功");
    }

    /**
     * True as soon as one character is an ideograph, so mixed text such as "OCR 文本" counts as
     * Chinese. Null or empty text gives false.
     */
    public boolean isChinese(String text) {
        if (text == null) {
            return false;
        }
        for (char c : text.toCharArray()) {
            if (isChinese(c)) {
                return true;
            }
        }
        return false;
    }

    public boolean isChinese(char c) {
        // The range is the basic CJK Unified Ideographs block, so Chinese punctuation and
        // full-width letters fall outside it.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_general_photo;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        //状态栏亮色模式，设置状态栏黑色文字、图标
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        initAdapter();
        String text_string = getIntent().getStringExtra("text_string");
        String path = getIntent().getStringExtra("path");
        // The passed-in item is shown only when both extras are non-empty; otherwise the stored
        // picks are shown instead.
        if (text_string == null || path == null || text_string.equals("") || path.equals("")) {
            loadPickedPhotos();
        } else {
            // The same bean goes into both lists and is never sent for translation, so its text
            // stays exactly as received.
            BasePickPhotoBean bean = new BasePickPhotoBean();
            bean.setPath(path);
            bean.setText(text_string);
            textList.add(bean);
            photoList.add(bean);
            textAdapter.notifyDataSetChanged();
            photoAdapter.notifyDataSetChanged();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void initAdapter() {
        rvText.setLayoutManager(new LinearLayoutManager(this));
        // Each list inflates its own empty view, because one view can have only one parent.
        // Passing the parent with attachToRoot false gives proper layout params without adding the
        // view.
        View empty = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout, (ViewGroup) rvText.getParent(), false);
        textAdapter = new GeneralTextAdapter(R.layout.item_general_text, textList, this);
        textAdapter.setEmptyView(empty);
        rvText.setAdapter(textAdapter);
        rvPic.setLayoutManager(new LinearLayoutManager(this));
        View empty_pic = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout, (ViewGroup) rvPic.getParent(), false);
        photoAdapter = new GeneralPhotoAdapter(R.layout.item_general_text, photoList, this);
        photoAdapter.setEmptyView(empty_pic);
        rvPic.setAdapter(photoAdapter);
    }

    public void loadPickedPhotos() {
        // Clearing first keeps a repeated load from duplicating items.
        textList.clear();
        photoList.clear();
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        // loadAll runs once per list, so each list is filled by its own query.
        textList.addAll(daoSession.loadAll(BasePickPhotoBean.class));
        photoList.addAll(daoSession.loadAll(BasePickPhotoBean.class));


        // The direction is chosen per item: text with any ideograph goes zh to en, all other text
        // goes en to zh. Results arrive later and change only textList.
        for (int i = 0; i < textList.size(); i++) {
            if (isChinese(textList.get(i).getText())) {
                startTrans(textList.get(i).getText(), i, "zh", "en");
            } else {
                startTrans(textList.get(i).getText(), i, "en", "zh");
            }
        }
        // The lists are shown at once with the original texts, which translations then replace one
        // by one.
        textAdapter.notifyDataSetChanged();
        photoAdapter.notifyDataSetChanged();
    }

    // Translates the text on a worker thread and writes the result back into the item at position
    public void startTrans(String query, final int position, final String languageEnOne, final String languageEnTwo) {
        // The network request runs off the main thread; only the posted callback touches the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TransApi api = new TransApi();
                String json = api.getTransResult(query, languageEnOne, languageEnTwo);
                Gson gson = new Gson();
                TranslateResult translateResult = gson.fromJson(json, TranslateResult.class);
                final List<TranslateResult.TransResultBean> trans_result = translateResult.getTrans_result();
                // When the response has no trans_result, nothing is posted and the item keeps its
                // original text.
                if (trans_result != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each non-null dst is prefixed with a newline, so segments "Hello"
                            // and "World" become "\nHello\nWorld", which always starts with a line
                            // break.
                            String string = "";
                            for (TranslateResult.TransResultBean s : trans_result) {
                                if (s.getDst() != null) {
                                    string += "\n" + s.getDst();
                                }
                            }
                            // position indexes textList as it stood when the request started, so
                            // the list must keep the same items in the same order until this runs.
                            textList.get(position).setText(string);
                            textAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        }).start();
    }


}
