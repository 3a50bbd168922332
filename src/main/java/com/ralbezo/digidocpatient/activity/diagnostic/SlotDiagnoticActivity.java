/*
 * Shows a diagnostic centre's bookable slots for a chosen day and passes a picked slot on to a
 * booking screen. onCreate reads the centre's details from the launching Intent, fills the header
 * and requests today's slots. Each calendar day tap repeats the request through
 * Appointment_slot_service for that date. The response fills the static SlotArrayList shown in the
 * RecyclerView, puts markers on days that have appointments, and sets profile_status, which
 * decides whether a tap or long press opens the next activity. Only the most recent request,
 * tracked in slotCall, may update the screen.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.ralbezo.digidocpatient.adapter.diagnostic.SlotTestAdapter;
import com.ralbezo.digidocpatient.helperclass.ClickListener;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.RecycleAddrTouchListener;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.AppointSlotRes.AppointSlotResponse;
import com.ralbezo.digidocpatient.retrofit.Response.AppointSlotRes.Evnet;
import com.ralbezo.digidocpatient.retrofit.Response.AppointSlotRes.ListSlot;
import com.ralbezo.digidocpatient.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SlotDiagnoticActivity extends AppCompatActivity {
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.slot_recyclerview)
    RecyclerView slot_recyclerview;
    @BindView(R.id.no_slot_txt)
    TextView no_slot_txt;
    @BindView(R.id.dia_icon)
    ImageView dia_icon;
    @BindView(R.id.dia_name_txt)
    TextView dia_name_txt;
    @BindView(R.id.digidocid_txt)
    TextView digidocid_txt;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    Activity activity;
    Context context;
    /**
     * Sampled once in onCreate and never refreshed, so later calendar taps use the connectivity
     * state from when the screen opened.
     */
    boolean isInternetPresent;
    InternetHelper internetHelper;
    Validation validation;
    private int mYear, mMonth, mDay, mHour, mMinute;
    Calendar calendar;
    private int event_count = 0;
    /**
     * Calendar markers rebuilt from each response's event list; the list is reused across requests
     * and cleared only when a response carries an event list.
     */
    List<EventDay> events = new ArrayList<>();
    ApiInterface apiInterface;
    /**
     * The newest slot request; callbacks from any earlier call compare unequal to it and are
     * dropped.
     */
    Call<AppointSlotResponse> slotCall;
    String diagnostic_id = "",diagnostic_name_str="",logo_str="",diagnostidc_digidocid="",patient_id = "";
    /**
     * Static, so it is shared by every instance of this activity; each request clears it, and the
     * touch listener reads from it by adapter position.
     */
    public static ArrayList<ListSlot> SlotArrayList = new ArrayList<>();
    String slot_appoint_date = ""; String hometest = "";String diagnostic_mobile = "";
    /**
     * Stays 0 until a successful response sets it; any value other than 1 blocks both the tap and
     * the long press, and on a tap profile_msg is shown instead.
     */
    int profile_status;
    String profile_msg="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_diagnotic);
        activity = this;
        context = getApplicationContext();
        ButterKnife.bind(this);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        // Patient id from the stored user details, sent with every slot request.
        patient_id = validation.getUserDetails().get("userid");
        Intent intent = getIntent();
        // getStringExtra returns null for any extra the caller did not put, and that null then
        // replaces the empty-string default.
        if(intent!=null)
        {
            diagnostic_id =  intent.getStringExtra("diagnostic_id");
            diagnostic_name_str =  intent.getStringExtra("diagnostic_name");
            logo_str =  intent.getStringExtra("logo");
            diagnostidc_digidocid =  intent.getStringExtra("diagnostic_digidocid");
            hometest = intent.getStringExtra("hometest");
            diagnostic_mobile = intent.getStringExtra("diagnostic_mobile");
        }

        Facebook_Event.FB_EVENT(activity,"Slot Diagnostic");

        // The logo is loaded only when a non-empty URL string was passed; otherwise dia_icon is
        // left untouched.
        if(!logo_str.equals("")) {
            Glide.with(activity).load(logo_str).into(dia_icon);
        }
        dia_name_txt.setText(diagnostic_name_str);
        digidocid_txt.setText(diagnostidc_digidocid);

        // The first load uses today's date, in the format Validation.today_date returns.
        slot_appoint_date = Validation.today_date();
        if (isInternetPresent) {
            Appointment_slot_service(diagnostic_id,slot_appoint_date);
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
        // Snapshots the current year, month, day, hour and minute into calendar and the m-prefixed
        // fields.
        calendar_time();
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                // The tapped day's Date.toString text is converted to the request date format and
                // also becomes the date remembered for this screen.
                Calendar clickedDayCalendar = eventDay.getCalendar();
                String date_str = clickedDayCalendar.getTime().toString();
                slot_appoint_date = Validation.parseCalendarDateToyyyymmdd(date_str);
                if (isInternetPresent) {
                    Appointment_slot_service(diagnostic_id,slot_appoint_date);
                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }
            }
        });

        // RecycleAddrTouchListener reports taps and long presses by adapter position, which
        // indexes SlotArrayList because that same list backs the adapter.
        slot_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, slot_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Ignores touches that arrive after a new request has cleared the list but before
                // its response has filled it again.
                if (SlotArrayList.size() != 0) {
                    ListSlot listSlot = SlotArrayList.get(position);
                    String id = listSlot.getId();
                    String startTime = listSlot.getStartTime();
                    String endTime = listSlot.getEndTime();
                    String slotDate = listSlot.getDate();
                    // Two checks run in order: the slot must have a non-empty id, then the profile
                    // status from the last response must be 1; each failure shows its own toast
                    // instead of navigating.
                    if(!id.equals("")){
                        if(profile_status == 1){
                            // Forwards the centre details from the launching Intent plus the
                            // chosen slot's id, date and times; the logo travels under
                            // diagnostic_logo, not the logo key this screen reads.
                            Intent intent = new Intent(activity,DiagnosticCreateOrderActivity.class);
                            intent.putExtra("diagnostic_id",diagnostic_id);
                            intent.putExtra("diagnostic_name",diagnostic_name_str);
                            intent.putExtra("diagnostic_logo",logo_str);
                            intent.putExtra("diagnostic_digidocid",diagnostidc_digidocid);
                            intent.putExtra("slotid",id);
                            intent.putExtra("slotdate",slotDate);
                            intent.putExtra("starttime",startTime);
                            intent.putExtra("endtime",endTime);
                            intent.putExtra("hometest",hometest);
                            intent.putExtra("diagnostic_mobile",diagnostic_mobile);
                            startActivity(intent);
                        }else{
                            Validation.toast(activity,profile_msg);
                        }

                    }else{
                        Validation.toast(activity,"Slot detail missing");
                    }
                }
            }
            @Override
            public void onLongClick(View view, int position) {
                // A long press books the slot from the plain test list (tests only, no packages).
                if (SlotArrayList.size() != 0 && profile_status == 1) {
                    ListSlot s = SlotArrayList.get(position);
                    // Sends the same extras as the tap path, but the long press skips the empty-id
                    // check and shows no message when profile_status is not 1.
                    startActivity(new Intent(activity, Dia_TestListActivity.class).putExtra("diagnostic_id", diagnostic_id).putExtra("diagnostic_name", diagnostic_name_str)
                            .putExtra("diagnostic_logo", logo_str).putExtra("diagnostic_digidocid", diagnostidc_digidocid).putExtra("slotid", s.getId()).putExtra("slotdate", s.getDate())
                            .putExtra("starttime", s.getStartTime()).putExtra("endtime", s.getEndTime()).putExtra("hometest", hometest).putExtra("diagnostic_mobile", diagnostic_mobile));
                }
            }
        }));
    }

    private void calendar_time() {
        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
    }

    /**
     * Loads slots and calendar markers for one centre and date. It first empties the list and
     * hides both the list and the no-slot text, so nothing from the previous date shows while
     * loading. Both callers pass diagnostic_id as test_id.
     */
    public void Appointment_slot_service(String test_id,String date_str) {
        SlotArrayList.clear();
        no_slot_txt.setVisibility(View.GONE);
        slot_recyclerview.setVisibility(View.GONE);
        // A progress dialog still open from an unfinished request is closed before a new one is
        // shown.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<AppointSlotResponse> responseCall = apiInterface.getAppointmentSlot_service(test_id,date_str,patient_id);
        // Recorded before enqueue, so the callback's identity check already sees this call as
        // current.
        slotCall = responseCall;
        responseCall.enqueue(new Callback<AppointSlotResponse>() {
            @Override
            public void onResponse(Call<AppointSlotResponse> call, Response<AppointSlotResponse> response) {
                // Example: tap day A, then day B; if A's response arrives last, its call differs
                // from slotCall and is ignored, so the list matches B and A cannot hide B's dialog
                // early.
                if (call != slotCall) {
                    return;
                }
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // An unsuccessful HTTP status leaves the dialog closed, both the list and the
                // no-slot text hidden, and profile_status unchanged.
                if (response.isSuccessful()) {
                    profile_status = response.body().getProfile_status();
                    profile_msg = response.body().getProfile_msg();
                    if(response.body().getEvnets()!=null){
                        // Markers are rebuilt from scratch only when the response has an event
                        // list; a null list keeps the previous markers.
                        events.clear();
                        List<Evnet> evnetList = response.body().getEvnets();
                        if(evnetList.size()!=0){
                            for (int i=0;i<evnetList.size();i++){
                                Evnet evnet =  evnetList.get(i);
                                String slot_date =  evnet.getSlotDate();
                                String slot_count =  String.valueOf(evnet.getSlotCount());
                                String appoint_count =  String.valueOf(evnet.getAppointCount());
                                // Days with zero appointments get no marker; the counts are
                                // compared as their String.valueOf text.
                                if(!appoint_count.equals("0")) {
                                    if(!slot_date.isEmpty()){
                                        // A placeholder date made of zeros is skipped rather than
                                        // parsed.
                                        if(!slot_date.equals("0000-00-00")){
                                            // Expects year, month and day separated by hyphens; a
                                            // month part of 03 is set as Calendar.MONTH 2 because
                                            // Calendar months start at 0.
                                            String[] split_date = slot_date.split("-");
                                            String year_str = split_date[0];
                                            String month_str = split_date[1];
                                            String day_str = split_date[2];
                                            int day = Integer.parseInt(day_str);
                                            int month = Integer.parseInt(month_str);
                                            int year = Integer.parseInt(year_str);
                                            // A fresh Calendar keeps the current time of day; only
                                            // its day, month and year fields are overwritten.
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.set(Calendar.DAY_OF_MONTH, day);
                                            calendar.set(Calendar.MONTH, month-1);
                                            calendar.set(Calendar.YEAR, year);
                                            // The marker drawable shows the event's slot count as
                                            // text.
                                            events.add(new EventDay(calendar, DrawableUtils.getCircleDrawableWithText(activity,slot_count)));
                                        }
                                        calendarView.setEvents(events);
                                    }
                                }
                            }
                        }
                    }
                    // A null or empty slot list shows the no-slot text instead of the
                    // RecyclerView.
                    if (response.body().getListSlot()!=null) {
                        List<ListSlot> listSlot = response.body().getListSlot();
                        if (listSlot.size() != 0) {
                            for (int i=0;i<listSlot.size();i++){
                                ListSlot listSlot1 = listSlot.get(i);
                                SlotArrayList.add(listSlot1);
                            }
                            no_slot_txt.setVisibility(View.GONE);
                            slot_recyclerview.setVisibility(View.VISIBLE);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            slot_recyclerview.setLayoutManager(mLayoutManager);
                            // A new layout manager and adapter are attached on each successful
                            // load, and both read the shared SlotArrayList.
                            SlotTestAdapter adapter = new SlotTestAdapter(activity, SlotArrayList);
                            slot_recyclerview.setAdapter(adapter);
                        } else {
                            no_slot_txt.setVisibility(View.VISIBLE);
                            slot_recyclerview.setVisibility(View.GONE);
                        }
                    }else {
                        no_slot_txt.setVisibility(View.VISIBLE);
                        slot_recyclerview.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<AppointSlotResponse> call, Throwable t) {
                // Same staleness check as onResponse, so a failed older request cannot hide the
                // current dialog or show a message.
                if (call != slotCall) {
                    return;
                }
                // On failure the dialog is dismissed and a connection message is shown.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    @OnClick({R.id.back_tool})
    public void OnCLick(View view){
        // back_tool is the only bound click target, so the switch has one case.
        switch (view.getId()){
            case R.id.back_tool:
                finish();
                break;
        }
    }

    // Hides the soft keyboard when the user touches outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // Acts only on release or move events while an EditText has focus, and skips inputs whose
        // class is in the android.webkit package.
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the coordinate space of the view's parent so it
            // can be compared with getLeft through getBottom. Example: a view with left 20 at
            // screen x 100 and a touch at raw x 90 gives 90 + 20 - 100 = 10, which is left of 20,
            // so the keyboard is hidden.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }


    /**
     * Hides the soft keyboard using the decor view's window token, and does nothing if the
     * activity, its window or its decor view is null.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
