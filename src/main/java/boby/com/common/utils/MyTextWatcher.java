/*
 * Lets subclasses implement only textChanged, which receives the edited text together with the row
 * position fixed at construction.
 */
package boby.com.common.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 带位置的 TextWatcher：列表里的输入框用它记住自己属于哪一行，内容改完后回调 textChanged。
 */
public abstract class MyTextWatcher implements TextWatcher {

    private final int position;

    public MyTextWatcher(int position) {
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after the edit is applied, so s holds the full new content. The position stays
        // the one given at construction even if the view is later rebound to another row.
        textChanged(s, position);
    }

    /**
     * 内容改变后调用
     *
     * @param s      改变后的内容
     * @param posion 创建时给的位置
     */
    public abstract void textChanged(Editable s, int posion);
}
