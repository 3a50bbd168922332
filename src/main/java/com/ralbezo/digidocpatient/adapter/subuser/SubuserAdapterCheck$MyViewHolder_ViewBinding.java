/*
 * Wires the name, relation and profile image views of a SubuserAdapterCheck row into its holder
 * and clears them in unbind. A missing id or a view of the wrong type throws when the holder is
 * created.
 */
package com.ralbezo.digidocpatient.adapter.subuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SubuserAdapterCheck$MyViewHolder_ViewBinding implements Unbinder {
  private SubuserAdapterCheck.MyViewHolder target;

  public SubuserAdapterCheck$MyViewHolder_ViewBinding(SubuserAdapterCheck.MyViewHolder target,
      View source) {
    this.target = target;

    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
    target.relation_txt = Utils.findRequiredViewAsType(source, R.id.relation_txt, "field 'relation_txt'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubuserAdapterCheck.MyViewHolder target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_txt = null;
    target.relation_txt = null;
    target.profile_image = null;
  }
}
