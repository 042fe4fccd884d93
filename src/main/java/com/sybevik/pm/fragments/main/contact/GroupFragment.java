/*
 * Shows the IM groups stored in the local database as a list, and tapping a row opens
 * MessageActivity for that group's open id. initData creates the shared list and the adapter and
 * attaches them to the RecyclerView bound with @BindView. getData then loads every ImGroup row
 * into that list and refreshes. The inner adapter renders each group's name and loads its photo
 * from a server path built from Account.companyId, showing a fallback icon.
 */
package com.sybevik.pm.fragments.main.contact;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.glide.GlideApp;
import com.sybevik.pm.jpush.MessageActivity;
import com.sybevik.pm.model.db.ImGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends BaseFragment{
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    List<ImGroup> imGroupList;
    private Adapter adapter;
    public static GroupFragment newInstance(){
        return new GroupFragment();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter holds this same list instance, so getData can fill it in place and only
        // needs notifyDataSetChanged.
        imGroupList = new ArrayList<>();
        adapter = new Adapter(imGroupList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getData();
    }

    public void getData(){
        // Reads all ImGroup rows synchronously on the calling thread, with no filter or ordering.
        List<ImGroup> imGroups =  SQLite.select().from(ImGroup.class).queryList();
        // addAll appends, so calling getData again without clearing the list would show every
        // group twice.
        imGroupList.addAll(imGroups);
        adapter.notifyDataSetChanged();
        // The listener reads the shared list at tap time, so position maps to the row as currently
        // displayed.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The open id is stored as a string and parsed to long, so a non-numeric id makes
                // parseLong throw NumberFormatException.
                String id = imGroupList.get(position).getOpenId();
                MessageActivity.show(getContext(),Long.parseLong(id));
            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }



    public class Adapter extends BaseQuickAdapter<ImGroup,BaseViewHolder> {

        public Adapter(@Nullable List<ImGroup> data) {
            // Each row inflates item_group, and data is the fragment's shared list.
            super(R.layout.item_group, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImGroup item) {
            helper.setText(R.id.group_name,item.getName());
            // The URL is the server base path, then the company id, then the item's photo name,
            // and contact_group shows while loading and if the load fails.
            GlideApp.with(getContext()).load("http://203.0.113.10:8186/fsp/"+ Account.companyId+"/"+item.getPhoto())
                    .placeholder(R.mipmap.contact_group)
                    .error(R.mipmap.contact_group)
                    .into((ImageView) helper.getView(R.id.group_icon));
        }
    }
}
