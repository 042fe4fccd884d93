/*
 * Slide-in filter panel for meter readings: the user picks a building, then one of its units, a
 * meter type and a month, and on commit the abstract getDate(Integer, Integer, String, String)
 * receives the chosen ids, type text and month. Each of the three choices has a list, an adapter
 * and a fetch method, and the lists fill from Api calls the first time they are opened; the unit
 * list is fetched again each time it is opened, for the building chosen at that moment. One shared
 * ClickListenner collapses open lists and routes each row tap. While the popup is shown the
 * activity window is dimmed, and the dismiss listener restores it.
 */
package com.sybevik.pm.dialog;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import boby.com.common.utils.AnimatorUtil;
import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.BaseActivity;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.DictListBean;
import com.sybevik.pm.model.bean.ScBuild;
import com.sybevik.pm.model.bean.UnitListBean;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Subclasses implement the four-argument getDate to use the chosen filter; the month comes in
 * through onDateSet from the date dialog this class listens to.
 */
public abstract class MaterChoesePopu implements DateTimeDialogOnlyYMD.MyOnDateSetListener {
    private BaseActivity context;
    private View rootView;
    private PopupWindow popupWindow;
    private TextView tx_build, tx_unit, tx_yibiao, tx_time;
    private ImageView choese_build, choese_unit, choese_yibiao, choese_time;
    private RecyclerView re_build, re_unit, re_yibiao;
    private TextView cancel, commit;
    private LinearLayout la_build, la_unit, la_yibiao, la_time;
    /**
     * Backing lists handed to the adapters, so adding to or clearing them changes what the
     * adapters show after a notify call.
     */
    private List<ScBuild> assetBuildList = new ArrayList<>();
    private List<UnitListBean> assetUnitList = new ArrayList<>();
    private List<DictListBean> assetMeterList = new ArrayList<>();
    private BuildAdapter buildAdapter;
    private UnitAdapter unitAdapter;
    private MeterAdapter meterAdapter;
    private ScBuild choeseAssetBuild;
    private UnitListBean choeseUnit;
    private DictListBean choeseDict;
    /**
     * projectIndex is the next page number for buildings; buildIndex is counted by both the unit
     * and the meter replies, and reset by both the unit and the meter rows.
     */
    private int pageSize = 30, projectIndex = 1, buildIndex = 1, type, day, month, year;
    /**
     * Raised by each unit request so a reply can tell whether it is still the latest one.
     */
    private int unitSerial;
    /**
     * True while a building request is in flight, so opening the list again does not start a
     * second request.
     */
    private boolean buildLoading;
    private boolean meterLoading;
    DateTimeDialogOnlyYMD dateTimeDialogOnlyYMD;
    private String dictText;

    private Calendar cal;
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM");
    private String choose_time_text;
    /**
     * Last values sent to getDate; they persist between commits, so a choice left empty keeps the
     * value sent before.
     */
    private Integer buildId, unitId;
    private String period;
    private String newStr;

    /**
     * Called on commit with the chosen building id, unit id, meter type text and month with dashes
     * removed.
     */
    public abstract void getDate(Integer buildId, Integer unitId, String dictText, String period);

    /**
     * Builds the whole popup at once, so the views exist before setCustomerType or show is called.
     */
    public MaterChoesePopu(BaseActivity context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initPopu();
    }

