/*
 * Shows a patient's vaccine records in a list and lets the user add, edit and delete them through
 * dialogs that call a REST service. onCreateView loads the patient's records, whose reply also
 * carries the catalog of vaccine names, and the doctor list; those two name lists feed the
 * spinners of the add and edit dialogs. Spinner listeners and date pickers write the chosen
 * vaccine ID, dose, doctor ID and dates into fields, and each dialog's submit handler checks them
 * and hands them to a service method that posts them. A successful add, edit or delete closes the
 * open dialog and reloads the records; all three dialogs share the change_dialog field, so only
 * the most recently built one can be dismissed through it.
 */
package com.ralbezo.digidocpatient.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.user.VaccineAdapter;
import com.ralbezo.digidocpatient.helperclass.AdapterDeleteInterface;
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
import com.ralbezo.digidocpatient.retrofit.Response.VaccinePatientRes.VaccineList;
import com.ralbezo.digidocpatient.retrofit.Response.VaccinePatientRes.VaccinePatient;
import com.ralbezo.digidocpatient.retrofit.Response.VaccinePatientRes.VaccinePatientResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AdapterDeleteInterface so the vaccine adapter can report a delete tap back to this
 * fragment through onAdapterDeleteClick.
 */
public class Vaccine_fragment extends Fragment implements AdapterDeleteInterface {

    View view;

    Context context;
    Activity activity;

    /**
     * Refreshed from internetHelper before each network action, so it holds the result of the last
     * check rather than the live state.
     */
    boolean isInternetPresent = false;
    InternetHelper internetHelper;

    /**
     * Holds whichever add, edit or delete dialog was built last; the back, cancel and success
     * handlers all dismiss through it.
     */
    AlertDialog change_dialog;
    Validation validation;

    /**
     * The first two belong to the open add dialog and the last two to the open edit dialog;
     * datePicker writes the picked date into them.
     */
    TextView due_on_date_txt,given_on_date_txt,due_edt_date_txt,given_edt_date_txt;

    /**
     * Set to today in onCreateView; the year, month and day become the date picker's starting
     * date.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;

    ApiInterface apiInterface;
    Calendar c;

    @BindView(R.id.add_vaccine_lay)View add_vaccine_lay;

    @BindView(R.id.vaccine_recyclerview)RecyclerView vaccine_recyclerview;

    @BindView(R.id.empty_lay)View empty_lay;
    @BindView(R.id.detail_lay)View detail_lay;

    /**
     * Records shown in the RecyclerView, cleared and refilled on each load.
     */
    ArrayList<VaccinePatient> list_vaccinepatient = new ArrayList<>();
    /**
     * Vaccine catalog and its display names; the names list has a "Select vaccine" prompt at
     * position 0 and "Other" at the end, so its positions are shifted by one from list_vaccine.
     */
    ArrayList<VaccineList> list_vaccine = new ArrayList<>();
    ArrayList<String> vaccine_list_string = new ArrayList<>();
    /**
     * Doctors and their names; docname_list starts with a "Select doctor" prompt, so name i+1
     * belongs to doc_list entry i.
     */
    ArrayList<DoctorList> doc_list = new ArrayList<>();
    ArrayList<String> docname_list = new ArrayList<>();

    String patient_id = "";
    String sub_id ="";

    @BindView(R.id.add_vaccine_txt)TextView add_vaccine_txt;

