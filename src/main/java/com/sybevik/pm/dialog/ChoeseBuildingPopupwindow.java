/*
 * Shows a selectable list whose source depends on the mode set by setMenGang. Mode 0 loads paged
 * rooms of the current project, mode 1 loads the passage list converted to ScRoom entries, and
 * mode 2 uses four fixed local entries. show loads only when the list is empty and no request is
 * pending, so after a load that returned rows, reopening shows the same rows. Each network request
 * sets the loading flag, and both of its handlers clear it. A row click stores the chosen entry,
 * redraws the list for the highlight, passes the entry to the callback and dismisses the popup.
 */
package com.sybevik.pm.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.MenGang;
import com.sybevik.pm.model.bean.ScRoom;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.weight.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChoeseBuildingPopupwindow extends BaseEquitpopupWindow {

    private CallBack callBack;
    private ScRoom choeseProject;
    private MyAdapter myAdapter;


    private List<ScRoom> projectList = new ArrayList<>();

    private int pageSize = 30;
    private int pageIndex = 1;
    /**
     * True from the start of a network request until either handler runs. show checks it so that
     * reopening during a pending load does not start a second one.
     */
    private boolean loading;


    /**
     * Mode read by getData on every load; values other than 0, 1 and 2 load nothing. Once rows
     * exist, show no longer reloads, so the mode must be set before the first show to take effect.
     */
    private int isMenGang;

    public ChoeseBuildingPopupwindow(Context context) {
        super(context);
        initData();
    }


    public void setMenGang(int isMenGang) {
        this.isMenGang = isMenGang;
    }

    private void initData() {
        myAdapter = new MyAdapter(projectList);
        myAdapter.bindToRecyclerView(recycle);
        recycle.setLayoutManager(new LinearLayoutManager(context));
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
                choeseProject = projectList.get(position);
                adapter.notifyDataSetChanged();
                if (callBack != null) {
                    callBack.getChoeseProject(choeseProject);
                }
                dissmiss();
            }
        });
    }

    private void getData() {
        if (isMenGang == 0) {
            loading = true;
            // Rooms are requested for the current project through Account.projectId, thirty per
            // page.
            Api.listScRoom(
                    null,
                    pageSize,
                    pageIndex,
                    null,
                    Account.projectId,
                    null,
                    null)
                    .subscribe(new Consumer<Result<List<ScRoom>>>() {
                        @Override
                        public void accept(Result<List<ScRoom>> result) throws Exception {
                            loading = false;
                            List<ScRoom> data = result.getData();
                            if (result.getCode() == 0) {
                                if (data != null) {
                                    projectList.addAll(data);
                                }
                                myAdapter.loadMoreComplete();
                                // End of data is decided by the server's record count rather than
                                // by page size. With 45 records, page one brings 30, which is
                                // below 45, so pageIndex becomes 2. Page two brings 15, reaching
                                // 45, so load-more ends.
                                if (projectList.size() >= result.getRecordCount()) {
                                    myAdapter.loadMoreEnd(true);
                                    // A finished load with no rows replaces the loading layout set
                                    // in show with the empty layout.
                                    if(projectList.size()==0){
                                        myAdapter.setEmptyView(R.layout.view_empty);
                                    }
                                } else {
                                    pageIndex++;
                                }
                            } else {
                                loadFail();
                                LoginOutDialog.showLoginOut(context, result.getCode(), result.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            loading = false;
                            throwable.printStackTrace();
                            loadFail();
                        }
                    });
        } else if (isMenGang == 1) {
            loading = true;
            // The passage request passes no page index, so pageIndex has no effect on what is
            // asked for.
            Api.listPassage()
                    .subscribe(new Consumer<Result<List<MenGang>>>() {
                        @Override
                        public void accept(Result<List<MenGang>> result) throws Exception {
                            loading = false;

                            if (result.getCode() == 0) {
                                List<MenGang> data = result.getData();
                                List<ScRoom> dataList = new ArrayList<>();
                                if (data != null) {
                                    // Each passage becomes an ScRoom carrying only its name and
                                    // id, so the adapter and callback handle both modes in the
                                    // same way.
                                    for (MenGang assetItem : data) {
                                        ScRoom scRoom = new ScRoom();
                                        scRoom.setName(assetItem.getName());
                                        scRoom.setId(assetItem.getId());
                                        dataList.add(scRoom);

                                    }
                                }
                                if (dataList != null) {
                                    projectList.addAll(dataList);
                                }
                                myAdapter.loadMoreComplete();
                                if (projectList.size() >= result.getRecordCount()) {
                                    myAdapter.loadMoreEnd(true);
                                    if(projectList.size()==0){
                                        myAdapter.setEmptyView(R.layout.view_empty);
                                    }
                                } else {
                                    pageIndex++;
                                }

                            } else {
                                loadFail();
                                LoginOutDialog.showLoginOut(context, result.getCode(), result.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            loading = false;
                            throwable.printStackTrace();
                            loadFail();
                        }
                    });
        }else if (isMenGang == 2) {
            // The fixed entries go straight into the list the adapter was given in show. Their ids
            // are -1, 0, 1 and 2, and the callback receives these as the room id.
            ScRoom scRoom0 = new ScRoom();
            scRoom0.setId(-1);
            scRoom0.setName("全部");
            projectList.add(scRoom0);

            ScRoom scRoom1 = new ScRoom();
            scRoom1.setId(0);
            scRoom1.setName("失效");
            projectList.add(scRoom1);

            ScRoom scRoom2 = new ScRoom();
            scRoom2.setId(1);
            scRoom2.setName("未激活");
            projectList.add(scRoom2);


            ScRoom scRoom3 = new ScRoom();
            scRoom3.setId(2);
            scRoom3.setName("已激活");
            projectList.add(scRoom3);

            // No request runs in this mode, so load-more is completed and ended at once, which
            // keeps the adapter from asking for more pages.
            myAdapter.loadMoreComplete();
            myAdapter.loadMoreEnd(true);

        }

    }


    /**
     * Fails the pending load-more so it can be retried, and shows the error layout only if the
     * list is still empty.
     */
    private void loadFail() {
        myAdapter.loadMoreFail();
        if (projectList.size() <= 0) {
            myAdapter.setEmptyView(R.layout.view_error);
        }
    }

    @Override
    public void show(View view) {
        super.show(view);
        // A non-empty list or a running request means there is nothing to do. Otherwise loading
        // restarts from page one, with the loading layout as the empty view until a reply arrives.
        if (projectList.size() == 0 && !loading) {
            pageIndex = 1;
            myAdapter.setNewData(projectList);
            myAdapter.setEmptyView(R.layout.view_loading);
            getData();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void getChoeseProject(ScRoom scRoom);
    }

    public class MyAdapter extends BaseQuickAdapter<ScRoom, BaseViewHolder> {

        public MyAdapter(@Nullable List<ScRoom> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScRoom item) {
            // The divider dec is hidden on the last row and shown on the others.
            if (helper.getAdapterPosition() == (projectList.size() - 1)) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getName());
            // The chosen entry is matched by id and drawn in the highlight color; every other row
            // uses the default color.
            if (choeseProject != null && choeseProject.getId() == item.getId()) {
                helper.setTextColor(R.id.content, Color.parseColor("#2996d7"));
            } else {
                helper.setTextColor(R.id.content, Color.parseColor("#5a5b5b"));
            }

        }
    }

}
