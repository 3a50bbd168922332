/*
 * Binds the one ImageView of a test file row to the holder's image_prescrip field and clears it on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class TestImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TestImageAdapter.MyViewHolder target;

  @UiThread
  public TestImageAdapter$MyViewHolder_ViewBinding(TestImageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Uses the image_prescrip id because this adapter inflates the same prescrip_image_adapter
    // layout as the prescription list.
    target.image_prescrip = Utils.findRequiredViewAsType(source, R.id.image_prescrip, "field 'image_prescrip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestImageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_prescrip = null;
  }
}
