/*
 * A plain FrameLayout subtype for the chat screen's root, which can be built in code or inflated
 * from a layout with attributes.
 */
package com.sybevik.pm.jpush.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 聊天界面的根布局
 */
public class ChatRootView extends FrameLayout {

    public ChatRootView(Context context) {
        super(context);
    }

    public ChatRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
