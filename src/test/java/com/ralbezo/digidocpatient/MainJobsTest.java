/*
 * Robolectric tests for the main screen and the features reached from it, run through the same
 * Device helper: drawer header and navigation, back handling, switching to a family member, the
 * home page, Health ID sharing, the appointment type picker, notifications, vaccines, documents
 * and the wallet. Each test logs in as the seeded patient, acts through Device and asserts on the
 * fragment in the main container, the top activity, toasts, dialogs or view texts. Section
 * comments group the tests by the job they cover. Expected dates are built from today so the tests
 * do not depend on the run date.
 */
package com.ralbezo.digidocpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.activity.doctor.ViewMedicalRecordActivity;
import com.ralbezo.digidocpatient.activity.user.CheckMobEMailActivity;
import com.ralbezo.digidocpatient.activity.user.ProfileActivity;
import com.ralbezo.digidocpatient.activity.user.WalletActivity;
import com.ralbezo.digidocpatient.fragment.CovidFragment;
import com.ralbezo.digidocpatient.fragment.HomePageFragment;
import com.ralbezo.digidocpatient.fragment.Vaccine_fragment;
import com.ralbezo.digidocpatient.fragment.diagnostic.DiagnosticFragment;
import com.ralbezo.digidocpatient.fragment.diagnostic.DiagnosticOrderFragment;
import com.ralbezo.digidocpatient.fragment.doctor.AppointmentListFragment;
import com.ralbezo.digidocpatient.fragment.doctor.DoctorListFragment;
import com.ralbezo.digidocpatient.fragment.doctor.MedicalRecordsFragment;
import com.ralbezo.digidocpatient.fragment.pharmacy.PharmacyFragment;
import com.ralbezo.digidocpatient.fragment.pharmacy.PharmacyOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private final Device device = new Device();

    @Before
    public void server() {
        // Runs before every test so each test starts from the same server data; the vaccine and
        // wallet changes made in one test are not seen by the others.
        Device.freshServer();
    }

    /**
     * Logging in lands on MainActivity, so the cast holds for the tests that keep a reference to
     * it.
     */
    private MainActivity login() {
        return (MainActivity) device.login("9876543210", "asha123");
    }

    /**
     * Returns the fragment currently in the main container, which is how the tests tell which
     * section a drawer row opened.
     */
    private Fragment section() {
        return ((MainActivity) device.top()).getSupportFragmentManager().findFragmentById(R.id.frag);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String day(int plus) {
        return LocalDate.now().plusDays(plus).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /**
     * Returns the i-th laid-out child view of the named list, not an adapter position.
     */
    private View row(String list, int i) {
        return ((RecyclerView) device.find(list)).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the row's popup menu from its own menu icon, then taps the item with the given name.
     */
    private void rowMenu(View row, String item) {
        device.click(row.findViewById(R.id.menu_icon)).click(item);
    }

    // ---------------------------------------------------------------- job 9: main screen

    @Test
    public void drawerHeaderAndEveryRowOpensItsSection() {
        login();
        assertEquals("Asha Rao", device.text("company_name_txt"));
        assertEquals("DDP000001", device.text("digidocid_txt"));
        assertEquals("Version : 1.0", device.text("version_txt"));
        // Rows and sections are parallel arrays, so row i must open section i; home_lay is last,
        // leaving the home page shown.
        String[] rows = {"pharmacy_lay", "diagnostic_lay", "diag_order_lay", "phar_order_lay", "medical_lay", "doctor_lay",
                "covid_lay", "vaccine_lay", "appoint_lay", "home_lay"};
        Class<?>[] sections = {PharmacyFragment.class, DiagnosticFragment.class, DiagnosticOrderFragment.class,
                PharmacyOrderFragment.class, MedicalRecordsFragment.class, DoctorListFragment.class, CovidFragment.class,
                Vaccine_fragment.class, AppointmentListFragment.class, HomePageFragment.class};
        for (int i = 0; i < rows.length; i++) {
            device.click("humburger_icon").click(rows[i]);
            // The row id is the assertion message, so a failure names the row that opened the
            // wrong section.
            assertTrue(rows[i], sections[i].isInstance(section()));
        }
        // Wallet and profile open their own activities rather than a fragment, so back_tool is
        // used to return before the next drawer row.
        device.click("humburger_icon").click("wallet_lay");
        assertTrue(device.top() instanceof WalletActivity);
        device.click("back_tool").click("humburger_icon").click("profile_lay");
        assertTrue(device.top() instanceof ProfileActivity);
        device.click("back_tool").click("humburger_icon").click("about_lay");
        assertEquals("About us coming soon", toast());
        // The click is made with performClick, and the mail Intent is read from the shadow
        // application rather than followed.
        device.click("humburger_icon").find("contact_lay").performClick();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("contact@clinic.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        device.settle();
        device.click("humburger_icon").click("logout_lay");
        // Logout leads back to the mobile or email check screen.
        assertTrue(device.top() instanceof CheckMobEMailActivity);
    }

    @Test
    public void backClosesTheDrawerThenPopsThenAsksToExit() {
        MainActivity main = login();
        DrawerLayout drawer = device.find("drawer_layout");
        // The first back only closes the open drawer.
        device.click("humburger_icon").back();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Back from a drawer section pops back to the home page.
        device.click("humburger_icon").click("vaccine_lay").back();
        assertTrue(section() instanceof HomePageFragment);
        device.back();
        // A back on the home page raises an exit dialog instead of closing at once.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();
        // Confirming the dialog finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void switchingToAFamilyMemberReloadsAsThem() {
        login();
        // Row 1 of the family member list in the drawer is the second profile.
        device.click("humburger_icon").click(row("subuser_recyclerview", 1));
        assertEquals("Diya Rao", device.text("company_name_txt"));
        assertEquals("DDP000002", device.text("digidocid_txt"));
        // The home page reloads with the family member's data, whose doctor differs from the main
        // patient's.
        assertEquals("Dr Rahul Menon", device.text("doc_name_txt"));
    }

    // ---------------------------------------------------------------- job 10: home page

    @Test
    public void homeShowsDoctorsAppointmentsOrdersSlidesAndTogglesFavourite() {
        login();
        assertEquals("Dr Meera Iyer", device.text("doc_name_txt"));
        assertEquals(day(3), device.text("appoint_date_txt"));
        assertEquals("PO1001", device.text("order_id_txt"));
        assertEquals("DO1001", device.text("orderid_txt"));
        assertTrue(device.find("slider_image_lay").isShown());
        // Three slides are seeded in the home page's pager.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) device.find("viewPager")).getAdapter().getCount());
        ImageView heart = device.find("favourite_image");
        // getCreatedFromResId reports which drawable resource the background was loaded from, so
        // the favourite state can be checked by resource id.
        assertEquals(R.drawable.favourite_select, shadowOf(heart.getBackground()).getCreatedFromResId());
        device.click("favourite_image");
        // The heart is looked up again after the click rather than reusing the earlier reference.
        heart = device.find("favourite_image");
        assertEquals(R.drawable.favourite_unselected, shadowOf(heart.getBackground()).getCreatedFromResId());
    }

    @Test
    public void shareMyHealthIdWithItsQrCode() {
        login();
        device.click("share_icon");
        assertEquals("DDP000001", device.text("emr_num_txt"));
        assertNotNull(((ImageView) device.find("qr_codeimage")).getDrawable());
        device.click("send_btn");
        // Sending with no mobile number is refused with a toast.
        assertEquals("Enter mobile number", toast());
        device.type("mob_edt", "9123456789").click("send_btn");
        assertEquals("Health ID shared with 9123456789", toast());
        // A successful share dismisses the share dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bookAppointmentPickerNeedsATypeAndOpensItsList() {
        login();
        device.click("book_appointment_lay").click("submit_btn");
        // Submitting the picker without a type only shows a toast.
        assertEquals("Select appointment type", toast());
        device.click("doctor_card_lay").click("submit_btn");
        assertTrue(section() instanceof DoctorListFragment);
        // back() returns the Device, so the picker can be opened again in one chain.
        device.back().click("book_appointment_lay").click("diagnostic_card_lay").click("submit_btn");
        assertTrue(section() instanceof DiagnosticFragment);
    }

    // ---------------------------------------------------------------- job 11: notifications

    @Test
    public void aPushRaisesTheBadgeAndTheListClearsIt() {
        MainActivity main = login();
        TextView badge = main.findViewById(R.id.actionbar_notifcation_textview);
        // The badge is hidden while there are no unread notifications.
        assertEquals(View.GONE, badge.getVisibility());
        device.push("Your report is ready");
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One push makes one unread notification.
        assertEquals("1", badge.getText().toString());
        device.click("notification_icon");
        // Opening the list marks the notifications read and hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals("Welcome: Your account DDP000001 is ready", device.text("description_txt"));
    }

    // ---------------------------------------------------------------- job 12: vaccines

    @Test
    public void vaccinesAddEditDelete() {
        login();
        device.click("humburger_icon").click("vaccine_lay");
        // A seeded entry with a child name shows the child name and the vaccine on two lines.
        assertEquals("Diya Rao\nMMR", text(row("vaccine_recyclerview", 0), R.id.vaccine_txt));
        device.click("add_vaccine_txt");
        device.select("spin_vaccine", "Hepatitis B").select("spin_dose", "2nd dose").click("due_on_date_txt").date(LocalDate.now());
        device.click("submit_btn");
        assertEquals("Vaccine saved", toast());
        View added = row("vaccine_recyclerview", 1);
        // An entry saved without a child name shows only the vaccine name, and it is listed after
        // the seeded one.
        assertEquals("Hepatitis B", text(added, R.id.vaccine_txt));
        assertEquals("Dose : 2nd dose", text(added, R.id.dose_txt));
        assertEquals(day(0), text(added, R.id.due_date_txt));

        rowMenu(row("vaccine_recyclerview", 0), "edit");
        // The edit form opens with the entry's saved dose selected.
        assertEquals("1st dose", ((Spinner) device.find("spin_dose")).getSelectedItem());
        device.type("child_edt", "Diya R").click("submit_btn");
        assertEquals("Diya R\nMMR", text(row("vaccine_recyclerview", 0), R.id.vaccine_txt));
        // Editing the child name leaves the saved due date, 400 days ago, unchanged.
        assertEquals(day(-400), text(row("vaccine_recyclerview", 0), R.id.due_date_txt));

        rowMenu(row("vaccine_recyclerview", 0), "delete");
        device.click("delete_btn");
        assertEquals("Vaccine deleted", toast());
        // Deleting the first entry leaves only the added one.
        assertEquals(1, ((RecyclerView) device.find("vaccine_recyclerview")).getChildCount());
        assertEquals("Hepatitis B", text(row("vaccine_recyclerview", 0), R.id.vaccine_txt));
    }

    @Test
    public void vaccineFormNeedsAVaccineANameForOtherAndADose() {
        login();
        device.click("humburger_icon").click("vaccine_lay").click("add_vaccine_txt").click("submit_btn");
        assertEquals("Select vaccine name", toast());
        device.select("spin_vaccine", "Other").click("submit_btn");
        assertEquals("Enter vaccine name", toast());
        device.select("spin_vaccine", "BCG").click("submit_btn");
        assertEquals("Select dose", toast());
        // No dose is chosen here, yet the save goes through once Other has a typed name and a
        // given-on date is set.
        device.select("spin_vaccine", "Other").type("vaccine_edt", "Rabies").click("given_on_date_txt").date(LocalDate.now());
        device.click("submit_btn");
        assertEquals("Rabies", text(row("vaccine_recyclerview", 1), R.id.vaccine_txt));
    }

    // ---------------------------------------------------------------- job 13: documents

    @Test
    public void documentsTabListsRecordCategoriesAndOpensOne() {
        login();
        device.click("profile_btn");
        // Tab 3 of the profile screen is the documents tab.
        device.tab(3);
        assertEquals("Prescriptions", device.text("category_name_txt"));
        assertEquals("1 files", device.text("doc_count_txt"));
        device.click("view_lay");
        assertTrue(device.top() instanceof ViewMedicalRecordActivity);
        // The file name is shown together with its size in megabytes.
        assertEquals("prescription_fever.pdf 0.00 Mb", device.text("name_txt"));
    }

    // ---------------------------------------------------------------- job 14: wallet

    @Test
    public void walletTopUpPaidGrowsBalanceHistoryAndNotifies() {
        login();
        device.click("humburger_icon").click("wallet_lay");
        // The seeded wallet holds 2000, and its history shows it as one credit.
        assertEquals("\u20B9 2000", device.text("wallet_amt_txt"));
        assertEquals("+ \u20B9 2000", text(row("wallet_recyclerview", 0), R.id.amount_txt));
        WalletActivity wallet = (WalletActivity) device.top();
        // The add button leads to payment, and the success callback completes the top-up.
        device.type("amount_edt", "300").pay("add_btn", () -> wallet.onPaymentSuccess("pay_T1"));
        assertEquals("Money added to your wallet", toast());
        // Balance grows by the top-up: 2000 + 300 = 2300.
        assertEquals("\u20B9 2300", device.text("wallet_amt_txt"));
        // The newest entry is listed first.
        assertEquals("Wallet top-up", text(row("wallet_recyclerview", 0), R.id.title_txt));
        assertEquals("+ \u20B9 300", text(row("wallet_recyclerview", 0), R.id.amount_txt));
        device.click("back_tool").click("notification_icon");
        // The top-up also creates a notification naming the amount.
        assertEquals("Wallet: Rs 300 added to your wallet", device.text("description_txt"));
    }

    @Test
    public void unpaidOrEmptyTopUpLeavesTheBalance() {
        login();
        device.click("humburger_icon").click("wallet_lay").click("add_btn");
        // An empty amount is refused before any payment starts.
        assertEquals("Enter amount", toast());
        device.type("amount_edt", "500").click("add_btn");
        // Without a payment success callback the top-up fails, and the balance and the single
        // history row are left as they were.
        assertEquals("Payment failed, your wallet was not charged", toast());
        assertEquals("\u20B9 2000", device.text("wallet_amt_txt"));
        assertEquals(1, ((RecyclerView) device.find("wallet_recyclerview")).getChildCount());
    }
}
