/*
 * Shows a searchable, paged list of members and returns the one the user taps to the activity that
 * started it. The adapter and the fetch code share `customerList`, so each page received is
 * appended to that list and the adapter is refreshed. `getCustomer` treats `pageIndex == 1` as a
 * new query: it empties the list and cancels in-flight requests. Editing the search text resets to
 * page 1, while the adapter's load-more callback fetches the next page with the same keywords.
 * Tapping a row sends the chosen item back under the "customer" extra and closes the screen.
 */
package com.sybevik.pm.activity.service;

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
import com.sybevik.pm.model.bean.SelectManber;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SelectManberActivity extends ToolbarActivity {
    @BindView(R.id.re_custoemr)
    RecyclerView re_custoemr;
    @BindView(R.id.ed_search)
    EditText ed_search;
    /**
     * Backing list that the adapter holds directly, so a row position indexes straight into it.
     */
    List<SelectManber> customerList;
    MyAdapter myAdapter;
    private int pageSize=20;
    /**
     * One-based page number. Each successful load moves it forward unless that load was the last
     * page.
     */
    private int pageIndex=1;
    /**
     * Null until the user first edits the search box, so the first load sends null keywords.
     */
    private String  keyWords;

    /**
     * The caller receives the picked member in onActivityResult as a Parcelable "customer" extra.
     */
    public static void show(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectManberActivity.class), requestCode);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        customerList = new ArrayList<>();
        myAdapter = new MyAdapter(customerList);
        re_custoemr.setLayoutManager(new LinearLayoutManager(this));
        re_custoemr.setAdapter(myAdapter);
        // Load-more requests reuse whatever keywords and page number are current, so they continue
        // the active search.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCustomer(keyWords);
            }
        }, re_custoemr);


        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWords=s.toString();
                // Resetting to page 1 makes getCustomer clear the old results and cancel pending
                // requests before the new search starts.
                pageIndex=1;
                myAdapter.setEnableLoadMore(true);
                getCustomer(keyWords );
            }
        });
        getCustomer(keyWords);

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("customer", customerList.get(position));
                SelectManberActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    void getCustomer(String keyWords){

        // Clearing and unsubscribing here stops a slow response from an older keyword or page from
        // landing in the fresh list.
        if (pageIndex == 1) {
            customerList.clear();
            myAdapter.notifyDataSetChanged();
            unDisposable();
        }
        addDisposable(Api.getCallList( pageIndex,  pageSize,keyWords).subscribe(new Consumer<Result<List<SelectManber>>>() {
            @Override
            public void accept(Result<List<SelectManber>> result) throws Exception {
                if (result.getCode() == 0) {
                    customerList.addAll(result.getData());
                    myAdapter.notifyDataSetChanged();
                    myAdapter.loadMoreComplete();
                    // Example: recordCount 45 with pageSize 20 gives 20 then 40 items, with
                    // pageIndex rising to 3; the third page brings the list to 45, which equals
                    // the count, so load-more ends. A non-zero code leaves the list and the page
                    // unchanged.
                    if (result.getRecordCount() == customerList.size()) {
                        myAdapter.loadMoreEnd();
                    } else {
                        pageIndex++;
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // The page number is not advanced on failure, so a retry asks for the same page
                // again.
                myAdapter.loadMoreFail();
            }
        }));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_customer;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    public class MyAdapter extends BaseQuickAdapter<SelectManber, BaseViewHolder> {


        public MyAdapter(@Nullable List<SelectManber> data) {
            super(R.layout.cell_customer, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, SelectManber item) {
            helper.setText(R.id.tx_phone, item.getMemberMobile());
            helper.setText(R.id.tx_name, item.getMemberName());
            // Rows without a photo URL show the default portrait instead of a Glide load.
            if (TextUtils.isEmpty(item.getPhoto())) {
                helper.setImageResource(R.id.ig_head, R.mipmap.default_portrait);
            } else {
                GlideApp.with(SelectManberActivity.this).load(item.getPhoto()).placeholder(R.mipmap.default_portrait).circleCrop().into((ImageView) helper.getView(R.id.ig_head));
            }
        }
    }
}
