/*
 * Collects a new pass record: a customer chosen on another screen, a car number, a note, photos
 * handled by TakePhotoHelper, and an editable list of material rows, each with a name and a
 * quantity. commit checks for a customer and photos, uploads the photos, and calls submitData only
 * when the upload succeeds. submitData joins the filled rows into one delimited string and sends
 * everything through Api.scPassInsert. materialsList is shared by the add and delete buttons,
 * delecteCell and the adapter's text watchers, which write edits straight into its Materials
 * objects. Both the customer choice and photo results come back through onActivityResult, told
 * apart by request code 10011.
 */
package com.sybevik.pm.activity.scPass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.retrofit.ExceptionHelper;
import boby.com.common.uploadfile.UpLoadImageUtil;
import boby.com.common.utils.StringUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.customer.SearchCustomerActivity;
import com.sybevik.pm.adapter.OnItemClickListerner;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.bean.Customer;
import com.sybevik.pm.model.bean.Materials;
import com.sybevik.pm.net.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增扫厂放行
 */
public class ScPassAddActivity extends ToolbarActivity {


    @BindView(R.id.re_material)
    RecyclerView re_material;
    @BindView(R.id.take_photo)
    RecyclerView re_photo;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.tv_carNum)
    EditText tv_carNum;
    @BindView(R.id.et_note)
    EditText et_note;
    @BindView(R.id.add_button_sc)
    Button add_but;
    @BindView(R.id.delete_button_sc)
    Button delete_button;
    /**
     * Reads materialsList directly, so every change to the list must be followed by an adapter
     * notification.
     */
    private RecyclerAdapter myAdapter;
    private List<Materials> materialsList;
    /**
     * The chosen customer's id. It stays null until a customer result arrives.
     */
    private Integer memberId;
    private TakePhotoHelper takePhotoHelper;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ScPassAddActivity.class));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sc_pass_add;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @OnClick(R.id.la_customer)
    void report_customer() {
        // 10011 is the request code onActivityResult checks to tell the customer result apart from
        // photo results.
        SearchCustomerActivity.show(this, 10011);
    }

    @OnClick(R.id.add_button_sc)
    void add() {
        // Appends a blank row. Notifying only its position rebinds just that row.
        Materials item = new Materials();
        materialsList.add(item);
        myAdapter.notifyItemInserted(materialsList.size() - 1);
    }

    @OnClick(R.id.delete_button_sc)
    void delete() {
        // Removes only the last row, and never the only remaining one. With 3 rows, index is 3 and
        // the loop removes position 2, after which i is 3 and the loop ends. With 1 row, the empty
        // branch keeps the row.
        int index = materialsList.size();
        for (int i = 0; i < materialsList.size(); i++) {
            if (index == 1) {
            } else {
                if (i == index - 1) {
                    materialsList.remove(i);
                }
            }
        }
        // A smaller size means a row was removed. Its position equals the new size: after going
        // from 3 rows to 2, position 2 is reported.
        if (materialsList.size() < index) {
            myAdapter.notifyItemRemoved(materialsList.size());
        }

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Owns the photo grid in re_photo. commit reads its image lists, and onActivityResult and
        // the save/restore hooks feed it.
        takePhotoHelper = new TakePhotoHelper(this, re_photo, 6);
        materialsList = new ArrayList<>();
        // The form starts with two blank rows.
        Materials item = new Materials();
        Materials item1 = new Materials();
        materialsList.add(item);
        materialsList.add(item1);
        myAdapter = new RecyclerAdapter();
        re_material.setLayoutManager(new LinearLayoutManager(this));
        re_material.setAdapter(myAdapter);
        // With nested scrolling off, this list moves with its surrounding layout instead of
        // scrolling on its own.
        re_material.setNestedScrollingEnabled(false);
    }

    /**
     * Tints the row and asks for confirmation. setCancelable(false) forces a choice of button, and
     * both buttons restore the white background. Only the confirm button removes the row at
     * position and refreshes the whole list.
     */
    void delecteCell(View view, int position) {
        view.setBackgroundResource(R.color.blue_100);
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("提示")
                .setMessage("删除该条物品？").setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.setBackgroundResource(R.color.white);
                        materialsList.remove(position);
                        myAdapter.notifyDataSetChanged();


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                view.setBackgroundResource(R.color.white);
            }
        }).show();
    }

    @OnClick(R.id.commit)
    public void commit() {

        // The shown customer name is checked rather than memberId.
        if (TextUtils.isEmpty(tv_customer.getText().toString())) {
            showTipDialog("请先选择客户");
            return;
        }
        // An empty string means no photos. The method stops before any loading dialog or upload
        // starts.
        String imgStrings = takePhotoHelper.getImageListString();
        if (TextUtils.isEmpty(imgStrings)) {
            showTipDialog("请先拍照");
            return;
        }
        showLoadingDialog("上传照片...");
        // The photos are uploaded under "Pass". The request is sent only from finish(true).
        UpLoadImageUtil.upFileTimeSign("Pass", takePhotoHelper.getImageList2(), new UpLoadImageUtil.CallBack() {
            @Override
            public void updataIndex(int index) {

            }

            @Override
            public void finish(boolean success) {
                if (success) {
                    // The string captured before the upload is split with
                    // StringUtil.splitStringSharp and rebuilt by getImageListString2 into the
                    // value submitData sends.
                    String imgStrings2 = TakePhotoHelper.getImageListString2(StringUtil.splitStringSharp(imgStrings));
                    submitData(imgStrings2);
                } else {
                    showErrorDialog(1, "上传图片失败");
                    dismissLoadingDialog();
                }
            }
        });

    }


    /**
     * A row with both a name and a quantity adds name$qty§. A row with only one of the two stops
     * the submit with a tip. A row with neither is skipped. For example, rows (bolt, 4), (blank,
     * blank) and (nut, 2) give bolt$4§nut$2§, and the trailing § is then cut.
     */
    void submitData(String urls) {
        String pictureNames = "";
        for (Materials materials : materialsList) {
            if (!TextUtils.isEmpty(materials.getAssetName()) && materials.getQty() != null) {
                pictureNames += materials.getAssetName() + "$" + materials.getQty() + "§";
            } else if (!TextUtils.isEmpty(materials.getAssetName()) || materials.getQty() != null) {
                showTipDialog("请先把列表补充完整");
                return;
            }
        }
        // This guard keeps substring from running on an empty string when no row was filled; an
        // empty materials string is then sent.
        if (pictureNames.length() > 0) {
            pictureNames = pictureNames.substring(0, pictureNames.length() - 1);
        }
        showLoadingDialog("");
        // Sends the car number, photo URLs, note, customer id and name, and the materials string.
        // The subscription is handed to addDisposable.
        addDisposable(Api.scPassInsert(tv_carNum.getText().toString(), urls, et_note.getText().toString(),
                memberId, tv_customer.getText().toString(), pictureNames)
                .subscribe(result -> {
                    if (result.isSuccssed()) {
                        // On success, the screen closes through the action passed to showSuccess.
                        // On failure, the server's code and message are shown and the form keeps
                        // its input.
                        showSuccess(new Action() {
                            @Override
                            public void call() {
                                finish();
                            }
                        }, "提交成功");
                    } else {
                        showErrorDialog(result.getCode(), result.getMessage());
                    }
                }, e -> {
                    // Network or parsing errors are turned into a message by ExceptionHelper
                    // before being shown.
                    showErrorDialog(1, ExceptionHelper.handleException(e));
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled. Anything else leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10011) {
            // The customer comes from the "customer" extra. Its real name labels the form and its
            // id becomes memberId.
            Customer customer = data.getParcelableExtra("customer");
            tv_customer.setText(customer.getRealName());
            memberId = customer.getId();
        } else {
            // Every other request code is treated as a photo result and passed on with its code.
            takePhotoHelper.addPhoto(requestCode, "", data);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The helper's state goes into the same Bundle that onRestoreInstanceState later hands
        // back to it.
        takePhotoHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        takePhotoHelper.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Binds materialsList rows to cell_scpass views. Edits flow back through watchers that are set
     * once per holder, so each holder writes into whichever row it currently shows.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyHolder> {

        private OnItemClickListerner onItemLongClickListerner;

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.cell_scpass, null, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // The long-click listener is attached only after one is set through
            // setOnItemLongClickListener. Returning false leaves the long click unconsumed.
            if (null != onItemLongClickListerner) {
                holder.itemView.setOnLongClickListener(view -> {
                    onItemLongClickListerner.onClick(view, position);
                    return false;
                });
            }

            Materials materials = materialsList.get(position);
            holder.name.setText(materials.getAssetName());
            // A null quantity shows as empty text, which matches the watcher storing empty text as
            // null.
            String qty = materials.getQty() != null ? materials.getQty() + "" : "";
            holder.count.setText(qty);
        }

        @Override
        public int getItemCount() {
            return materialsList.size();
        }


        class MyHolder extends RecyclerView.ViewHolder {

            EditText name, count;

            /**
             * The watchers are added here rather than in onBindViewHolder, so each EditText gets
             * exactly one. They look up their row with getAdapterPosition at edit time. setText
             * during binding fires them too, which writes the same value back into the row.
             */
            MyHolder(View itemView) {
                super(itemView);
                name = (EditText) itemView.findViewById(R.id.et_name);
                count = (EditText) itemView.findViewById(R.id.et_count);
                name.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int position = getAdapterPosition();
                        materialsList.get(position).setAssetName(s.toString());
                    }
                });
                count.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int position = getAdapterPosition();
                        Materials materials = materialsList.get(position);
                        String qty = s.toString();
                        // Empty text sets the quantity to null, which submitData counts as
                        // missing.
                        materials.setQty(!TextUtils.isEmpty(qty) ? Integer.parseInt(qty) : null);
                    }
                });
            }

        }

        public void setOnItemLongClickListener(OnItemClickListerner onItemLongClickListerner) {
            this.onItemLongClickListerner = onItemLongClickListerner;
        }

    }

}
