/*
 * Renders patrol report rows whose background, status colour and status indicator depend on the
 * item's status. Each row also shows the patrol item name and its add time. Every visibility is
 * set explicitly in each status branch, so a recycled row never keeps a state from its previous
 * item.
 */
package com.sybevik.pm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import boby.com.common.utils.DateUtil;

import com.sybevik.pm.R;
import com.sybevik.pm.model.bean.PatrolItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PatrolReportAdapter extends BaseQuickAdapter<PatrolItem, BaseViewHolder> {


    public PatrolReportAdapter(@Nullable List<PatrolItem> data) {
        super(R.layout.cell_patrol_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolItem item) {
        // Status 1 uses the gray dashed background with a gray status area, showing the icon and
        // hiding the text label.
        if (item.getStatus() == 1) {
            helper.setBackgroundRes(R.id.cell_root, R.drawable.dash_patrol_report_gray);
            helper.setBackgroundColor(R.id.la_status, Color.parseColor("#e0e0e0"));
            helper.setGone(R.id.tx_status, false);
            helper.setGone(R.id.ig_status, true);
        } else if (item.getStatus() == 2) {
            helper.setBackgroundRes(R.id.cell_root, R.drawable.dash_patrol_report_blue);
            helper.setBackgroundColor(R.id.la_status, Color.parseColor("#2996d7"));
            helper.setGone(R.id.ig_status, false);
            helper.setGone(R.id.tx_status, true);
            helper.setText(R.id.tx_status, "异常");
        } else {
            helper.setBackgroundRes(R.id.cell_root, R.drawable.dash_patrol_report_blue);
            helper.setBackgroundColor(R.id.la_status, Color.parseColor("#2996d7"));
            helper.setGone(R.id.tx_status, true);
            helper.setGone(R.id.ig_status, false);
            helper.setText(R.id.tx_status, "报事");
        }

        helper.setText(R.id.tx_location, item.getPatrolItemName());
        // The add timestamp is formatted to minute precision, for example 2020-01-05 14:30.
        helper.setText(R.id.tx_time, DateUtil.ts2str(item.getAddDateTime(), "yyyy-MM-dd HH:mm"));
    }


}
