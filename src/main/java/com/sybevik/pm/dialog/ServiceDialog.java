/*
 * Builds a MyDialog with a title, a required text field and a photo RecyclerView run by
 * TakePhotoHelper. Commit checks that the text is not empty, then passes the text and the helper's
 * image list string to the OnClickListener. The hosting activity must forward its activity results
 * through onResultActivity so picked photos reach the helper.
 */
package com.sybevik.pm.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.utils.UiTool;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.helper.TakePhotoHelper;

public class ServiceDialog {
    private MyDialog myDialog;
    private TakePhotoHelper takePhotoHelper;
    private OnClickListener onClickListener;
    private EditText editText;
    private TextView title;
    private RecyclerView take_photo;

    private Context context;

    public ServiceDialog(Context context, OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.context = context;
        init();
        // Must follow init, because take_photo is looked up there.
        initRecycler();
    }

    void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service, null);
        editText = view.findViewById(R.id.content);
        title = view.findViewById(R.id.title);
        take_photo = view.findViewById(R.id.take_photo);

        TextView commit = view.findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String content = editText.getText().toString();
                String imageList = takePhotoHelper.getImageListString();
                // Only the text is checked; the image string is passed on whatever it holds.
                if (TextUtils.isEmpty(content)) {
                    MyApplication.showToast("请填写处理内容");
                } else {
                    onClickListener.onClick(content, imageList);
                }
            }
        });
        // The context must be an Activity, or these casts throw ClassCastException. The dialog is
        // 80% by 60% of the screen, so a 1080x1920 screen gives 864x1152.
        int screen_width = UiTool.getScreenWidth((Activity) context);
        int screen_height = UiTool.getScreenHeight((Activity) context);
        myDialog = new MyDialog(context, (int) (screen_width * 0.8), (int) (screen_height * 0.6), view, R.style.dialog);

    }

    void initRecycler() {
        takePhotoHelper = new TakePhotoHelper(context, take_photo, 6);
    }

    public void show() {
        // Each show starts with no photos, but the typed text is not cleared.
        takePhotoHelper.clearImageList();
        myDialog.show();
    }

    public void dissMiss() {
            myDialog.dismiss();
    }

    /**
     * Only RESULT_OK results reach the helper, with their request code and intent; cancelled picks
     * are ignored.
     */
    public void onResultActivity(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            takePhotoHelper.addPhoto(requestCode, "", data);
        }
    }

    public boolean isShowing() {
        return myDialog.isShowing();
    }

    public void setTitle(String s) {
        title.setText(s);
    }

    public void setContextHint(String hint) {
        editText.setHint(hint);
    }

    public interface OnClickListener {
        public void onClick(String content, String imageList);
    }
}
