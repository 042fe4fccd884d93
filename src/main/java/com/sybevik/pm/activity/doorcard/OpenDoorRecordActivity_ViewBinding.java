/*
 * Connects OpenDoorRecordActivity to its layout. It looks up six views by id into the activity's
 * fields and routes clicks on five views to the activity's handler methods. unbind reverses both
 * steps and may run only once.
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

public class OpenDoorRecordActivity_ViewBinding implements Unbinder {
  private OpenDoorRecordActivity target;

  /**
   * These keep the five clickable views so that unbind can remove their listeners.
   */
  private View view2131297178;

  private View view2131297187;

  private View view2131296789;

  private View view2131296793;

  private View view2131296791;

  @UiThread
  public OpenDoorRecordActivity_ViewBinding(OpenDoorRecordActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDoorRecordActivity_ViewBinding(final OpenDoorRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
    target.tx_project = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'tx_project'", TextView.class);
    target.tv_BuildName = Utils.findRequiredViewAsType(source, R.id.tv_BuildName, "field 'tv_BuildName'", TextView.class);
    target.tv_PastName = Utils.findRequiredViewAsType(source, R.id.tv_PastName, "field 'tv_PastName'", TextView.class);
    target.llay_Seatch = Utils.findRequiredViewAsType(source, R.id.llay_Seatch, "field 'llay_Seatch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_GetCard, "method 'tv_GetCard'");
    view2131297178 = view;
    // A debouncing listener ignores quick repeated clicks, so a double tap does not start
    // FindDoorCardActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_GetCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Search, "method 'tv_Search'");
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_Search();
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_Building, "method 'llay_Building'");
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llay_Building();
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_DoorPast, "method 'llay_DoorPast'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llay_DoorPast();
      }
    });
    // The date row calls showStartDate, so the method name differs from the view id here.
    view = Utils.findRequiredView(source, R.id.llay_Date, "method 'showStartDate'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showStartDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorRecordActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycer = null;
    target.tx_project = null;
    target.tv_BuildName = null;
    target.tv_PastName = null;
    target.llay_Seatch = null;

    // Removing the listeners stops these views from still referring to the activity after
    // unbinding.
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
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
