// Stand-in for the jaydenxiao common library's LoadingDialog: a small dialog with a spinner and
// the app's "loading" text, built in code.
package com.jaydenxiao.common.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draderix.translate.R;

/**
 * Each call shows a new dialog and gives it back, and the caller must cancel it. The jaydenxiao
 * library instead keeps a static dialog that cancelDialogForLoading() closes.
 */
public class LoadingDialog {

    /**
     * 显示加载对话框
     */
    public static Dialog showDialogForLoading(Activity context) {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView loadingText = new TextView(context);
        loadingText.setText(R.string.loading);
        loadingText.setPadding(padding, 0, 0, 0);
        layout.addView(loadingText);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
