/*
 * Binds GetDoorCardActivity's ten view fields and three click handlers, searching either the
 * window's decor view or a given root. tv_GetCard is both a field and a click target. It is found
 * once as a View, cast for the field, and given a listener that calls the handler of the same
 * name. Each clicked view is also kept in a field so that unbind can detach its listener. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.sybevik.pm.activity.doorcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class GetDoorCardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private GetDoorCardActivity target;

    private View view2131297178;
    private View view2131296796;
    private View view2131297179;

    @UiThread
    public GetDoorCardActivity_ViewBinding(GetDoorCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetDoorCardActivity_ViewBinding(final GetDoorCardActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted string names the field in that error.
        target.recy_View = Utils.findRequiredViewAsType(source, R.id.recy_View, "field 'recy_View'", RecyclerView.class);
        target.llay_Info = Utils.findRequiredViewAsType(source, R.id.llay_Info, "field 'llay_Info'", LinearLayout.class);
        target.llay_DoorCardGroup = Utils.findRequiredViewAsType(source, R.id.llay_DoorCardGroup, "field 'llay_DoorCardGroup'", LinearLayout.class);
        target.tv_BuildName2 = Utils.findRequiredViewAsType(source, R.id.tv_BuildName2, "field 'tv_BuildName2'", TextView.class);
        target.tv_MasterName = Utils.findRequiredViewAsType(source, R.id.tv_MasterName, "field 'tv_MasterName'", TextView.class);
        target.tv_IdCardNum = Utils.findRequiredViewAsType(source, R.id.tv_IdCardNum, "field 'tv_IdCardNum'", TextView.class);
        target.tv_PhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_PhoneNum, "field 'tv_PhoneNum'", TextView.class);
        target.tv_DoorCardNum = Utils.findRequiredViewAsType(source, R.id.tv_DoorCardNum, "field 'tv_DoorCardNum'", TextView.class);
        // The view is looked up as a plain View first, so the same instance can be cast for the
        // field and also hold the click listener. The description string names both uses for error
        // messages.
        view = Utils.findRequiredView(source, R.id.tv_GetCard, "field 'tv_GetCard' and method 'tv_GetCard'");
        // castView throws if the view found is not a TextView.
        target.tv_GetCard = Utils.castView(view, R.id.tv_GetCard, "field 'tv_GetCard'", TextView.class);
        view2131297178 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does
        // not run tv_GetCard twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_GetCard();
            }
        });
        target.tv_Line = Utils.findRequiredViewAsType(source, R.id.tv_Line, "field 'tv_Line'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llay_Scan, "method 'llay_Scan'");
        view2131296796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llay_Scan();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_GetCardRecord, "method 'tv_GetCardRecord'");
        view2131297179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_GetCardRecord();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so its view fields can still be
        // nulled below.
        GetDoorCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_View = null;
        target.llay_Info = null;
        target.llay_DoorCardGroup = null;
        target.tv_BuildName2 = null;
        target.tv_MasterName = null;
        target.tv_IdCardNum = null;
        target.tv_PhoneNum = null;
        target.tv_DoorCardNum = null;
        target.tv_GetCard = null;
        target.tv_Line = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds an
        // anonymous listener that points back to the activity.
        view2131297178.setOnClickListener(null);
        view2131297178 = null;
        view2131296796.setOnClickListener(null);
        view2131296796 = null;
        view2131297179.setOnClickListener(null);
        view2131297179 = null;
    }
}
