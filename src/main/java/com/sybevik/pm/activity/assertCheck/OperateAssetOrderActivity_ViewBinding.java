/*
 * Connects OperateAssetOrderActivity's annotated fields and click methods to views in its layout,
 * and undoes the connection in unbind. The constructor looks up each required view under source
 * and assigns it to the activity field. For the QR, save and commit views it also installs a
 * debounced click listener that calls the matching method. Those three views are kept so that
 * unbind can detach their listeners.
 */
package com.sybevik.pm.activity.assertCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class OperateAssetOrderActivity_ViewBinding implements Unbinder {
  private OperateAssetOrderActivity target;

  private View view2131296637;

  private View view2131297037;

  private View view2131296470;

  @UiThread
  public OperateAssetOrderActivity_ViewBinding(OperateAssetOrderActivity target) {
    // Given only the activity, the window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateAssetOrderActivity_ViewBinding(final OperateAssetOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.tx_project = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'tx_project'", TextView.class);
    target.tx_toproject = Utils.findRequiredViewAsType(source, R.id.tx_toproject, "field 'tx_toproject'", TextView.class);
    target.tx_assetclass = Utils.findRequiredViewAsType(source, R.id.tx_assetclass, "field 'tx_assetclass'", TextView.class);
    target.tx_cycleType = Utils.findRequiredViewAsType(source, R.id.tx_cycleType, "field 'tx_cycleType'", TextView.class);
    target.tx_belongdate = Utils.findRequiredViewAsType(source, R.id.tx_belongdate, "field 'tx_belongdate'", TextView.class);
    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.view = Utils.findRequiredView(source, R.id.oao_view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.ig_qrcode, "field 'ig_qrcode' and method 'ig_qrcode'");
    target.ig_qrcode = Utils.castView(view, R.id.ig_qrcode, "field 'ig_qrcode'", FrameLayout.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ig_qrcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The commit view gets a click listener only; no field holds it.
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateAssetOrderActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_project = null;
    target.tx_toproject = null;
    target.tx_assetclass = null;
    target.tx_cycleType = null;
    target.tx_belongdate = null;
    target.recycer = null;
    target.scroll = null;
    target.view = null;
    target.ig_qrcode = null;
    target.save = null;

    // Removing the listeners stops these views from calling back into the released activity.
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
