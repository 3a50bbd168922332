/*
 * Shows one pharmacy and the patient's orders there, loading both from PatientViewpharmacy in
 * every onResume so the list is current after returning from an order screen. The remove button
 * asks for confirmation, then calls delete_pharmacy_patient with the patient and pharmacy ids. On
 * status 1 it starts MainActivity and closes this screen. Both requests open CustomDialog's
 * progress dialog and hide it in each callback.
 */
package com.ralbezo.digidocpatient.activity.pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.adapter.pharmacy.PharmacyOrderAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PatientViewPharmacyRes.OrderDetail;
import com.ralbezo.digidocpatient.retrofit.Response.PatientViewPharmacyRes.PatientViewResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A pharmacy with this patient's orders there; removes the pharmacy from the patient's list.
 */
public class PharmacyDetailActivity extends AppCompatActivity {

    Activity activity;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    View detail_lay;
    ImageView logo_image;
    TextView name_txt, digidocid_txt, mobile_txt, address_txt, service_txt, empty_txt;
    RecyclerView order_recyclerview;
    ArrayList<OrderDetail> order_list = new ArrayList<>();
    /**
     * patient_id comes from the stored user details and pharmacy_id from the launching intent, and
     * both are sent with each request.
     */
    String patient_id = "", pharmacy_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy_detail);
        activity = PharmacyDetailActivity.this;
        internetHelper = new InternetHelper(activity);
        patient_id = new Validation(activity).getUserDetails().get("userid");
        pharmacy_id = getIntent().getStringExtra("pharmacy_id");
        Facebook_Event.FB_EVENT(activity, "Pharmacy detail");

        detail_lay = findViewById(R.id.detail_lay);
        logo_image = findViewById(R.id.logo_image);
        name_txt = findViewById(R.id.name_txt);
        digidocid_txt = findViewById(R.id.digidocid_txt);
        mobile_txt = findViewById(R.id.mobile_txt);
        address_txt = findViewById(R.id.address_txt);
        service_txt = findViewById(R.id.service_txt);
        empty_txt = findViewById(R.id.empty_txt);
        order_recyclerview = findViewById(R.id.order_recyclerview);
        order_recyclerview.setLayoutManager(new LinearLayoutManager(activity));

        findViewById(R.id.back_tool).setOnClickListener(v -> finish());
        // Removal only starts after OK; cancel closes the dialog with nothing sent.
        findViewById(R.id.remove_btn).setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage(Validation.getString(activity, R.string.remove_from_list))
                .setPositiveButton(android.R.string.ok, (d, w) -> remove_service())
                .setNegativeButton(android.R.string.cancel, null)
                .show());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, so order changes made on other screens appear
        // here. Offline it only shows a toast and keeps what is already shown.
        if (internetHelper.isConnectingToInternet()) {
            detail_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    private void detail_service() {
        // Because cus_dialog is static, a progress dialog still open from an earlier call is
        // hidden before a new one is shown.
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<PatientViewResponse> call = apiInterface.PatientViewpharmacy(pharmacy_id, patient_id);
        call.enqueue(new Callback<PatientViewResponse>() {
            @Override
            public void onResponse(Call<PatientViewResponse> call, Response<PatientViewResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    // Any status other than 1 shows the server's message and leaves the screen as
                    // it was.
                    if (response.body().getStatus() != 1) {
                        Validation.toast(activity, response.body().getMessage());
                        return;
                    }
                    PharmacyList pharmacy = response.body().getPharmacy();
                    // Without a pharmacy record the detail block stays hidden, but the order list
                    // is still refreshed.
                    if (pharmacy != null) {
                        name_txt.setText(pharmacy.getName());
                        digidocid_txt.setText(pharmacy.getDigidocId());
                        mobile_txt.setText(pharmacy.getContactNumber());
                        // The street address takes the first line, followed by city, state and
                        // pincode, with no space after the comma between city and state.
                        address_txt.setText(pharmacy.getAddress() + ",\n" + pharmacy.getCity() + "," + pharmacy.getState() + " " + pharmacy.getPincode());
                        // Delivery "Yes" and credit "Yes" give "Home delivery  Cash on delivery".
                        // Credit alone gives only "Cash on delivery", and neither gives an empty
                        // text. Both flags must equal "Yes" exactly.
                        service_txt.setText((pharmacy.getDelivery().equals("Yes") ? "Home delivery  " : "") + (pharmacy.getCredit().equals("Yes") ? "Cash on delivery" : ""));
                        // An empty logo leaves the image view with its layout default.
                        if (!pharmacy.getLogo().equals("")) {
                            Glide.with(activity).load(pharmacy.getLogo()).into(logo_image);
                        }
                        detail_lay.setVisibility(View.VISIBLE);
                    }
                    // The list is cleared, refilled and handed to a fresh adapter on each load, so
                    // repeated resumes never duplicate rows.
                    order_list.clear();
                    if (response.body().getData() != null) {
                        order_list.addAll(response.body().getData());
                    }
                    // The empty message shows both for no orders and for null data.
                    empty_txt.setVisibility(order_list.size() == 0 ? View.VISIBLE : View.GONE);
                    order_recyclerview.setAdapter(new PharmacyOrderAdapter(activity, order_list));
                }
            }

            @Override
            public void onFailure(Call<PatientViewResponse> call, Throwable t) {
                // A failure only hides the dialog; no message appears and earlier content stays.
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }

    private void remove_service() {
        // The connection is checked before the dialog opens, so an offline tap only shows a toast.
        if (!internetHelper.isConnectingToInternet()) {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            return;
        }
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.delete_pharmacy_patient(patient_id, pharmacy_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    // The message is shown for any successful HTTP reply, whether the status is 1
                    // or not.
                    Validation.toast(activity, response.body().getMessage());
                    if (response.body().getStatus() == 1) {
                        // Writes "1" under display_pos. MainActivity is then reopened and this
                        // screen finished, so going back does not return to the removed pharmacy.
                        SharedHelper.putkey(activity, "display_pos", "1");
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A failed request only hides the progress dialog.
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }
}
