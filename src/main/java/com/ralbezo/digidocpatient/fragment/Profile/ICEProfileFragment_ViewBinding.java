/*
 * Connects ICEProfileFragment's view fields to the inflated layout. The constructor looks up each
 * id in the source view and assigns it to the matching field, failing if a view is absent or of
 * the wrong type. unbind sets those same fields back to null. The stored target shows whether
 * bindings are live, so a second unbind throws.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class ICEProfileFragment_ViewBinding implements Unbinder {
  private ICEProfileFragment target;

  public ICEProfileFragment_ViewBinding(ICEProfileFragment target, View source) {
    this.target = target;

    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", ImageView.class);
    target.ice_name_txt = Utils.findRequiredViewAsType(source, R.id.ice_name_txt, "field 'ice_name_txt'", TextView.class);
    target.gender_txt = Utils.findRequiredViewAsType(source, R.id.gender_txt, "field 'gender_txt'", TextView.class);
    target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
    target.mob_txt = Utils.findRequiredViewAsType(source, R.id.mob_txt, "field 'mob_txt'", TextView.class);
    target.email_txt = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'email_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    ICEProfileFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_profile_image = null;
    target.ice_name_txt = null;
    target.gender_txt = null;
    target.address_txt = null;
    target.mob_txt = null;
    target.email_txt = null;
  }
}
