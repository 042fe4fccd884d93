/*
 * Connects HomeFragment's annotated fields and click methods to views in the inflated layout. The
 * constructor looks up each id and throws, naming the field or method, when a required view is
 * missing or has the wrong type. It attaches debouncing listeners that call choeseProject and
 * setShifingfofduty. Both clicked views are kept so that unbind can detach their listeners. unbind
 * clears every field it set and may run only once.
 */
package com.sybevik.pm.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.weight.autoViewPager.AutoScrollViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f0901ab;

  private View view7f0901b0;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.view_transbar = Utils.findRequiredView(source, R.id.view_transbar, "field 'view_transbar'");
    target.rv_homeCell = Utils.findRequiredViewAsType(source, R.id.rv_homeCell, "field 'rv_homeCell'", RecyclerView.class);
    target.tv_project2 = Utils.findRequiredViewAsType(source, R.id.tv_project2, "field 'tv_project2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choeseproject, "field 'iv_choeseproject' and method 'choeseProject'");
    target.iv_choeseproject = Utils.castView(view, R.id.iv_choeseproject, "field 'iv_choeseproject'", ImageView.class);
    // Kept only so that unbind can remove this listener.
    view7f0901ab = view;
    // The debouncing listener ignores repeated taps that come in quick succession before calling
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choeseProject();
      }
    });
    target.img_Default = Utils.findRequiredViewAsType(source, R.id.img_Default, "field 'img_Default'", ImageView.class);
    target.autoviewpage = Utils.findRequiredViewAsType(source, R.id.autoviewpage, "field 'autoviewpage'", AutoScrollViewPager.class);
    target.la_top = Utils.findRequiredView(source, R.id.la_top, "field 'la_top'");
    view = Utils.findRequiredView(source, R.id.iv_home_reflash, "method 'setShifingfofduty'");
    view7f0901b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShifingfofduty();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment holds no references to views after unbinding.
    target.view_transbar = null;
    target.rv_homeCell = null;
    target.tv_project2 = null;
    target.iv_choeseproject = null;
    target.img_Default = null;
    target.autoviewpage = null;
    target.la_top = null;

    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
  }
}
