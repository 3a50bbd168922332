/*
 * Shows one doctor's details taken from the launching Intent, then asks the server for the
 * logged-in patient's appointments with that doctor and lists them in a horizontal RecyclerView.
 * onCreate binds the views, reads the patient id from Validation's stored user details and fills
 * the header from the extras. It starts appointment_service only if a connection is detected at
 * that moment. That request's callback reveals detail_lay and, for status 1 with a non-empty list,
 * appointment_lay. OnClick handles going back, opening AddAppointmentActivity with this doctor's
 * extras, and toggling the favourite flag once the server confirms.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.user.PatientAppointment_adapter;
import com.ralbezo.digidocpatient.dbHelper.DatabasePatient;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PatientAppointment;
import com.ralbezo.digidocpatient.retrofit.Response.PatientAppointmentResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorsDetailActivity extends AppCompatActivity {
    ApiInterface apiInterface;

    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.book_appointment_btn)
    Button book_appointment_btn;

    @BindView(R.id.doc_images)
    ImageView doc_images;

    @BindView(R.id.doc_name_txt)
    TextView doc_name_txt;
    @BindView(R.id.digidocid_txt)
    TextView digidocid_txt;
    @BindView(R.id.mobile_txt)
    TextView mobile_txt;
    @BindView(R.id.email_txt)
    TextView email_txt;
    @BindView(R.id.address_txt)
    TextView address_txt;
    @BindView(R.id.appointment_lay)
    View appointment_lay;
    @BindView(R.id.detail_lay)
    View detail_lay;
    @BindView(R.id.favourite_image)
    ImageView favourite_image;
    Activity activity;
    InternetHelper internetHelper;
    boolean isInternetPresent = false;
    Context context;
    Validation validation;
    DatabasePatient databasePatient;
    String patient_id = "";
    String doc_id = "";
    String doc_name = "";
    String doc_emr_num = "";
    String doc_mob = "";
    String doc_email = "";
    String doc_address = "";
    String doc_city = "";
    String doc_state = "";
    String doc_image = "";
/**
 * Only the exact string "No" counts as not favourite; any other value shows the selected icon. For
 * example, "Yes" shows favourite_select and becomes "No" after a confirmed toggle.
 */
