/*
 * Shows a title-less dialog for editing one patrol check item: a title, a note and a photo strip
 * run by TakePhotoHelper. The host calls show() with an existing entity to edit it, or with null
 * to start a new one. The host must also forward activity results and instance-state calls here so
 * the helper keeps its photos. On commit the form is checked, written into the entity, and handed
 * back with the list position through OnClickCommitListener.
 */
package com.sybevik.pm.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.bean.PatrolItemCheckEntity;

public class PatrolCheckDialog {

    private Context context;
    private AlertDialog mAlertDialog;
    private EditText tx_point;
    private EditText et_note;
    private RecyclerView take_photo;
    private TakePhotoHelper takePhotoHelper;
    private PatrolItemCheckEntity patrolItemCheckEntity;
    private OnClickCommitListener onClickCommitListener;
    private int mPosition;
    private int flag;

    /**
     * The dialog and photo helper are built once here and reused by every later show() call.
     */
    public PatrolCheckDialog(Context context, OnClickCommitListener onClickCommitListener) {
        this.context = context;
        this.onClickCommitListener = onClickCommitListener;
        initData();
        initRecycler();
    }

    void initData() {
        mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_patrolcheck, null);

        tx_point = (EditText) view.findViewById(R.id.tx_point);
        et_note = (EditText) view.findViewById(R.id.et_note);
        take_photo = (RecyclerView) view.findViewById(R.id.take_photo);

        view.findViewById(R.id.dialog_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.setView(view);
    }

    void initRecycler() {
        takePhotoHelper = new TakePhotoHelper(context, take_photo, 6);
    }

    /**
     * Only successful results reach the helper, and the request code is passed through unchanged
     * for the helper to interpret.
     */
    public void onResultActivity(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            takePhotoHelper.addPhoto(requestCode, "", data);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        takePhotoHelper.onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle outState) {
        takePhotoHelper.onRestoreInstanceState(outState);
    }


    /**
     * The helper's images are cleared first so photos from the previous item don't carry over.
     * This matters most on the null path, which sets no images of its own.
     */
    public void show(PatrolItemCheckEntity patrolItemCheckEntity, int flag, int position) {
        mPosition = position;
        takePhotoHelper.clearImageList();
        this.flag = flag;
        if (patrolItemCheckEntity != null) {
            // The passed entity itself is kept and later changed in place by commit(), so the
            // caller's object is updated directly.
            this.patrolItemCheckEntity = patrolItemCheckEntity;
            tx_point.setText(patrolItemCheckEntity.getTitle());
            et_note.setText(patrolItemCheckEntity.getNote());
            takePhotoHelper.setImageListByString(patrolItemCheckEntity.getPicture());
            // An existing item's title is locked against editing. The else branch unlocks it again
            // because the same view is reused across calls.
            tx_point.setFocusable(false);
            tx_point.setFocusableInTouchMode(false);
            tx_point.setClickable(false);
        } else {
            this.patrolItemCheckEntity = new PatrolItemCheckEntity();
            tx_point.setFocusable(true);
            tx_point.setFocusableInTouchMode(true);
            tx_point.setClickable(true);
            tx_point.setText("");
            et_note.setText("");
        }
        mAlertDialog.show();
    }


    private void commit() {
        // The flag is written before validation, so it is set on the entity even when the commit
        // is rejected below.
        patrolItemCheckEntity.setFlag(flag);
        // At least one of note or photos is required: an empty note with one photo passes, but an
        // empty note with no photos stops here and the dialog stays open.
        if (TextUtils.isEmpty(et_note.getText()) && TextUtils.isEmpty(takePhotoHelper.getImageListString())) {
            MyApplication.showToast("请输入内容");
            return;
        }
        if (TextUtils.isEmpty(tx_point.getText().toString())) {
            MyApplication.showToast("请输入标题");
            return;
        }
        patrolItemCheckEntity.setNote(et_note.getText().toString());
        patrolItemCheckEntity.setPicture(takePhotoHelper.getImageListString());
        patrolItemCheckEntity.setTitle(tx_point.getText().toString());
        if (onClickCommitListener != null) {
            onClickCommitListener.onClicCommit(patrolItemCheckEntity, mPosition);
        }
        // The dialog is dismissed only after validation passes and the listener has run. Both
        // early returns leave it showing for correction.
        mAlertDialog.dismiss();
    }

    public boolean isShowing() {
        return mAlertDialog.isShowing();
    }

    public interface OnClickCommitListener {
        void onClicCommit(PatrolItemCheckEntity patrolItemCheckEntity, int position);

    }
}
