/*
 * A pop-up project picker that loads pages of projects from the server and passes the tapped one
 * to CallBack before closing. The first page is requested from show, and only when the list is
 * empty and no request is pending. Further pages are requested when the adapter's load-more footer
 * comes into view. Each response appends to projectList, which the adapter uses as its rows, and
 * pageIndex moves forward until the row count reaches the server's record count. The loading flag
 * guards the first request across show and the response handlers.
 */
package com.sybevik.pm.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.sybevik.pm.R;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScProject;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.weight.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChoeseProjectPopupwindow extends BaseEquitpopupWindow {
    private MyAdapter myAdapter;
    private List<ScProject> projectList = new ArrayList<>();
    private CallBack callBack;
    private ScProject choeseProject;
    /**
     * Page size sent with each request. pageIndex is 1-based and only moves forward after a
     * successful page that leaves more records on the server.
     */
    private int pageSize = 30;
    private int pageIndex = 1;
    /**
     * Set before a request goes out and cleared in both the success and the error handler.
     */
    private boolean loading;

    public interface CallBack {
        void getChoeseProject(ScProject project);
    }

    public ChoeseProjectPopupwindow(Context context) {
        super(context);
        initData();
    }

    private void initData() {
        myAdapter = new MyAdapter(projectList);
        myAdapter.bindToRecyclerView(recycle);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        // A custom footer, shown during further loads and as a retry row after a failed page.
        myAdapter.setLoadMoreView(new MyLoadMoreView());
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recycle);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list passed to the adapter is projectList, so this position picks the tapped
                // project. The refresh shows the new highlight before the window closes.
                choeseProject = projectList.get(position);
                adapter.notifyDataSetChanged();
                if (callBack != null) {
                    callBack.getChoeseProject(choeseProject);
                }
                dissmiss();
            }
        });
    }

    public class MyAdapter extends BaseQuickAdapter<ScProject, BaseViewHolder> {

        public MyAdapter(@Nullable List<ScProject> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScProject item) {
            // Only the last row has its divider removed; setGone with false hides the view. With 4
            // rows, position 3 has no divider.
            if (helper.getAdapterPosition() == projectList.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getName());
            // The chosen project is matched by id, not by object, so appended pages still
            // highlight it.
            if (choeseProject != null && choeseProject.getId() == item.getId()) {
                helper.setTextColor(R.id.content, Color.parseColor("#2996d7"));
            } else {
                helper.setTextColor(R.id.content, Color.parseColor("#5a5b5b"));
            }
        }
    }

    private void getData() {
        loading = true;
        Api.glistScProject("", pageSize, pageIndex, "")
                .subscribe(new Consumer<Result<List<ScProject>>>() {
                               @Override
                               public void accept(Result<List<ScProject>> result) throws Exception {
                                   loading = false;
                                   List<ScProject> data = result.getData();

                                   if (result.getCode() == 0) {
                                       if (data != null)
                                           myAdapter.addData(data);
                                       myAdapter.loadMoreComplete();
                                       // With 45 records and 30 per page, page 1 leaves 30 rows,
                                       // so pageIndex becomes 2. Page 2 brings the count to 45, so
                                       // further loading stops and the footer is hidden.
                                       if (projectList.size() >= result.getRecordCount()) {
                                           myAdapter.loadMoreEnd(true);
                                           if (projectList.size() == 0) {
                                               myAdapter.setEmptyView(R.layout.view_empty);
                                           }
                                       } else {
                                           pageIndex++;
                                       }


                                   } else {
                                       // pageIndex is not advanced on a non-zero code, so the
                                       // retry footer asks for the same page. The code and message
                                       // go to LoginOutDialog.
                                       loadFail();
                                       LoginOutDialog.showLoginOut(context, result.getCode(), result.getMessage());
                                   }

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Reset on a network error too, so the next show can fetch again.
                                loading = false;
                                loadFail();
                            }
                        });
    }

    private void loadFail() {
        myAdapter.loadMoreFail();
        // The error layout is shown only when nothing has loaded. Rows loaded earlier stay, with
        // the retry footer.
        if (projectList.size() <= 0) {
            myAdapter.setEmptyView(R.layout.view_error);
        }
    }

    @Override
    public void show(View v) {
        super.show(v);
        // Reopening after a successful load keeps the cached rows and the earlier selection
        // without a new request.
        if (projectList.size() == 0 && !loading) {
            pageIndex = 1;
            myAdapter.setNewData(projectList);
            myAdapter.setEmptyView(R.layout.view_loading);
            getData();
        }
    }

    /**
     * Optional; without it a tap still closes the window.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
