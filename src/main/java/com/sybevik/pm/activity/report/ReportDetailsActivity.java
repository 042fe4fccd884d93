/*
 * Shows the details of one report. initData either takes a parcelled Report from the intent or
 * fetches one by id. initView then fills the labels and photo lists, and starts two more loads:
 * the follow-up track list and the materials list, which is keyed by the report's orderId.
 * getStatus runs from initView and decides which action panels show, based on the report status
 * and the current Account; for status 4 it also loads the saved scores. A successful dispatch
 * result (request code 1000) and a successful review both refetch the report, which reruns
 * initView and every load that depends on it. The fields report, reportId and orderId are shared
 * state, and they must be set before the network calls that read them.
 */
package com.sybevik.pm.activity.report;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.StringUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.adapter.MyMaterialsAdapter;
import com.sybevik.pm.adapter.ReportformtrackAdapter;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.helper.PhotoAdapter;
import com.sybevik.pm.helper.PhotoHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.LookForRepair;
import com.sybevik.pm.model.bean.Materials;
import com.sybevik.pm.model.bean.Remark;
import com.sybevik.pm.model.bean.Report;
import com.sybevik.pm.net.Api;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailsActivity extends ToolbarActivity {

    @BindView(R.id.tx_type)
    TextView tx_type;
    @BindView(R.id.tx_isPublic)
    TextView tx_isPublic;
    @BindView(R.id.tx_userType)
    TextView tx_userType;
    @BindView(R.id.tx_projectName)
    TextView tx_projectName;

    @BindView(R.id.tx_buildName)
    TextView tx_buildName;
    @BindView(R.id.tx_roomName)
    TextView tx_roomName;
    @BindView(R.id.tx_assetName)
    TextView tx_assetName;
    @BindView(R.id.tx_userName)
    TextView tx_userName;
    @BindView(R.id.tx_location)
    TextView tx_location;
    @BindView(R.id.tx_userTel)
    TextView tx_userTel;
    @BindView(R.id.tx_note)
    TextView tx_note;
    @BindView(R.id.tx_status)
    TextView tx_status;
    @BindView(R.id.tx_completeNote)
    TextView tx_completeNote;

    @BindView(R.id.la_room)
    View la_room;
    @BindView(R.id.la_compete_back)
    View la_compete_back;

    @BindView(R.id.re_photo)
    RecyclerView re_photo;
    @BindView(R.id.re_completePicture)
    RecyclerView re_completePicture;
    @BindView(R.id.la_asset)
    View la_asset;

    @BindView(R.id.task_recycler)
    RecyclerView task_recycler;

    @BindView(R.id.la_Materials)
    View la_Materials;
    @BindView(R.id.re_Materials)
    RecyclerView re_Materials;
    /**
     * Backing list for re_photo. It is filled in place by initView and must not be reassigned,
     * because the adapter holds this same list.
     */
    private List<String> photos;
    private PhotoAdapter photoAdapter;

    /**
     * Backing list for re_completePicture, kept the same way as photos.
     */
    private List<String> photos2;
    private PhotoAdapter photoAdapter2;

    private ReportformtrackAdapter reportformtrackAdapter;

    private List<LookForRepair> lookForRepairList;

    private ArrayList<Materials> materialsList;

    private MyMaterialsAdapter myMaterialsAdapter;

    /**
     * Id sent with every fetch and submit. It comes from the parcelled report or the "reportId"
     * extra, and defaults to 0 if neither is present.
     */
    private int reportId;
    /**
     * Set by initView from the report; getMaterials reads it, so materials can only load after a
     * report has been shown.
     */
    private String orderId;

    @BindView(R.id.user_start)
    View user_start;
    @BindView(R.id.put_repair)
    View put_repair;
    @BindView(R.id.put_start)
    View put_start;

    @BindView(R.id.ed_remark)
    EditText ed_remark;

    @BindView(R.id.new_remark)
    TextView new_remark;

    /**
     * Sends only an id; with no "report" extra, initData fetches the report over the network.
     */
    public static void show(Context context, Integer id) {
        Intent intent = new Intent(context, ReportDetailsActivity.class);
        intent.putExtra("reportId", id);
        context.startActivity(intent);
    }

    /**
     * Sends the whole Report as a parcelable, so initData can render it at once without a fetch.
     */
    public static void show(Context context, Report report) {
        Intent intent = new Intent(context, ReportDetailsActivity.class);
        intent.putExtra("report", report);
        context.startActivity(intent);
    }

    /**
     * No presenter is used; every network call goes through Api, and each subscription is handed
     * to addDisposable in this class.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick(R.id.put_repair)
    void put_repair() {
        DispatchReportActivity.showForResult(this, 1000, reportId);
    }

    @OnClick(R.id.put_start)
    void put_start() {
        if (rc_rate1.getRating() == 0 || rc_rate2.getRating() == 0 || rc_rate3.getRating() == 0) {
            showErrorDialog(0, "请先评分");
            return;
        }
        showLoadingDialog("");

        // Reads the report field, so initView must have run first. The remark text and all three
        // float scores go in one request.
        addDisposable(Api.mobileInsertScRemark(report.getType(), report.getId(), report.getNote(), report.getUserId(), report.getUserName(), report.getUserType(), ed_remark.getText().toString(),
                rc_rate1.getRating(), rc_rate2.getRating(), rc_rate3.getRating(), reportId)
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if (result.getCode() == 0) {
                            showSuccess("已点评");
                            // A successful review refetches the report; with the new status,
                            // getStatus then switches the panels to their read-only state.
                            getReportDatails();
                        } else {
                            showErrorDialog(result.getCode(), result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override

                    public void accept(Throwable e) throws Exception {
                        showErrorDialog(0, "提交失败");
                    }
                }));

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_details;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        photos = new ArrayList<>();
        photoAdapter = PhotoHelper.setPhotoAdapter(this, re_photo, photos, "visit");

        photos2 = new ArrayList<>();
        photoAdapter2 = PhotoHelper.setPhotoAdapter(this, re_completePicture, photos2, "visit");

        lookForRepairList = new ArrayList<>();

        reportformtrackAdapter = new ReportformtrackAdapter(lookForRepairList);

        task_recycler.setAdapter(reportformtrackAdapter);
        task_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for this list, and for the materials list below.
        task_recycler.setNestedScrollingEnabled(false);


        materialsList = new ArrayList<>();
        myMaterialsAdapter = new MyMaterialsAdapter(materialsList);
        re_Materials.setAdapter(myMaterialsAdapter);

        re_Materials.setLayoutManager(new LinearLayoutManager(this));
        re_Materials.setNestedScrollingEnabled(false);


    }

    @Override
    protected void initData() {
        super.initData();
        Report report = getIntent().getParcelableExtra("report");
        if (report != null) {
            reportId = report.getId();
            initView(report);
        } else {
            reportId = getIntent().getIntExtra("reportId", 0);
            getReportDatails();
        }
    }

    void getReportDatails() {

        addDisposable(Api.mobileGetRepairById(reportId)
                .subscribe(new Consumer<Result<Report>>() {
                    @Override
                    public void accept(Result<Report> result) throws Exception {
                        if (result.getCode() == 0) {

                            initView(result.getData());

                        } else {
                            showErrorDialog(result.getCode(), result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showErrorDialog(0, "获取数据失败");
                        throwable.printStackTrace();
                    }
                }));

    }

    void getTaskDatails() {
        // Replaces the track entries. A code of 0 clears the list even when the data is null or
        // empty, so an empty answer empties the list. A non-zero code keeps the old entries.
        addDisposable(Api.mobileLookForRepair(reportId)
                .subscribe(new Consumer<Result<List<LookForRepair>>>() {
                    @Override
                    public void accept(Result<List<LookForRepair>> result) throws Exception {
                        if (result.getCode() == 0) {
                            final List<LookForRepair> list = result.getData();
                            lookForRepairList.clear();
                            if (list != null && list.size() > 0) {
                                lookForRepairList.addAll(list);
                            }
                            reportformtrackAdapter.notifyDataSetChanged();

                        } else {
                            showErrorDialog(result.getCode(), result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showErrorDialog(0, "获取数据失败");
                    }
                }));
    }

    void getMaterials() {
        // Depends on orderId, set by initView, so it runs only from there.
        addDisposable(Api.mobileSearchMaterials(orderId)
                .subscribe(new Consumer<Result<List<Materials>>>() {
                    @Override
                    public void accept(Result<List<Materials>> result) throws Exception {
                        // Cleared before the code is checked. With a non-zero code the panel is
                        // hidden.
                        materialsList.clear();
                        if (result.getCode() == 0) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                materialsList.addAll(result.getData());
                                myMaterialsAdapter.notifyDataSetChanged();
                                la_Materials.setVisibility(View.VISIBLE);
                            } else {
                                la_Materials.setVisibility(View.GONE);
                            }
                        } else {
                            myMaterialsAdapter.notifyDataSetChanged();
                            la_Materials.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override

                    public void accept(Throwable throwable) throws Exception {
                        // On a network failure the list is emptied and the panel hidden before the
                        // dialog shows.
                        materialsList.clear();
                        myMaterialsAdapter.notifyDataSetChanged();
                        la_Materials.setVisibility(View.GONE);
                        showErrorDialog(0, "获取领料失败");
                    }
                }));
    }

    void getStar() {
        // Called only from the status 4 branch of getStatus. The scores are cast to float for the
        // RatingBars, and a non-zero code changes nothing and shows no message.
        addDisposable(Api.mobileGetRemark(reportId)
                .subscribe(new Consumer<Result<Remark>>() {
                    @Override
                    public void accept(Result<Remark> result) throws Exception {
                        if (result.getCode() == 0) {
                            Remark remark = result.getData();
                            rc_rate1.setRating((float) remark.getSpeedScore());
                            rc_rate2.setRating((float) remark.getQualityScore());
                            rc_rate3.setRating((float) remark.getAttitudeScore());

                            new_remark.setText(remark.getNote());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override

                    public void accept(Throwable throwable) throws Exception {
                        showErrorDialog(0, "获取点评信息失败");
                    }
                }));
    }

    void initView(Report report) {
        // report and orderId are stored first, because put_start and getMaterials read them later.
        this.report = report;
        orderId = report.getOrderId();
        // An empty picture string hides the list. Otherwise the string is split by
        // splitStringSharp, and each piece becomes one URL under the "visit" key.
        if (TextUtils.isEmpty(report.getPicture())) {
            re_photo.setVisibility(View.GONE);
        } else {
            re_photo.setVisibility(View.VISIBLE);
            photos.clear();
            for (String name : StringUtil.splitStringSharp(report.getPicture())) {
                photos.add(PhotoAdapter.getImageUrl("visit", name));
            }
            photoAdapter.notifyDataSetChanged();
        }

        if (TextUtils.isEmpty(report.getCompletePicture())) {
            re_completePicture.setVisibility(View.GONE);
        } else {
            re_completePicture.setVisibility(View.VISIBLE);
            photos2.clear();
            for (String name : StringUtil.splitStringSharp(report.getCompletePicture())) {
                photos2.add(PhotoAdapter.getImageUrl("visit", name));
            }
            photoAdapter2.notifyDataSetChanged();
        }
        // Type codes 1 to 4 each map to a fixed label; any other code leaves the label empty.
        String type = "";
        if (report.getType() == 1) {
            type = "投诉";
        } else if (report.getType() == 2) {
            type = "咨询";
        } else if (report.getType() == 3) {
            type = "报修";
        } else if (report.getType() == 4) {
            type = "报事";
        }
        tx_type.setText(type);
        // This is the only place la_room changes visibility. Once a public report hides it, it
        // stays hidden for the life of the activity, even after a refetch.
        if (report.isPublic()) {
            la_room.setVisibility(View.GONE);
        }

        tx_isPublic.setText(report.isPublic() ? "公区" : "非公区");
        String userType = "";
        // equals is called on the literal, so a null user type safely falls through to an empty
        // label.
        if ("m".equals(report.getUserType())) {
            userType = "员工报事";
        } else if ("c".equals(report.getUserType())) {
            userType = "客户报事";
        }
        tx_userType.setText(userType);
        tx_projectName.setText(report.getProjectName());
        tx_buildName.setText(report.getBuildName());
        tx_roomName.setText(report.getRoomName());
        tx_assetName.setText(report.getAssetName());

        tx_userName.setText(report.getUserName());
        tx_location.setText(report.getLocation());

        // String.valueOf turns the value into text before setText, whatever its type.
        tx_userTel.setText(String.valueOf(report.getUserTel()));

        tx_note.setText(report.getNote());

        // getStatus returns the status label and also sets the visibility of the action panels.
        tx_status.setText(getStatus(report));

        tx_completeNote.setText(report.getCompleteNote());

        // The asset row shows only when the item type equals this exact literal.
        if ("资产".equals(report.getItemType())) {
            la_asset.setVisibility(View.VISIBLE);
        } else {
            la_asset.setVisibility(View.GONE);
        }

        // Both loads run on every call to initView, including each refetch.
        getTaskDatails();

        getMaterials();
    }

    /**
     * Read-only by default unless the layout says otherwise. Status 3 makes them editable, but
     * only for the report's own user; status 4 makes them read-only indicators again.
     */
    @BindView(R.id.rc_rate1)
    RatingBar rc_rate1;
    @BindView(R.id.rc_rate2)
    RatingBar rc_rate2;
    @BindView(R.id.rc_rate3)
    RatingBar rc_rate3;

    /**
     * The report most recently given to initView; it stays null until the first render.
     */
    private Report report;

    public String getStatus(Report report) {
        // Hides three panels first so every call starts from the same state. For example, a report
        // that moves from status 0 to 1 loses its dispatch button. Any status code other than 0 to
        // 4 returns an empty label with all three panels hidden.
        la_compete_back.setVisibility(View.GONE);
        put_repair.setVisibility(View.GONE);
        user_start.setVisibility(View.GONE);
        String status = "";
        switch (report.getStatus()) {
            case 0:
                status = "待派单";
                // The dispatch button shows only when Account.type is at least 3.
                if (Account.type >= 3) {
                    put_repair.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                status = "待处理";
                break;
            case 2:
                status = "处理中";
                break;
            case 3:
                status = "已处理";
                la_compete_back.setVisibility(View.VISIBLE);
                // The review inputs open only when Account.userId, unboxed with intValue, equals
                // the report's user id. Any other user sees the completion panel without the
                // inputs.
                if (Account.userId.intValue() == report.getUserId()) {
                    user_start.setVisibility(View.VISIBLE);
                    put_start.setVisibility(View.VISIBLE);
                    ed_remark.setVisibility(View.VISIBLE);
                    new_remark.setVisibility(View.GONE);
                    rc_rate1.setIsIndicator(false);
                    rc_rate2.setIsIndicator(false);
                    rc_rate3.setIsIndicator(false);
                }
                break;
            case 4:
                status = "已点评";
                la_compete_back.setVisibility(View.VISIBLE);
                // Unlike status 3, the rating panel here shows for every user. The submit button
                // and the text field are hidden, and the saved note is shown instead.
                user_start.setVisibility(View.VISIBLE);
                put_start.setVisibility(View.GONE);
                ed_remark.setVisibility(View.GONE);

                new_remark.setVisibility(View.VISIBLE);

                rc_rate1.setIsIndicator(true);
                rc_rate2.setIsIndicator(true);
                rc_rate3.setIsIndicator(true);
                getStar();
                break;

        }
        return status;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1000 with RESULT_OK refetches; a cancelled dispatch leaves the screen
        // as it is.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            getReportDatails();
        }
    }
}
