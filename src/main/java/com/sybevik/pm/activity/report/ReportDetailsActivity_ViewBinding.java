/*
 * Binds the view fields of ReportDetailsActivity to the views found under a root view. It also
 * wires clicks on put_repair and put_start to the activity methods with the same names. unbind
 * undoes this: it nulls every field and removes both click listeners. The one-argument constructor
 * uses the activity window's decor view as the root.
 */
package com.sybevik.pm.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ReportDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ReportDetailsActivity target;

    /**
     * Both clickable views are kept here so unbind can remove their listeners.
     */
    private View view7f0902b1;
    private View view7f0902b2;

    @UiThread
    public ReportDetailsActivity_ViewBinding(ReportDetailsActivity target) {
        // Uses the whole window's decor view as the search root, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportDetailsActivity_ViewBinding(final ReportDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // names the field in the message. A layout that drops any of these ids therefore fails at
        // bind time, not later.
        target.tx_type = Utils.findRequiredViewAsType(source, R.id.tx_type, "field 'tx_type'", TextView.class);
        target.tx_isPublic = Utils.findRequiredViewAsType(source, R.id.tx_isPublic, "field 'tx_isPublic'", TextView.class);
        target.tx_userType = Utils.findRequiredViewAsType(source, R.id.tx_userType, "field 'tx_userType'", TextView.class);
        target.tx_projectName = Utils.findRequiredViewAsType(source, R.id.tx_projectName, "field 'tx_projectName'", TextView.class);
        target.tx_buildName = Utils.findRequiredViewAsType(source, R.id.tx_buildName, "field 'tx_buildName'", TextView.class);
        target.tx_roomName = Utils.findRequiredViewAsType(source, R.id.tx_roomName, "field 'tx_roomName'", TextView.class);
        target.tx_assetName = Utils.findRequiredViewAsType(source, R.id.tx_assetName, "field 'tx_assetName'", TextView.class);
        target.tx_userName = Utils.findRequiredViewAsType(source, R.id.tx_userName, "field 'tx_userName'", TextView.class);
        target.tx_location = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'tx_location'", TextView.class);
        target.tx_userTel = Utils.findRequiredViewAsType(source, R.id.tx_userTel, "field 'tx_userTel'", TextView.class);
        target.tx_note = Utils.findRequiredViewAsType(source, R.id.tx_note, "field 'tx_note'", TextView.class);
        target.tx_status = Utils.findRequiredViewAsType(source, R.id.tx_status, "field 'tx_status'", TextView.class);
        target.la_room = Utils.findRequiredView(source, R.id.la_room, "field 'la_room'");
        target.re_photo = Utils.findRequiredViewAsType(source, R.id.re_photo, "field 're_photo'", RecyclerView.class);
        target.la_compete_back = Utils.findRequiredView(source, R.id.la_compete_back, "field 'la_compete_back'");
        target.re_completePicture = Utils.findRequiredViewAsType(source, R.id.re_completePicture, "field 're_completePicture'", RecyclerView.class);
        target.tx_completeNote = Utils.findRequiredViewAsType(source, R.id.tx_completeNote, "field 'tx_completeNote'", TextView.class);
        target.task_recycler = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'task_recycler'", RecyclerView.class);
        target.la_Materials = Utils.findRequiredView(source, R.id.la_Materials, "field 'la_Materials'");
        target.re_Materials = Utils.findRequiredViewAsType(source, R.id.re_Materials, "field 're_Materials'", RecyclerView.class);
        // This view is stored in the activity field and kept locally so its listener can be
        // removed later.
        view = Utils.findRequiredView(source, R.id.put_repair, "field 'put_repair' and method 'put_repair'");
        target.put_repair = view;
        view7f0902b1 = view;
        // DebouncingOnClickListener drops quick repeat clicks, so one tap starts one dispatch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.put_repair();
            }
        });
        target.user_start = Utils.findRequiredView(source, R.id.user_start, "field 'user_start'");
        view = Utils.findRequiredView(source, R.id.put_start, "field 'put_start' and method 'put_start'");
        target.put_start = view;
        view7f0902b2 = view;
        // The same debouncing applies to the review submit, which helps stop one tap from sending
        // the review twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.put_start();
            }
        });
        target.ed_remark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'ed_remark'", EditText.class);
        target.new_remark = Utils.findRequiredViewAsType(source, R.id.new_remark, "field 'new_remark'", TextView.class);
        target.rc_rate1 = Utils.findRequiredViewAsType(source, R.id.rc_rate1, "field 'rc_rate1'", RatingBar.class);
        target.rc_rate2 = Utils.findRequiredViewAsType(source, R.id.rc_rate2, "field 'rc_rate2'", RatingBar.class);
        target.rc_rate3 = Utils.findRequiredViewAsType(source, R.id.rc_rate3, "field 'rc_rate3'", RatingBar.class);
        target.la_asset = Utils.findRequiredView(source, R.id.la_asset, "field 'la_asset'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields are touched, so any later unbind call throws
        // IllegalStateException.
        ReportDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field on the activity is nulled, so it holds no views after unbinding.
        target.tx_type = null;
        target.tx_isPublic = null;
        target.tx_userType = null;
        target.tx_projectName = null;
        target.tx_buildName = null;
        target.tx_roomName = null;
        target.tx_assetName = null;
        target.tx_userName = null;
        target.tx_location = null;
        target.tx_userTel = null;
        target.tx_note = null;
        target.tx_status = null;
        target.la_room = null;
        target.re_photo = null;
        target.la_compete_back = null;
        target.re_completePicture = null;
        target.tx_completeNote = null;
        target.task_recycler = null;
        target.la_Materials = null;
        target.re_Materials = null;
        target.put_repair = null;
        target.user_start = null;
        target.put_start = null;
        target.ed_remark = null;
        target.new_remark = null;
        target.rc_rate1 = null;
        target.rc_rate2 = null;
        target.rc_rate3 = null;
        target.la_asset = null;

        // Removing the listeners drops the anonymous click handlers, which keep a reference to
        // target.
        view7f0902b1.setOnClickListener(null);
        view7f0902b1 = null;
        view7f0902b2.setOnClickListener(null);
        view7f0902b2 = null;
    }
}
