/*
 * Connects AssertCheckActivity to its layout: it finds the tab and pager views and stores them in
 * the activity's fields, and wires the search and add views to onsearch and add. unbind undoes
 * each of these steps, so the activity no longer holds the views or receives their clicks.
 */
package com.sybevik.pm.activity.assertCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class AssertCheckActivity_ViewBinding implements Unbinder {
    private AssertCheckActivity target;

    private View view2131297049;
    private View view2131296311;

    @UiThread
    public AssertCheckActivity_ViewBinding(AssertCheckActivity target) {
        // Without an explicit root, lookups run against the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssertCheckActivity_ViewBinding(final AssertCheckActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type, so a broken
        // layout fails at bind time rather than later.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.search, "method 'onsearch'");
        // Kept so unbind can detach this listener.
        view2131297049 = view;
        // The debouncing listener lets one click through and drops further clicks until the main
        // thread re-enables it, so a quick double tap calls onsearch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onsearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.add, "method 'add'");
        view2131296311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.add();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssertCheckActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws instead
        // of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // Listeners are removed as well as the references, so a click after unbind cannot reach
        // the activity.
        view2131297049.setOnClickListener(null);
        view2131297049 = null;
        view2131296311.setOnClickListener(null);
        view2131296311 = null;
    }
}
