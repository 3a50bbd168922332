/*
 * Connects RegisterActivity's views to its fields by id and routes clicks from ten views to one
 * Onclick method, which receives the clicked view. The ten are the back icon, the two step
 * buttons, the four CardView layouts, the profile image, the edit icon and the date-of-birth text.
 * All lookups run in one pass in the constructor, and a missing or mistyped view stops it with an
 * exception. unbind clears every bound field, then removes the ten listeners, leaving the activity
 * with no references to the layout.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * view1abc through view26b2 each keep one click source, in binding order, so unbind can detach
   * its listener; nothing else reads them.
   */
  private View view1abc;

  private View view2873;

  private View view2872;

  private View view211e;

  private View view1a23;

  private View view1a1f;

  private View view25f7;

  private View view1b65;

  private View view2704;

  private View view26b2;

  /**
   * Uses the window's decor view as root, so the content view must be set first.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // back_tool is both a field and a click source, so it is found once, then cast, and the
    // listener goes on that same view.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'Onclick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view1abc = view;
    // Every listener forwards the clicked view to the same Onclick, so telling the ten sources
    // apart happens there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Both step buttons are bound like back_tool and kept in view2873 and view2872.
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'next_step_btn' and method 'Onclick'");
    target.next_step_btn = Utils.castView(view, R.id.next_step_btn, "field 'next_step_btn'", Button.class);
    view2873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medinext_step_btn, "field 'medinext_step_btn' and method 'Onclick'");
    target.medinext_step_btn = Utils.castView(view, R.id.medinext_step_btn, "field 'medinext_step_btn'", Button.class);
    view2872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // personal_lay and medicals_lay are taken as plain View with no cast, so any view type under
    // these ids is accepted; they get no listener.
    target.personal_lay = Utils.findRequiredView(source, R.id.personal_lay, "field 'personal_lay'");
    target.medicals_lay = Utils.findRequiredView(source, R.id.medicals_lay, "field 'medicals_lay'");
    // The four CardView layouts are click sources, while the images and texts bound below them are
    // plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.diabet_lay, "field 'diabet_lay' and method 'Onclick'");
    target.diabet_lay = Utils.castView(view, R.id.diabet_lay, "field 'diabet_lay'", CardView.class);
    view211e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_lay, "field 'heart_lay' and method 'Onclick'");
    target.heart_lay = Utils.castView(view, R.id.heart_lay, "field 'heart_lay'", CardView.class);
    view1a23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asthma_lay, "field 'asthma_lay' and method 'Onclick'");
    target.asthma_lay = Utils.castView(view, R.id.asthma_lay, "field 'asthma_lay'", CardView.class);
    view1a1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hyper_lay, "field 'hyper_lay' and method 'Onclick'");
    target.hyper_lay = Utils.castView(view, R.id.hyper_lay, "field 'hyper_lay'", CardView.class);
    view25f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // findRequiredViewAsType checks the type as well, so a view of another class under this id
    // fails the binding.
    target.diabets_img = Utils.findRequiredViewAsType(source, R.id.diabets_img, "field 'diabets_img'", ImageView.class);
    target.heart_image = Utils.findRequiredViewAsType(source, R.id.heart_image, "field 'heart_image'", ImageView.class);
    target.ashtma_image = Utils.findRequiredViewAsType(source, R.id.ashtma_image, "field 'ashtma_image'", ImageView.class);
    target.hyper_image = Utils.findRequiredViewAsType(source, R.id.hyper_image, "field 'hyper_image'", ImageView.class);
    target.diabet_txt = Utils.findRequiredViewAsType(source, R.id.diabet_txt, "field 'diabet_txt'", TextView.class);
    target.heart_txt = Utils.findRequiredViewAsType(source, R.id.heart_txt, "field 'heart_txt'", TextView.class);
    target.ashtma_txt = Utils.findRequiredViewAsType(source, R.id.ashtma_txt, "field 'ashtma_txt'", TextView.class);
    target.hyper_txt = Utils.findRequiredViewAsType(source, R.id.hyper_txt, "field 'hyper_txt'", TextView.class);
    // user_profile_image and edit_icon are separate click sources, both routed to Onclick.
    view = Utils.findRequiredView(source, R.id.user_profile_image, "field 'user_profile_image' and method 'Onclick'");
    target.user_profile_image = Utils.castView(view, R.id.user_profile_image, "field 'user_profile_image'", ImageView.class);
    view1b65 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_icon, "field 'edit_icon' and method 'Onclick'");
    target.edit_icon = Utils.castView(view, R.id.edit_icon, "field 'edit_icon'", ImageView.class);
    view2704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These EditText fields get no listeners here; only the references are set.
    target.username_edt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'username_edt'", EditText.class);
    target.phone_num_edt = Utils.findRequiredViewAsType(source, R.id.phone_num_edt, "field 'phone_num_edt'", EditText.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.confirm_pass_edt = Utils.findRequiredViewAsType(source, R.id.confirm_pass_edt, "field 'confirm_pass_edt'", EditText.class);
    target.city_edt = Utils.findRequiredViewAsType(source, R.id.city_edt, "field 'city_edt'", EditText.class);
    target.state_edt = Utils.findRequiredViewAsType(source, R.id.state_edt, "field 'state_edt'", EditText.class);
    target.pincode_edt = Utils.findRequiredViewAsType(source, R.id.pincode_edt, "field 'pincode_edt'", EditText.class);
    target.address_edt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'address_edt'", EditText.class);
    target.allergies_edt = Utils.findRequiredViewAsType(source, R.id.allergies_edt, "field 'allergies_edt'", EditText.class);
    target.current_med_edt = Utils.findRequiredViewAsType(source, R.id.current_med_edt, "field 'current_med_edt'", EditText.class);
    target.selectedmap_edt = Utils.findRequiredViewAsType(source, R.id.selectedmap_edt, "field 'selectedmap_edt'", EditText.class);
    target.referral_edt = Utils.findRequiredViewAsType(source, R.id.referral_edt, "field 'referral_edt'", EditText.class);
    // Bound only as Spinner and RadioGroup; no selection listener is set on them here.
    target.spin_blood_grp = Utils.findRequiredViewAsType(source, R.id.spin_blood_grp, "field 'spin_blood_grp'", Spinner.class);
    target.radio_grp = Utils.findRequiredViewAsType(source, R.id.radio_grp, "field 'radio_grp'", RadioGroup.class);
    // dob_txt is a TextView used as a click source; it is the last view bound and is kept in
    // view26b2.
    view = Utils.findRequiredView(source, R.id.dob_txt, "field 'dob_txt' and method 'Onclick'");
    target.dob_txt = Utils.castView(view, R.id.dob_txt, "field 'dob_txt'", TextView.class);
    view26b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Makes unbind single-use: a second call throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields first loses nothing, because the click sources are still held
    // in the separate view fields used below.
    target.back_tool = null;
    target.next_step_btn = null;
    target.medinext_step_btn = null;
    target.personal_lay = null;
    target.medicals_lay = null;
    target.diabet_lay = null;
    target.heart_lay = null;
    target.asthma_lay = null;
    target.hyper_lay = null;
    target.diabets_img = null;
    target.heart_image = null;
    target.ashtma_image = null;
    target.hyper_image = null;
    target.diabet_txt = null;
    target.heart_txt = null;
    target.ashtma_txt = null;
    target.hyper_txt = null;
    target.user_profile_image = null;
    target.edit_icon = null;
    target.username_edt = null;
    target.phone_num_edt = null;
    target.email_edt = null;
    target.password_edt = null;
    target.confirm_pass_edt = null;
    target.city_edt = null;
    target.state_edt = null;
    target.pincode_edt = null;
    target.address_edt = null;
    target.allergies_edt = null;
    target.current_med_edt = null;
    target.selectedmap_edt = null;
    target.referral_edt = null;
    target.spin_blood_grp = null;
    target.radio_grp = null;
    target.dob_txt = null;

    // Removing each listener drops the view's reference back to the target, and then the kept view
    // itself is released.
    view1abc.setOnClickListener(null);
    view1abc = null;
    view2873.setOnClickListener(null);
    view2873 = null;
    view2872.setOnClickListener(null);
    view2872 = null;
    view211e.setOnClickListener(null);
    view211e = null;
    view1a23.setOnClickListener(null);
    view1a23 = null;
    view1a1f.setOnClickListener(null);
    view1a1f = null;
    view25f7.setOnClickListener(null);
    view25f7 = null;
    view1b65.setOnClickListener(null);
    view1b65 = null;
    view2704.setOnClickListener(null);
    view2704 = null;
    view26b2.setOnClickListener(null);
    view26b2 = null;
  }
}
