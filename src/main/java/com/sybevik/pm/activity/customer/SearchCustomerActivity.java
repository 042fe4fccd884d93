/*
 * Lets the user search customers by keyword, page through the results, and return the chosen one
 * to the caller. initWidget wires the list, a load-more listener, a text watcher and a row click
 * listener, and it also asks for the first page. getCustomer fetches one page through
 * Api.memberList into customerList, which is the same list the adapter shows. A text change resets
 * pageIndex to 1, so the next fetch starts a new list, while load-more reuses the current keyWords
 * and pageIndex. Tapping a row returns that Customer under the extra "customer" with RESULT_OK and
 * closes the screen.
 */
package com.sybevik.pm.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.glide.GlideApp;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.Customer;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SearchCustomerActivity extends ToolbarActivity {

    /**
     * Started for a result, so the caller receives the picked customer in onActivityResult under
     * the given requestCode.
     */
    public static void show(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity,SearchCustomerActivity.class),requestCode);
    }

    @BindView(R.id.re_custoemr)
    RecyclerView re_custoemr;
    @BindView(R.id.ed_search)
    EditText ed_search;
    MyAdapter myAdapter;

    List<Customer> customerList;

    /**
     * Number of records asked for on each page.
     */
    private int pageSize=20;
    /**
     * One-based page to fetch next; it only advances after a successful page that still leaves
     * records on the server.
     */
    private int  pageIndex=1;
    private String keyWords;
    @Override
    protected void initWidget() {
        super.initWidget();
        customerList=new ArrayList<>();
        // The adapter wraps customerList itself, so getCustomer changes the list and then notifies
        // the adapter instead of handing it new data.
        myAdapter=new MyAdapter(customerList);
        re_custoemr.setLayoutManager(new LinearLayoutManager(this));
        re_custoemr.setAdapter(myAdapter);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCustomer(keyWords);
            }
        },re_custoemr);


        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyWords = editable.toString();
                pageIndex=1;
                // A previous search may have ended load-more through loadMoreEnd, so it is
                // switched back on before a new search.
                myAdapter.setEnableLoadMore(true);
                getCustomer(keyWords);
            }
        });
        // keyWords is still null here, so the first page is requested with a null keyword.
        getCustomer(keyWords);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int positon) {
                Intent intent=new Intent();
                // The position indexes customerList directly, because the adapter displays that
                // same list.
                intent.putExtra("customer",customerList.get(positon));
                setResult(Activity.RESULT_OK,intent);
                finish();

            }
        });

    }


    /**
     * On page 1 it first empties the list and calls unDisposable, so a new search does not append
     * to the old results. Later pages add to what is already shown.
     */
    void getCustomer(String keyWords) {
        if (pageIndex == 1) {
            customerList.clear();
            myAdapter.notifyDataSetChanged();
            unDisposable();
        }
        addDisposable(Api.memberList(pageIndex, pageSize, "", keyWords).subscribe(new Consumer<Result<List<Customer>>>() {
            @Override
            public void accept(Result<List<Customer>> listResult) throws Exception {
                // Only result code 0 changes the list.
                if (listResult.getCode() == 0) {
                    customerList.addAll(listResult.getData());
                    myAdapter.notifyDataSetChanged();
                    myAdapter.loadMoreComplete();
                    // Stops load-more once the rows held match the server's total. With 45 records
                    // and pageSize 20, pages give 20 and then 40, and pageIndex moves to 2 and
                    // then 3. The third page brings the count to 45, which ends load-more and
                    // leaves pageIndex at 3.
                    if (listResult.getRecordCount() == customerList.size())
                        myAdapter.loadMoreEnd();
                    else
                        pageIndex++;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // Puts the adapter's load-more footer into its failed state. pageIndex is
                // unchanged, so the next request asks for the same page again.
                myAdapter.loadMoreFail();
            }
        }));

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_customer;
    }
    /**
     * An inner class rather than a static one, so convert can pass the activity to Glide.
     */
    public class MyAdapter extends BaseQuickAdapter<Customer, BaseViewHolder> {

        public MyAdapter(@Nullable List<Customer> data) {
            super(R.layout.cell_customer, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, Customer item) {
            helper.setText(R.id.tx_phone,item.getMobile());
            helper.setText(R.id.tx_name,item.getRealName());
            // TextUtils.isEmpty covers both null and "", so customers without a photo show the
            // default portrait and skip Glide.
            if (TextUtils.isEmpty(item.getPhoto()))
                helper.setImageResource(R.id.ig_head,R.mipmap.default_portrait);
            else {
                GlideApp.with(SearchCustomerActivity.this).load(item.getPhoto())
                        .placeholder(R.mipmap.default_portrait).circleCrop().into((ImageView) helper.getView(R.id.ig_head));
            }
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; the screen calls Api itself.
        return null;
    }
}
