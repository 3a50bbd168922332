/*
 * Connects a HomePageFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id in the given source view and stores it in the fragment's fields. For five of
 * those views it also installs debouncing click listeners that forward to the fragment's OnClick
 * method. The binder keeps its own references to those five views so that unbind can later detach
 * their listeners. unbind works once per binder: it clears the fragment's view fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.ralbezo.digidocpatient.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kcode.autoscrollviewpager.view.AutoScrollViewPager;
import com.ralbezo.digidocpatient.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected and rejected.
   */
  private HomePageFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the four view fields below serve
   * the same purpose for their own views.
   */
  private View bookAppointmentClickView;

  private View medicRecordClickView;

  private View viewMoreClickView;

  private View profileClickView;

  private View shareIconClickView;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that uses the quoted description when the id is
    // absent from source or the view has the wrong type, so every id bound here must exist in the
    // layout.
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoScrollViewPager.class);
    target.patient_name_txt = Utils.findRequiredViewAsType(source, R.id.patient_name_txt, "field 'patient_name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.sam_txt = Utils.findRequiredViewAsType(source, R.id.sam_txt, "field 'sam_txt'", TextView.class);
    target.upcoming_lay = Utils.findRequiredView(source, R.id.upcoming_lay, "field 'upcoming_lay'");
    target.your_doc_lay = Utils.findRequiredView(source, R.id.your_doc_lay, "field 'your_doc_lay'");
    // The found view is both stored in the fragment field and remembered locally, because the
    // listener attached to it must be removed again in unbind.
    view = Utils.findRequiredView(source, R.id.book_appointment_lay, "field 'book_appointment_lay' and method 'OnClick'");
    target.book_appointment_lay = view;
    bookAppointmentClickView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to doClick, so a
    // quick double tap does not trigger OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same OnClick method and passes the clicked view, so
        // that method can tell the views apart by id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medic_record_lay, "field 'medic_record_lay' and method 'OnClick'");
    target.medic_record_lay = view;
    medicRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.pharmacy_order_lay = Utils.findRequiredView(source, R.id.pharmacy_order_lay, "field 'pharmacy_order_lay'");
    target.diagnostic_order_lay = Utils.findRequiredView(source, R.id.diagnostic_order_lay, "field 'diagnostic_order_lay'");
    target.slider_image_lay = Utils.findRequiredView(source, R.id.slider_image_lay, "field 'slider_image_lay'");
    target.doc_recyclerview = Utils.findRequiredViewAsType(source, R.id.doc_recyclerview, "field 'doc_recyclerview'", RecyclerView.class);
    target.upcoming_recyclerview = Utils.findRequiredViewAsType(source, R.id.upcoming_recyclerview, "field 'upcoming_recyclerview'", RecyclerView.class);
    target.pharmacy_recyclerview = Utils.findRequiredViewAsType(source, R.id.pharmacy_recyclerview, "field 'pharmacy_recyclerview'", RecyclerView.class);
    target.diagnostic_recyclerview = Utils.findRequiredViewAsType(source, R.id.diagnostic_recyclerview, "field 'diagnostic_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_more_btn, "field 'view_more_btn' and method 'OnClick'");
    // castView checks that the found view is a Button before it goes into the typed field; the
    // untyped reference is what gets the listener and is kept for unbind.
    target.view_more_btn = Utils.castView(view, R.id.view_more_btn, "field 'view_more_btn'", Button.class);
    viewMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_btn, "field 'profile_btn' and method 'OnClick'");
    target.profile_btn = Utils.castView(view, R.id.profile_btn, "field 'profile_btn'", Button.class);
    profileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon, "field 'share_icon' and method 'OnClick'");
    target.share_icon = Utils.castView(view, R.id.share_icon, "field 'share_icon'", ImageView.class);
    shareIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared first, so a second call to unbind
    // hits the null check and throws instead of repeating the cleanup.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding on to the old view tree after
    // unbind.
    target.user_profile_image = null;
    target.viewPager = null;
    target.patient_name_txt = null;
    target.digidocid_txt = null;
    target.sam_txt = null;
    target.upcoming_lay = null;
    target.your_doc_lay = null;
    target.book_appointment_lay = null;
    target.medic_record_lay = null;
    target.pharmacy_order_lay = null;
    target.diagnostic_order_lay = null;
    target.slider_image_lay = null;
    target.doc_recyclerview = null;
    target.upcoming_recyclerview = null;
    target.pharmacy_recyclerview = null;
    target.diagnostic_recyclerview = null;
    target.view_more_btn = null;
    target.profile_btn = null;
    target.share_icon = null;

    // Each anonymous listener captures the fragment, so removing the listeners drops the views'
    // references to it through them.
    bookAppointmentClickView.setOnClickListener(null);
    bookAppointmentClickView = null;
    medicRecordClickView.setOnClickListener(null);
    medicRecordClickView = null;
    viewMoreClickView.setOnClickListener(null);
    viewMoreClickView = null;
    profileClickView.setOnClickListener(null);
    profileClickView = null;
    shareIconClickView.setOnClickListener(null);
    shareIconClickView = null;
  }
}
