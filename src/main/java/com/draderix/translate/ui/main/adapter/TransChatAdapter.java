/*
 * Binds voice translation entries as chat bubbles. An entry whose type is "left" shows the left
 * bubble, and any other type shows the right one, each with its logo and two text lines. A tap on
 * either bubble's play area sends the bound position and the entry's bottom text to the listener.
 */
package com.draderix.translate.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.translate.R;
import com.draderix.translate.bean.BaseVoiceBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TransChatAdapter extends BaseQuickAdapter<BaseVoiceBean, BaseViewHolder> {
    private Activity activity;
    private MyClickListener mListener;

    public TransChatAdapter(int layoutResId, @Nullable List<BaseVoiceBean> data, Activity activity, MyClickListener listener) {
        // layoutResId is ignored, so rows always use item_trans_chat.
        super(R.layout.item_trans_chat, data);
        this.activity = activity;
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseVoiceBean item) {
        setItemValues(helper, item, getPosition(helper));
    }

    private void setItemValues(BaseViewHolder helper, BaseVoiceBean bean, int position) {

        LinearLayout left = (LinearLayout) helper.getView(R.id.ll_item_trans_chat_left);
        LinearLayout right = (LinearLayout) helper.getView(R.id.ll_item_trans_chat_right);
        LinearLayout llEx = (LinearLayout) helper.getView(R.id.ll_activity_trans_play_ex);
        LinearLayout llExRight = (LinearLayout) helper.getView(R.id.ll_activity_trans_play_ex_right);
        ImageView leftLogo = helper.getView(R.id.iv_item_trans_chat_left_logo);
        ImageView rightLogo = helper.getView(R.id.iv_item_trans_chat_right_logo);
        TextView leftTextTop = helper.getView(R.id.tv_item_trans_chat_left_text_top);
        TextView leftTextBottom = helper.getView(R.id.tv_item_trans_chat_left_text_bottom);
        TextView rightTextTop = helper.getView(R.id.tv_item_trans_chat_right_text_top);
        TextView rightTextBottom = helper.getView(R.id.tv_item_trans_chat_right_text_bottom);
        // getType must be non-null because equals is called on it. The comparison is exact, so
        // "Left" would show the right bubble. Both sides are toggled on every bind because a
        // recycled row would otherwise keep the other side visible.
        if (bean.getType().equals("left")) {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.GONE);

            leftLogo.setImageResource(bean.getImageLeftPath());
            leftTextTop.setText(bean.getTextTopLeft());
            leftTextBottom.setText(bean.getTextBottomLeft());
        } else {
            left.setVisibility(View.GONE);
            right.setVisibility(View.VISIBLE);

            // The right side reads the same getTextTopLeft and getTextBottomLeft getters as the
            // left side, so only the logo getter differs between the two branches.
            rightLogo.setImageResource(bean.getImageRightPath());
            rightTextTop.setText(bean.getTextTopLeft());
            rightTextBottom.setText(bean.getTextBottomLeft());
        }

        // Both play areas get a handler on every bind, but only the one inside the visible bubble
        // can be tapped, since the other sits in a GONE parent. Both handlers pass
        // getTextBottomLeft as the text.
        llEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放声音
                mListener.clickPlayVoice(v, position, bean.getTextBottomLeft());
            }
        });

        llExRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放声音
                mListener.clickPlayVoice(v, position, bean.getTextBottomLeft());
            }
        });
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    public String getDateToString (long time, String pattern) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }

    public interface MyClickListener {
        /**
         * Called with the tapped entry's bound position and its bottom text.
         */
        void clickPlayVoice(View v, int position, String str);
    }
}
