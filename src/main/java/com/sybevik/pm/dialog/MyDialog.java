/*
 * Dialog with the given theme that shows the given layout view with its window centred; the
 * three-argument constructor uses a 160 by 120 size.
 */
package com.sybevik.pm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义居中Dialog（参数：Context,布局View,Dialog的主题样式）
 */
public class MyDialog extends Dialog {
	private static int default_width = 160; // 默认宽度
	private static int default_height = 120;// 默认高度

	public MyDialog(Context context, View layout, int style) {
		this(context, default_width, default_height, layout, style);
	}

	public MyDialog(Context context, int width, int height, View layout,
			int style) {
		super(context, style);
		this.setContentView(layout);
		// 获得窗口对象
		Window window = this.getWindow();
		// 设置窗口宽高
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = width;
		// A height of 0 leaves the window's current height unchanged, while the width is always
		// applied.
		if (height != 0) {
			params.height = height;
		}

		window.setAttributes(params);
	}

}
