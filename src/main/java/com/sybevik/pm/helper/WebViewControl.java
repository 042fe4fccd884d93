/*
 * Hides a WebView's scroll bars and on-screen zoom buttons while keeping pinch zoom. On Honeycomb
 * and later it uses the settings API; before that it swaps the private zoom controller by
 * reflection.
 */
package com.sybevik.pm.helper;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Field;

public class WebViewControl {
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setZoomViewInvisible(WebView webview){
		WebSettings webSettings = webview.getSettings();
		
		webview.setVerticalScrollBarEnabled(false); //取消垂直滚动条	
		webview.setHorizontalScrollBarEnabled(false);//取消水平滚动条
			
		// Built-in zoom must be on for pinch zoom to work; only its button overlay is hidden
		// afterwards.
		webSettings.setBuiltInZoomControls(true);  
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {  
			webSettings.setDisplayZoomControls(false); 
		} else {  
			setZoomControlGone(webview);  
		}
		
	}
	
	/**
	 * Replaces WebView's mZoomButtonsController with one whose controls are GONE. If the field is
	 * missing or can't be set, the exception is printed and the default buttons stay.
	 */
	private static void setZoomControlGone(View view) {  
		Field field;
		try {
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);  
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);  
			try {  
				field.set(view, mZoomButtonsController);  
			} catch (IllegalArgumentException e) {
				e.printStackTrace();  
			} catch (IllegalAccessException e) {
				e.printStackTrace();  
			}
		} catch (SecurityException e) {
			e.printStackTrace();  
		} catch (NoSuchFieldException e) {
			e.printStackTrace();  
		} 
	}
}
