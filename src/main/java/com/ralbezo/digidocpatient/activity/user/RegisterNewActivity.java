/*
 * Collects a patient's registration details, checks them in a fixed order and, when a connection
 * is available, asks the server through Retrofit to send an OTP by email, by SMS or both. The two
 * checkboxes keep "1"/"0" string flags, which the validation and the request both read. When the
 * server answers with status 1, the entered details are saved through SharedHelper and
 * OtpVerifyBottomDialogFragment opens with the password. Touches that land outside the focused
 * text field hide the soft keyboard.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.fragment.OtpVerifyBottomDialogFragment;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterNewActivity extends AppCompatActivity {
    Activity activity;
    Context context;

    ApiInterface apiInterface;

    InternetHelper internetHelper;
    /**
     * Read once in onCreate, but OnClick reads it again before each send, so a connection that
     * changes after startup is still noticed.
     */
    boolean isInternetPresent = false;

    @BindView(R.id.back_tool) ImageView back_tool;
    @BindView(R.id.send_btn) Button send_btn;
    @BindView(R.id.username_edt) EditText username_edt;
    @BindView(R.id.password_edt) EditText password_edt;
    @BindView(R.id.phone_num_edt) EditText phone_num_edt;
    @BindView(R.id.email_edt) EditText email_edt;
    @BindView(R.id.referral_edt) EditText referral_edt;
    @BindView(R.id.email_checck) CheckBox email_checck;
    @BindView(R.id.mob_checck) CheckBox mob_checck;

    /**
     * Input strings are refreshed from the fields on each send click, so the request and the saved
     * keys use what was on screen at that click; both flags start at "0" and change only through
     * the checkbox listeners.
     */
    String username_str="", password_str="", phone_num_str="", email_str="",
            email_checck_str="0",mob_checck_str="0",referral_str="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);

        activity = RegisterNewActivity.this;
        context = getApplicationContext();
        // Must follow setContentView so the bound views exist; every @BindView field is null
        // before this call.
        ButterKnife.bind(activity);

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();


        // Turns the checkbox state into the "1"/"0" flag that OnClick validates and
        // sendOTP_service sends.
        email_checck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    email_checck_str="1";
                } else {
                    email_checck_str = "0";
                }
            }
        });

        mob_checck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mob_checck_str="1";
                } else {
                    mob_checck_str = "0";
                }
            }
        });


    }

    /**
     * Hides any dialog CustomDialog reports as open before showing a new one; both callbacks below
     * hide it again once the call ends.
     */
    private void sendOTP_service(){
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // Sends phone, email, the fixed "2", then the email and mobile flags; enqueue runs the
        // call off the main thread and Retrofit delivers the callbacks on it.
        Call<CommonResponse> call = apiInterface.patient_send_otp(phone_num_str,email_str,"2",email_checck_str, mob_checck_str);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, retrofit2.Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // On an unsuccessful HTTP response the dialog is hidden and nothing else is shown.
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String msg = response.body().getMessage();
                    // Only status 1 saves the details and opens the OTP sheet; the server's
                    // message is toasted for any status.
                    if (status == 1) {
                        SharedHelper.putkey(activity, "check_mobile", phone_num_str);
                        SharedHelper.putkey(activity, "check_email", email_str);
                        SharedHelper.putkey(activity, "check_name", username_str);
                        SharedHelper.putkey(activity, "check_email_YN", email_checck_str);
                        SharedHelper.putkey(activity, "check_mob_YN", mob_checck_str);
                        SharedHelper.putkey(activity, "referral_str", referral_str);

                        // The password goes straight to the sheet and is not among the
                        // SharedHelper keys saved above.
                        OtpVerifyBottomDialogFragment.display(getSupportFragmentManager(), password_str);
                    }
                    Validation.toast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, "Unable to send OTP. Please try again.");
            }
        });
    }

    @OnClick({R.id.back_tool, R.id.send_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:
                finish();
                break;

            case R.id.send_btn:
                // Set to true whenever a check fails and its toast is shown; the request is sent
                // only while it stays false.
                boolean isValid = false;
                username_str = username_edt.getText().toString();
                password_str = password_edt.getText().toString();
                phone_num_str = phone_num_edt.getText().toString();
                email_str = email_edt.getText().toString();
                referral_str = referral_edt.getText().toString();

                // The checks run in order and only the first failure is reported: with name,
                // password and a valid phone entered, mobile flag "1" and email flag "0", an empty
                // email passes because its checks run only when the email flag is "1".
                if (username_str.equals("")) {
                    isValid = true;
                    Validation.toast(activity, "Enter your name");
                }else if (password_str.equals("")){
                    isValid = true;
                    Validation.toast(activity, "Enter your password");
                } else if (phone_num_str.equals("")) {
                    isValid = true;
                    Validation.toast(activity, "Enter your mobile number");
                } else if (!Validation.isValidPhone(phone_num_str)) {
                    isValid = true;
                    Validation.toast(activity, "Enter your valid mobile number");
                } else if(mob_checck_str.equals("0")&&email_checck_str.equals("0")){
                    isValid = true;
                    Validation.toast(activity, "Do you want to send OTP via mail/mobile.please select the options.");
                }else if(email_checck_str.equals("1")) {
                    if (email_str.equals("")) {
                        isValid = true;
                        Validation.toast(activity, Validation.getString(activity,R.string.enter)+" "+Validation.getString(activity,R.string.emailid));
                    } else if (!Validation.isValidEmail(email_str)) {
                        isValid = true;
                        Validation.toast(activity, Validation.getString(activity,R.string.enter)+" valid "+Validation.getString(activity,R.string.emailid));
                    }
                }

                if (!isValid) {
                    // Connectivity is checked again at click time, so the request is skipped if
                    // the device went offline after onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        sendOTP_service();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only while an EditText holds focus, so touches with no field focused never hide the
        // keyboard.
        View view = getCurrentFocus();
        if (view instanceof EditText) {
            View w = view;
            // Only release and move events are tested, and views whose class lies under
            // android.webkit are skipped.
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                    && !w.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Moves the raw screen point into the same frame as getLeft/getTop: a field at
                // screen x 100 with left 40 and a touch at raw x 90 gives 90 + 40 - 100 = 30,
                // which is below 40, so the touch counts as outside.
                float x = event.getRawX() + w.getLeft() - scrcoords[0];
                float y = event.getRawY() + w.getTop() - scrcoords[1];
                // Hide the keyboard when the touch falls outside the focused field
                if (x < w.getLeft() || x > w.getRight() || y < w.getTop() || y > w.getBottom()) {
                    hideKeyboard(RegisterNewActivity.this);
                }
            }
        }
        // The event is always passed on, so the touched view still gets it whether or not the
        // keyboard was hidden.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view in the window owns
     * it.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            View view = activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
