/*
 * A pop-up list that loads projects from the server one page at a time and reports the tapped
 * project through CallBack before closing. show starts the first request only when nothing is
 * loaded and no request is pending. Later pages come from the adapter's load-more trigger, which
 * calls getData again. Each page is appended to projectList, the adapter's backing list, and
 * pageIndex moves forward until the number of loaded rows reaches the server's record count. show
 * and the response handlers share the loading flag and pageIndex.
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

public class ChoesePastPopupwindow extends BaseEquitpopupWindow {
    private MyAdapter myAdapter;
    private List<ScProject> projectList = new ArrayList<>();
    private CallBack callBack;
    private ScProject choeseProject;
    /**
     * Rows asked for per request. pageIndex starts at 1 and only moves forward after a successful
     * page that still leaves records to fetch.
     */
    private int pageSize = 30;
    private int pageIndex = 1;
    /**
     * True from the moment a request is sent until either handler runs. show checks it so it does
     * not send a second first-page request.
     */
    private boolean loading;

    public interface CallBack {
        void getChoeseProject(ScProject project);
    }

    public ChoesePastPopupwindow(Context context) {
        super(context);
        initData();
    }

    private void initData() {
        myAdapter = new MyAdapter(projectList);
        myAdapter.bindToRecyclerView(recycle);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        // A custom footer, shown while more pages load and as a retry row after loadMoreFail.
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
                // projectList is the adapter's data, so the position maps straight to the tapped
                // project. The refresh repaints the highlight before the window closes.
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
            // Hides the divider under the final row only, because setGone with false removes the
            // view. With 3 rows, only position 2 loses its divider.
            if (helper.getAdapterPosition() == projectList.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getName());
            // The selection is matched by id, so the highlight still finds its row after new page
            // objects are appended.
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
                                       // Example with 75 records and 30 per page: page 1 gives 30
                                       // rows and pageIndex becomes 2, page 2 gives 60 rows and
                                       // pageIndex becomes 3, and page 3 gives 75 rows, so loading
                                       // ends and the footer is hidden.
                                       if (projectList.size() >= result.getRecordCount()) {
                                           myAdapter.loadMoreEnd(true);
                                           if (projectList.size() == 0) {
                                               myAdapter.setEmptyView(R.layout.view_empty);
                                           }
                                       } else {
                                           pageIndex++;
                                       }


                                   } else {
                                       // A non-zero code leaves pageIndex unchanged, so a retry
                                       // asks for the same page again. The code and message go to
                                       // LoginOutDialog.
                                       loadFail();
                                       LoginOutDialog.showLoginOut(context, result.getCode(), result.getMessage());
                                   }

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Cleared here as well, so a failed network call does not stop the
                                // next show from fetching.
                                loading = false;
                                loadFail();
                            }
                        });
    }

    private void loadFail() {
        myAdapter.loadMoreFail();
        // The error layout replaces the list only when no page has loaded. Otherwise the loaded
        // rows stay, with the retry footer under them.
        if (projectList.size() <= 0) {
            myAdapter.setEmptyView(R.layout.view_error);
        }
    }

    @Override
    public void show(View v) {
        super.show(v);
        // Once a page has loaded, reopening reuses the cached rows and keeps the earlier
        // selection.
        if (projectList.size() == 0 && !loading) {
            pageIndex = 1;
            myAdapter.setNewData(projectList);
            myAdapter.setEmptyView(R.layout.view_loading);
            getData();
        }
    }

    /**
     * Can be set at any time before a tap. With no callback, the window still closes on a tap.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
