/*
 * Looks up MainActivity's views in a given root view, stores them in the activity's fields, and
 * sends clicks on eighteen of them to the activity's single Onclick method, which tells them apart
 * by the clicked view. The constructor does every lookup at once and throws if any required view
 * is missing or has the wrong type. The binding keeps its own reference to each clickable view, so
 * unbind can detach the listeners after the activity's fields are cleared. unbind works once: it
 * clears the stored target first, so a second call throws.
 */
package com.ralbezo.digidocpatient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.ralbezo.digidocpatient.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private MainActivity target;

  /**
   * Each *ClickedView field keeps the view that was given a click listener, apart from the
   * activity's field, so unbind can still reach it after the activity's references are nulled.
   */
  private View backArrowIconClickedView;

  private View homeClickedView;

  private View aboutClickedView;

  private View doctorClickedView;

  private View walletClickedView;

  private View appointClickedView;

  private View contactClickedView;

  private View logoutClickedView;

  private View medicalClickedView;

  private View profileClickedView;

  private View pharmacyClickedView;

  private View diagnosticClickedView;

  private View vaccineClickedView;

  private View covidClickedView;

  private View pharOrderClickedView;

  private View diagOrderClickedView;

  private View humburgerClickedView;

  private View notificationClickedView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set before
   * this runs, or the required lookups throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root view to search as a parameter, so the same bindings work against any view tree
   * that holds these IDs.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found without a type, stored and wired to a
    // listener before the next lookup overwrites this variable.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the ID is absent or the view is not a
    // DrawerLayout; the quoted description is the name used in that error message.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", NavigationView.class);
    // The description names both the field and Onclick because the view serves both; a missing
    // view fails here, before any listener is attached.
    view = Utils.findRequiredView(source, R.id.back_arrow_icon, "field 'back_arrow_icon' and method 'Onclick'");
    // castView checks the type after the untyped lookup; the raw View found above is the one that
    // gets the listener below.
    target.back_arrow_icon = Utils.castView(view, R.id.back_arrow_icon, "field 'back_arrow_icon'", ImageView.class);
    backArrowIconClickedView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread re-enables
    // it, so a quick double tap reaches Onclick once. Each listener passes along the clicked view
    // itself, which lets Onclick branch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // Row layouts are stored as plain View without a cast, so a view of any type with this ID
    // satisfies the binding.
    view = Utils.findRequiredView(source, R.id.home_lay, "field 'home_lay' and method 'Onclick'");
    target.home_lay = view;
    homeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_lay, "field 'about_lay' and method 'Onclick'");
    target.about_lay = view;
    aboutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_lay, "field 'doctor_lay' and method 'Onclick'");
    target.doctor_lay = view;
    doctorClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_lay, "field 'wallet_lay' and method 'Onclick'");
    target.wallet_lay = view;
    walletClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.appoint_lay, "field 'appoint_lay' and method 'Onclick'");
    target.appoint_lay = view;
    appointClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_lay, "field 'contact_lay' and method 'Onclick'");
    target.contact_lay = view;
    contactClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_lay, "field 'logout_lay' and method 'Onclick'");
    target.logout_lay = view;
    logoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.medical_lay, "field 'medical_lay' and method 'Onclick'");
    target.medical_lay = view;
    medicalClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_lay, "field 'profile_lay' and method 'Onclick'");
    target.profile_lay = view;
    profileClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pharmacy_lay, "field 'pharmacy_lay' and method 'Onclick'");
    target.pharmacy_lay = view;
    pharmacyClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnostic_lay, "field 'diagnostic_lay' and method 'Onclick'");
    target.diagnostic_lay = view;
    diagnosticClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vaccine_lay, "field 'vaccine_lay' and method 'Onclick'");
    target.vaccine_lay = view;
    vaccineClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.covid_lay, "field 'covid_lay' and method 'Onclick'");
    target.covid_lay = view;
    covidClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phar_order_lay, "field 'phar_order_lay' and method 'Onclick'");
    target.phar_order_lay = view;
    pharOrderClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.diag_order_lay, "field 'diag_order_lay' and method 'Onclick'");
    target.diag_order_lay = view;
    diagOrderClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // The hamburger and notification icons, like the back arrow, are cast to ImageView; a view of
    // another type with this ID throws instead of binding.
    view = Utils.findRequiredView(source, R.id.humburger_icon, "field 'humburger_icon' and method 'Onclick'");
    target.humburger_icon = Utils.castView(view, R.id.humburger_icon, "field 'humburger_icon'", ImageView.class);
    humburgerClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_icon, "field 'notification_icon' and method 'Onclick'");
    target.notification_icon = Utils.castView(view, R.id.notification_icon, "field 'notification_icon'", ImageView.class);
    notificationClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // The remaining eight views only get references and no listener, so unbind has nothing to
    // detach for them.
    target.tool_title_txt = Utils.findRequiredViewAsType(source, R.id.tool_title_txt, "field 'tool_title_txt'", TextView.class);
    target.company_name_txt = Utils.findRequiredViewAsType(source, R.id.company_name_txt, "field 'company_name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", ImageView.class);
    target.version_txt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'version_txt'", TextView.class);
    target.diagnostic_txt = Utils.findRequiredViewAsType(source, R.id.diagnostic_txt, "field 'diagnostic_txt'", TextView.class);
    target.pharmacy_txt = Utils.findRequiredViewAsType(source, R.id.pharmacy_txt, "field 'pharmacy_txt'", TextView.class);
    // Last lookup; if any earlier lookup threw, the activity keeps only the fields assigned before
    // the failure, and no binding object is returned.
    target.subuser_recyclerview = Utils.findRequiredViewAsType(source, R.id.subuser_recyclerview, "field 'subuser_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the field can be cleared before the per-field nulling below.
    MainActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-eight activity fields releases the views while the activity object lives
    // on; later code in the activity that reads these fields sees null.
    target.drawer_layout = null;
    target.nav_view = null;
    target.back_arrow_icon = null;
    target.home_lay = null;
    target.about_lay = null;
    target.doctor_lay = null;
    target.wallet_lay = null;
    target.appoint_lay = null;
    target.contact_lay = null;
    target.logout_lay = null;
    target.medical_lay = null;
    target.profile_lay = null;
    target.pharmacy_lay = null;
    target.diagnostic_lay = null;
    target.vaccine_lay = null;
    target.covid_lay = null;
    target.phar_order_lay = null;
    target.diag_order_lay = null;
    target.humburger_icon = null;
    target.notification_icon = null;
    target.tool_title_txt = null;
    target.company_name_txt = null;
    target.digidocid_txt = null;
    target.user_profile_image = null;
    target.version_txt = null;
    target.diagnostic_txt = null;
    target.pharmacy_txt = null;
    target.subuser_recyclerview = null;

    // Listeners are removed through the saved views, because the activity's fields were just
    // nulled. Each anonymous listener holds the activity, so a listener left attached would keep
    // the activity reachable through its view.
    backArrowIconClickedView.setOnClickListener(null);
    backArrowIconClickedView = null;
    homeClickedView.setOnClickListener(null);
    homeClickedView = null;
    aboutClickedView.setOnClickListener(null);
    aboutClickedView = null;
    doctorClickedView.setOnClickListener(null);
    doctorClickedView = null;
    walletClickedView.setOnClickListener(null);
    walletClickedView = null;
    appointClickedView.setOnClickListener(null);
    appointClickedView = null;
    contactClickedView.setOnClickListener(null);
    contactClickedView = null;
    logoutClickedView.setOnClickListener(null);
    logoutClickedView = null;
    medicalClickedView.setOnClickListener(null);
    medicalClickedView = null;
    profileClickedView.setOnClickListener(null);
    profileClickedView = null;
    pharmacyClickedView.setOnClickListener(null);
    pharmacyClickedView = null;
    diagnosticClickedView.setOnClickListener(null);
    diagnosticClickedView = null;
    vaccineClickedView.setOnClickListener(null);
    vaccineClickedView = null;
    covidClickedView.setOnClickListener(null);
    covidClickedView = null;
    pharOrderClickedView.setOnClickListener(null);
    pharOrderClickedView = null;
    diagOrderClickedView.setOnClickListener(null);
    diagOrderClickedView = null;
    humburgerClickedView.setOnClickListener(null);
    humburgerClickedView = null;
    // Last of eighteen detach-and-clear pairs, one for each listener set in the constructor; a new
    // clickable view needs an entry both there and here.
    notificationClickedView.setOnClickListener(null);
    notificationClickedView = null;
  }
}
