/*
 * Shows one repair or service report and lets the current user act on it. A caller opens it
 * through show(), passing either a whole Report or its id and order id; initData turns these into
 * reportId and orderId and fetches the report. initView fills the text fields and photo lists,
 * then loads materials by orderId and the processing track by reportId, while getStatus picks
 * which action buttons appear from the report status and Account. The get_report action, or a
 * RESULT_OK return from any screen opened with request code 1000, fetches the report again and
 * redraws the whole view.
 */
package com.sybevik.pm.activity.dispatchReport;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.StringUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.report.DispatchReportActivity;
import com.sybevik.pm.adapter.MyMaterialsAdapter;
import com.sybevik.pm.adapter.ReportformtrackAdapter;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.helper.PhotoAdapter;
import com.sybevik.pm.helper.PhotoHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.LookForRepair;
import com.sybevik.pm.model.bean.Materials;
import com.sybevik.pm.model.bean.Report;
import com.sybevik.pm.net.Api;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity without a presenter: every network call goes straight through Api, and each
 * subscription is passed to addDisposable.
 */
public class DispatchDetailsActivity extends ToolbarActivity {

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

    @BindView(R.id.la_room)
    View la_room;
    @BindView(R.id.re_photo)
    RecyclerView re_photo;

    @BindView(R.id.la_compete_back)
    View la_compete_back;
    @BindView(R.id.re_completePicture)
    RecyclerView re_completePicture;
    @BindView(R.id.tx_completeNote)
    TextView tx_completeNote;
    @BindView(R.id.task_recycler)
    RecyclerView task_recycler;
    @BindView(R.id.la_Materials)
    View la_Materials;
    @BindView(R.id.re_Materials)
    RecyclerView re_Materials;

    @BindView(R.id.la_fristman)
    View la_fristman;
    @BindView(R.id.fristman)
    TextView fristman;
    @BindView(R.id.la_scondman)
    View la_scondman;
    @BindView(R.id.scondman)
    TextView scondman;

    @BindView(R.id.la_opretion1)
    View la_opretion1;
    @BindView(R.id.get_report)
    View get_report;


    @BindView(R.id.line_get)
    View line_get;
    @BindView(R.id.put_people)
    View put_people;

    @BindView(R.id.la_opretion2)
    View la_opretion2;
    @BindView(R.id.get_goods)
    View get_goods;
    @BindView(R.id.compete_task)
    View compete_task;

    @BindView(R.id.line_but)
    View line_but;
    @BindView(R.id.put_people2)
    View put_people2;

    @BindView(R.id.la_asset)
    View la_asset;


    /**
     * Id of the report shown. It is 0 when the screen was started with neither a Report nor a
     * reportId extra, and it feeds the detail fetch, the track fetch, get_report and all three
     * launched screens.
     */
    private int reportId;
    /**
     * Used only to look up materials; it comes from the launch extras, not from the report loaded
     * later.
     */
    private String orderId;

    /**
     * Set in initView from the loaded report, so it is null until the first successful load;
     * get_goods passes it on to MaterialsActivity.
     */
    private Integer projectId;


