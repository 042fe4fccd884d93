/*
 * Attaches ShiftingOfDutyActivity's tab layout and view pager fields and two click handlers: the
 * search view calls onsearch and the iv_add view calls addShingofDuty, both through debouncing
 * listeners that ignore clicks until a pending one is handled. unbind clears the fields and both
 * listeners, and throws IllegalStateException if called a second time.
 */
package com.sybevik.pm.activity.shiftingofduty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ShiftingOfDutyActivity_ViewBinding implements Unbinder {
    private ShiftingOfDutyActivity target;
    /**
     * The two clickable views are kept so unbind can detach their listeners; view2131297049 holds
     * the search view and view2131296682 holds the add view.
     */
    private View view2131297049;
    private View view2131296682;

    @UiThread
    public ShiftingOfDutyActivity_ViewBinding(ShiftingOfDutyActivity target) {
        // This form searches the whole window through its decor view, so it must run after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShiftingOfDutyActivity_ViewBinding(final ShiftingOfDutyActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view makes these lookups throw, naming the field in the
        // message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.search, "method 'onsearch'");
        view2131297049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onsearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'addShingofDuty'");
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addShingofDuty();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShiftingOfDutyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw instead of clearing fields on
        // released views.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        view2131297049.setOnClickListener(null);
        view2131297049 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
    }
}
