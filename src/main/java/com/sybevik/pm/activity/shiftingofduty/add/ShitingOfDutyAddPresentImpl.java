/*
 * Loads the data for the shift-handover form and submits it. getData fires two independent
 * requests, and their results go to the view's task and check setters. commitData turns the check
 * and task lists into delimited strings and uploads any photos with a progress dialog. Only after
 * that does it call commit, which posts everything and reports success or failure to the view.
 */
package com.sybevik.pm.activity.shiftingofduty.add;

import android.text.TextUtils;

import boby.com.common.uploadfile.UpLoadImageUtil;
import boby.com.common.utils.StringUtil;

import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ShiftCheck;
import com.sybevik.pm.model.bean.UnfinishTask;
import com.sybevik.pm.net.Api;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ShitingOfDutyAddPresentImpl extends ShitingOfDutyAddPresent<ShitingOfDutyAddView> {
    public ShitingOfDutyAddPresentImpl(ShitingOfDutyAddView view) {
        super(view);
    }

    @Override
    void getData() {
        // The two requests run independently, so their results can arrive in either order and a
        // double failure shows two error dialogs; a code of 0 means success.
        addDisposable(Api.getUnfinishedTask().subscribe(result -> {
            if (result.getCode() == 0) {
                view.setUnfinisTaskData(result.getData());
            } else {
                view.showErrorDialog(result.getCode(), result.getMessage());
            }
        }, e -> {
            e.printStackTrace();
            view.showErrorDialog(0, "获取数据失败");
        }));
        addDisposable(Api.getShiftCheck().subscribe(result -> {
            if (result.getCode() == 0) {
                view.setShiftCheckData(result.getData());
            } else {
                view.showErrorDialog(result.getCode(), result.getMessage());
            }
        }, e -> {
            e.printStackTrace();
            view.showErrorDialog(0, "获取数据失败");
        }));
    }

    @Override
    void commitData(Integer nextUserId, String nextUserName, String note, String pics, final List<UnfinishTask> unfinishTaskList, final List<ShiftCheck> shiftCheckList) {

        String checkData1 = "";
        String picList = "";
        // Only checks with flag 0 are sent, each as id$type$note$picture joined by §. For checks
        // id 5 type 1 note ok picture p1 and id 6 type 2 note x with an empty picture, the result
        // is 5$1$ok$p1§6$2$x$ and picList becomes #p1.
        if (shiftCheckList != null) {
            for (ShiftCheck check : shiftCheckList) {
                if (check.getFlag() == 0) {
                    checkData1 += check.getId() + "$" + check.getType() + "$" + check.getNote() + "$" + check.getPicture() + "§";
                    if (!TextUtils.isEmpty(check.getPicture())) {
                        picList += "#" + check.getPicture();
                    }
                }
            }
            // Drops the trailing § left by the loop; the emptiness check matters because substring
            // would throw on an end index of -1.
            if (!TextUtils.isEmpty(checkData1)) {
                checkData1 = checkData1.substring(0, checkData1.length() - 1);
            }
        }
        String taskIdData = "";
        // Collects the ids of tasks not marked finished, comma-joined: open tasks 3 and 7 with
        // task 4 finished give 3,7.
        if (unfinishTaskList != null && unfinishTaskList.size() > 0) {
            for (UnfinishTask task : unfinishTaskList) {
                if (!task.isFinish()) {
                    taskIdData = taskIdData + task.getId() + ",";
                }
            }
            if (!TextUtils.isEmpty(taskIdData)) {
                taskIdData = taskIdData.substring(0, taskIdData.length() - 1);
            }
        }
        // taskIdData is reassigned above, so this final copy is what the anonymous upload callback
        // can capture.
        final String finalTaskArray = taskIdData;

        // Appends the check photos to the caller's pics string so one upload covers both sets of
        // images.
        picList = pics + picList;
        final List<String> pathList = StringUtil.splitStringSharp(picList);
        // With no paths the upload is skipped and the raw pics and checkData1 strings are sent as
        // they are.
        if (pathList != null && pathList.size() != 0) {
            view.showLoadingDialog("正在上传照片" + 1 + "/" + pathList.size() + "...");
            UpLoadImageUtil.upFileTimeSign("Shift", pathList,
                    new UpLoadImageUtil.CallBack() {
                        @Override
                        public void finish(boolean success) {
                            // The view may have been detached while uploading; returning avoids
                            // touching it.
                            if (view == null) return;
                            if (success) {
                                // Rebuilt instead of reusing checkData1 because each check's
                                // picture is passed through TakePhotoHelper.getImageListString2
                                // before sending; pics gets the same treatment below.
                                String checkData = "";
                                if (shiftCheckList != null) {
                                    for (ShiftCheck check : shiftCheckList) {
                                        if (check.getFlag() == 0) {
                                            String pic = TakePhotoHelper.getImageListString2(StringUtil.splitStringSharp(check.getPicture()));
                                            checkData += check.getId() + "$" + check.getType() + "$" + check.getNote() + "$" + pic + "§";
                                        }
                                    }
                                    if (!TextUtils.isEmpty(checkData)) {
                                        checkData = checkData.substring(0, checkData.length() - 1);
                                    }
                                }
                                String imageListString = TakePhotoHelper.getImageListString2(StringUtil.splitStringSharp(pics));
                                commit(nextUserId, nextUserName, note, imageListString, checkData, finalTaskArray);
                            } else {
                                // A failed upload only closes the dialog; nothing is submitted.
                                view.dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void updataIndex(int num) {
                            if (view == null) return;
                            // num is the index reported by the uploader, shown against the total,
                            // for example 2/3.
                            view.showLoadingDialog("正在上传照片" + num + "/" + pathList.size() + "...");
                        }
                    });
        } else {
            commit(nextUserId, nextUserName, note, pics, checkData1, finalTaskArray);
        }
    }

    private void commit(Integer nextUserId, String nextUserName, String note, String imageListString, String checkData, String finalTaskArray) {
        // A result code of 0 shows the success message, and any other code shows the server's
        // message. A network error shows a generic failure.
        addDisposable(Api.addShiftingOfDutyMsg(nextUserId, nextUserName, note, imageListString, checkData, finalTaskArray).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.getCode() == 0) {
                    view.showSuccess("已提价交接班");
                } else {
                    view.showErrorDialog(result.getCode(), "" + result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showErrorDialog(0, "提交失败");
            }
        }));
    }
}
