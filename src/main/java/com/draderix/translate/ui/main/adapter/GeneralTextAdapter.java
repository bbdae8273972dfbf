/*
 * Shows the recognised text of picked photos, one row per item. Each bind writes the item's text
 * into the row's single text view.
 */
package com.draderix.translate.ui.main.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.translate.R;
import com.draderix.translate.bean.BasePickPhotoBean;

import java.util.List;

public class GeneralTextAdapter extends BaseQuickAdapter<BasePickPhotoBean, BaseViewHolder> {


    private Activity activity;

    public GeneralTextAdapter(int resId, @Nullable List<BasePickPhotoBean> datas, Activity activity) {
        // The row layout is always item_general_text, whatever resId is passed.
        super(R.layout.item_general_text, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, BasePickPhotoBean bean) {
        int position = getPosition(holder);
        setItemValues(holder, bean, position);

    }

    private void setItemValues(BaseViewHolder holder, BasePickPhotoBean bean, int position) {
        //设置Item的文本
        holder.setText(R.id.info_text_view, bean.getText());


    }


    /**
     * 需要获取当前 item 的位置时，重写此方法
     *
     * @param holder 当前 ViewHolder
     * @return 当前 item 的位置
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Returns -1 (NO_POSITION) if the holder is not attached to an adapter item.
        return holder.getAdapterPosition();
    }


}
