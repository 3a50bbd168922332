/*
 * Shows one upcoming appointment for the signed-in patient and lets the patient cancel it,
 * reschedule it or start its call. onCreate reads the patient id and sub_id from the stored user
 * details and the appointment id from the launching intent; if a connection is present,
 * UpcomingAppoint_Service fetches the appointment, fills the doctor and slot views, and keeps
 * slot, date, time, type, reason and doctor id in fields. The click handler uses those fields:
 * reschedule copies them into SharedHelper and opens EditAppointmentDialogFragment, start asks the
 * server for call credentials, and cancel opens a reason dialog whose submit calls the cancel
 * service. Each request hides any open CustomDialog spinner, shows a new one, and hides it again
 * in both callbacks.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.VideoChat.VideoMainActivity;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.fragment.EditAppointmentDialogFragment;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.ServerTimeResponse;
import com.ralbezo.digidocpatient.retrofit.Response.UpcomingEventsRes.UpcomingEvent;
import com.ralbezo.digidocpatient.retrofit.Response.UpcomingEventsRes.UpcomingEventsResponse;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingAppointmentActivity extends AppCompatActivity {

    Activity activity;

    Context context;

    InternetHelper internetHelper;

    /**
     * Set once in onCreate to gate the first fetch; the cancel and start paths read connectivity
     * again before their own requests.
     */
    boolean isInternetPresent;

    Validation validation;

    ApiInterface apiInterface;

    /**
     * Assigned by cancel_appointment_lay each time the cancel dialog is built. Its back icon and a
     * successful cancel response dismiss it.
     */
    AlertDialog cancel_dialog;

    /**
     * All start as empty strings. app_id comes from the intent, patient_id and sub_id from the
     * stored user details, and the rest from the last fetched appointment, so before a fetch
     * succeeds slot_id and app_type stay "".
     */
    String patient_id = "";
    String sub_id = "";
    String app_id = "";
    String slot_id = "";
    String app_date = "";
    String app_time = "";
    String app_type = "";
    String appointment_reason = "";
    String doctor_id = "";

    /**
     * These fields are filled by ButterKnife.bind in onCreate, through
     * UpcomingAppointmentActivity_ViewBinding, and are null until then.
     */
    @BindView(R.id.back_tool)
    ImageView back_tool;

    @BindView(R.id.doctor_image)
    ImageView doctor_image;

    @BindView(R.id.app_type_icon)
    ImageView app_type_icon;

    @BindView(R.id.doctors_image)
    ImageView doctors_image;

    @BindView(R.id.detail_lay)
    View detail_lay;

    @BindView(R.id.cancel_btn)
    Button cancel_btn;

    @BindView(R.id.reschedule_btn)
    Button reschedule_btn;

    @BindView(R.id.app_type_txt)
    TextView app_type_txt;

    @BindView(R.id.pending_txt)
    TextView pending_txt;

    /**
     * Name, id, date, time and image views come in pairs (for example doctor_name_txt and
     * doctors_name_txt); UpcomingAppoint_Service writes the same value into both views of each
     * pair.
     */
    @BindView(R.id.doctor_name_txt)
    TextView doctor_name_txt;

    @BindView(R.id.doctorid_txt)
    TextView doctorid_txt;

    @BindView(R.id.appoint_date_txt)
    TextView appoint_date_txt;

    @BindView(R.id.appoints_date_txt)
    TextView appoints_date_txt;

    @BindView(R.id.appoint_time_txt)
    TextView appoint_time_txt;

    @BindView(R.id.appoints_time_txt)
    TextView appoints_time_txt;

    @BindView(R.id.doctors_name_txt)
    TextView doctors_name_txt;

    @BindView(R.id.doctorsid_txt)
    TextView doctorsid_txt;

    @BindView(R.id.mobile_txt)
    TextView mobile_txt;

    @BindView(R.id.email_txt)
    TextView email_txt;

    @BindView(R.id.address_txt)
    TextView address_txt;

    /**
     * Shown only when the fetched appointment type is not "Offline".
     */
    @BindView(R.id.start_btn)
    Button start_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_appointment);
        activity = this;
        context = getApplicationContext();
        // Must run after setContentView, because the binding looks each id up in the window's
        // decor view and fails if a view is absent.
        ButterKnife.bind(this);

        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);

        isInternetPresent = internetHelper.isConnectingToInternet();
        // The map is read under the keys "userid" and "sub_id"; sub_id is sent later with the
        // cancel request.
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");

        Facebook_Event.FB_EVENT(activity, "Start appointment");


        // app_id keeps its "" default only when there is no intent; otherwise it takes the
        // "app_id" extra.
        Intent intent = getIntent();
        if (intent != null) {
            app_id = intent.getStringExtra("app_id");
        }

        // Without a connection only a toast is shown and no request is made.
        if (isInternetPresent) {
            UpcomingAppoint_Service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }


    }

    private void UpcomingAppoint_Service() {
        // Details stay hidden until a response with data arrives, and stay hidden on every path
        // that carries no appointment.
        detail_lay.setVisibility(View.GONE);

        // CustomDialog.cus_dialog marks an open spinner; it is hidden before a new one is shown,
        // so at most one spinner is open at a time.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }

        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The request asks for a single appointment by patient id and appointment id.
        Call<UpcomingEventsResponse> call = apiInterface.getUpcomingEventSingle_service(patient_id, app_id);
        call.enqueue(new Callback<UpcomingEventsResponse>() {
            @Override
            public void onResponse(Call<UpcomingEventsResponse> call, Response<UpcomingEventsResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A non-2xx response only hides the spinner and leaves the details hidden, with no
                // message.
                if (response.isSuccessful()) {

                    int status = response.body().getStatus();
                    String msg = response.body().getMessage();

                    // Only status 1 fills the screen; any other status keeps detail_lay hidden.
                    if (status == 1) {

                        if (response.body().getData() != null) {
                            List<UpcomingEvent> upcomingEventsData = response.body().getData();
                            if (upcomingEventsData.size() != 0) {
                                detail_lay.setVisibility(View.VISIBLE);
                                // Every entry writes to the same views and fields, so the last
                                // entry wins. With two entries, the second one's date is both
                                // shown and stored in app_date.
                                for (int i = 0; i < upcomingEventsData.size(); i++) {
                                    UpcomingEvent data = upcomingEventsData.get(i);
                                    app_type = data.getAppType();
                                    slot_id = data.getSlot_id();
                                    // The match is exact and case-sensitive. "Offline" hides the
                                    // start button and shows the pending text; any other value,
                                    // "Online" included, shows the start button.
                                    if (app_type.equals("Offline")) {
                                        app_type_icon.setBackground(ContextCompat.getDrawable(activity, R.drawable.doctor_grp_icon));
                                        start_btn.setVisibility(View.GONE);
                                        pending_txt.setVisibility(View.VISIBLE);
                                        app_type_txt.setText("Offline Appointment");
                                    } else {
                                        app_type_icon.setBackground(ContextCompat.getDrawable(activity, R.drawable.online_doctor_icon));
                                        start_btn.setVisibility(View.VISIBLE);
                                        pending_txt.setVisibility(View.GONE);
                                        app_type_txt.setText("Online Appointment");
                                    }

                                    // With an empty image URL Glide is skipped, and both image
                                    // views keep whatever the layout gave them.
                                    if (!data.getDocUserImage().equals("")) {
                                        Glide.with(activity)
                                                .load(data.getDocUserImage())
                                                .into(doctors_image);

                                        Glide.with(activity)
                                                .load(data.getDocUserImage())
                                                .into(doctor_image);
                                    }

                                    // The raw server date, time and reason are kept for the
                                    // reschedule hand-off; only the displayed copies are
                                    // reformatted below.
                                    app_date = data.getAppointmentDate();
                                    app_time = data.getSlotTime();
                                    appointment_reason = data.getAppointmentReason();

                                    mobile_txt.setText(data.getDocMobile());
                                    email_txt.setText(data.getDocEmail());
                                    // Address, city, state and pincode are joined over three
                                    // lines. For example, address A, city C, state S and pincode P
                                    // display as "A," then "C, S," then "P".
                                    address_txt.setText(data.getDocAddress() + ",\n" + data.getDocCity() + ", " + data.getDocState() + ",\n" + data.getDocPincode());
                                    doctor_name_txt.setText(data.getDocName());
                                    doctors_name_txt.setText(data.getDocName());
                                    doctorid_txt.setText(data.getDocEmrNumber());
                                    doctorsid_txt.setText(data.getDocEmrNumber());
                                    appoint_date_txt.setText(Validation.parseDateToddMMyyyy(data.getAppointmentDate()));
                                    appoints_date_txt.setText(Validation.parseDateToddMMyyyy(data.getAppointmentDate()));
                                    appoint_time_txt.setText(Validation.parseTimeToHHMMAMPM(data.getSlotTime()));
                                    appoints_time_txt.setText(Validation.parseTimeToHHMMAMPM(data.getSlotTime()));

                                    doctor_id = data.getDoctorId();

                                }
                            } else {
                                detail_lay.setVisibility(View.GONE);
                            }

                        } else {
                            detail_lay.setVisibility(View.GONE);
                        }

                    } else {
                        detail_lay.setVisibility(View.GONE);

                    }


                }

            }

            @Override
            public void onFailure(Call<UpcomingEventsResponse> call, Throwable t) {
                // Any failure, not only a lost connection, shows the no-connection toast; the
                // details stay hidden because they were hidden before the request.
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * Fetches the call credentials for appid and opens VideoMainActivity only when they and the
     * appointment type pass the checks below.
     */
    private void Appoint_time_cal_service(String appid) {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<ServerTimeResponse> call = apiInterface.Appoint_time_cal(appid);
        call.enqueue(new Callback<ServerTimeResponse>() {
            @Override
            public void onResponse(Call<ServerTimeResponse> call, Response<ServerTimeResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {

                    int status = response.body().getStatus();
                    String msg = response.body().getMessage();

                    if (status == 1) {

                        // The channel name, token, app id and certificate go into static
                        // Validation fields, so they are already set when VideoMainActivity
                        // starts.
                        Validation.KEY_CHANNELNAME_AGORA = response.body().getChannel_name();
                        Validation.KEY_TOKEN_AGORA = response.body().getToken();
                        Validation.KEY_P_APPID_AGORA = response.body().getApp_id();
                        Validation.KEY_P_CERTIFICATE_AGORA = response.body().getApp_certificate();

                        // The checks run in order: channel name, token, app id, then type. The
                        // first one that fails shows a toast and blocks the launch. For example, a
                        // channel name with an empty token gives "Room not created". The
                        // certificate is not checked.
                        boolean isError = false;
                        if (Validation.KEY_CHANNELNAME_AGORA.equals("")) {
                            Validation.toast(activity, "Room not created");
                            isError = true;
                        } else if (Validation.KEY_TOKEN_AGORA.equals("")) {
                            Validation.toast(activity, "Room not created");
                            isError = true;
                        } else if (Validation.KEY_P_APPID_AGORA.equals("")) {
                            Validation.toast(activity, "Room not created");
                            isError = true;
                        } else if (!app_type.equals("Online")) {
                            Validation.toast(activity, "Your appointment is Offline");
                            isError = true;
                        }

                        if (!isError) {
                            startActivity(new Intent(activity, VideoMainActivity.class));
                        }

                    }

                    // The server message is shown for every successful HTTP response, whatever the
                    // status, including after the video screen is launched.
                    Validation.toast(activity, msg);

                }
            }

            @Override
            public void onFailure(Call<ServerTimeResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * Builds a new, non-cancelable dialog on each call and replaces the cancel_dialog reference;
     * the back icon and a successful cancel are the ways it closes.
     */
    public void cancel_appointment_lay() {
        LayoutInflater li = getLayoutInflater();
        // Inflated with no parent because the AlertDialog provides the container through setView.
        View promptsView = li.inflate(R.layout.layout_cancel_appointment, null);

        ImageView back_icon = promptsView.findViewById(R.id.back_icon);
        View cancel_lay = promptsView.findViewById(R.id.cancel_lay);
        EditText reason_edt = promptsView.findViewById(R.id.reason_edt);

        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(activity);
        alertdialogbuilder.setView(promptsView);

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel_dialog.dismiss();
            }
        });

        cancel_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isError = false;
                String reason = reason_edt.getText().toString();

                // Only a completely empty reason is rejected; a reason of only spaces passes.
                if (reason.equals("")) {
                    isError = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.appoint_reason_cancel));
                }
                if (!isError) {
                    // Connectivity is checked again at submit time, since it may have changed
                    // since onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        cancel_appointment_service(app_id, reason);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
            }
        });
        // cancel_dialog is assigned here, before show, so the listeners above find it set when
        // they run on a click.
        cancel_dialog = alertdialogbuilder.create();
        cancel_dialog.setCancelable(false);
        cancel_dialog.show();
    }

    private void cancel_appointment_service(String appoint_id, String reason) {

        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }

        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // Sends the appointment id, the typed reason and the sub_id read in onCreate.
        Call<CommonResponse> call = apiInterface.Cancel_appointment(appoint_id, reason, sub_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {

                    int status = response.body().getStatus();
                    String msg = response.body().getMessage();

                    // On success the dialog closes, MainActivity opens and this activity finishes,
                    // so back does not return to the cancelled appointment. On any other status
                    // the dialog stays open so the user can retry.
                    if (status == 1) {
                        cancel_dialog.dismiss();
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    }

                    // The server message is shown whatever the status.
                    Validation.toast(activity, msg);

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * One handler serves four views and branches on the view id; the binding class attaches it to
     * each of them.
     */
    @OnClick({R.id.back_tool, R.id.cancel_btn, R.id.reschedule_btn, R.id.start_btn})
    public void Onclick(View v) {

        switch (v.getId()) {

            case R.id.back_tool:
                finish();
                break;

            case R.id.cancel_btn:
                cancel_appointment_lay();
                break;

            case R.id.reschedule_btn:

                boolean isDataError = false;

                // app_id is checked before slot_id. slot_id is filled only by a successful fetch,
                // so tapping reschedule before the details load shows the slot message.
                if (app_id.equals("")) {
                    Validation.toast(activity, "Appointmenet detial missing");
                    isDataError = true;
                } else if (slot_id.equals("")) {
                    Validation.toast(activity, "Slot detial missing");
                    isDataError = true;
                }

                if (!isDataError) {
                    // The seven values are stored in SharedHelper under these keys before the
                    // dialog fragment is displayed.
                    SharedHelper.putkey(activity, "app_id", app_id);
                    SharedHelper.putkey(activity, "slot_id", slot_id);
                    SharedHelper.putkey(activity, "app_date", app_date);
                    SharedHelper.putkey(activity, "app_time", app_time);
                    SharedHelper.putkey(activity, "app_type", app_type);
                    SharedHelper.putkey(activity, "appointment_reason", appointment_reason);
                    SharedHelper.putkey(activity, "doctor_id", doctor_id);

                    EditAppointmentDialogFragment.display(getSupportFragmentManager());
                }
                break;

            case R.id.start_btn:
                // Start needs a non-empty app_id and a connection at tap time before it requests
                // the credentials.
                if (!app_id.isEmpty()) {
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        Appoint_time_cal_service(app_id);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                } else {
                    Validation.toast(activity, "No appoinment");
                }
                break;

        }

    }
}
