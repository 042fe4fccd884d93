/*
 * Connects ChoeseCompanyActivity's annotated fields to views from its layout and routes clicks on
 * the clear icon to clearText. The constructor resolves each view by id and fails if one is
 * missing. Unbind reverses that work and may be called only once.
 */
package com.sybevik.pm.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ChoeseCompanyActivity_ViewBinding implements Unbinder {
  private ChoeseCompanyActivity target;

  private View view2131296685;

  @UiThread
  public ChoeseCompanyActivity_ViewBinding(ChoeseCompanyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoeseCompanyActivity_ViewBinding(final ChoeseCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.et_search_company = Utils.findRequiredViewAsType(source, R.id.et_search_company, "field 'et_search_company'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clearText, "field 'iv_clearText' and method 'clearText'");
    target.iv_clearText = Utils.castView(view, R.id.iv_clearText, "field 'iv_clearText'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    view2131296685 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so clearText does not run several times
    // for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    target.rv_company = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rv_company'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoeseCompanyActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_company = null;
    target.iv_clearText = null;
    target.rv_company = null;

    view2131296685.setOnClickListener(null);
    view2131296685 = null;
  }
}
