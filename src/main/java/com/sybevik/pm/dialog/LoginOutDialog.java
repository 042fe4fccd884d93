/*
 * Shows a modal message dialog that cannot be cancelled by the user. The constructor inflates the
 * layout and keeps the message view and button, and the setters and show or dismiss helpers work
 * on those views. The showLoginOut helpers wire the button to end the session and open
 * LoginActivity. The dismiss helpers set a text and close the dialog one second later.
 */
package com.sybevik.pm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import boby.com.common.ActivityManager;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.login.LoginActivity;

public class LoginOutDialog extends Dialog {
    private Context mContext;
    private TextView mMessage;
    private View submit;
    /**
     * Touching outside and the back key cannot close the dialog, so only the button listener or a
     * dismiss call ends it.
     */
    public LoginOutDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        mContext = context;
        View textView = LayoutInflater.from(mContext).inflate(R.layout.loginout_dialog, null);
        setContentView(textView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mMessage = (TextView) textView.findViewById(R.id.message);
        submit = textView.findViewById(R.id.submit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void setOnclickListener(View.OnClickListener onclickListener){
        submit.setOnClickListener(onclickListener);
    }

    /**
     * The text is set after showing; the null check covers a layout lacking the message id.
     */
    public void show(String message) {
        super.show();
        if (mMessage != null)mMessage.setText(message);
    }
    public void setTextColor(int color){
        mMessage.setTextColor(color);
    }
    public void succedDismiss(){
        mMessage.setText("加载成功");
        show();
        postDismiss();
    }
    public void errorDismiss(){
        mMessage.setText("加载失败");
        postDismiss();
    }
    public void dismiss(String message){
        mMessage.setText(message);
        postDismiss();
    }
    /**
     * The Runnable is posted on the message view, so dismiss runs on the UI thread about 1000 ms
     * later; each call posts its own Runnable.
     */
    public void postDismiss(){
        mMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
              dismiss();
            }
        }, 1000);
    }
    /**
     * A new dialog is built on each call, so repeated calls can stack dialogs.
     */
    public static  void showLoginOut(final Context context,String message){
        final LoginOutDialog dialog= new LoginOutDialog(context);
        dialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click dismisses the dialog, finishes the tracked
                // activities, then opens LoginActivity.
                dialog.dismiss();
                ActivityManager.getAppInstance().finishAllActivity();
                context.startActivity(new Intent(context,LoginActivity.class));
            }
        });
        dialog.show(message);
    }
    // Only codes -99 and -98 force the logout dialog.
    public static  void showLoginOut(final Context context,int code,String message){
        if(code == -99||code == -98){
            showLoginOut(context, message);
        }
    }
}