String favourite="";
    @BindView(R.id.appointment_recyclerview)
    RecyclerView appointment_recyclerview;
    /**
     * Reused across calls to appointment_service, which clears it first so a repeat call does not
     * duplicate rows; each adapter wraps this same list.
     */
    ArrayList<PatientAppointment> appointment_patient_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors_detail);
        activity = DoctorsDetailActivity.this;
        context = getApplicationContext();
        // Must run before any bound field such as favourite_image is touched below, because those
        // fields are empty until the binding is made.
        ButterKnife.bind(this);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // Connectivity is checked only once, here; the result decides whether the appointment
        // request is sent at all and is not rechecked later.
        isInternetPresent = internetHelper.isConnectingToInternet();
        databasePatient = new DatabasePatient(activity);
        HashMap<String, String> user = validation.getUserDetails();
        // The patient id is read from the stored user map under "userid" and is sent with both the
        // appointment request and the favourite toggle.
        patient_id = user.get("userid");
        Facebook_Event.FB_EVENT(activity, "Doctor detail");
        Intent intent = getIntent();
        if (intent != null) {
            doc_id = intent.getStringExtra("doc_id");
            doc_name = intent.getStringExtra("doc_name");
            doc_emr_num = intent.getStringExtra("doc_emr_num");
            doc_mob = intent.getStringExtra("doc_mob");
            doc_email = intent.getStringExtra("doc_email");
            doc_address = intent.getStringExtra("doc_address");
            doc_city = intent.getStringExtra("doc_city");
            doc_state = intent.getStringExtra("doc_state");
            doc_image = intent.getStringExtra("doc_image");
            favourite = intent.getStringExtra("favourite");
            if (favourite.equals("No")){
                favourite_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.favourite_unselected
                ));
            }else {
                favourite_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.favourite_select
                ));
            }
            // An empty image URL skips Glide, so doc_images keeps whatever image the layout
            // provides.
            if (!doc_image.equals("")) {
                Glide.with(activity).load(doc_image).into(doc_images);
            }
            doc_name_txt.setText(doc_name);
            digidocid_txt.setText(doc_emr_num);
            mobile_txt.setText(doc_mob);
            email_txt.setText(doc_email);
            // Joins address, city and state over two lines; for example, "Street 1", "Town",
            // "Region" gives "Street 1,\nTown,Region.".
            address_txt.setText(doc_address + ",\n" + doc_city + "," + doc_state + ".");
        }
        if (isInternetPresent) {
            appointment_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    /**
     * Both sections are hidden first, so nothing shows until the response decides. The callback
     * reveals detail_lay after a successful HTTP response or a failure, and reveals
     * appointment_lay only for non-empty data.
     */
    private void appointment_service() {
        appointment_lay.setVisibility(View.GONE);
        detail_lay.setVisibility(View.GONE);
        appointment_patient_list.clear();
        // CustomDialog tracks an open dialog in its static cus_dialog flag; a dialog still marked
        // open is hidden before a new one is shown.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The request is keyed by both the patient and the doctor, so it asks only for this pair's
        // appointments.
        Call<PatientAppointmentResponse> call = apiInterface.getPatient_appointments(patient_id, doc_id);
        call.enqueue(new Callback<PatientAppointmentResponse>() {
            @Override
            public void onResponse(Call<PatientAppointmentResponse> call, Response<PatientAppointmentResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    detail_lay.setVisibility(View.VISIBLE);
                    // Status 1 is treated as success; any other status keeps the appointment list
                    // hidden while the doctor details stay visible.
                    if (status == 1) {
                        if (response.body().getData() != null) {
                            List<PatientAppointment> appointment_list = response.body().getData();
                            // An empty list leaves appointment_lay hidden, as set at the start of
                            // appointment_service.
                            if (appointment_list.size() != 0) {
                                appointment_lay.setVisibility(View.VISIBLE);
                                for (int i = 0; i < appointment_list.size(); i++) {
                                    PatientAppointment appointment_details = appointment_list.get(i);
                                    appointment_patient_list.add(appointment_details);
                                }
                                // A new horizontal layout manager and adapter are created on each
                                // successful response, both over appointment_patient_list.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                                appointment_recyclerview.setLayoutManager(layoutManager);
                                PatientAppointment_adapter adapters = new PatientAppointment_adapter(activity, appointment_patient_list);
                                appointment_recyclerview.setAdapter(adapters);
                                adapters.notifyDataSetChanged();
                            }
                        } else {
                            appointment_lay.setVisibility(View.GONE);
                        }
                    } else {
                        appointment_lay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<PatientAppointmentResponse> call, Throwable t) {
                // A network failure still reveals detail_lay, so the doctor header from the extras
                // stays usable, and it reports no internet connection.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                detail_lay.setVisibility(View.VISIBLE);
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });

    }

    @OnClick({R.id.back_tool, R.id.book_appointment_btn, R.id.favourite_image
    })
    public void OnClick(View view) {
        // All three bound views route here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.book_appointment_btn:
                // The doctor id goes out under "doctor_id" and the EMR number under
                // "doc_emrnumber", which differ from the keys this activity reads from its own
                // Intent.
                Intent intent = new Intent(activity, AddAppointmentActivity.class);
                intent.putExtra("doctor_id", doc_id);
                intent.putExtra("doc_name", doc_name);
                intent.putExtra("doc_emrnumber", doc_emr_num);
                intent.putExtra("doc_image", doc_image);
                startActivity(intent);
                break;
            case R.id.back_tool:
                finish();
                break;
            case R.id.favourite_image:
                // The request carries the patient id, the doctor id and the "sub_id" value from
                // the stored user details. The flag and icon change only when the server answers
                // with status 1.
                APIClient.getClient().create(ApiInterface.class).Add_favourite_doctor(patient_id, doc_id, validation.getUserDetails().get("sub_id")).enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            // Flips "No" to "Yes" and any other value to "No", then picks the icon
                            // from the new value.
                            favourite = favourite.equals("No") ? "Yes" : "No";
                            favourite_image.setBackground(ContextCompat.getDrawable(activity, favourite.equals("No") ? R.drawable.favourite_unselected : R.drawable.favourite_select));
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                    }
                });
                break;
        }
    }
}
