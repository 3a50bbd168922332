/*
 * Robolectric tests that drive the account flows through a Device, which starts activities, types
 * into and clicks views by resource id name, and waits for the in-process server's replies. The
 * flows covered are the launcher redirect, login with and without family members, forgotten
 * password, sign-up with OTP, registration with ID proof, profile edits, adding family members and
 * logout. Every test begins from a freshly seeded server, and many log in as the seeded main user
 * 9876543210 with asha123. Assertions read on-screen text, the latest toast, the activity on top
 * of Device's stack, and in places the static Validation.profileList or SharedPreferences.
 */
package com.ralbezo.digidocpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.activity.user.CheckMobEMailActivity;
import com.ralbezo.digidocpatient.activity.user.LoginActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes.PatientProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets its own Device with an
     * empty activity stack.
     */
    private final Device device = new Device();

    /**
     * Before every test the previous server is stopped and a new one is started from the seed on a
     * free port, with digidoc.server pointed at it, so one test's changes, such as a new password,
     * never reach the next.
     */
    @Before
    public void server() {
        Device.freshServer();
    }

    @Test
    public void launcherShowsUntilLoggedInThenOpensMainScreen() {
        device.launch(CheckMobEMailActivity.class);
        assertTrue(device.top() instanceof CheckMobEMailActivity);
        device.login("9876543210", "asha123");
        device.launch(CheckMobEMailActivity.class);
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void mobileWithFamilyShowsPickerAndFamilyMemberLogsIn() {
        device.launch(CheckMobEMailActivity.class);
        device.type("username_edt", "9876543210").click("login_btn");
        assertEquals("Asha Rao", shown("name_txt"));
        RecyclerView grid = device.find("subuser_recyclerview");
        assertEquals(1, grid.getChildCount());
        device.click(grid.getChildAt(0));
        // Tapping the member's tile opens a login screen that shows the account's mobile; the
        // member's own password then logs her in.
        assertEquals("9876543210", device.text("username_txt"));
        device.type("password_edt", "diya123").click("login_btn");
        assertEquals("Diya Rao", device.text("company_name_txt"));
    }

    @Test
    public void passwordLoginOpensMainScreen() {
        // login types the user, picks the main account if the family picker appears, types the
        // password and returns whatever activity is then on top.
        assertTrue(device.login("9876543210", "asha123") instanceof MainActivity);
        // Device.text finds company_name_txt even inside a closed drawer's header, where a
        // shown-only search would miss it.
        assertEquals("Asha Rao", device.text("company_name_txt"));
    }

    @Test
    public void forgotPasswordSendsNewPasswordThatLogsIn() {
        device.launch(CheckMobEMailActivity.class);
        // An email identifies the same account; parent_select_lay chooses the main user on the
        // picker before forgot_pass_txt is tapped.
        device.type("username_edt", "asha@example.com").click("login_btn").click("parent_select_lay").click("forgot_pass_txt");
        assertEquals("A new password has been sent to asha@example.com", toast());
        // Whatever lastSms returns is typed as the password, so the reset must both send that
        // value and make it valid.
        device.type("password_edt", Device.server().lastSms()).click("login_btn");
        assertEquals("Asha Rao", device.text("company_name_txt"));
    }

    @Test
    public void signUpWithOtpCreatesAccountThatLogsIn() {
        device.launch(CheckMobEMailActivity.class);
        device.click("signup_txt").type("username_edt", "Ravi Kumar").type("password_edt", "ravi1234")
                .type("phone_num_edt", "9000012345").type("email_edt", "ravi@example.com").click("email_checck").click("send_btn");
        // Until the OTP is confirmed, the typed password must not appear among any stored values
        // of the Cache preferences, whatever key it might sit under.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Cache", 0).getAll().containsValue("ravi1234"));
        // A correct OTP creates the account and leaves LoginActivity on top, where only the
        // password is needed.
        device.type("otp_edt", Device.server().lastSms()).click("submit_btn");
        assertTrue(device.top() instanceof LoginActivity);
        device.type("password_edt", "ravi1234").click("login_btn");
        assertEquals("Ravi Kumar", device.text("company_name_txt"));
    }

    @Test
    public void unknownNumberRegistersThroughMobileCheckAndIdProof() {
        // Camera, storage and location are granted first for the photo and map steps below.
        grant();
        device.launch(CheckMobEMailActivity.class);
        device.type("username_edt", "9000054321").click("login_btn");
        device.type("mob_edt", "9000054321").click("submit_btn");
        device.type("otp_edt", Device.server().lastSms()).click("submit_btn");
        assertEquals("9000054321", device.text("phone_num_edt"));
        // button1 resolves to android.R.id.button1, the date dialog's positive button, because
        // find also looks ids up in the android package.
        device.type("username_edt", "Meena Iyer").click("radioFemale").click("dob_txt").click("button1")
                .type("email_edt", "meena@example.com").type("password_edt", "meena123").type("confirm_pass_edt", "meena123")
                .type("address_edt", "4 Hill Street").type("city_edt", "Chennai").type("state_edt", "Tamil Nadu")
                .type("pincode_edt", "600001").click("next_step_btn");
        device.select("spin_blood_grp", "O+");
        pickOnMap(13.08, 80.27);
        // upload_btn then camera_btn make the app start the camera for a result, which photo
        // answers with a small bitmap; photo fails if no camera was opened.
        device.click("medinext_step_btn");
        device.click("upload_btn").click("camera_btn");
        device.photo();
        device.click("submit_btn");
        // Registration ends on the launcher rather than logging in, so the new account is proved
        // by logging in with its password.
        assertTrue(device.top() instanceof CheckMobEMailActivity);
        device.login("9000054321", "meena123");
        assertEquals("Meena Iyer", device.text("company_name_txt"));
        device.click("humburger_icon").click("profile_lay");
        // tab counts from 0, so 2 selects the third tab of the first TabLayout on screen.
        device.tab(2);
        assertEquals("O+", shown("blood_grp_txt"));
        assertEquals(1, ((RecyclerView) device.find("document_list_recyclerview")).getAdapter().getItemCount());
    }

    @Test
    public void profileTabsRenameFamilyMemberAndChangePassword() {
        device.login("9876543210", "asha123");
        device.click("humburger_icon").click("profile_lay");
        // The seeded main user's DigiDoc id and email on the first tab, and blood group on the
        // third.
        assertEquals("DDP000001", device.text("digidocid_txt"));
        assertEquals("asha@example.com", shown("email_txt"));
        device.tab(2);
        assertEquals("B+", shown("blood_grp_txt"));
        device.tab(4);
        // edit_icon inside the first family row opens an editor, and the saved name must then show
        // in that row.
        device.click(((RecyclerView) device.find("subuser_recyclerview")).getChildAt(0).findViewById(R.id.edit_icon));
        device.type("sub_name_txt", "Diya R Rao").click("submit_btn");
        assertEquals("Diya R Rao", shown("sub_name_txt"));
        device.tab(0);
        // Changing the password logs the user out to the launcher, and only the new password is
        // then used to log in again.
        device.click("change_pass_btn").type("old_pss", "asha123").type("new_pass", "asha456").type("cnfrm_pass", "asha456")
                .click("submit_btn");
        assertTrue(device.top() instanceof CheckMobEMailActivity);
        assertTrue(device.login("9876543210", "asha456") instanceof MainActivity);
    }

    @Test
    public void editProfileSavesBasicDetailsPhotoLocationIceAndMedical() {
        // The flow covers the basic, ICE and medical tabs in turn, reopening update_profile_btn
        // before each.
        grant();
        device.login("9876543210", "asha123");
        device.click("humburger_icon").click("profile_lay").click("update_profile_btn");
        device.type("patient_name_edt", "Asha R Rao").click("edit_icon").click("camera_btn");
        device.photo();
        pickOnMap(12.95, 77.6);
        device.click("submit_btn");
        assertEquals("Asha R Rao", device.text("username_txt"));
        PatientProfile saved = Validation.profileList.get(0);
        assertTrue(saved.getUserImage(), saved.getUserImage().matches("http://127.0.0.1:\\d+/uploads/\\d+_IMG_\\d+\\.jpg"));
        assertEquals("12.95", saved.getLatitude());

        device.click("update_profile_btn");
        // Tab 1 of the editor is the ICE contact form; after update_btn, tab 1 of the profile view
        // must show the saved name.
        device.tab(1);
        device.type("name_edt", "Ravi Rao").click("radioMale").type("phone_txt", "9000000001").type("email_edt", "ravi@example.com")
                .type("relation_edt", "Husband").type("address_txt", "12 Lake Road").type("city_edt", "Bengaluru")
                .type("state_edt", "Karnataka").type("pincode_edt", "560001").click("update_btn");
        device.tab(1);
        assertEquals("Ravi Rao", shown("ice_name_txt"));

        device.click("update_profile_btn");
        device.tab(2);
        // select matches the spinner item's text exactly and fails if O- is not among the items.
        device.select("spin_blood_group", "O-");
        device.type("height_edt", "165").click("next_step_btn");
        device.tab(2);
        assertEquals("O-", shown("blood_grp_txt"));
        assertEquals("165", shown("height_txt"));
    }

    @Test
    public void turningThePhoneWhileMedicalDetailsSaveKeepsThem() {
        device.login("9876543210", "asha123");
        device.click("humburger_icon").click("profile_lay").click("update_profile_btn");
        device.tab(2);
        device.type("height_edt", "170").slowly(() -> {
            // performClick is called rather than device.click, which would settle and wait for the
            // reply before the rotation could happen.
            device.find("next_step_btn").performClick();
            device.rotate();
        });
        assertEquals("Medical details updated", toast());
    }

    @Test
    public void refusedCameraLeavesTheMapToTheProfile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        device.login("9876543210", "asha123");
        device.click("humburger_icon").click("profile_lay").click("update_profile_btn");
        pickOnMap(12.95, 77.6);
        device.click("submit_btn");
        assertEquals("12.95", Validation.profileList.get(0).getLatitude());
    }

    @Test
    public void addSubUserAndFamilyMemberJoinTheAccount() {
        // add_btn on the family tab adds a sub user with relation Son, after which the app returns
        // to MainActivity.
        device.login("9876543210", "asha123");
        device.click("humburger_icon").click("profile_lay");
        device.tab(4);
        device.click("add_btn").type("username_edt", "Kiran Rao").click("radioMale").click("dob_txt").click("button1")
                .type("phone_edt", "9000011111").type("email_edt", "kiran@example.com").type("password_edt", "kiran123")
                .type("confirm_pass_edt", "kiran123");
        device.select("spin_relation", "Son");
        device.click("submit_btn");
        assertTrue(device.top() instanceof MainActivity);
        device.click("humburger_icon");
        RecyclerView grid = device.find("subuser_recyclerview");
        // The last laid-out tile of the drawer's grid opens the form for a family member with her
        // own address, blood group and relation.
        device.click(grid.getChildAt(grid.getChildCount() - 1));
        device.type("username_edt", "Meera Rao").click("radioFemale").click("dob_txt").click("button1")
                .type("password_edt", "meera123").type("confirm_pass_edt", "meera123").type("address_edt", "12 Lake Road")
                .type("city_edt", "Bengaluru").type("state_edt", "Karnataka").type("pincode_edt", "560001");
        device.select("spin_blood_grp", "A+");
        device.select("spin_relation", "Mother");
        device.click("submit_btn");
        device.click("humburger_icon");
        grid = device.find("subuser_recyclerview");
        StringBuilder tiles = new StringBuilder();
        // Each tile's patient_name_txt is joined with '|'; only rows currently laid out are read.
        for (int i = 0; i < grid.getChildCount(); i++) tiles.append(text(grid.getChildAt(i), R.id.patient_name_txt)).append('|');
        // Both new tiles show the member's name over the main user's on two lines, in the order
        // they were added.
        assertTrue(tiles.toString(), tiles.toString().contains("Kiran Rao\nAsha Rao|Meera Rao\nAsha Rao|"));
    }

    @Test
    public void logoutClearsSessionAndShowsLauncher() {
        device.login("9876543210", "asha123");
        // Logout must land on the launcher and leave Validation.isLoggedIn false.
        device.click("humburger_icon").click("logout_lay");
        assertTrue(device.top() instanceof CheckMobEMailActivity);
        assertFalse(Validation.isLoggedIn(device.top()));
    }

    @Test
    public void loginRejectsUnknownAccountEmptyAndWrongPassword() {
        device.launch(CheckMobEMailActivity.class);
        // An unknown email is refused with a toast; back_tool is then tapped before the next
        // number is entered.
        device.type("username_edt", "nobody@example.com").click("login_btn");
        assertEquals("This email or mobile number is not registered", toast());
        device.click("back_tool");
        // a family member's own number has no main account: straight to her login
        device.type("username_edt", "9876543211").click("login_btn").click("login_btn");
        // The second login_btn is on the login screen with no password typed, which gives the
        // empty-password toast.
        assertEquals("Enter password", toast());
        // The main user's password is wrong for the member's number, and a failed login keeps
        // LoginActivity on top.
        device.type("password_edt", "asha123").click("login_btn");
        assertEquals("Incorrect password", toast());
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void signUpRejectsEmptyNameTakenNumberAndWrongOtp() {
        device.launch(CheckMobEMailActivity.class);
        device.click("signup_txt").type("password_edt", "ravi1234").type("phone_num_edt", "9876543210").click("mob_checck")
                .click("send_btn");
        assertEquals("Enter your name", toast());
        device.type("username_edt", "Ravi Kumar").click("send_btn");
        assertEquals("This mobile number is already registered", toast());
        device.type("phone_num_edt", "9000012345").click("send_btn");
        // Appending a digit always yields a code that differs from the one sent.
        device.type("otp_edt", Device.server().lastSms() + "1").click("submit_btn");
        assertEquals("Invalid OTP", toast());
        device.type("otp_edt", Device.server().lastSms()).click("submit_btn");
        assertTrue(device.top() instanceof LoginActivity);
    }

    private String toast() {
        // Only the most recent toast is returned, so after an action that shows none, the
        // assertion would read an earlier toast.
        return ShadowToast.getTextOfLatestToast();
    }

    private String shown(String id) {
        // Device.find prefers a view on screen and on the current ViewPager page, then falls back
        // to hidden ones; a view that is not a TextView throws ClassCastException.
        return ((TextView) device.find(id)).getText().toString();
    }

    private static String text(View row, int id) {
        // Reads inside one row by resource id, bypassing Device's search, because several rows
        // share the same id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user allows camera, storage and location when asked. */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Taps the screen's map (opening MapActivity), taps the spot there and selects it. */
    private void pickOnMap(double lat, double lng) {
        // Each tapMap settles, so the second tap reaches the map of the screen the first tap
        // opened.
        device.tapMap(lat, lng).tapMap(lat, lng).click("select_btn");
    }
}
