/*
 * Binds language choices into rows of a fixed layout. Each row has a name, a description, an icon
 * loaded through Glide from the item's image path, and a selected look driven by the item's state.
 * convert reads the adapter position and setItemValues fills the row; no click handling is set
 * here.
 */
package com.draderix.translate.ui.main.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.translate.R;
import com.draderix.translate.bean.BaseLanguageInfo;
import com.draderix.translate.global.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能：语言选择界面
 */

public class LanguageListAdapter extends BaseQuickAdapter<BaseLanguageInfo, BaseViewHolder> {
    private Activity activity;
    /**
     * Same load options as the history rows: memory cache on, a placeholder colour while loading,
     * no fade, and the image fitted inside the view.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();

    /**
     * layoutResId is ignored, so rows always use item_language_list.
     */
    public LanguageListAdapter(int layoutResId, @Nullable List<BaseLanguageInfo> data, Activity activity) {
        super(R.layout.item_language_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseLanguageInfo item) {
        setItemValues(helper, item, getPosition(helper));
    }

    private void setItemValues(BaseViewHolder helper, BaseLanguageInfo bean, int position) {

        helper.setText(R.id.tv_item_language_name, bean.getName());
        helper.setText(R.id.tv_item_language_desc, bean.getDesc());
        ImageView image = helper.getView(R.id.iv_item_language);
        ImageView confirm = helper.getView(R.id.iv_item_language_confirm);
        LinearLayout bg = (LinearLayout) helper.getView(R.id.rl_item_language_bg);
        // State 0 means unselected; any other value shows the check mark and the orange
        // background. Both branches set visibility and background because a recycled row keeps
        // whatever the previous item left.
        if (bean.getState() == 0) {
            confirm.setVisibility(View.GONE);
            bg.setBackgroundResource(R.drawable.bg_home_trans_text);
        } else {
            confirm.setVisibility(View.VISIBLE);
            bg.setBackgroundResource(R.drawable.bg_home_trans_text_orange);
        }

        Glide.with(MyApplication.context)
                .load(bean.getImagePath())
                .thumbnail(0.5f)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(image);
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    /**
     * Formats epoch milliseconds with the given pattern in the default time zone, using a fresh
     * SimpleDateFormat on each call.
     */
    public String getDateToString (long time, String pattern) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }
}
