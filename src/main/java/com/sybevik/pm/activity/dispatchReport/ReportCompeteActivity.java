/*
 * Lets the user complete a repair report with a note and photos. TakePhotoHelper shows the photos
 * in re_photos, receives picked images through onActivityResult and keeps its state across
 * instance save and restore. onCommit uploads any photos with UpLoadImageUtil and calls submitData
 * only after a successful upload; submitData then sends the report id, the photo list and the note
 * through Api.mobileRemarkRepair. A successful reply returns RESULT_OK to the caller and closes
 * the screen.
 */
package com.sybevik.pm.activity.dispatchReport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.uploadfile.UpLoadImageUtil;
import boby.com.common.utils.StringUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.net.Api;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ReportCompeteActivity extends ToolbarActivity {
    @BindView(R.id.re_photos)
    RecyclerView re_photos;
    @BindView(R.id.ed_note)
    EditText ed_note;

    private TakePhotoHelper takePhotoHelper;

    /**
     * The reportId extra is read again in submitData, where a missing value gives 0.
     */
    public static void showForResult(Activity activity, int requestCode, int reportId) {
        Intent intent = new Intent(activity, ReportCompeteActivity.class);
        intent.putExtra("reportId", reportId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_compete;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        takePhotoHelper = new TakePhotoHelper(this, re_photos, 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; any other result is passed to the helper together with
        // its requestCode.
        if (resultCode != RESULT_OK) {
            return;
        }
        takePhotoHelper.addPhoto(requestCode, "", data);
    }

    @OnClick(R.id.commit)
    void onCommit() {

        // At least a note or one photo is required before anything is sent.
        if (TextUtils.isEmpty(ed_note.getText().toString()) && TextUtils.isEmpty(takePhotoHelper.getImageListString())) {
            showTipDialog("请先补充提交内容");
            return;
        }
        // Without photos the upload step is skipped and the report is submitted directly.
        if (TextUtils.isEmpty(takePhotoHelper.getImageListString())) {
            submitData();
        } else {
            List<String> imageList2 = takePhotoHelper.getImageList2();
            showLoadingDialog("上传照片...");

            // Upload the photos first, then submit the report
            UpLoadImageUtil.upFileTimeSign("Repair", imageList2, new UpLoadImageUtil.CallBack() {
                @Override
                public void updataIndex(int i) {

                }

                @Override
                public void finish(boolean isUpLoadSuccess) {
                    // A failed upload shows an error and closes the loading dialog without
                    // submitting; on success submitData opens its own loading dialog.
                    if (isUpLoadSuccess) {
                        submitData();
                    } else {
                        showErrorDialog(1, "上传图片失败");
                        dismissLoadingDialog();
                    }
                }

            });
        }
    }

    void submitData() {
        showLoadingDialog("正在提交数据..");
        String pictureDis = TakePhotoHelper.getImageListString2(StringUtil.splitStringSharp(takePhotoHelper.getImageListString()));
        // The report id, the photo string and the note text are sent together in one request.
        addDisposable(Api.mobileRemarkRepair(getIntent().getIntExtra("reportId", 0), pictureDis, ed_note.getText().toString()).subscribe(new Consumer<Result>() {
            @Override
            public void accept(final Result result) throws Exception {
                // Code 0 sets RESULT_OK and finishes after the success message; any other code
                // shows the server's message, and a thrown error shows a generic failure dialog.
                if (result.getCode() == 0) {
                    showSuccess(new Action() {
                        @Override
                        public void call() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, "提交成功");
                } else {
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showErrorDialog(0, "提交失败");
            }
        }));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The helper's photo state goes into outState so it survives the activity being recreated,
        // and onRestoreInstanceState reads it back.
        takePhotoHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        takePhotoHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
