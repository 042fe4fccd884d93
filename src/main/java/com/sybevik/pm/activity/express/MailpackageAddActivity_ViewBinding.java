/*
 * Binds the activity's annotated fields to views found under a source view and wires four
 * clickable views to selectType, selectCompany, commit and getQrCode through debouncing listeners.
 * The one-argument constructor uses the window's decor view as the source. Each clickable view is
 * kept in a field so unbind() can remove its listener. unbind() nulls every bound field and may
 * run once; a second call throws IllegalStateException.
 */
package com.sybevik.pm.activity.express;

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

public class MailpackageAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks the bindings as cleared.
   */
  private MailpackageAddActivity target;

  /**
   * The clickable views are kept only so unbind() can detach their listeners.
   */
  private View view2131296788;

  private View view2131296787;

  private View view2131296470;

  private View view2131296779;

  @UiThread
  public MailpackageAddActivity_ViewBinding(MailpackageAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailpackageAddActivity_ViewBinding(final MailpackageAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type,
    // naming the quoted field in the message.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_mail_code = Utils.findRequiredViewAsType(source, R.id.tv_mail_code, "field 'tv_mail_code'", TextView.class);
    target.et_companyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'et_companyName'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_companyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tv_companyName'", TextView.class);
    target.et_receiveAdress = Utils.findRequiredViewAsType(source, R.id.et_receiveAdress, "field 'et_receiveAdress'", TextView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", TextView.class);
    target.line_receiveAdress = Utils.findRequiredView(source, R.id.line_receiveAdress, "field 'line_receiveAdress'");
    target.ll_receiveAdress = Utils.findRequiredView(source, R.id.ll_receiveAdress, "field 'll_receiveAdress'");
    target.label_Name = Utils.findRequiredViewAsType(source, R.id.label_Name, "field 'label_Name'", TextView.class);
    target.label_CompanyName = Utils.findRequiredViewAsType(source, R.id.label_CompanyName, "field 'label_CompanyName'", TextView.class);
    target.rv_takePhoto = Utils.findRequiredViewAsType(source, R.id.rv_takePhoto, "field 'rv_takePhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectType, "method 'selectType'");
    view2131296788 = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectCompany, "method 'selectCompany'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr, "method 'getQrCode'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getQrCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MailpackageAddActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after the instance reference is
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_mail_code = null;
    target.et_companyName = null;
    target.et_name = null;
    target.tv_companyName = null;
    target.et_receiveAdress = null;
    target.et_tel = null;
    target.line_receiveAdress = null;
    target.ll_receiveAdress = null;
    target.label_Name = null;
    target.label_CompanyName = null;
    target.rv_takePhoto = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
  }
}
