/*
 * Binds MessageFragment's spacer view and remind row, and sends taps on the remind and
 * announcements views to remindView and announcementsView through debouncing listeners. unbind
 * nulls both fields, detaches both listeners and throws if it is called a second time.
 */
package com.sybevik.pm.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View view7f0902ee;

  private View view7f090048;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.view_transbar = Utils.findRequiredView(source, R.id.view_transbar, "field 'view_transbar'");
    view = Utils.findRequiredView(source, R.id.remind, "field 'remind' and method 'remindView'");
    target.remind = Utils.castView(view, R.id.remind, "field 'remind'", LinearLayout.class);
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remindView();
      }
    });
    // The announcements view has no field; it is kept here only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.announcements, "method 'announcementsView'");
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.announcementsView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_transbar = null;
    target.remind = null;

    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
  }
}
