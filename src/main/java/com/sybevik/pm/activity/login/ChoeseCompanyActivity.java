/*
 * Lets the user search companies by keyword and pick one, returning it to the caller. Each edit of
 * the search box sends a request through Api.changeCompany. A successful response replaces the
 * contents of the companies list that the adapter displays. Tapping a row saves the company
 * through Account.saveCompanyInfo when isNeedSave is set, puts it in the result Intent under
 * "company" with RESULT_OK, and finishes. The disposable field tracks the latest request, so a
 * newer keyword or destroying the screen cancels it.
 */
package com.sybevik.pm.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import butterknife.OnClick;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.Company;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChoeseCompanyActivity extends ToolbarActivity {

	@BindView(R.id.et_search_company)
	EditText et_search_company;
	@BindView(R.id.iv_clearText)
	ImageView iv_clearText;
	@BindView(R.id.rv_company)
	RecyclerView rv_company;

	/**
	 * The list handed to the adapter is changed in place and followed by notifyDataSetChanged, so
	 * it must not be replaced by a new list object.
	 */
	private List<Company> companies;
	private Adapter adapter;
	/**
	 * Holds the subscription of the most recent search only.
	 */
	private Disposable disposable;
	/**
	 * Decides whether the picked company is saved through Account before the result is returned.
	 */
	private boolean isNeedSave;

	/**
	 * Starts the picker without the flag, so initWidget reads the default and isNeedSave ends up
	 * true.
	 */
	public static void showForResult(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, ChoeseCompanyActivity.class), requestCode);
	}
	
	public static void showForResult(Activity activity, int requestCode, boolean isNeedSave) {
	    Intent intent = new Intent(activity, ChoeseCompanyActivity.class);
		intent.putExtra("isNeedSave", isNeedSave);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected int initRansulcent() {
		return Color.parseColor("#5b5c5c");
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_choese_company;
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		// Defaults to true when the extra is absent, as it is with the two-argument showForResult.
		isNeedSave = getIntent().getBooleanExtra("isNeedSave", true);
		companies = new ArrayList<>();
		adapter = new Adapter(companies);
		rv_company.setLayoutManager(new LinearLayoutManager(this));
		rv_company.setAdapter(adapter);
		et_search_company.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String key = s.toString();

				// Empty text cancels any pending search and empties the list, so no stale rows
				// remain. Otherwise the clear icon appears and a search runs. For example, typing
				// "ab" calls getData("a") and then getData("ab"), and the second call disposes the
				// first.
				if (TextUtils.isEmpty(key)) {
					iv_clearText.setVisibility(View.GONE);
					if (disposable != null) disposable.dispose();
					companies.clear();
					adapter.notifyDataSetChanged();
				} else {
					iv_clearText.setVisibility(View.VISIBLE);
					getData(key);
				}
			}

		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position indexes companies directly, because it is the same list the adapter
				// was built with.
				Company company = companies.get(position);
				if (company != null) {
					if(isNeedSave) {
						Account.saveCompanyInfo(ChoeseCompanyActivity.this, company);
					}
					Intent intent = new Intent();
					intent.putExtra("company", company);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	public void getData(String key) {
		// Cancelling the previous request keeps a slower, older response from overwriting the
		// results for the current keyword.
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
		disposable = Api.changeCompany(key)
				.subscribe(new Consumer<Result<List<Company>>>() {
					@Override
					public void accept(Result<List<Company>> listResult) throws Exception {
						// Only a code of 0 updates the list. Other codes, and errors, leave the
						// rows already shown.
						if(listResult.getCode() == 0) {
							companies.clear();
							companies.addAll(listResult.getData());
							adapter.notifyDataSetChanged();
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {

					}
				});
	}


	@Override
	public BasePresenter initPresenter() {
		return null;
	}

	public class Adapter extends BaseQuickAdapter<Company, BaseViewHolder> {

		public Adapter(@Nullable List<Company> data) {
			super(R.layout.cell_choesecompany, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, Company item) {
			helper.setText(R.id.tv_companyname, item.getSysName());
		}
	}

	@OnClick(R.id.iv_clearText)
	void clearText() {
		// Setting empty text fires afterTextChanged, which hides this icon and clears the list.
		et_search_company.setText("");
	}

	@Override
	protected void onDestroy() {
		// Stops an in-flight search so its callback does not touch the adapter after the screen is
		// gone.
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
		super.onDestroy();
	}

}
