/*
 * Lets the logged-in patient find a doctor by id, mobile number or scanned text and link that
 * doctor to their account. onCreate reads the "type" and "search_str" intent extras. With "search"
 * it shows the manual search form. With any other type it searches at once with search_str.
 * search_doctor_service fills the detail views and sets doctor_id. The add button needs both
 * doctor_id and patient_id before Add_Doctor_service sends the link request and, on success,
 * returns to MainActivity. Touches outside a focused EditText hide the keyboard.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.vision.barcode.Barcode;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorList;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorListResponse;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDoctorActivity extends AppCompatActivity {
    private Barcode barcodeResult;
    public static final String BARCODE_KEY = "BARCODE";
    Activity activity;
    Context context;
    InternetHelper internetHelper;
    boolean isInternetPresent;
    ApiInterface apiInterface;
    Validation validation;
    /**
     * Read from the stored user details in onCreate; an empty value at add time triggers a logout
     * instead of a request.
     */
    String patient_id = "";
    String type = "";
    String search_str = "";
    /**
     * Set only by a successful search response and cleared at the start of every search, so an
     * empty value means no doctor is selected and the add button refuses to proceed.
     */
    String doctor_id = "";
    /**
     * Read with patient_id from the user details and passed unchanged to the add request.
     */
    String sub_id = "";
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.search_lay)
    View search_lay;
    @BindView(R.id.doctor_detail_lay)
    View doctor_detail_lay;
    @BindView(R.id.full_lay)
    View full_lay;
    @BindView(R.id.doctor_profile_image)
    ImageView doctor_profile_image;
    @BindView(R.id.search_edt)
    EditText search_edt;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.add_doctor_btn)
    Button add_doctor_btn;
    @BindView(R.id.doc_name_txt)
    TextView doc_name_txt;
    @BindView(R.id.doc_mob_txt)
    TextView doc_mob_txt;
    @BindView(R.id.doc_email_txt)
    TextView doc_email_txt;
    @BindView(R.id.doc_address)
    TextView doc_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doctor);
        activity = AddDoctorActivity.this;
        context = getApplicationContext();
        ButterKnife.bind(this);

        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // This is only the state at startup; the click handlers check connectivity again right
        // before each request.
        isInternetPresent = internetHelper.isConnectingToInternet();

        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");

        Facebook_Event.FB_EVENT(activity,"Add doctor");

        Intent intent_get = getIntent();
        if (intent_get != null){
            type = intent_get.getStringExtra("type");
            search_str = intent_get.getStringExtra("search_str");
        }
        // The detail card stays hidden until a search returns at least one doctor.
        doctor_detail_lay.setVisibility(View.GONE);
        // "search" is what the fill-in option of AddDoctorCheckActivity sends; any other type,
        // such as "scan", treats search_str as ready-made search text.
        if (type.equals("search")){
            full_lay.setVisibility(View.VISIBLE);
            search_lay.setVisibility(View.VISIBLE);
        }else{
            // For scanned text the form and layout are hidden while the request runs; a successful
            // result makes full_lay and the detail card visible again.
            if (!search_str.equals("")){
                search_lay.setVisibility(View.GONE);
                full_lay.setVisibility(View.GONE);
                if (isInternetPresent){
                    search_doctor_service(search_str);
                }else{
                    Validation.toast(activity,Validation.getString(activity, R.string.no_internet_connection));
                }
            }else{
                // With no text to search there is nothing this screen can show, so it closes
                // immediately.
                Validation.toast(activity,"Scan detail empty");
                finish();
            }
        }
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable(BARCODE_KEY, barcodeResult);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * One handler serves all three bound views and branches on the view id.
     */
    @OnClick({R.id.search_btn, R.id.add_doctor_btn, R.id.back_tool})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.back_tool:
                finish();
                break;
            case R.id.search_btn:
                String searchStr = search_edt.getText().toString();
                int statusPosition = 0;
                // Blank input is rejected before any connectivity check or request; statusPosition
                // stays 0 only when the text is non-empty.
                if (searchStr.equals("")) {
                    statusPosition = 1;
                    Validation.toast(activity,"Enter doctor id or mobile number");
                }
                if (statusPosition == 0) {
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent){
                        search_doctor_service(searchStr);
                    }else {
                        Validation.toast(activity,Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
            case R.id.add_doctor_btn:

                int statusPos = 0;
                // The doctor check runs first, so the patient check and logout happen only after a
                // doctor has been found.
                if (doctor_id.isEmpty()) {
                    statusPos = 1;
                    Validation.toast(activity,"Search the doctor");
                }else if (patient_id.isEmpty()) {
                    statusPos = 1;
                    Validation.toast(activity,"The login credential is missing");
                    Validation.logoutUser(activity);
                }
                if (statusPos == 0) {
                    isInternetPresent = internetHelper.isConnectingToInternet();

                    if (isInternetPresent){
                        Add_Doctor_service();
                    }else {
                        Validation.toast(activity,Validation.getString(activity, R.string.no_internet_connection));
                    }
                }

                break;
        }
    }

    /**
     * Resets doctor_id and hides the card before the request, so a failed or empty search leaves
     * adding blocked. It hides any dialog flagged open in CustomDialog.cus_dialog before opening a
     * new one. The call is enqueued and its callbacks run later on the main thread.
     */
    private void search_doctor_service(String searchStr) {

        doctor_id = "";
        doctor_detail_lay.setVisibility(View.GONE);

        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<DoctorListResponse> responseCall = apiInterface.getDoctor_search(searchStr);

        responseCall.enqueue(new Callback<DoctorListResponse>() {
            @Override
            public void onResponse(Call<DoctorListResponse> call, Response<DoctorListResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                // A non-success HTTP response only dismisses the dialog; no message is shown and
                // doctor_id stays empty.
                if (response.isSuccessful()) {

                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    // Any status other than 1 shows the server message and closes the screen, for
                    // manual searches as well as scans.
                    if (status == 1) {
                        search_edt.setText("");
                        if (response.body().getData() != null) {
                            List<DoctorList> doctorListResponse = response.body().getData();
                            if (doctorListResponse.size() != 0) {
                                doctor_detail_lay.setVisibility(View.VISIBLE);
                                full_lay.setVisibility(View.VISIBLE);
                                // Each entry overwrites the same views and doctor_id, so with
                                // several matches the last one is shown and is the one
                                // Add_Doctor_service sends.
                                for (int i = 0; i < doctorListResponse.size(); i++) {
                                    DoctorList doctorList = doctorListResponse.get(i);
                                    doctor_id = doctorList.getDoctorId();
                                    // An empty image URL skips loading and leaves whatever image
                                    // the view already holds.
                                    if (!doctorList.getUser_image().equals("")) {
                                        Glide.with(activity).load(doctorList.getUser_image()).into(doctor_profile_image);
                                    }
                                    doc_name_txt.setText(doctorList.getDoctorName());
                                    doc_mob_txt.setText(doctorList.getMobile());
                                    doc_email_txt.setText(doctorList.getEmail());
                                    // For example, address "12 Lake Rd", city "Springfield" and
                                    // state "Ohio" display as "12 Lake Rd," followed by a new line
                                    // and "Springfield,Ohio.".
                                    doc_address.setText(doctorList.getAddress() +
                                            ",\n" + doctorList.getCity() +
                                            "," + doctorList.getState() + ".");
                                }
                            }
                        }
                    } else {
                        Validation.toast(activity,message);
                        finish();
                    }

                }

            }


            // A failure dismisses the dialog and shows a message. doctor_id stays empty, so adding
            // is still blocked.
            @Override
            public void onFailure(Call<DoctorListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));

            }
        });
    }


    /**
     * Sends patient_id, doctor_id and sub_id as they stand after the checks in OnClick. It uses
     * the same dialog handling as the search. Status 1 stores display_pos "2" through
     * SharedHelper, starts MainActivity and closes this screen.
     */
    private void Add_Doctor_service() {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> responseCall = apiInterface.AddDoctor(patient_id, doctor_id,sub_id);

        responseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {
                        SharedHelper.putkey(activity,"display_pos","2");
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    }

                    // The server message is shown for every status, so both success and rejection
                    // are reported.
                    Validation.toast(activity,message);
                }

            }


            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity,"Could not add the doctor, please try again");

            }
        });
    }

    /**
     * On an up or move event while an EditText that is not a WebView's has focus, the raw screen
     * point is shifted into the same coordinates as the view's left, top, right and bottom. For
     * example, with left 40 and an on-screen x of 60, a raw x of 300 gives 300 + 40 - 60 = 280,
     * which is then tested against left and right. A point outside those bounds hides the
     * keyboard. The event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            view.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Uses the decor view's window token, so the keyboard is dismissed whichever view holds focus;
     * a missing activity, window or decor view skips the call.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
