/*
 * Binds the document image, name and date views into Document_patient_adapter.MyViewHolder when
 * ButterKnife.bind runs for a row, and nulls them again on unbind.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class Document_patient_adapter$MyViewHolder_ViewBinding implements Unbinder {
  private Document_patient_adapter.MyViewHolder target;

  public Document_patient_adapter$MyViewHolder_ViewBinding(Document_patient_adapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw if an id is absent from the row view or has another type.
    target.doc_image = Utils.findRequiredViewAsType(source, R.id.doc_image, "field 'doc_image'", ImageView.class);
    target.name_doc = Utils.findRequiredViewAsType(source, R.id.name_doc, "field 'name_doc'", TextView.class);
    target.date_doc = Utils.findRequiredViewAsType(source, R.id.date_doc, "field 'date_doc'", TextView.class);
  }

  @Override
  public void unbind() {
    Document_patient_adapter.MyViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doc_image = null;
    target.name_doc = null;
    target.date_doc = null;
  }
}
