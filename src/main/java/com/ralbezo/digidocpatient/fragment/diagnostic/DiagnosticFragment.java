/*
 * Shows the logged-in patient's list of diagnostic entries and lets the patient search it, add an
 * entry, open a map, or send a favourite request for an entry. onCreateView binds the views, reads
 * patient_id and sub_id from the user details that Validation stores, and starts the first load.
 * Diagnostic_service and search_diagnostic_service each clear diagnostic_list, show a progress
 * dialog, and then either fill the RecyclerView with a new DiagnosticAdapter or show the empty
 * layout. The fragment passes itself to each adapter as the callback target. onAdapterDeleteClick
 * either opens the map screen or posts the favourite request, and a successful favourite request
 * reloads the whole list.
 */
package com.ralbezo.digidocpatient.fragment.diagnostic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.diagnostic.AddDiagnosticActivity;
import com.ralbezo.digidocpatient.activity.helper.ViewMapActivity;
import com.ralbezo.digidocpatient.adapter.diagnostic.DiagnosticAdapter;
import com.ralbezo.digidocpatient.helperclass.AdapterDeleteInterface;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticList;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiagnosticFragment extends Fragment implements AdapterDeleteInterface {
    @BindView(R.id.detail_lay)
    View detail_lay;
    @BindView(R.id.empty_lay)
    View empty_lay;
    @BindView(R.id.add_diagnostic_lay)
    View add_diagnostic_lay;
    @BindView(R.id.add_diagnostic_txt)
    TextView add_diagnostic_txt;
    @BindView(R.id.search_edt)
    EditText search_edt;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.add_diagnostic_recyclerview)
    RecyclerView add_diagnostic_recyclerview;
    View view;
    Activity activity;
    Context context;
    Validation validation;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    /**
     * Backing list handed to each new DiagnosticAdapter. It is cleared when a load or search
     * starts and refilled from the response, so it holds only the latest result set.
     */
    ArrayList<DiagnosticList> diagnostic_list=new ArrayList<>();
    /**
     * Connectivity snapshot. It is set in onCreateView and refreshed only in onAdapterDeleteClick
     * and the search click, so Add_favourite_Service reads the value taken on the click that
     * started it.
     */
    boolean isInternetPresent;

    /**
     * Both default to empty strings and are overwritten in onCreateView from the stored user
     * details. patient_id goes to every request; sub_id goes only to the favourite request.
     */
    String patient_id="",sub_id="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.diagnostic_list_frag, container, false);
        activity=getActivity();
        context=getContext();
        ButterKnife.bind(this, view);
        internetHelper=new InternetHelper(activity);
        // Connectivity is checked once here. When offline, the fragment only shows a toast and
        // makes no request until the user searches or taps an entry.
        isInternetPresent=internetHelper.isConnectingToInternet();
        validation=new Validation(activity);
        HashMap<String, String> data = validation.getUserDetails();
        patient_id=data.get("userid");
        sub_id=data.get("sub_id");
        Facebook_Event.FB_EVENT(activity,"Diagnostic list");
        if (isInternetPresent)
        {
            Diagnostic_service();
        }else {
            Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
        }
        return view;
    }

    /**
     * Loads the patient's full list. Any rows already shown are dropped first, and the callback
     * then chooses between the list layout and the empty layout.
     */
    private void Diagnostic_service(){
        diagnostic_list.clear();
        // Closes any dialog that the shared CustomDialog.cus_dialog flag reports as open before
        // this request shows its own.
        if (CustomDialog.cus_dialog){
            CustomDialog.custom_dialog_hide();
        }
        // Both layouts stay hidden while loading. A successful HTTP response or onFailure makes
        // one of them visible; a non-2xx response leaves both hidden.
        detail_lay.setVisibility(View.GONE);
        empty_lay.setVisibility(View.GONE);
        CustomDialog.customdialog(activity);
        apiInterface= APIClient.getClient().create(ApiInterface.class);
        Call<DiagnosticListResponse> call=apiInterface.getDiagnostic(patient_id);
        call.enqueue(new Callback<DiagnosticListResponse>() {
            @Override
            public void onResponse(Call<DiagnosticListResponse> call, Response<DiagnosticListResponse> response) {
                // The dialog is hidden before the success check, so it also closes when the server
                // answers with a non-2xx code.
                if (CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
                if (!response.isSuccessful()){
                    return;
                }
                int status=response.body().getStatus();
                String message=response.body().getMessage();
                // Only status 1 with a non-null, non-empty data list shows rows. Any other status,
                // a null list, or an empty list all end on the empty layout.
                if(status==1)
                {
                   if (response.body().getData()!=null){
                       List<DiagnosticList> did=response.body().getData();
                       if (did.size()!=0){
                           detail_lay.setVisibility(View.VISIBLE);
                           empty_lay.setVisibility(View.GONE);
                           diagnostic_list.addAll(did);
                           // A new layout manager and adapter are attached on every successful
                           // load, replacing whatever an earlier load or search set.
                           LinearLayoutManager layoutManager = new LinearLayoutManager(activity,RecyclerView.VERTICAL,false);
                           add_diagnostic_recyclerview.setLayoutManager(layoutManager);
                           DiagnosticAdapter diagnosticAdapter=new DiagnosticAdapter(DiagnosticFragment.this,activity,diagnostic_list);
                           add_diagnostic_recyclerview.setAdapter(diagnosticAdapter);
                           diagnosticAdapter.notifyDataSetChanged();
                       }else {
                           detail_lay.setVisibility(View.GONE);
                           empty_lay.setVisibility(View.VISIBLE);
                       }
                   }else {
                       detail_lay.setVisibility(View.GONE);
                       empty_lay.setVisibility(View.VISIBLE);
                   }
                }else {
                    detail_lay.setVisibility(View.GONE);
                    empty_lay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DiagnosticListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
                // A failed call of any kind is reported as no internet connection and shows the
                // empty layout.
                detail_lay.setVisibility(View.GONE);
                empty_lay.setVisibility(View.VISIBLE);
                Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
            }
        });
    }

    /**
     * Sends a favourite request for entry d_id with patient_id and sub_id. It does not touch the
     * list unless the server accepts the request.
     */
    private void Add_favourite_Service(String d_id){
        if (CustomDialog.cus_dialog){
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface=APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call=apiInterface.Add_favourite_diagnostic(patient_id,d_id,sub_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
                if (!response.isSuccessful()){
                    return;
                }
                int status=response.body().getStatus();
                String message=response.body().getMessage();
                // On status 1 the whole list is requested again, so the change appears. The cached
                // isInternetPresent from onAdapterDeleteClick is reused here rather than checked
                // again.
                if(status==1)
                {
                    if(isInternetPresent){
                        Diagnostic_service();
                    }else {
                        Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
                    }
                }else {
                    // Any other status shows the server's message and leaves the current list on
                    // screen.
                    Validation.toast(activity,message);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
            }
        });
    }

    /**
     * Works like Diagnostic_service but asks the server for entries matching search_data. The
     * results replace the list rather than filtering it on the device.
     */
    private void search_diagnostic_service(String search_data){
        diagnostic_list.clear();
        if (CustomDialog.cus_dialog){
            CustomDialog.custom_dialog_hide();
        }
        detail_lay.setVisibility(View.GONE);
        empty_lay.setVisibility(View.GONE);
        CustomDialog.customdialog(activity);
        apiInterface= APIClient.getClient().create(ApiInterface.class);
        Call<DiagnosticListResponse> call=apiInterface.search_diagnostic_center(search_data,patient_id);
        call.enqueue(new Callback<DiagnosticListResponse>() {
            @Override
            public void onResponse(Call<DiagnosticListResponse> call, Response<DiagnosticListResponse> response) {
                if (CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
                if (!response.isSuccessful()){
                    return;
                }
                int status=response.body().getStatus();
                String message=response.body().getMessage();
                if(status==1)
                {
                    // The query is cleared only when the server returns status 1. On any other
                    // outcome the text stays in the box for another try.
                    search_edt.setText("");
                    if (response.body().getData()!=null){
                        List<DiagnosticList> did=response.body().getData();
                        if (did.size()!=0){
                            detail_lay.setVisibility(View.VISIBLE);
                            empty_lay.setVisibility(View.GONE);
                            // Search results replace the list instead of extending it, because the
                            // list was cleared when the search started.
                            diagnostic_list.addAll(did);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity,RecyclerView.VERTICAL,false);
                            add_diagnostic_recyclerview.setLayoutManager(layoutManager);
                            DiagnosticAdapter diagnosticAdapter=new DiagnosticAdapter(DiagnosticFragment.this,activity,diagnostic_list);
                            add_diagnostic_recyclerview.setAdapter(diagnosticAdapter);
                            diagnosticAdapter.notifyDataSetChanged();
                        }else {
                            detail_lay.setVisibility(View.GONE);
                            empty_lay.setVisibility(View.VISIBLE);
                        }
                    }else {
                        detail_lay.setVisibility(View.GONE);
                        empty_lay.setVisibility(View.VISIBLE);
                    }
                }else {
                    detail_lay.setVisibility(View.GONE);
                    empty_lay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DiagnosticListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
                detail_lay.setVisibility(View.GONE);
                empty_lay.setVisibility(View.VISIBLE);
                Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
            }
        });
    }

    /**
     * Action "map" opens ViewMapActivity without passing the id. Any other action string is
     * treated as a favourite request for id, after a fresh connectivity check.
     */
    @Override
    public void onAdapterDeleteClick(String id,String action) {
       if (action.equals("map")){
            Intent it=new Intent(activity, ViewMapActivity.class);
            startActivity(it);
        }else {
            isInternetPresent=internetHelper.isConnectingToInternet();
            if (isInternetPresent){
                Add_favourite_Service(id);
            }else {
                Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
            }
        }
    }

    /**
     * Reached from either add control in Onclick.
     */
    private void add_diagnosticintent_call() {
        // Both location permissions must be granted before AddDiagnosticActivity opens. On denial
        // nothing happens here, since only onGranted is overridden.
        String []arrayperm={Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};
        Permissions.check(activity, arrayperm, null/*rationale*/, null/*options*/, new PermissionHandler() {
            @Override
            public void onGranted() {
                Intent it=new Intent(activity, AddDiagnosticActivity.class);
                startActivity(it);
            }
        });
    }

    /**
     * Handles the three views bound in DiagnosticFragment_ViewBinding. The two add controls share
     * the permission-gated add flow, and the search button sends the typed query.
     */
    @OnClick({R.id.add_diagnostic_lay,R.id.add_diagnostic_txt,R.id.search_btn})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.add_diagnostic_lay:
                add_diagnosticintent_call();
                break;
            case R.id.add_diagnostic_txt:
                add_diagnosticintent_call();
                break;
            case R.id.search_btn:
                boolean ans = false;
                String sdata=search_edt.getText().toString();
                // Only an exactly empty string is rejected. A query of spaces passes and is sent
                // as typed.
                if (sdata.equals("")){
                    ans=true;
                    Validation.toast(activity,"Enter diagnostic name, id or mobile number");
                }
                if(!ans){
                    // Connectivity is checked again on each search, so a connection lost since
                    // onCreateView is caught here.
                    isInternetPresent=internetHelper.isConnectingToInternet();
                    if (isInternetPresent){
                        search_diagnostic_service(sdata);
                    }else {
                        Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
                    }
                }
                break;
        }
    }

}
