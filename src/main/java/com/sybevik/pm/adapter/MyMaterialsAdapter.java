/*
 * Binds material rows showing asset name, optional unit and quantity, and registers child views
 * for click and long-click callbacks.
 */
package com.sybevik.pm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sybevik.pm.R;
import com.sybevik.pm.model.bean.Materials;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyMaterialsAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {

    public MyMaterialsAdapter(@Nullable List<Materials> data) {
        super(R.layout.cell_materials_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        // These registrations route taps on the name, and long presses on the name or quantity, to
        // the adapter's child click listeners.
        helper.addOnClickListener(R.id.tx_assetName);
        helper.addOnLongClickListener(R.id.tx_assetName);
        helper.addOnLongClickListener(R.id.ed_qty);
        helper.setText(R.id.tx_assetName, item.getAssetName());
        // A unit that is null or empty hides the unit view instead of leaving an empty label.
        if (TextUtils.isEmpty(item.getUnitName())) {
            helper.setVisible(R.id.tx_unitName, false);
        } else {
            helper.setVisible(R.id.tx_unitName, true);
            helper.setText(R.id.tx_unitName, item.getUnitName() + "");
        }
        // A null quantity shows an empty field rather than the text "null".
        if (item.getQty() != null) {
            helper.setText(R.id.ed_qty, String.valueOf(item.getQty()));
        } else {
            helper.setText(R.id.ed_qty, "");
        }
    }
}
