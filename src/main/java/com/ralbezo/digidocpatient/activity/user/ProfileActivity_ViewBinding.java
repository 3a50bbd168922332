/*
 * Connects ProfileActivity's view fields to views found by id under a root view and sends clicks
 * on back_tool and update_profile_btn to the activity's Onclick. unbind undoes both, so the
 * activity no longer holds the views.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralbezo.digidocpatient.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * view1fd9 and view211b keep the two clicked views so unbind can remove their listeners after
   * the target's fields are cleared.
   */
  private View view1fd9;

  private View view211b;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as root, so the content view must already be set or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout; the text describes the field in that
    // error.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'Onclick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view1fd9 = view;
    // The debouncing listener drops a click arriving before the previous one is handled, so a
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", ImageView.class);
    target.username_txt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'username_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_profile_btn, "field 'update_profile_btn' and method 'Onclick'");
    target.update_profile_btn = Utils.castView(view, R.id.update_profile_btn, "field 'update_profile_btn'", Button.class);
    view211b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.viewpager = null;
    target.tabs = null;
    target.user_profile_image = null;
    target.username_txt = null;
    target.digidocid_txt = null;
    target.update_profile_btn = null;

    view1fd9.setOnClickListener(null);
    view1fd9 = null;
    view211b.setOnClickListener(null);
    view211b = null;
  }
}
