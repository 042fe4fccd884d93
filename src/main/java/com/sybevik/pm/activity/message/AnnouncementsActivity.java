/*
 * Lists announcements in a RecyclerView and opens AnnounceDetailsActivity for the one tapped.
 * initWidget builds the adapter over the datas list, and getData needs that adapter, so initWidget
 * must have run first. The request's success callback appends into the same datas list and
 * notifies the adapter, so the list on screen and the list indexed on click are one object. An
 * empty-state layout is shown while the list has no items. Failures put the adapter into its
 * load-more failed state, and a server error also shows a dialog.
 */
package com.sybevik.pm.activity.message;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.AnnounceDetailsBean;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.utils.PinyinUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告栏
 */

public class AnnouncementsActivity extends ToolbarActivity{

    @BindView(R.id.recyler_announ)
    RecyclerView recyclerView;
    private int projectId;

    /**
     * Opens the list page; no extras are needed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, AnnouncementsActivity.class);
        context.startActivity(intent);
    }
    /**
     * Backing list shared with the adapter. The request adds to it, and item clicks index into it.
     */
    private List<AnnounceDetailsBean> datas = new ArrayList<>();
    private  List<AnnounceDetailsBean> datas_annou  = new ArrayList<>();
    private MyAdapter myAdapter;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_announcements;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given datas itself, so later addAll calls show up after
        // notifyDataSetChanged.
        myAdapter = new MyAdapter(datas);
        myAdapter.bindToRecyclerView(recyclerView);
        //初始化emptyview
        View emptyView = LayoutInflater.from(this).inflate(R.layout.msg_emptyview_new, null);
        myAdapter.setEmptyView(emptyView);
        //注册recyclerView的item点击
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into datas. No header is added, so the
                // indices line up.
                AnnounceDetailsActivity.show(AnnouncementsActivity.this,datas.get(position));
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        getData();
    }

    /**
     * Appends the returned items to datas without clearing it first.
     */
    public void getData(){
        addDisposable(Api.getNewsApp().subscribe(new Consumer<Result<List<AnnounceDetailsBean>>>() {
            @Override
            public void accept(Result<List<AnnounceDetailsBean>> bean) throws Exception {
                if (bean.isSuccssed()) {
                    datas.addAll(bean.getData());
                    myAdapter.notifyDataSetChanged();
                } else {
                    // Sets the adapter's load-more state to failed, then shows the server's code
                    // and message.
                    myAdapter.loadMoreFail();
                    showErrorDialog(bean.getCode(), bean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing errors only update the adapter state; no dialog is shown
                // here.
                myAdapter.loadMoreFail();
            }
        }));
    }

    //自定义适配器
    class MyAdapter extends BaseQuickAdapter<AnnounceDetailsBean,BaseViewHolder> {
        public MyAdapter(@Nullable List<AnnounceDetailsBean> data) {
            super(R.layout.announ_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnnounceDetailsBean item) {
            // The layout ids do not match the data: remind_context shows the class name,
            // remind_time the title, remind_people the source site, and remind_task_time the
            // formatted date.
            helper.setText(R.id.remind_context, item.getClassName());
            helper.setText(R.id.remind_time, item.getTitle());
            helper.setText(R.id.remind_people,item.getSourceSite());
            helper.setText(R.id.remind_task_time, PinyinUtil.getDateToString(item.getOperationTime(),"yyyy-MM-dd"));
        }

    }

}
