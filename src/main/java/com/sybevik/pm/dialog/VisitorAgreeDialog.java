/*
 * Asks for a non-empty text entry in a MyDialog 70% of the screen wide and reports it together
 * with a caller-chosen approve value. show stores approve, and commit hands the text and that
 * value to OnCommitListenner.onCommit, so one dialog can serve different choices. Commit never
 * dismisses the dialog; the caller closes it through dismiss.
 */
package com.sybevik.pm.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.utils.UiTool;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;

public class VisitorAgreeDialog {
    private EditText content;
    private TextView title;
    private MyDialog myDialog;
    private OnCommitListenner onCommitListenner;
    private int approve;

    public VisitorAgreeDialog(Context context,OnCommitListenner onCommitListenner){
        initDialog(context);
        this.onCommitListenner=onCommitListenner;
    }

    /**
     * The value is kept until the next show and is returned untouched on commit.
     */
    public void show(int approve){
        this.approve=approve;
        myDialog.show();
    }

    private void initDialog(Context context){
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_visitor_agree,null);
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
                // With no listener, commit does nothing, not even the empty-input check.
                if (onCommitListenner!=null){
                    if (TextUtils.isEmpty(content.getText().toString())){
                        MyApplication.showToast("请输入二级密码");
                        return;
                    }
                    onCommitListenner.onCommit(content.getText().toString(),approve);
                }
            }
        });
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        int width= UiTool.getScreenWidth((Activity) context);
        myDialog=new MyDialog(context,(int)(width*0.7),0,root,R.style.dialog);
    }

    public void setTitle(String titles){
        this.title.setText(titles);
    }
    /**
     * Text set here counts as input, so it passes the empty check on commit.
     */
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
        void onCommit(String content,int approve);
    }
}
