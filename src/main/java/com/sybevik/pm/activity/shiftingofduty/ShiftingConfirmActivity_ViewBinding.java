/*
 * Connects ShiftingConfirmActivity's annotated fields and its commit handler to views. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under source, assigns the result to the activity's field, and wires the commit view to
 * call commit through a debouncing listener. unbind clears those fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.sybevik.pm.activity.shiftingofduty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ShiftingConfirmActivity_ViewBinding implements Unbinder {
    private ShiftingConfirmActivity target;
    /**
     * Keeps the commit view so unbind can remove its click listener.
     */
    private View view2131296470;

    @UiThread
    public ShiftingConfirmActivity_ViewBinding(ShiftingConfirmActivity target) {
        // This form searches the whole window, so it must run after the activity's content view is
        // set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShiftingConfirmActivity_ViewBinding(final ShiftingConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, so every bound id must exist in
        // the layout; the quoted description names the field or method in that error.
        target.la_unfinishTasks = Utils.findRequiredView(source, R.id.la_unfinishTasks, "field 'la_unfinishTasks'");
        target.rv_unfinishTasks = Utils.findRequiredViewAsType(source, R.id.rv_unfinishTasks, "field 'rv_unfinishTasks'", RecyclerView.class);
        target.la_shiftChecks = Utils.findRequiredView(source, R.id.la_shiftChecks, "field 'la_shiftChecks'");
        target.rv_shiftChecks = Utils.findRequiredViewAsType(source, R.id.rv_shiftChecks, "field 'rv_shiftChecks'", RecyclerView.class);
        target.tx_content = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'tx_content'", TextView.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.tv_nextwork = Utils.findRequiredViewAsType(source, R.id.tv_nextwork, "field 'tv_nextwork'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
        view2131296470 = view;
        // The debouncing listener ignores further clicks until the pending one is handled, which
        // limits repeated commit calls from fast double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShiftingConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any later unbind fail at once instead of
        // touching released views.
        this.target = null;

        target.la_unfinishTasks = null;
        target.rv_unfinishTasks = null;
        target.la_shiftChecks = null;
        target.rv_shiftChecks = null;
        target.tx_content = null;
        target.rv_photo = null;
        target.tv_nextwork = null;

        view2131296470.setOnClickListener(null);
        view2131296470 = null;
    }
}
