/*
 * Binds translation history records into rows of a fixed item layout. Each row shows two
 * languages, each with a label and a flag icon, plus their two texts and a formatted timestamp.
 * setItemValues fills the row, using switchLanguage to turn each language code into a Chinese
 * label and a flag load, and getDateToString to format the record's time. Taps on the left area or
 * on either delete control go to the listener given at construction, with the adapter position
 * read when the row was bound.
 */
package com.draderix.translate.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.translate.R;
import com.draderix.translate.bean.BaseTextBean;
import com.draderix.translate.global.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryPhotoAdapter extends BaseQuickAdapter<BaseTextBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Receives detail and delete taps, and is typed as CollectListAdapter's listener interface.
     * The click handlers call it without a null check, so it must be non-null before any row is
     * tapped.
     */
    private CollectListAdapter.MyClickListener mListener;
    /**
     * Shared by every flag load: it keeps the memory cache on, shows the placeholder colour until
     * the drawable arrives, turns off the fade animation and scales the image to fit inside the
     * ImageView.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();

    /**
     * The layoutResId argument is ignored, so rows always inflate item_history_list.
     */
    public HistoryPhotoAdapter(int layoutResId, @Nullable List<BaseTextBean> data, Activity activity, CollectListAdapter.MyClickListener listener) {
        super(R.layout.item_history_list, data);
        this.activity = activity;
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseTextBean item) {
        // The position is read once per bind and captured by the click handlers set in
        // setItemValues. getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
        // has no current adapter position.
        setItemValues(helper, item, getPosition(helper));
    }

    private void setItemValues(BaseViewHolder helper, BaseTextBean bean, int position) {

        TextView oneType = helper.getView(R.id.tv_item_trans_collect_type1);
        TextView twoType = helper.getView(R.id.tv_item_trans_collect_type2);
        TextView descLan1 = helper.getView(R.id.tv_item_trans_collect_desc1);
        TextView descLan2 = helper.getView(R.id.tv_item_trans_collect_desc2);
        ImageView oneImage = helper.getView(R.id.iv_item_trans_collect_type1);
        ImageView twoImage = helper.getView(R.id.iv_item_trans_collect_type2);
        ImageView delete = helper.getView(R.id.iv_item_trans_collect_delete);
        TextView deletetext = helper.getView(R.id.tv_item_trans_collect_delete);
        LinearLayout llleft = (LinearLayout) helper.getView(R.id.ll_item_history_left_all);
        switchLanguage(bean.getTypeOne(), oneType, oneImage);
        switchLanguage(bean.getTypeTwo(), twoType, twoImage);
        descLan1.setText(bean.getDescLanguageOne());
        descLan2.setText(bean.getDescLanguageTwo());
        // The record's time is a long passed to getDateToString. With this pattern, a value of 0
        // in a UTC zone shows as 1970-01-01 00:00:00.
        helper.setText(R.id.tv_item_trans_collect_time, getDateToString(bean.getTime(), "yyyy-MM-dd HH:mm:ss"));

        // The delete text and the delete icon both send clickEnterDelete with the same bound
        // position, so the listener cannot tell which control was tapped.
        deletetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                mListener.clickEnterDelete(v, position);
            }
        });

        // A tap anywhere in the left block sends clickEnterDetails for the bound position.
        llleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入详情页
                mListener.clickEnterDetails(v, position);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                mListener.clickEnterDelete(v, position);
            }
        });
    }

    /**
     * Returns the holder's position in the adapter's data, which can differ from its layout
     * position while changes are still pending.
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter state is shared between rows.
     * The time is in milliseconds since the epoch and is rendered in the device's default time
     * zone and locale. An invalid pattern throws IllegalArgumentException.
     */
    public String getDateToString (long time, String pattern) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }

    /**
     * Codes are matched exactly and case-sensitively, and a null code throws NullPointerException
     * from the string switch. Each branch sets the label and loads its flag drawable through the
     * application context, with a half-size thumbnail first.
     */
    private void switchLanguage(String code, TextView type, ImageView iv) {
        switch (code) {
            case "en":
                type.setText("英语");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_englang)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            case "th":
                type.setText("泰国语");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_thailand)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            case "kor":
                type.setText("韩语");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_korea)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            case "de":
                type.setText("德国语");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_germeny)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            case "fra":
                type.setText("法语");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_france)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            case "ru":
                type.setText("俄语");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_russia)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            case "jp":
                type.setText("日语");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_japan)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            case "ara":
                type.setText("阿拉伯语");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_arab)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            // "zh", "cht" and any unmatched code all show icon_china, so only the label tells them
            // apart.
            case "zh":
                type.setText("中文");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_china)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            case "cht":
                type.setText("繁体");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_china)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            case "spa":
                type.setText("西班牙语");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_spain)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            case "pt":
                type.setText("葡萄牙语");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_portugal)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
            // Any code not listed above lands here and gets the general-recognition label with the
            // same flag as Chinese.
            default:
                type.setText("通用识别");
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_china)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(iv);
                break;
        }
    }

    public interface MyClickListener {
        void clickEnterDelete(View v, int position);
    }
}
