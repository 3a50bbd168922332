/*
 * Binds the single-order pharmacy screen's views onto fields of a SingleOrderActivity, sends
 * clicks on seven of them to its OnCLick method, and undoes both on unbind. The constructor finds
 * each view by id under a source view, casts it to the field's type and assigns it on the target.
 * For clickable views it also keeps the view in a private field after attaching a listener.
 * unbind() may run only once: it nulls every target field, then detaches the seven listeners
 * through those private fields. A layout missing any id, or holding a view of the wrong type,
 * makes the constructor throw, so no partial binding is returned.
 */
package com.ralbezo.digidocpatient.activity.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

/**
 * Keeps the bound activity only until unbind(), so a null target marks a binding that was already
 * cleared.
 */
public class SingleOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled at the start of unbind(); unbind() checks it to reject
   * a second call.
   */
  private SingleOrderActivity target;

  /**
   * Each of the seven View fields holds one clickable view so unbind() can remove its listener.
   * This one holds back_tool; the others match the view assigned just before them in the
   * constructor.
   */
  private View view7f0902db;

  private View view7f0900f6;

  private View view7f0900b2;

  private View view7f09014f;

  private View view7f090295;

  private View view7f09029f;

  private View view7f0900a8;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content can be
   * found. This assumes the layout is already set; otherwise the first required lookup fails and
   * throws.
   */
  public SingleOrderActivity_ViewBinding(SingleOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order follows the statements below, and any single failed lookup aborts the whole
   * constructor with an exception.
   */
  public SingleOrderActivity_ViewBinding(final SingleOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is absent, naming both
    // the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnCLick'");
    // The view is found and cast in separate steps so that the same instance can be assigned,
    // stored in view7f0902db and given a listener.
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0902db = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick. Every clickable
    // view here forwards to the same OnCLick, so that method must tell the views apart by the view
    // it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    // Views that only need a field and no listener use the combined find-and-cast call, which
    // throws if the id is absent or the type differs.
    target.pharmacy_images = Utils.findRequiredViewAsType(source, R.id.pharmacy_images, "field 'pharmacy_images'", ImageView.class);
    target.orderstatus_icon = Utils.findRequiredViewAsType(source, R.id.orderstatus_icon, "field 'orderstatus_icon'", ImageView.class);
    // approve_btn, cancel_btn and history_btn below follow the same find, cast, store and listen
    // steps as back_tool, each with its own private field.
    view = Utils.findRequiredView(source, R.id.approve_btn, "field 'approve_btn' and method 'OnCLick'");
    target.approve_btn = Utils.castView(view, R.id.approve_btn, "field 'approve_btn'", Button.class);
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'OnCLick'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_btn, "field 'history_btn' and method 'OnCLick'");
    target.history_btn = Utils.castView(view, R.id.history_btn, "field 'history_btn'", Button.class);
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    // The layout containers are bound as plain View with no cast, so any view type under these ids
    // is accepted.
    target.offer_lay = Utils.findRequiredView(source, R.id.offer_lay, "field 'offer_lay'");
    target.other_status_lay = Utils.findRequiredView(source, R.id.other_status_lay, "field 'other_status_lay'");
    target.other_delivery_lay = Utils.findRequiredView(source, R.id.other_delivery_lay, "field 'other_delivery_lay'");
    target.other_pick_lay = Utils.findRequiredView(source, R.id.other_pick_lay, "field 'other_pick_lay'");
    target.wait_for_approval_lay = Utils.findRequiredView(source, R.id.wait_for_approval_lay, "field 'wait_for_approval_lay'");
    target.pay_wait_approval_lay = Utils.findRequiredView(source, R.id.pay_wait_approval_lay, "field 'pay_wait_approval_lay'");
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    target.delivery_lay = Utils.findRequiredView(source, R.id.delivery_lay, "field 'delivery_lay'");
    target.pickup_lay = Utils.findRequiredView(source, R.id.pickup_lay, "field 'pickup_lay'");
    target.pharmacy_name_txt = Utils.findRequiredViewAsType(source, R.id.pharmacy_name_txt, "field 'pharmacy_name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.total_amt_txt = Utils.findRequiredViewAsType(source, R.id.total_amt_txt, "field 'total_amt_txt'", TextView.class);
    target.delivery_fees_txt = Utils.findRequiredViewAsType(source, R.id.delivery_fees_txt, "field 'delivery_fees_txt'", TextView.class);
    // Although these are text views, pick_date_txt and picktime_txt are clickable and also route
    // through OnCLick. Their private fields are assigned in the opposite order to their
    // declarations, which changes nothing because each field holds exactly one view.
    view = Utils.findRequiredView(source, R.id.pick_date_txt, "field 'pick_date_txt' and method 'OnCLick'");
    target.pick_date_txt = Utils.castView(view, R.id.pick_date_txt, "field 'pick_date_txt'", TextView.class);
    view7f09029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picktime_txt, "field 'picktime_txt' and method 'OnCLick'");
    target.picktime_txt = Utils.castView(view, R.id.picktime_txt, "field 'picktime_txt'", TextView.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    // From here the amount, status and time text views are bound for display only, with no
    // listeners attached.
    target.grand_amt_txt = Utils.findRequiredViewAsType(source, R.id.grand_amt_txt, "field 'grand_amt_txt'", TextView.class);
    target.delivery_address_txt = Utils.findRequiredViewAsType(source, R.id.delivery_address_txt, "field 'delivery_address_txt'", TextView.class);
    target.other_delivery_fees_txt = Utils.findRequiredViewAsType(source, R.id.other_delivery_fees_txt, "field 'other_delivery_fees_txt'", TextView.class);
    target.other_pickdate_txt = Utils.findRequiredViewAsType(source, R.id.other_pickdate_txt, "field 'other_pickdate_txt'", TextView.class);
    target.other_time_txt = Utils.findRequiredViewAsType(source, R.id.other_time_txt, "field 'other_time_txt'", TextView.class);
    target.pay_status_txt = Utils.findRequiredViewAsType(source, R.id.pay_status_txt, "field 'pay_status_txt'", TextView.class);
    target.order_status_txt = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'order_status_txt'", TextView.class);
    target.grand_amt_txt_delivery = Utils.findRequiredViewAsType(source, R.id.grand_amt_txt_delivery, "field 'grand_amt_txt_delivery'", TextView.class);
    target.price_txt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'price_txt'", TextView.class);
    target.grant_amt_txt = Utils.findRequiredViewAsType(source, R.id.grant_amt_txt, "field 'grant_amt_txt'", TextView.class);
    target.discount_txt = Utils.findRequiredViewAsType(source, R.id.discount_txt, "field 'discount_txt'", TextView.class);
    // apply_txt is the last clickable view, so after this point only typed fields are bound.
    view = Utils.findRequiredView(source, R.id.apply_txt, "field 'apply_txt' and method 'OnCLick'");
    target.apply_txt = Utils.castView(view, R.id.apply_txt, "field 'apply_txt'", TextView.class);
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    // The input widgets are bound as typed fields without listeners, so any reaction to their
    // changes has to be set up by the activity itself.
    target.delivery_address_edt = Utils.findRequiredViewAsType(source, R.id.delivery_address_edt, "field 'delivery_address_edt'", EditText.class);
    target.edt_referral = Utils.findRequiredViewAsType(source, R.id.edt_referral, "field 'edt_referral'", EditText.class);
    target.digidoc_address_checkbox = Utils.findRequiredViewAsType(source, R.id.digidoc_address_checkbox, "field 'digidoc_address_checkbox'", CheckBox.class);
    target.receive_radio_grp = Utils.findRequiredViewAsType(source, R.id.receive_radio_grp, "field 'receive_radio_grp'", RadioGroup.class);
    target.online_radio_btn = Utils.findRequiredViewAsType(source, R.id.online_radio_btn, "field 'online_radio_btn'", RadioButton.class);
    target.cod_radio_btn = Utils.findRequiredViewAsType(source, R.id.cod_radio_btn, "field 'cod_radio_btn'", RadioButton.class);
    target.pick_radio_btn = Utils.findRequiredViewAsType(source, R.id.pick_radio_btn, "field 'pick_radio_btn'", RadioButton.class);
    target.delivery_radio_btn = Utils.findRequiredViewAsType(source, R.id.delivery_radio_btn, "field 'delivery_radio_btn'", RadioButton.class);
    // order_recyclerview is only looked up here; its adapter and layout manager are left for the
    // activity to attach.
    target.order_recyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'order_recyclerview'", RecyclerView.class);
    target.wallet_check_lay = Utils.findRequiredView(source, R.id.wallet_check_lay, "field 'wallet_check_lay'");
    target.checck_wallet = Utils.findRequiredViewAsType(source, R.id.checck_wallet, "field 'checck_wallet'", CheckBox.class);
    target.tot_amt_txt = Utils.findRequiredViewAsType(source, R.id.tot_amt_txt, "field 'tot_amt_txt'", TextView.class);
    target.wallet_amt_txt = Utils.findRequiredViewAsType(source, R.id.wallet_amt_txt, "field 'wallet_amt_txt'", TextView.class);
    target.transaction_txt = Utils.findRequiredViewAsType(source, R.id.transaction_txt, "field 'transaction_txt'", TextView.class);
  }

  /**
   * Releases the activity's view references and removes the click listeners; the activity's fields
   * are unusable after this call.
   */
  @Override
  public void unbind() {
    SingleOrderActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a later failure in this method leaves the
    // binding marked as cleared.
    this.target = null;

    // Nulling each field drops the activity's references to the views, including the layouts,
    // inputs and the recycler view.
    target.back_tool = null;
    target.pharmacy_images = null;
    target.orderstatus_icon = null;
    target.approve_btn = null;
    target.cancel_btn = null;
    target.history_btn = null;
    target.offer_lay = null;
    target.other_status_lay = null;
    target.other_delivery_lay = null;
    target.other_pick_lay = null;
    target.wait_for_approval_lay = null;
    target.pay_wait_approval_lay = null;
    target.detail_lay = null;
    target.delivery_lay = null;
    target.pickup_lay = null;
    target.pharmacy_name_txt = null;
    target.digidocid_txt = null;
    target.total_amt_txt = null;
    target.delivery_fees_txt = null;
    target.pick_date_txt = null;
    target.picktime_txt = null;
    target.grand_amt_txt = null;
    target.delivery_address_txt = null;
    target.other_delivery_fees_txt = null;
    target.other_pickdate_txt = null;
    target.other_time_txt = null;
    target.pay_status_txt = null;
    target.order_status_txt = null;
    target.grand_amt_txt_delivery = null;
    target.price_txt = null;
    target.grant_amt_txt = null;
    target.discount_txt = null;
    target.apply_txt = null;
    target.delivery_address_edt = null;
    target.edt_referral = null;
    target.digidoc_address_checkbox = null;
    target.receive_radio_grp = null;
    target.online_radio_btn = null;
    target.cod_radio_btn = null;
    target.pick_radio_btn = null;
    target.delivery_radio_btn = null;
    target.order_recyclerview = null;
    target.wallet_check_lay = null;
    target.checck_wallet = null;
    target.tot_amt_txt = null;
    target.wallet_amt_txt = null;
    target.transaction_txt = null;

    // Each anonymous listener captured the activity, so setting the listener to null stops the
    // view from keeping the activity reachable. These fields are never null here, because a
    // constructor that failed any lookup threw before a binding object existed.
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
