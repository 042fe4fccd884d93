/*
 * Binds the views of a GetCardRecordActivity layout to that activity's fields, and wires four
 * clickable views to its handler methods. The one-argument constructor searches the window's decor
 * view; the two-argument one searches any given root. Each required view must be present and of
 * the stated class, or the lookup throws. Each clickable view is kept in a field so that unbind
 * can detach its listener. unbind may run only once, because it clears target and a second call
 * finds it null and throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GetCardRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; null here means the bindings have
     * already been released.
     */
    private GetCardRecordActivity target;

    /**
     * Holds the view whose click calls tv_Search, kept only so unbind can later remove its
     * listener; the next three fields do the same for the other handlers.
     */
    private View view2131297187;
    private View view2131296789;
    private View view2131296793;
    private View view2131296791;

    @UiThread
    public GetCardRecordActivity_ViewBinding(GetCardRecordActivity target) {
        // With no root given, the whole window's decor view is searched, so every bound id must
        // exist somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetCardRecordActivity_ViewBinding(final GetCardRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not found under source or the view is not of the given
        // class; the quoted string names the field in that error.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
        target.tv_totalCardCount = Utils.findRequiredViewAsType(source, R.id.tv_totalCardCount, "field 'tv_totalCardCount'", TextView.class);
        target.tx_project = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'tx_project'", TextView.class);
        target.tv_BuildName = Utils.findRequiredViewAsType(source, R.id.tv_BuildName, "field 'tv_BuildName'", TextView.class);
        target.tv_PastName = Utils.findRequiredViewAsType(source, R.id.tv_PastName, "field 'tv_PastName'", TextView.class);
        target.llay_Seatch = Utils.findRequiredViewAsType(source, R.id.llay_Seatch, "field 'llay_Seatch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_Search, "method 'tv_Search'");
        view2131297187 = view;
        // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession,
        // so a fast double tap runs tv_Search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_Search();
            }
        });
        view = Utils.findRequiredView(source, R.id.llay_Building, "method 'llay_Building'");
        view2131296789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llay_Building();
            }
        });
        view = Utils.findRequiredView(source, R.id.llay_DoorPast, "method 'llay_DoorPast'");
        view2131296793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llay_DoorPast();
            }
        });
        // The date row is wired to showStartDate, not to a method named after the view.
        view = Utils.findRequiredView(source, R.id.llay_Date, "method 'showStartDate'");
        view2131296791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStartDate();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the activity's fields can still
        // be nulled below.
        GetCardRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh = null;
        target.recycer = null;
        target.tv_totalCardCount = null;
        target.tx_project = null;
        target.tv_BuildName = null;
        target.tv_PastName = null;
        target.llay_Seatch = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds an
        // anonymous listener that points back to the activity.
        view2131297187.setOnClickListener(null);
        view2131297187 = null;
        view2131296789.setOnClickListener(null);
        view2131296789 = null;
        view2131296793.setOnClickListener(null);
        view2131296793 = null;
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
    }
}
