/*
 * Lets the user build the list of materials drawn for a repair, enter quantities and submit it to
 * the server. initWidget merges the materials passed in the intent with a list cached in
 * SharedPreferences for this repairId, then appends two blank rows. Tapping a row's asset name
 * opens AddAssertDialog, whose callback writes the chosen asset into the row at selectPosition.
 * commit encodes the filled rows into one string, and submitData picks one of two Api calls
 * depending on whether the first passed-in material carries an order ID. Leaving through back or
 * the toolbar home button writes the current rows to the cache, and a successful submit clears it.
 */
package com.sybevik.pm.activity.dispatchReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.L;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.AddAssertDialog;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.Materials;
import com.sybevik.pm.model.bean.ScAsset;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MaterialsActivity extends ToolbarActivity {

    @BindView(R.id.re_material)
    RecyclerView re_material;

    /**
     * Rows shown on screen; the same list instance is handed to MyAdapter, so every set, add or
     * remove here must be followed by a notify call on myAdapter.
     */
    private List<Materials> materialsList;
    /**
     * Rows restored from the cache; after initWidget it holds only cached rows with a nonzero
     * asset ID whose id matches none of the passed-in materials.
     */
    private List<Materials> materialsList_shap;
    private MyAdapter myAdapter;
    private AddAssertDialog addAssertDialog;
    private Integer projectId;
    private Integer repairId;

    /**
     * Materials passed by the caller; commit also reads the repair order ID from its first
     * element.
     */
    private List<Materials> materials;
    /**
     * Row index the dialog's chosen asset is written to; it is set on each child click just before
     * the dialog is shown.
     */
    private int selectPosition;
    /**
     * Asset class of the most recent asset picked in the dialog, 0 if none was picked; only this
     * single value is sent on submit, whichever rows it came from.
     */
    private int assetClassId;

    /**
     * Starts this screen for a result; the caller receives RESULT_OK only after a successful
     * submit.
     */
    public static void show(Activity activity, int requestCode, Integer repairId, Integer projectId, ArrayList<Materials> materials) {
        Intent intent = new Intent(activity, MaterialsActivity.class);
        intent.putExtra("repairId", repairId);
        intent.putExtra("projectId", projectId);
        intent.putParcelableArrayListExtra("materials", materials);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_materials;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing extra gives 0, so such calls all share the preferences file "0".
        repairId = getIntent().getIntExtra("repairId", 0);
        materialsList_shap = new ArrayList<>();
        // Restore the locally cached, not yet submitted list for this repair
        SharedPreferences sharedPreferences = getSharedPreferences("" + repairId, MODE_PRIVATE);
        // The key is the repairId followed by "LIST", for example file "42" and key "42LIST" for
        // repair 42; a missing key returns "" and skips the restore.
        String list_str = sharedPreferences.getString(repairId + "LIST", "");
        if (!list_str.equals("")) {
            Gson gson = new Gson();
            materialsList_shap = gson.fromJson(list_str, new TypeToken<List<Materials>>() {
            }.getType());
            // ll is the same list object, not a copy, so removing through its iterator edits
            // materialsList_shap directly.
            List<Materials> ll = materialsList_shap;
            // Cached rows whose asset ID is 0 are dropped here, so only rows that carry an asset
            // ID are restored.
            for (Iterator<Materials> iterator = ll.iterator(); iterator.hasNext(); ) {
                if (iterator.next().getAssetID() == 0) {
                    iterator.remove();
                }
            }
        }
        projectId = getIntent().getIntExtra("projectId", 0);
        // May be null when the caller passed no list; the check below handles that case.
        materials = getIntent().getParcelableArrayListExtra("materials");

        addAssertDialog = new AddAssertDialog(this, new AddAssertDialog.CallBack() {
            @Override
            public void choeseScAsset(ScAsset scAsset) {
                // A fresh Materials replaces the row, so any quantity already typed into that row
                // is not carried over to the new asset.
                Materials materials = new Materials();
                materials.setAssetID(scAsset.getId());
                materials.setAssetName(scAsset.getName());
                materials.setUnitID(scAsset.getUnitId());
                materials.setUnitName(scAsset.getUnitName());
                materialsList.set(selectPosition, materials);

                assetClassId = scAsset.getAssetClassId();

                // Only the changed position is rebound, which shows the new name and unit and
                // clears the quantity field.
                myAdapter.notifyItemChanged(selectPosition);
            }
        });
        materialsList = new ArrayList<>();
        if (materials != null && materials.size() > 0) {
            if (materialsList_shap.size() > 0) {
                // Drop cached entries that are already among the passed-in materials
                for (int i = 0; i < materials.size(); i++) {
                    List<Materials> li = materialsList_shap;
                    // Cached rows are matched to passed-in rows by id, and every cached row with
                    // that id is removed.
                    int id = materials.get(i).getId();
                    for (Iterator<Materials> iterator = li.iterator(); iterator.hasNext(); ) {
                        if (iterator.next().getId() == id) {
                            iterator.remove();
                        }
                    }
                }
            }
            // Passed-in rows come first and the remaining cached rows follow; for example passed
            // ids [5, 7] and cached ids [7, 9] give [5, 7, 9] before the blank rows.
            materialsList.addAll(materials);
            materialsList.addAll(materialsList_shap);
        } else {
            if (materialsList_shap.size() > 0) {
                materialsList.addAll(materialsList_shap);
            }
        }
        // Two blank rows are always appended for new entries; they stay in materialsList and are
        // included when the list is saved on exit.
        Materials empatyMaterials = new Materials();
        Materials empatyMaterials2 = new Materials();
        materialsList.add(empatyMaterials);
        materialsList.add(empatyMaterials2);
        myAdapter = new MyAdapter(materialsList);
        re_material.setLayoutManager(new LinearLayoutManager(this));
        myAdapter.bindToRecyclerView(re_material);
        myAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                delecteCell(view, position);
                // Returning false leaves the long click unconsumed, unlike the child long-click
                // listener below, which returns true.
                return false;
            }
        });
        myAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The pressed child is the name or quantity field, so the row's cell_root view is
                // looked up to highlight the whole row.
                delecteCell(adapter.getViewByPosition(position, R.id.cell_root), position);
                return true;
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // convert registers only tx_assetName as a clickable child, so this runs when the
                // name field is tapped.
                selectPosition = position;
                addAssertDialog.show();
            }
        });

    }

    /**
     * Highlights the row and asks for confirmation. Both buttons restore the white background, and
     * confirming removes the row at the position captured when the long press happened and redraws
     * the whole list.
     */
    void delecteCell(final View view, final int position) {
        view.setBackgroundResource(R.color.blue_100);
        new AlertDialog.Builder(MaterialsActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("提示").setMessage("删除该条物料？").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

    @OnClick(R.id.la_add)
    void add() {
        // Appends one blank row and notifies only the new last index.
        Materials empatyMaterials = new Materials();
        materialsList.add(empatyMaterials);
        myAdapter.notifyItemInserted(materialsList.size() - 1);
    }

    @OnClick(R.id.commit)
    void commit() {
        // Each row with an asset name and a quantity adds "assetID,unitID,qty#"; rows without a
        // name are skipped, and a row with a name but no quantity stops the commit with an error
        // dialog.
        String userassetId = "";
        for (Materials materials : materialsList) {
            if (materials.getAssetName() != null && materials.getQty() != null) {
                userassetId = userassetId + materials.getAssetID() + "," + materials.getUnitID() + "," + materials.getQty() + "#";
            } else if (materials.getAssetName() != null && materials.getQty() == null) {
                showErrorDialog(0, "请把领料单填写完整");
                return;
            }
        }
        if (TextUtils.isEmpty(userassetId)) {
            showErrorDialog(0, "请先填写领料单");
            return;
        }
        // Cuts the trailing '#'; for example rows (12, 3, 5) and (40, 1, 2) give "12,3,5#40,1,2#"
        // and then "12,3,5#40,1,2".
        userassetId = userassetId.substring(0, userassetId.length() - 1);

        // The submit date is today's date formatted as yyyyMMdd, for example 20240105.
        String logDate = DateUtil.date2Str(new Date(System.currentTimeMillis()), "yyyyMMdd");
        String repairOrderID = null;
        // The order ID stays null when no materials were passed in, and that selects the call
        // without an order ID in submitData.
        if (materials != null && materials.size() > 0) {
            repairOrderID = materials.get(0).getOrderID();
        }
        submitData(repairId, repairOrderID, projectId,
                userassetId, logDate, assetClassId)
        ;
    }


    /**
     * Sends the encoded rows with Api.mobileLeadMaterials when repairOrderID is null or empty, and
     * otherwise with Api.mobileLeadMaterialsToo, which also takes the order ID. Both paths handle
     * the reply the same way: code 0 clears the cache, sets RESULT_OK and finishes; any other code
     * shows the server's message; a thrown error shows a generic failure dialog.
     */
    void submitData(Integer repairId, String repairOrderID, Integer projectId,
                    String scAssetList, String logDate, Integer assetClassId) {
        showLoadingDialog("正在提交数据..");
        L.e("scAssetList=" + scAssetList);
        if (TextUtils.isEmpty(repairOrderID)) {
            Api.mobileLeadMaterials(repairId,
                    projectId,
                    scAssetList,
                    logDate, assetClassId).subscribe(new Consumer<Result>() {
                @Override
                public void accept(final Result result) throws Exception {
                    if (result.getCode() == 0) {
                        showSuccess(new Action() {
                            @Override
                            public void call() {
                                SharedPreferences share2 = getSharedPreferences("" + String.valueOf(repairId), MODE_PRIVATE);
                                Gson gson = new Gson();
                                SharedPreferences.Editor editor = share2.edit();
                                // Writing null removes the key, so the next time this repair is
                                // opened getString returns "" and nothing is restored.
                                editor.putString(String.valueOf(repairId) + "LIST", null);
                                editor.commit();
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, "提交数据成功");
                    } else {
                        showErrorDialog(result.getCode(), result.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    showErrorDialog(0, "提交数据失败");
                }
            });
        } else {
            Api.mobileLeadMaterialsToo(repairId,
                    repairOrderID,
                    projectId,
                    scAssetList,
                    logDate, assetClassId).subscribe(new Consumer<Result>() {
                @Override
                public void accept(final Result result) throws Exception {
                    if (result.getCode() == 0) {
                        showSuccess(new Action() {
                            @Override
                            public void call() {
                                SharedPreferences share2 = getSharedPreferences("" + String.valueOf(repairId), MODE_PRIVATE);
                                Gson gson = new Gson();
                                SharedPreferences.Editor editor = share2.edit();
                                editor.putString(String.valueOf(repairId) + "LIST", null);
                                editor.commit();
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, "提交数据成功");
                    } else {
                        showErrorDialog(result.getCode(), result.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    showErrorDialog(0, "提交数据失败");
                }
            });
        }
    }


    /**
     * Binds each Materials row to cell_materials. Quantities typed into a row are written straight
     * into that row's Materials object in materialsList, which is what commit and the cache save
     * read.
     */
    public class MyAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {
        public MyAdapter(@Nullable List<Materials> data) {
            super(R.layout.cell_materials, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Materials item) {
            // Registering these child views routes their clicks and long clicks to the activity's
            // child listeners.
            helper.addOnClickListener(R.id.tx_assetName);
            helper.addOnLongClickListener(R.id.tx_assetName);
            helper.addOnLongClickListener(R.id.ed_qty);
            helper.setText(R.id.tx_assetName, item.getAssetName());
            // The unit label is hidden when the unit name is null or empty, as it is on blank
            // rows.
            if (TextUtils.isEmpty(item.getUnitName())) {
                helper.setVisible(R.id.tx_unitName, false);
            } else {
                helper.setVisible(R.id.tx_unitName, true);
                helper.setText(R.id.tx_unitName, "" + item.getUnitName());
            }
            EditText ed_qty = helper.getView(R.id.ed_qty);
            // Detach the watcher of the recycled row before setting the text
            Object tag = ed_qty.getTag();
            // Without this step the old watcher, still tied to the row's previous item, would
            // receive the setText below and write that text into the wrong Materials.
            if (tag != null) {
                if (tag instanceof TextWatcher) {
                    ed_qty.removeTextChangedListener((TextWatcher) tag);
                }
            }
            // A null quantity shows as an empty field.
            if (item.getQty() != null) {
                helper.setText(R.id.ed_qty, String.valueOf(item.getQty()));
            } else {
                helper.setText(R.id.ed_qty, "");
            }

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Integer qty_int;
                    String qty = s.toString();
                    if (!TextUtils.isEmpty(qty)) {
                        qty_int = Integer.parseInt(qty);
                    } else {
                        qty_int = null;
                    }
                    item.setQty(qty_int);
                }

            };

            ed_qty.addTextChangedListener(textWatcher);
            // The watcher is kept in the view's tag so the next bind of this recycled view can
            // detach it.
            ed_qty.setTag(textWatcher);

        }

    }

    /**
     * Saves every row as JSON under the same file and key that initWidget reads, blank rows
     * included; both branches write the same value.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (materialsList_shap == null || materialsList_shap.size() == 0) {
            SharedPreferences share = getSharedPreferences("" + repairId, MODE_PRIVATE);
            Gson gson = new Gson();
            String strJson = gson.toJson(materialsList);
            SharedPreferences.Editor editor = share.edit();
            editor.putString(repairId + "LIST", strJson);
            editor.commit();
        } else {
            SharedPreferences share = getSharedPreferences("" + repairId, MODE_PRIVATE);
            Gson gson = new Gson();
            String strJson = gson.toJson(materialsList);
            SharedPreferences.Editor editor = share.edit();
            editor.putString(repairId + "LIST", strJson);
            editor.commit();
        }
    }

    /**
     * This screen runs without a presenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /* Toolbar的返回按钮的点击事件*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button saves the rows the same way as the back button, then finishes
                // the screen.
                if (materialsList_shap == null || materialsList_shap.size() == 0) {
                    SharedPreferences share = getSharedPreferences("" + repairId, MODE_PRIVATE);
                    Gson gson = new Gson();
                    String strJson = gson.toJson(materialsList);
                    SharedPreferences.Editor editor = share.edit();
                    editor.putString(repairId + "LIST", strJson);
                    editor.commit();
                } else {
                    SharedPreferences share = getSharedPreferences("" + repairId, MODE_PRIVATE);
                    Gson gson = new Gson();
                    String strJson = gson.toJson(materialsList);
                    SharedPreferences.Editor editor = share.edit();
                    editor.putString(repairId + "LIST", strJson);
                    editor.commit();
                }
                finish();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
