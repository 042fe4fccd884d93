/*
 * Binds the activity's annotated fields to their views by id and wires six views' clicks to its
 * handler methods. The two-argument constructor does all binding against a root view. Each
 * clickable view is kept in a field so unbind can detach its listener. unbind nulls the activity's
 * fields and listener references and can run once per binder.
 */
package com.sybevik.pm.activity.assertCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class AssetOrderActivity_ViewBinding implements Unbinder {
  private AssetOrderActivity target;

  /**
   * These references exist only so unbind can remove the listeners later.
   */
  private View itemChoeseAssetItemClickView;
  private View itemChoeseAssetBuildClickView;
  private View itemChoeseRoomClickView;
  private View itemChoeseBelongdateClickView;
  private View btNextClickView;
  private View itemCycleTypeClickView;

  @UiThread
  public AssetOrderActivity_ViewBinding(AssetOrderActivity target) {
    // The window's decor view is used as the root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetOrderActivity_ViewBinding(final AssetOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field if the id is missing from the
    // layout.
    target.item_choese_project = Utils.findRequiredView(source, R.id.item_choese_project, "field 'item_choese_project'");
    target.item_choese_toproject = Utils.findRequiredView(source, R.id.item_choese_toproject, "field 'item_choese_toproject'");
    view = Utils.findRequiredView(source, R.id.item_choese_assetItem, "field 'item_choese_assetItem' and method 'item_choese_assetItem'");
    target.item_choese_assetItem = view;
    itemChoeseAssetItemClickView = view;
    // The debouncing listener drops extra taps that arrive before the current click has been
    // handled, which stops a handler from running twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_choese_assetItem();
      }
    });
    target.choese_project = Utils.findRequiredView(source, R.id.choese_project, "field 'choese_project'");
    target.choese_toproject = Utils.findRequiredView(source, R.id.choese_toproject, "field 'choese_toproject'");
    target.choese_assetItem = Utils.findRequiredView(source, R.id.choese_assetItem, "field 'choese_assetItem'");
    // The AsType variant also casts the view to TextView, and fails if the view has a different
    // type.
    target.tx_project = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'tx_project'", TextView.class);
    target.tx_toproject = Utils.findRequiredViewAsType(source, R.id.tx_toproject, "field 'tx_toproject'", TextView.class);
    target.tx_assetItem = Utils.findRequiredViewAsType(source, R.id.tx_assetItem, "field 'tx_assetItem'", TextView.class);
    target.tx_belongdate = Utils.findRequiredViewAsType(source, R.id.tx_belongdate, "field 'tx_belongdate'", TextView.class);
    target.tx_cycleType = Utils.findRequiredViewAsType(source, R.id.tx_cycleType, "field 'tx_cycleType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_choese_assetBuild, "field 'item_choese_assetBuild' and method 'choeseAssetBuild'");
    target.item_choese_assetBuild = view;
    itemChoeseAssetBuildClickView = view;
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
    // The belong-date row, the next button and the cycle-type row are bound only for clicks; the
    // activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.item_choese_belongdate, "method 'item_choese_belongdate'");
    itemChoeseBelongdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_choese_belongdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'next'");
    btNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cycleType, "method 'item_type'");
    itemCycleTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_type();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the layout.
    target.item_choese_project = null;
    target.item_choese_toproject = null;
    target.item_choese_assetItem = null;
    target.choese_project = null;
    target.choese_toproject = null;
    target.choese_assetItem = null;
    target.tx_project = null;
    target.tx_toproject = null;
    target.tx_assetItem = null;
    target.tx_belongdate = null;
    target.tx_cycleType = null;
    target.item_choese_assetBuild = null;
    target.choese_assertBuder = null;
    target.tx_assertBuild = null;
    target.item_choese_room = null;
    target.choese_room = null;
    target.tx_room = null;

    // Listeners are removed so the views no longer refer back to the activity through the click
    // closures.
    itemChoeseAssetItemClickView.setOnClickListener(null);
    itemChoeseAssetItemClickView = null;
    itemChoeseAssetBuildClickView.setOnClickListener(null);
    itemChoeseAssetBuildClickView = null;
    itemChoeseRoomClickView.setOnClickListener(null);
    itemChoeseRoomClickView = null;
    itemChoeseBelongdateClickView.setOnClickListener(null);
    itemChoeseBelongdateClickView = null;
    btNextClickView.setOnClickListener(null);
    btNextClickView = null;
    itemCycleTypeClickView.setOnClickListener(null);
    itemCycleTypeClickView = null;
  }
}
