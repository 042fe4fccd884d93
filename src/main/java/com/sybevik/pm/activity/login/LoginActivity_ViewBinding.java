/*
 * Wires LoginActivity's five view fields to layout views and connects three click targets. The
 * company label goes to choeseCompany, the submit view to login, and the forget-password view to
 * forgetPassword. Each lookup throws when its id is absent. The three stored view fields hold the
 * clicked views so unbind can detach their listeners. Unbind also nulls the activity's fields and
 * throws if it has already run.
 */
package com.sybevik.pm.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131297240;

  private View view2131296369;

  private View view2131296593;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Starts the search at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    // The same found view serves as both the tx_company field and the choeseCompany click target.
    view = Utils.findRequiredView(source, R.id.tx_company, "field 'tx_company' and method 'choeseCompany'");
    target.tx_company = Utils.castView(view, R.id.tx_company, "field 'tx_company'", TextView.class);
    view2131297240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choeseCompany();
      }
    });
    target.iv_companlogo = Utils.findRequiredViewAsType(source, R.id.iv_companlogo, "field 'iv_companlogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'login'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // This view is used only for its click, so it is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
    view2131296593 = view;
    // Debouncing drops quick repeated taps, which limits duplicate forgetPassword launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.edit_password = null;
    target.tx_company = null;
    target.iv_companlogo = null;
    target.btn_submit = null;

    // Listeners are removed so the views stop holding references to the activity.
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
  }
}
