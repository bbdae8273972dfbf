/*
 * Focuses an EditText, moves its caret to the end and asks the input method to show the keyboard.
 */
package com.draderix.translate.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 视图工具
 */
public class ViewUtils {

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public static void showInput(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // A selection at the text length places the caret after the last character.
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // showSoftInput acts on the focused view, which is why the focus request comes first.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
