/*
 * Connects a DiagnosticBookActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the activity. For back_tool, apply_txt and
 * create_order_btn it also installs a click listener that forwards to the activity's OnClick.
 * Those three views are kept in private fields so unbind can remove their listeners later. Binding
 * must happen before the activity reads any of these fields, and unbind may run only once: it
 * nulls every field it set, then detaches the listeners.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

/**
 * One instance covers one bind. target stays non-null from construction until unbind, and unbind
 * uses it to tell whether the bindings were already cleared.
 */
public class DiagnosticBookActivity_ViewBinding implements Unbinder {
  private DiagnosticBookActivity target;

  /**
   * Kept only so unbind can clear the listener set on back_tool. The next two fields do the same
   * for apply_txt and create_order_btn.
   */
  private View view7f0a0095;

  private View view7f0a007d;

  private View view7f0a00f7;

  /**
   * Binds against the window's decor view, so every id must already be present in the activity's
   * inflated content; setContentView has to come first.
   */
  public DiagnosticBookActivity_ViewBinding(DiagnosticBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiagnosticBookActivity_ViewBinding(final DiagnosticBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent. A
    // layout missing any of these ids therefore fails at bind time, not later with a null field.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. It then hands the view to OnClick, which must branch on the view id because all
    // three listeners share that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup with a cast, and a view of another class raises
    // IllegalStateException here. detail_lay, offer_lay and wallet_check_lay are stored as plain
    // View, with no cast.
    target.dia_images = Utils.findRequiredViewAsType(source, R.id.dia_images, "field 'dia_images'", ImageView.class);
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    target.offer_lay = Utils.findRequiredView(source, R.id.offer_lay, "field 'offer_lay'");
    target.price_txt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'price_txt'", TextView.class);
    target.grant_amt_txt = Utils.findRequiredViewAsType(source, R.id.grant_amt_txt, "field 'grant_amt_txt'", TextView.class);
    target.discount_txt = Utils.findRequiredViewAsType(source, R.id.discount_txt, "field 'discount_txt'", TextView.class);
    target.dia_name_txt = Utils.findRequiredViewAsType(source, R.id.dia_name_txt, "field 'dia_name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.slot_date_txt = Utils.findRequiredViewAsType(source, R.id.slot_date_txt, "field 'slot_date_txt'", TextView.class);
    target.slot_time_txt = Utils.findRequiredViewAsType(source, R.id.slot_time_txt, "field 'slot_time_txt'", TextView.class);
    target.test_tot_amt = Utils.findRequiredViewAsType(source, R.id.test_tot_amt, "field 'test_tot_amt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_txt, "field 'apply_txt' and method 'OnClick'");
    target.apply_txt = Utils.castView(view, R.id.apply_txt, "field 'apply_txt'", TextView.class);
    view7f0a007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.spin_reffer_doc = Utils.findRequiredViewAsType(source, R.id.spin_reffer_doc, "field 'spin_reffer_doc'", Spinner.class);
    target.testtype_radiogrp = Utils.findRequiredViewAsType(source, R.id.testtype_radiogrp, "field 'testtype_radiogrp'", RadioGroup.class);
    target.lab_radio_btn = Utils.findRequiredViewAsType(source, R.id.lab_radio_btn, "field 'lab_radio_btn'", RadioButton.class);
    target.home_radio_btn = Utils.findRequiredViewAsType(source, R.id.home_radio_btn, "field 'home_radio_btn'", RadioButton.class);
    target.referdoc_edt = Utils.findRequiredViewAsType(source, R.id.referdoc_edt, "field 'referdoc_edt'", EditText.class);
    target.commentpatient_edt = Utils.findRequiredViewAsType(source, R.id.commentpatient_edt, "field 'commentpatient_edt'", EditText.class);
    target.edt_referral = Utils.findRequiredViewAsType(source, R.id.edt_referral, "field 'edt_referral'", EditText.class);
    // Same pattern as back_tool and apply_txt: the view is stored in a typed field and also wired
    // to OnClick.
    view = Utils.findRequiredView(source, R.id.create_order_btn, "field 'create_order_btn' and method 'OnClick'");
    target.create_order_btn = Utils.castView(view, R.id.create_order_btn, "field 'create_order_btn'", Button.class);
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.test_recycelerview = Utils.findRequiredViewAsType(source, R.id.test_recycelerview, "field 'test_recycelerview'", RecyclerView.class);
    target.wallet_check_lay = Utils.findRequiredView(source, R.id.wallet_check_lay, "field 'wallet_check_lay'");
    target.checck_wallet = Utils.findRequiredViewAsType(source, R.id.checck_wallet, "field 'checck_wallet'", CheckBox.class);
    target.tot_amt_txt = Utils.findRequiredViewAsType(source, R.id.tot_amt_txt, "field 'tot_amt_txt'", TextView.class);
    target.wallet_amt_txt = Utils.findRequiredViewAsType(source, R.id.wallet_amt_txt, "field 'wallet_amt_txt'", TextView.class);
    target.transaction_txt = Utils.findRequiredViewAsType(source, R.id.transaction_txt, "field 'transaction_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets this call keep writing to the
    // activity, while a second call sees null and throws.
    DiagnosticBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the activity no
    // longer reaches views once they are unbound.
    target.back_tool = null;
    target.dia_images = null;
    target.detail_lay = null;
    target.offer_lay = null;
    target.price_txt = null;
    target.grant_amt_txt = null;
    target.discount_txt = null;
    target.dia_name_txt = null;
    target.digidocid_txt = null;
    target.slot_date_txt = null;
    target.slot_time_txt = null;
    target.test_tot_amt = null;
    target.apply_txt = null;
    target.spin_reffer_doc = null;
    target.testtype_radiogrp = null;
    target.lab_radio_btn = null;
    target.home_radio_btn = null;
    target.referdoc_edt = null;
    target.commentpatient_edt = null;
    target.edt_referral = null;
    target.create_order_btn = null;
    target.test_recycelerview = null;
    target.wallet_check_lay = null;
    target.checck_wallet = null;
    target.tot_amt_txt = null;
    target.wallet_amt_txt = null;
    target.transaction_txt = null;

    // Listeners are removed only from the three views that received one. Each reference is then
    // dropped, so the binding holds no view.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a007d.setOnClickListener(null);
    view7f0a007d = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
