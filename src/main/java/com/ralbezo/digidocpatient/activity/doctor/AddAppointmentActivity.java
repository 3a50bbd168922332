/*
 * Shows a doctor's bookable slots for a chosen date and books the slot the patient picks. onCreate
 * reads the patient from Validation and the doctor from the launching Intent, then loads today's
 * slots. Every load goes through doctor_slot_service, which refills slot_time_list, the list view
 * and the calendar markers, and records profile_status. Tapping an open slot opens the
 * confirmation dialog from add_appointment_lay. Its submit button calls AddAppointment_Service,
 * which on success closes the dialog and starts AppointmentPaymentActivity. appointdate_str,
 * slot_id and profile_status are fields shared between these callbacks.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.user.SlotAdapter;
import com.ralbezo.digidocpatient.helperclass.ClickListener;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.RecycleAddrTouchListener;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.AddAppointmentRes.AddAppointmentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorSlotAddListRes.DoctorSlotAddList;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorSlotAddListRes.DoctorSlotAddListResponse;
import com.ralbezo.digidocpatient.retrofit.Response.Slot_appointment_count;
import com.ralbezo.digidocpatient.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity's screen fields are bound through AddAppointmentActivity_ViewBinding when
 * ButterKnife.bind runs in onCreate.
 */
public class AddAppointmentActivity extends AppCompatActivity {

