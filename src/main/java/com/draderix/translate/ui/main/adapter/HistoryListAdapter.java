/*
 * Lists translation history entries. Each row shows the entry's title and its saved time,
 * formatted through getDateToString.
 */
package com.draderix.translate.ui.main.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.translate.R;
import com.draderix.translate.bean.BaseTextBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryListAdapter extends BaseQuickAdapter<BaseTextBean, BaseViewHolder> {


    private Activity activity;


    public HistoryListAdapter(int resId, @Nullable List<BaseTextBean> datas, Activity activity) {
        // The row layout is always item_history_list, whatever resId is passed.
        super(R.layout.item_history_list, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseTextBean bean) {
        int position = getPosition(holder);
        setItemValues(holder, bean, position);

    }

    private void setItemValues(BaseViewHolder holder, BaseTextBean bean, int position) {
        //设置每个Item的标题和时间
        holder.setText(R.id.tv_item_main_history_title, bean.getTitle());
        // The time is read as epoch milliseconds and shown in the default time zone, e.g. 0 in UTC
        // gives "1970-01-01 00:00:00".
        holder.setText(R.id.tv_item_main_history_date, getDateToString(bean.getTime(), "yyyy-MM-dd HH:mm:ss"));


    }



    /**
     * 需要获取当前 item 的位置时，重写此方法
     *
     * @param holder 当前 ViewHolder
     * @return 当前 item 的位置
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Returns -1 (NO_POSITION) when the holder is detached from the adapter.
        return holder.getAdapterPosition();
    }

    /**
     * @param time    long型时间
     * @param pattern 日期格式
     * @return 格式化后的时间字符串
     */
    public String getDateToString(long time, String pattern) {
        Date d = new Date(time);
        // A new formatter each call, using the default locale.
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }


}
