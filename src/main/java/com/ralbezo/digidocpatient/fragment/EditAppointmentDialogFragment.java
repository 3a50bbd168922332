/*
 * Moves an upcoming appointment to another day and slot in a full-screen dialog. When the view is
 * built it reads the appointment id, doctor, type, date, time and reason from preferences, and
 * loads the doctor's slots for the stored date. Picking a date loads that day's slots. Tapping a
 * free slot records its id and type, and highlights it through the static
 * Validation.timeSlot_position. Submit sends the edit with the chosen slot, the reason and the
 * date; on status 1 it sets display_pos to "3" and replaces the host activity with a new
 * MainActivity.
 */
package com.ralbezo.digidocpatient.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.adapter.doctor.TimeSlotAdapter;
import com.ralbezo.digidocpatient.helperclass.ClickListener;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.RecycleAddrTouchListener;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorSlotAddListRes.DoctorSlotAddList;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorSlotAddListRes.DoctorSlotAddListResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reschedules an upcoming appointment: pick a day, a free slot of the doctor on it, and send
 * edit_appointment. Reads the appointment from the keys UpcomingAppointmentActivity stores.
 */
public class EditAppointmentDialogFragment extends DialogFragment {

    Activity activity;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    TextView date_txt, no_slot_txt;
    EditText reason_edt;
    RecyclerView slot_recyclerview;
    TimeSlotAdapter slotAdapter;
    /**
     * slot_list is one instance that is cleared and refilled, so the touch listener and adapter
     * always see the current day's slots.
     */
    ArrayList<DoctorSlotAddList> slot_list = new ArrayList<>();
    /**
     * An empty slot_id means no slot is chosen, and submit is refused; each reload resets it.
     * app_type starts from the stored appointment but is overwritten by the type of whichever slot
     * is tapped.
     */
    String patient_id = "", app_id = "", doctor_id = "", app_type = "", date_str = "", slot_id = "";

