/*
 * Shows a confirmation dialog 70% of the screen wide with a read-only title and message. Cancel
 * dismisses it, and commit calls OnCommitListenner.onCommit with no arguments. The dialog stays
 * open after commit, so the listener or the caller must call dismiss.
 */
package com.sybevik.pm.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import boby.com.common.utils.UiTool;

import com.sybevik.pm.R;

public class VisitorCloseDialog {
    private TextView content;
    private TextView title;
    private MyDialog myDialog;
    private OnCommitListenner onCommitListenner;

    /**
     * The views are created before the listener is stored. The commit handler reads the field at
     * click time, so this order is harmless, and setOnCommitListenner can replace the listener
     * later.
     */
    public VisitorCloseDialog(Context context,OnCommitListenner onCommitListenner){
        initDialog(context);
        this.onCommitListenner=onCommitListenner;
    }

    public void show(){
        myDialog.show();
    }

    private void initDialog(Context context){
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_visitor_close,null);
        View cancel = root.findViewById(R.id.cancel);
        title=root.findViewById(R.id.title);
        content=root.findViewById(R.id.content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommitListenner!=null){
                    onCommitListenner.onCommit();
                }
            }
        });
        // The Activity cast throws for any other Context. For width, a 1080 px screen gives 756
        // px.
        int width= UiTool.getScreenWidth((Activity) context);
        myDialog=new MyDialog(context,(int)(width*0.7),0,root,R.style.dialog);
    }

    public void setTitle(String titles){
        this.title.setText(titles);
    }
    public void setContent(String contents){
        this.content.setText(contents);
    }
    public void dismiss() {
        myDialog.dismiss();
    }

    public OnCommitListenner getOnCommitListenner() {
        return onCommitListenner;
    }

    public void setOnCommitListenner(OnCommitListenner onCommitListenner) {
        this.onCommitListenner = onCommitListenner;
    }


    public interface OnCommitListenner{
        void onCommit();
    }
}
