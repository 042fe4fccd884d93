/*
 * Drives an on-screen KeyboardView for an EditText by switching between two XML layouts: a
 * province keyboard while the field is empty and a letter-number keyboard after that. The
 * constructor picks the starting layout from the current text length and wires one listener. Its
 * onKey inserts the pressed key's label at the cursor, deletes backward, hides the view on DONE,
 * or returns to the province layout. showKeyboard and hideKeyboard only toggle visibility, and
 * hideSoftInputMethod keeps the system input method from appearing so that this view is the
 * field's input.
 */
package com.sybevik.pm.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.sybevik.pm.R;

import java.lang.reflect.Method;

/**
 * 车牌号键盘：先选省份简称，再输入字母和数字
 */
public class KeyboardUtil {

    /**
     * Custom key code for the key that jumps back to the province layout. It must equal the code
     * given to that key in the keyboard XML.
     */
    private static final int KEYCODE_PROVINCE = -2;

    private Activity mActivity;
    private KeyboardView mKeyboardView;
    private EditText mEditText;
    /**
     * 省份简称键盘
     */
    private Keyboard provinceKeyboard;
    /**
     * 字母数字键盘
     */
    private Keyboard numberKeyboard;

    public KeyboardUtil(Activity activity, EditText editText, KeyboardView keyboardView) {
        this.mActivity = activity;
        this.mEditText = editText;
        this.mKeyboardView = keyboardView;
        provinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        numberKeyboard = new Keyboard(activity, R.xml.keyboard_number_letter);
        // A field that already holds text opens on the letter-number layout; only an empty field
        // starts on provinces.
        mKeyboardView.setKeyboard(editText.length() == 0 ? provinceKeyboard : numberKeyboard);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(listener);
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEditText.getText();
            // getSelectionStart can be -1 when the field has no cursor, which is why the insert
            // below clamps it with Math.max.
            int start = mEditText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // start > 0 guards the delete: with the cursor at 0 there is nothing before it to
                // remove, and start - 1 would be -1.
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
                // 删到空时回到省份键盘
                if (editable == null || editable.length() == 0) {
                    mKeyboardView.setKeyboard(provinceKeyboard);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else if (primaryCode == KEYCODE_PROVINCE) {
                mKeyboardView.setKeyboard(provinceKeyboard);
            } else {
                // The inserted text comes from the key's label, not from primaryCode, so the XML
                // labels decide what gets typed. A key with no label inserts nothing but still
                // switches the layout away from provinces.
                String label = getLabel(mKeyboardView.getKeyboard(), primaryCode);
                if (label != null && editable != null) {
                    editable.insert(Math.max(start, 0), label);
                }
                // 输入省份后换成字母数字键盘
                if (mKeyboardView.getKeyboard() == provinceKeyboard) {
                    mKeyboardView.setKeyboard(numberKeyboard);
                }
            }
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * Scans the current layout's keys and compares only each key's first code. It returns the
     * first match's label, or null when no key matches, for example a code that belongs only to
     * the other layout.
     */
    private String getLabel(Keyboard keyboard, int code) {
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.codes != null && key.codes.length > 0 && key.codes[0] == code && key.label != null) {
                return key.label.toString();
            }
        }
        return null;
    }

    /**
     * Shows the view whether it was GONE or INVISIBLE; hideKeyboard always uses GONE, so a hidden
     * keyboard also gives up its layout space.
     */
    public void showKeyboard() {
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            mKeyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * 不弹出系统输入法，但保留光标
     */
    public void hideSoftInputMethod() {
        // Keeps the system input method hidden at the window level; the reflective call below then
        // stops the field itself from requesting it on focus.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            // setShowSoftInputOnFocus is reached by reflection. If the lookup or the call throws,
            // the catch falls back to TYPE_NULL, which also keeps the system input method from
            // opening for this field.
            Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(mEditText, false);
        } catch (Exception e) {
            mEditText.setInputType(InputType.TYPE_NULL);
        }
    }
}
