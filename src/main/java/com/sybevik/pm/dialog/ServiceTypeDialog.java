/*
 * Shows a list of Servicetype entries in an AlertDialog and reports the one the user taps. The
 * caller supplies a listener at construction, then calls show with a list each time. show refills
 * the adapter's backing list in place and refreshes it. A tap stores the item's id in code,
 * forwards the item to the listener and closes the dialog. The adapter highlights the row whose id
 * equals code, and code is kept across show calls, so the last choice stays marked when it appears
 * again.
 */
package com.sybevik.pm.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sybevik.pm.R;
import com.sybevik.pm.model.bean.Servicetype;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeDialog {
    private Context context;
    private AlertDialog mAlertDialog;
    private OnClickListener onClickListener;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    private List<Servicetype> servicetypeList;
    /**
     * Id of the last tapped item. While it is empty no row is highlighted, and it is never reset
     * between show calls.
     */
    private String code="";
    private TextView title;
    private TextView close;

    public ServiceTypeDialog(Context context, OnClickListener onClickListener){
        this.context=context;
        this.onClickListener=onClickListener;
        init();
    }
    void init(){
        mAlertDialog=new AlertDialog.Builder(context).create();
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, so only the close label, a row tap or
        // dismiss() close it from this code.
        mAlertDialog.setCanceledOnTouchOutside(false);
        View layout= LayoutInflater.from(context).inflate(R.layout.dialog_service1,null);
        title= (TextView) layout.findViewById(R.id.title);
        close= (TextView) layout.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
        recyclerView = layout.findViewById(R.id.recycler);
        // The adapter is built over this same list instance, so show must mutate it with clear and
        // addAll; assigning a new list here would leave the adapter showing the old one.
        servicetypeList = new ArrayList<>();
        myAdapter = new MyAdapter(servicetypeList);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Servicetype servicetype = servicetypeList.get(position);
                code=servicetype.getId();
                // Rebinds only the tapped row so convert sees the new code. Other rows are rebound
                // by notifyDataSetChanged on the next show.
                myAdapter.notifyItemChanged(position);
                onClickListener.onClick(servicetype);
                mAlertDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        mAlertDialog.setView(layout);
    }
    public void dismiss(){
        mAlertDialog.dismiss();
    }
    public void show(List<Servicetype> list){
        servicetypeList.clear();
        // A null list leaves the dialog open with no rows.
        if (list!=null){
            servicetypeList.addAll(list);
        }
        myAdapter.notifyDataSetChanged();
        mAlertDialog.show();
    }

    public void setCusColor() {
        title.setBackgroundColor(Color.parseColor("#ed913a"));
        close.setBackgroundColor(Color.parseColor("#ed913a"));

    }

    public interface OnClickListener{
        void onClick(Servicetype servicetype);
    }
    class MyAdapter
            extends BaseQuickAdapter<Servicetype, BaseViewHolder> {
        public MyAdapter(@Nullable List<Servicetype> data) {
            super(R.layout.dialog_servicetype, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Servicetype item) {
            helper.setText(R.id.type_name, item.getTitle());
            // The isEmpty guard keeps the empty initial code from matching anything. For example,
            // with code "7" and rows with ids "3" and "7", only the "7" row gets colorPrimary text
            // and a visible check mark.
            if (!TextUtils.isEmpty(code)&&item.getId().equals(code)){
                helper.setTextColor(R.id.type_name,context.getResources().getColor(R.color.colorPrimary));
                helper.setVisible(R.id.ischeck,true);
            }else {
                helper.setTextColor(R.id.type_name,context.getResources().getColor(R.color.textSetting));
                helper.setVisible(R.id.ischeck,false);
            }
        }
    }
}
