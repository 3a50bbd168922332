/*
 * Shows one diagnostic centre and the patient's orders there, reloading both from
 * diagnostic_patient_view on every onResume so that returning from a booking shows fresh data. The
 * load fills the centre fields that the book button later forwards to SlotDiagnoticActivity, so a
 * tap before the first reply forwards empty strings. The remove button asks for confirmation, then
 * calls diagnostic_delete_patient and, on status 1, restarts MainActivity. Both requests open
 * CustomDialog's progress dialog and hide it again in each callback.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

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
import com.ralbezo.digidocpatient.adapter.diagnostic.DiagnosticOrderAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticList;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticPatientViewRes.DiagnosticOrderDetail;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticPatientViewRes.DiagnosticPatientViewResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A diagnostic centre with this patient's orders there; books a test from it or removes the centre
 * from the patient's list.
 */
public class Diagnosticdetailactivity extends AppCompatActivity {

    Activity activity;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    View detail_lay;
    ImageView logo_image;
    TextView name_txt, digidocid_txt, mobile_txt, address_txt, service_txt, empty_txt;
    RecyclerView order_recyclerview;
    ArrayList<DiagnosticOrderDetail> order_list = new ArrayList<>();
    /**
     * patient_id comes from the stored user details and diagnostic_id from the launching intent.
     * The other five start empty and are set from the server's centre record for the book button.
     */
    String patient_id = "", diagnostic_id = "", diagnostic_name = "", logo = "", digidocid = "", hometest = "", mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosticdetailactivity);
        activity = Diagnosticdetailactivity.this;
        internetHelper = new InternetHelper(activity);
        patient_id = new Validation(activity).getUserDetails().get("userid");
        diagnostic_id = getIntent().getStringExtra("diagnostic_id");
        Facebook_Event.FB_EVENT(activity, "Diagnostic detail");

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
        findViewById(R.id.book_btn).setOnClickListener(v -> {
            Intent intent = new Intent(activity, SlotDiagnoticActivity.class);
            intent.putExtra("diagnostic_id", diagnostic_id);
            intent.putExtra("diagnostic_name", diagnostic_name);
            intent.putExtra("logo", logo);
            intent.putExtra("diagnostic_digidocid", digidocid);
            intent.putExtra("hometest", hometest);
            intent.putExtra("diagnostic_mobile", mobile);
            startActivity(intent);
        });
        // Removal only runs after the user confirms with OK; cancel closes the dialog without
        // sending a request.
        findViewById(R.id.remove_btn).setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage(Validation.getString(activity, R.string.remove_from_list))
                .setPositiveButton(android.R.string.ok, (d, w) -> remove_service())
                .setNegativeButton(android.R.string.cancel, null)
                .show());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show after onCreate and on every return to the screen. Offline it only
        // shows a toast and leaves any earlier data on screen.
        if (internetHelper.isConnectingToInternet()) {
            detail_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    private void detail_service() {
        // cus_dialog is a static flag on CustomDialog, so a progress dialog still showing from an
        // earlier request is hidden before a new one is opened.
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<DiagnosticPatientViewResponse> call = apiInterface.diagnostic_patient_view(diagnostic_id, patient_id);
        call.enqueue(new Callback<DiagnosticPatientViewResponse>() {
            @Override
            public void onResponse(Call<DiagnosticPatientViewResponse> call, Response<DiagnosticPatientViewResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    // A reply with any status other than 1 shows the server's message and leaves
                    // the screen unchanged.
                    if (response.body().getStatus() != 1) {
                        Validation.toast(activity, response.body().getMessage());
                        return;
                    }
                    DiagnosticList centre = response.body().getDiagnostic();
                    // Without a centre record the detail block stays hidden and the book button
                    // keeps its earlier values, yet the order list below is still refreshed.
                    if (centre != null) {
                        diagnostic_name = centre.getName();
                        logo = centre.getLogo();
                        digidocid = centre.getDigidocId();
                        hometest = centre.getHomeTest();
                        mobile = centre.getContactNumber();
                        name_txt.setText(diagnostic_name);
                        digidocid_txt.setText(digidocid);
                        mobile_txt.setText(mobile);
                        // The street address takes its own line, then city, state and pincode
                        // follow, with a comma and no space between city and state.
                        address_txt.setText(centre.getAddress() + ",\n" + centre.getCity() + "," + centre.getState() + " " + centre.getPincode());
                        // A hometest of "1" with credit "Yes" gives "Home test available  Pay
                        // later". Either flag alone gives only its phrase, and neither gives an
                        // empty text.
                        service_txt.setText((hometest.equals("1") ? "Home test available  " : "") + (centre.getCredit().equals("Yes") ? "Pay later" : ""));
                        // An empty logo leaves the image view as the layout set it.
                        if (!logo.equals("")) {
                            Glide.with(activity).load(logo).into(logo_image);
                        }
                        detail_lay.setVisibility(View.VISIBLE);
                    }
                    // The list is cleared before refilling and handed to a new adapter each load,
                    // so repeated resumes do not stack duplicate rows.
                    order_list.clear();
                    if (response.body().getData() != null) {
                        order_list.addAll(response.body().getData());
                    }
                    // The empty message shows both when the reply has no orders and when its data
                    // is null.
                    empty_txt.setVisibility(order_list.size() == 0 ? View.VISIBLE : View.GONE);
                    order_recyclerview.setAdapter(new DiagnosticOrderAdapter(activity, order_list));
                }
            }

            @Override
            public void onFailure(Call<DiagnosticPatientViewResponse> call, Throwable t) {
                // A failed request is reported as no connection, whatever the cause.
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * The connection is checked before the progress dialog opens, so an offline tap only shows a
     * toast.
     */
    private void remove_service() {
        if (!internetHelper.isConnectingToInternet()) {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            return;
        }
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.diagnostic_delete_patient(patient_id, diagnostic_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    // The server's message is shown for every successful HTTP reply, whether or
                    // not the removal went through.
                    Validation.toast(activity, response.body().getMessage());
                    if (response.body().getStatus() == 1) {
                        // Writes "7" under display_pos before MainActivity is started; the
                        // pharmacy detail screen writes "1" for the same step.
                        SharedHelper.putkey(activity, "display_pos", "7");
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A failed request only hides the progress dialog; the screen stays open with no
                // message.
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }
}
