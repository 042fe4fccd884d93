/*
 * Binds a CustFragment's view fields to views found in a given root view, and makes taps on the
 * contact_back view call the fragment's onclick through a debounced listener. unbind later clears
 * those fields and removes the listener. Create one binding per view tree and call unbind once,
 * because a second call throws.
 */
package com.sybevik.pm.fragments.main.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;
import com.sybevik.pm.weight.SideBar;

public class CustFragment_ViewBinding implements Unbinder {
  private CustFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View contactBackView;

  @UiThread
  public CustFragment_ViewBinding(final CustFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class, and the string names the field in that error.
    target.contact_list = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contact_list'", RecyclerView.class);
    target.searchcontact_list = Utils.findRequiredViewAsType(source, R.id.searchcontact_list, "field 'searchcontact_list'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'mSideBar'", SideBar.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'searchText'", EditText.class);
    target.fast_position = Utils.findRequiredViewAsType(source, R.id.fast_position, "field 'fast_position'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.contact_back, "method 'onclick'");
    contactBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one gesture triggers onclick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustFragment target = this.target;
    // Clearing target right after this check makes unbind one-shot, so a repeated call fails here
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contact_list = null;
    target.searchcontact_list = null;
    target.mSideBar = null;
    target.searchText = null;
    target.fast_position = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment reachable.
    contactBackView.setOnClickListener(null);
    contactBackView = null;
  }
}
