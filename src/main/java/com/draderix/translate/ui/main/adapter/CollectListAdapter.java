/*
 * Binds saved translation pairs to rows of a RecyclerView via BaseQuickAdapter. For each row,
 * convert reads the holder's adapter position and hands it to setItemValues. That method fills
 * both language titles and flag icons through switchLanguage, sets both texts, and formats the
 * saved time. It also wires three click targets to the MyClickListener given at construction. The
 * listener gets the row position captured at bind time, so callers map it back to their own list.
 * Flag images load through Glide with the shared options.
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
import com.draderix.translate.bean.BaseTextCollectBean;
import com.draderix.translate.global.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CollectListAdapter extends BaseQuickAdapter<BaseTextCollectBean, BaseViewHolder> {


    /**
     * Shared by every icon load: memory cache kept on, no fade animation, a colour placeholder
     * until the image is ready, and the image scaled to fit inside the view.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)//使用内存缓存
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();

    private Activity activity;
    /**
     * Receives every row click; it is dereferenced on click, so a null listener fails only when a
     * row is tapped.
     */
    private MyClickListener mListener;

    public CollectListAdapter(int resId, @Nullable List<BaseTextCollectBean> datas, Activity activity, MyClickListener mListener) {
        // The row layout is always item_collect_list, whatever resId is passed.
        super(R.layout.item_collect_list, datas);
        this.activity = activity;
        this.mListener = mListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseTextCollectBean bean) {
        // Read once per bind, so all three click handlers below report the position the row had
        // when it was bound.
        int position = getPosition(holder);
        setItemValues(holder, bean, position);

    }

    private void setItemValues(BaseViewHolder holder, BaseTextCollectBean bean, int position) {
        //获取每个Item的控件
        TextView tv_title_1 = holder.getView(R.id.tv_item_trans_collect_type1);//原文标题
        TextView tv_title_2 = holder.getView(R.id.tv_item_trans_collect_type2);//译文标题

        TextView tv_desc_1 = holder.getView(R.id.tv_item_trans_collect_desc1);//原文描述
        TextView tv_desc_2 = holder.getView(R.id.tv_item_trans_collect_desc2);//译文描述

        ImageView iv_type_1 = holder.getView(R.id.iv_item_trans_collect_type1);//原文语言图标
        ImageView iv_type_2 = holder.getView(R.id.iv_item_trans_collect_type2);//译文语言图标
        ImageView iv_delete = holder.getView(R.id.iv_item_trans_collect_delete);//删除图标
        TextView tv_delete = holder.getView(R.id.tv_item_trans_collect_delete);
        // The row's left content area, tapped to open details.
        LinearLayout contentLayout = holder.getView(R.id.ll_item_collect_left_all);
        //设置语言对应的图标及标题
        switchLanguage(bean.getTypeOne(),tv_title_1,iv_type_1);
        switchLanguage(bean.getTypeTwo(),tv_title_2,iv_type_2);

        //设置描述
        tv_desc_1.setText(bean.getDescLanguageOne());
        tv_desc_2.setText(bean.getDescLanguageTwo());


        // The stored time is treated as epoch milliseconds and shown in the device's default time
        // zone.
        holder.setText(R.id.tv_item_trans_collect_time,getDateToString(bean.getTime(),"yyyy-MM-dd HH:mm:ss"));


        // The delete text and the delete icon both lead to the same clickEnterDelete callback.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickEnterDelete(v,position);
            }
        });

        // Tapping the content area opens details instead of deleting.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickEnterDetails(v,position);
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickEnterDelete(v,position);
            }
        });



    }

    /**
     * Implemented by the host screen; both methods get the tapped view and the bound row position.
     */
    public interface MyClickListener {
        //删除收藏
        void clickEnterDelete(View v ,int position);
        //查看详情
        void clickEnterDetails(View v ,int position);
    }

    /**
     * 需要获取当前 item 的位置时，重写此方法
     *
     * @param holder 当前 ViewHolder
     * @return 当前 item 的位置
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Returns the holder's current adapter position, which is RecyclerView.NO_POSITION (-1) if
        // the holder is not tied to an adapter item.
        return holder.getAdapterPosition();
    }

    /**
     * @param time    long型时间
     * @param pattern 日期格式
     * @return 格式化后的时间字符串
     */
    public String getDateToString(long time, String pattern) {
        Date d = new Date(time);
        // A new formatter on each call, using the default locale; e.g. time 0 in a UTC zone yields
        // "1970-01-01 00:00:00".
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }

    /**
     * 通过设置语言标识来设置图标及标题
     * @param type 语言标识
     * @param tv_title 标题控件
     * @param iv_logo 图标控件
     */
    private void switchLanguage(String type, TextView tv_title, ImageView iv_logo) {
        //设置语言对应的图标及标题

        switch (type) {
            case "zh":
                tv_title.setText("中文");
                // thumbnail(0.5f) first shows the drawable at half size while the full one loads.
                Glide.with(MyApplication.context).load(R.drawable.icon_china).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            // Traditional Chinese shares the same icon as "zh" and differs only in its title.
            case "cht":
                tv_title.setText("繁体");
                Glide.with(MyApplication.context).load(R.drawable.icon_china).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            case "en":
                tv_title.setText("英语");
                Glide.with(MyApplication.context).load(R.drawable.icon_englang).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            case "de":
                tv_title.setText("德国语");
                Glide.with(MyApplication.context).load(R.drawable.icon_germeny).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            case "fra":
                tv_title.setText("法语");
                Glide.with(MyApplication.context).load(R.drawable.icon_france).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            case "kor":
                tv_title.setText("韩语");
                Glide.with(MyApplication.context).load(R.drawable.icon_korea).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            case "jp":
                tv_title.setText("日语");
                Glide.with(MyApplication.context).load(R.drawable.icon_japan).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            case "ru":
                tv_title.setText("俄语");
                Glide.with(MyApplication.context).load(R.drawable.icon_russia).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            case "spa":
                tv_title.setText("西班牙语");
                Glide.with(MyApplication.context).load(R.drawable.icon_spain).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            case "pt":
                tv_title.setText("葡萄牙语");
                Glide.with(MyApplication.context).load(R.drawable.icon_portugal).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            case "ara":
                tv_title.setText("阿拉伯语");
                Glide.with(MyApplication.context).load(R.drawable.icon_arab).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            case "th":
                tv_title.setText("泰国语");
                Glide.with(MyApplication.context).load(R.drawable.icon_thailand).thumbnail(0.5f).apply(options).into(iv_logo);
                break;
            default:
                // Any unknown code falls back to a generic-recognition title with the Chinese
                // icon.
                tv_title.setText("通用识别");
                Glide.with(MyApplication.context).load(R.drawable.icon_china).thumbnail(0.5f).apply(options).into(iv_logo);
                break;

        }
    }



}
