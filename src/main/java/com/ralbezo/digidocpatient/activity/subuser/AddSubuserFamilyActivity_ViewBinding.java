/*
 * Wires the add-family-member screen's views to the fields of an AddSubuserFamilyActivity and
 * sends clicks on seven of them to its OnClick method. unbind undoes all of this. The one-argument
 * constructor uses the activity's window decor view as the search root and passes it to the
 * two-argument constructor. That constructor looks up each view by its R.id, checks its type, and
 * stores it on the target. Views that get a click listener are also kept in private fields so that
 * unbind can detach those listeners; a second unbind throws.
 */
package com.ralbezo.digidocpatient.activity.subuser;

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

public class AddSubuserFamilyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private AddSubuserFamilyActivity target;

  /**
   * Each of these fields holds a view that was given a click listener, so that unbind can clear
   * the listener later; they serve no other purpose.
   */
  private View view2131361941;

  private View view2131362653;

  private View view2131362086;

  private View view2131362242;

  private View view2131361933;

  private View view2131362259;

  private View view2131362109;

  public AddSubuserFamilyActivity_ViewBinding(AddSubuserFamilyActivity target) {
    // Binding against the decor view means every lookup searches the whole window content, so each
    // required id must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddSubuserFamilyActivity_ViewBinding(final AddSubuserFamilyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so a layout without
    // back_tool stops binding here and every later field stays unset.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    // castView checks that the found view is an ImageView; a different widget type under this id
    // also ends binding with an exception.
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view2131361941 = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap on back or submit calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All the clickable views share this one handler, which has to tell them apart by p0's id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'OnClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131362653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The four condition cards (diabet, heart, asthma, hyper) are bound the same way: each is
    // stored as a CardView and made clickable through OnClick.
    view = Utils.findRequiredView(source, R.id.diabet_lay, "field 'diabet_lay' and method 'OnClick'");
    target.diabet_lay = Utils.castView(view, R.id.diabet_lay, "field 'diabet_lay'", CardView.class);
    view2131362086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_lay, "field 'heart_lay' and method 'OnClick'");
    target.heart_lay = Utils.castView(view, R.id.heart_lay, "field 'heart_lay'", CardView.class);
    view2131362242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asthma_lay, "field 'asthma_lay' and method 'OnClick'");
    target.asthma_lay = Utils.castView(view, R.id.asthma_lay, "field 'asthma_lay'", CardView.class);
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hyper_lay, "field 'hyper_lay' and method 'OnClick'");
    target.hyper_lay = Utils.castView(view, R.id.hyper_lay, "field 'hyper_lay'", CardView.class);
    view2131362259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views are only assigned and get no listener, so none of them needs a stored view field
    // for unbind.
    target.diabets_img = Utils.findRequiredViewAsType(source, R.id.diabets_img, "field 'diabets_img'", ImageView.class);
    target.heart_image = Utils.findRequiredViewAsType(source, R.id.heart_image, "field 'heart_image'", ImageView.class);
    target.ashtma_image = Utils.findRequiredViewAsType(source, R.id.ashtma_image, "field 'ashtma_image'", ImageView.class);
    target.hyper_image = Utils.findRequiredViewAsType(source, R.id.hyper_image, "field 'hyper_image'", ImageView.class);
    target.diabet_txt = Utils.findRequiredViewAsType(source, R.id.diabet_txt, "field 'diabet_txt'", TextView.class);
    target.heart_txt = Utils.findRequiredViewAsType(source, R.id.heart_txt, "field 'heart_txt'", TextView.class);
    target.ashtma_txt = Utils.findRequiredViewAsType(source, R.id.ashtma_txt, "field 'ashtma_txt'", TextView.class);
    target.hyper_txt = Utils.findRequiredViewAsType(source, R.id.hyper_txt, "field 'hyper_txt'", TextView.class);
    target.username_edt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'username_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.confirm_pass_edt = Utils.findRequiredViewAsType(source, R.id.confirm_pass_edt, "field 'confirm_pass_edt'", EditText.class);
    target.city_edt = Utils.findRequiredViewAsType(source, R.id.city_edt, "field 'city_edt'", EditText.class);
    target.state_edt = Utils.findRequiredViewAsType(source, R.id.state_edt, "field 'state_edt'", EditText.class);
    target.pincode_edt = Utils.findRequiredViewAsType(source, R.id.pincode_edt, "field 'pincode_edt'", EditText.class);
    target.address_edt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'address_edt'", EditText.class);
    target.allergies_edt = Utils.findRequiredViewAsType(source, R.id.allergies_edt, "field 'allergies_edt'", EditText.class);
    target.current_med_edt = Utils.findRequiredViewAsType(source, R.id.current_med_edt, "field 'current_med_edt'", EditText.class);
    target.spin_blood_grp = Utils.findRequiredViewAsType(source, R.id.spin_blood_grp, "field 'spin_blood_grp'", Spinner.class);
    target.spin_relation = Utils.findRequiredViewAsType(source, R.id.spin_relation, "field 'spin_relation'", Spinner.class);
    target.radio_grp = Utils.findRequiredViewAsType(source, R.id.radio_grp, "field 'radio_grp'", RadioGroup.class);
    // dob_txt is bound last but works like the cards; its click also goes to OnClick.
    view = Utils.findRequiredView(source, R.id.dob_txt, "field 'dob_txt' and method 'OnClick'");
    target.dob_txt = Utils.castView(view, R.id.dob_txt, "field 'dob_txt'", TextView.class);
    view2131362109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSubuserFamilyActivity target = this.target;
    // Copying the target into a local before clearing the field lets the rest of the method reach
    // the activity after this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity, so the activity must not touch
    // them after unbind.
    target.back_tool = null;
    target.submit_btn = null;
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
    target.username_edt = null;
    target.password_edt = null;
    target.confirm_pass_edt = null;
    target.city_edt = null;
    target.state_edt = null;
    target.pincode_edt = null;
    target.address_edt = null;
    target.allergies_edt = null;
    target.current_med_edt = null;
    target.spin_blood_grp = null;
    target.spin_relation = null;
    target.radio_grp = null;
    target.dob_txt = null;

    // Removing each listener drops the anonymous object that holds the target, so the views no
    // longer keep the activity reachable.
    view2131361941.setOnClickListener(null);
    view2131361941 = null;
    view2131362653.setOnClickListener(null);
    view2131362653 = null;
    view2131362086.setOnClickListener(null);
    view2131362086 = null;
    view2131362242.setOnClickListener(null);
    view2131362242 = null;
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    view2131362259.setOnClickListener(null);
    view2131362259 = null;
    view2131362109.setOnClickListener(null);
    view2131362109 = null;
  }
}
