/*
 * Wires a DiagnosticCreateOrderActivity to its layout. cart_icon, back_tool, package_btn and
 * test_btn are looked up, stored on the activity and given click listeners that forward to its
 * OnClick; actionbar_notifcation_textview is only looked up and stored. The four clickable views
 * are also held here so unbind can remove their listeners after nulling the activity's fields. A
 * second call to unbind throws IllegalStateException.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class DiagnosticCreateOrderActivity_ViewBinding implements Unbinder {
  private DiagnosticCreateOrderActivity target;

  /**
   * Holds cart_icon so unbind can clear its listener. The next three fields do the same for
   * back_tool, package_btn and test_btn.
   */
  private View view7f0a00be;

  private View view7f0a0095;

  private View view7f0a026a;

  private View view7f0a036f;

  /**
   * Binds against the window's decor view, so the layout must already be inflated with
   * setContentView.
   */
  public DiagnosticCreateOrderActivity_ViewBinding(DiagnosticCreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiagnosticCreateOrderActivity_ViewBinding(final DiagnosticCreateOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with this description, naming both the field and
    // the OnClick method that need it.
    view = Utils.findRequiredView(source, R.id.cart_icon, "field 'cart_icon' and method 'OnClick'");
    target.cart_icon = Utils.castView(view, R.id.cart_icon, "field 'cart_icon'", ImageView.class);
    view7f0a00be = view;
    // All four listeners call the same OnClick, which chooses the action from the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.package_btn, "field 'package_btn' and method 'OnClick'");
    target.package_btn = Utils.castView(view, R.id.package_btn, "field 'package_btn'", Button.class);
    view7f0a026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_btn, "field 'test_btn' and method 'OnClick'");
    target.test_btn = Utils.castView(view, R.id.test_btn, "field 'test_btn'", Button.class);
    view7f0a036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // No listener is set here, so unbind only nulls this field.
    target.actionbar_notifcation_textview = Utils.findRequiredViewAsType(source, R.id.actionbar_notifcation_textview, "field 'actionbar_notifcation_textview'", TextView.class);
  }

  @Override
  public void unbind() {
    DiagnosticCreateOrderActivity target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cart_icon = null;
    target.back_tool = null;
    target.package_btn = null;
    target.test_btn = null;
    target.actionbar_notifcation_textview = null;

    // Each stored view loses its listener before the reference is dropped, so a later click cannot
    // call into the released activity.
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a026a.setOnClickListener(null);
    view7f0a026a = null;
    view7f0a036f.setOnClickListener(null);
    view7f0a036f = null;
  }
}
