/*
 * Records an express parcel from user input: a business type, a scanned tracking number, a contact
 * company, the courier, name, phone and (for the first type) an address, plus photos held by
 * TakePhotoHelper. commit() validates the fields for the chosen type. It then either uploads the
 * photos on a background thread before calling requestService on the UI thread, or calls
 * requestService at once with no picture string. requestService maps the fields onto sender or
 * receiver slots by type, and getData posts them through Api.setExpress, closing the screen on
 * success. Scanner (10001), company picker (10002) and photo results (any other code) arrive in
 * onActivityResult.
 */
package com.sybevik.pm.activity.express;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.handler.Run;
import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.retrofit.ExceptionHelper;
import boby.com.common.uploadfile.UpLoadFileUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.login.ChoeseCompanyActivity;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseDialog;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.bean.Company;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.utils.PinyinUtil;
import com.google.zxing.activities.WeChatCaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MailpackageAddActivity extends ToolbarActivity {
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_mail_code)
    TextView tv_mail_code;//快递单号
    /**
     * 选择业务类型
     */
    private ChoeseDialog choeseDialog, choeseMailCompanyDialog;
    /**
     * 收发件人姓名
     */
    @BindView(R.id.et_name)
    EditText et_name;
    /**
     * 快递公司名称
     */
    @BindView(R.id.et_companyName)
    EditText et_companyName;
    /**
     * 收发件人公司
     */
    @BindView(R.id.tv_companyName)
    TextView tv_companyName;
    /**
     * 收件地址
     */
    @BindView(R.id.et_receiveAdress)
    TextView et_receiveAdress;
    @BindView(R.id.et_tel)
    TextView et_tel;

    @BindView(R.id.line_receiveAdress)
    View line_receiveAdress;
    @BindView(R.id.ll_receiveAdress)
    View ll_receiveAdress;
    @BindView(R.id.label_Name)
    TextView label_Name;
    @BindView(R.id.label_CompanyName)
    TextView label_CompanyName;

    @BindView(R.id.rv_takePhoto)
    RecyclerView rv_takePhoto;
    private TakePhotoHelper takePhotoHelper;
    /**
     * type is 1 for the first business option and 2 otherwise; commit() sets it before every
     * request. companyId stays 0 until onActivityResult receives a Company for request code 10002,
     * and it is sent as is either way.
     */
    private int type = 1, companyId;

    /**
     * Starts the screen with no extras; nothing is read from the launching intent.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, MailpackageAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mailpackage_add;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The helper owns the photo list that commit() later reads through getImageList().
        takePhotoHelper = new TakePhotoHelper(this, rv_takePhoto, 5);
        takePhotoHelper.setMaxSize(3);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 选择类型
     */
    @OnClick(R.id.ll_selectType)
    void selectType() {
        // The dialog is built once and then reused, so later taps only show it again with the
        // listener attached at first build.
        if (choeseDialog == null) {
            choeseDialog = new ChoeseDialog.Bulider(this)
                    .setTitle("业务类型")
                    .setDatas(new String[]{"快件代收", "快件代发"})
                    .setOnCommitClickLister(new ChoeseDialog.OnClickListener() {
                        @Override
                        public void onClick(String result) {
                            // An empty choice leaves the dialog open and shows a toast.
                            if (TextUtils.isEmpty(result)) {
                                MyApplication.showToast("请先选择业务类型");
                                return;
                            }
                            tv_type.setText(result);
                            choeseDialog.dismiss();
                            // The first option shows the address row and relabels the name and
                            // company fields for the receiver; any other choice hides the row and
                            // labels them for the sender. Only the labels change and the same
                            // inputs are reused, so text typed earlier stays in place.
                            if (result.equals("快件代收")) {
                                line_receiveAdress.setVisibility(View.VISIBLE);
                                ll_receiveAdress.setVisibility(View.VISIBLE);
                                label_CompanyName.setText("收件人公司");//发件人公司修改为：收件人公司
                                label_Name.setText("收件人");//发件人修改为：收件人
                            } else {
                                line_receiveAdress.setVisibility(View.GONE);
                                ll_receiveAdress.setVisibility(View.GONE);
                                label_CompanyName.setText("发件人公司");//收件人公司修改为：发件人公司
                                label_Name.setText("发件人");//收件人修改为：发件人
                            }
                        }
                    }).show();
        } else {
            choeseDialog.show();
        }
    }

    /**
     * 选择联系人公司
     */
    @OnClick(R.id.ll_selectCompany)
    void selectCompany() {
        // Request code 10002 is matched in onActivityResult to read the returned Company.
        ChoeseCompanyActivity.showForResult(this, 10002, false);
    }

    /**
     * 提交
     */
    @OnClick(R.id.commit)
    void commit() {
        // The courier company is required for both types.
        if (TextUtils.isEmpty(et_companyName.getText().toString())) {
            MyApplication.showToast("请先输入快递公司");
            return;
        }
        if (TextUtils.isEmpty(et_tel.getText().toString())) {
            MyApplication.showToast("请先输入联系电话");
        } else if (!PinyinUtil.isMobileNO(et_tel.getText().toString())) {
            MyApplication.showToast("电话号码格式不正确");
        }

        // The type comes from comparing the displayed text with the first option, so if no type
        // was chosen yet the text does not match and the type 2 branch runs. Each branch returns
        // on the first missing or invalid field.
        if ("快件代收".equals(tv_type.getText().toString())) {
            type = 1;
            if (TextUtils.isEmpty(tv_mail_code.getText().toString())) {
                MyApplication.showToast("请先扫码快递单号");
                return;
            }
            if (TextUtils.isEmpty(et_tel.getText().toString())) {
                MyApplication.showToast("请先输入联系电话");
                return;
            } else if (!PinyinUtil.isMobileNO(et_tel.getText().toString())) {
                MyApplication.showToast("电话号码格式不正确");
                return;
            }
            if (TextUtils.isEmpty(et_name.getText().toString())) {
                MyApplication.showToast("请先输入收件人姓名");
                return;
            }
            if (TextUtils.isEmpty(et_receiveAdress.getText().toString())) {
                MyApplication.showToast("请先输入收件地址");
                return;
            }
        } else {
            type = 2;
            if (TextUtils.isEmpty(et_name.getText().toString())) {
                MyApplication.showToast("请先输入发件人姓名");
                return;
            }
            if (TextUtils.isEmpty(tv_mail_code.getText().toString())) {
                MyApplication.showToast("请先扫码快递单号");
                return;
            }
            if (TextUtils.isEmpty(et_tel.getText().toString())) {
                MyApplication.showToast("请先输入联系电话");
                return;
            } else if (!PinyinUtil.isMobileNO(et_tel.getText().toString())) {
                MyApplication.showToast("电话号码格式不正确");
                return;
            }
        }

        // With at least one photo the request waits until the upload finishes; otherwise it goes
        // out at once with a null picture string.
        List<String> imageList = takePhotoHelper.getImageList();
        if (imageList != null && imageList.size() > 0) {
            updataPic(imageList);
        } else {
            requestService(null);
        }

    }

    /**
     * 请求服务器
     */
    private void requestService(String picUrls) {
        // All values are trimmed; the address is read even while its row is hidden.
        String mailCode = tv_mail_code.getText().toString().trim();// 快递单号
        String comanyName = et_companyName.getText().toString().trim();// 快递公司
        String name = et_name.getText().toString().trim();// 收发件人
        String companyName = tv_companyName.getText().toString().trim();// 收发件人公司
        String receiveAdress = et_receiveAdress.getText().toString().trim();
        String tel = et_tel.getText().toString().trim();
        // For type 1 the name and address fill the receiver slots and the phone goes in the
        // trailing tel argument; for type 2 the name and phone fill the sender slots and the
        // receiver fields stay null. Example: type 2 with name A and phone P calls getData(code,
        // courier, A, P, null, null, null, pics).
        if (type == 1) {
            getData(mailCode, comanyName, null, null, name, receiveAdress, tel, picUrls);
        } else {
            getData(mailCode, comanyName, name, tel, null, null, null, picUrls);
        }
    }

    /**
     * Sends the request with the current type and companyId and registers the subscription through
     * addDisposable. On success it closes the dialog, shows a toast and finishes. A failed result
     * shows the server's code and message; a thrown error goes to ExceptionHelper and shows an
     * error dialog with code 1.
     */
    void getData(String mailCode, String comanyName, String sendName, String sendTel, String receiveName, String receiveAdress, String tel, String picUrls) {
        showLoadingDialog("请求中...");
        addDisposable(Api.setExpress(null, type, mailCode, comanyName,
                sendName, null, sendTel,
                null, receiveName, receiveAdress,
                tel, null, companyId,picUrls).subscribe(result -> {
            if (result.isSuccssed()) {
                dismissLoadingDialog();
                MyApplication.showToast("添加成功");
                finish();
            } else {
                showErrorDialog(result.getCode(), result.getMessage());
            }
        }, throwable -> {
            ExceptionHelper.handleException(throwable);
            showErrorDialog(1, "获取数据失败");
        }));
    }

    /**
     * 获取二维码
     */
    @OnClick(R.id.ll_qr)
    void getQrCode() {
        // Request code 10001 is matched in onActivityResult, which reads the scanned text from the
        // "code" extra.
        Intent intent = new Intent(this, WeChatCaptureActivity.class);
        startActivityForResult(intent, 10001);
    }

    void updataPic(List<String> photoNameList) {
        showLoadingDialog("正在上传图片");
        // UpFileToInter returns the URL directly, so the uploads run on their own thread and every
        // UI update goes back through Run.onUiSync.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url;
                List<String> temps = new ArrayList<>();
                for (int i = 0; i < photoNameList.size(); i++) {
                    File tempFile = new File(photoNameList.get(i));
                    url = UpLoadFileUtil.UpFileToInter(tempFile.getAbsolutePath(), "Pass", tempFile.getName(), "");

                    // A null URL ends the whole batch: the dialog is closed, a toast shown, and no
                    // request is sent, even if earlier files were uploaded.
                    if (url == null) {
                        Run.onUiSync(new Action() {
                            @Override
                            public void call() {
                                dismissLoadingDialog();
                                MyApplication.showToast("上传照片失败");
                            }
                        });
                        return;
                    }
                    temps.add(url);
                }
                // The URLs are joined with '#' and the trailing '#' is removed; e.g. [u1, u2]
                // becomes "u1#u2".
                String tempPicString = "";
                for (String temp : temps) {
                    tempPicString += temp + "#";
                }
                if (temps.size() > 0 && tempPicString.length() > 1)
                    tempPicString = tempPicString.substring(0, tempPicString.length() - 1);
                String finalTempPicString = tempPicString;
                Run.onUiSync(new Action() {
                    @Override
                    public void call() {
                        // Posted to the UI thread because requestService reads the views.
                        requestService(finalTempPicString);
                    }
                });
            }
        }).start();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the screen calls Api directly.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled pickers leave the fields unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                //扫码
                String stringExtra = data.getStringExtra("code");
                if (!TextUtils.isEmpty(stringExtra)) {
                    tv_mail_code.setText(stringExtra);
                }
            } else if (requestCode == 10002) {
                //请求联系人公司id
                Company company = (Company) data.getSerializableExtra("company");
                if (company != null) {
                    tv_companyName.setText(company.getSysName());
                    companyId = company.getId();
                }
            } else {
                // Every other request code is passed to the photo helper, which adds the picture
                // to the list commit() uploads.
                takePhotoHelper.addPhoto(requestCode, "", data);
            }

        }
    }
}
