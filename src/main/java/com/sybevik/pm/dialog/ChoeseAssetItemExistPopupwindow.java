/*
 * Shows a paged, selectable list of asset items for one room inside a popup, loading ten rows per
 * request through Api.listScAssetItem with the room id as the last filter. show(view, roomId)
 * starts a fresh load only when the room differs from the stored one; otherwise it reopens the
 * rows already held. Each page is appended to scAssetItemList, which the adapter renders directly,
 * and the adapter's load-more callback asks for the next page. A row click stores the choice,
 * hands it to the callback and dismisses the popup, and succeWriteLast later drops that item from
 * the list.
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
import com.sybevik.pm.model.bean.ScAssetItem;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.weight.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChoeseAssetItemExistPopupwindow extends  BaseEquitpopupWindow{

    private CallBack callBack;
    private ScAssetItem choeseScAssetItem;
    private MyAdapter myAdapter;


    private List<ScAssetItem> scAssetItemList=new ArrayList<>();

    private int pageSize=10;
    private int pageIndex=1;
    /**
     * Generation counter for requests: show bumps it when the room changes, so replies to a
     * request started for an earlier room are ignored.
     */
    private int loadSerial;

    private Integer roomId;

    public ChoeseAssetItemExistPopupwindow(Context context) {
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
    }

    private void getData(){
        // Taken before the request so that both handlers can compare it with the current
        // loadSerial when the reply arrives.
        final int serial = loadSerial;

        Api.listScAssetItem(
                "",
                pageSize,
                pageIndex,
                "",
                null,
                roomId)
                .subscribe(new Consumer<Result<List<ScAssetItem>>>() {
                    @Override
                    public void accept(Result<List<ScAssetItem>> result) throws Exception {
                        if (serial != loadSerial) {
                            return;
                        }
                        List<ScAssetItem> data=result.getData();
                        if (result.getCode() == 0) {
                            if (pageIndex == 1) {
                                scAssetItemList.clear();
                                myAdapter.setNewData(scAssetItemList);
                            }
                            if(data!=null){
                                scAssetItemList.addAll(data);
                            }
                            myAdapter.loadMoreComplete();
                            // End of data is inferred when the list holds fewer rows than the
                            // fetched pages could hold. With pageSize 10 and pageIndex 2, 14 rows
                            // means the second page was short, so load-more ends; 20 rows moves
                            // pageIndex to 3.
                            if(scAssetItemList.size()<(pageSize*pageIndex)){
                                myAdapter.loadMoreEnd(true);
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
     * Marks the pending load-more as failed so it can be retried, and puts the error layout in
     * place of the list only when no rows were loaded at all.
     */
    void loadError(){
        myAdapter.loadMoreFail();
        if(scAssetItemList.size()<=0) {
            myAdapter.setEmptyView(R.layout.view_error);
        }
    }


    public void show(View view,Integer roomId) {
        super.show(view);
        // A stored null id always triggers a load; otherwise reopening for an equal room keeps the
        // current rows and selection.
        if(this.roomId==null||!this.roomId.equals(roomId)){
            this.roomId=roomId;
            pageIndex=1;
            loadSerial++;
            scAssetItemList.clear();
            myAdapter.notifyDataSetChanged();
            getData();
        }
    }


    /**
     * Removes the chosen item from the list and clears the selection, relying on the item object
     * taken from the list at click time.
     */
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
    }

    public class MyAdapter extends BaseQuickAdapter<ScAssetItem, BaseViewHolder> {

        public MyAdapter(@Nullable List<ScAssetItem> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScAssetItem item) {
            // The divider view dec is hidden on the last data row and shown on all others, because
            // setGone takes a visibility flag and false hides the view.
            if(helper.getAdapterPosition()==(scAssetItemList.size()-1)){
                helper.setGone(R.id.dec,false);
            }else{
                helper.setGone(R.id.dec,true);
            }
            helper.setText(R.id.content,item.getAssetName()+":"+item.getCode());
            if(choeseScAssetItem!=null&&choeseScAssetItem.getId()==item.getId()){
                helper.setTextColor(R.id.content, Color.parseColor("#2996d7"));
            }else{
                helper.setTextColor(R.id.content,Color.parseColor("#5a5b5b"));
            }

        }
    }

}
