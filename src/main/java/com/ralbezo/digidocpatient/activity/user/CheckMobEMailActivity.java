/*
 * Lets a patient enter a mobile number or e-mail, asks the server whether it belongs to an
 * account, and routes to the next step from the reply. onCreate skips straight ahead for a
 * logged-in user; otherwise it requests camera, storage and audio permissions, and it always reads
 * the stored push token. A tap on login_btn checks the input and connectivity and then calls
 * check_service. Its callback fills the public static profile fields and then does one of three
 * things: opens LoginActivity through Intent_page, shows SelectSubuserDilaogFragment with the
 * sub-users placed in Validation.subuser_check_array, or shows the sign-up sheet. The broadcast
 * receiver is registered in onResume and unregistered in onPause.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.fragment.MobileNumerCheckBottomDialogFragment;
import com.ralbezo.digidocpatient.fragment.SelectSubuserDilaogFragment;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.CheckMobEmailPatientRes.CheckMobEmailPatientResponse;
import com.ralbezo.digidocpatient.retrofit.Response.CheckMobEmailPatientRes.MainAccount;
import com.ralbezo.digidocpatient.retrofit.Response.CheckMobEmailPatientRes.SubUserMobEmail;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckMobEMailActivity extends AppCompatActivity {



    @BindView(R.id.username_edt)
    EditText username_edt;

    @BindView(R.id.signup_txt)
    TextView signup_txt;

    ApiInterface apiInterface;
    InternetHelper internetHelper;
    Validation validation;
    Context context;
    Activity activity;
    Boolean isInternetPrsent;

    /**
     * username_str holds the text from the last login tap; check_service sends it, and it is saved
     * under the "username_str" key. displayFirebaseRegId refreshes token_id from shared
     * preferences.
     */
    String username_str = "", token_id = "";

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * These statics can be read from other classes and are overwritten from the main account in
     * check_service. id and user_type are reset before each request, but the other fields keep an
     * earlier lookup's values when the new main account has an empty id.
     */
    public static String id = "";
    public static String name = "";
    public static String mobile = "";
    public static String email = "";
    public static String user_image = "";
    public static String emr_number = "";
    public static String user_type = "";
    public static String patient_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_mob_e_mail);
        ButterKnife.bind(this);
        activity = this;
        context = getApplicationContext();
        //for hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        internetHelper = new InternetHelper(activity);
        validation = new Validation(activity);
        isInternetPrsent = internetHelper.isConnectingToInternet();

        Facebook_Event.FB_EVENT(activity, "Check mobile or email");


        // A logged-in user goes straight to MainActivity and this activity finishes, yet the rest
        // of onCreate still runs and builds the receiver.
        if (Validation.isLoggedIn(activity)) {
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            String[] permissions = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO};



            // The handler's onGranted is empty, so nothing waits on the outcome and the screen
            // behaves the same whether or not the permissions are granted.
            Permissions.check(/*context*/activity, permissions, null/*rationale*/, null/*options*/, new PermissionHandler() {
                @Override
                public void onGranted() {
                }
            });
        }



        // The receiver acts only on the "registrationComplete" action: it subscribes to the
        // "global" topic and re-reads the stored token. Any other action it receives is ignored.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    displayFirebaseRegId();

                }
            }
        };

        // Reads any token already saved, so token_id is set even if no registration broadcast
        // arrives while this screen is shown.
        displayFirebaseRegId();

    }



    // Reads the stored push token from shared preferences
    private void displayFirebaseRegId() {
        token_id = SharedHelper.getkey(getApplicationContext(), "token_id");
    }


    private void check_service() {
        // Hides a loading dialog left over from an earlier request before showing a new one, so
        // CustomDialog.cus_dialog tracks at most one dialog.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        // Clearing id and user_type stops the previous lookup's values from leaking into this one
        // when the server sends no main account.
        id = ""; user_type = "";

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CheckMobEmailPatientResponse> call = apiInterface.PatientUserCheck(username_str);
        call.enqueue(new Callback<CheckMobEmailPatientResponse>() {
            @Override
            public void onResponse(Call<CheckMobEmailPatientResponse> call, Response<CheckMobEmailPatientResponse> response) {
                // The dialog is hidden on every response, before the body is examined.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                // A non-2xx response only hides the dialog; there is no toast and no navigation.
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    // Any status other than 1 shows the server's message as a toast and opens the
                    // mobile-check sign-up sheet.
                    if (status == 1) {

                        if (response.body().getData() != null) {
                            MainAccount main_account = response.body().getData();

                            id = main_account.getId();
                            // Profile fields are copied only when the main account has a non-empty
                            // id. An empty id is then how the sub-user branch below tells that no
                            // main account matched.
                            if (!id.isEmpty()) {
                                name = main_account.getName();
                                email = main_account.getEmail();
                                mobile = main_account.getMobile();
                                user_image = main_account.getUserImage();
                                emr_number = main_account.getEmrNumber();
                                user_type = main_account.getUserType();
                                patient_id = main_account.getPatientId();
                            }
                        }

                        if (response.body().getSubUser() != null) {
                            // The shared list is cleared before it is refilled, so the picker
                            // never shows sub-users from an earlier lookup.
                            Validation.subuser_check_array.clear();

                            List<SubUserMobEmail> sub_user = response.body().getSubUser();
                            if (sub_user.size() != 0) {
                                // With no main account and exactly one sub-user, the choice is
                                // made automatically. For example, id "" and one sub-user with id
                                // "7" opens LoginActivity with that sub-user's type and id "7". A
                                // main account, or two or more sub-users, sends every sub-user to
                                // the picker.
                                if (id.isEmpty() && sub_user.size() == 1) {
                                    SubUserMobEmail sub = sub_user.get(0);
                                    String subuser_id = sub.getId();
                                    String subuser_name = sub.getName();
                                    String subuser_mobile = sub.getMobile();
                                    String subuser_email = sub.getEmail();
                                    String subuser_user_image = sub.getUserImage();
                                    String subuser_emr_number = sub.getEmrNumber();
                                    String subuser_user_type = sub.getUserType();
                                    String subuser_patient_id = sub.getPatient_id();
                                    String main_name = sub.getMain_name();


                                    SharedHelper.putkey(activity, "username_str", username_str);
                                    Intent_page(username_str, subuser_user_type, subuser_id);
                                } else {
                                    for (int i = 0; i < sub_user.size(); i++) {
                                        // Each sub-user becomes one map whose keys ("id",
                                        // "emrnumber", "patientId" and the rest) are the names the
                                        // picker reads. Renaming a key here means renaming it
                                        // wherever the list is read.
                                        HashMap<String, String> subuserhash = new HashMap<>();
                                        SubUserMobEmail sub = sub_user.get(i);
                                        String subuser_id = sub.getId();
                                        String subuser_name = sub.getName();
                                        String subuser_mobile = sub.getMobile();
                                        String subuser_email = sub.getEmail();
                                        String subuser_user_image = sub.getUserImage();
                                        String subuser_emr_number = sub.getEmrNumber();
                                        String subuser_user_type = sub.getUserType();
                                        String subuser_patient_id = sub.getPatient_id();
                                        String relation = sub.getRelation();
                                        String main_name = sub.getMain_name();

                                        subuserhash.put("id", subuser_id);
                                        subuserhash.put("name", subuser_name);
                                        subuserhash.put("mobile", subuser_mobile);
                                        subuserhash.put("email", subuser_email);
                                        subuserhash.put("user_image", subuser_user_image);
                                        subuserhash.put("emrnumber", subuser_emr_number);
                                        subuserhash.put("user_type", subuser_user_type);
                                        subuserhash.put("patientId", subuser_patient_id);
                                        subuserhash.put("relation", relation);
                                        subuserhash.put("main_name", main_name);

                                        Validation.subuser_check_array.add(subuserhash);

                                    }

                                    SharedHelper.putkey(activity, "username_str", username_str);
                                    // The picker is shown while the main account's statics are
                                    // still set; which entry is chosen is handled there, not here.
                                    SelectSubuserDilaogFragment.display(getSupportFragmentManager());
                                }
                            } else {
                                // An empty sub-user list behaves like a missing one: LoginActivity
                                // opens with the main account's type and id, which may be empty
                                // strings.
                                Intent_page(username_str, user_type, id);
                            }
                        } else {
                            Intent_page(username_str, user_type, id);
                        }

                    } else {
                        Validation.toast(activity, message);
                        MobileNumerCheckBottomDialogFragment.display(getSupportFragmentManager());
                    }

                }

            }



            @Override
            public void onFailure(Call<CheckMobEmailPatientResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // Every transport failure is reported as no internet connection, whatever its real
                // cause.
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });


    }

    /**
     * Passes the entered identifier, user type and id as the extras "username", "usertype" and
     * "id", then finishes so that Back does not return here.
     */
    private void Intent_page(String username, String user_type, String id) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("usertype", user_type);
        intent.putExtra("id", id);
        startActivity(intent);
        finish();
    }



    @Override
    protected void onPause() {
        // A single unregister removes the receiver from both filters it was registered with in
        // onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // permissionCheck walks grantResults in step with i, and the loop stops at the shorter of
        // the two arrays, so a length mismatch never reads past either one. Each permission
        // produces its own toast.
        int permissionCheck = 0;
        for (int i = 0, len = permissions.length; i < len && permissionCheck < grantResults.length; i++, permissionCheck++) {
            String permission = permissions[i];
            if (grantResults[permissionCheck] == PackageManager.PERMISSION_GRANTED) {
                // user granted on permission
                onPermissionGranted(permission, requestCode);
            } else {
                // user denied on permission
                onPermissionDenied(permission, requestCode);
            }
        }

    }

    public void onPermissionGranted(String permission, int requestCode) {
        Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
    }

    public void onPermissionDenied(String permission, int requestCode) {
        Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

    }

    @OnClick({R.id.login_btn, R.id.signup_txt})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                boolean cancel = false;
                username_str = username_edt.getText().toString();
                // Only an empty string is rejected; whitespace or a malformed number or e-mail is
                // sent to the server as typed.
                if (username_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.emailidorPhone));
                }
                if (!cancel) {
                    // Connectivity is checked again on each tap rather than reusing the value from
                    // onCreate.
                    isInternetPrsent = internetHelper.isConnectingToInternet();
                    if (isInternetPrsent) {
                        check_service();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
            case R.id.signup_txt:
                // Sign-up opens RegisterNewActivity without finishing this screen, so Back returns
                // here.
                Intent intent = new Intent(activity, RegisterNewActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Acts only when an EditText has focus and the finger moves or lifts; editors whose class
        // is under android.webkit are skipped.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // x and y move the raw screen touch point into the frame that getLeft and getRight
            // use. For example, a view with left 40 drawn at screen x 40, touched at rawX 300,
            // gives x = 300 + 40 - 40 = 300. If the view's right edge is 280, that touch is
            // outside it and the keyboard hides.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);

        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }






    public void hideKeyboard(Activity activity) {
        // Hides whatever soft keyboard is attached to the window, using the decor view's token.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }


}