    /**
     * Shows a new dialog under the tag "edit appointment". It takes no arguments, so the
     * preference keys it reads must be written before this is called.
     */
    public static EditAppointmentDialogFragment display(FragmentManager fragmentManager) {
        EditAppointmentDialogFragment editAppointmentDialogFragment = new EditAppointmentDialogFragment();
        editAppointmentDialogFragment.show(fragmentManager, "edit appointment");
        return editAppointmentDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This replaces the dialog window's default size with full width and height and
            // applies the slide animation each time the fragment starts.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_appointment_frag, container, false);
        activity = getActivity();
        internetHelper = new InternetHelper(activity);
        patient_id = new Validation(activity).getUserDetails().get("userid");
        app_id = SharedHelper.getkey(activity, "app_id");
        doctor_id = SharedHelper.getkey(activity, "doctor_id");
        app_type = SharedHelper.getkey(activity, "app_type");
        date_str = SharedHelper.getkey(activity, "app_date");
        // Without a stored date, today's date from Validation.today_date is used so the first slot
        // request has a day.
        if (date_str.equals("")) date_str = Validation.today_date();

        ImageView back_tool = view.findViewById(R.id.back_tool);
        Button submit_btn = view.findViewById(R.id.submit_btn);
        TextView current_txt = view.findViewById(R.id.current_txt);
        date_txt = view.findViewById(R.id.date_txt);
        no_slot_txt = view.findViewById(R.id.no_slot_txt);
        reason_edt = view.findViewById(R.id.reason_edt);
        slot_recyclerview = view.findViewById(R.id.slot_recyclerview);
        // There are three columns, so the slot at position 4 appears in the second row, second
        // column.
        slot_recyclerview.setLayoutManager(new GridLayoutManager(activity, 3));

        // If app_date was empty, this line shows today's date next to the stored time.
        current_txt.setText(Validation.parseDateToddMMyyyy(date_str) + "  " + Validation.parseTimeToHHMMAMPM(SharedHelper.getkey(activity, "app_time")));
        reason_edt.setText(SharedHelper.getkey(activity, "appointment_reason"));
        back_tool.setOnClickListener(v -> dismiss());
        date_txt.setOnClickListener(v -> datePicker());
        submit_btn.setOnClickListener(v -> submit());

        slot_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, slot_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The list is cleared at the start of each reload, so a tap during a reload finds
                // it empty, and the check prevents indexing into it.
                if (slot_list.size() != 0) {
                    DoctorSlotAddList slot = slot_list.get(position);
                    // Booked slots come back with the string "true" and cannot be chosen.
                    if (slot.getAppointmentStatus().equals("true")) {
                        Validation.toast(activity, Validation.getString(activity, R.string.appoint_already_book));
                    } else {
                        slot_id = slot.getId();
                        app_type = slot.getSlotType();
                        // The chosen position lives in a static on Validation;
                        // notifyDataSetChanged redraws every row after it changes.
                        Validation.timeSlot_position = position;
                        slotAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        load_slots();
        return view;
    }

    private void datePicker() {
        Calendar c = Calendar.getInstance();
        // DatePicker months are zero-based, hence month + 1, and %02d pads them. For example,
        // month index 2 and day 7 end in "-03-07" after the four-digit year.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (picker, year, month, day) -> {
            date_str = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            load_slots();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle(getResources().getString(R.string.date));
        // The minimum is the current moment, so days before today cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    private void load_slots() {
        date_txt.setText(Validation.parseDateToddMMyyyy(date_str));
        // The selection is reset before the request, so an offline or failed load leaves no slot
        // chosen and submit refuses.
        slot_id = "";
        slot_list.clear();
        Validation.timeSlot_position = -1;
        no_slot_txt.setVisibility(View.GONE);
        // Both the grid and the no-slot text start hidden; after a network failure neither becomes
        // visible.
        slot_recyclerview.setVisibility(View.GONE);
        if (!internetHelper.isConnectingToInternet()) {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            return;
        }
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<DoctorSlotAddListResponse> call = apiInterface.getDoctorSlot(doctor_id, date_str, patient_id);
        call.enqueue(new Callback<DoctorSlotAddListResponse>() {
            @Override
            public void onResponse(Call<DoctorSlotAddListResponse> call, Response<DoctorSlotAddListResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    List<DoctorSlotAddList> data = response.body().getData();
                    // A non-1 status, null data or an empty list shows the no-slot text instead of
                    // the grid.
                    if (response.body().getStatus() == 1 && data != null && data.size() != 0) {
                        slot_list.addAll(data);
                        // Each load builds a new adapter over the refilled slot_list.
                        slotAdapter = new TimeSlotAdapter(activity, slot_list);
                        slot_recyclerview.setAdapter(slotAdapter);
                        slot_recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        no_slot_txt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DoctorSlotAddListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }

    private void submit() {
        String reason = reason_edt.getText().toString();
        // The checks run in order: slot, then reason, then connectivity. The reason is not
        // trimmed, so only a completely empty field is refused.
        if (slot_id.equals("")) {
            Validation.toast(activity, Validation.getString(activity, R.string.select_slot));
        } else if (reason.equals("")) {
            Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.appoint_reason));
        } else if (!internetHelper.isConnectingToInternet()) {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        } else {
            if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            CustomDialog.customdialog(activity);
            apiInterface = APIClient.getClient().create(ApiInterface.class);
            Call<CommonResponse> call = apiInterface.EditAppointment(app_id, doctor_id, patient_id, slot_id, reason, date_str, app_type, "1");
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                    if (response.isSuccessful()) {
                        Validation.toast(activity, response.body().getMessage());
                        // On status 1 the dialog is dismissed and display_pos "3" is stored before
                        // MainActivity starts. The host activity is then finished, so back does
                        // not return to it.
                        if (response.body().getStatus() == 1) {
                            dismiss();
                            SharedHelper.putkey(activity, "display_pos", "3");
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                }
            });
        }
    }
}
