/*
 * Presenter for the patrol check screen: it loads a patrol item with its check list and submits
 * the finished check with its photos. commit first uploads every local picture path, both the
 * task-level url and each check entity's picture. Only when that upload succeeds, or when nothing
 * needs uploading, does it build the encoded check list and call ComitData, which posts it through
 * Api. getPatrolItem converts the server bean into the PatrolClassAndCheck the view shows and sets
 * the commit state. Each request is registered with addDisposable, and every result reaches the
 * screen through the inherited view field.
 */
package com.sybevik.pm.activity.patrol.patrolCheck;

import android.text.TextUtils;

import boby.com.common.uploadfile.UpLoadImageUtil;
import boby.com.common.utils.L;
import boby.com.common.utils.StringUtil;

import com.sybevik.pm.Account;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.PatrolAndCheckBean;
import com.sybevik.pm.model.bean.PatrolClassAndCheck;
import com.sybevik.pm.model.bean.PatrolItemCheckEntity;
import com.sybevik.pm.model.bean.ScPatrolItemCheck;
import com.sybevik.pm.net.Api;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * T is bounded by PatrolCheckView, so the inherited view field offers the patrol callbacks used
 * below.
 */
public class PatrolCheckPresentImp<T extends PatrolCheckView> extends PatrolCheckPresent<T>{


    public PatrolCheckPresentImp(T view) {
        super(view);
    }

    /**
     * Takes the task-level note and picture string in url, plus one entity per check item.
     * Submission waits for the upload callback, so the loading dialog appears only just before
     * ComitData runs.
     */
    @Override
    public void commit(final Integer patrolTastItemId, final Integer patrolTastId, final Integer i, final String note, final String url, final boolean isRepair, final
    List<PatrolItemCheckEntity> patrolItemCheckEntities) {
        // pictureList keeps only the task-level pictures for the task's own image field, while
        // collect gathers every picture, task-level and per item, into one upload batch.
        final List<String> pictureList=new ArrayList<>();
        final List<String> collect=new ArrayList<>();
        // An empty or null url adds nothing, so item photos are still uploaded when the task has
        // no photo of its own.
        if (!TextUtils.isEmpty(url)){
            collect.addAll(StringUtil.splitStringSharp(url));
            pictureList.addAll(StringUtil.splitStringSharp(url));
        }
        // Entities without a picture add nothing to the batch but still appear as records in the
        // check list.
        for (PatrolItemCheckEntity patrolItemCheckEntity:patrolItemCheckEntities){
            if (!TextUtils.isEmpty(patrolItemCheckEntity.getPicture())){
                collect.addAll(StringUtil.splitStringSharp(patrolItemCheckEntity.getPicture()));
            }
        }
        // With zero pictures the upload is skipped and the stored picture strings are sent as they
        // are.
        if (collect.size()>0) {
            UpLoadImageUtil.upFileTimeSign("Repair", collect, new UpLoadImageUtil.CallBack() {
                @Override
                public void updataIndex(int index) {
                }

                @Override
                public void finish(boolean isSuccess) {
                    // The upload finishes asynchronously; if the view has been cleared meanwhile,
                    // the result is dropped.
                    if (view == null) return;
                    if (isSuccess) {
                        String checkList = "";
                        for (PatrolItemCheckEntity patrolItemCheckEntity : patrolItemCheckEntities) {
                            String imageString = TakePhotoHelper.getImageListString2(StringUtil.splitStringSharp(patrolItemCheckEntity.getPicture()));
                            // Each item becomes one record of five $-separated fields (check id,
                            // title, flag, note, images) prefixed by §; for example, items 3 and 7
                            // give "§3$A$1$ok$x§7$B$0$bad$y".
                            checkList += "§" + patrolItemCheckEntity.getPatrolItemCheck_ID() + "$" + patrolItemCheckEntity.getTitle()
                                    + "$" + patrolItemCheckEntity.getFlag() + "$" + patrolItemCheckEntity.getNote() + "$" + imageString;
                        }
                        // Drops the leading § so it only separates records, giving
                        // "3$A$1$ok$x§7$B$0$bad$y"; with no entities the string stays empty.
                        if (!TextUtils.isEmpty(checkList))checkList = checkList.substring(1);
                        view.showLoadingDialog("");
                        L.e("checkList=" + checkList);
                        // Only task-level pictures form this image string; item pictures travel
                        // inside their own records.
                        String imageString = TakePhotoHelper.getImageListString2(pictureList);
                        ComitData(patrolTastItemId, patrolTastId, i, note, imageString, "Insert", isRepair, checkList);
                    } else {
                        view.showErrorDialog(1, "上传图片失败");
                        view.dismissLoadingDialog();
                    }
                }
            });
        }else{
            // Same record layout as the upload branch, but the picture field is the entity's
            // stored string, not converted.
            String checkList = "";
            for (PatrolItemCheckEntity patrolItemCheckEntity:patrolItemCheckEntities){
                checkList+= "§"+patrolItemCheckEntity.getPatrolItemCheck_ID()+"$"+patrolItemCheckEntity.getTitle()
                        +"$"+patrolItemCheckEntity.getFlag()+"$"+patrolItemCheckEntity.getNote()+"$"+patrolItemCheckEntity.getPicture();
                if (!TextUtils.isEmpty(patrolItemCheckEntity.getPicture())){
                    collect.addAll(StringUtil.splitStringSharp(patrolItemCheckEntity.getPicture()));
                }
            }
            if (!TextUtils.isEmpty(checkList))checkList=checkList.substring(1);
            view.showLoadingDialog("");
            L.e("checkList="+checkList);
            // url is passed as received, since nothing was uploaded.
            ComitData(patrolTastItemId, patrolTastId, i, note, url, "Insert", isRepair, checkList);
        }
    }

