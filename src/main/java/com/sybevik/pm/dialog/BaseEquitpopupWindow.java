/*
 * Shows a popup window as a drop-down under an anchor view, sized to fill the screen below that
 * anchor. It inflates a layout holding one RecyclerView, exposed as the protected recycle field.
 * Tapping the content background closes the popup.
 */
package com.sybevik.pm.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.R;

public class BaseEquitpopupWindow {
    private PopupWindow popupWindow;
    /**
     * Protected, so subclasses and this package can reach the list view.
     */
    protected RecyclerView recycle;

    protected Context context;

    public BaseEquitpopupWindow(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        popupWindow = new PopupWindow(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_choeseproject, null);
        popupWindow.setContentView(contentView);

        recycle = (RecyclerView) contentView.findViewById(R.id.recycle);

        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(false);

        // Focusable, so the popup takes input while it is shown.
        popupWindow.setFocusable(true);

        contentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }


    public void show(View view) {
        // fill the screen below the anchor view
        int[] points = new int[2];
        view.getLocationOnScreen(points);
        // Height left below the anchor: with a 1920 screen, an anchor top at 200 and an anchor
        // height of 100, this gives 1620.
        int h = ScreenSizeUtils.getInstance(context).getScreenHeight() - points[1] - view.getHeight();

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(h);

        // If the popup is already showing, only its size is updated and it is not shown again.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
        }
    }


    void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        popupWindow.setOnDismissListener(dismissListener);
    }
}
