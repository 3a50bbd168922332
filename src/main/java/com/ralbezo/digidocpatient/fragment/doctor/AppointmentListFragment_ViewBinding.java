/*
 * Binds AppointmentListFragment's pager and tab views from an inflated layout and clears them
 * again on unbind. The constructor fills the fields, and unbind nulls them and can run only once.
 */
package com.ralbezo.digidocpatient.fragment.doctor;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralbezo.digidocpatient.R;

public class AppointmentListFragment_ViewBinding implements Unbinder {
  private AppointmentListFragment target;

  public AppointmentListFragment_ViewBinding(AppointmentListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentListFragment target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
  }
}
