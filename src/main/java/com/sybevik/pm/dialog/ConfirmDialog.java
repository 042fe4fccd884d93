/*
 * Shows a reusable confirm dialog. initDialog inflates dialog_confirm, wraps it in MyDialog at 70%
 * of screen width, and wires both buttons. Cancel calls the optional OnCancelListenner and then
 * dismisses. Commit only calls OnCommitListenner with the dialog, so that listener must dismiss it
 * if it should close. setTitle and setContent write to views found during construction.
 */
package com.sybevik.pm.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.R;

/**
 * 自定义的确认Dialog
 */
public class ConfirmDialog {
    private MyDialog myDialog;

    private TextView title;

    private TextView content;

    private OnCommitListenner onCommitListenner;
    private OnCancelListenner onCancelListenner;

    /**
     * The listener is stored after initDialog, which is harmless because it is read only when
     * commit is clicked. Setters may be called before show().
     */
    public ConfirmDialog(Context context, OnCommitListenner onCommitListenner) {
        initDialog(context);
        this.onCommitListenner = onCommitListenner;
    }

    public void show() {
        myDialog.show();
    }

    private void initDialog(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        View cancel = dialogView.findViewById(R.id.cancel);
        title = dialogView.findViewById(R.id.title);
        content = dialogView.findViewById(R.id.content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener runs before the dialog is dismissed, and the dialog closes
                // even when no listener is set.
                if (onCancelListenner != null) {
                    onCancelListenner.onClose();
                }
                dismiss();
            }
        });
        int winWidth = ScreenSizeUtils.getInstance(context).getScreenWidth();
        // For example, a 1080-pixel-wide screen gives a 756-pixel dialog.
        int dialogWidth = (int) (winWidth * 0.7);
        myDialog = new MyDialog(context, dialogWidth, 0, dialogView, R.style.dialog);
        dialogView.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commit leaves the dialog open; a null listener makes the button do nothing.
                if (onCommitListenner != null) {
                    onCommitListenner.onCommit(myDialog);
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setContent(String content) {
        this.content.setText(content);
    }

    public void dismiss() {
        myDialog.dismiss();
    }

    /**
     * Receives the MyDialog so the handler can close it once its work is done.
     */
    public interface OnCommitListenner {
        void onCommit(MyDialog dialog);
    }

    public OnCommitListenner getOnCommitListenner() {
        return onCommitListenner;
    }

    public void setOnCommitListenner(OnCommitListenner onCommitListenner) {
        this.onCommitListenner = onCommitListenner;
    }


    public interface OnCancelListenner {
        void onClose();
    }

    public OnCancelListenner getOnCancelListenner() {
        return onCancelListenner;
    }

    public void setOnCancelListenner(OnCancelListenner onCancelListenner) {
        this.onCancelListenner = onCancelListenner;
    }
}
