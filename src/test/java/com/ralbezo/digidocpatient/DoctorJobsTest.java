/*
 * Robolectric tests that drive the patient app's doctor features through a shared Device helper,
 * from logging in and opening a drawer row to asserting on the texts, toasts and activities that
 * result. The tests cover the doctors list, adding a doctor by scanned code or typed mobile,
 * doctor detail, slot booking, payment totals with referral and wallet, slot release on back, a
 * retried confirmation, the appointment lists, video calls, rescheduling and cancelling. Private
 * helpers chain Device calls so each test reads as a user path. Expected dates are built from
 * today's date, so the assertions stay valid whatever day the tests run.
 */
package com.ralbezo.digidocpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.digidocpatient.VideoChat.VideoMainActivity;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.activity.doctor.AddDoctorCheckActivity;
import com.ralbezo.digidocpatient.activity.doctor.AddAppointmentActivity;
import com.ralbezo.digidocpatient.activity.doctor.AppointmentPaymentActivity;
import com.ralbezo.digidocpatient.activity.doctor.DoctorsDetailActivity;
import com.ralbezo.digidocpatient.activity.doctor.UpcomingAppointmentActivity;
import com.ralbezo.digidocpatient.fragment.doctor.PastAppointmentFragment;
import com.ralbezo.digidocpatient.fragment.doctor.UpcomingAppointment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class DoctorJobsTest {
    /**
     * One Device per test instance; its calls return the Device so steps can be chained, and top()
     * is the activity the assertions inspect.
     */
    private final Device device = new Device();

    /**
     * Runs before every test, so each test starts from the same server data and bookings or
     * payments from one test cannot affect another.
     */
    @Before
    public void server() {
        Device.freshServer();
    }

    /**
     * Logs in as the seeded patient and opens the navigation drawer row with the given view id
     * name.
     */
    private void drawer(String row) {
        device.login("9876543210", "asha123");
        device.click("humburger_icon").click(row);
    }

    /**
     * Formats today plus `plus` days as dd-MM-yyyy, the form the screens show; for example,
     * day(-10) is ten days ago and day(3) is three days ahead.
     */
    private static String day(int plus) {
        return LocalDate.now().plusDays(plus).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * True when the heart's background matches the favourite_select drawable, compared by
     * ConstantState identity so two drawables loaded from the same resource count as equal.
     */
    private boolean favourite(String id) {
        View heart = device.find(id);
        return heart.getBackground().getConstantState()
                == ContextCompat.getDrawable(heart.getContext(), R.drawable.favourite_select).getConstantState();
    }

    /** From the doctors list, Dr Meera Iyer's booking screen on tomorrow. */
    private void bookingTomorrow() {
        device.click("click_lay").click("book_appointment_btn").date(LocalDate.now().plusDays(1));
    }

    /**
     * Taps the slot view at position `row` among the RecyclerView's laid-out children, not its
     * adapter position, and returns the Device for chaining.
     */
    private Device slot(int row) {
        RecyclerView slots = device.find("slot_recyclerview");
        return device.click(slots.getChildAt(row));
    }

    /** Books slot `row` of the booking screen, up to the payment screen. */
    private void book(int row) {
        slot(row).type("reason_edt", "Chest pain").click("submit_btn");
        // Fails at once if the submit did not reach the payment screen, so later payment
        // assertions never run against the booking screen.
        assertTrue(device.top() instanceof AppointmentPaymentActivity);
    }

    /**
     * Searches one level of nesting only, the child fragments of each fragment in the top
     * activity, and returns the first view of the given type; an AssertionError names the missing
     * fragment.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return c.getView();
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void myDoctorsListSearchAndFavourite() {
        drawer("doctor_lay");
        assertEquals("Dr Meera Iyer", device.text("doc_name_txt"));
        // The seeded last appointment with this doctor falls three days from today.
        assertEquals(day(3), device.text("last_app_date_txt"));
        assertTrue(favourite("favourite_image"));
        device.click("favourite_image");
        assertFalse(favourite("favourite_image"));

        // Searching by the other doctor's id replaces the first list row with that doctor.
        device.type("search_edt", "DDD000103").click("search_btn");
        assertEquals("Dr Sana Khan", device.text("doc_name_txt"));
    }

    @Test
    public void addDoctorByScannedCodeOrTypedMobile() {
        drawer("doctor_lay");
        device.click("add_doctor_lay");
        // Grants the camera, audio and storage permissions up front, so the scan click below does
        // not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The scanned code is passed through a system property; the finally block clears it even
        // if the click throws, so no later test sees the code.
        System.setProperty("digidoc.scan.code", "DDD000103");
        try {
            device.click("add_scan_lay");
        } finally {
            System.clearProperty("digidoc.scan.code");
        }
        assertEquals("Dr Sana Khan", device.text("doc_name_txt"));
        device.click("add_doctor_btn");
        assertTrue(device.top() instanceof MainActivity);
        assertTrue(device.screen().contains("Dr Sana Khan"));

        // The second doctor is found by typed mobile number, and the email check proves the right
        // record was loaded before adding it.
        device.click("add_doctor_lay").click("add_fill_lay").type("search_edt", "9000000002").click("search_btn");
        assertEquals("rahul.menon@example.com", device.text("doc_email_txt"));
        device.click("add_doctor_btn");
        RecyclerView list = device.find("add_doctor_recyclerview");
        // Three doctors after the two additions in this test.
        assertEquals(3, list.getAdapter().getItemCount());

        // an unknown id: the server's message, and the search screen closes
        device.click("add_doctor_lay").click("add_fill_lay").type("search_edt", "DDD999999").click("search_btn");
        assertEquals("No doctor found for DDD999999", toast());
        assertTrue(device.top() instanceof AddDoctorCheckActivity);
    }

    @Test
    public void doctorDetailShowsMyAppointmentsWithThatDoctor() {
        drawer("doctor_lay");
        device.click("click_lay");
        assertTrue(device.top() instanceof DoctorsDetailActivity);
        assertEquals("meera.iyer@example.com", device.text("email_txt"));
        RecyclerView list = device.find("appointment_recyclerview");
        // Two appointments with this doctor, and the reason text is read from the first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Fever and cough", device.text("reason_txt"));
    }

    @Test
    public void bookTomorrowsSlotFromTheCalendar() {
        drawer("doctor_lay");
        bookingTomorrow();
        // Tomorrow offers three slots; slot 0 is the 10:00 AM one asserted below.
        assertEquals(3, ((RecyclerView) device.find("slot_recyclerview")).getAdapter().getItemCount());
        assertEquals(day(1), device.text("slot_date_txt"));
        slot(0);
        assertEquals("₹ 500", device.text("fees_txt"));
        device.type("reason_edt", "Chest pain").click("submit_btn");
        assertTrue(device.top() instanceof AppointmentPaymentActivity);
        assertEquals(day(1), device.text("app_date_txt"));
        assertEquals("10:00 AM", device.text("slot_tme_txt"));
        assertEquals("Chest pain", device.text("reason_txt"));
        assertEquals("₹ 25.00", device.text("tax_txt"));
        assertEquals("₹ 11.00", device.text("transaction_txt"));
        // Total is fee plus the two charges: 500 + 25 + 11 = 536.
        assertEquals("₹ 536.00", device.text("grant_amt_txt"));
    }

    @Test
    public void referralAndWalletPayAllThenTheSlotIsTaken() {
        drawer("doctor_lay");
        bookingTomorrow();
        book(0);
        // A WELCOME50 referral takes 50 off, so 536 - 50 = 486 remains.
        device.type("edt_referral", "WELCOME50").click("apply_txt");
        assertEquals("(-) ₹ 50 .00", device.text("offer_amt_txt"));
        assertEquals("₹ 486 .00", device.text("grant_amt_txt"));
        // The seeded wallet of 2000 covers all 486, so nothing is left for the gateway and the pay
        // button completes the booking directly.
        device.click("checck_wallet");
        assertEquals("₹ 486.00", device.text("wallet_deduct_amt_txt"));
        assertEquals("₹ 0.00", device.text("grant_amt_txt"));
        device.click("pay_btn");
        assertEquals("Chest pain", device.text("app_reason_txt"));
        device.click("doctor_page_btn");

        // Books again for the same doctor and day to show the paid slot is now held.
        device.click("humburger_icon").click("doctor_lay");
        bookingTomorrow();
        slot(0);
        // Slot 0 is refused with the already-booked message and the booking screen stays open.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.appoint_already_book), toast());
        assertTrue(device.top() instanceof AddAppointmentActivity);
        slot(1).type("reason_edt", "Check-up").click("submit_btn");
        // The wallet went from 2000 to 2000 - 486 = 1514 after the earlier payment.
        assertEquals("₹ 1514 .00", device.text("wallet_amt_txt"));
    }

    @Test
    public void backReleasesTheSlotAndAnUnpaidGatewayPartKeepsTheWallet() throws Exception {
        // Per the assertions below, the seeded wallet starts at 300 instead of 2000.
        Device.seed("\"amount\": \"2000\"", "\"amount\": \"300\"");
        drawer("doctor_lay");
        bookingTomorrow();
        book(0);
        device.back(); // leaving the payment screen frees the held slot
        assertTrue(device.top() instanceof AddAppointmentActivity);
        // Slot 0 can be booked again only because the back step released it.
        book(0);
        device.click("checck_wallet");
        assertEquals("₹ 300.00", device.text("wallet_deduct_amt_txt"));
        // The wallet pays 300 of the 536, leaving 536 - 300 = 236 for the gateway.
        assertEquals("₹ 236 .00", device.text("grant_amt_txt"));
        device.click("pay_btn");
        // With no payment service available the gateway part fails, and the user stays on the
        // payment screen.
        assertEquals("Payment failed: Not paid: no payment service", toast());
        assertTrue(device.top() instanceof AppointmentPaymentActivity);

        device.back();
        book(0);
        // After the failed gateway payment and a back, the wallet still shows the full 300, so the
        // wallet part was not deducted.
        assertEquals("₹ 300 .00", device.text("wallet_amt_txt"));
    }

    @Test
    public void aConfirmationLostOnTheNetworkIsRetried() {
        drawer("doctor_lay");
        bookingTomorrow();
        book(0);
        AppointmentPaymentActivity payment = (AppointmentPaymentActivity) device.top();
        // The success callback is run while the network is unreachable, so the confirmation sent
        // to the server fails.
        device.pay("pay_btn", () -> device.unreachable(() -> payment.onPaymentSuccess("pay_T536")));
        // button1 is the positive button of the error dialog; tapping it retries, and the
        // confirmed booking screen shows the reason.
        device.click("button1");
        assertEquals("Chest pain", device.text("app_reason_txt"));
    }

    @Test
    public void walletThenReferralGivesTheSameTotalsAndPays() {
        drawer("doctor_lay");
        bookingTomorrow();
        book(0);
        device.click("checck_wallet");
        device.type("edt_referral", "WELCOME50").click("apply_txt");
        assertEquals("(-) ₹ 50 .00", device.text("offer_amt_txt"));
        assertEquals("₹ 486.00", device.text("wallet_deduct_amt_txt"));
        assertEquals("₹ 0.00", device.text("grant_amt_txt"));
        device.click("pay_btn");
        assertEquals("Chest pain", device.text("app_reason_txt"));
    }

    @Test
    public void appointmentListsUpcomingAndPastWithSearch() {
        drawer("appoint_lay");
        // The appointments section holds both lists as child fragments, so page() looks them up
        // inside the fragments of the top activity.
        View upcoming = page(UpcomingAppointment.class), past = page(PastAppointmentFragment.class);
        assertEquals(day(3), text(upcoming, R.id.appoint_date_txt));
        // The seeded upcoming appointment is in three days at 18:00, shown in 12-hour form.
        assertEquals("06:00 PM", text(upcoming, R.id.appoint_time_txt));
        assertEquals(day(-10), text(past, R.id.appoint_date_txt));

        ((EditText) past.findViewById(R.id.search_edt)).setText("fever");
        device.click(past.findViewById(R.id.search_btn));
        // Searching the past list for fever leaves one appointment.
        assertEquals(1, ((RecyclerView) past.findViewById(R.id.app_recyclerview)).getAdapter().getItemCount());
        ((EditText) upcoming.findViewById(R.id.search_edt)).setText("Sana");
        device.click(upcoming.findViewById(R.id.search_btn));
        // No upcoming appointment matches Sana, so the empty layout shows.
        assertTrue(upcoming.findViewById(R.id.empty_lay).isShown());

        // the call opens on the appointment's day only
        device.click("humburger_icon").click("appoint_lay").click("click_lay").click("start_btn");
        // The toast shows the date in LocalDate's ISO form, not the dd-MM-yyyy form of day().
        assertEquals("The call opens on " + LocalDate.now().plusDays(3), toast());
        assertTrue(device.top() instanceof UpcomingAppointmentActivity);
    }

    @Test
    public void upcomingAppointmentVideoRescheduleAndCancel() throws Exception {
        // Per the steps below, the upcoming appointment is moved from three days ahead to today at
        // 18:00, so the call can be started.
        Device.seed("\"today+3\", \"slot_time\": \"18:00:00\"", "\"today\", \"slot_time\": \"18:00:00\"");
        drawer("appoint_lay");
        device.click("click_lay").click("start_btn");
        assertTrue(device.top() instanceof VideoMainActivity);
        // The call channel is named after the appointment record.
        assertEquals("appt_2", device.text("channel_txt"));
        device.click("end_call_btn");

        device.click("reschedule_btn").click("submit_btn");
        // Submitting a reschedule before picking a slot is rejected.
        assertEquals("Select a slot", toast());
        device.click("date_txt").date(LocalDate.now().plusDays(1)); // today's slots may have passed
        RecyclerView slots = device.find("slot_recyclerview");
        // Child 1 is the second slot of tomorrow, 10:30 AM, half an hour after the first.
        device.click(slots.getChildAt(1)).click("submit_btn");
        assertTrue(device.top() instanceof MainActivity);
        View upcoming = page(UpcomingAppointment.class);
        assertEquals("10:30 AM", text(upcoming, R.id.appoint_time_txt));

        device.click("click_lay");
        // The appointment opened for cancelling is an offline one.
        assertEquals("Offline Appointment", device.text("app_type_txt"));
        device.click("cancel_btn").type("reason_edt", "Feeling better").click("cancel_lay");
        assertEquals("Appointment cancelled", toast());
        device.click("humburger_icon").click("appoint_lay");
        // After the cancel, the reloaded upcoming list is empty.
        assertTrue(page(UpcomingAppointment.class).findViewById(R.id.empty_lay).isShown());
    }
}
