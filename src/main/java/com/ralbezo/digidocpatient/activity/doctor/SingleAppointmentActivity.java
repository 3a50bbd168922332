/*
 * Loads and shows the full details of one appointment, whose id arrives as the "app_id" extra of
 * the launching intent. onCreate binds the views, reads the stored user details and logs an event.
 * It then either shows a no-connection toast or calls Appointment_single_service, depending on a
 * connectivity check made once at that moment. The request callback fills the patient, notes,
 * tests and prescriptions sections inside detail_lay from the response body, and hands the test
 * and prescription lists to horizontal RecyclerView adapters. Onclick expands or collapses each
 * section's body on its own and closes the screen from the back icon.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.user.PrescriptionImageAdapter;
import com.ralbezo.digidocpatient.adapter.user.TestImageAdapter;
import com.ralbezo.digidocpatient.helperclass.AdapterDeleteInterface;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.FullAppointmentRes.FullAppointment;
import com.ralbezo.digidocpatient.retrofit.Response.FullAppointmentRes.FullAppointmentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.FullAppointmentRes.Prescription;
import com.ralbezo.digidocpatient.retrofit.Response.FullAppointmentRes.Test;
import com.ralbezo.digidocpatient.retrofit.Response.Notes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing AdapterDeleteInterface lets both image adapters receive onAdapterDeleteClick as
 * their callback through a method reference.
 */
public class SingleAppointmentActivity extends AppCompatActivity implements AdapterDeleteInterface {
    Activity activity;
    Validation validation;
    Context context;
    InternetHelper internetHelper;
    ApiInterface apiInterface;
    /**
     * Set once in onCreate and not checked again, so it reflects connectivity only at the moment
     * the screen was created.
     */
    boolean isInternetPresent = false;
    /**
     * These two lists are the ones the adapters are built on. Each request clears them and refills
     * them from its own response, so they hold only the latest result.
     */
    ArrayList<Test> testArrayList = new ArrayList<>();
    ArrayList<Prescription> prescriptionArrayList = new ArrayList<>();
    /**
     * patient_id and patient_name come from the stored user details. app_id comes from the intent
     * and becomes null if the extra is absent, because getStringExtra returns null for a missing
     * key.
     */
    String patient_id="",patient_name = "",app_id = "";

    /**
     * Each *_lay view is a tappable section header, and its matching *_click_lay view is the
     * section body that Onclick shows or hides.
     */
    @BindView(R.id.patient_lay)
    View patient_lay;

    @BindView(R.id.patient_click_lay)
    View patient_click_lay;

    @BindView(R.id.pres_lay)
    View pres_lay;

    @BindView(R.id.pres_click_lay)
    View pres_click_lay;

    @BindView(R.id.notes_lay)
    View notes_lay;

    @BindView(R.id.notes_click_lay)
    View notes_click_lay;

    @BindView(R.id.test_lay)
    View test_lay;

    @BindView(R.id.test_click_lay)
    View test_click_lay;

    /**
     * Wraps every detail section. It is hidden when a request starts and made visible only when a
     * response carries status 1.
     */
    @BindView(R.id.detail_lay)
    View detail_lay;

    @BindView(R.id.back_tool)
    ImageView back_tool;

    @BindView(R.id.patient_image)
    ImageView patient_image;

    @BindView(R.id.app_type_icon)
    ImageView app_type_icon;

    @BindView(R.id.patient_name_txt)
    TextView patient_name_txt;

    @BindView(R.id.reason_txt)
    TextView reason_txt;

    @BindView(R.id.patientid_txt)
    TextView patientid_txt;

    @BindView(R.id.appoint_date_txt)
    TextView appoint_date_txt;

    @BindView(R.id.appoint_time_txt)
    TextView appoint_time_txt;

    @BindView(R.id.app_type_txt)
    TextView app_type_txt;

    @BindView(R.id.mobile_txt)
    TextView mobile_txt;

    @BindView(R.id.email_txt)
    TextView email_txt;

    @BindView(R.id.address_txt)
    TextView address_txt;

    @BindView(R.id.note_summary_txt)
    TextView note_summary_txt;

    @BindView(R.id.note_title_txt)
    TextView note_title_txt;

    /**
     * For tests and for prescriptions, the RecyclerView and its empty-text view are always set
     * opposite to each other: one VISIBLE, the other GONE.
     */
    @BindView(R.id.test_recyclerview)
    RecyclerView test_recyclerview;
    @BindView(R.id.pres_recyclerview)
    RecyclerView pres_recyclerview;
    @BindView(R.id.empty_test_txt)
    TextView empty_test_txt;
    @BindView(R.id.empty_prescrip_txt)
    TextView empty_prescrip_txt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view by id in this content view.
        setContentView(R.layout.activity_single_appointment);