    Activity activity;
    Context context;
    InternetHelper internetHelper;
    Validation validation;
    /**
     * Holds the result of the latest connectivity check. It is refreshed before each later
     * request, not only at startup.
     */
    boolean isInternetPresent = false;
    ApiInterface apiInterface;

    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.slot_recyclerview)
    RecyclerView slot_recyclerview;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.doc_icon)
    ImageView doc_icon;
    @BindView(R.id.doc_name_txt)
    TextView doc_name_txt;
    @BindView(R.id.digidocid_txt)
    TextView digidocid_txt;
    @BindView(R.id.no_slot_txt)
    TextView no_slot_txt;
    AlertDialog change_dialog;

    /**
     * Day markers shown on the calendar, rebuilt from the sdata part of each slot response.
     */
    List<EventDay> events = new ArrayList<>();
    /**
     * Backs the slot adapter and the touch listener. A tapped position indexes this list, so it
     * must hold the same items the adapter shows.
     */
    ArrayList<DoctorSlotAddList> slot_time_list = new ArrayList<>();
    String patient_id = "";
    /**
     * The date of the latest slot request. AddAppointment_Service sends it as the appointment
     * date, rather than the date on the chosen slot.
     */
    String appointdate_str = "";
    String slot_id = "";
    String doctor_id = "";
    String doc_emrnum = "";
    String doc_name = "";
    String doc_image = "";
    String sub_id = "";
    /**
     * Default text shown until a slot response supplies the server's profile message.
     */
    String profile_msg = "Update your profile";
    /**
     * Starts at 0, so booking is refused until a slot response reports 1.
     */
    int profile_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_appointment);
        activity = AddAppointmentActivity.this;
        context = getApplicationContext();
        ButterKnife.bind(this);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        // The "userid" and "sub_id" keys give the patient and subscription ids sent with each
        // request.
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");

        Facebook_Event.FB_EVENT(activity, "Add Appointment");

        // Doctor details come only from the launching Intent's extras. doc_image is compared with
        // an empty string just below.
        Intent inext = getIntent();
        if (inext != null) {
            doctor_id = inext.getStringExtra("doctor_id");
            doc_name = inext.getStringExtra("doc_name");
            doc_emrnum = inext.getStringExtra("doc_emrnumber");
            doc_image = inext.getStringExtra("doc_image");
        }

        if (!doc_image.equals("")) {
            Glide.with(activity).load(doc_image).into(doc_icon);
        }
        doc_name_txt.setText(doc_name);
        digidocid_txt.setText(doc_emrnum);

        // Connectivity is read here for the first load; the calendar listener and the submit
        // button check it again.
        if (isInternetPresent) {
            appointdate_str = validation.today_date();
            doctor_slot_service(appointdate_str);
        } else {
            validation.toast(activity, validation.getString(activity, R.string.no_internet_connection));
        }


        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                // The tapped day's Date is turned to text and then reparsed into the date format
                // the slot request expects.
                String currentdate_str = eventDay.getCalendar().getTime().toString();
                appointdate_str = Validation.parseCalendarDateToyyyymmdd(currentdate_str);
                isInternetPresent = internetHelper.isConnectingToInternet();
                if (isInternetPresent) {
                    doctor_slot_service(appointdate_str);
                } else {
                    validation.toast(activity, validation.getString(activity, R.string.no_internet_connection));
                }

            }
        });


        // Slot taps are handled here rather than in SlotAdapter, using the tapped position.
        slot_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, slot_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A tap can arrive while a reload has just cleared the list, so an empty list is
                // ignored.
                if (slot_time_list.size() != 0) {
                    DoctorSlotAddList slot_list = slot_time_list.get(position);
                    String appoint_status = slot_list.getAppointmentStatus();
                    // The server marks a booked slot with the string "true". Any other value
                    // counts as open.
                    if (!appoint_status.equals("true")) {
                        slot_id = slot_list.getId();
                        if (!slot_id.equals("")) {
                            String appoint_date_str = slot_list.getSlotDate();
                            String apppoint_time_str = slot_list.getSlotStartTime();
                            String appoint_type_str = slot_list.getSlotType();
                            String fees_str = slot_list.getFees();
                            // profile_status comes from the latest slot response. Any value other
                            // than 1 shows the server's message instead of the dialog.
                            if (profile_status == 1) {
                                add_appointment_lay(slot_id, appoint_date_str, apppoint_time_str, appoint_type_str, fees_str);
                            } else {
                                validation.toast(activity, profile_msg);
                            }
                        } else {
                            validation.toast(activity, validation.getString(activity, R.string.id_missing));
                        }
                    } else {
                        validation.toast(activity, validation.getString(activity, R.string.appoint_already_book));
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Loads the slots for app_date, rebuilds the list and the calendar markers, and refreshes
     * profile_status and profile_msg. Each call replaces the results of the one before.
     */
    private void doctor_slot_service(String app_date) {
        // Both views are hidden and the list cleared first, so stale slots cannot be tapped while
        // the request runs or after it fails.
        no_slot_txt.setVisibility(View.GONE);
        slot_recyclerview.setVisibility(View.GONE);
        slot_time_list.clear();
        // Any progress dialog still showing is closed before a new one opens, so only one is ever
        // up.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<DoctorSlotAddListResponse> call = apiInterface.getDoctorSlot(doctor_id, app_date, patient_id);
        call.enqueue(new Callback<DoctorSlotAddListResponse>() {
            @Override
            public void onResponse(Call<DoctorSlotAddListResponse> call, Response<DoctorSlotAddListResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // If the HTTP response is not successful, nothing else happens: the list stays
                // empty and both views stay hidden.
                if (response.isSuccessful()) {
                    int response_status = response.body().getStatus();
                    String responseMsg = response.body().getMessage();
                    if (response_status == 1) {
                        // The profile state is updated only when the status is 1. Otherwise the
                        // last values stay.
                        profile_status = response.body().getProfile_status();
                        profile_msg = response.body().getProfile_msg();
                        if (response.body().getData() != null) {
                            List<DoctorSlotAddList> doctorSlot_list = response.body().getData();
                            if (doctorSlot_list.size() != 0) {
                                no_slot_txt.setVisibility(View.GONE);
                                slot_recyclerview.setVisibility(View.VISIBLE);
                                // Rows are copied into the field list, because the adapter and the
                                // touch listener both read that list.
                                for (int i = 0; i < doctorSlot_list.size(); i++) {
                                    DoctorSlotAddList list = doctorSlot_list.get(i);
                                    slot_time_list.add(list);
                                }
                                // A new layout manager and adapter are attached on every load,
                                // rather than notifying the old adapter.
                                LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                slot_recyclerview.setLayoutManager(manager);
                                SlotAdapter adapter = new SlotAdapter(activity, slot_time_list);
                                slot_recyclerview.setAdapter(adapter);
                            } else {
                                no_slot_txt.setVisibility(View.VISIBLE);
                                slot_recyclerview.setVisibility(View.GONE);
                            }
                        } else {
                            no_slot_txt.setVisibility(View.VISIBLE);
                            slot_recyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        no_slot_txt.setVisibility(View.VISIBLE);
                        slot_recyclerview.setVisibility(View.GONE);
                    }

                    // Markers are handled whatever the status. They are replaced only when sdata
                    // is non-null, and an empty sdata clears them.
                    if (response.body().getSdata() != null) {
                        events.clear();
                        List<Slot_appointment_count> sdata = response.body().getSdata();
                        if (sdata.size() != 0) {
                            for (int i = 0; i < sdata.size(); i++) {
                                Slot_appointment_count count = sdata.get(i);
                                String str_date = count.getSlotDate();
                                String str_count = String.valueOf(count.getSlotCount());
                                // Only dates with a nonzero count and a real value become markers.
                                // getSlotCount is turned into text so it can be compared with "0"
                                // and drawn as the marker label.
                                if (!str_count.equals("0") && !str_date.isEmpty() && !str_date.equals("0000-00-00")) {
                                    // The date is read as year-month-day split on "-". Fewer than
                                    // three parts would throw here.
                                    String[] d_array_values = str_date.split("-");
                                    String yyyy_str = d_array_values[0];
                                    String mm_str = d_array_values[1];
                                    String dd_str = d_array_values[2];
                                    int dd = Integer.parseInt(dd_str);
                                    int mm = Integer.parseInt(mm_str);
                                    int yyyy = Integer.parseInt(yyyy_str);
                                    // The Calendar starts at the current instant, so only the day,
                                    // month and year are changed. Calendar months count from zero:
                                    // a month text of "03" gives mm 3 and MONTH 2.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.set(Calendar.DATE, dd);
                                    calendar.set(Calendar.MONTH, mm - 1);
                                    calendar.set(Calendar.YEAR, yyyy);
                                    // Each marker is a circle drawn with the slot count, for
                                    // example "3".
                                    events.add(new EventDay(calendar, DrawableUtils.getCircleDrawableWithTextSlot(activity, str_count)));
                                }
                            }
                        }
                        // The calendar is updated only inside the non-null sdata branch, so a null
                        // sdata leaves the old markers in place.
                        calendarView.setEvents(events);
                    }
                }
            }

            // On failure the progress dialog is closed and a message is shown. The list stays
            // empty and both views stay hidden.
            @Override
            public void onFailure(Call<DoctorSlotAddListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                validation.toast(activity, validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }


    /**
     * Builds and shows the confirmation dialog for one slot and keeps it in change_dialog, which
     * the back icon and a successful booking both close.
     */
    public void add_appointment_lay(String slot_id, String appoint_date_str, String apppoint_time_str, String appoint_type_str, String fees_str) {
        // No parent is given because the AlertDialog hosts the layout.
        @SuppressLint("InflateParams") View layout = getLayoutInflater().inflate(R.layout.layout_confirm_appointment, null);
        ImageView profile_icon = layout.findViewById(R.id.doc_image);
        ImageView doc_app_status = layout.findViewById(R.id.app_type_icon);
        TextView fees_txt = layout.findViewById(R.id.fees_txt);
        TextView doc_name_txt = layout.findViewById(R.id.doc_name_txt);
        TextView digidocid_txt = layout.findViewById(R.id.digidocid_txt);
        TextView date_txt = layout.findViewById(R.id.slot_date_txt);
        TextView time_txt = layout.findViewById(R.id.slot_time_txt);
        TextView app_type_txt = layout.findViewById(R.id.app_type_txt);
        EditText reason_edt = layout.findViewById(R.id.reason_edt);
        Button submit_btn = layout.findViewById(R.id.submit_btn);
        ImageView back_icon = layout.findViewById(R.id.back_icon);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(layout);

        // The fee is shown as received, after a rupee sign.
        fees_txt.setText("₹ " + fees_str);
        date_txt.setText(Validation.parseDateToddMMyyyy(appoint_date_str));
        time_txt.setText(Validation.parseTimeToHHMMAMPM(apppoint_time_str));
        app_type_txt.setText(appoint_type_str + " appointments");
        // Only the exact text "Online" picks the online icon. Any other type gets the offline one.
        if (appoint_type_str.equals("Online")) {
            doc_app_status.setBackground(ContextCompat.getDrawable(activity, R.drawable.doctor_online_slot));
        } else {
            doc_app_status.setBackground(ContextCompat.getDrawable(activity, R.drawable.doctor_offline_slot));
        }
        if (!doc_image.equals("")) {
            Glide.with(activity).load(doc_image).into(profile_icon);
        }
        doc_name_txt.setText(doc_name);
        digidocid_txt.setText(doc_emrnum);

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // change_dialog is set before show below, so it is not null by the time this can
                // be tapped.
                change_dialog.dismiss();
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reason_str = reason_edt.getText().toString();

                // Checks run in order, and only the first failure is shown: patient id, then slot,
                // then a non-empty reason.
                int error = 0;

                if (patient_id.equals("")) {
                    error = 1;
                    validation.toast(activity, "Patient " + validation.getString(activity, R.string.id_missing));
                } else if (slot_id.equals("")) {
                    error = 1;
                    validation.toast(activity, validation.getString(activity, R.string.select_slot));
                } else if (reason_str.equals("")) {
                    error = 1;
                    validation.toast(activity, validation.getString(activity, R.string.enter) + " " + validation.getString(activity, R.string.appoint_reason));
                }


                if (error == 0) {

                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        // The profile check is repeated at submit time. A slot reload while the
                        // dialog is open can change profile_status.
                        if (profile_status == 1) {
                            AddAppointment_Service(slot_id, reason_str, appoint_type_str);
                        } else {
                            validation.toast(activity, profile_msg);
                        }
                    } else {
                        validation.toast(activity, validation.getString(activity, R.string.no_internet_connection));
                    }
                }
            }
        });

        // The dialog cannot be cancelled, so it closes only through the back icon or a successful
        // booking.
        change_dialog = dialogBuilder.create();
        change_dialog.setCancelable(false);
        change_dialog.show();
    }

    /**
     * Sends the booking and, when the server returns status 1, moves to payment with the returned
     * appointment id.
     */
    private void AddAppointment_Service(String slot_id, String reason_str, String appoint_type_str) {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The appointment date sent is appointdate_str, the day last loaded from the calendar.
        Call<AddAppointmentResponse> call = apiInterface.AddAppointment(doctor_id, patient_id, slot_id, reason_str, appointdate_str, appoint_type_str, "1", sub_id);
        call.enqueue(new Callback<AddAppointmentResponse>() {
            @Override
            public void onResponse(Call<AddAppointmentResponse> call, Response<AddAppointmentResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int response_status = response.body().getStatus();
                    String responseMsg = response.body().getMessage();
                    if (response_status == 1) {
                        // The confirmation dialog is closed before the payment screen starts. This
                        // activity stays open underneath.
                        change_dialog.dismiss();
                        String app_id = response.body().getApp_id();
                        Intent i = new Intent(activity, AppointmentPaymentActivity.class);
                        i.putExtra("app_id", app_id);
                        i.putExtra("doctor_id", doctor_id);
                        startActivity(i);
                    }
                    // The server message is shown for every successful HTTP response, whether or
                    // not the booking worked.
                    validation.toast(activity, responseMsg);
                }
            }

            @Override
            public void onFailure(Call<AddAppointmentResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                validation.toast(activity, validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * Bound through ButterKnife. Only the toolbar back icon is routed here, and it closes the
     * activity.
     */
    @OnClick({R.id.back_tool})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back_tool:
                finish();
                break;
        }
    }

    // Hides the keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only release and move events with an EditText in focus are checked. Focused views whose
        // class name starts with "android.webkit." are skipped.
        View v = getCurrentFocus();
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit."))
        {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // This turns the raw screen point into the focused view's parent coordinates. With the
            // view at left 20 and screen x 120, a touch at raw x 100 gives x 0, which is left of
            // 20, so the touch is outside.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
            {
                hideKeyboard(this);
            }
        }
        // The event is always passed on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(event);
    }
    /**
     * Hides the soft keyboard using the decor view's window token, after checking that the
     * activity, window and decor view exist.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
