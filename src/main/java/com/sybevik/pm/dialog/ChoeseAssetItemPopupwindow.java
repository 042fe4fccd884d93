/*
 * Shows a paged, selectable list of the items that belong to one asset, loaded ten per request
 * through Api.listScAssetItem with the asset id as the fifth filter. When the last page is
 * reached, a footer row is appended; clicking it closes the popup and asks the callback to start
 * adding an item. show(view, id) resets and reloads only when the asset id changes, and a serial
 * number lets replies for a superseded asset be dropped. A row click records the choice, passes it
 * to the callback and dismisses the popup; succeWriteLast removes that item afterwards.
 */
package com.sybevik.pm.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.sybevik.pm.R;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScAssetItem;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.weight.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChoeseAssetItemPopupwindow extends  BaseEquitpopupWindow{

    private CallBack callBack;
    private ScAssetItem choeseScAssetItem;
    private MyAdapter myAdapter;


    private List<ScAssetItem> scAssetItemList=new ArrayList<>();

    private int pageSize=10;
    private int pageIndex=1;
    private int loadSerial;

    private Integer scAssetId;

    /**
     * Footer offered below the complete list. It is attached only after the final page and
     * detached whenever the list restarts from page one, so it never appears twice or above rows
     * that are still to come.
     */
    private View addAssetView;

    public ChoeseAssetItemPopupwindow (Context context) {
        super(context);
        initData();
    }


    private void initData(){
        myAdapter=new MyAdapter(scAssetItemList);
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
                choeseScAssetItem=scAssetItemList.get(position);
                adapter.notifyDataSetChanged();
                if(callBack!=null){
                    callBack.getScAssetItem(choeseScAssetItem);
                }
                dissmiss();
            }
        });

        addAssetView= LayoutInflater.from(context).inflate(R.layout.popupwindow_foot_asset_add,null);
        addAssetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first and then notifies the callback; this click selects no item.
                dissmiss();
                if(callBack!=null){
                    callBack.onAddScAssetItemClickLinster();
                }
            }
        });
    }

    private void getData(){
        // Snapshot of loadSerial. show increments it when the asset changes, so both handlers
        // discard replies for the previous asset.
        final int serial = loadSerial;

        Api.listScAssetItem(
                "",
                pageSize,
                pageIndex,
                "",
                scAssetId,
                null)
                .subscribe(new Consumer<Result<List<ScAssetItem>>>() {
                    @Override
                    public void accept(Result<List<ScAssetItem>> result) throws Exception {
                        if (serial != loadSerial) {
                            return;
                        }
                        List<ScAssetItem> data=result.getData();
                        if (result.getCode() == 0) {
                            if (pageIndex == 1) {
                                // Detaching the footer before clearing keeps it from staying above
                                // the next page when page one turns out to be full.
                                myAdapter.removeFooterView(addAssetView);
                                scAssetItemList.clear();
                                myAdapter.setNewData(scAssetItemList);
                            }
                            if(data!=null){
                                scAssetItemList.addAll(data);
                            }
                            myAdapter.loadMoreComplete();
                            // A short list means the last page. With pageSize 10, 7 rows after
                            // page one is under 10, so load-more ends and the footer is added.
                            // Exactly 10 rows advance pageIndex to 2 and leave the footer off.
                            if(scAssetItemList.size()<(pageSize*pageIndex)){
                                myAdapter.loadMoreEnd(true);
                                myAdapter.addFooterView(addAssetView);
                            }else{
                                pageIndex++;
                            }
                        } else {
                            loadError();
                            LoginOutDialog.showLoginOut(context,result.getCode(),result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (serial != loadSerial) {
                            return;
                        }
                        throwable.printStackTrace();
                        loadError();
                    }
                });
    }

    /**
     * Fails the pending load-more so it can be retried, and shows the error layout only when there
     * are no rows.
     */
    void loadError(){
        myAdapter.loadMoreFail();
        if(scAssetItemList.size()<=0) {
            myAdapter.setEmptyView(R.layout.view_error);
        }
    }


    public void show(View view,Integer id) {
        super.show(view);
        // The same id reopens the existing rows. A new id clears the rows and footer and rebinds
        // the adapter with setNewData before the first page is requested.
        if(this.scAssetId==null||!this.scAssetId.equals(id)){
            this.scAssetId=id;
            pageIndex=1;
            loadSerial++;
            myAdapter.removeFooterView(addAssetView);
            scAssetItemList.clear();
            myAdapter.setNewData(scAssetItemList);
            getData();
        }
    }


    public void succeWriteLast(){
        scAssetItemList.remove(choeseScAssetItem);
        choeseScAssetItem=null;
        myAdapter.notifyDataSetChanged();
    }



    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void getScAssetItem(ScAssetItem assetItem);
        void onAddScAssetItemClickLinster();
    }

    public class MyAdapter extends BaseQuickAdapter<ScAssetItem, BaseViewHolder> {

        public MyAdapter(@Nullable List<ScAssetItem> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScAssetItem item) {
            // The divider dec is hidden on the last data row. The footer row is not counted,
            // because positions are compared with the size of the data list.
            if(helper.getAdapterPosition()==(scAssetItemList.size()-1)){
                helper.setGone(R.id.dec,false);
            }else{
                helper.setGone(R.id.dec,true);
            }
            // Only the item code is shown here, while the per-room list prefixes it with the asset
            // name.
            helper.setText(R.id.content,item.getCode());
            if(choeseScAssetItem!=null&&choeseScAssetItem.getId()==item.getId()){
                helper.setTextColor(R.id.content, Color.parseColor("#2996d7"));
            }else{
                helper.setTextColor(R.id.content,Color.parseColor("#5a5b5b"));
            }

        }
    }

}