        activity = this;
        context = SingleAppointmentActivity.this.getApplicationContext();
        ButterKnife.bind(this);

        internetHelper = new InternetHelper(activity);
        validation = new Validation(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        // Values come from HashMap.get, so a missing "userid" or "username" key gives null rather
        // than an error.
        HashMap<String, String> userDetails = validation.getUserDetails();
        patient_id=userDetails.get("userid");
        patient_name=userDetails.get("username");

        Facebook_Event.FB_EVENT(activity, "Single appointment");


        Intent intent = getIntent();
        // With no intent, app_id keeps its initial empty string and that is what gets sent to the
        // request.
        if(intent!=null){
            app_id = intent.getStringExtra("app_id");
        }

        // if no internet
        if (!isInternetPresent) {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        } else {
            Appointment_single_service(app_id);
        }
    }

    /**
     * A single handler serves all five bound tappable views and picks the action by view id.
     */
    @OnClick({R.id.patient_lay, R.id.pres_lay, R.id.notes_lay, R.id.test_lay, R.id.back_tool})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.patient_lay: {
                // Only GONE counts as collapsed. A body that is VISIBLE or INVISIBLE goes to GONE
                // on a tap, so an INVISIBLE body needs two taps to appear.
                if (patient_click_lay.getVisibility() == View.GONE) {
                    patient_click_lay.setVisibility(View.VISIBLE);
                } else {
                    patient_click_lay.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.pres_lay: {
                if (pres_click_lay.getVisibility() == View.GONE) {
                    pres_click_lay.setVisibility(View.VISIBLE);
                } else {
                    pres_click_lay.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.notes_lay: {
                if (notes_click_lay.getVisibility() == View.GONE) {
                    notes_click_lay.setVisibility(View.VISIBLE);
                } else {
                    notes_click_lay.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.test_lay: {
                if (test_click_lay.getVisibility() == View.GONE) {
                    test_click_lay.setVisibility(View.VISIBLE);
                } else {
                    test_click_lay.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.back_tool: {
                // Closes this screen and returns to whatever activity is below it in the back
                // stack.
                finish();
                break;
            }
        }
    }

    /**
     * Resets the screen, shows a progress dialog and enqueues the request. All view updates happen
     * later in the Retrofit callbacks, which run on the main thread on Android.
     */
    private void Appointment_single_service(String app_id) {
        // Hiding the details first keeps the previous content from showing while the request
        // loads, or after it fails.
        detail_lay.setVisibility(View.GONE);
        // Without clearing, a repeated call would append the new tests and prescriptions after the
        // old ones.
        testArrayList.clear();
        prescriptionArrayList.clear();

        // CustomDialog.cus_dialog is a static flag shared across the app. If it reports a dialog
        // open, that dialog is hidden before a new one is shown.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        // A new ApiInterface is created from APIClient's client on each call.
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<FullAppointmentResponse> Call = apiInterface.getFull_appointments(app_id);
        Call.enqueue(new Callback<FullAppointmentResponse>() {
            @Override
            public void onResponse(Call<FullAppointmentResponse> call, Response<FullAppointmentResponse> response) {
                // The dialog is closed before any branch runs, so it closes for every kind of HTTP
                // response.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                // A response that is not successful shows a toast and leaves detail_lay hidden.
                if (response.isSuccessful()) {

                    // status 1 is the only value that fills the screen. Any other value shows the
                    // server's message as a toast, and detail_lay stays hidden.
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {

                        detail_lay.setVisibility(View.VISIBLE);

                        // If data is null, the patient fields keep their layout text, but the
                        // notes, tests and prescriptions are still processed.
                        if (response.body().getData() != null) {
                            FullAppointment data = response.body().getData();

                            patient_name_txt.setText(data.getPatientName());
                            patientid_txt.setText(data.getPatientEmrNumber());
                            app_type_txt.setText(data.getAppType());
                            appoint_date_txt.setText(Validation.parseDateToddMMyyyy(data.getAppointmentDate()));
                            appoint_time_txt.setText(Validation.parseTimeToHHMMAMPM(data.getSlotTime()));
                            reason_txt.setText(data.getAppointmentReason());
                            mobile_txt.setText(data.getPatientMobile());
                            email_txt.setText(data.getPatientEmail());
                            // The address is joined as "address,\ncity, state.". For example, "A",
                            // "B" and "C" produce "A," followed by a new line and "B, C.".
                            address_txt.setText(data.getPatientAddress() + ",\n" + data.getPatientCity() + ", " + data.getPatientState() + ".");


                            // Only an exact, case-sensitive "Online" selects the online icon.
                            // Every other value, including "online", gets the offline icon.
                            if (data.getAppType().equals("Online")) {
                                app_type_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.online_patient_icon));
                            } else {
                                app_type_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.offline_patient_icon));
                            }
                        }

                        // A null notes list and an empty notes list both show "Nil" for the title
                        // and the summary.
                        if (response.body().getNotes() != null) {
                            List<Notes> notes = response.body().getNotes();
                            if (notes.size() != 0) {
                                // Each pass writes to the same two text views, so with several
                                // notes only the last note's title and summary stay on screen. An
                                // empty title or summary is replaced by "Nil".
                                for (int i = 0; i < notes.size(); i++) {
                                    Notes data = notes.get(i);
                                    if (!data.getTitle().equals("")) {
                                        note_title_txt.setText(data.getTitle());
                                    }
                                    else {
                                        note_title_txt.setText("Nil");
                                    }
                                    if (!data.getSummary().equals("")) {
                                        note_summary_txt.setText(data.getSummary());
                                    }
                                    else {
                                        note_summary_txt.setText("Nil");
                                    }

                                }
                            }
                            else {
                                note_title_txt.setText("Nil");
                                note_summary_txt.setText("Nil");
                            }
                        }
                        else {
                            note_title_txt.setText("Nil");
                            note_summary_txt.setText("Nil");
                        }

                        if (response.body().getTest() != null) {
                            List<Test> test = response.body().getTest();
                            if (test.size() != 0) {
                                // The tests are copied into testArrayList, the list the adapter
                                // below is built on.
                                for (int i = 0; i < test.size(); i++) {
                                    Test data_too = test.get(i);
                                    testArrayList.add(data_too);
                                }
                                empty_test_txt.setVisibility(View.GONE);
                                test_recyclerview.setVisibility(View.VISIBLE);
                            }
                            else {
                                empty_test_txt.setVisibility(View.VISIBLE);
                                test_recyclerview.setVisibility(View.GONE);
                            }
                        }
                        else {
                            test_recyclerview.setVisibility(View.GONE);
                            empty_test_txt.setVisibility(View.VISIBLE);
                        }
                        // The layout manager and adapter are attached whether or not any tests
                        // arrived. With an empty list, the hidden RecyclerView simply has no
                        // items.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                        test_recyclerview.setLayoutManager(layoutManager);

                        TestImageAdapter testImageAdapter = new TestImageAdapter(activity, testArrayList, SingleAppointmentActivity.this::onAdapterDeleteClick);
                        test_recyclerview.setAdapter(testImageAdapter);
                        testImageAdapter.notifyDataSetChanged();

                        // Follows the same pattern as the tests: a null or empty list shows the
                        // empty text, and otherwise the items are copied into
                        // prescriptionArrayList.
                        if (response.body().getPrescription() != null) {
                            List<Prescription> prescription = response.body().getPrescription();
                            if (prescription.size() != 0) {
                                for (int i = 0; i < prescription.size(); i++) {
                                    Prescription data_too = prescription.get(i);
                                    prescriptionArrayList.add(data_too);
                                }
                                empty_prescrip_txt.setVisibility(View.GONE);
                                pres_recyclerview.setVisibility(View.VISIBLE);
                            }
                            else {
                                empty_prescrip_txt.setVisibility(View.VISIBLE);
                                pres_recyclerview.setVisibility(View.GONE);
                            }
                        }
                        else {
                            empty_prescrip_txt.setVisibility(View.VISIBLE);
                            pres_recyclerview.setVisibility(View.GONE);
                        }
                        LinearLayoutManager layoutManager_too= new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                        pres_recyclerview.setLayoutManager(layoutManager_too);

                        // Unlike TestImageAdapter, this adapter also receives the string "single"
                        // as a fourth argument.
                        PrescriptionImageAdapter prescriptionImageAdapter = new PrescriptionImageAdapter(activity, prescriptionArrayList, SingleAppointmentActivity.this::onAdapterDeleteClick,"single");
                        pres_recyclerview.setAdapter(prescriptionImageAdapter);

                    } else {
                        Validation.toast(activity, message);
                    }
                } else {
                    Validation.toast(activity, "Unable to load appointment details");
                }

            }

            // On a network failure the dialog closes and a toast is shown. detail_lay stays
            // hidden.
            @Override
            public void onFailure(Call<FullAppointmentResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, "Unable to load appointment details");

            }
        });
    }

    @Override
    public void onAdapterDeleteClick(String name, String action) {

    }
}
