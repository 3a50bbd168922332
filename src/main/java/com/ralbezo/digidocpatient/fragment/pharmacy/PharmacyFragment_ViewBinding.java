/*
 * Connects PharmacyFragment to its inflated layout: the constructor looks up each bound view by
 * id, stores it in the fragment's fields, and routes clicks on the add and search views to
 * Onclick. unbind reverses this and may run only once, because the cleared target marks the
 * bindings as released.
 */
package com.ralbezo.digidocpatient.fragment.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class PharmacyFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; set to null on unbind to mark the bindings
   * released.
   */
  private PharmacyFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * own fields are nulled.
   */
  private View addPharmacyLayView;

  private View addPharmacyTxtView;

  private View searchBtnView;

  @UiThread
  public PharmacyFragment_ViewBinding(final PharmacyFragment target, View source) {
    this.target = target;

    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout, so every id here must exist in pharmacy_list_frag.
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    View view;
    view = Utils.findRequiredView(source, R.id.add_pharmacy_lay, "field 'add_pharmacy_lay' and method 'Onclick'");
    target.add_pharmacy_lay = view;
    addPharmacyLayView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one already handled.
    // All three listeners forward to the same Onclick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pharmacy_txt, "field 'add_pharmacy_txt' and method 'Onclick'");
    // The same view is first used for its click listener, then cast to TextView for the field.
    target.add_pharmacy_txt = Utils.castView(view, R.id.add_pharmacy_txt, "field 'add_pharmacy_txt'", TextView.class);
    addPharmacyTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'Onclick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.add_pharamcy_recyclerview = Utils.findRequiredViewAsType(source, R.id.add_pharamcy_recyclerview, "field 'add_pharamcy_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PharmacyFragment target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_lay = null;
    target.empty_lay = null;
    target.add_pharmacy_lay = null;
    target.add_pharmacy_txt = null;
    target.search_edt = null;
    target.search_btn = null;
    target.add_pharamcy_recyclerview = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    addPharmacyLayView.setOnClickListener(null);
    addPharmacyLayView = null;
    addPharmacyTxtView.setOnClickListener(null);
    addPharmacyTxtView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
