/*
 * A pop-up list of patrol classes fetched in one request, which reports the tapped class through
 * CallBack and then closes. show calls getData only while the list is empty. Each successful
 * response clears patrolClasses, refills it from the server, appends a fixed entry with id -1 and
 * hands the list back to the adapter. No load-more listener is registered, so the footer calls
 * only mark that single load as finished.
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
import com.sybevik.pm.model.bean.PatrolClass;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChoesePatrolClassPopupwindow extends BaseEquitpopupWindow {
    private MyAdapter myAdapter;
    /**
     * Shared with the adapter as its data, and getData refills it in place.
     */
    private List<PatrolClass> patrolClasses = new ArrayList<>();
    private CallBack callBack;
    /**
     * The last tapped class. It is kept between openings so its row stays highlighted, and it can
     * be the appended id -1 entry.
     */
    private PatrolClass patrolClass;
    private int pageSize = 30;
    private int pageIndex = 1;

    public interface CallBack {
        void getChoeseProject(PatrolClass patrolClass);
    }

    public ChoesePatrolClassPopupwindow(Context context) {
        super(context);
        initData();
    }

    private void initData() {
        myAdapter = new MyAdapter(patrolClasses);
        myAdapter.bindToRecyclerView(recycle);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index patrolClasses directly because it is the adapter's list.
                patrolClass = patrolClasses.get(position);
                adapter.notifyDataSetChanged();
                if (callBack != null) {
                    callBack.getChoeseProject(patrolClass);
                }
                dissmiss();
            }
        });
    }

    public class MyAdapter extends BaseQuickAdapter<PatrolClass, BaseViewHolder> {

        public MyAdapter(@Nullable List<PatrolClass> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatrolClass item) {
            // After a successful load the appended id -1 entry is always last, so its row is the
            // one whose divider is hidden.
            if (helper.getAdapterPosition() == patrolClasses.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }

            helper.setText(R.id.content, item.getName());
            // Matched by id, so the highlight still applies after a reload replaces the row
            // objects.
            if (patrolClass != null && patrolClass.getId() == item.getId()) {
                helper.setTextColor(R.id.content, Color.parseColor("#2996d7"));
            } else {
                helper.setTextColor(R.id.content, Color.parseColor("#5a5b5b"));
            }
        }
    }

    private void getData() {
        // The whole set comes back in one response, and the success handler clears the list first,
        // so running this again replaces the rows rather than duplicating them.
        Api.listpatrolClass()
                .subscribe(new Consumer<Result<List<PatrolClass>>>() {
                               @Override
                               public void accept(Result<List<PatrolClass>> result) throws Exception {
                                   List<PatrolClass> data = result.getData();

                                   if (result.getCode() == 0) {
                                       patrolClasses.clear();
                                       if (data != null)
                                           patrolClasses.addAll(data);

                                       // Added after the server rows, so after any successful load
                                       // the list holds at least one row.
                                       patrolClasses.add(new PatrolClass(-1,"全部","全部"));
                                       myAdapter.setNewData(patrolClasses);
                                       myAdapter.loadMoreComplete();
                                       // The appended entry counts toward the size. For example, 5
                                       // records from the server make 6 rows, which is at least
                                       // the record count of 5, so the footer is ended and hidden.
                                       if (patrolClasses.size() >= result.getRecordCount()) {
                                           myAdapter.loadMoreEnd(true);
                                           if (patrolClasses.size() == 0) {
                                               myAdapter.setEmptyView(R.layout.view_empty);
                                           }
                                       } else {
                                           pageIndex++;
                                       }


                                   } else {
                                       // A non-zero code shows the retry footer, or the error view
                                       // if the list is empty, and passes the code and message to
                                       // LoginOutDialog.
                                       loadFail();
                                       LoginOutDialog.showLoginOut(context, result.getCode(), result.getMessage());
                                   }

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                loadFail();
                            }
                        });
    }

    private void loadFail() {
        myAdapter.loadMoreFail();
        // Only an empty list switches to the error layout; rows loaded earlier stay visible.
        if (patrolClasses.size() <= 0) {
            myAdapter.setEmptyView(R.layout.view_error);
        }
    }

    @Override
    public void show(View v) {
        super.show(v);
        // A successful load always leaves at least the appended row, so after that show no longer
        // fetches. Only a failed first load is retried on the next show.
        if (patrolClasses.size() == 0) {
            pageIndex = 1;
            myAdapter.setNewData(patrolClasses);
            myAdapter.setEmptyView(R.layout.view_loading);
            getData();
        }
    }

    /**
     * With no callback set, a tap still closes the window.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
