/*
 * Connects AssertCheckDetailsActivity to its layout by finding the RecyclerView, the four header
 * text views and the placeholder view and storing them in the activity's fields; unbind clears
 * those fields again. No click handlers are wired here.
 */
package com.sybevik.pm.activity.assertCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class AssertCheckDetailsActivity_ViewBinding implements Unbinder {
    private AssertCheckDetailsActivity target;

    @UiThread
    public AssertCheckDetailsActivity_ViewBinding(AssertCheckDetailsActivity target) {
        // Lookups run against the window's decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssertCheckDetailsActivity_ViewBinding(AssertCheckDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent or has the wrong type, so a layout
        // missing any of these views fails at binding instead of later in initData.
        target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
        target.tx_cycleType = Utils.findRequiredViewAsType(source, R.id.tx_cycleType, "field 'tx_cycleType'", TextView.class);
        target.tx_assetclass = Utils.findRequiredViewAsType(source, R.id.tx_assetclass, "field 'tx_assetclass'", TextView.class);
        target.tx_belongdate = Utils.findRequiredViewAsType(source, R.id.tx_belongdate, "field 'tx_belongdate'", TextView.class);
        target.tx_status = Utils.findRequiredViewAsType(source, R.id.tx_status, "field 'tx_status'", TextView.class);
        // Taken as a plain View with no type check, since initData only changes its layout params.
        target.view = Utils.findRequiredView(source, R.id.acd_view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AssertCheckDetailsActivity target = this.target;
        // A second unbind call throws here, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycer = null;
        target.tx_cycleType = null;
        target.tx_assetclass = null;
        target.tx_belongdate = null;
        target.tx_status = null;
        target.view = null;
    }
}
