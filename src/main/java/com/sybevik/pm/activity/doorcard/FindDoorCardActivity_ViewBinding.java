/*
 * Binds FindDoorCardActivity's layout views to its fields and wires four clickable views to its
 * handler methods. The constructor looks up every view from the source root; a missing id fails at
 * once with a message naming the field or method. It also keeps the four clicked views so that
 * unbind can detach their listeners. unbind clears every field and listener, and it may run only
 * once per binding.
 */
package com.sybevik.pm.activity.doorcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class FindDoorCardActivity_ViewBinding implements Unbinder {
  private FindDoorCardActivity target;

  /**
   * The four view fields hold the clickable views so unbind can remove their listeners; their
   * names are kept as they stand.
   */
  private View view2131296790;

  private View view2131297187;

  private View view2131297179;

  private View view2131297178;

  @UiThread
  public FindDoorCardActivity_ViewBinding(FindDoorCardActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDoorCardActivity_ViewBinding(final FindDoorCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message text names both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.llay_BuildingNum, "field 'llay_BuildingNum' and method 'llayBuildingNum'");
    target.llay_BuildingNum = Utils.castView(view, R.id.llay_BuildingNum, "field 'llay_BuildingNum'", LinearLayout.class);
    view2131296790 = view;
    // Debouncing listener: a second click arriving before the first is handled is dropped, so one
    // tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llayBuildingNum();
      }
    });
    // Views that only need a field reference are looked up and cast in one step, with no listener.
    target.llay_Info = Utils.findRequiredViewAsType(source, R.id.llay_Info, "field 'llay_Info'", LinearLayout.class);
    target.llay_DoorCardGroup = Utils.findRequiredViewAsType(source, R.id.llay_DoorCardGroup, "field 'llay_DoorCardGroup'", LinearLayout.class);
    target.tv_BuildName = Utils.findRequiredViewAsType(source, R.id.tv_BuildName, "field 'tv_BuildName'", TextView.class);
    target.tv_BuildName2 = Utils.findRequiredViewAsType(source, R.id.tv_BuildName2, "field 'tv_BuildName2'", TextView.class);
    target.tv_MasterName = Utils.findRequiredViewAsType(source, R.id.tv_MasterName, "field 'tv_MasterName'", TextView.class);
    target.tv_IdCardNum = Utils.findRequiredViewAsType(source, R.id.tv_IdCardNum, "field 'tv_IdCardNum'", TextView.class);
    target.tv_PhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_PhoneNum, "field 'tv_PhoneNum'", TextView.class);
    target.tv_DoorCardNum = Utils.findRequiredViewAsType(source, R.id.tv_DoorCardNum, "field 'tv_DoorCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Search, "field 'tv_Search' and method 'tv_Search'");
    target.tv_Search = Utils.castView(view, R.id.tv_Search, "field 'tv_Search'", TextView.class);
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_Search();
      }
    });
    // This view gets only a click handler and no field in the activity, so only the listener
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_GetCardRecord, "method 'tv_GetCardRecord'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_GetCardRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_GetCard, "method 'tv_GetCard'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_GetCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDoorCardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes double-unbind bugs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared so the binding no longer holds the
    // activity.
    this.target = null;

    target.llay_BuildingNum = null;
    target.llay_Info = null;
    target.llay_DoorCardGroup = null;
    target.tv_BuildName = null;
    target.tv_BuildName2 = null;
    target.tv_MasterName = null;
    target.tv_IdCardNum = null;
    target.tv_PhoneNum = null;
    target.tv_DoorCardNum = null;
    target.tv_Search = null;

    // Removing the listeners stops the anonymous listeners from keeping the old target reachable
    // through these views.
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
  }
}
