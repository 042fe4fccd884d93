/*
 * Collects an abnormal note and photos for a shift handover check item, in one of two modes chosen
 * by the argument to show. Given a ShiftCheck, it prefills the form, and commit writes the note,
 * flag 0 and photo string back into that same object before returning it through the callback with
 * the given position. Given null, it shows a title field, and commit builds a new ShiftCheck,
 * posts its title to the server and, on success, returns it with the server id and isNew true.
 * setCallBack must be called first, and the host forwards photo results and instance state through
 * addPhotos and the save/restore methods.
 */
package com.sybevik.pm.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.BaseActivity;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ShiftCheck;
import com.sybevik.pm.model.bean.ShiftingAddResultId;
import com.sybevik.pm.net.Api;

import io.reactivex.functions.Consumer;

public class ShiftingAbnomalDialog {
    private AlertDialog dialog;
    private TextView tv_title;
    private View la_item_title;
    private EditText et_item_title;
    private EditText et_note;
    private View line1;
    private View bt_commit;
    private TakePhotoHelper takePhotoHelper;

    private BaseActivity context;
    private ShiftCheck shiftCheck;
    /**
     * Row index passed to show. It goes back unchanged in edit mode and is not used when creating.
     */
    private Integer position;
    private CallBack callBack;

    public ShiftingAbnomalDialog(BaseActivity context) {
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_shifting_abnomal, null);
        tv_title = view.findViewById(R.id.tv_title);
        la_item_title = view.findViewById(R.id.la_item_title);
        et_item_title = view.findViewById(R.id.et_item_title);
        et_note = view.findViewById(R.id.et_note);
        line1 = view.findViewById(R.id.line1);
        bt_commit = view.findViewById(R.id.bt_commit);
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, commit does nothing, not even validation.
                if (callBack != null) {
                    String note = et_note.getText().toString();
                    String picture = takePhotoHelper.getImageListString();
                    // A note or at least one photo is enough. If both are empty, an error is shown
                    // and the dialog stays open.
                    if (TextUtils.isEmpty(note) && TextUtils.isEmpty(picture)) {
                        context.showErrorDialog(0, "请先填写异常内容");
                        return;
                    }
                    // Edit mode changes the caller's ShiftCheck in place, so the caller's object
                    // already holds the new values when the callback runs.
                    if (shiftCheck != null) {
                        shiftCheck.setNote(note);
                        shiftCheck.setFlag(0);
                        shiftCheck.setPicture(picture);
                        callBack.callBack(false, position,shiftCheck);
                        dismiss();
                    } else {
                        String item_title = et_item_title.getText().toString();
                        // Creating needs a title as well as a note or photo.
                        if (TextUtils.isEmpty(item_title)) {
                            context.showErrorDialog(0, "请先填写检查项标题");
                            return;
                        }
                        ShiftCheck s=new ShiftCheck();
                        s.setNote(note);
                        s.setFlag(0);
                        s.setPicture(picture);
                        s.setTitle(item_title);
                        // The type is read from Account.flag when commit runs, not when the dialog
                        // was shown.
                        s.setType(Account.flag);
                        addNewShiftChecck(s);
                    }
                }
            }
        });
        //图片转载
        RecyclerView rv_photos = view.findViewById(R.id.rv_photos);
        // The helper owns the photo list and draws it into rv_photos. Commit reads it back as one
        // string through getImageListString.
        takePhotoHelper = new TakePhotoHelper(context, rv_photos, 6);
        // Cancelable, so back dismisses without committing. Field contents stay until the next
        // show resets them.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(true).create();
    }


    public void show(ShiftCheck shiftCheck, Integer position) {
        if (dialog != null) {
            // The dialog is shown before its fields are filled. Each show resets every field, so
            // input from an earlier item does not carry over.
            dialog.show();
        }
        this.shiftCheck = shiftCheck;
        this.position = position;
        if (shiftCheck == null) {
            tv_title.setText("交接班事项");
            la_item_title.setVisibility(View.VISIBLE);
            et_item_title.setText("");
            et_note.setText("");
            line1.setVisibility(View.VISIBLE);
            // Photos are cleared in both branches; in edit mode the item's own photos are then
            // loaded, so images from a previous item never linger.
            takePhotoHelper.clearImageList();

        } else {
            tv_title.setText("异常");
            la_item_title.setVisibility(View.GONE);
            // An empty note is written as "", so the field is blank rather than showing an old
            // value.
            if (TextUtils.isEmpty(shiftCheck.getNote())) {
                et_note.setText("");
            } else {
                et_note.setText(shiftCheck.getNote());
            }
            line1.setVisibility(View.GONE);
            takePhotoHelper.clearImageList();
            takePhotoHelper.setImageListByString(shiftCheck.getPicture());
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void addPhotos(int requestCode, Intent data) {
        if (dialog != null) {
            // Forwards the activity result to the helper with null as its middle argument.
            takePhotoHelper.addPhoto(requestCode, null, data);
        }
    }

    public void addNewShiftChecck(final ShiftCheck s){
        context.showLoadingDialog("");
        // Only the title is sent. Note, picture and type stay on the local object and reach the
        // caller through the callback. The dialog stays open during the request.
        Api.addShiftItem(s.getTitle(), 99)
                .subscribe(new Consumer<Result<ShiftingAddResultId>>() {
                    @Override
                    public void accept(final Result<ShiftingAddResultId> result) throws Exception {
                        // A code of 0 counts as success; any other code shows the server's code
                        // and message, and the input is kept.
                        if (result.getCode() == 0) {
                            context.showSuccess(new Action() {
                                @Override
                                public void call() {
                                    // The id is applied inside the success action. A success
                                    // response with no data is reported as a failure, and the
                                    // dialog stays open.
                                    ShiftingAddResultId data = result.getData();
                                    if (data != null) {
                                        s.setId(data.getId());
                                        // Position is null because the new item has no row yet.
                                        callBack.callBack(true, null,s);
                                        ShiftingAbnomalDialog.this.dismiss();
                                    } else {
                                        context.showErrorDialog(0, "创建交接班事项失败");
                                    }
                                }
                            }, "创建交接班事项成功");
                        } else {
                            context.showErrorDialog(result.getCode(), result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors show a fixed failure message and leave the
                        // dialog open with its input.
                        context.showErrorDialog(0, "创建交接班事项失败");
                    }
                });
    }

    public interface CallBack {
        /**
         * isNew is true only on the create path, where position is null. Otherwise shiftCheck is
         * the same instance passed to show.
         */
        void callBack(boolean isNew,Integer position,ShiftCheck shiftCheck);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Delegates to the photo helper so its image list survives activity recreation. The host
        // must call the restore method as well.
        takePhotoHelper.onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        takePhotoHelper.onRestoreInstanceState(savedInstanceState);
    }
}
