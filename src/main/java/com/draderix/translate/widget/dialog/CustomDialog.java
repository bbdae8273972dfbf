/*
 * A Dialog configured through its Builder. The builder inflates a layout, wires click listeners on
 * views inside it, and holds the style, pixel size and outside-touch setting. The dialog copies
 * these on construction and applies them in onCreate when it is first shown.
 */
package com.draderix.translate.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义弹框：由 Builder 指定样式、布局、宽高、点外部是否关闭，以及布局里各控件的点击事件
 */
public class CustomDialog extends Dialog {

    /**
     * Fields copied from the Builder and applied in onCreate.
     */
    private View view;
    private int width;
    private int height;
    private boolean cancelTouchout;

    private CustomDialog(Builder builder) {
        super(builder.context, builder.resStyle);
        view = builder.view;
        width = builder.width;
        height = builder.height;
        cancelTouchout = builder.cancelTouchout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content and window size are set here rather than in the constructor, so they apply when
        // the dialog is created on its first show.
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchout);

        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width and height are raw pixels or WRAP_CONTENT/MATCH_PARENT; the builder defaults both
        // to WRAP_CONTENT.
        lp.width = width;
        lp.height = height;
        win.setAttributes(lp);
    }

    public static final class Builder {

        private Context context;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean cancelTouchout;
        private View view;
        /**
         * Stays 0 unless style is called, in which case Dialog falls back to the context's default
         * dialog theme.
         */
        private int resStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int resView) {
            // Inflating with a null parent drops the root's layout_width and layout_height, so the
            // size comes from widthpx and heightpx instead.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder heightpx(int val) {
            height = val;
            return this;
        }

        public Builder widthpx(int val) {
            width = val;
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        /**
         * 给 view(int) 设置的布局里的控件加点击事件，须在 view(int) 之后调用
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
