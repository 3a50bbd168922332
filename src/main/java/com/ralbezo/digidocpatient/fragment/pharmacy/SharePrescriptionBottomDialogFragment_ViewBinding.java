/*
 * Binds the views of the share-prescription bottom dialog layout to fields of the fragment and
 * routes clicks on nine of them to the fragment's single OnClick method. The constructor looks up
 * each id under the source view, casts it to the expected widget type and stores it in the target.
 * It also keeps each clickable view in a private field so that unbind can later detach its
 * listener. unbind must run once, after the constructor; it nulls the fragment's fields and clears
 * the listeners.
 */
package com.ralbezo.digidocpatient.fragment.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SharePrescriptionBottomDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the bindings as already cleared.
   */
  private SharePrescriptionBottomDialogFragment target;

  /**
   * Each view7f0a… field keeps one view that got a click listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View view7f0a0095;

  private View view7f0a00cd;

  private View view7f0a035d;

  private View view7f0a032a;

  private View view7f0a0200;

  private View view7f0a0261;

  private View view7f0a028e;

  private View view7f0a012c;

  private View view7f0a014a;

  /**
   * Any id missing from the source hierarchy makes findRequiredView throw, so this layout must
   * contain all fourteen ids and each view must have the cast type.
   */
  public SharePrescriptionBottomDialogFragment_ViewBinding(SharePrescriptionBottomDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches OnClick once; OnClick receives the clicked view and must tell the
    // nine sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views that take no click are bound in a single step and are not kept in a private field.
    target.already_recyclerview = Utils.findRequiredViewAsType(source, R.id.already_recyclerview, "field 'already_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choose_receiver_btn, "field 'choose_receiver_btn' and method 'OnClick'");
    target.choose_receiver_btn = Utils.castView(view, R.id.choose_receiver_btn, "field 'choose_receiver_btn'", Button.class);
    view7f0a00cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'OnClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view7f0a035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.comment_edt = Utils.findRequiredViewAsType(source, R.id.comment_edt, "field 'comment_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.share_it_pdf_lay, "field 'share_it_pdf_lay' and method 'OnClick'");
    target.share_it_pdf_lay = Utils.castView(view, R.id.share_it_pdf_lay, "field 'share_it_pdf_lay'", CardView.class);
    view7f0a032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_card_lay, "field 'link_card_lay' and method 'OnClick'");
    target.link_card_lay = Utils.castView(view, R.id.link_card_lay, "field 'link_card_lay'", CardView.class);
    view7f0a0200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_card_lay, "field 'other_card_lay' and method 'OnClick'");
    target.other_card_lay = Utils.castView(view, R.id.other_card_lay, "field 'other_card_lay'", CardView.class);
    view7f0a0261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pharmacist_card_lay, "field 'pharmacist_card_lay' and method 'OnClick'");
    target.pharmacist_card_lay = Utils.castView(view, R.id.pharmacist_card_lay, "field 'pharmacist_card_lay'", CardView.class);
    view7f0a028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnostic_card_lay, "field 'diagnostic_card_lay' and method 'OnClick'");
    target.diagnostic_card_lay = Utils.castView(view, R.id.diagnostic_card_lay, "field 'diagnostic_card_lay'", CardView.class);
    view7f0a012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_card_lay, "field 'doctor_card_lay' and method 'OnClick'");
    target.doctor_card_lay = Utils.castView(view, R.id.doctor_card_lay, "field 'doctor_card_lay'", CardView.class);
    view7f0a014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // other_detail_lay is bound as a plain View, so the fragment can only use View methods on it,
    // such as changing its visibility.
    target.other_detail_lay = Utils.findRequiredView(source, R.id.other_detail_lay, "field 'other_detail_lay'");
  }

  @Override
  public void unbind() {
    SharePrescriptionBottomDialogFragment target = this.target;
    // A second call to unbind fails here instead of running into the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a failure below still leaves the binding marked
    // as cleared.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected while the
    // fragment lives on.
    target.back_tool = null;
    target.already_recyclerview = null;
    target.choose_receiver_btn = null;
    target.submit_btn = null;
    target.phone_edt = null;
    target.name_edt = null;
    target.comment_edt = null;
    target.share_it_pdf_lay = null;
    target.link_card_lay = null;
    target.other_card_lay = null;
    target.pharmacist_card_lay = null;
    target.diagnostic_card_lay = null;
    target.doctor_card_lay = null;
    target.other_detail_lay = null;

    // Removing each listener drops the anonymous class's hidden reference to this binding.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
    view7f0a035d.setOnClickListener(null);
    view7f0a035d = null;
    view7f0a032a.setOnClickListener(null);
    view7f0a032a = null;
    view7f0a0200.setOnClickListener(null);
    view7f0a0200 = null;
    view7f0a0261.setOnClickListener(null);
    view7f0a0261 = null;
    view7f0a028e.setOnClickListener(null);
    view7f0a028e = null;
    view7f0a012c.setOnClickListener(null);
    view7f0a012c = null;
    view7f0a014a.setOnClickListener(null);
    view7f0a014a = null;
  }
}
