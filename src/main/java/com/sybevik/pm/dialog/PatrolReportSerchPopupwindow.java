/*
 * Shows a right-side search panel where the user picks a project from a paged server list and an
 * optional start and end date, then reports the result through CallBack. Projects load lazily the
 * first time the list is expanded, and later pages load as the user scrolls. Each page is appended
 * to projectList, and projectIndex moves forward only when more records remain. While the panel is
 * open the activity window is dimmed, and the dismiss listener restores it however the panel
 * closes.
 */
package com.sybevik.pm.dialog;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import boby.com.common.utils.AnimatorUtil;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.BaseActivity;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScProject;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.weight.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PatrolReportSerchPopupwindow {

    private BaseActivity context;
    private View rootView;
    private PopupWindow popupWindow;

    private View cancel;
    private View commit;
    private View la_project;
    private TextView tx_project;
    private View choese_project;
    private TextView tx_manger;
    private TextView tx_start_time;
    private TextView tx_end_time;
    private RecyclerView re_project;
    private View la_startTime;
    private View la_end_time;
    private View.OnClickListener onClickListener;
    private CallBack callBack;
    /**
     * Page size sent with every project request. It also drives how projectIndex advances against
     * the server's record count.
     */
    private int pageSize = 30;
    /**
     * One-based page number for the next project request. It is reset to 1 only when the list is
     * empty and a first load starts.
     */
    private int projectIndex = 1;
    private ProjectAdapter projectAdapter;
    private List<ScProject> projectList = new ArrayList<>();
    /**
     * True while a request is in flight, so reopening the list during a load does not send a
     * second first-page request.
     */
    private boolean projectLoading;
    private ScProject choeseProject;
    /**
     * Today's date, read once in getDate() at construction and used as the initial date of every
     * picker; month is zero-based as Calendar returns it.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Which date the open picker sets: 1 for start, 2 for end.
     */
    private int type;
    private Calendar cal;

    public PatrolReportSerchPopupwindow(BaseActivity context, View rootView, CallBack callBack) {
        this.context = context;
        this.rootView = rootView;
        this.callBack = callBack;
        initPopupwindow();
    }

    private void initPopupwindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_patrol_report, null);
        initview(view);
        // The panel is 70% of the screen width, truncated to int: a 1080 px wide screen gives 756
        // px. It fills the full height.
        popupWindow = new PopupWindow(view, (int) (ScreenSizeUtils.getInstance(context).getScreenWidth() * 0.7), ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_choeseDate);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every dismissal, whether cancel, commit or touching outside, goes through here, so the
        // dim from show() is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backBackGround();
            }
        });

    }

    private void initview(View view) {
        cancel = view.findViewById(R.id.cancel);
        commit = view.findViewById(R.id.commit);
        la_project = view.findViewById(R.id.la_project);
        tx_project = (TextView) view.findViewById(R.id.tx_project);
        choese_project = view.findViewById(R.id.choese_project);
        tx_manger = (TextView) view.findViewById(R.id.tx_manger);
        tx_start_time = (TextView) view.findViewById(R.id.tx_start_time);
        tx_end_time = (TextView) view.findViewById(R.id.tx_end_time);
        re_project = (RecyclerView) view.findViewById(R.id.re_project);
        la_startTime = view.findViewById(R.id.la_startTime);
        la_end_time = view.findViewById(R.id.la_end_time);
        initOnClickListener();
        cancel.setOnClickListener(onClickListener);
        commit.setOnClickListener(onClickListener);
        la_project.setOnClickListener(onClickListener);
        la_startTime.setOnClickListener(onClickListener);
        la_end_time.setOnClickListener(onClickListener);
        projectAdapter = new ProjectAdapter(projectList);
        // projectList is the adapter's backing list. getProjectData appends to it through the
        // adapter, so this same instance has to stay bound.
        projectAdapter.bindToRecyclerView(re_project);
        re_project.setLayoutManager(new LinearLayoutManager(context));
        projectAdapter.setLoadMoreView(new MyLoadMoreView());
        projectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getProjectData();
            }
        }, re_project);
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All rows are rebound so only the clicked one keeps the highlight colour. The list
                // then collapses and the chosen name is shown.
                choeseProject = projectList.get(position);
                adapter.notifyDataSetChanged();
                AnimatorUtil.setViewDismissAnimator(choese_project);
                re_project.setVisibility(View.GONE);
                tx_project.setText(choeseProject.getName());
            }
        });
        // The picker's default date is fixed now, when the view is built, not each time a picker
        // opens.
        getDate();
    }

    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picker month is zero-based, so 1 is added for display; index 0 is shown as month
            // 1. Setting a new start clears the end date, so the end can never be left before the
            // start.
            if (type == 1) {
                tx_start_time.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
                tx_end_time.setText("");
            } else if (type == 2) {
                tx_end_time.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
            }
        }
    };

    /**
     * Both pickers stop at today. The end picker also starts at the chosen start date, parsed back
     * from the displayed text with the same pattern used when showing it.
     */
    void showDialog() {
        DatePickerDialog dialog = new DatePickerDialog(context, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, listener,
                year, month, day);
        DatePicker datePicker = dialog.getDatePicker();
        if (type == 1) {
            datePicker.setMaxDate(new Date(System.currentTimeMillis()).getTime());
        } else if (type == 2) {
            datePicker.setMaxDate(new Date(System.currentTimeMillis()).getTime());
            datePicker.setMinDate(DateUtil.str2Date(tx_start_time.getText().toString(), "yyyy年MM月dd日").getTime());
        }
        dialog.show();
    }

    private void getDate() {
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 初始化点击事件
     */
    private void initOnClickListener() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking anything except the project row collapses the list if it is open, so
                // only one control is active at a time.
                if (v.getId() != la_project.getId()) {
                    if (re_project.getVisibility() == View.VISIBLE) {
                        re_project.setVisibility(View.GONE);
                        AnimatorUtil.setViewDismissAnimator(choese_project);
                    }
                }
                switch (v.getId()) {
                    case R.id.la_startTime:
                        type = 1;
                        showDialog();
                        break;
                    case R.id.la_end_time:
                        // The end date cannot be chosen before a start exists, because its
                        // picker's minimum comes from the start text.
                        if (TextUtils.isEmpty(tx_start_time.getText().toString())) {
                            context.showTipDialog("请选择开始日期");
                            return;
                        }
                        type = 2;
                        showDialog();
                        break;
                    case R.id.la_project:
                        if (re_project.getVisibility() == View.VISIBLE) {
                            AnimatorUtil.setViewDismissAnimator(choese_project);
                            re_project.setVisibility(View.GONE);
                        } else {
                            AnimatorUtil.setViewShowAnimator(choese_project);
                            re_project.setVisibility(View.VISIBLE);
                            // The first page is fetched only when nothing is loaded and no request
                            // is pending. setNewData rebinds the same list so the adapter shows
                            // the loading view as its empty view.
                            if (projectList.size() == 0 && !projectLoading) {
                                projectIndex = 1;
                                projectAdapter.setNewData(projectList);
                                projectAdapter.setEmptyView(R.layout.view_loading);
                                getProjectData();
                            }
                        }
                        break;
                    case R.id.commit:
                        // A project is required; the dates are optional.
                        if (choeseProject == null) {
                            context.showTipDialog("请先选择项目");
                            return;
                        }
                        String startTime = tx_start_time.getText().toString();
                        String endTime = tx_end_time.getText().toString();
                        // Dates are converted from display form to yyyy-MM-dd. With a start but no
                        // end, today is used as the end. With no start, both strings go out empty,
                        // since an end can only be set after a start.
                        if (!TextUtils.isEmpty(startTime)) {
                            startTime = DateUtil.str2Str(startTime, "yyyy年MM月dd日", "yyyy-MM-dd");
                            if (TextUtils.isEmpty(endTime)) {
                                endTime = DateUtil.date2Str(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
                            } else {
                                endTime = DateUtil.str2Str(endTime, "yyyy年MM月dd日", "yyyy-MM-dd");
                            }
                        }
                        if (callBack != null) {
                            callBack.onSuccess(choeseProject, startTime, endTime);
                        }
                        popupWindow.dismiss();
                        break;
                    case R.id.cancel:
                        popupWindow.dismiss();
                        break;

                }
            }
        };
    }

    public void show() {
        setBackGroundP();
        // Dimming comes first, then the panel is placed against the right edge of the root view's
        // window.
        popupWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    private void setBackGroundP() {
        // Alpha 0.4 on the activity window together with FLAG_DIM_BEHIND darkens the screen behind
        // the panel. update() reapplies the popup's own state afterwards.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.4f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
        popupWindow.update();
    }

    private void backBackGround() {
        // Reverses setBackGroundP: full opacity and no dim flag.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
    }

    /**
     * 列表适配器器
     */
    public class ProjectAdapter extends BaseQuickAdapter<ScProject, BaseViewHolder> {

        public ProjectAdapter(@Nullable List<ScProject> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScProject item) {
            // The divider is hidden only on the last row, comparing the adapter position with the
            // current size of the shared list.
            if (helper.getAdapterPosition() == projectList.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getName());
            // Rows are matched to the selection by id, so the chosen project stays highlighted
            // after new pages are appended.
            if (choeseProject != null && choeseProject.getId() == item.getId()) {
                helper.setTextColor(R.id.content, Color.parseColor("#2996d7"));
            } else {
                helper.setTextColor(R.id.content, Color.parseColor("#5a5b5b"));
            }
        }
    }

    public void getProjectData() {
        // Set before the request and cleared in both callbacks, so a failed load still allows a
        // later retry.
        projectLoading = true;
        Api.glistScProject("", pageSize, projectIndex, "").subscribe(new Consumer<Result<List<ScProject>>>() {
            @Override
            public void accept(Result<List<ScProject>> listResult) throws Exception {
                projectLoading = false;
                List<ScProject> data = listResult.getData();
                if (listResult.getCode() == 0) {
                    if (data != null) {
                        projectAdapter.addData(data);
                    }
                    projectAdapter.loadMoreComplete();
                    // Paging ends once the loaded count reaches the server's record count. With 75
                    // records and a page size of 30, page 1 leaves 30 and moves to page 2, page 2
                    // leaves 60 and moves to page 3, and page 3 reaches 75 and ends loading.
                    if (projectList.size() >= listResult.getRecordCount()) {
                        projectAdapter.loadMoreEnd(true);
                        // If the server reports no records, the empty layout replaces the loading
                        // view.
                        if (projectList.size() == 0) {
                            projectAdapter.setEmptyView(R.layout.view_empty);
                        }
                    } else {
                        projectIndex++;
                    }
                } else {
                    // A non-zero code is handled like a network error. projectIndex is not
                    // advanced, so the next load-more request asks for the same page again.
                    projectLoadFail();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                projectLoading = false;
                projectLoadFail();
            }
        });
    }


    private void projectLoadFail() {
        projectAdapter.loadMoreFail();
        // The error layout shows only when nothing has loaded yet. Otherwise the adapter's failed
        // load-more view takes its place at the end of the list.
        if (projectList.size() <= 0) {
            projectAdapter.setEmptyView(R.layout.view_error);
        }
    }

    /**
     * Receives the chosen project and the two dates as yyyy-MM-dd strings, or empty strings when
     * no start date was picked.
     */
    public interface CallBack {
        void onSuccess(ScProject project, String starttime, String endtime);
    }
}
