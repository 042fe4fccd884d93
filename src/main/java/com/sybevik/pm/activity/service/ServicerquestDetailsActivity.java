/*
 * Displays one service request and lets the user act on it. The request arrives as a Parcelable
 * extra and is drawn by setDetailsData. The controls shown depend on the request's status and
 * audit status: an approve/reject row, a handle button, or the recorded handling details. Both
 * kinds of action go through setOperateScServiceOrders, which posts an action string with
 * positional options and, on success, refetches the request by id and redraws it. Handling may
 * first upload picked photos, and clickType carries the pressed approval button over to the
 * confirm dialog's callback.
 */
package com.sybevik.pm.activity.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.uploadfile.UpLoadImageUtil;
import boby.com.common.utils.CollectionUtil;
import boby.com.common.utils.L;
import boby.com.common.utils.StringUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.EnginrepairCloseDialog;
import com.sybevik.pm.dialog.MyDialog;
import com.sybevik.pm.dialog.ServiceDialog;
import com.sybevik.pm.helper.PhotoHelper;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.bean.Servicerequest;
import com.sybevik.pm.net.Api;

import java.util.ArrayList;
import java.util.List;

public class ServicerquestDetailsActivity extends ToolbarActivity {
  @BindView(R.id.ed_customer) TextView ed_customer;
  @BindView(R.id.tx_service_type) TextView tx_service_type;
  @BindView(R.id.tx_downgoods_company) TextView tx_downgoods_company;
  @BindView(R.id.ed_downgoods_location) TextView ed_downgoods_location;
  @BindView(R.id.ed_begian_time) TextView ed_begian_time;
  @BindView(R.id.ed_end_time) TextView ed_end_time;
  @BindView(R.id.ed_applicant) TextView ed_applicant;
  @BindView(R.id.ed_phone) TextView ed_phone;
  @BindView(R.id.ed_note) TextView ed_note;
  @BindView(R.id.fails) TextView fails;
  @BindView(R.id.re_mark) TextView re_mark;
  @BindView(R.id.remark) TextView remark;
  @BindView(R.id.deal_man) TextView deal_man;
  @BindView(R.id.deal_time) TextView deal_time;
  @BindView(R.id.deal_note) TextView deal_note;
  @BindView(R.id.photos) RecyclerView photos;
  @BindView(R.id.commit) TextView commit;
  @BindView(R.id.feedback) FrameLayout feedback;
  @BindView(R.id.la_downgoods_company) View la_downgoods_company;
  @BindView(R.id.la_downgoods_location) View la_downgoods_location;
  @BindView(R.id.la_deal_man) View la_deal_man;
  @BindView(R.id.lay_deal_time) View lay_deal_time;
  @BindView(R.id.lay_deal_note) View lay_deal_note;
  @BindView(R.id.la_opretion) View la_opretion;
  private Servicerequest servicerequest;
  private ServiceDialog serviceDialog;
  private EnginrepairCloseDialog enginrepairCloseDialog;

  /**
   * Passes the whole request under the "servicerequest" key, which initWidget reads back.
   */
  public static void show(Context context, Servicerequest servicerequest) {
    Intent intent = new Intent(context, ServicerquestDetailsActivity.class);
    intent.putExtra("servicerequest", servicerequest);
    context.startActivity(intent);
  }

