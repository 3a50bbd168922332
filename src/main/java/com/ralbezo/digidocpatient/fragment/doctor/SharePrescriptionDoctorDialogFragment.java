/*
 * Shows a full-screen dialog where the patient picks a doctor to share a prescription with. On
 * creation it reads the patient id, sub id and token from stored user details and, if online,
 * loads a doctor list for that patient. The search button replaces that list with results for a
 * typed doctor id or mobile number. Both requests refill doc_list, attach a new adapter and switch
 * between detail_lay and empty_lay. A row tap records doctor_id; the choose button copies that
 * doctor into the static Validation.DoctorList and opens ConfirmShareDialogFragment as a child
 * dialog.
 */
package com.ralbezo.digidocpatient.fragment.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.doctor.SelectDoctorAdapter;
import com.ralbezo.digidocpatient.fragment.pharmacy.ConfirmShareDialogFragment;
import com.ralbezo.digidocpatient.helperclass.ClickListener;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.RecycleAddrTouchListener;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorList;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharePrescriptionDoctorDialogFragment extends DialogFragment {

  View view;
  @BindView(R.id.back_tool)
  ImageView back_tool;
  Activity activity;
  Context context;
  Validation validation;
  InternetHelper internetHelper;
  boolean isInternetPresent = false;
  @BindView(R.id.detail_lay)
  View detail_lay;
  @BindView(R.id.empty_lay)
  View empty_lay;
  @BindView(R.id.doctor_recyclerview)
  RecyclerView doctor_recyclerview;
  /**
   * Backs the adapter. Each request clears it first and then appends the response rows, and row
   * clicks index into it by position.
   */
  ArrayList<DoctorList> doc_list = new ArrayList<>();
  @BindView(R.id.choose_btn)
  View choose_btn;
  SelectDoctorAdapter doctorAdapter;
  /**
   * doctor_id stays empty until a row is tapped and is reset to empty by each search; the choose
   * button checks for this empty value.
   */
  String patient_id = "", doctor_id = "", token_id = "", sub_id = "";
  @BindView(R.id.search_btn)
  Button search_btn;
  @BindView(R.id.search_edt)
  EditText search_edt;
  ApiInterface apiInterface;


  /**
   * Creates the dialog and shows it under the tag "online appointment", so callers must not call
   * show on the returned instance again.
   */
  public static SharePrescriptionDoctorDialogFragment display(FragmentManager fragmentManager) {
    SharePrescriptionDoctorDialogFragment onlineAppointmentDialogFragment = new SharePrescriptionDoctorDialogFragment();
    onlineAppointmentDialogFragment.show(fragmentManager, "online appointment");
    return onlineAppointmentDialogFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The full-screen style must be set before the dialog is built, so it is applied in onCreate.
    setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
  }

  @Override
  public void onStart() {
    super.onStart();
    // getDialog is null when the fragment is hosted as a plain view, so the window is resized and
    // given the slide animation only when a dialog exists, on every start.
    Dialog dialog = getDialog();
    if (dialog != null) {
      int width = LinearLayout.LayoutParams.MATCH_PARENT;
      int height = LinearLayout.LayoutParams.MATCH_PARENT;
      dialog.getWindow().setLayout(width, height);
      dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);

    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Binding must follow inflation, because the @BindView fields stay null until ButterKnife.bind
    // runs, and every later step here reads them.
    view = inflater.inflate(R.layout.choose_doctor_frag, container, false);
    activity = getActivity();
    context = getContext();
    ButterKnife.bind(this, view);
    validation = new Validation(activity);
    internetHelper = new InternetHelper(activity);
    // Connectivity is checked once here for the initial load; the search button checks it again on
    // each tap.
    isInternetPresent = internetHelper.isConnectingToInternet();
    // patient_id and sub_id come from the stored user details map and token_id from shared
    // preferences; all three are sent with the doctor list request.
    HashMap<String, String> data = validation.getUserDetails();
    patient_id = data.get("userid");
    sub_id = data.get("sub_id");
    token_id = SharedHelper.getkey(activity, "token_id");
    Facebook_Event.FB_EVENT(activity, "Share prescription");
    if (isInternetPresent) {
      DoctorList_service();
    } else {
      Validation.toast(activity,
          Validation.getString(activity, R.string.no_internet_connection));
    }
    // A row tap stores the tapped index in the static Validation.select_position and that row's id
    // in doctor_id, then redraws the rows; for example, tapping index 2 of a three-doctor list
    // selects doc_list.get(2).
    doctor_recyclerview.addOnItemTouchListener(
        new RecycleAddrTouchListener(activity, doctor_recyclerview,
            new ClickListener() {
              @Override
              public void onClick(View view, final int position) {

                // doc_list is filled only just before doctorAdapter is created, so a non-empty
                // list also means the adapter exists; while a request is running the list is empty
                // and taps are ignored.
                if (doc_list.size() != 0) {
                  Validation.select_position = position;
                  doctor_id = doc_list.get(position).getDoctorId();
                  doctorAdapter.notifyDataSetChanged();
                }

              }

              @Override
              public void onLongClick(View view, int position) {
              }
            }));
    return view;
  }

  /**
   * Clears the old rows, hides both layouts and shows the progress dialog, then enqueues the
   * request. On a successful HTTP response, each branch of the callback makes exactly one of
   * detail_lay or empty_lay visible.
   */
  private void DoctorList_service() {
    doc_list.clear();
    // If the flag reports that a progress dialog is open, it is hidden before a new one is opened,
    // so only one is shown.
    if (CustomDialog.cus_dialog) {
      CustomDialog.custom_dialog_hide();
    }
    detail_lay.setVisibility(View.GONE);
    empty_lay.setVisibility(View.GONE);
    CustomDialog.customdialog(activity);
    apiInterface = APIClient.getClient().create(ApiInterface.class);
    Call<DoctorListResponse> doctorListResponseCall = apiInterface
        .getDoctorList(patient_id, token_id, sub_id);
    doctorListResponseCall.enqueue(new Callback<DoctorListResponse>() {
      @Override
      public void onResponse(Call<DoctorListResponse> call,
          Response<DoctorListResponse> response) {
        if (CustomDialog.cus_dialog) {
          CustomDialog.custom_dialog_hide();
        }
        // On a non-2xx response, and in onFailure, both layouts stay hidden and the progress
        // dialog is closed; onFailure also shows a toast.
        if (response.isSuccessful()) {
          // status 1 marks success. Any other status, a null data list or an empty list shows
          // empty_lay.
          int status = response.body().getStatus();
          String message = response.body().getMessage();
          if (status == 1) {
            if (response.body().getData() != null) {
              List<DoctorList> doctorListList = response.body().getData();
              if (doctorListList.size() != 0) {
                detail_lay.setVisibility(View.VISIBLE);
                empty_lay.setVisibility(View.GONE);
                for (int i = 0; i < doctorListList.size(); i++) {
                  DoctorList list = doctorListList.get(i);
                  doc_list.add(list);
                }
                // -1 is never a row index, so after a reload no row matches the stored selection
                // until the user taps again.
                Validation.select_position = -1;
                LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(activity,
                    RecyclerView.VERTICAL, false);
                doctor_recyclerview.setLayoutManager(mLayoutManager1);
                // A new layout manager and adapter are attached on every success, and the field is
                // updated so the click listener refreshes this adapter.
                doctorAdapter = new SelectDoctorAdapter(activity, doc_list);
                doctor_recyclerview.setAdapter(doctorAdapter);
                doctorAdapter.notifyDataSetChanged();
              } else {
                detail_lay.setVisibility(View.GONE);
                empty_lay.setVisibility(View.VISIBLE);
              }
            } else {
              detail_lay.setVisibility(View.GONE);
              empty_lay.setVisibility(View.VISIBLE);
            }
          } else {
            detail_lay.setVisibility(View.GONE);
            empty_lay.setVisibility(View.VISIBLE);
          }

        }
      }

      @Override
      public void onFailure(Call<DoctorListResponse> call, Throwable t) {
        if (CustomDialog.cus_dialog) {
          CustomDialog.custom_dialog_hide();
        }
        // The throwable is not inspected, so timeouts and body conversion errors show the same
        // no-connection message.
        Validation.toast(activity,
            Validation.getString(activity, R.string.no_internet_connection));
      }
    });
  }

  /**
   * Sends only the typed text, with no token, and replaces doc_list with the results. It also
   * clears doctor_id, so an earlier pick cannot be confirmed against the new list.
   */
  private void search_doctor_service(String mobile) {
    doc_list.clear();
    doctor_id = "";
    if (CustomDialog.cus_dialog) {
      CustomDialog.custom_dialog_hide();
    }
    detail_lay.setVisibility(View.GONE);
    empty_lay.setVisibility(View.GONE);
    CustomDialog.customdialog(activity);
    apiInterface = APIClient.getClient().create(ApiInterface.class);
    Call<DoctorListResponse> doctorListResponseCall = apiInterface.getDoctor_search(mobile);
    doctorListResponseCall.enqueue(new Callback<DoctorListResponse>() {
      @Override
      public void onResponse(Call<DoctorListResponse> call,
          Response<DoctorListResponse> response) {
        if (CustomDialog.cus_dialog) {
          CustomDialog.custom_dialog_hide();
        }
        if (response.isSuccessful()) {
          int status = response.body().getStatus();
          String message = response.body().getMessage();
          if (status == 1) {
            // The search box is cleared whenever status is 1, even if the list then turns out
            // empty. On other statuses the typed text is kept.
            search_edt.setText("");
            if (response.body().getData() != null) {
              List<DoctorList> doctorListList = response.body().getData();
              if (doctorListList.size() != 0) {
                detail_lay.setVisibility(View.VISIBLE);
                empty_lay.setVisibility(View.GONE);
                for (int i = 0; i < doctorListList.size(); i++) {
                  DoctorList list = doctorListList.get(i);
                  doc_list.add(list);
                }
                Validation.select_position = -1;
                LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(activity,
                    RecyclerView.VERTICAL, false);
                doctor_recyclerview.setLayoutManager(mLayoutManager1);
                // Keep the field in sync so item clicks refresh the visible adapter
                doctorAdapter = new SelectDoctorAdapter(activity, doc_list);
                doctor_recyclerview.setAdapter(doctorAdapter);
                doctorAdapter.notifyDataSetChanged();
              } else {
                detail_lay.setVisibility(View.GONE);
                empty_lay.setVisibility(View.VISIBLE);
              }
            } else {
              detail_lay.setVisibility(View.GONE);
              empty_lay.setVisibility(View.VISIBLE);
            }
          } else {
            detail_lay.setVisibility(View.GONE);
            empty_lay.setVisibility(View.VISIBLE);
          }

        }
      }

      @Override
      public void onFailure(Call<DoctorListResponse> call, Throwable t) {
        if (CustomDialog.cus_dialog) {
          CustomDialog.custom_dialog_hide();
        }
        Validation.toast(activity,
            Validation.getString(activity, R.string.no_internet_connection));
      }
    });
  }

  /**
   * One handler serves the three bound views, which route their clicks here; the switch picks the
   * action by view id.
   */
  @OnClick({R.id.back_tool, R.id.choose_btn, R.id.search_btn})
  public void OnClick(View v) {
    switch (v.getId()) {
      case R.id.back_tool:
        dismiss();
        break;
      case R.id.choose_btn:
        if (!doctor_id.equals("")) {
          // The three shared static lists are emptied, so the confirmation step sees only this
          // doctor; pharmacy and diagnostic picks from earlier shares are dropped.
          Validation.DoctorList.clear();
          Validation.pharmacyList.clear();
          Validation.Diagnostic_List.clear();
          String doctor_id1 = "", doctor_name = "", doctor_qualification = "", doctor_mobile = "",
              doctor_image = "", doctor_email = "", doctor_gender = "", doctor_address = "",
              doctor_state = "", doctor_city = "", doctor_reg = "", doctor_pincode = "";
          // Finds the chosen doctor by comparing ids, not by Validation.select_position, and
          // copies its fields into a new DoctorList. doctor_qualification takes the value of
          // getHospital. If an id appears twice in doc_list, each match is added.
          for (int i = 0; i < doc_list.size(); i++) {
            DoctorList doctorList = doc_list.get(i);
            doctor_id1 = doctorList.getDoctorId();
            if (doctor_id1.equals(doctor_id)) {
              doctor_name = doctorList.getDoctorName();
              doctor_qualification = doctorList.getHospital();
              doctor_mobile = doctorList.getMobile();
              doctor_email = doctorList.getEmail();
              doctor_image = doctorList.getUser_image();
              doctor_address = doctorList.getAddress();
              doctor_city = doctorList.getCity();
              doctor_state = doctorList.getState();
              doctor_pincode = doctorList.getPincode();
              String doc_role = doctorList.getDocRole();
              doctor_gender = doctorList.getGender();
              doctor_reg = doctorList.getEmr_number();
              String clinic_name = doctorList.getClinic_name();
              Validation.DoctorList.add(
                  new DoctorList(doctor_id1, doctor_mobile, doctor_image, doctor_qualification,
                      doctor_name, doc_role, doctor_email, doctor_gender, doctor_address,
                      doctor_state, doctor_city, doctor_reg, clinic_name, doctor_pincode));
            }
          }
          // If the chosen id is not in doc_list, nothing is added and no confirmation opens.
          if (Validation.DoctorList.size() != 0) {
            // Using the child fragment manager ties the confirmation to this dialog, so it is
            // removed along with it.
            ConfirmShareDialogFragment.display(getChildFragmentManager());
          }
        } else {
          Validation.toast(activity,
              Validation.getString(activity, R.string.doctor_missing));
        }
        break;
      case R.id.search_btn:
        boolean cancel2 = false;
        String mobile1 = search_edt.getText().toString();
        // Only an exactly empty string is rejected; text made only of spaces is sent as it is.
        if (mobile1.equals("")) {
          Validation.toast(activity, "Enter doctor id or mobile number");
          cancel2 = true;
        }
        if (!cancel2) {
          // Connectivity is read again on each search, since it may have changed after the dialog
          // opened.
          isInternetPresent = internetHelper.isConnectingToInternet();
          if (isInternetPresent) {
            search_doctor_service(mobile1);
          } else {
            Validation.toast(activity,
                Validation.getString(activity, R.string.no_internet_connection));
          }
        }
        break;
    }
  }
}
