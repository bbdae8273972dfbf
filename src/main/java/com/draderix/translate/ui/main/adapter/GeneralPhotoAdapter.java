/*
 * Shows picked photos as a grid or list of images. For each row, convert passes the holder and
 * item to setItemValues. That method builds a File from the item's path and has Glide load it into
 * the row's ImageView. A half-size thumbnail appears first, under the shared request options. The
 * attached listener returns false from both callbacks, so Glide's normal handling of the result
 * and of errors applies.
 */
package com.draderix.translate.ui.main.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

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
import com.draderix.translate.bean.BasePickPhotoBean;
import com.draderix.translate.global.MyApplication;

import java.io.File;
import java.util.List;

public class GeneralPhotoAdapter extends BaseQuickAdapter<BasePickPhotoBean, BaseViewHolder> {

    /**
     * Applied to every load: memory caching on, no animation, a colour placeholder during loading,
     * and fit-center scaling.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)//使用内存缓存
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();

    private Activity activity;

    public GeneralPhotoAdapter(int resId, @Nullable List<BasePickPhotoBean> datas, Activity activity) {
        // The row layout is always item_general_photo, whatever resId is passed.
        super(R.layout.item_general_photo, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, BasePickPhotoBean bean) {
        int position = getPosition(holder);
        setItemValues(holder, bean, position);

    }

    private void setItemValues(BaseViewHolder holder, BasePickPhotoBean bean, int position) {
        //获取每个Item的控件
        ImageView info_image_view = holder.getView(R.id.iv_item_text_view);//图片

        // new File throws NullPointerException for a null path, so each item needs a path set.
        File file=new File(bean.getPath());

        // Loads through the application context, so the request does not follow this activity's
        // lifecycle.
        Glide.with(MyApplication.context).load(file).thumbnail(0.5f).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide run its usual failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide put the loaded drawable into the view itself.
                return false;
            }
        }).into(info_image_view);


    }


    /**
     * 需要获取当前 item 的位置时，重写此方法
     *
     * @param holder 当前 ViewHolder
     * @return 当前 item 的位置
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Returns -1 (NO_POSITION) when the holder has no adapter item.
        return holder.getAdapterPosition();
    }


}
