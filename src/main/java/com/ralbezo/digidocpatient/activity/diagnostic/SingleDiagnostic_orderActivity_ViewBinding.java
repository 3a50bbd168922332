/*
 * Wires a diagnostic-order activity's layout to its view fields and click handling. The
 * constructor looks up every view by resource id in a source view, casts it and stores it on the
 * target activity. It routes six clickable views to the activity's single OnCLick method through
 * debouncing listeners. unbind reverses this: it clears the target's fields and detaches those
 * listeners, so it must run after construction and only once.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Holds the binding between one activity instance and its views; the activity keeps this Unbinder
 * and calls unbind when it no longer needs the views, typically on teardown.
 */
public class SingleDiagnostic_orderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and set back to null there, which is how a second
   * unbind call is detected.
   */
  private SingleDiagnostic_orderActivity target;

  /**
   * The six fields for clickable views are kept only so unbind can remove their listeners;
   * apply_txt has no field on the target, so applyTxtView is the binding's only reference to it.
   */
  private View cancelBtnView;

  private View approveBtnView;

  private View historyBtnView;

  private View backToolView;

  private View dateSlotView;

  private View applyTxtView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the first required lookup throws and no field is bound.
   */
  public SingleDiagnostic_orderActivity_ViewBinding(SingleDiagnostic_orderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written; if any id is absent from source or has the wrong type, an
   * exception stops the constructor and the fields before it stay assigned while the later ones
   * stay unset.
   */
  public SingleDiagnostic_orderActivity_ViewBinding(final SingleDiagnostic_orderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class; the quoted
    // description appears in the exception message when the view is missing or of another type.
    target.spin_reffer_doc = Utils.findRequiredViewAsType(source, R.id.spin_reffer_doc, "field 'spin_reffer_doc'", Spinner.class);
    target.referdoc_edt = Utils.findRequiredViewAsType(source, R.id.referdoc_edt, "field 'referdoc_edt'", EditText.class);
    // Clickable views are found once as plain View, then cast separately, so the same instance
    // serves both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'OnCLick'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
    cancelBtnView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so rapid double taps on cancel or approve reach OnCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same OnCLick method, which has to tell the views apart by the
        // View it receives, such as by its id.
        target.OnCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_btn, "field 'approve_btn' and method 'OnCLick'");
    target.approve_btn = Utils.castView(view, R.id.approve_btn, "field 'approve_btn'", Button.class);
    approveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_btn, "field 'history_btn' and method 'OnCLick'");
    target.history_btn = Utils.castView(view, R.id.history_btn, "field 'history_btn'", Button.class);
    historyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnCLick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    backToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    // From here to the next listener, views are bound without click handling.
    target._images = Utils.findRequiredViewAsType(source, R.id._images, "field '_images'", ImageView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.orderstatus_icon = Utils.findRequiredViewAsType(source, R.id.orderstatus_icon, "field 'orderstatus_icon'", ImageView.class);
    // findRequiredView without a class leaves these layout containers typed as View, so the
    // activity can only toggle generic properties such as visibility on them.
    target.image_view_lay = Utils.findRequiredView(source, R.id.image_view_lay, "field 'image_view_lay'");
    target.pdf_view_lay = Utils.findRequiredView(source, R.id.pdf_view_lay, "field 'pdf_view_lay'");
    target.full_lay = Utils.findRequiredView(source, R.id.full_lay, "field 'full_lay'");
    target.slot_lay = Utils.findRequiredView(source, R.id.slot_lay, "field 'slot_lay'");
    target.select_slot_lay = Utils.findRequiredView(source, R.id.select_slot_lay, "field 'select_slot_lay'");
    target.payment_update_lay = Utils.findRequiredView(source, R.id.payment_update_lay, "field 'payment_update_lay'");
    target.offer_lay = Utils.findRequiredView(source, R.id.offer_lay, "field 'offer_lay'");
    target.orderstatus_lay = Utils.findRequiredView(source, R.id.orderstatus_lay, "field 'orderstatus_lay'");
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    // date_slot is an EditText that also gets a click handler, so tapping it reaches OnCLick
    // rather than only focusing the field.
    view = Utils.findRequiredView(source, R.id.date_slot, "field 'date_slot' and method 'OnCLick'");
    target.date_slot = Utils.castView(view, R.id.date_slot, "field 'date_slot'", EditText.class);
    dateSlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    target.your_comment_edt = Utils.findRequiredViewAsType(source, R.id.your_comment_edt, "field 'your_comment_edt'", EditText.class);
    target.edt_referral = Utils.findRequiredViewAsType(source, R.id.edt_referral, "field 'edt_referral'", EditText.class);
    // The field name and the layout id differ here, so renaming either one requires editing this
    // line to match.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'pdfView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progress'", ProgressBar.class);
    target.imageprogress_bar = Utils.findRequiredViewAsType(source, R.id.imageprogress_bar, "field 'imageprogress_bar'", ProgressBar.class);
    target.order_status_txt = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'order_status_txt'", TextView.class);
    target.pay_status_txt = Utils.findRequiredViewAsType(source, R.id.pay_status_txt, "field 'pay_status_txt'", TextView.class);
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.other_time_txt = Utils.findRequiredViewAsType(source, R.id.other_time_txt, "field 'other_time_txt'", TextView.class);
    target.other_pickdate_txt = Utils.findRequiredViewAsType(source, R.id.other_pickdate_txt, "field 'other_pickdate_txt'", TextView.class);
    target.comment_txt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'comment_txt'", TextView.class);
    target.test_tot_amt = Utils.findRequiredViewAsType(source, R.id.test_tot_amt, "field 'test_tot_amt'", TextView.class);
    target.test_type_txt = Utils.findRequiredViewAsType(source, R.id.test_type_txt, "field 'test_type_txt'", TextView.class);
    target.no_slot_txt = Utils.findRequiredViewAsType(source, R.id.no_slot_txt, "field 'no_slot_txt'", TextView.class);
    target.price_txt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'price_txt'", TextView.class);
    target.grant_amt_txt = Utils.findRequiredViewAsType(source, R.id.grant_amt_txt, "field 'grant_amt_txt'", TextView.class);
    target.discount_txt = Utils.findRequiredViewAsType(source, R.id.discount_txt, "field 'discount_txt'", TextView.class);
    target.rport_text = Utils.findRequiredViewAsType(source, R.id.rport_text, "field 'rport_text'", TextView.class);
    // The three RecyclerViews are only located here; adapters and layout managers are left to the
    // activity.
    target.test_recycelerview = Utils.findRequiredViewAsType(source, R.id.test_recycelerview, "field 'test_recycelerview'", RecyclerView.class);
    target.report_recyclerview = Utils.findRequiredViewAsType(source, R.id.report_recyclerview, "field 'report_recyclerview'", RecyclerView.class);
    target.slot_recyclerview = Utils.findRequiredViewAsType(source, R.id.slot_recyclerview, "field 'slot_recyclerview'", RecyclerView.class);
    // The radio group and its two buttons are bound independently; nothing here links their
    // checked state to the activity.
    target.testtype_radiogrp = Utils.findRequiredViewAsType(source, R.id.testtype_radiogrp, "field 'testtype_radiogrp'", RadioGroup.class);
    target.lab_radio_btn = Utils.findRequiredViewAsType(source, R.id.lab_radio_btn, "field 'lab_radio_btn'", RadioButton.class);
    target.home_radio_btn = Utils.findRequiredViewAsType(source, R.id.home_radio_btn, "field 'home_radio_btn'", RadioButton.class);
    target.wallet_check_lay = Utils.findRequiredView(source, R.id.wallet_check_lay, "field 'wallet_check_lay'");
    target.checck_wallet = Utils.findRequiredViewAsType(source, R.id.checck_wallet, "field 'checck_wallet'", CheckBox.class);
    target.tot_amt_txt = Utils.findRequiredViewAsType(source, R.id.tot_amt_txt, "field 'tot_amt_txt'", TextView.class);
    target.wallet_amt_txt = Utils.findRequiredViewAsType(source, R.id.wallet_amt_txt, "field 'wallet_amt_txt'", TextView.class);
    target.transaction_txt = Utils.findRequiredViewAsType(source, R.id.transaction_txt, "field 'transaction_txt'", TextView.class);
    // The description names only the method because this view has no target field; its reference
    // lives solely in applyTxtView.
    view = Utils.findRequiredView(source, R.id.apply_txt, "method 'OnCLick'");
    applyTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
  }

  /**
   * Releases every view reference the binding created; after it returns, any use of these fields
   * in the activity sees null.
   */
  @Override
  public void unbind() {
    SingleDiagnostic_orderActivity target = this.target;
    // A second call finds target already null and throws, so callers must make sure unbind runs
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes below, so even if a later step failed, a retry would still
    // report bindings already cleared.
    this.target = null;

    // Nulls each field assigned in the constructor, in the same order, so the activity stops
    // holding the views it was given.
    target.spin_reffer_doc = null;
    target.referdoc_edt = null;
    target.cancel_btn = null;
    target.approve_btn = null;
    target.history_btn = null;
    target.back_tool = null;
    target._images = null;
    target.imageview = null;
    target.orderstatus_icon = null;
    target.image_view_lay = null;
    target.pdf_view_lay = null;
    target.full_lay = null;
    target.slot_lay = null;
    target.select_slot_lay = null;
    target.payment_update_lay = null;
    target.offer_lay = null;
    target.orderstatus_lay = null;
    target.detail_lay = null;
    target.date_slot = null;
    target.your_comment_edt = null;
    target.edt_referral = null;
    target.pdfView = null;
    target.progress = null;
    target.imageprogress_bar = null;
    target.order_status_txt = null;
    target.pay_status_txt = null;
    target.name_txt = null;
    target.digidocid_txt = null;
    target.other_time_txt = null;
    target.other_pickdate_txt = null;
    target.comment_txt = null;
    target.test_tot_amt = null;
    target.test_type_txt = null;
    target.no_slot_txt = null;
    target.price_txt = null;
    target.grant_amt_txt = null;
    target.discount_txt = null;
    target.rport_text = null;
    target.test_recycelerview = null;
    target.report_recyclerview = null;
    target.slot_recyclerview = null;
    target.testtype_radiogrp = null;
    target.lab_radio_btn = null;
    target.home_radio_btn = null;
    target.wallet_check_lay = null;
    target.checck_wallet = null;
    target.tot_amt_txt = null;
    target.wallet_amt_txt = null;
    target.transaction_txt = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable; each view field is then dropped as well.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    approveBtnView.setOnClickListener(null);
    approveBtnView = null;
    historyBtnView.setOnClickListener(null);
    historyBtnView = null;
    backToolView.setOnClickListener(null);
    backToolView = null;
    dateSlotView.setOnClickListener(null);
    dateSlotView = null;
    // The last listener removed belongs to the view with no target field, which is why it was
    // stored on the binding at all.
    applyTxtView.setOnClickListener(null);
    applyTxtView = null;
  }
}
