/*
 * Shows one image on its own screen. initView reads the "path" extra and loads it into ivDetails
 * with Glide. The back icon and the cancel text both close the screen through finish().
 */
package com.draderix.translate.ui.main.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.draderix.translate.R;
import com.draderix.translate.global.MyApplication;
import com.draderix.translate.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;

/**
 * 图片详情页
 */
public class PhotoDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_activity_text_details)
    ImageView ivDetails;

    /**
     * Keeps memory caching on, turns off the fade-in, shows a placeholder color while loading and
     * scales the image to fit inside the view without cropping.
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(false).dontAnimate()
            .placeholder(R.color.alpha_color).fitCenter();

    @OnClick(R.id.iv_activity_text_details_back)
    public void backIcon(){finish();}

    @OnClick(R.id.tv_text_trans_cancel)
    public void back(){finish();}

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_details;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        String path = getIntent().getStringExtra("path");

        // thumbnail(0.5f) first shows a half-size version of the same image. The application
        // context ties the request to the app's lifetime, not this activity's. Both listener
        // callbacks return false, so Glide still sets the image or handles the failure itself.
        Glide.with(MyApplication.context).load(path).thumbnail(0.5f).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(ivDetails);
    }
}
