/*
 * Lists saved document files in a RecyclerView. Each row shows title, last-modified time, a
 * readable size, and a type label. The label comes only from marker substrings in the title.
 */
package com.draderix.translate.ui.main.adapter;

import android.app.Activity;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.translate.R;
import com.draderix.translate.bean.Document;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileHistoryAdapter extends BaseQuickAdapter<Document, BaseViewHolder> {


    private Activity activity;


    public FileHistoryAdapter(int resId, @Nullable List<Document> datas, Activity activity) {
        // The row layout is always item_file_history, whatever resId is passed.
        super(R.layout.item_file_history, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, Document document) {
        int position = getPosition(holder);
        setItemValues(holder, document, position);

    }

    private void setItemValues(BaseViewHolder holder, Document document, int position) {
        //获取每个Item的控件
        holder.setText(R.id.tv_item_main_history_title, document.getTitle());


        // Last-modified time is read as epoch milliseconds and formatted in the default time zone.
        holder.setText(R.id.tv_item_main_history_date, getDateToString(document.getLastModifyTime(), "yyyy-MM-dd HH:mm:ss"));

        //文件大小
        holder.setText(R.id.tv_item_main_history_size, Formatter.formatFileSize(activity, Long.valueOf(document.getSize())));


        TextView textView = holder.getView(R.id.tv_item_main_history_type);

        //根据标题中的标记区分文件类型：word转pdf(*_转pdf) pdf签名(*_签名)
        if (document.getTitle().contains("_转pdf")) {
            textView.setText("Word转PDF");
        }else if (document.getTitle().contains("_签名")) {
            textView.setText("PDF签名");
        }else {
            textView.setText("普通PDF");
        }



    }


    /**
     * 需要获取当前 item 的位置时，重写此方法
     *
     * @param holder 当前 ViewHolder
     * @return 当前 item 的位置
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Returns -1 (NO_POSITION) when the holder is not bound to an adapter item.
        return holder.getAdapterPosition();
    }

    /**
     * @param time    long型时间
     * @param pattern 日期格式
     * @return 格式化后的时间字符串
     */
    public String getDateToString(long time, String pattern) {
        Date d = new Date(time);
        // A new formatter per call, using the default locale and time zone.
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }
}
