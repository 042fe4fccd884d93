/*
 * Shows a side panel where the user picks a ScProject, then a ScBuild requested by that project's
 * id, and a day range, and on commit hands all three to a CallBack. Each list is paged: the first
 * page loads when its list is opened while empty, and later pages load as the user scrolls. Pages
 * are appended to projectList and assetBuildList, which back the two adapters. Choosing a new
 * project empties the ScBuild list and bumps buildSerial, so ScBuild responses that are still
 * pending are ignored. show() dims the host window, and every dismissal restores it through the
 * dismiss listener.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import boby.com.common.utils.AnimatorUtil;
import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.BaseActivity;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScBuild;
import com.sybevik.pm.model.bean.ScProject;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.weight.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RemindSerchPopupwindow {
    private View rootView;
    private BaseActivity context;
    private PopupWindow popupWindow;
    private View.OnClickListener onClickListener;
    private View cancel, commit, la_project, la_build, choese_project, choese_build;
    private TextView tx_project, tx_build, tx_time1, tx_time3, tx_time7, tx_time15;
    /**
     * Day range passed to the callback as is: 0 by default, and set to 0, 3, 7 or 15 by the four
     * time buttons.
     */
    private int dateRange = 0;
    private RecyclerView re_project, re_build;
    private BuildAdapter buildAdapter;
    private ProjectAdapter projectAdapter;
    /**
     * Thirty rows per request; projectIndex and buildIndex are 1-based page numbers that advance
     * only after a successful page leaves its list shorter than the server's record count.
     */
    private int pageSize = 30, projectIndex = 1, buildIndex = 1;
    private List<ScProject> projectList = new ArrayList<>();
    private List<ScBuild> assetBuildList = new ArrayList<>();
    private ScProject choeseProject;
    private ScBuild choeseAssetBuild;
    private CallBack callBack;
    /**
     * True while a project request is pending; stops reopening an empty project list from firing a
     * second first-page request.
     */
    private boolean projectLoading;
    /**
     * Generation counter for the ScBuild list, raised on each reset; getBuildData captures it so
     * responses from an earlier generation are dropped instead of appended.
     */
    private int buildSerial;

    public RemindSerchPopupwindow(BaseActivity context, View rootView, CallBack callBack) {
        this.context = context;
        this.rootView = rootView;
        this.callBack = callBack;
        initPopupwindow();
    }


    private void initPopupwindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_remindserch, null);
        initview(view);
        // Width is 70% of the screen, height fills it; a 1080 px wide screen gives a 756 px panel.
        popupWindow = new PopupWindow(view, (int) (ScreenSizeUtils.getInstance(context).getScreenWidth() * 0.7), ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_choeseDate);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false); //设置窗口是否允许外部触摸事件输入
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Runs on every close (cancel, commit or any other dismissal), so the dimmed background is
        // always restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//添加pop窗口关闭事件
                backBackGround();
            }
        });
    }


    private void initview(View view) {
        cancel = view.findViewById(R.id.cancel);
        commit = view.findViewById(R.id.commit);
        la_project = view.findViewById(R.id.la_project);
        tx_project = view.findViewById(R.id.tx_project);
        choese_project = view.findViewById(R.id.choese_project);
        la_build = view.findViewById(R.id.la_build);
        tx_build = view.findViewById(R.id.tx_build);
        choese_build = view.findViewById(R.id.choese_build);
        tx_time1 = view.findViewById(R.id.tx_time1);
        tx_time3 = view.findViewById(R.id.tx_time3);
        tx_time7 = view.findViewById(R.id.tx_time7);
        tx_time15 = view.findViewById(R.id.tx_time15);
        re_project = view.findViewById(R.id.re_project);
        re_build = view.findViewById(R.id.re_build);
        // Must run before the setOnClickListener calls below, or they would all register a null
        // listener.
        initOnClickListener();
        cancel.setOnClickListener(onClickListener);
        commit.setOnClickListener(onClickListener);
        la_project.setOnClickListener(onClickListener);
        la_build.setOnClickListener(onClickListener);
        tx_time1.setOnClickListener(onClickListener);
        tx_time3.setOnClickListener(onClickListener);
        tx_time7.setOnClickListener(onClickListener);
        tx_time15.setOnClickListener(onClickListener);
        projectAdapter = new ProjectAdapter(projectList);
        // Binding to the RecyclerView lets the later setEmptyView calls inflate loading, empty and
        // error layouts by resource id.
        projectAdapter.bindToRecyclerView(re_project);
        re_project.setLayoutManager(new LinearLayoutManager(context));
        projectAdapter.setLoadMoreView(new MyLoadMoreView());
        // Called when the user scrolls to the end while more pages remain; fetches the page at the
        // current projectIndex.
        projectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getProjectData();
            }
        }, re_project);

        buildAdapter = new BuildAdapter(assetBuildList);
        buildAdapter.bindToRecyclerView(re_build);
        re_build.setLayoutManager(new LinearLayoutManager(context));
        buildAdapter.setLoadMoreView(new MyLoadMoreView());
        buildAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getBuildData();
            }
        }, re_build);

        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new project invalidates the ScBuild choice: the list is emptied, paging
                // restarts at 1 and buildSerial is bumped so any pending ScBuild page for the old
                // project is ignored.
                choeseProject = projectList.get(position);
                assetBuildList.clear();
                buildIndex = 1;
                buildSerial++;
                choeseAssetBuild = null;
                // Redraws every project row so the highlight moves to the new choice.
                adapter.notifyDataSetChanged();
                AnimatorUtil.setViewDismissAnimator(choese_project);
                re_project.setVisibility(View.GONE);
                tx_project.setText(choeseProject.getName());
                tx_build.setText("");
            }
        });
        buildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                choeseAssetBuild = assetBuildList.get(position);
                // Only the tapped row is redrawn here; the rest of the list is redrawn by the
                // notifyDataSetChanged in the la_build branch when that header is next tapped.
                adapter.notifyItemChanged(position);

                AnimatorUtil.setViewDismissAnimator(choese_build);
                re_build.setVisibility(View.GONE);
                tx_build.setText(choeseAssetBuild.getName());
            }
        });
    }

    private void initOnClickListener() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any click except on a list's own header collapses that list if it is open, so
                // after any click here at most one list is showing.
                if (view.getId() != la_build.getId()) {
                    if (re_build.getVisibility() == View.VISIBLE) {
                        re_build.setVisibility(View.GONE);
                        AnimatorUtil.setViewDismissAnimator(choese_build);
                    }
                }
                if (view.getId() != la_project.getId()) {
                    if (re_project.getVisibility() == View.VISIBLE) {
                        re_project.setVisibility(View.GONE);
                        AnimatorUtil.setViewDismissAnimator(choese_project);
                    }
                }

                switch (view.getId()) {
                    case R.id.cancel:
                        popupWindow.dismiss();
                        break;
                    case R.id.commit:
                        if (callBack != null) {
                            // Either choice may still be null if the user never picked one; the
                            // callback receives it as is.
                            callBack.onSuccess(choeseProject, choeseAssetBuild, dateRange);
                        }
                        popupWindow.dismiss();
                        break;
                    case R.id.la_project:
                        if (re_project.getVisibility() == View.VISIBLE) {
                            AnimatorUtil.setViewDismissAnimator(choese_project);
                            re_project.setVisibility(View.GONE);
                        } else {
                            AnimatorUtil.setViewShowAnimator(choese_project);
                            re_project.setVisibility(View.VISIBLE);
                            // A first-page load starts only for an empty list with no request
                            // pending; reopening a partly loaded list keeps its rows and its
                            // paging.
                            if (projectList.size() == 0 && !projectLoading) {
                                projectIndex = 1;
                                projectAdapter.setNewData(projectList);
                                projectAdapter.setEmptyView(R.layout.view_loading);
                                getProjectData();
                            }
                        }

                        break;
                    case R.id.la_build:
                        if (re_build.getVisibility() == View.VISIBLE) {
                            AnimatorUtil.setViewDismissAnimator(choese_build);
                            re_build.setVisibility(View.GONE);
                        } else {
                            // Returning here also skips the notifyDataSetChanged below.
                            if (choeseProject == null) {
                                context.showTipDialog("请先选择项目");
                                return;
                            } else {
                                AnimatorUtil.setViewShowAnimator(choese_build);
                                re_build.setVisibility(View.VISIBLE);
                                // No pending flag is kept for ScBuild requests. Instead the serial
                                // is bumped. For example, a request with serial 1 is pending, the
                                // list is closed and reopened still empty, the serial becomes 2
                                // and a new request starts. When the first response arrives it
                                // sees 1 != 2 and is discarded.
                                if (assetBuildList.size() <= 0) {
                                    buildIndex = 1;
                                    buildSerial++;
                                    buildAdapter.setNewData(assetBuildList);
                                    buildAdapter.setEmptyView(R.layout.view_loading);
                                    getBuildData();
                                }

                            }

                        }
                        // Redraws all ScBuild rows so their highlight matches choeseAssetBuild.
                        buildAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tx_time1:
                        // Each time button clears all four to the unselected style via
                        // setDateStyle and then marks itself; setDateStyle never reads dateRange,
                        // so assigning it before or after makes no difference.
                        dateRange = 0;
                        setDateStyle();
                        tx_time1.setTextColor(context.getResources().getColor(R.color.white));
                        tx_time1.setBackgroundResource(R.drawable.cell_dayout_bg2);
                        break;
                    case R.id.tx_time3:
                        setDateStyle();
                        dateRange = 3;
                        tx_time3.setTextColor(context.getResources().getColor(R.color.white));
                        tx_time3.setBackgroundResource(R.drawable.cell_dayout_bg2);
                        break;

                    case R.id.tx_time7:
                        dateRange = 7;
                        setDateStyle();
                        tx_time7.setTextColor(context.getResources().getColor(R.color.white));
                        tx_time7.setBackgroundResource(R.drawable.cell_dayout_bg2);
                        break;

                    case R.id.tx_time15:
                        dateRange = 15;
                        setDateStyle();
                        tx_time15.setTextColor(context.getResources().getColor(R.color.white));
                        tx_time15.setBackgroundResource(R.drawable.cell_dayout_bg2);
                        break;
                }
            }
        };
    }


    /**
     * Puts all four time buttons into the unselected look (primary-colour text, cell_dayout_bg1).
     */
    private void setDateStyle() {
        tx_time1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tx_time1.setBackgroundResource(R.drawable.cell_dayout_bg1);

        tx_time3.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tx_time3.setBackgroundResource(R.drawable.cell_dayout_bg1);

        tx_time7.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tx_time7.setBackgroundResource(R.drawable.cell_dayout_bg1);

        tx_time15.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tx_time15.setBackgroundResource(R.drawable.cell_dayout_bg1);
    }

    /**
     * Dims first, then shows the panel on the right edge of the window that holds rootView.
     */
    public void show() {
        setBackGroundP();
        popupWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);

    }

    /**
     * Dims the host activity's own window to 40% alpha with FLAG_DIM_BEHIND; backBackGround undoes
     * both.
     */
    private void setBackGroundP() {
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = 0.4f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(layoutParams);//添加布局属性
        popupWindow.update();
    }

    /**
     * Resets the host window to full alpha and removes the dim flag.
     */
    private void backBackGround() {
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = 1f;
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(layoutParams);
    }

    /**
     * Requests the page at projectIndex, appends it and updates paging. For example, with
     * recordCount 45, the first page gives 30 < 45 so projectIndex becomes 2, and the second page
     * brings the total to 45, which ends load-more. A non-zero code or an error goes to
     * projectLoadFail.
     */
    public void getProjectData() {
        projectLoading = true;
        Api.glistScProject("", pageSize, projectIndex, "").subscribe(new Consumer<Result<List<ScProject>>>() {
            @Override
            public void accept(Result<List<ScProject>> result) throws Exception {
                projectLoading = false;
                List<ScProject> projectList2 = result.getData();
                if (result.getCode() == 0) {
                    if (projectList2 != null) {
                        projectList.addAll(projectList2);
                    }
                    projectAdapter.loadMoreComplete();
                    if (projectList.size() >= result.getRecordCount()) {
                        // Passing true hides the load-more footer once everything is loaded; an
                        // empty result then shows the empty layout instead.
                        projectAdapter.loadMoreEnd(true);
                        if (projectList.size() == 0) {
                            projectAdapter.setEmptyView(R.layout.view_empty);
                        }
                    } else {
                        projectIndex++;

                    }
                } else {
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

    /**
     * Needs choeseProject to be set. Both paths that reach it (opening the ScBuild list and
     * scrolling it) run only after a project has been chosen.
     */
    private void getBuildData() {
        final int serial = buildSerial;
        Api.listScBuild("", pageSize, buildIndex, "", choeseProject.getId()).subscribe(new Consumer<Result<List<ScBuild>>>() {
            @Override
            public void accept(Result<List<ScBuild>> result) throws Exception {
                // Drops responses that belong to a ScBuild list that has since been reset.
                if (serial != buildSerial) {
                    return;
                }
                List<ScBuild> partList = result.getData();
                if (result.getCode() == 0) {
                    if (partList != null) {
                        assetBuildList.addAll(partList);
                    }
                    buildAdapter.loadMoreComplete();
                    if (assetBuildList.size() >= result.getRecordCount()) {
                        buildAdapter.loadMoreEnd(true);
                        if (assetBuildList.size() == 0) {
                            buildAdapter.setEmptyView(R.layout.view_empty);
                        }
                    } else {
                        buildIndex++;

                    }
                } else {
                    buildloadFail();
                    // Unlike the project path, a non-zero code here also hands the code and
                    // message to LoginOutDialog.showLoginOut.
                    LoginOutDialog.showLoginOut(context, result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // Printed before the serial check, so failures of stale requests are still logged.
                throwable.printStackTrace();
                if (serial != buildSerial) {
                    return;
                }
                buildloadFail();
            }
        });
    }


    /**
     * Marks the load-more footer as failed; if no rows have arrived yet, the error layout replaces
     * the list as its empty view.
     */
    private void projectLoadFail() {
        projectAdapter.loadMoreFail();
        if (projectList.size() <= 0) {
            projectAdapter.setEmptyView(R.layout.view_error);
        }
    }

    /**
     * Same failure handling as projectLoadFail, applied to the ScBuild list.
     */
    private void buildloadFail() {
        buildAdapter.loadMoreFail();
        if (assetBuildList.size() <= 0) {
            buildAdapter.setEmptyView(R.layout.view_error);
        }
    }


    /**
     * Shows each ScProject as one row, hiding the divider (R.id.dec) on the last row and colouring
     * the row that matches choeseProject by id.
     */
    public class ProjectAdapter extends BaseQuickAdapter<ScProject, BaseViewHolder> {
        public ProjectAdapter(@Nullable List<ScProject> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScProject item) {
            if (helper.getAdapterPosition() == projectList.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getName());
            if (choeseProject != null && choeseProject.getId() == item.getId()) {
                helper.setTextColor(R.id.content, Color.parseColor("#2996d7"));
            } else {
                helper.setTextColor(R.id.content, Color.parseColor("#5a5b5b"));
            }
        }
    }

    /**
     * Same row layout and scheme as ProjectAdapter, keyed on choeseAssetBuild.
     */
    public class BuildAdapter extends BaseQuickAdapter<ScBuild, BaseViewHolder> {
        public BuildAdapter(@Nullable List<ScBuild> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScBuild item) {
            if (helper.getAdapterPosition() == assetBuildList.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getName());
            if (choeseAssetBuild != null && choeseAssetBuild.getId() == item.getId()) {
                helper.setTextColor(R.id.content, Color.parseColor("#2996d7"));
            } else {
                helper.setTextColor(R.id.content, Color.parseColor("#5a5b5b"));
            }
        }
    }

    /**
     * Called only from commit, just before the panel closes.
     */
    public interface CallBack {
        void onSuccess(ScProject project, ScBuild build, int dataRange);

    }

}
