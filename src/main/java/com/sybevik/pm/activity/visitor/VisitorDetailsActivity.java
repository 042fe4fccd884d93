/*
 * Shows one visitor call record and lets staff act on it with the release button. The screen opens
 * either with an id, which initData fetches through getData, or with a CallListBean, from which
 * initData keeps only the id. setView maps the record's status to the panels, button and label
 * that are shown. updateVisitor sends setCall for the same id and then refetches, so the screen
 * reflects the new status. There is no presenter; requests go directly through Api and are
 * registered with addDisposable.
 */
package com.sybevik.pm.activity.visitor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.retrofit.ExceptionHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.VisitorAgreeDialog;
import com.sybevik.pm.dialog.VisitorCloseDialog;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.CallListBean;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.utils.PinyinUtil;

import io.reactivex.functions.Consumer;

public class VisitorDetailsActivity extends ToolbarActivity {
    @BindView(R.id.new_visitor)
    TextView new_visitor;
    @BindView(R.id.new_mobile)
    TextView new_mobile;
    @BindView(R.id.new_mobile2)
    TextView new_mobile2;
    @BindView(R.id.new_begindate)
    TextView new_begindate;
    @BindView(R.id.new_enddate)
    TextView new_enddate;
    @BindView(R.id.new_visitpeople)
    TextView new_visitpeople;
    @BindView(R.id.new_person)
    TextView new_person;
    @BindView(R.id.new_visitpurpose)
    TextView new_visitpurpose;
    @BindView(R.id.new_appuserid)
    TextView new_appuserid;
    @BindView(R.id.new_releasetime)
    TextView new_releasetime;
    @BindView(R.id.new_trafficpermitcode)
    TextView new_trafficpermitcode;
    @BindView(R.id.release)
    TextView release;
    @BindView(R.id.vd_house)
    TextView vd_house;
    @BindView(R.id.visitor_details_number)
    FrameLayout passNumber;
    @BindView(R.id.vd_yes)
    TextView vd_yes;
    @BindView(R.id.carNumber)
    TextView carNumberText;
    @BindView(R.id.la_isrelease)
    View la_isrelease;
    @BindView(R.id.la_opretion)
    View la_opretion;
    @BindView(R.id.release_code)
    EditText release_code;
    /**
     * Id used by both getData and updateVisitor; it is 0 when the screen is opened without either
     * extra.
     */
    private int new_lobbyvisitorid;
    private VisitorAgreeDialog visitorAgreeDialog;
    private VisitorCloseDialog visitorCloseDialog;

    /**
     * The extra keys used here must match those read in initData.
     */
    public static void show(Context context, int new_lobbyvisitorid){
        Intent intent = new Intent(context, VisitorDetailsActivity.class);
        intent.putExtra("new_lobbyvisitorid", new_lobbyvisitorid);
        context.startActivity(intent);
    }

    /**
     * The bean goes in as a Serializable extra and is read back with getSerializableExtra, so
     * CallListBean must be Serializable.
     */
    public static void show(Context context, CallListBean bean){
        Intent intent = new Intent(context, VisitorDetailsActivity.class);
        intent.putExtra("lobbyvisitor", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_visitor_details;
    }

    @OnClick(R.id.release)
    void onAgree(){
        updateVisitor();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this activity calls Api itself.
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        // A bean extra takes precedence: its id is stored and no request is sent here. Without it,
        // the int extra is read and the record is fetched.
        CallListBean serializableExtra = (CallListBean) getIntent().getSerializableExtra("lobbyvisitor");
        if(serializableExtra!=null){
            new_lobbyvisitorid = serializableExtra.getId();
        }else{
            new_lobbyvisitorid = getIntent().getIntExtra("new_lobbyvisitorid", 0);
            getData();
        }
    }

    void getData() {
        showLoadingDialog("正在获取...");
        addDisposable(Api.getCallById(new_lobbyvisitorid).subscribe(new Consumer<Result<CallListBean>>() {
            @Override
            public void accept(Result<CallListBean> result) throws Exception {
                // Only the success branch dismisses the loading dialog before filling the views; a
                // failed result goes straight to showErrorDialog.
                if (result.isSuccssed()) {
                    dismissLoadingDialog();
                    CallListBean bean = result.getData();
                    setView(bean);
                } else {
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network errors are passed to ExceptionHelper, then the dialog is closed and a
                // short toast is shown.
                ExceptionHelper.handleException(throwable);
                dismissLoadingDialog();
                MyApplication.showToast("请求失败");
            }
        }));
    }

    void setView(CallListBean bean) {
        // A null record leaves the views untouched.
        if(bean==null)
            return;
        new_visitor.setText(bean.getGuestName());
        new_mobile.setText(bean.getGuestMobile());
        new_mobile2.setText(bean.getGuestCompany());
        new_begindate.setText(PinyinUtil.stampToDate(bean.getStartTime()));
        // Without an end time the previous text stays.
        if(bean.getEndTime()!=null){
            new_enddate.setText(PinyinUtil.stampToDate(bean.getEndTime()));
        }
        new_visitpeople.setText(bean.getNum()+"");
        vd_house.setText(bean.getRoomName());
        new_person.setText(bean.getHostName());
        new_visitpurpose.setText(bean.getNote());
        // Status 3 shows the release details and hides the operation panel, status 2 does the
        // reverse, and any other status hides both. For example, status 2 shows the operation
        // panel, keeps the release button visible and labels the record 已确认.
        if (bean.getStatus() == 3) {
            la_isrelease.setVisibility(View.VISIBLE);
            la_opretion.setVisibility(View.GONE);
            // A missing pass number hides its whole frame instead of showing empty text.
            if(bean.getPassNumber()==null){
                passNumber.setVisibility(View.GONE);
            }else {
                new_trafficpermitcode.setText(bean.getPassNumber());
            }
            new_appuserid.setText(bean.getCheckManagerName());
            new_releasetime.setText(PinyinUtil.stampToDate(bean.getCheckTime()));
        } else if(bean.getStatus() == 2){
            la_opretion.setVisibility(View.VISIBLE);
            la_isrelease.setVisibility(View.GONE);
        }else{
            la_opretion.setVisibility(View.GONE);
            la_isrelease.setVisibility(View.GONE);
        }
        // Statuses 3 and 4 hide the release button, while 1, 2 and any other value keep it
        // visible.
        if (bean.getStatus() == 3||bean.getStatus() == 4){
            release.setVisibility(View.GONE);
        }else {
            release.setVisibility(View.VISIBLE);
        }
        // Statuses outside 1 to 4 leave the label text unchanged.
        if (bean.getStatus() == 1) {
            vd_yes.setText("未确认");
        }else if (bean.getStatus() == 2) {
            vd_yes.setText("已确认");
        }else if (bean.getStatus() == 3) {
            vd_yes.setText("已验证");
        }else if (bean.getStatus() == 4){
            vd_yes.setText("已谢绝");
        }
        carNumberText.setText(bean.getGuestCarLicense());
    }

    void updateVisitor() {
        showLoadingDialog("正在提交...");
        // On success the record is fetched again, and getData shows its own loading dialog, so the
        // screen redraws with the server's new status.
        addDisposable(Api.setCall(new_lobbyvisitorid).subscribe(new Consumer<Result<CallListBean>>() {
            @Override
            public void accept(Result<CallListBean> result) throws Exception {
                if (result.isSuccssed()) {
                    dismissLoadingDialog();
                    getData();
                } else {
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoadingDialog();
                MyApplication.showToast("请求失败");
            }
        }));
    }
}
