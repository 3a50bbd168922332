/*
 * Robolectric tests that drive the patient app screen by screen through a Device helper and check
 * what each screen then shows: the pharmacy list with favourites, map and search, pharmacy orders
 * (editing, totals, wallet and payment-service payment, cancelling) and sharing a medical record.
 * Before each test, server() calls Device.freshServer(), grants camera and location permissions
 * and logs in one patient. The private helpers chain Device calls into common paths, such as the
 * side menu, the open order and the share chooser. texts() reads every shown view with an id, so a
 * test can compare whole lists.
 */
package com.ralbezo.digidocpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.ralbezo.digidocpatient.activity.helper.ViewMapActivity;
import com.ralbezo.digidocpatient.activity.pharmacy.PharmacyDetailActivity;
import com.ralbezo.digidocpatient.activity.pharmacy.SingleOrderActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PharmacyJobsTest {
    private final Device device = new Device();

    @Before
    public void server() {
        // Called before every test, so each test starts from the same server data no matter what
        // an earlier test changed.
        Device.freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Every test runs as this patient, so the seeded pharmacy, order PO1001 and wallet balance
        // below belong to this account.
        device.login("9876543210", "asha123");
    }

    private Device drawer(String row) {
        // Opens the side menu and taps one of its rows; the Device it returns lets callers keep
        // chaining clicks on the new screen.
        return device.click("humburger_icon").click(row);
    }

    /** The texts of the shown views with this id, in screen order. */
    private List<String> texts(String id) {
        List<String> out = new ArrayList<>();
        // The id name is resolved against the resources of the activity on top, so callers pass
        // plain names such as "phar_name_txt".
        collect(device.window(), device.top().getResources().getIdentifier(id, "id", device.top().getPackageName()), out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // A hidden view ends the walk for its whole subtree, so rows or buttons that are GONE or
        // INVISIBLE never reach the list.
        if (!v.isShown()) return;
        // Matching views are cast to TextView, so the id must belong to a TextView or a subclass
        // such as Button, or the cast throws.
        if (v.getId() == id) out.add(((TextView) v).getText().toString());
        // Children are visited in index order, which gives the on-screen order that the assertions
        // compare against.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void openOrder() {
        drawer("phar_order_lay").click("click_lay");
        // The first order row must open SingleOrderActivity; every order test below relies on this
        // before it touches the medicines.
        assertTrue(device.top() instanceof SingleOrderActivity);
    }

    /** The + of a medicine row of the open order. */
    private View plus(int row) {
        RecyclerView list = device.find("order_recyclerview");
        // The row argument is a child index, not an adapter position, so it only picks the
        // intended medicine while every row is laid out.
        return list.getChildAt(row).findViewById(R.id.grp_plus_icon);
    }

    private void deliverOnline() {
        // Ticking checck_wallet makes the order draw on the wallet first;
        // aConfirmationLostOnTheNetworkIsRetried leaves this step out.
        device.click("delivery_radio_btn").type("delivery_address_edt", "12 Lake View Road").click("online_radio_btn").click("checck_wallet");
    }

    private String wallet() {
        drawer("wallet_lay");
        String amount = device.text("wallet_amt_txt");
        // Going back after reading leaves the caller on the screen it was on before the wallet was
        // opened.
        device.back();
        return amount;
    }

    private void openShare() {
        drawer("medical_lay").click("view_lay").click("menu_icon").click("share").click("choose_receiver_btn");
    }

    // job 26
    @Test
    public void myPharmaciesListFavouriteMapAndSearch() {
        drawer("pharmacy_lay");
        assertEquals(Arrays.asList("City Care Pharmacy"), texts("phar_name_txt"));
        device.click("favourite_image");
        // After one click the favourite background must be built from favourite_unselected, which
        // shows that the click toggles the icon.
        assertEquals(R.drawable.favourite_unselected, shadowOf(device.find("favourite_image").getBackground()).getCreatedFromResId());
        device.click("map_lay");
        SupportMapFragment map = (SupportMapFragment) ((AppCompatActivity) device.top()).getSupportFragmentManager().findFragmentById(R.id.mapfragment);
        GoogleMap[] shown = new GoogleMap[1];
        // getMapAsync hands the map to a callback, so a one-element array carries it out of the
        // lambda; it is only read after settle().
        map.getMapAsync(m -> shown[0] = m);
        device.settle();
        assertTrue(device.top() instanceof ViewMapActivity);
        assertEquals("City Care Pharmacy", shown[0].getMarkers().get(0).getTitle());
        device.back().type("search_edt", "DDPH0003").click("search_btn");
        assertEquals(Arrays.asList("Lakeside Pharmacy"), texts("phar_name_txt"));
        // A search must also clear its input field; the other search tests check the same thing.
        assertEquals("", device.text("search_edt"));
    }

    // job 27
    @Test
    public void pharmacyDetailShowsMyOrdersThereAndRemovesIt() {
        drawer("pharmacy_lay").click("click_lay");
        assertTrue(device.top() instanceof PharmacyDetailActivity);
        assertEquals("City Care Pharmacy", device.text("name_txt"));
        assertEquals(Arrays.asList("PO1001"), texts("order_id_txt"));
        // button1 is the positive button of an AlertDialog, here the one that confirms the
        // removal.
        device.click("remove_btn").click("button1");
        assertEquals("Pharmacy removed", toast());
        // Once the only pharmacy is removed, the list shows just the add-pharmacy entry.
        assertEquals(Arrays.asList("Add pharmacy"), texts("add_pharmacy_txt"));
    }

    // job 28
    @Test
    public void addPharmacyFromAllPharmacies() {
        drawer("pharmacy_lay").click("add_pharmacy_lay");
        assertEquals("Green Cross Medicals", texts("pharmacy_txt").get(0));
        device.click("select_lay").click("choose_btn");
        assertEquals("Pharmacy added", toast());
        // The new pharmacy comes after the one that was already saved.
        assertEquals(Arrays.asList("City Care Pharmacy", "Green Cross Medicals"), texts("phar_name_txt"));
    }

    // job 29
    @Test
    public void pharmacyOrdersListAndSearch() {
        drawer("phar_order_lay");
        assertEquals(Arrays.asList("PO1001"), texts("order_id_txt"));
        assertEquals("Pending", device.text("order_status_txt"));
        device.type("search_edt", "Meera").click("search_btn");
        assertEquals(Arrays.asList("Dr Meera Iyer"), texts("doctor_txt"));
        assertEquals("", device.text("search_edt"));
    }

    // job 30
    @Test
    public void orderEditMedicinesHistoryApproveAndPayFromWallet() {
        openOrder();
        assertEquals(Arrays.asList("Paracetamol", "Cetirizine", "Amoxycillin"), texts("medicine_name_txt"));
        device.click(plus(0));
        // Paracetamol starts at 2 units (see the history entry below), so one tap on + gives 3.
        assertEquals("3", texts("count_txt").get(0));
        assertEquals("₹ 205", device.text("total_amt_txt"));
        device.click("menu_icon").click("delete").click("button1");
        assertEquals(Arrays.asList("Cetirizine", "Amoxycillin"), texts("medicine_name_txt"));
        // Deleting the Paracetamol row takes 90 off the total, 205 to 115, which means 30 for each
        // of its 3 units.
        assertEquals("₹ 115", device.text("total_amt_txt"));
        device.click("history_btn");
        assertTrue(texts("detail_txt").contains("Change from: 2 to 3 by Patient"));
        device.click("back_icon");
        deliverOnline();
        device.type("edt_referral", "WELCOME50").click("apply_txt");
        assertEquals("₹ 107", device.text("tot_amt_txt"));
        // The wallet covers the whole discounted total, so nothing is left for the payment
        // service; the wallet then drops from 2000 to 2000 − 107 = 1893.
        assertEquals("₹ 0", device.text("grant_amt_txt"));
        device.click("approve_btn");
        assertEquals("Payment successful", toast());
        assertEquals("Confirmed", device.text("order_status_txt"));
        assertEquals("₹ 1893", wallet());
    }

    @Test
    public void pickupPaidInCashConfirmsTheOrder() {
        openOrder();
        // Both pickers are accepted with their defaults and cash is chosen, so no payment is
        // taken.
        device.click("pick_radio_btn").click("pick_date_txt").click("button1").click("picktime_txt").click("button1").click("cod_radio_btn");
        device.click("approve_btn");
        assertEquals("Order confirmed", toast());
        device.click("click_lay");
        assertEquals("Confirmed", device.text("order_status_txt"));
        // The pickup date must be today, which shows that the date picker opens on today.
        assertEquals(Validation.parseDateToddMMyyyy(LocalDate.now().toString()), device.text("other_pickdate_txt"));
        device.back();
        // A cash order leaves the wallet at its starting 2000.
        assertEquals("₹ 2000", wallet());
    }

    @Test
    public void rejectingAnOrderCancelsIt() {
        openOrder();
        device.click("cancel_btn");
        assertEquals("Order cancelled", toast());
        assertEquals("Cancelled", device.text("order_status_txt"));
        device.click("click_lay");
        assertEquals("Cancelled", device.text("order_status_txt"));
        // An empty list means neither button is shown any more, so a cancelled order cannot be
        // approved or cancelled again.
        assertTrue(texts("approve_btn").isEmpty() && texts("cancel_btn").isEmpty());
    }

    @Test
    public void tooLittleInTheWalletLeavesTheRestToThePaymentService() {
        openOrder();
        // 21 more units of Amoxycillin add 21 × 90 = 1890, lifting the total from 175 to 2065,
        // above the 2000 in the wallet.
        for (int i = 0; i < 21; i++) device.click(plus(2));
        assertEquals("₹ 2065", device.text("total_amt_txt"));
        deliverOnline();
        // The wallet cannot cover the total, so this remainder must go through the payment
        // service.
        assertEquals("₹ 146", device.text("grant_amt_txt"));
        device.click("approve_btn");
        // The toast text is passed as the assertion message, so a failure prints what was actually
        // shown.
        assertTrue(toast(), toast().startsWith("Payment failed"));
        assertEquals("Pending", device.text("pay_status_txt"));
        device.back();
        // A failed payment must not touch the wallet.
        assertEquals("₹ 2000", wallet());
        device.click("click_lay");
        deliverOnline();
        SingleOrderActivity order = (SingleOrderActivity) device.top();
        // device.pay clicks approve and runs the given callback as the payment result, here a
        // success with this payment id.
        device.pay("approve_btn", () -> order.onPaymentSuccess("pay_T146"));
        assertEquals("Payment successful", toast());
        assertEquals("Confirmed", device.text("order_status_txt"));
        // After the second attempt succeeds, the whole 2000 in the wallet has been used towards
        // the order.
        assertEquals("₹ 0", wallet());
    }

    @Test
    public void aConfirmationLostOnTheNetworkIsRetried() {
        openOrder();
        // The wallet box is not ticked, so the whole amount goes to the payment service.
        device.click("delivery_radio_btn").type("delivery_address_edt", "12 Lake View Road").click("online_radio_btn");
        SingleOrderActivity order = (SingleOrderActivity) device.top();
        // The success callback runs inside device.unreachable; the dialog's positive button,
        // clicked next, must still end with a confirmed order.
        device.pay("approve_btn", () -> device.unreachable(() -> order.onPaymentSuccess("pay_T2")));
        device.click("button1");
        assertEquals("Payment successful", toast());
        assertEquals("Confirmed", device.text("order_status_txt"));
    }

    @Test
    public void emptySearchAsksForTextAndNoMatchShowsNothing() {
        drawer("pharmacy_lay").click("search_btn");
        assertEquals("Enter pharmacy name, id or mobile number", toast());
        assertEquals(Arrays.asList("City Care Pharmacy"), texts("phar_name_txt"));
        device.type("search_edt", "Nowhere").click("search_btn");
        assertTrue(texts("phar_name_txt").isEmpty());
        // The toast is cleared because the next search shows the same text; without the reset, the
        // assertion at 235 would also pass if no toast were shown.
        ShadowToast.reset();
        drawer("phar_order_lay").click("search_btn");
        assertEquals("Enter pharmacy name, id or mobile number", toast());
        assertEquals(Arrays.asList("PO1001"), texts("order_id_txt"));
        device.type("search_edt", "Nowhere").click("search_btn");
        assertTrue(texts("order_id_txt").isEmpty());
    }

    // job 31
    @Test
    public void shareRecordWithPharmacyDoctorAndCentre() {
        openShare();
        device.click("pharmacist_card_lay").click("select_lay").click("choose_btn");
        assertEquals("City Care Pharmacy", device.text("receiver_name_txt"));
        device.type("comment_edt", "Please deliver").click("confirm_btn");
        assertEquals("Shared with City Care Pharmacy", toast());
        // The same share flow is repeated with a doctor and then a diagnostic centre as the
        // receiver.
        device.click("menu_icon").click("share").click("choose_receiver_btn").click("doctor_card_lay").click("click_lay").click("choose_btn").click("confirm_btn");
        assertEquals("Shared with Dr Meera Iyer", toast());
        device.click("menu_icon").click("share").click("choose_receiver_btn").click("diagnostic_card_lay").click("select_lay").click("choose_btn").click("confirm_btn");
        device.click("menu_icon").click("share");
        // The share screen lists every receiver in the order the record was shared.
        assertEquals(Arrays.asList("City Care Pharmacy", "Dr Meera Iyer", "Precision Diagnostics"), texts("name_txt"));
        device.back().back();
        drawer("phar_order_lay");
        // Sharing with the pharmacy created order PO1002, which is listed ahead of PO1001 and
        // carries the typed comment.
        assertEquals(Arrays.asList("PO1002", "PO1001"), texts("order_id_txt"));
        assertEquals("Please deliver", texts("comment_txt").get(0));
    }

    @Test
    public void sharingNeedsSomeoneChosen() {
        openShare();
        device.click("pharmacist_card_lay").click("choose_btn");
        // Choosing without selecting a pharmacy is refused, and the confirm step never appears.
        assertEquals("Pharmacy detail missing", toast());
        assertTrue(texts("confirm_btn").isEmpty());
        device.back().click("other_card_lay").click("submit_btn");
        assertEquals("Enter name", toast());
        device.type("name_edt", "Ravi").type("phone_edt", "12").click("submit_btn");
        // A two-digit number is rejected as a mobile number.
        assertEquals("Enter a valid mobile number", toast());
        device.back().click("menu_icon").click("share");
        // Neither refused attempt was saved as a receiver.
        assertTrue(texts("name_txt").isEmpty());
        device.click("choose_receiver_btn").click("other_card_lay").type("name_edt", "Ravi").type("phone_edt", "9000012345").click("submit_btn");
        device.click("menu_icon").click("share");
        assertEquals(Arrays.asList("Ravi"), texts("name_txt"));
    }
}