    /**
     * CLEAR_TOP removes anything above an existing instance, and NEW_TASK allows starting from a
     * context that is not an Activity.
     */
    public static void show(Context context, Integer id, String orderId) {
        Intent i = new Intent(context, DispatchDetailsActivity.class);
        i.putExtra("reportId", id);
        i.putExtra("orderId", orderId);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Only the id and order id of the passed Report are read; the shown data is still fetched
     * fresh. No flags are set here, so the context should be an Activity.
     */
    public static void show(Context context, Report report) {
        Intent i = new Intent(context, DispatchDetailsActivity.class);
        i.putExtra("report", report);
        context.startActivity(i);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dispatch_details;
    }

    /**
     * Each list widget gets an adapter over a list created here. Later code only clears and
     * refills these same list objects and then calls notifyDataSetChanged, so the lists must not
     * be replaced.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        photos = new ArrayList<>();
        // Both photo lists use the "visit" kind, the same kind initView passes to getImageUrl when
        // it builds their entries.
        photoAdapter = PhotoHelper.setPhotoAdapter(this, re_photo, photos, "visit");

        photos2 = new ArrayList<>();
        photoAdapter2 = PhotoHelper.setPhotoAdapter(this, re_completePicture, photos2, "visit");

        lookForRepairList = new ArrayList<>();
        reportformtrackAdapter = new ReportformtrackAdapter(lookForRepairList);
        task_recycler.setAdapter(reportformtrackAdapter);
        task_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for the track and materials lists.
        task_recycler.setNestedScrollingEnabled(false);

        materialsList = new ArrayList<>();
        myMaterialsAdapter = new MyMaterialsAdapter(materialsList);
        re_Materials.setAdapter(myMaterialsAdapter);
        re_Materials.setLayoutManager(new LinearLayoutManager(this));
        re_Materials.setNestedScrollingEnabled(false);
    }


    /**
     * A Report extra takes precedence over the id extras, and both paths end in the same detail
     * fetch.
     */
    @Override
    protected void initData() {
        super.initData();
        Report r = getIntent().getParcelableExtra("report");
        if (r != null) {
            reportId = r.getId();
            orderId = r.getOrderId();
            getReportDatails();
        } else {
            reportId = getIntent().getIntExtra("reportId", 0);
            orderId = getIntent().getStringExtra("orderId");
            getReportDatails();
        }

    }

    /**
     * Both reassign buttons open DispatchReportActivity with request code 1000 and the current
     * reportId.
     */
    @OnClick({R.id.put_people})
    void put_repair() {
        DispatchReportActivity.showForResult(this, 1000, reportId);
    }

    @OnClick({R.id.put_people2})
    void put_repair2() {
        DispatchReportActivity.showForResult(this, 1000, reportId);
    }

    /**
     * Shows a loading dialog, then calls mobileOrderReceiving. Server code 0 shows a success
     * message whose callback reloads the report, so the buttons follow the new status; any other
     * code shows the server's code and message.
     */
    @OnClick({R.id.get_report})
    void get_report() {
        showLoadingDialog("正在接单...");
        addDisposable(Api.mobileOrderReceiving(reportId).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.getCode() == 0) {
                    showSuccess(new Action() {
                        @Override
                        public void call() {
                            getReportDatails();
                        }
                    }, "接单成功");

                } else {
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A network or parse failure reaches this handler and shows a fixed message with
                // code 0.
                showErrorDialog(0, "接单失败");
            }
        }));
    }

    @OnClick({R.id.compete_task})
    void compete_task() {
        ReportCompeteActivity.showForResult(this, 1000, reportId);
    }

    /**
     * Passes the loaded materials, or null when there are none, along with projectId, which is
     * still null if the report has not loaded.
     */
    @OnClick({R.id.get_goods})
    void get_goods() {
        MaterialsActivity.show(this, 1000, reportId, projectId, materialsList.size() > 0 ? materialsList : null);
    }


    /**
     * On code 0, initView redraws everything and starts the two dependent loads; otherwise the
     * server's code and message are shown and the current views stay as they are.
     */
    void getReportDatails() {
        addDisposable(Api.mobileGetRepairById(reportId).subscribe(result -> {
            if (result.getCode() == 0) {
                initView(result.getData());
            } else {
                showErrorDialog(result.getCode(), result.getMessage());
            }
        }, (Throwable e) -> {
            showErrorDialog(0, "获取数据失败");
            e.printStackTrace();
        }));

    }

    void getTaskDatails() {
        addDisposable(Api.mobileLookForRepair(reportId).subscribe(new Consumer<Result<List<LookForRepair>>>() {
            @Override
            public void accept(Result<List<LookForRepair>> result) throws Exception {
                if (result.getCode() == 0) {
                    List<LookForRepair> lookForRepairs = result.getData();
                    lookForRepairList.clear();
                    if (lookForRepairs != null && lookForRepairs.size() > 0) {
                        // Reverses the server list in place before copying it, so entries a, b, c
                        // arrive as c, b, a.
                        Collections.reverse(lookForRepairs);
                        lookForRepairList.addAll(lookForRepairs);
                    }
                    // Notifies even when the result is empty, so rows left over from an earlier
                    // load are cleared.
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
        addDisposable(Api.mobileSearchMaterials(orderId).subscribe(result -> {
            // Clears first, so old rows disappear whether the call succeeds, returns nothing or
            // fails. la_Materials is shown only when at least one item came back.
            materialsList.clear();
            myMaterialsAdapter.notifyDataSetChanged();
            if (result.getCode() == 0) {
                if (result.getData() != null && result.getData().size() > 0) {
                    materialsList.addAll(result.getData());
                    myMaterialsAdapter.notifyDataSetChanged();
                    la_Materials.setVisibility(View.VISIBLE);
                } else {
                    la_Materials.setVisibility(View.GONE);
                }
            } else {
                la_Materials.setVisibility(View.GONE);
                showErrorDialog(result.getCode(), result.getMessage());
            }
        }, e -> {
            materialsList.clear();
            myMaterialsAdapter.notifyDataSetChanged();
            la_Materials.setVisibility(View.GONE);
            showErrorDialog(0, "获取领料失败");
        }));
    }

    /**
     * Runs again on every reload. projectId is stored first because get_goods needs it. The two
     * list fetches at the end start only after the report itself has loaded.
     */
    void initView(Report report) {
        projectId = report.getProjectId();

        //图片展示
        if (TextUtils.isEmpty(report.getPicture())) {
            re_photo.setVisibility(View.GONE);
        } else {
            re_photo.setVisibility(View.VISIBLE);
            photos.clear();
            for (String url : StringUtil.splitStringSharp(report.getPicture())) {
                photos.add(PhotoAdapter.getImageUrl("visit", url));
            }
            photoAdapter.notifyDataSetChanged();
        }

        if (TextUtils.isEmpty(report.getCompletePicture())) {
            re_completePicture.setVisibility(View.GONE);
        } else {
            re_completePicture.setVisibility(View.VISIBLE);
            photos2.clear();
            // Same handling as the first list, with an extra null check on the split result before
            // the entries are added.
            if (report.getCompletePicture() != null) {
                List<String> strings = StringUtil.splitStringSharp(report.getCompletePicture());
                if (strings != null) {
                    for (String url : strings) {
                        photos2.add(PhotoAdapter.getImageUrl("visit", url));
                    }
                    photoAdapter2.notifyDataSetChanged();
                }
            }
        }

        // Type codes 1 to 4 map to fixed labels; any other code leaves the type text empty.
        String types = "";
        if (report.getType() == 1) {
            types = "投诉";
        } else if (report.getType() == 2) {
            types = "咨询";
        } else if (report.getType() == 3) {
            types = "报修";
        } else if (report.getType() == 4) {
            types = "报事";
        }
        tx_type.setText(types);
        // Public-area reports hide the room row.
        if (report.isPublic()) {
            la_room.setVisibility(View.GONE);
        }
        tx_isPublic.setText(report.isPublic() ? "公区" : "非公区");

        // User type "m" or "c" selects a label; any other value, including null, gives empty text.
        String a = "";
        if ("m".equals(report.getUserType())) {
            a = "员工报事";
        } else if ("c".equals(report.getUserType())) {
            a = "客户报事";
        }
        tx_userType.setText(a);

        tx_projectName.setText(report.getProjectName());
        tx_buildName.setText(report.getBuildName());
        tx_roomName.setText(report.getRoomName());
        tx_assetName.setText(report.getAssetName());
        tx_userName.setText(report.getUserName());
        tx_location.setText(report.getLocation());
        // Converts the phone value to text with String.valueOf.
        tx_userTel.setText(String.valueOf(report.getUserTel()));
        tx_note.setText(report.getNote());
        // getStatus also switches the action buttons as a side effect, so it has to run on every
        // load.
        tx_status.setText(getStatus(report));

        tx_completeNote.setText(report.getCompleteNote());

        fristman.setText(report.getManagerName());

        // The asset row is shown only when the item type equals that exact string.
        if ("资产".equals(report.getItemType())) {
            la_asset.setVisibility(View.VISIBLE);
        } else {
            la_asset.setVisibility(View.GONE);
        }


        // join the handler names with "、"
        String a1 = "";
        // Worked example: names A and B build "A、B、", and dropping the last character leaves
        // "A、B". This works because the separator is a single character. A null or empty array
        // leaves the text empty.
        if (report.getName() != null && report.getName().length > 0) {
            String[] name = report.getName();
            int group_name_length = name.length;
            for (int j = 0; j < group_name_length; j++) {
                a1 = a1 + (name[j]) + "、";
            }
            a1 = a1.substring(0, a1.length() - 1);
        }
        scondman.setText(a1);

        // Both lists are fetched only after the report fields are filled.
        getMaterials();
        getTaskDatails();
    }

    /**
     * First hides the completion block and both action bars and shows both handler rows; the
     * switch then opens only what the status allows. Without this reset, a reload after a status
     * change would keep the old buttons. A status outside 0 to 4 returns an empty label with only
     * the reset applied.
     */
    public String getStatus(Report report) {

        la_compete_back.setVisibility(View.GONE);
        la_opretion1.setVisibility(View.GONE);
        la_opretion2.setVisibility(View.GONE);
        la_fristman.setVisibility(View.VISIBLE);
        la_scondman.setVisibility(View.VISIBLE);

        String a = "";
        switch (report.getStatus()) {
            case 0:
                a = "待派单";
                la_fristman.setVisibility(View.GONE);
                la_scondman.setVisibility(View.GONE);
                break;
            // Status 1: Account.type of 3 or more shows put_people, and being the report's manager
            // shows get_report. line_get is set last by the manager check, so it follows
            // get_report. For example, type 3 without being the manager shows put_people but not
            // line_get.
            case 1:
                a = "待处理";
                la_opretion1.setVisibility(View.VISIBLE);
                if (Account.type >= 3) {
                    line_get.setVisibility(View.VISIBLE);
                    put_people.setVisibility(View.VISIBLE);
                } else {
                    line_get.setVisibility(View.GONE);
                    put_people.setVisibility(View.GONE);
                }
                if (Account.userId == report.getManagerId()) {
                    get_report.setVisibility(View.VISIBLE);
                    line_get.setVisibility(View.VISIBLE);
                } else {
                    get_report.setVisibility(View.GONE);
                    line_get.setVisibility(View.GONE);
                }
                break;
            // Status 2: the manager gets la_opretion2, with put_people2 and line_but only at type
            // 3 or more. Anyone else at type 3 or more gets la_opretion1 with only put_people
            // visible.
            case 2:
                a = "处理中";
                if (report.getManagerId() == Account.userId) {
                    la_opretion2.setVisibility(View.VISIBLE);
                    if (Account.type >= 3) {
                        line_but.setVisibility(View.VISIBLE);
                        put_people2.setVisibility(View.VISIBLE);
                    } else {
                        line_but.setVisibility(View.GONE);
                        put_people2.setVisibility(View.GONE);
                    }
                } else {
                    if (Account.type >= 3) {
                        la_opretion1.setVisibility(View.VISIBLE);
                        put_people.setVisibility(View.VISIBLE);
                        line_get.setVisibility(View.GONE);
                        get_report.setVisibility(View.GONE);
                    }

                }
                break;
            // Statuses 3 and 4 both show the completion block with its photos and note.
            case 3:
                a = "已处理";
                la_compete_back.setVisibility(View.VISIBLE);
                break;
            case 4:
                a = "已点评";
                la_compete_back.setVisibility(View.VISIBLE);
                break;
        }
        return a;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. All three launched screens share request code 1000, so an OK
        // return from any of them reloads the report.
        if (requestCode == 1000 && resultCode == -1) {//通过标识Code来指定做某件事
            getReportDatails();
        }

    }

    /**
     * Adapters and their backing lists are created once in initWidget, and each adapter holds the
     * exact list object stored beside it.
     */
    private MyMaterialsAdapter myMaterialsAdapter;
    private ArrayList<Materials> materialsList;
    private PhotoAdapter photoAdapter;
    private List<String> photos;
    private PhotoAdapter photoAdapter2;
    private List<String> photos2;
    private ReportformtrackAdapter reportformtrackAdapter;
    private List<LookForRepair> lookForRepairList;
}
