/*
 * Looks up each view the payment screen needs under a given root view and stores it in the
 * matching field of the target activity; Utils throws if a required id is missing or has the wrong
 * type. Two of those views, pay_btn and apply_txt, also get a debouncing click listener that
 * passes the clicked view to the activity's Onclick, so one handler serves both and must tell them
 * apart by view. unbind undoes this by clearing the target reference and every bound field, then
 * removing both listeners, and it can run only once per binding object.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class AppointmentPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared, so a
   * second unbind call throws.
   */
  private AppointmentPaymentActivity target;

  /**
   * Kept so unbind can detach the pay button's listener after the activity's own pay_btn field has
   * been nulled.
   */
  private View view7f090394;

  /**
   * Same role as view7f090394, for the apply_txt view.
   */
  private View view7f0900dc;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * window; the content view must already be set, or the required lookups throw.
   */
  public AppointmentPaymentActivity_ViewBinding(AppointmentPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentPaymentActivity_ViewBinding(final AppointmentPaymentActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // For each clickable view the raw view is found once, cast for the field, saved for unbind,
    // and then given its listener. The description string names both the field and the click
    // method, so a missing id reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'Onclick'");
    target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", Button.class);
    view7f090394 = view;
    // DebouncingOnClickListener ignores further taps until the current click has been handled and
    // the main thread has moved on, so a double tap on pay_btn reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These four are bound as plain View without a type check, so the fields accept whatever view
    // sits at these ids.
    target.full_lay = Utils.findRequiredView(source, R.id.full_lay, "field 'full_lay'");
    target.offer_lay = Utils.findRequiredView(source, R.id.offer_lay, "field 'offer_lay'");
    target.wallet_check_lay = Utils.findRequiredView(source, R.id.wallet_check_lay, "field 'wallet_check_lay'");
    target.wallet_detail_lay = Utils.findRequiredView(source, R.id.wallet_detail_lay, "field 'wallet_detail_lay'");
    target.checck_wallet = Utils.findRequiredViewAsType(source, R.id.checck_wallet, "field 'checck_wallet'", CheckBox.class);
    target.wallet_deduct_amt_txt = Utils.findRequiredViewAsType(source, R.id.wallet_deduct_amt_txt, "field 'wallet_deduct_amt_txt'", TextView.class);
    target.wallet_amt_txt = Utils.findRequiredViewAsType(source, R.id.wallet_amt_txt, "field 'wallet_amt_txt'", TextView.class);
    target.grant_amt_txt = Utils.findRequiredViewAsType(source, R.id.grant_amt_txt, "field 'grant_amt_txt'", TextView.class);
    // apply_txt is bound the same way as pay_btn and calls the same Onclick, which receives the
    // tapped view as p0.
    view = Utils.findRequiredView(source, R.id.apply_txt, "field 'apply_txt' and method 'Onclick'");
    target.apply_txt = Utils.castView(view, R.id.apply_txt, "field 'apply_txt'", TextView.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.offer_amt_txt = Utils.findRequiredViewAsType(source, R.id.offer_amt_txt, "field 'offer_amt_txt'", TextView.class);
    target.patient_name_txt = Utils.findRequiredViewAsType(source, R.id.patient_name_txt, "field 'patient_name_txt'", TextView.class);
    target.pgender_txt = Utils.findRequiredViewAsType(source, R.id.pgender_txt, "field 'pgender_txt'", TextView.class);
    target.pmob_txt = Utils.findRequiredViewAsType(source, R.id.pmob_txt, "field 'pmob_txt'", TextView.class);
    target.doctor_name_txt = Utils.findRequiredViewAsType(source, R.id.doctor_name_txt, "field 'doctor_name_txt'", TextView.class);
    target.doctor_role_txt = Utils.findRequiredViewAsType(source, R.id.doctor_role_txt, "field 'doctor_role_txt'", TextView.class);
    target.doc_mob_txt = Utils.findRequiredViewAsType(source, R.id.doc_mob_txt, "field 'doc_mob_txt'", TextView.class);
    target.doc_hospital_txt = Utils.findRequiredViewAsType(source, R.id.doc_hospital_txt, "field 'doc_hospital_txt'", TextView.class);
    target.app_date_txt = Utils.findRequiredViewAsType(source, R.id.app_date_txt, "field 'app_date_txt'", TextView.class);
    target.slot_tme_txt = Utils.findRequiredViewAsType(source, R.id.slot_tme_txt, "field 'slot_tme_txt'", TextView.class);
    target.app_fees_txt = Utils.findRequiredViewAsType(source, R.id.app_fees_txt, "field 'app_fees_txt'", TextView.class);
    target.tax_txt = Utils.findRequiredViewAsType(source, R.id.tax_txt, "field 'tax_txt'", TextView.class);
    target.fees_tot_txt = Utils.findRequiredViewAsType(source, R.id.fees_tot_txt, "field 'fees_tot_txt'", TextView.class);
    target.reason_txt = Utils.findRequiredViewAsType(source, R.id.reason_txt, "field 'reason_txt'", TextView.class);
    target.appoint_type_txt = Utils.findRequiredViewAsType(source, R.id.appoint_type_txt, "field 'appoint_type_txt'", TextView.class);
    target.transaction_txt = Utils.findRequiredViewAsType(source, R.id.transaction_txt, "field 'transaction_txt'", TextView.class);
    target.edt_referral = Utils.findRequiredViewAsType(source, R.id.edt_referral, "field 'edt_referral'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so this.target can be nulled before the fields are cleared;
    // any later call then finds null and throws.
    AppointmentPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pay_btn = null;
    target.full_lay = null;
    target.offer_lay = null;
    target.wallet_check_lay = null;
    target.wallet_detail_lay = null;
    target.checck_wallet = null;
    target.wallet_deduct_amt_txt = null;
    target.wallet_amt_txt = null;
    target.grant_amt_txt = null;
    target.apply_txt = null;
    target.offer_amt_txt = null;
    target.patient_name_txt = null;
    target.pgender_txt = null;
    target.pmob_txt = null;
    target.doctor_name_txt = null;
    target.doctor_role_txt = null;
    target.doc_mob_txt = null;
    target.doc_hospital_txt = null;
    target.app_date_txt = null;
    target.slot_tme_txt = null;
    target.app_fees_txt = null;
    target.tax_txt = null;
    target.fees_tot_txt = null;
    target.reason_txt = null;
    target.appoint_type_txt = null;
    target.transaction_txt = null;
    target.edt_referral = null;

    // The listeners are removed through the saved view references because the activity's pay_btn
    // and apply_txt fields are already null at this point.
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
