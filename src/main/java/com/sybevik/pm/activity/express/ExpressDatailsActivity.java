/*
 * Shows one Mailpackage passed in the launching intent and lets the user sign for it while it is
 * unsigned. initData builds the SignDialog and fills the views through setView. The commit button
 * opens the dialog. Its save click shows a loading dialog and asks the dialog to save the
 * signature. The saved signature name goes to operateExpress, which sends it for mailpackageid
 * and, on success, shows the signature and marks the status as signed.
 */
package com.sybevik.pm.activity.express;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.SignDialog;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.Mailpackage;
import com.sybevik.pm.net.Api;
import com.bumptech.glide.Glide;

import io.reactivex.functions.Consumer;

public class ExpressDatailsActivity extends ToolbarActivity {
    @BindView(R.id.senders)
    TextView senders;
    @BindView(R.id.sendertime)
    TextView sendertime;
    @BindView(R.id.senderaddress)
    TextView senderaddress;
    @BindView(R.id.sendersphone)
    TextView sendersphone;
    @BindView(R.id.pickuptime)
    TextView pickuptime;
    @BindView(R.id.receiveraddress)
    TextView receiveraddress;
    @BindView(R.id.telephone)
    TextView telephone;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.signature)
    ImageView signature;
    @BindView(R.id.la_signature)
    View la_signature;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.new_espressno)
    TextView new_espressno;

    /**
     * Id of the package on screen, read from the intent in initData and sent with the signature.
     */
    private Integer mailpackageid;
    private SignDialog signDialog;

    /**
     * The package goes in as a Parcelable extra under the key mailpackage, which initData reads
     * back.
     */
    public static void show(Context context, Mailpackage mailpackage) {
        Intent intent = new Intent(context, ExpressDatailsActivity.class);
        intent.putExtra("mailpackage", mailpackage);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mailpackage_details;
    }

    @OnClick(R.id.commit)
    void commit() {
        signDialog.show("");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }


    /**
     * Runs after a successful signing. It hides the commit button and shows the signature area
     * with the image loaded by Glide from the server path. An empty name hides the signature area
     * instead.
     */
    void updataSignture(String signtrue) {
        la_signature.setVisibility(View.VISIBLE);
        commit.setVisibility(View.GONE);
        if (TextUtils.isEmpty(signtrue)) {
            la_signature.setVisibility(View.GONE);
        } else {
            String url = "http://203.0.113.10:8186/fsp//" + signtrue;
            Glide.with(this).load(url).into(signature);
            status.setText("已签收");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // onClick starts the save. onUploadResult receives the stored signature name, and an empty
        // value counts as a failed save.
        signDialog = new SignDialog(this, "Pass", new SignDialog.SaveClickListenner() {
            @Override
            public void onClick() {
                showLoadingDialog("");
                signDialog.onSaveSignature();
            }

            @Override
            public void onUploadResult(String signtrue) {
                if (!TextUtils.isEmpty(signtrue)) {
                    operateExpress(signtrue);
                } else {
                    dismissLoadingDialog();
                    showErrorDialog(1, "保存签名失败");
                }
            }
        });

        // Needs the mailpackage extra that show puts into the intent.
        Mailpackage mailpackage = getIntent().getParcelableExtra("mailpackage");
        mailpackageid = mailpackage.getId();
        setView(mailpackage);
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    void setView(Mailpackage mailpackage) {
        new_espressno.setText(mailpackage.getExpressNo());
        senders.setText(mailpackage.getSendName());
        // A time of 0 is shown as blank instead of a formatted date; pickup time below works the
        // same way.
        sendertime.setText(mailpackage.getSendTime() == 0? "" :DateUtil.getMillon(mailpackage.getSendTime()));
        senderaddress.setText(mailpackage.getSendAddress());
        sendersphone.setText(mailpackage.getSendMobile());
        pickuptime.setText(mailpackage.getReceiveTime() == 0? "" : DateUtil.getMillon(mailpackage.getReceiveTime()));
        receiveraddress.setText(mailpackage.getReceiveAddress());
        telephone.setText(mailpackage.getReceiveMobile());
        status.setText(mailpackage.isStatus()? "已签收" : "待签收");

        // Unsigned packages show the commit button. Signed ones show the stored signature picture,
        // or hide the signature area when no picture is stored.
        if (!mailpackage.isStatus()) {
            la_signature.setVisibility(View.GONE);
            commit.setVisibility(View.VISIBLE);
        } else {
            la_signature.setVisibility(View.VISIBLE);
            commit.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mailpackage.getPicture())) {
                la_signature.setVisibility(View.GONE);
            } else {
                String url = "http://203.0.113.10:8186/fsp//" + mailpackage.getPicture();
                Glide.with(this).load(url).into(signature);
            }
        }
    }


    /**
     * The subscription is registered through addDisposable. On success the view is updated and
     * both dialogs close. A failed result or an error shows an error dialog.
     */
    void operateExpress(String signtrue) {
        addDisposable(Api.operateExpress(mailpackageid, signtrue).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result resualt) throws Exception {
                if (resualt.isSuccssed()) {
                    updataSignture(signtrue);
                    dismissLoadingDialog();
                    signDialog.dismiss();
                } else {
                    showErrorDialog(resualt.getCode(), resualt.getMessage());
                }
            }
        }, e -> showErrorDialog(1, "上传数据失败")));
    }
}
