/*
 * Builds the app's dialogs from layouts on one custom style. Most are centred at four fifths of
 * the screen width through createCenterDialog, and the export chooser sits full width at the
 * bottom. The factories differ only in layout and in how the dialog may be dismissed.
 */
package com.draderix.translate.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.draderix.translate.R;

/**
 * 各页面用到的弹框。每个方法只创建并设置好 Dialog，由调用方 show()，再按 id 取控件、设置点击事件
 */
public class DialogUtil {

    /**
     * 居中弹框，宽度为屏幕宽度的 4/5
     */
    private static Dialog createCenterDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.dialog_custom);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Multiplying before dividing keeps precision: 1080 * 4 / 5 = 864, while 4 / 5 alone in
        // integer math would be 0.
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Changes to the attributes only take effect once they are set back on the window.
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * 导出方式选择（底部弹出）：PDF、WORD、JPG、TXT 和取消
     * 控件：ll_export_text_pdf / ll_export_text_word / ll_export_text_jpg / ll_export_text_txt，
     * btn_activity_export_text_cancel
     */
    public static Dialog showBottomDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog_custom);
        dialog.setContentView(R.layout.dialog_export_bottom);
        // Tapping outside closes it, and so does the back key, since cancelable is left at its
        // default.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * 导出确认：标题 tv_dialog_export_text_title，文件名输入框 tv_dialog_export_text_desc，
     * 确定 tv_dialog_mine_change_out_login_confirm，取消 tv_dialog_mine_change_out_login_cancel
     */
    public static Dialog showExportText(Context context) {
        Dialog dialog = createCenterDialog(context, R.layout.dialog_export_text);
        // Taps outside are ignored, but the back key still closes it, because only outside-touch
        // cancelling is turned off.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 首次进入的隐私提示：说明 tv_dialog_main_first_tip_desc，
     * 不同意 tv_dialog_main_first_like_tip_cancel，同意 tv_dialog_main_first_like_tip_confirm。
     * 必须点按钮才能关闭
     */
    public static Dialog showFirstPrivateTip(Context context) {
        Dialog dialog = createCenterDialog(context, R.layout.dialog_main_first_private_tip);
        // setCancelable(false) is what blocks the back key; the outside-touch call covers taps
        // around the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 不同意隐私政策后的再次提示：退出 tv_dialog_main_first_like_reject_tip_cancel，
     * 同意 tv_dialog_main_first_like_reject_tip_confirm。必须点按钮才能关闭
     */
    public static Dialog showFirstPrivateNoAgreeTip(Context context) {
        Dialog dialog = createCenterDialog(context, R.layout.dialog_main_first_private_reject_tip);
        // Same dismissal rules as showFirstPrivateTip: neither the back key nor outside taps
        // cancel it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 删除确认：取消 tv_dialog_mine_change_out_login_cancel，删除 tv_dialog_mine_change_out_login_confirm
     */
    public static Dialog showMineChangeDelete(Context context) {
        Dialog dialog = createCenterDialog(context, R.layout.dialog_mine_change_delete);
        // Tapping outside or pressing back closes it without either button being pressed.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 录音时的音量波形：VoiceLineView voicLine。按住说话时显示，松开后由调用方关闭
     */
    public static Dialog showVoiceWave(Context context) {
        Dialog dialog = createCenterDialog(context, R.layout.dialog_voice_wave);
        // Outside taps can't close it while recording; the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 对话翻译的文字输入：输入框 tv_dialog_export_text_desc，翻译 tv_dialog_mine_change_out_login_confirm；
     * 点外部或返回键关闭
     */
    public static Dialog showTransText(Context context) {
        Dialog dialog = createCenterDialog(context, R.layout.dialog_trans_text);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