    /**
     * Form values shared between spinner listeners, date pickers, submit handlers and service
     * calls: due/give dates for adding, edt_ dates for editing, the chosen IDs and dose, and the
     * vaccine name sent to the server.
     */
    String due_date_str ="",give_date_str = "",edt_due_date_str = "",edt_give_date_str = "",vaccine_id = "",vaccine_name_str = "",dose_str = "",token_id = "",doctor_id = "",
        child_name = "",select_vaccine_name_str = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vaccine_frag,container,false);

        activity = getActivity();
        context = getContext();
        // Binding must happen before getvaccineService runs, because it changes the visibility of
        // the bound layouts and sets the bound RecyclerView's adapter.
        ButterKnife.bind(this,view);

        // Logs a "Vaccine" event for this screen.
        Facebook_Event.FB_EVENT(activity,"Vaccine");

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        validation = new Validation(activity);
        // patient_id and sub_id come from the stored user details and token_id from shared
        // preferences; all three go into the doctor list request, and patient_id into every
        // vaccine request.
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");
        token_id = SharedHelper.getkey(activity, "token_id");

        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        // Without a connection neither list is requested, so the layouts keep their initial state
        // and the dialog spinners only hold what the lists already contain, which is nothing on a
        // fresh fragment.
        if (isInternetPresent){

            getvaccineService();
            DoctorList_service();

        }else{

            Validation.toast(activity, Validation.getString(activity,R.string.no_internet_connection));
        }

        return view;
    }

    /**
     * Reloads the doctors for the doctor spinners. Both lists are cleared before the request, so a
     * failed call leaves them empty, without even the prompt entry.
     */
    private void DoctorList_service(){
        doc_list.clear();
        docname_list.clear();
        
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.getDoctorList(patient_id,token_id,sub_id).enqueue(new Callback<DoctorListResponse>() {
            @Override
            public void onResponse(@NonNull Call<DoctorListResponse> call, @NonNull Response<DoctorListResponse> response) {
                if (response.isSuccessful()){
                    int status;
                    String message;

                    status = response.body().getStatus();
                    message = response.body().getMessage();

                    // The prompt is added before the status check, so a successful HTTP reply with
                    // a status other than 1 still leaves just "Select doctor".
                    docname_list.add("Select doctor");

                    if (status == 1){

                        if (response.body().getData() !=null){
                            List<DoctorList> data = response.body().getData();
                            if (data.size()!= 0){

                                // Keeps doc_list and docname_list in step: each doctor adds one
                                // object and one name.
                                for (int i = 0; i < data.size(); i++) {

                                    DoctorList list = data.get(i);
                                    doc_list.add(list);
                                    docname_list.add(list.getDoctorName());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DoctorListResponse> call, @NonNull Throwable t) { }
        });
    }

    /**
     * Loads the patient's vaccine records and the vaccine catalog in one request. Both layouts are
     * hidden and a progress dialog shown until the reply arrives; status 1 with records shows
     * detail_lay, any other successful reply shows empty_lay, and a network failure leaves both
     * hidden.
     */
    private void getvaccineService() {
        list_vaccinepatient.clear();

        empty_lay.setVisibility(View.GONE);
        detail_lay.setVisibility(View.GONE);

        // Hides whatever progress dialog CustomDialog reports as showing before opening a new one,
        // so overlapping calls do not stack two.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.getVaccinePatient(patient_id).enqueue(new Callback<VaccinePatientResponse>() {
            @Override
            public void onResponse(@NonNull Call<VaccinePatientResponse> call, @NonNull Response<VaccinePatientResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()){

                    int status;
                    String message;

                    status = response.body().getStatus();
                    message = response.body().getMessage();

                    // Status 1 shows the detail layout first; the branches below switch back to
                    // the empty layout when the data is missing or has no entries.
                    if (status == 1){

                        empty_lay.setVisibility(View.GONE);
                        detail_lay.setVisibility(View.VISIBLE);

                        if (response.body().getData() !=null){
                            List<VaccinePatient> data = response.body().getData();
                            if (data.size()!= 0){

                                for (int i = 0; i < data.size(); i++) {

                                    VaccinePatient list = data.get(i);
                                    list_vaccinepatient.add(list);
                                }

                                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                vaccine_recyclerview.setLayoutManager(layoutManager);
                                // A new adapter is built on each load; it receives this fragment
                                // and the delete callback, which routes delete taps to
                                // onAdapterDeleteClick.
                                VaccineAdapter adapter = new VaccineAdapter(Vaccine_fragment.this, activity, list_vaccinepatient,Vaccine_fragment.this::onAdapterDeleteClick);
                                vaccine_recyclerview.setAdapter(adapter);

                            }else{

                                empty_lay.setVisibility(View.VISIBLE);
                                detail_lay.setVisibility(View.GONE);
                            }

                        }else{

                            empty_lay.setVisibility(View.VISIBLE);
                            detail_lay.setVisibility(View.GONE);
                        }

                    }else{

                        empty_lay.setVisibility(View.VISIBLE);
                        detail_lay.setVisibility(View.GONE);
                    }

                    //For vaccine List
                    if (response.body().getVaccineList() !=null){

                        List<VaccineList> data = response.body().getVaccineList();
                        list_vaccine.clear();
                        vaccine_list_string.clear();

                        // For a catalog of A and B the names become "Select vaccine", A, B,
                        // "Other"; an empty catalog yields only the prompt, so "Other" cannot be
                        // picked then.
                        vaccine_list_string.add("Select vaccine");
                        if (data.size()!= 0){

                            for (int i = 0; i < data.size(); i++) {

                                VaccineList list = data.get(i);

                                list_vaccine.add(list);
                                vaccine_list_string.add(list.getVaccineName());
                            }
                            vaccine_list_string.add("Other");
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<VaccinePatientResponse> call, @NonNull Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                // On failure neither the records nor the empty message is shown.
                empty_lay.setVisibility(View.GONE);
                detail_lay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds and shows the add dialog. The spinners read vaccine_list_string and docname_list as
     * they stand now, so they offer only what the last completed loads put there. Selections are
     * stored in fields as they happen and checked when submit is pressed.
     */
    public void AddVaccine_lay(){

        // Clears values left by an earlier dialog so that anything the user leaves untouched is
        // sent as empty.
        vaccine_id = "";
        dose_str = "";
        due_date_str = "";
        give_date_str = "";
        doctor_id = "";

        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_add_vaccine, null);

        Spinner spin_vaccine = v.findViewById(R.id.spin_vaccine);
        Spinner spin_dose = v.findViewById(R.id.spin_dose);
        Spinner spin_doctor = v.findViewById(R.id.spin_doctor);
        due_on_date_txt = v.findViewById(R.id.due_on_date_txt);
        given_on_date_txt = v.findViewById(R.id.given_on_date_txt);
        EditText child_edt = v.findViewById(R.id.child_edt);
        EditText vaccine_edt = v.findViewById(R.id.vaccine_edt);
        ImageView back_icon = v.findViewById(R.id.back_icon);
        Button submit_btn = v.findViewById(R.id.submit_btn);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(v);

        // The free-text vaccine field appears only while "Other" is selected.
        vaccine_edt.setVisibility(View.GONE);

        //for vaccine list
        ArrayAdapter<String> Spin_adapter = new ArrayAdapter<>(activity,
                R.layout.spin_text_view, R.id.textView, vaccine_list_string);
        spin_vaccine.setAdapter(Spin_adapter);
        spin_vaccine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the chosen name back to its catalog ID by scanning list_vaccine; with
                // duplicate names the last match wins. The prompt leaves vaccine_id unchanged, and
                // "Other" gets its ID "0" only at submit.
                vaccine_name_str = adapterView.getItemAtPosition(i).toString();

                if (!vaccine_name_str.equals("Select vaccine")){

                    if (vaccine_name_str.equals("Other")){
                        vaccine_edt.setVisibility(View.VISIBLE);
                    }else{
                        vaccine_edt.setVisibility(View.GONE);
                        if (list_vaccine.size()!= 0) {
                            for (int j = 0; j < list_vaccine.size(); j++) {

                                VaccineList list = list_vaccine.get(j);
                                String vaccin_name = list.getVaccineName();

                                if (vaccin_name.equals(vaccine_name_str)){
                                    vaccine_id = list.getId();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        //For dose type
        String[] Tiemduration_array = Validation.getStringArray(activity, R.array.dose_type);
        // Dose options come from the dose_type string array; submit rejects the entry "Select
        // type".
        ArrayAdapter<String> Spin_adapter1 = new ArrayAdapter<>(activity,
                R.layout.spin_text_view, R.id.textView, Tiemduration_array);
        spin_dose.setAdapter(Spin_adapter1);

//Doctor
        ArrayAdapter<String> doctor_adp = new ArrayAdapter<>(activity,
                R.layout.spin_text_view, R.id.textView, docname_list);
        spin_doctor.setAdapter(doctor_adp);

        //for dose spin
        spin_dose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                dose_str = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

//for doctor
        spin_doctor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Resolves doctor_id by matching the name against doc_list, last match winning;
                // choosing the prompt keeps the earlier doctor_id.
                String str = adapterView.getItemAtPosition(i).toString();

                if (!str.equals("Select doctor")){

                    if (doc_list.size()!= 0) {
                        for (int j = 0; j < doc_list.size(); j++) {

                            DoctorList doc_list_obj = doc_list.get(j);

                            String doctor_name = doc_list_obj.getDoctorName();

                            if (str.equals(doctor_name)){
                                doctor_id = doc_list_obj.getDoctorId();
                            }
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

//For due on
        due_on_date_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "due" and "give" keys route the picked date into the add dialog's fields.
                datePicker("due");
            }
        });

//For given on
        given_on_date_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker("give");
            }
        });

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // change_dialog is assigned below before the dialog is shown, so by the time this
                // click runs it refers to this dialog.
                change_dialog.dismiss();
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure with a toast: a vaccine must
                // be chosen; "Other" needs a typed name, which sets vaccine_id to "0"; a listed
                // vaccine needs a resolved ID and a dose other than "Select type". Dates, doctor
                // and child name are not checked.
                Boolean cancel = false;

                String child_name_str = child_edt.getText().toString();

                if (vaccine_name_str.equals("") || vaccine_name_str.equals("Select vaccine")){
                    cancel = true;
                    Validation.toast(getActivity(), Validation.getString(activity,R.string.select_vaccine_name));
                }else{
                    if (vaccine_name_str.equals("Other")){
                        select_vaccine_name_str = vaccine_edt.getText().toString();
                        if (!select_vaccine_name_str.equals("")){
                            vaccine_id = "0";
                        }else{
                            cancel = true;
                            Validation.toast(getActivity(), "Enter vaccine name");
                        }
                    }else{
                        if (vaccine_id.equals("")){
                            cancel = true;
                            Validation.toast(getActivity(), Validation.getString(activity,R.string.select_vaccine_name));
                        }else{
                            if (dose_str.equals("Select type")){
                                cancel = true;
                                Validation.toast(activity,"Select dose");
                            }
                        }
                    }

                }

                // When offline at submit nothing is sent and no message appears; the dialog stays
                // open.
                if (!cancel){

                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent){

                        Log.e("vaccine_id=>",vaccine_id+" dose_str=>"+dose_str+" due_date_str=>"+due_date_str+" give_date_str=>"+give_date_str
                        +" doctor_id=>"+doctor_id+" patient_id=>"+patient_id+" select_vaccine_name_str=>"+select_vaccine_name_str);

                        // For a listed vaccine the name sent is the spinner's name; for "Other" it
                        // is the typed text set above, marked by vaccine_id "0".
                        if (!vaccine_id.equals("0")) {
                            select_vaccine_name_str = vaccine_name_str;
                        }

                        AddVaccine_Service(child_name_str);
                    }
                }
            }
        });

        change_dialog = builder.create();
        // Not cancelable, so the dialog closes only when change_dialog.dismiss() runs from back or
        // a successful submit.
        change_dialog.setCancelable(false);
        change_dialog.show();
    }


    /**
     * Posts the add-dialog fields with the given child name. Status 1 closes the dialog, clears
     * the sent fields and reloads the records; any successful HTTP reply toasts the server's
     * message, and a failed call shows a generic error and leaves the dialog open.
     */
    private void AddVaccine_Service(String child_name){

        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.AddVaccinePatient(vaccine_id,dose_str,due_date_str,give_date_str,
                doctor_id,patient_id,child_name,select_vaccine_name_str).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()){

                    int status;
                    String message;

                    status = response.body().getStatus();
                    message = response.body().getMessage();

                    if (status == 1){

                        // The dialog closes before the reload, which then rebuilds the records and
                        // the vaccine names for the next dialog.
                        change_dialog.dismiss();

                        vaccine_id = "";
                        dose_str = "";
                        due_date_str = "";
                        give_date_str = "";
                        doctor_id = "";
                        select_vaccine_name_str = "";

                        isInternetPresent = internetHelper.isConnectingToInternet();
                        if (isInternetPresent){

                            getvaccineService();

                        }else{

                            Validation.toast(activity, Validation.getString(activity,R.string.no_internet_connection));
                        }
                    }

                    Validation.toast(activity,message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, "Something went wrong, please try again");
            }
        });
    }


    /**
     * Builds and shows the edit dialog prefilled from the given record values; vacid identifies
     * the record and is passed only to EditVaccine_Service. Dates picked here go to the edt_
     * fields, kept apart from the add dialog's dates.
     */
    public void edit_Vaccine_lay(String vacid, String sel_vaccine_name, String dose_type, String edt_due_date,
                                 String edt_give_date, String doc_name, String chilname){

        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_edit_vaccine, null);

        Spinner spin_vaccine = v.findViewById(R.id.spin_vaccine);
        Spinner spin_dose = v.findViewById(R.id.spin_dose);
        Spinner spin_doctor = v.findViewById(R.id.spin_doctor);
        due_edt_date_txt = v.findViewById(R.id.due_edt_date_txt);
        given_edt_date_txt = v.findViewById(R.id.given_edt_date_txt);
        EditText child_edt = v.findViewById(R.id.child_edt);
        EditText vaccine_edt = v.findViewById(R.id.vaccine_edt);
        ImageView back_icon = v.findViewById(R.id.back_icon);
        Button submit_btn = v.findViewById(R.id.submit_btn);

        AlertDialog.Builder edit_builder = new AlertDialog.Builder(getActivity());

        ArrayAdapter<String> vacc_adapter = new ArrayAdapter<>(activity,
                R.layout.spin_text_view, R.id.textView, vaccine_list_string);
        spin_vaccine.setAdapter(vacc_adapter);

        String[] Tiemduration_array = Validation.getStringArray(activity, R.array.dose_type);
        ArrayAdapter<String> Spin_adapter1 = new ArrayAdapter<>(activity,
                R.layout.spin_text_view, R.id.textView, Tiemduration_array);
        spin_dose.setAdapter(Spin_adapter1);

        ArrayAdapter<String> docname_adapter = new ArrayAdapter<>(activity,
                R.layout.spin_text_view, R.id.textView, docname_list);
        spin_doctor.setAdapter(docname_adapter);

// Values of the record being edited

        edt_due_date_str = edt_due_date; edt_give_date_str = edt_give_date; child_name = chilname;
        // doctor_id starts empty and is set only when a doctor selection event reaches the
        // listener below, which maps the preselected doc_name back to an ID.
        doctor_id = "";
        select_vaccine_name_str = sel_vaccine_name;
        child_edt.setText(chilname);

        vaccine_edt.setVisibility(View.GONE);

        // Position 0 of the vaccine spinner holds the prompt, so a zero index is handled as a name
        // not in the catalog: "Other" is selected and the name goes into the text field.
        if(Validation.getIndex(spin_vaccine, sel_vaccine_name)!= 0){

            vaccine_edt.setVisibility(View.GONE);
            spin_vaccine.setSelection(Validation.getIndex(spin_vaccine, sel_vaccine_name));

        }else{

            spin_vaccine.setSelection(Validation.getIndex(spin_vaccine,"Other"));
            vaccine_edt.setVisibility(View.VISIBLE);
            vaccine_edt.setText(sel_vaccine_name);
        }

        // Dose and doctor are preselected by their display text.
        spin_dose.setSelection(Validation.getIndex(spin_dose, dose_type));
        spin_doctor.setSelection(Validation.getIndex(spin_doctor, doc_name));

        // An empty value or "0000-00-00" counts as no date and leaves the text view as the layout
        // set it; otherwise parseDateToddMMyyyy reformats it for display, while edt_due_date_str
        // keeps the received value, so an unchanged date is sent back as it came.
        if (!edt_due_date.equals("") && !edt_due_date.equals("0000-00-00")){
            due_edt_date_txt.setText(Validation.parseDateToddMMyyyy(edt_due_date));
        }

        if (!edt_give_date.equals("") && !edt_give_date.equals("0000-00-00")){
            given_edt_date_txt.setText(Validation.parseDateToddMMyyyy(edt_give_date));
        }


//for vaccine
        spin_vaccine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Same name-to-ID mapping as the add dialog; vaccine_id is not reset when this
                // dialog opens, so it keeps its earlier value until a selection event resolves
                // one.
                vaccine_name_str = adapterView.getItemAtPosition(i).toString();

                if (!vaccine_name_str.equals("Select vaccine")){

                    if (vaccine_name_str.equals("Other")){
                        vaccine_edt.setVisibility(View.VISIBLE);
                    }else{
                        vaccine_edt.setVisibility(View.GONE);
                        if (list_vaccine.size()!= 0) {
                            for (int j = 0; j < list_vaccine.size(); j++) {

                                VaccineList list = list_vaccine.get(j);
                                String vaccin_name = list.getVaccineName();

                                if (vaccin_name.equals(vaccine_name_str)){
                                    vaccine_id = list.getId();
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

//for dose
        spin_dose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                dose_str = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

//for doctor
        spin_doctor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String str = adapterView.getItemAtPosition(i).toString();

                if (!str.equals("Select doctor")){

                    if (doc_list.size()!= 0) {
                        for (int j = 0; j < doc_list.size(); j++) {

                            DoctorList doc_list_obj = doc_list.get(j);

                            String doctor_name = doc_list_obj.getDoctorName();

                            if (str.equals(doctor_name)){
                                doctor_id = doc_list_obj.getDoctorId();
                            }
                        }
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        edit_builder.setView(v);

//For due on
        due_edt_date_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edt_due and edt_given keys route the picked date into the edit
                        // fields and this dialog's text views.
                        datePicker("edt_due");
                    }
                });

//For given on
                given_edt_date_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker("edt_given");
                    }
                });

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_dialog.dismiss();
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same checks as the add dialog; the child name goes into the child_name field,
                // which EditVaccine_Service reads.
                Boolean cancel = false;

                child_name = child_edt.getText().toString();

                if (vaccine_name_str.equals("") || vaccine_name_str.equals("Select vaccine")){
                    cancel = true;
                    Validation.toast(getActivity(), Validation.getString(activity,R.string.select_vaccine_name));
                }else{

                    if (vaccine_name_str.equals("Other")){
                        select_vaccine_name_str = vaccine_edt.getText().toString();
                        if (!select_vaccine_name_str.equals("")){
                            vaccine_id = "0";
                        }else{
                            cancel = true;
                            Validation.toast(getActivity(), "Enter vaccine name");
                        }
                    }else{
                        if (vaccine_id.equals("")){
                            cancel = true;
                            Validation.toast(getActivity(), Validation.getString(activity,R.string.select_vaccine_name));
                        }else{
                            if (dose_str.equals("Select type")){
                                cancel = true;
                                Validation.toast(activity,"Select dose");
                            }
                        }
                    }
                }

                if (!cancel){

                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent){

                        // A listed vaccine sends its spinner name; "Other" sends the typed text
                        // with vaccine_id "0".
                        if (!vaccine_id.equals("0")) {
                            select_vaccine_name_str = vaccine_name_str;
                        }

                        EditVaccine_Service(vacid);
                    }
                }
            }
        });

        change_dialog = edit_builder.create();
        change_dialog.setCancelable(false);
        change_dialog.show();
    }


    /**
     * Sends the record identified by vacid with the current field values; reply handling matches
     * AddVaccine_Service, clearing the edit fields on status 1 before reloading.
     */
    private void EditVaccine_Service(String vacid){

        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.EditVaccinePatient(vacid,vaccine_id,dose_str,edt_due_date_str,edt_give_date_str,
         doctor_id,patient_id,child_name,select_vaccine_name_str).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()){

                    int status;
                    String message;

                    status = response.body().getStatus();
                    message = response.body().getMessage();

                    if (status == 1){

                        change_dialog.dismiss();

                        vaccine_id = "";
                        dose_str = "";
                        edt_due_date_str = "";
                        edt_give_date_str = "";
                        doctor_id = "";

                        isInternetPresent = internetHelper.isConnectingToInternet();
                        if (isInternetPresent){

                            getvaccineService();

                        }else{

                            Validation.toast(activity, Validation.getString(activity,R.string.no_internet_connection));
                        }
                    }

                    Validation.toast(activity,message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, "Something went wrong, please try again");
            }
        });
    }






    /**
     * Called by the adapter with a record ID; the connection is checked before the confirmation
     * opens, and only vacd_id is passed on.
     */
    @Override
    public void onAdapterDeleteClick(String vacd_id,String doc_id) {

        isInternetPresent = internetHelper.isConnectingToInternet();
        if (isInternetPresent) {
            Deletevaccine_lay(vacd_id);
        }else{

            Validation.toast(activity, Validation.getString(activity,R.string.no_internet_connection));
        }
    }

    /**
     * Shows the delete confirmation for one record; the delete button calls Delete_service, while
     * back and cancel close the dialog through change_dialog.
     */
    public void Deletevaccine_lay(String vacd_id) {

        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_delete, null);

        TextView title_txt = v.findViewById(R.id.delete_title);
        TextView descrip_txt = v.findViewById(R.id.delete_descrip);
        Button delete_btn = v.findViewById(R.id.delete_btn);
        Button cancel_btn = v.findViewById(R.id.cancel_btn);
        ImageView back_icon = v.findViewById(R.id.back_icon);

        AlertDialog.Builder delete_builder = new AlertDialog.Builder(activity);
        delete_builder.setView(v);

        title_txt.setText(Validation.getString(activity, R.string.delete_vaccine));
        descrip_txt.setText(Validation.getString(activity, R.string.delete_vaccine_decrip));

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_dialog.dismiss();
            }
        });

        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isInternetPresent = internetHelper.isConnectingToInternet();
                if (isInternetPresent){

                    Delete_service(vacd_id);

                }else{

                    Validation.toast(activity, Validation.getString(activity,R.string.no_internet_connection));
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_dialog.dismiss();
            }
        });

        change_dialog = delete_builder.create();
        change_dialog.setCancelable(false);
        change_dialog.show();
        // Window settings are applied after show(); the transparent background leaves the inflated
        // layout as the only visible backdrop.
        change_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        change_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Deletes the record for this patient. Status 1 closes the confirmation and reloads the list;
     * any successful HTTP reply toasts the server's message, and a failed call shows a generic
     * error.
     */
    private void Delete_service(String vacd_id){

        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.DeleteVaccine(patient_id,vacd_id).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()){

                    int status;
                    String message;

                    status = response.body().getStatus();
                    message = response.body().getMessage();

                    if (status == 1){

                        change_dialog.dismiss();

                        isInternetPresent = internetHelper.isConnectingToInternet();
                        if (isInternetPresent){

                            getvaccineService();

                        }else{

                            Validation.toast(activity, Validation.getString(activity,R.string.no_internet_connection));
                        }
                    }

                    Validation.toast(activity,message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, "Something went wrong, please try again");
            }
        });
    }


    /**
     * Opens a date picker starting at the date captured in onCreateView, not at any date picked
     * before. type selects which field and text view receive the result; an unknown type changes
     * nothing.
     */
    public void datePicker(final  String type){

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // shown as d-M-yyyy, sent to the server as yyyy-M-d
                        switch (type) {

                            case "due": {
                                // monthOfYear counts from 0, hence the +1: day 5 of January in
                                // year Y shows as 5-1-Y and is stored as Y-1-5, with no zero
                                // padding.
                                due_on_date_txt.setText(dayOfMonth +"-"+(monthOfYear + 1) + "-" + year);
                                due_date_str = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                break;
                            }
                            case "give": {
                                give_date_str = year + "-" + (monthOfYear + 1) + "-" +dayOfMonth;
                                given_on_date_txt.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                break;
                            }
                            case "edt_due":{
                                edt_due_date_str = year + "-" + (monthOfYear + 1) + "-" +dayOfMonth;
                                due_edt_date_txt.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                break;
                            }
                            case "edt_given":{
                                edt_give_date_str = year + "-" + (monthOfYear + 1) + "-" +dayOfMonth;
                                given_edt_date_txt.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                break;
                            }
                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.setTitle("date");
        datePickerDialog.show();
    }


    /**
     * Both the add layout and its text open the same add dialog.
     */
    @OnClick({R.id.add_vaccine_lay,R.id.add_vaccine_txt})
    public void OnClick(View view){

        switch (view.getId()){

            case R.id.add_vaccine_lay:
                AddVaccine_lay();
                break;

            case R.id.add_vaccine_txt:
                AddVaccine_lay();
                break;
        }
    }
}