    private void initPopu() {
        // Inflated with a null parent because PopupWindow sets the size itself further down.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_materreading, null);
        cancel = (TextView) view.findViewById(R.id.cancel);
        commit = (TextView) view.findViewById(R.id.commit);
        tx_build = (TextView) view.findViewById(R.id.tx_build);
        tx_unit = (TextView) view.findViewById(R.id.tx_unit);
        tx_yibiao = (TextView) view.findViewById(R.id.tx_yibiao);
        tx_time = (TextView) view.findViewById(R.id.tx_time);

        choese_build = (ImageView) view.findViewById(R.id.choese_build);
        choese_unit = (ImageView) view.findViewById(R.id.choese_unit);
        choese_yibiao = (ImageView) view.findViewById(R.id.choese_yibiao);
        choese_time = (ImageView) view.findViewById(R.id.choese_time);

        re_build = (RecyclerView) view.findViewById(R.id.re_build);
        re_unit = (RecyclerView) view.findViewById(R.id.re_unit);
        re_yibiao = (RecyclerView) view.findViewById(R.id.re_yibiao);

        la_build = (LinearLayout) view.findViewById(R.id.la_build);
        la_unit = (LinearLayout) view.findViewById(R.id.la_unit);
        la_yibiao = (LinearLayout) view.findViewById(R.id.la_yibiao);
        la_time = (LinearLayout) view.findViewById(R.id.la_time);

        ClickListenner listenner = new ClickListenner();
        cancel.setOnClickListener(listenner);
        commit.setOnClickListener(listenner);
        la_build.setOnClickListener(listenner);
        la_unit.setOnClickListener(listenner);
        la_yibiao.setOnClickListener(listenner);
        la_time.setOnClickListener(listenner);
        buildAdapter = new BuildAdapter(assetBuildList);
        buildAdapter.bindToRecyclerView(re_build);
        re_build.setLayoutManager(new LinearLayoutManager(context));
        //loadMore
        buildAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getBuildData();
            }
        }, re_build);
        buildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a building replaces the unit choice with an empty bean and blanks the
                // unit text, so a unit of the previous building is not left selected.
                choeseAssetBuild = assetBuildList.get(position);
                adapter.notifyItemChanged(position);
                AnimatorUtil.setViewDismissAnimator(choese_build);
                re_build.setVisibility(View.GONE);
                tx_build.setText(choeseAssetBuild.getName());
                choeseUnit = new UnitListBean();
                tx_unit.setText("");
                unitAdapter.notifyDataSetChanged();
            }
        });
//单位
        unitAdapter = new UnitAdapter(assetUnitList);
        unitAdapter.bindToRecyclerView(re_unit);
        re_unit.setLayoutManager(new LinearLayoutManager(context));
        //loadMore
        unitAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, re_unit);
        unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the backing list, which holds the same data the adapter shows.
                choeseUnit = assetUnitList.get(position);
                adapter.notifyItemChanged(position);
                AnimatorUtil.setViewDismissAnimator(choese_unit);
                re_unit.setVisibility(View.GONE);
                tx_unit.setText(choeseUnit.getName());
            }
        });
