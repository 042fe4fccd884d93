/*
 * Connects a CollFragment to its views. The constructor looks up five required views by id in
 * source, stores them in the fragment's fields, and routes clicks on the back view to the
 * fragment's onclick. unbind undoes all of this and may run only once per binding.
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

public class CollFragment_ViewBinding implements Unbinder {
  private CollFragment target;

  private View contactBackView;

  @UiThread
  public CollFragment_ViewBinding(final CollFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.contact_list = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contact_list'", RecyclerView.class);
    target.searchcontact_list = Utils.findRequiredViewAsType(source, R.id.searchcontact_list, "field 'searchcontact_list'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'mSideBar'", SideBar.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'searchText'", EditText.class);
    target.fast_position = Utils.findRequiredViewAsType(source, R.id.fast_position, "field 'fast_position'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_back, "method 'onclick'");
    contactBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onclick once.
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
    CollFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contact_list = null;
    target.searchcontact_list = null;
    target.mSideBar = null;
    target.searchText = null;
    target.fast_position = null;

    // Removing the listener drops its captured reference to the fragment, so the view no longer
    // keeps the fragment reachable.
    contactBackView.setOnClickListener(null);
    contactBackView = null;
  }
}