    /**
     * Sends ids, repair flag, check list, note and image string to
     * Api.insertUpdatePatrolTaskItemResult. Result code 0 means success, any other code is shown
     * with its value, and a thrown error is shown with code 1.
     */
    void ComitData( Integer patrolTastItemId,final Integer patrolTastId, final Integer i, final String note, final String url,
                   String Insert, Boolean isRepair, String checkList){
        addDisposable(Api.insertUpdatePatrolTaskItemResult(
                patrolTastItemId,
                patrolTastId,
                isRepair,
                checkList,
                note,
                url
        ).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                // Dismissed first in every outcome, so the dialog opened by commit does not stay
                // up.
                view.dismissLoadingDialog();
                if (result.getCode()==0){
                    view.showSuccess("提交成功");
                }else{
                    view.showErrorDialog(result.getCode(),"提交失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.dismissLoadingDialog();
                view.showErrorDialog(1,"提交失败");
            }
        }));
    }


    /**
     * The keyword fills both lookup arguments of the Api call.
     */
    @Override
    public void getPatrolItem(final String keyword, String code) {
        view.showLoadingDialog("");

        addDisposable(Api.getPatorlItemAndPatorCheckByPatorlItemIdOrCode(keyword, keyword).subscribe(new Consumer<Result<PatrolAndCheckBean>>() {
            @Override
            public void accept(Result<PatrolAndCheckBean> result) throws Exception {
                view.dismissLoadingDialog();
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        PatrolAndCheckBean data = result.getData();

                        PatrolClassAndCheck patrolClassAndCheck = new PatrolClassAndCheck();

                        // The bean's patrol item id and name become the item header; each check
                        // entry keeps its asset check id, sequence and check name.
                        patrolClassAndCheck.setId(data.getPatrolItemId());

                        patrolClassAndCheck.setName(data.getName());

                        List<PatrolAndCheckBean.PatrolCheckBean> patrolCheckBeans = data.getPatrolCheck();

                        List<PatrolClassAndCheck.CheckListBean> list = new ArrayList<>();

                        // A null check list gives the view an empty list rather than null.
                        if (patrolCheckBeans != null){
                            for(PatrolAndCheckBean.PatrolCheckBean patrolCheckBean:patrolCheckBeans){
                                PatrolClassAndCheck.CheckListBean checkListBean = new PatrolClassAndCheck.CheckListBean();

                                checkListBean.setId(patrolCheckBean.getAssetCheckId());
                                checkListBean.setSequence(patrolCheckBean.getSequence());
                                checkListBean.setTitle(patrolCheckBean.getPatrolItemCheckName());
                                list.add(checkListBean);
                            }
                        }


                        patrolClassAndCheck.setCheckList(list);

                        // Hands the view the task item id and task id with the converted item,
                        // then the guide content.
                        view.setDataScanCode(data.getTaskItemId(),data.getTaskId(),patrolClassAndCheck);
                        view.setGuides(data.getGuide());

                        // Commit is enabled only when a keyword was given; otherwise the commit
                        // state is left as it was.
                        if (!TextUtils.isEmpty(keyword)) {

                            view.setCommitColor(true);

                        }
                    }else{



                        // A success reply with no data still enables commit.
                        view.setCommitColor(true);
                    }

                }else{
                    // A server error disables commit but keeps it visible. A network failure
                    // reports an error and only disables it.
                    view.showErrorDialog(result.getCode(),result.getMessage());
                    view.setCommitColor(false);
                    view.setCommitVisib(true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.dismissLoadingDialog();
                view.showErrorDialog(1, "获取巡跟点失败");
                view.setCommitColor(false);
            }
        }));
    }

    /**
     * Only errors reach the view: a successful reply is not handed on, and a thrown error just
     * dismisses the loading dialog.
     */
    @Override
    public void getPatrolItemCheck(Integer id) {
        addDisposable(Api.getScPatrolItemCheck(id).subscribe(new Consumer<Result<List<ScPatrolItemCheck>>>() {
            @Override
            public void accept(Result<List<ScPatrolItemCheck>> result) throws Exception {
                view.dismissLoadingDialog();

                if (result.getCode() != 0){
                    view.showErrorDialog(result.getCode(),result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.dismissLoadingDialog();
            }
        }));
    }

    /**
     * Requests one page of patrol classes for the current Account.projectId, filtered by itemName.
     */
    @Override
    public void patrolClassAndCheck(int pageIndex, int pageSize, String itemName) {
        addDisposable(Api.listpatrolClassAndCheck(pageIndex,pageSize,Account.projectId,itemName).subscribe(new Consumer<Result<List<PatrolClassAndCheck>>>() {
            @Override
            public void accept(Result<List<PatrolClassAndCheck>> listResult) {
                view.dismissLoadingDialog();
                if (listResult.getCode() == 0) {
                    // Only the first class in the returned page is shown.
                    view.setData(listResult.getData().get(0));
                } else {
                    view.showErrorDialog(listResult.getCode(), listResult.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The stack trace is logged before the fixed message is shown with code 0.
                ThrowableExtension.printStackTrace(throwable);
                view.showErrorDialog(0, "获取巡跟点失败");
            }
        }));
    }

    /**
     * Returns false for every qrcode.
     */
    @Override
    public boolean checkQRCode(String qrcode) {
        return false;
    }
}