//抄表的类型
        meterAdapter = new MeterAdapter(assetMeterList);
        meterAdapter.bindToRecyclerView(re_yibiao);
        re_yibiao.setLayoutManager(new LinearLayoutManager(context));
        //loadMore
        meterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, re_yibiao);
        meterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                choeseDict = assetMeterList.get(position);
                adapter.notifyItemChanged(position);
                AnimatorUtil.setViewDismissAnimator(choese_yibiao);
                re_yibiao.setVisibility(View.GONE);
                tx_yibiao.setText(choeseDict.getText());
            }
        });

        // The panel is the listener here, so each date picked comes back through onDateSet.
        dateTimeDialogOnlyYMD = new DateTimeDialogOnlyYMD(context, this, false, true, true);

        // Width is 80% of the screen width, cut to an int; a 1080 px screen gives 864 px, and the
        // height fills the screen.
        popupWindow = new PopupWindow(view, (int) (ScreenSizeUtils.getInstance(context).getScreenWidth() *
                0.8), ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_choeseDate);
        popupWindow.setTouchable(true);
        // With outside touches off, the panel closes through cancel, commit or other paths that
        // call dismiss, and each of them runs the dismiss listener.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal restores the dimmed activity window, whatever closed the popup.
                backBackGround();
            }
        });
        // Fills year, month and day with the current date.
        getDate();
    }

    /**
     * Switches the cancel and commit labels between two fixed colours.
     */
    public void setCustomerType(boolean isCunstomerCommit) {
        if (isCunstomerCommit) {
            commit.setTextColor(Color.parseColor("#ed913a"));
            cancel.setTextColor(Color.parseColor("#ed913a"));
        } else {
            commit.setTextColor(Color.parseColor("#46a9eb"));
            cancel.setTextColor(Color.parseColor("#46a9eb"));
        }

    }

    /**
     * Dims the window first, then shows the panel at the right edge of rootView's window.
     */
    public void show() {
        setBackGroundP();
        popupWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    private void setBackGroundP() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Alpha 0.4 with FLAG_DIM_BEHIND darkens the activity behind the popup; backBackGround
        // undoes both.
        lp.alpha = 0.4f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
        // Refreshes the popup after the window attributes change.
        popupWindow.update();
    }

    private void backBackGround() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * One handler for every clickable row and button, told apart by view id.
     */
    private class ClickListenner implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A click anywhere except the building row closes an open building list, so it does
            // not stay expanded over the other rows.
            if (view.getId() != la_build.getId()) {
                if (re_build.getVisibility() == View.VISIBLE) {
                    re_build.setVisibility(View.GONE);
                    AnimatorUtil.setViewDismissAnimator(choese_build);
                }
            }
            // Does the same for the unit list; the meter list is left as it is.
            if (view.getId() != la_unit.getId()) {
                if (re_unit.getVisibility() == View.VISIBLE) {
                    re_unit.setVisibility(View.GONE);
                    AnimatorUtil.setViewDismissAnimator(choese_unit);
                }
            }
            if (view.getId() == R.id.cancel) {
                popupWindow.dismiss();
            } else if (view.getId() == R.id.commit) {
                // A choice left null leaves its field at its last value, so the earlier id or text
                // is sent again.
                if (choeseAssetBuild != null) {
                    buildId = choeseAssetBuild.getId();
                }
                if (choeseUnit != null) {
                    unitId = choeseUnit.getId();
                }
                if (choeseDict != null) {
                    dictText = choeseDict.getText();
                }
                if(tx_time.getText() != null){
                    period=tx_time.getText().toString();
                    // Strips the dashes from the yyyy-MM text set by onDateSet, so the period sent
                    // is yyyyMM.
                    newStr=period.replace("-", "");
                }
                getDate(buildId, unitId, dictText,newStr);
                // Dismissing after the callback also brings the window back from dim.
                popupWindow.dismiss();
            } else if (view.getId() == R.id.la_build) {
                // Tapping the building row toggles its list; the arrow animates to match.
                if (re_build.getVisibility() == View.VISIBLE) {
                    AnimatorUtil.setViewDismissAnimator(choese_build);
                    re_build.setVisibility(View.GONE);
                } else {
                    AnimatorUtil.setViewShowAnimator(choese_build);
                    re_build.setVisibility(View.VISIBLE);

                    // Buildings are fetched only when the list is empty and no request is running,
                    // so later openings reuse the loaded pages.
                    if (assetBuildList.size() == 0 && !buildLoading) {
                        projectIndex = 1;
                        buildAdapter.setNewData(assetBuildList);
                        buildAdapter.setEmptyView(R.layout.view_loading);
                        getBuildData();
                    }
                }
            } else if (view.getId() == R.id.la_endDate || view.getId() == R.id.choese_build) {
            } else if (view.getId() == R.id.la_unit) {
                if (re_unit.getVisibility() == View.VISIBLE) {
                    AnimatorUtil.setViewDismissAnimator(choese_unit);
                    re_unit.setVisibility(View.GONE);
                } else {
                    // Units depend on a building, so the list stays closed and a tip is shown
                    // until one is chosen.
                    if (choeseAssetBuild == null) {
                        context.showTipDialog("请先选择楼栋");
                        return;
                    }
                    AnimatorUtil.setViewShowAnimator(choese_unit);
                    re_unit.setVisibility(View.VISIBLE);
                    // An empty list gets the loading view first; a filled one is cleared, so the
                    // fresh reply replaces units from an earlier building instead of adding to
                    // them.
                    if (assetUnitList.size() <= 0) {
                        buildIndex = 1;
                        unitAdapter.setNewData(assetUnitList);
                        unitAdapter.setEmptyView(R.layout.view_loading);
                        getUnitData();
                    } else {
                        assetUnitList.clear();
                        getUnitData();
                    }
                }
                // Runs on both open and close so the list redraws after a clear.
                unitAdapter.notifyDataSetChanged();

            } else if (view.getId() == R.id.la_yibiao) {
                if (re_yibiao.getVisibility() == View.VISIBLE) {
                    AnimatorUtil.setViewDismissAnimator(choese_yibiao);
                    re_yibiao.setVisibility(View.GONE);
                } else {
                    AnimatorUtil.setViewShowAnimator(choese_yibiao);
                    re_yibiao.setVisibility(View.VISIBLE);
                    // Meter types are fetched once, the first time the row opens with an empty
                    // list and no request running.
                    if (assetMeterList.size() <= 0 && !meterLoading) {
                        buildIndex = 1;
                        meterAdapter.setNewData(assetMeterList);
                        meterAdapter.setEmptyView(R.layout.view_loading);
                        getDictData();
                    }
                }
                meterAdapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.la_time) {
                // Opens or closes the month picker; the picked value arrives in onDateSet.
                dateTimeDialogOnlyYMD.hideOrShow();
            }
        }
    }

    /**
     * Shows building names in the shared item layout.
     */
    public class BuildAdapter extends BaseQuickAdapter<ScBuild, BaseViewHolder> {

        public BuildAdapter(@Nullable List<ScBuild> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScBuild item) {
            // The dec view is hidden only on the last row, found by comparing the adapter position
            // with the list size.
            if (helper.getAdapterPosition() == assetBuildList.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getName());
        }
    }

    /**
     * Same row layout and last-row rule for units.
     */
    public class UnitAdapter extends BaseQuickAdapter<UnitListBean, BaseViewHolder> {

        public UnitAdapter(@Nullable List<UnitListBean> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitListBean item) {
            if (helper.getAdapterPosition() == assetUnitList.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getName());
        }
    }

    /**
     * Same row layout and last-row rule for meter types, showing the type text.
     */
    public class MeterAdapter extends BaseQuickAdapter<DictListBean, BaseViewHolder> {
        public MeterAdapter(@Nullable List<DictListBean> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DictListBean item) {
            if (helper.getAdapterPosition() == assetMeterList.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getText());
        }
    }

    /**
     * Keeps only year and month of the picked date, per mFormatter, and shows it in the time row.
     */
    @Override
    public void onDateSet(Date date, int position) {

        choose_time_text = mFormatter.format(date);
        tx_time.setText(choose_time_text);
    }

    //    获取系统时间
    private void getDate() {
        // Calendar.MONTH counts from 0, and adding 0 keeps it that way.
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 0;
        day = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Requests page projectIndex of pageSize buildings for Account.projectId, and appends each
     * page to the list.
     */
    private void getBuildData() {
        buildLoading = true;
        Api.listScBuild("", pageSize, projectIndex, "", Account.projectId).subscribe(new Consumer<Result<List<ScBuild>>>
                () {

            @Override
            public void accept(Result<List<ScBuild>> listResult) throws Exception {
                // Cleared before the result is checked, so a failed reply still lets the next
                // opening retry.
                buildLoading = false;

                List<ScBuild> dataList = listResult.getData();
                if (listResult.getCode() == 0) {
                    if (dataList != null) {
                        assetBuildList.addAll(dataList);
                    }
                    buildAdapter.loadMoreComplete();
                    // Paging stops once the total reaches recordCount; with 45 records the first
                    // page brings 30, projectIndex becomes 2, and the second brings 15, so 45 >=
                    // 45 ends loading.
                    if (assetBuildList.size() >= listResult.getRecordCount()) {
                        buildAdapter.loadMoreEnd(true);
                        // An empty list only after a complete load means there are no buildings,
                        // so the empty view replaces the loading one.
                        if (assetBuildList.size() == 0) {
                            buildAdapter.setEmptyView(R.layout.view_empty);
                        }
                    } else {
                        projectIndex++;
                    }
                } else {
                    // A non-zero code counts as a failure and is also passed with its message to
                    // LoginOutDialog.showLoginOut.
                    buildloadFail();
                    LoginOutDialog.showLoginOut
                            (context, listResult.getCode(), listResult.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // Reset here too, so a network error does not block later requests.
                buildLoading = false;
                ThrowableExtension.printStackTrace(throwable);
                buildloadFail();

            }
        });
    }

    private void getUnitData() {
        // Fetches all units of the chosen building in one request and appends them to the list.
        // Only the reply to the latest request is applied.
        final int serial = ++unitSerial;
        // choeseAssetBuild is non-null here because the unit row returns early without a building.
        Api.getUnitList(choeseAssetBuild.getId()).subscribe(new Consumer<Result<List<UnitListBean>>>() {
            @Override
            public void accept(Result<List<UnitListBean>> listResult) throws Exception {
                // The serial captured at request time must still match the counter: if the row is
                // opened twice, the first reply carries 1 while unitSerial is 2, so it is dropped
                // and does not append to the newer list.
                if (serial != unitSerial) {
                    return;
                }
                List<UnitListBean> dataList = listResult.getData();
                if (listResult.getCode() == 0) {
                    if (dataList != null) {
                        assetUnitList.addAll(dataList);
                    }
                    unitAdapter.loadMoreComplete();
                    // A reply shorter than recordCount only raises buildIndex; no further unit
                    // request follows it.
                    if (assetUnitList.size() >= listResult.getRecordCount()) {
                        unitAdapter.loadMoreEnd(true);
                        if (assetUnitList.size() == 0) {
                            unitAdapter.setEmptyView(R.layout.view_empty);
                        }
                    } else {
                        buildIndex++;
                    }
                } else {
                    unitloadFail();
                    LoginOutDialog.showLoginOut
                            (context, listResult.getCode(), listResult.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                ThrowableExtension.printStackTrace(throwable);
                // The stack trace is printed even for a stale request, but only the latest one may
                // show the error state.
                if (serial != unitSerial) {
                    return;
                }
                unitloadFail();

            }
        });
    }

    /**
     * Fetches every meter type in one request; meterLoading guards against a second concurrent
     * call.
     */
    private void getDictData() {
        meterLoading = true;
        Api.getDictList().subscribe(new Consumer<Result<List<DictListBean>>>() {
            @Override
            public void accept(Result<List<DictListBean>> listResult) throws Exception {
                meterLoading = false;
                List<DictListBean> dataList = listResult.getData();
                if (listResult.getCode() == 0) {
                    if (dataList != null) {
                        assetMeterList.addAll(dataList);
                    }
                    meterAdapter.loadMoreComplete();
                    // When everything has arrived, load-more ends and an empty result shows the
                    // empty view.
                    if (assetMeterList.size() >= listResult.getRecordCount()) {
                        meterAdapter.loadMoreEnd(true);
                        if (assetMeterList.size() == 0) {
                            meterAdapter.setEmptyView(R.layout.view_empty);
                        }
                    } else {
                        buildIndex++;
                    }
                } else {
                    materloadFail();
                    LoginOutDialog.showLoginOut
                            (context, listResult.getCode(), listResult.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // Clearing the flag lets the next opening of the meter row retry.
                meterLoading = false;
                ThrowableExtension.printStackTrace(throwable);
                materloadFail();

            }
        });

    }


    /**
     * loadMoreLoadFail
     */
    private void buildloadFail() {
        // The error view replaces the list only when nothing loaded; loaded rows stay, and the
        // footer shows the load-more failure.
        buildAdapter.loadMoreFail();
        if (assetBuildList.size() <= 0) {

            buildAdapter.setEmptyView(R.layout.view_error);
        }
    }

    /**
     * Same failure handling for the unit list.
     */
    private void unitloadFail() {
        unitAdapter.loadMoreFail();
        if (assetUnitList.size() <= 0) {

            unitAdapter.setEmptyView(R.layout.view_error);
        }
    }

    /**
     * Same failure handling for the meter-type list.
     */
    private void materloadFail() {
        meterAdapter.loadMoreFail();
        if (assetMeterList.size() <= 0) {

            meterAdapter.setEmptyView(R.layout.view_error);
        }
    }
}
