/*
 * Hides the soft keyboard for the window that holds the given view, using that view's window
 * token.
 */
package boby.com.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class InputMethodManagerUtill {

    private InputMethodManagerUtill() {
    }

    /**
     * 隐藏软键盘，view 是当前窗口里的任一控件
     */
    public static void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0, unlike HIDE_IMPLICIT_ONLY, also hides a keyboard the user opened explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
