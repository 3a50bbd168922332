/*
 * Robolectric tests that drive the diagnostic-centre, diagnostic-order and covid screens of the
 * app by tapping and typing on view id names through a Device helper. They then check visible
 * texts, RecyclerView row counts, map marker titles, the top activity and the latest toast. Before
 * each test, Device.freshServer runs, camera and location permissions are granted and a fixed
 * account logs in, so every test starts from the same logged-in state. Private helpers read or tap
 * views by id name and walk to the tests screen or to order DO1001. The assertions depend on
 * server data, such as centre names and order ids DO1001 to DO1003.
 */
package com.ralbezo.digidocpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.activity.diagnostic.AddDiagnosticActivity;
import com.ralbezo.digidocpatient.activity.diagnostic.DiagnosticBookActivity;
import com.ralbezo.digidocpatient.activity.diagnostic.DiagnosticCreateOrderActivity;
import com.ralbezo.digidocpatient.activity.diagnostic.Diagnosticdetailactivity;
import com.ralbezo.digidocpatient.activity.diagnostic.SingleDiagnostic_orderActivity;
import com.ralbezo.digidocpatient.activity.helper.FullImageActivity;
import com.ralbezo.digidocpatient.activity.helper.PdfActivity;
import com.ralbezo.digidocpatient.activity.helper.ViewMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticJobsTest {
    /**
     * JUnit 4 builds a new test-class instance for each test method, so each test gets its own
     * Device.
     */
    private final Device device = new Device();

    @Before
    public void server() {
        Device.freshServer();
        // Granting these on the shadow application lets the permission checks in the map and
        // nearby-centre screens pass without a runtime prompt that would block taps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Every test starts from the screen reached after this login. The navigation helpers below
        // open the drawer from there.
        device.login("9876543210", "asha123");
    }

    /** The texts of the shown views with this id, in screen order; with `tap`, taps the first holding it. */
    private List<String> texts(String id, String tap) {
        List<String> out = new ArrayList<>();
        // The id name is resolved against the top activity's package. An unknown name resolves to
        // 0, which no view with an assigned id carries, so the list comes back empty.
        View hit = collect(device.window(), device.top().getResources().getIdentifier(id, "id", device.top().getPackageName()), out, tap);
        // A tap target that matched nothing fails at once and prints the whole screen, so the
        // failure shows what was actually visible.
        if (tap != null && hit == null) throw new AssertionError("no '" + tap + "' in " + id + "\n" + device.screen());
        // When a view is tapped, collect stopped at it, so the returned list ends with the tapped
        // view's text and holds nothing after it.
        if (hit != null) device.click(hit);
        return out;
    }

    private List<String> texts(String id) {
        return texts(id, null);
    }

    /**
     * Walks the tree depth first, parent before children, which gives screen order for stacked
     * rows. isShown is false for a view or any of its ancestors that is hidden, so whole hidden
     * subtrees are skipped. A matching view that is not a TextView adds "", which keeps positions
     * aligned.
     */
    private static View collect(View v, int id, List<String> out, String tap) {
        if (!v.isShown()) return null;
        if (v.getId() == id) {
            out.add(v instanceof TextView ? ((TextView) v).getText().toString() : "");
            // The match is a substring test. For example, tapping "Healthline" would hit a row
            // reading "Healthline Labs". The first hit ends the whole walk.
            if (tap != null && out.get(out.size() - 1).contains(tap)) return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = collect(((ViewGroup) v).getChildAt(i), id, out, tap);
                if (found != null) return found;
            }
        return null;
    }

    private int rows(String list) {
        // Counts the adapter's items rather than the laid-out views, so rows scrolled off screen
        // still count.
        return ((RecyclerView) device.find(list)).getAdapter().getItemCount();
    }

    private List<String> markers() {
        List<String> out = new ArrayList<>();
        ((SupportMapFragment) ((FragmentActivity) device.top()).getSupportFragmentManager().findFragmentById(R.id.mapfragment))
                .getMapAsync(map -> { for (Marker m : map.getMarkers()) out.add(m.getTitle()); });
        // Settling lets that callback run before the list is returned. A read made before this
        // point could still be empty.
        device.settle();
        return out;
    }

    private void openDrawer(String row) {
        // click returns the Device, so the drawer row tap chains on the hamburger tap.
        device.click("humburger_icon").click(row);
    }

    /** My centres -> the first centre -> book -> tomorrow's 09:00 slot: the tests screen. */
    private void toTests() {
        openDrawer("diagnostic_lay");
        device.click("click_lay").click("book_btn");
        // The slot is booked for tomorrow rather than today, since today's slots may have passed.
        device.date(LocalDate.now().plusDays(1));
        texts("slot_time_txt", "09:00 AM");
        // Confirms that the slot tap opened the create-order screen, so the tests that use this
        // helper start on the tests tab.
        assertTrue(device.top() instanceof DiagnosticCreateOrderActivity);
    }

    private void toWaitingOrder() {
        openDrawer("diag_order_lay");
        // Taps the order row whose id text contains DO1001. The tests use it as the order still
        // waiting for the patient to approve.
        texts("orderid_txt", "DO1001");
    }

    @Test
    public void myCentresListSearchFavouriteMapAndDetail() {
        openDrawer("diagnostic_lay");
        assertEquals(List.of("Precision Diagnostics"), texts("name_txt"));
        assertEquals("Completed", device.text("order_status_txt"));
        // Tapping toggles the favourite flag, and the list reloads from the server.
        device.click("favourite_image");
        // the list came back from the server with the favourite turned off
        assertEquals(R.drawable.favourite_unselected, shadowOf(device.find("favourite_image").getBackground()).getCreatedFromResId());
        device.type("search_edt", "Healthline").click("search_btn");
        assertTrue(device.find("empty_lay").isShown());
        // Searching by this code brings the centre back, so the map and the row tap below act on
        // it.
        device.type("search_edt", "DDDC0001").click("search_btn");
        device.click("map_lay");
        assertTrue(device.top() instanceof ViewMapActivity);
        assertEquals(List.of("Precision Diagnostics"), markers());
        device.back().click("click_lay");
        assertTrue(device.top() instanceof Diagnosticdetailactivity);
        assertEquals("9200000001", device.text("mobile_txt"));
        assertEquals(List.of("DO1001", "DO1002"), texts("orderid_txt"));
    }

    @Test
    public void addCentreFromNearbyListAndRemoveIt() {
        openDrawer("diagnostic_lay");
        device.click("add_diagnostic_lay");
        assertTrue(device.top() instanceof AddDiagnosticActivity);
        // The nearby map shows three centres before any search.
        assertEquals(3, markers().size());
        device.type("search_edt", "Healthline").click("search_btn");
        // Taps the Healthline Labs row to pick it, and choose_btn then adds it and returns to the
        // main screen.
        texts("pharmacy_txt", "Healthline Labs");
        device.click("choose_btn");
        assertTrue(device.top() instanceof MainActivity);
        openDrawer("diagnostic_lay");
        assertEquals(List.of("Precision Diagnostics", "Healthline Labs"), texts("name_txt"));
        texts("name_txt", "Healthline Labs");
        // button1 is the id of an AlertDialog's positive button, so this confirms the removal.
        device.click("remove_btn").click("button1");
        openDrawer("diagnostic_lay");
        assertEquals(List.of("Precision Diagnostics"), texts("name_txt"));
    }

    @Test
    public void searchAfterANearbyPickDropsThePickAndItsMarkers() {
        openDrawer("diagnostic_lay");
        device.click("add_diagnostic_lay");
        // Picks a nearby row by index before searching. The search must clear that pick, so the
        // choose tap below is refused.
        device.click(device.find("pharmacy_txt", 1));
        device.type("search_edt", "Healthline").click("search_btn");
        assertEquals(List.of("Healthline Labs"), markers());
        device.click("choose_btn");
        assertEquals("Select diagnostic", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof AddDiagnosticActivity);
    }

    @Test
    public void bookTestAndPackageWithSlotPaidFromWallet() {
        toTests();
        // Ticks the first test, then switches to packages and searches to tick the diabetes
        // package below.
        device.click("checkbox_btn").click("package_btn").type("search_test_edt", "Diabetes").click("search_test_btn");
        assertEquals(List.of("Diabetes care package"), texts("testname_txt"));
        device.click("checkbox_btn");
        // The cart badge counts one test plus one package.
        assertEquals("2", device.text("actionbar_notifcation_textview"));
        device.click("cart_icon");
        assertTrue(device.top() instanceof DiagnosticBookActivity);
        assertEquals("₹ 1224", device.text("grant_amt_txt"));
        device.click("lab_radio_btn").click("checck_wallet").click("create_order_btn");
        assertEquals("Payment successful", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof MainActivity);
        openDrawer("diag_order_lay");
        // The new order shows first, so the orders list puts the newest order at the top.
        assertEquals("DO1003", texts("orderid_txt").get(0));
        assertEquals("Confirmed", texts("order_status_txt").get(0));
        assertEquals("09:00 AM", texts("slot_time_txt").get(0));
    }

    @Test
    public void aTickedTestStaysTickedWhenScrolledBackTo() throws Exception {
        StringBuilder more = new StringBuilder();
        // Builds 20 extra tests with ids 100 to 119. Each entry ends with a comma because the
        // server's own tests follow them in the array.
        for (int i = 100; i < 120; i++)
            more.append("{\"id\": \"" + i + "\", \"diagnostic_id\": \"1\", \"test_name\": \"Test " + i + "\", \"test_description\": \"\", "
                    + "\"amount\": \"100\", \"turn_around_time\": \"1 hour\", \"covid_flag\": \"0\", \"type\": \"test\"},");
        // Replaces the array opening with the opening plus the new entries, so the added tests
        // come first and the list becomes long enough to scroll.
        Device.seed("\"tests\": [", "\"tests\": [" + more);
        toTests();
        device.click(device.find("checkbox_btn", 0));
        // Looking up rows 8, 16 and 23 moves the list far enough that row 0's view can be reused.
        // The check then shows the tick comes back from the picks, not from a kept view.
        for (int row : new int[] {8, 16, 23}) device.find("checkbox_btn", row);
        assertTrue(((CheckBox) device.find("checkbox_btn", 0)).isChecked());
    }

    @Test
    public void ordersListSearchOneOrderReportsAndHistory() {
        openDrawer("diag_order_lay");
        // Orders list newest first: DO1002 before DO1001.
        assertEquals(List.of("DO1002", "DO1001"), texts("orderid_txt"));
        device.type("search_edt", "DO1002").click("search_btn");
        assertEquals(List.of("DO1002"), texts("orderid_txt"));
        device.click("click_lay");
        assertTrue(device.top() instanceof SingleDiagnostic_orderActivity);
        assertEquals("Completed", device.text("order_status_txt"));
        assertEquals(List.of("Lipid profile", "Thyroid profile"), texts("testname_txt"));
        assertEquals("08:00 AM", device.text("other_time_txt"));
        // A pdf report opens in the web view screen, while the thyroid report below opens in the
        // image screen.
        texts("name_txt", "Lipid profile report");
        assertTrue(device.top() instanceof PdfActivity);
        assertTrue(shadowOf((WebView) device.find("webview")).getLastLoadedUrl().endsWith("report_lipid.pdf"));
        device.back();
        texts("name_txt", "Thyroid profile report");
        assertTrue(device.top() instanceof FullImageActivity);
        assertEquals("Thyroid profile report", device.text("title_txt"));
        device.back().click("history_btn");
        // The history shows each status change and who made it.
        assertEquals(List.of("Change from: Confirmed to Completed by Diagnostic"), texts("detail_txt"));
    }

    @Test
    public void waitingOrderDropsATestAndIsPaidFromWallet() {
        toWaitingOrder();
        assertEquals("₹ 459", device.text("grant_amt_txt"));
        texts("testname_txt", "Fasting blood sugar");
        device.click("delete_icon").click("delete_btn");
        // After one delete, one test is left and the total falls from 459 to 153.
        assertEquals(List.of("Fasting blood sugar"), texts("testname_txt"));
        assertEquals("₹ 153", device.text("grant_amt_txt"));
        // the last test stays
        device.click("delete_icon").click("delete_btn");
        assertEquals("Minimum one test need", ShadowToast.getTextOfLatestToast());
        device.click("cancel_btn").click("date_slot").date(LocalDate.now().plusDays(1)); // today's slots may have passed
        // On this screen the slot times carry the id date_txt.
        texts("date_txt", "09:00 AM");
        device.click("lab_radio_btn").click("checck_wallet").click("approve_btn");
        assertEquals("Payment successful", ShadowToast.getTextOfLatestToast());
        toWaitingOrder();
        assertEquals("Confirmed", device.text("order_status_txt"));
        assertEquals("Paid", device.text("pay_status_txt"));
    }

    @Test
    public void covidCentresDoctorsAndClinicsWithSearchAndMaps() {
        openDrawer("covid_lay");
        device.click("covid_test_lay");
        // Both centres appear before searching. The search then narrows the list to one centre,
        // but the map still shows both.
        assertEquals(List.of("Precision Diagnostics", "Healthline Labs"), texts("name_txt"));
        device.type("search_edt", "Healthline").click("search_btn");
        assertEquals(List.of("Healthline Labs"), texts("name_txt"));
        device.click("add_search_lay");
        assertEquals(List.of("Precision Diagnostics", "Healthline Labs"), markers());
        device.back().back().click("covid_consult_lay");
        // The covid doctor list has two rows, and its map shows two markers.
        assertEquals(2, rows("doctor_recyclerview"));
        device.click("add_search_lay");
        assertEquals(2, markers().size());
        device.back().back().click("card_hospital_lay");
        // There are three clinics; searching "Mysuru" narrows the list to one, but the map still
        // places all three.
        assertEquals(3, rows("clinic_recyclerview"));
        device.type("search_edt", "Mysuru").click("search_btn");
        assertEquals(List.of("Mysuru District Covid Clinic"), texts("name_txt"));
        device.click("add_search_lay");
        assertEquals(3, markers().size());
    }

    @Test
    public void noTestOrNoSlotChosenIsRefused() {
        toTests();
        // A second tap unticks the same box, so the cart opens with nothing picked and is refused.
        device.click("checkbox_btn").click("checkbox_btn").click("cart_icon");
        assertEquals("Select test", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof DiagnosticCreateOrderActivity);
        // Three backs return to the main screen, where toWaitingOrder opens the drawer.
        device.back().back().back();
        toWaitingOrder();
        // Approving a waiting order before a slot is chosen is refused.
        device.click("approve_btn");
        assertEquals("Select slot", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartKeepsItsTestsAcrossTabsAndReturns() {
        toTests();
        device.click("checkbox_btn").click("package_btn").click("checkbox_btn").click("cart_icon");
        assertEquals(List.of("Full body checkup", "Complete blood count"), texts("testname_txt"));
        // Leaving the cart and refreshing the test list must keep the earlier ticks.
        device.back().click("refresh_test_icon");
        assertTrue(((CheckBox) device.find("checkbox_btn")).isChecked());
        device.click("cart_icon");
        // Same total as in the next test, so the cart content did not change.
        assertEquals("₹ 2142", device.text("grant_amt_txt"));
    }

    @Test
    public void picksStayWhenTheTestsTabOpensAgain() {
        toTests();
        device.click("checkbox_btn").click("package_btn").click("checkbox_btn").click("test_btn");
        assertTrue(((CheckBox) device.find("checkbox_btn")).isChecked());
        // The tab total covers the ticked items before the cart's grand total is computed.
        assertEquals("Test Total : ₹ 2100.0", device.text("Test_select_amt_txt"));
        device.click("cart_icon");
        assertEquals("₹ 2142", device.text("grant_amt_txt"));
    }

    @Test
    public void rejectingAnOrderCancelsIt() {
        toWaitingOrder();
        device.click("cancel_btn");
        assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof MainActivity);
        toWaitingOrder();
        assertEquals("Cancelled", device.text("order_status_txt"));
        // A cancelled order hides the payment area.
        assertFalse(device.top().findViewById(R.id.payment_update_lay).isShown());
    }

    @Test
    public void unpaidHomeTestBookingIsCancelled() {
        toTests();
        device.click("checkbox_btn").click("package_btn").click("checkbox_btn").click("cart_icon");
        // Home test paid from the wallet, with submit_btn confirming.
        device.click("home_radio_btn").click("checck_wallet").click("create_order_btn").click("submit_btn");
        assertEquals("Payment failed: Not paid: no payment service", ShadowToast.getTextOfLatestToast());
        device.back().back().back().back();
        openDrawer("diag_order_lay");
        // The failed booking still uses the next id, DO1003, and is kept as a cancelled home test
        // at the top of the list.
        assertEquals(List.of("DO1003", "Cancelled", "Home test"),
                List.of(texts("orderid_txt").get(0), texts("order_status_txt").get(0), texts("test_type_txt").get(0)));
    }
}
