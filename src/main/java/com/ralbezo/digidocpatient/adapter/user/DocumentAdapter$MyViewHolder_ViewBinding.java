/*
 * Binds the five views of a document row into DocumentAdapter.MyViewHolder and clears them again.
 * ButterKnife.bind finds this class from the holder's class name and calls the constructor with
 * the row view. The returned Unbinder is meant to be unbound once.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class DocumentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DocumentAdapter.MyViewHolder target;

  public DocumentAdapter$MyViewHolder_ViewBinding(DocumentAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type.
    target.menu_icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menu_icon'", ImageView.class);
    target.type_icon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'type_icon'", ImageView.class);
    target.doc_name_txt = Utils.findRequiredViewAsType(source, R.id.doc_name_txt, "field 'doc_name_txt'", TextView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_icon = null;
    target.type_icon = null;
    target.doc_name_txt = null;
    target.date_txt = null;
    target.name_txt = null;
  }
}
