/*
 * Binds DoctorsDetailActivity's annotated fields to views found under a root view and wires three
 * of them, back_tool, book_appointment_btn and favourite_image, to the activity's OnClick through
 * debouncing listeners. The constructor needs the activity's content view to be set, since every
 * lookup is required and throws when an id is absent. unbind clears the target, nulls each bound
 * field and removes the three listeners, and it throws if called a second time.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class DoctorsDetailActivity_ViewBinding implements Unbinder {
  private DoctorsDetailActivity target;

  /**
   * One saved view per clickable id, so unbind can detach each listener after the activity's
   * fields have been nulled.
   */
  private View view7f090101;

  private View view7f090059;

  private View view7f090131;

  public DoctorsDetailActivity_ViewBinding(DoctorsDetailActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorsDetailActivity_ViewBinding(final DoctorsDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f090101 = view;
    // All three listeners call the same OnClick with the clicked view, and OnClick dispatches by
    // id; debouncing keeps a quick double tap from running the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_appointment_btn, "field 'book_appointment_btn' and method 'OnClick'");
    target.book_appointment_btn = Utils.castView(view, R.id.book_appointment_btn, "field 'book_appointment_btn'", Button.class);
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.doc_images = Utils.findRequiredViewAsType(source, R.id.doc_images, "field 'doc_images'", ImageView.class);
    target.doc_name_txt = Utils.findRequiredViewAsType(source, R.id.doc_name_txt, "field 'doc_name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
    target.email_txt = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'email_txt'", TextView.class);
    target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
    // Bound as plain View because the activity only changes the visibility of these two.
    target.appointment_lay = Utils.findRequiredView(source, R.id.appointment_lay, "field 'appointment_lay'");
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    view = Utils.findRequiredView(source, R.id.favourite_image, "field 'favourite_image' and method 'OnClick'");
    target.favourite_image = Utils.castView(view, R.id.favourite_image, "field 'favourite_image'", ImageView.class);
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.appointment_recyclerview = Utils.findRequiredViewAsType(source, R.id.appointment_recyclerview, "field 'appointment_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoctorsDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.book_appointment_btn = null;
    target.doc_images = null;
    target.doc_name_txt = null;
    target.digidocid_txt = null;
    target.mobile_txt = null;
    target.email_txt = null;
    target.address_txt = null;
    target.appointment_lay = null;
    target.detail_lay = null;
    target.favourite_image = null;
    target.appointment_recyclerview = null;

    // The listeners are removed through the saved views because the matching activity fields were
    // nulled above.
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
  }
}
