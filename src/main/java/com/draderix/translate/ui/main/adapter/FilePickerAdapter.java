/*
 * Shows documents available for picking in a list. For each one it sets the file name, its
 * last-modified time, and an icon resource the document supplies.
 */
package com.draderix.translate.ui.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.translate.R;
import com.draderix.translate.bean.Document;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class FilePickerAdapter extends BaseQuickAdapter<Document, BaseViewHolder> {

    public FilePickerAdapter(@Nullable List<Document> data) {
        super(R.layout.recycler_list_select_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Document item) {

        // A fresh formatter per bind, so no shared formatter state crosses rows.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Last-modified time is taken as epoch milliseconds and rendered in the device's default
        // time zone.
        calendar.setTimeInMillis(item.getLastModifyTime());
        final String lastModifyTime = sdf.format(calendar.getTime());
        // The setters chain because each one returns the holder; getTypeDrawable must return a
        // valid drawable resource ID.
        helper
                .setText(R.id.tv_file_name, item.getTitle())
                .setText(R.id.tv_file_date, lastModifyTime)
                .setImageResource(R.id.iv_file_icon, item.getTypeDrawable());

    }

}
