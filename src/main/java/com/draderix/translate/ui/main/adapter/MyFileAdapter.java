/*
 * Adapter for a list of strings shown in item_my_file rows. convert forwards each string and its
 * adapter position to setItemValues, whose body sets no views, so each row shows the layout as
 * inflated.
 */
package com.draderix.translate.ui.main.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.translate.R;

import java.util.List;

public class MyFileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * layoutResId is ignored in favour of item_my_file.
     */
    public MyFileAdapter(int layoutResId, @Nullable List<String> data) {
        super(R.layout.item_my_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        setItemValues(helper, item, getPosition(helper));
    }

    private void setItemValues(BaseViewHolder helper, String item, int position) {
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

}
