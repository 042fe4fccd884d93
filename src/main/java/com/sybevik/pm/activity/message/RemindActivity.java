/*
 * Shows the reminder records stored locally through LitePal that belong to the signed-in user and
 * project, and opens the matching screen when one is tapped. initWidget loads every RemindBean and
 * keeps only those whose user id and project id both equal the values in Account. It hands that
 * filtered list to MyAdapter, which draws a title by type plus the record's text fields. The click
 * listener reads the same filtered list by position, so datasUser must stay the list the adapter
 * was built with.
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

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.activity.dispatchReport.DispatchDetailsActivity;
import com.sybevik.pm.activity.patrol.PatrolActivity;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.model.bean.RemindBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/*
 * 提醒
 * */
public class RemindActivity extends ToolbarActivity {

    @BindView(R.id.recyler_remind)
    RecyclerView recyler_remind;

    //当前数据库所有数据
    private List<RemindBean> datas = new ArrayList<>();
    //符合当前用户的数据
    private List<RemindBean> datasUser = new ArrayList<>();
    //当前登入用户的信息
    private int userId,projectId;
    //数据库存的id
    private int datasUserId,datasProjectId;
    private MyAdapter myAdapter;

    /**
     * Starts this screen with a plain intent and no extras; nothing is read from the intent here.
     */
    public static void show(Context mContext){
        Intent i = new Intent(mContext, RemindActivity.class);
        mContext.startActivity(i);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_remind;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Loads the reminder rows of every user; the filtering below happens in memory, so the
        // cost grows with the whole table.
        datas = LitePal.findAll(RemindBean.class);
        userId = Account.userId;
        projectId = Account.projectId;

        /*
        * 筛选数据
        * */
        for (int i = 0; i< datas.size(); i++){
            datasUserId = datas.get(i).getUserId();
            datasProjectId = datas.get(i).getProjectId();

            // Both ids must match: with userId 5 and projectId 2, a row (5,2) is kept but a row
            // (5,3) for the same user is dropped.
            if (userId == datasUserId && projectId == datasProjectId){
                datasUser.add(datas.get(i));
            }
        }

        recyler_remind.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps datasUser, and the click listener indexes that same list, so adapter
        // positions and list indexes line up.
        myAdapter = new MyAdapter(datasUser);
        myAdapter.bindToRecyclerView(recyler_remind);
        // The adapter shows this view in place of rows when datasUser is empty, for example when
        // no reminder matches the current user and project.
        View view = LayoutInflater.from(this).inflate(R.layout.msg_emptyview_remind, null);
        myAdapter.setEmptyView(view);


        //点击事件的监听
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //当前的类型
                int type = datasUser.get(position).getType();
                //任务的id
                int TeskId = datasUser.get(position).getTeskId();
                //订单的id
                int OrderId = datasUser.get(position).getOrderId();
                String taskDesc = datasUser.get(position).getText();

                // Type 1 opens the patrol screen only when both task and order ids are non-zero,
                // and type 2 opens dispatch details when the task id is non-zero. Any other type
                // returns to MainActivity, clearing the activities above it. A type 1 or 2 record
                // with a zero id does nothing on tap.
                switch (type){
                    case 1:
                        if (TeskId != 0 && OrderId != 0) {
                            // OrderId fills the patrolClassId parameter of notityShow, and the
                            // record text becomes the patrol screen title.
                            PatrolActivity.notityShow(context, TeskId, OrderId, taskDesc);
                        }
                        break;
                    case 2:
                        if (TeskId != 0) {
                            // The order id is passed as a string, so an OrderId of 0 arrives as
                            // "0".
                            DispatchDetailsActivity.show(context, TeskId, OrderId + "");
                        }
                        break;
                    default:
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }

    class MyAdapter extends BaseQuickAdapter<RemindBean,BaseViewHolder>{

        public MyAdapter(@Nullable List<RemindBean> data) {
            super(R.layout.remind_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RemindBean item) {
            //1  巡更
            //2  报事
            if (item.getType() == 1){
                helper.setText(R.id.item_title,"巡更");
            }else if (item.getType() == 2){
                helper.setText(R.id.item_title,"报事");
            }else {
                helper.setText(R.id.item_title,"");
            }
            helper.setText(R.id.remind_context,item.getContent());
            helper.setText(R.id.remind_time,item.getTime());
            helper.setText(R.id.remind_people,item.getPeople());
            helper.setText(R.id.remind_task_time,item.getTaskTime());
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
