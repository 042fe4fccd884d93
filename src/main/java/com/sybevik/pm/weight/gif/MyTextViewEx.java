/*
 * Shows text with each "[name]" tag replaced by an image, when the face map from MyApplication has
 * a drawable id for that tag. Tags are found by regex, and their drawables are sized from the
 * current text size. They are attached as ImageSpans over the tag's characters, so the underlying
 * text is left unchanged.
 */
package com.sybevik.pm.weight.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.sybevik.pm.MyApplication;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天文字：把文字里的表情标记 "[名称]" 换成表情图片显示
 */
public class MyTextViewEx extends AppCompatTextView {

    /**
     * Matches a bracketed run with no brackets inside it, so "[[ok]]" yields only "[ok]" and
     * "[a][b]" yields two tags.
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    public MyTextViewEx(Context context) {
        super(context);
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示带表情的文字，没有对应图片的标记按原文显示
     */
    public void insertGif(String text) {
        // Empty or null text is passed straight to setText.
        if (TextUtils.isEmpty(text)) {
            setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Map<String, Integer> faceMap = MyApplication.getInstance().getFaceMap();
        // 表情和文字一样高
        int size = (int) (getTextSize() * 1.3f);
        Matcher matcher = FACE_PATTERN.matcher(text);
        while (matcher.find()) {
            // The map is looked up with the whole match, brackets included.
            Integer resId = faceMap.get(matcher.group());
            if (resId == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }
}
