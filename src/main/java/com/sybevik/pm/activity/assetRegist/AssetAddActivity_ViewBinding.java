/*
 * Binds the layout's views into AssetAddActivity's fields and routes clicks on five views to its
 * handler methods, in the shape ButterKnife binding classes take. The one-argument constructor
 * uses the window's decor view as the lookup root. The two-argument form does the lookups with
 * Utils.findRequiredView, which throws when an id is missing from the layout. Every click view is
 * also kept in a private field so unbind can detach its listener. Unbind then nulls the activity's
 * view fields and may run only once.
 */
package com.sybevik.pm.activity.assetRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class AssetAddActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which also marks the binding as already cleared.
   */
  private AssetAddActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View itemChoeseAssetBuildClickView;
  private View itemChoeseRoomClickView;
  private View itemChoeseAssetItemClickView;
  private View btNextClickView;
  private View btNext2ClickView;

  @UiThread
  public AssetAddActivity_ViewBinding(AssetAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetAddActivity_ViewBinding(final AssetAddActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so the found view is stored in
    // both places.
    View view;
    target.item_choese_project = Utils.findRequiredView(source, R.id.item_choese_project, "field 'item_choese_project'");
    target.choese_project = Utils.findRequiredView(source, R.id.choese_project, "field 'choese_project'");
    target.tx_project = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'tx_project'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_choese_assetBuild, "field 'item_choese_assetBuild' and method 'choeseAssetBuild'");
    target.item_choese_assetBuild = view;
    itemChoeseAssetBuildClickView = view;
    // The debouncing listener ignores a further click until the first has been handled, so a quick
    // double tap does not open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choeseAssetBuild();
      }
    });
    target.choese_assertBuder = Utils.findRequiredView(source, R.id.choese_assertBuder, "field 'choese_assertBuder'");
    target.tx_assertBuild = Utils.findRequiredViewAsType(source, R.id.tx_assertBuild, "field 'tx_assertBuild'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_choese_room, "field 'item_choese_room' and method 'choeseRoom'");
    target.item_choese_room = view;
    itemChoeseRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choeseRoom();
      }
    });
    target.choese_room = Utils.findRequiredView(source, R.id.choese_room, "field 'choese_room'");
    target.tx_room = Utils.findRequiredViewAsType(source, R.id.tx_room, "field 'tx_room'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_choese_assetItem, "field 'item_choese_assetItem' and method 'choeseAssetItem'");
    target.item_choese_assetItem = view;
    itemChoeseAssetItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choeseAssetItem();
      }
    });
    target.choese_assetItem = Utils.findRequiredView(source, R.id.choese_assetItem, "field 'choese_assetItem'");
    target.tx_assetItem = Utils.findRequiredViewAsType(source, R.id.tx_assetItem, "field 'tx_assetItem'", TextView.class);
    // The two buttons are bound only for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'nextActivity'");
    btNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next2, "method 'next2Activity'");
    btNext2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next2Activity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetAddActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twelve view fields so the activity no longer holds views after unbinding.
    target.item_choese_project = null;
    target.choese_project = null;
    target.tx_project = null;
    target.item_choese_assetBuild = null;
    target.choese_assertBuder = null;
    target.tx_assertBuild = null;
    target.item_choese_room = null;
    target.choese_room = null;
    target.tx_room = null;
    target.item_choese_assetItem = null;
    target.choese_assetItem = null;
    target.tx_assetItem = null;

    // Removing the listeners stops the views from keeping this binding and the activity reachable.
    itemChoeseAssetBuildClickView.setOnClickListener(null);
    itemChoeseAssetBuildClickView = null;
    itemChoeseRoomClickView.setOnClickListener(null);
    itemChoeseRoomClickView = null;
    itemChoeseAssetItemClickView.setOnClickListener(null);
    itemChoeseAssetItemClickView = null;
    btNextClickView.setOnClickListener(null);
    btNextClickView = null;
    btNext2ClickView.setOnClickListener(null);
    btNext2ClickView = null;
  }
}
