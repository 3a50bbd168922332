/*
 * Wires the five views of a SubuserAdapter row into its holder's fields and clears them again in
 * unbind. ButterKnife.bind in the holder's constructor builds this binding, so the fields are
 * filled before the adapter reads them. findRequiredViewAsType throws if an id is missing from the
 * inflated row or its view has another type, so a layout edit that drops one of these ids fails
 * when the holder is created, not when a row is bound.
 */
package com.ralbezo.digidocpatient.adapter.subuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SubuserAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubuserAdapter.MyViewHolder target;

  public SubuserAdapter$MyViewHolder_ViewBinding(SubuserAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.sub_name_txt = Utils.findRequiredViewAsType(source, R.id.sub_name_txt, "field 'sub_name_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
    target.relation_txt = Utils.findRequiredViewAsType(source, R.id.relation_txt, "field 'relation_txt'", TextView.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", ImageView.class);
    target.edit_icon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'edit_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubuserAdapter.MyViewHolder target = this.target;
    // unbind works once: target is nulled right after this check, so a second call throws here
    // instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sub_name_txt = null;
    target.mobile_txt = null;
    target.relation_txt = null;
    target.user_profile_image = null;
    target.edit_icon = null;
  }
}
