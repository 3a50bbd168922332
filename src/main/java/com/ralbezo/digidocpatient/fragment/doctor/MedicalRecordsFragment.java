/*
 * Loads the signed-in user's medical record categories from the server, shows them in a two-column
 * grid, and lets the user add a new category through a dialog. onCreateView reads userid and
 * sub_id from Validation's stored user details and calls getMedicalRecord_service only when a
 * connection is found. A tap on add_medical_lay or add_medical_txt opens AddCategory_alert, whose
 * submit button sends the name through category_Addservice. On status 1 that call closes the
 * dialog and reruns getMedicalRecord_service to reload the grid. mediList and add_record_dialog
 * are shared by these callbacks, and both requests hide CustomDialog's dialog when their response
 * or failure arrives.
 */
package com.ralbezo.digidocpatient.fragment.doctor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.user.ViewAllMediRecordsAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes.MedicalRecords;
import com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes.MedicalRecordsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicalRecordsFragment extends Fragment {

    @BindView(R.id.add_medical_lay)
    View add_medical_lay;
    @BindView(R.id.medi_record_recyclerview)
    RecyclerView medi_record_recyclerview;
    /**
     * detail_lay, full_lay and empty_lay are switched as a set: the first two show when records
     * exist, and empty_lay shows when there are none or the status is not 1.
     */
    @BindView(R.id.detail_lay)
    View detail_lay;
    @BindView(R.id.full_lay)
    View full_lay;
    @BindView(R.id.empty_lay)
    View empty_lay;
    @BindView(R.id.add_medical_txt)
    TextView add_medical_txt;


    View view;
    Validation validation;
    InternetHelper internetHelper;
    boolean isInternetPresent = false;
    Activity activity;
    Context context;
    ApiInterface apiInterface;
    /**
     * Both ids start as "" and are filled from the stored user details in onCreateView; they are
     * sent with both the fetch and the add-category request.
     */
    String patient_id = "",sub_id="";
    /**
     * Created anew each time AddCategory_alert opens, replacing the previous dialog; the back
     * button closes it, and category_Addservice closes it on status 1.
     */
    AlertDialog add_record_dialog;

    /**
     * The same list object is handed to the adapter, so it is cleared at the start of each fetch
     * and refilled in onResponse.
     */
    ArrayList<MedicalRecords> mediList=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.medical_recored_frag, container, false);
        activity = getActivity();
        context = getContext();
        // Must run before the connectivity branch, because getMedicalRecord_service and the
        // visibility calls use the bound views.
        ButterKnife.bind(this,view);
        internetHelper=new InternetHelper(activity);
        // Connectivity is checked once here; when offline only a toast is shown and this method
        // makes no later retry.
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");

        Facebook_Event.FB_EVENT(activity, "Medical records");
        if (isInternetPresent) {
            full_lay.setVisibility(View.GONE);
            getMedicalRecord_service();
        } else{
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
        return view;
    }
    // Medical Records
    private void getMedicalRecord_service() {
        // Clearing first keeps a reload after adding a category from appending a second copy of
        // the records already shown.
        mediList.clear();

        if (CustomDialog.cus_dialog)
            CustomDialog.custom_dialog_hide();

        //UI
        detail_lay.setVisibility(View.GONE);
        // All three groups are hidden while the request is in flight; onResponse then shows either
        // the grid or the empty state.
        empty_lay.setVisibility(View.GONE);
        full_lay.setVisibility(View.GONE);


        // Any dialog CustomDialog still has open is hidden above, so customdialog opens a single
        // one for this request.
        CustomDialog.customdialog(activity);
        // Create Retrofit
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, so the callbacks can change views directly.
        Call<MedicalRecordsResponse> call = apiInterface.getMedicalRecords(patient_id, sub_id);
        call.enqueue(new Callback<MedicalRecordsResponse>() {
            @Override
            public void onResponse(Call<MedicalRecordsResponse> call, Response<MedicalRecordsResponse> response) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();

                if(response.isSuccessful()){
                    int status_code = response.body().getStatus();
                    String message = response.body().getMessage();

                    // Only status 1 with non-null, non-empty data shows the grid; any other
                    // status, null data or an empty list each lead to the empty state.
                    if(status_code ==1){
                        if (response.body().getData() != null) {
                            List<MedicalRecords> data= response.body().getData();
                            if(data.size() != 0){
                                detail_lay.setVisibility(View.VISIBLE);
                                empty_lay.setVisibility(View.GONE);
                                full_lay.setVisibility(View.VISIBLE);

                                // Copies every returned record into mediList, the list the adapter
                                // below displays.
                                for(int i =0;i<data.size();i++){
                                    MedicalRecords mediObj = data.get(i);
                                    mediList.add(mediObj);
                                }


                                // Two columns per row, so for example 5 records fill three rows,
                                // with one item in the last row.
                                GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                                medi_record_recyclerview.setLayoutManager(layoutManager);
                                // A new layout manager and adapter are set on every successful
                                // load; the adapter gets this fragment, mediList and the literal
                                // "category".
                                ViewAllMediRecordsAdapter adapter = new ViewAllMediRecordsAdapter(MedicalRecordsFragment.this,activity,mediList,"category");
                                medi_record_recyclerview.setAdapter(adapter);
                            }else {
                                detail_lay.setVisibility(View.GONE);
                                empty_lay.setVisibility(View.VISIBLE);
                                full_lay.setVisibility(View.GONE);
                            }
                        }else{
                            detail_lay.setVisibility(View.GONE);
                            empty_lay.setVisibility(View.VISIBLE);
                            full_lay.setVisibility(View.GONE);
                        }
                    }else{
                        detail_lay.setVisibility(View.GONE);
                        empty_lay.setVisibility(View.VISIBLE);
                        full_lay.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<MedicalRecordsResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();
                // Any failure, whatever its cause, shows the no-connection text; the layouts stay
                // as they were hidden before the request.
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    // Add Category
    private void AddCategory_alert() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the AlertDialog gives the view its own parent once
        // setView attaches it.
        @SuppressLint("InflateParams") View alertLayout = inflater.inflate(R.layout.layout_category, null);

        ImageView back_tool = alertLayout.findViewById(R.id.back_tool);
        Button submit_btn = alertLayout.findViewById(R.id.submit_btn);
        EditText category_name_edt = alertLayout.findViewById(R.id.category_name_edt);

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(alertLayout);

        // With setCancelable(false) below, this button and a status-1 reply are the only ways the
        // dialog closes.
        back_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_record_dialog.dismiss();
            }
        });


        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean cancel = false;

                String category_str = category_name_edt.getText().toString();

                // Both tests check for an empty string; a name of only spaces is not empty and is
                // sent as is.
                if(category_str.equals("")||category_str.isEmpty()){
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.category_name)+" missing");
                }

                if(!cancel){
                    // Connectivity is checked again at submit time rather than reusing the value
                    // from onCreateView.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        category_Addservice(category_str);
                    } else{
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
            }
        });
        // The listeners above read add_record_dialog only when clicked, by which time this
        // assignment has run.
        add_record_dialog = alert.create();
        add_record_dialog.setCancelable(false);
        add_record_dialog.show();
        // getWindow is used after show(); the keyboard opens with the dialog, and the window
        // resizes to keep the field visible.
        add_record_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A transparent window background replaces the default dialog frame, so only the inflated
        // layout's own drawing shows.
        add_record_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    // Add Category Service
    private void category_Addservice(String category_str) {
        // Hides any dialog CustomDialog has open but, unlike the fetch, opens no new one for this
        // request.
        if (CustomDialog.cus_dialog)
            CustomDialog.custom_dialog_hide();


        // Create Retrofit
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // Argument order is patient_id, then the category name, then sub_id.
        Call<CommonResponse> call = apiInterface.AddCategory(patient_id,category_str,sub_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();

                if (response.isSuccessful()) {
                    int status_code = response.body().getStatus();
                    String message = response.body().getMessage();

                    // On status 1 the dialog closes and the grid reloads; getMedicalRecord_service
                    // clears mediList first, so the new category appears without duplicates.
                    if(status_code ==1){
                        add_record_dialog.dismiss();
                        isInternetPresent = internetHelper.isConnectingToInternet();
                        if (isInternetPresent) {
                            getMedicalRecord_service();
                        } else{
                            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                        }
                    }
                    // The server's message is shown for every HTTP-successful reply, so on a
                    // status other than 1 the dialog stays open with the text kept for another
                    // try.
                    Validation.toast(activity, message);
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * Both ids open the same dialog; each tap builds a new one and replaces add_record_dialog.
     */
    @OnClick({R.id.add_medical_lay,R.id.add_medical_txt})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.add_medical_lay:
                AddCategory_alert();
                break;

            case R.id.add_medical_txt:
                AddCategory_alert();
                break;
        }
    }

}