  /**
   * Passes only an id string, under a different key. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
   * context start the screen.
   */
  public static void showNot(Context context, String new_servicerequestid) {
    Intent intent = new Intent(context, ServicerquestDetailsActivity.class);
    intent.putExtra("new_servicerequestid", new_servicerequestid);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override protected int getContentLayoutId() {
    return R.layout.activity_servicerquest_details;
  }

  /**
   * Opens the handling dialog. Its callback, set in initWidget, continues to commitCl.
   */
  @OnClick(R.id.commit) void onCommit() {
    serviceDialog.show();
  }

  /**
   * Audit decision from the last pressed button: 0 for reject, 2 for agree. approService reads it
   * when the confirm dialog is accepted, so it is set before the dialog is shown.
   */
  private int clickType;

  @OnClick(R.id.dissagree) void onDissagree() {
    clickType = 0;
    enginrepairCloseDialog.setTitle("拒绝审批");
    enginrepairCloseDialog.setContent("是否确定拒绝审批？");
    enginrepairCloseDialog.show();
  }

  @OnClick(R.id.agree) void onAgree() {
    clickType = 2;
    enginrepairCloseDialog.setTitle("同意审批");
    enginrepairCloseDialog.setContent("是否确定同意该审批？");
    enginrepairCloseDialog.show();
  }

  @Override protected void initWidget() {
    super.initWidget();
    // Null when the extra is absent. setDetailsData accepts that and then draws nothing.
    servicerequest = getIntent().getParcelableExtra("servicerequest");
    // The single confirm dialog serves both buttons. Only clickType tells reject from agree when
    // it is confirmed.
    enginrepairCloseDialog = new EnginrepairCloseDialog(this, new EnginrepairCloseDialog.OnCommitListenner() {
      @Override public void onCommit(MyDialog myDialog) {
        enginrepairCloseDialog.dismiss();
        approService();
      }
    });
    // The dialog hands back free text and one picture-path string, which commitCl splits into
    // single paths.
    serviceDialog = new ServiceDialog(this, new ServiceDialog.OnClickListener() {
      @Override public void onClick(String content, String picPaths) {
        serviceDialog.dissMiss();
        commitCl(content, picPaths);
      }
    });
  }

  @Override protected void initData() {
    super.initData();
    setDetailsData(servicerequest);
  }

  /**
   * On success, replaces the held request with the server copy and redraws. A failed result shows
   * the server's code and message, and an error shows code 1 with a fixed message.
   */
  void getdetails(Integer id) {
    addDisposable(Api.dataGetServiceOrder(id).subscribe(result -> {
      if (result.isSuccssed()) {
        dismissLoadingDialog();
        servicerequest = result.getData();
        setDetailsData(servicerequest);
      } else {
        showErrorDialog(result.getCode(), result.getMessage());
      }
    }, throwable -> {
      throwable.printStackTrace();
      showErrorDialog(1, "获取数据失败");
    }));
  }

  /**
   * Null input returns and leaves every view unchanged. The sections shown follow the (status,
   * auditStatus) pair: 2/2 shows the handling details and photos, 1/2 shows the handle button, and
   * 1/1 shows the approve/reject row only when Account.type is at least 3. Any other pair hides
   * all of these.
   */
  public void setDetailsData(Servicerequest servicerequest) {
    if (servicerequest == null) {
      return;
    }
    ed_customer.setText(servicerequest.getMemberName());
    tx_service_type.setText(servicerequest.getServiceTitle());
    // Only an exact match of the title with this literal shows the two unloading fields. A null or
    // different title hides both.
    if (!TextUtils.isEmpty(servicerequest.getServiceTitle()) && "卸货平台".equals(servicerequest.getServiceTitle())) {
      la_downgoods_company.setVisibility(View.VISIBLE);
      la_downgoods_location.setVisibility(View.VISIBLE);
    } else {
      la_downgoods_company.setVisibility(View.GONE);
      la_downgoods_location.setVisibility(View.GONE);
    }
    ed_begian_time.setText(servicerequest.getBeginTime());
    ed_end_time.setText(servicerequest.getEndTime());
    ed_applicant.setText(servicerequest.getContact());
    ed_phone.setText(servicerequest.getTel());
    ed_note.setText(servicerequest.getNote());

    // A null audit note hides the feedback block. Otherwise only the note text is set, and the
    // block's visibility stays as it was.
    if (servicerequest.getAuditNote() == null) {
      feedback.setVisibility(View.GONE);
    } else {
      re_mark.setText(servicerequest.getAuditNote());
    }
    if (servicerequest.getStatus() == 2 && servicerequest.getAuditStatus() == 2) {//已处理 同意
      deal_man.setText(servicerequest.getCheckManagerName());
      deal_note.setText(servicerequest.getCheckNote());
      deal_time.setText(servicerequest.getCheckTime());
      List<String> picPaths = new ArrayList<>();
      // Check pictures are stored as one "#"-joined string, so "a.jpg#b.jpg" gives two paths. An
      // empty or null value leaves the list empty, and the adapter still gets a list.
      if (!TextUtils.isEmpty(servicerequest.getCheckPicture())) {
        picPaths.addAll(CollectionUtil.toArrayList(servicerequest.getCheckPicture().split("#")));
      }
      PhotoHelper.setPhotoAdapter(ServicerquestDetailsActivity.this, photos, picPaths, "visit");
      la_deal_man.setVisibility(View.VISIBLE);
      lay_deal_note.setVisibility(View.VISIBLE);
      lay_deal_time.setVisibility(View.VISIBLE);
      photos.setVisibility(View.VISIBLE);
      commit.setBackgroundColor(Color.parseColor("#2996d7"));
      commit.setVisibility(View.GONE);
      la_opretion.setVisibility(View.GONE);
    } else if (servicerequest.getStatus() == 1 && servicerequest.getAuditStatus() == 2) {//没有处理 同意
      la_deal_man.setVisibility(View.GONE);
      lay_deal_note.setVisibility(View.GONE);
      lay_deal_time.setVisibility(View.GONE);
      photos.setVisibility(View.GONE);
      commit.setText("处理");
      commit.setVisibility(View.VISIBLE);
      la_opretion.setVisibility(View.GONE);
    } else if (servicerequest.getStatus() == 1 && servicerequest.getAuditStatus() == 1) {//未审核
      la_deal_man.setVisibility(View.GONE);
      lay_deal_note.setVisibility(View.GONE);
      lay_deal_time.setVisibility(View.GONE);
      photos.setVisibility(View.GONE);
      // For example, a 1/1 request with Account.type 3 shows the approve/reject row, while type 2
      // keeps it hidden.
      if(Account.type>=3) {
        la_opretion.setVisibility(View.VISIBLE);
      }else{
        la_opretion.setVisibility(View.GONE);
      }
      commit.setVisibility(View.GONE);
    } else {
      la_deal_man.setVisibility(View.GONE);
      lay_deal_note.setVisibility(View.GONE);
      lay_deal_time.setVisibility(View.GONE);
      photos.setVisibility(View.GONE);
      la_opretion.setVisibility(View.GONE);
      commit.setVisibility(View.GONE);
    }
  }

  /**
   * Sends action "Audit" with clickType as option12 and every other option null. A null request is
   * ignored.
   */
  private void approService() {
    if (servicerequest == null) {
      return;
    }
    setOperateScServiceOrders(servicerequest.getId() + "", "Audit", null, null, null, null, null, null, null, null, null, null,
        clickType + "", null, null, null, null, null);
  }

  /**
   * With pictures, the commit is sent only after the upload callback reports success. A failed
   * upload shows a tip and commits nothing. Without pictures, the commit is sent at once with no
   * picture string.
   */
  private void commitCl(final String content, final String picPaths) {
    if (servicerequest == null) {
      return;
    }
    if (!TextUtils.isEmpty(picPaths)) {
      final List<String> pics = new ArrayList<>();
      pics.addAll(StringUtil.splitStringSharp(picPaths));
      // Progress starts at 1 of the total. With three pictures it reads "1/3", and updataIndex
      // then replaces it with i/3.
      showLoadingDialog("上传中...1/" + pics.size());
      UpLoadImageUtil.upFileTimeSign("ScService", pics, new UpLoadImageUtil.CallBack() {
        @Override public void finish(boolean bol) {

          if (bol) {
            dismissLoadingDialog();
            // Turns the path list into the single string sent as option17.
            String picss = TakePhotoHelper.getImageListString2(pics);
            L.e("picss=" + picss);
            requestCommit(content, picss);
          } else {
            showTipDialog("上传失败");
          }
        }

        @Override public void updataIndex(int i) {
          showLoadingDialog("上传中..." + i + "/" + pics.size());
        }
      });
    } else {
      requestCommit(content, null);
    }
  }

  /**
   * Sends action "Check" with option11 "2", the dialog text as option15 and the picture string as
   * option17.
   */
  private void requestCommit(String content, String picss) {
    if (servicerequest == null) {
      return;
    }
    setOperateScServiceOrders(servicerequest.getId() + "", "Check", null, null, null, null, null, null, null, null, null, "2", null, null,
        null, content, null, picss);
  }

  /**
   * Each positional option maps one to one onto Api.setOperateScServiceOrders, so argument order
   * decides meaning, and callers pass null for unused slots. On success the request is reloaded
   * from the server rather than changed locally, so the screen shows the status the server now
   * holds.
   */
  void setOperateScServiceOrders(String id, String action, String option2, String option3, String option4, String option5, String option6,
      String option7, String option8, String option9, String option10, String option11, String option12, String option13, String option14,
      String option15, String option16, String option17) {
    showLoadingDialog("请求中...");
    addDisposable(Api.setOperateScServiceOrders(id, action, option2, option3, option4, option5, option6, option7, option8, option9, option10,
        option11, option12, option13, option14, option15, option16, option17).subscribe(result -> {
      if (result.isSuccssed()) {
        // Reads the id from the field, not from the id argument. Both callers return early when
        // the field is null.
        getdetails(servicerequest.getId());
      } else {
        showErrorDialog(result.getCode(), result.getMessage());
      }
    }, throwable -> {
      throwable.printStackTrace();
      showErrorDialog(1, "请求失败");
    }));
  }

  /**
   * No presenter is used. Network calls go straight to Api, and their subscriptions are registered
   * through addDisposable.
   */
  @Override public BasePresenter initPresenter() {
    return null;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are forwarded, and only while the handling dialog is showing.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    if (serviceDialog.isShowing()) {
      serviceDialog.onResultActivity(requestCode, resultCode, data);
    }
  }
}
