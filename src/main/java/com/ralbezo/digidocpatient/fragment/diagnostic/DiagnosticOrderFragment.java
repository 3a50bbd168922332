/*
 * Shows the logged-in patient's diagnostic orders in a list and lets the patient search them by a
 * typed term. onCreateView inflates and binds the layout, reads the patient id from stored user
 * details and makes sure a device token is stored, then loads all orders once if a connection is
 * present. The search button runs the search request instead. Both requests share diag_order_list,
 * the progress dialog and the two layouts: each request clears the list, hides both layouts and
 * shows the dialog, and its callback fills the list and shows either the list layout or the empty
 * layout. Starting a search cancels the pending load request held in order_call.
 */
package com.ralbezo.digidocpatient.fragment.diagnostic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.diagnostic.HomeDiagnosticOrderAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.HomeDiagnosticOrderRes.HomeDiagnosticOrder;
import com.ralbezo.digidocpatient.retrofit.Response.HomeDiagnosticOrderRes.HomeDiagnosticOrderResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiagnosticOrderFragment extends Fragment {

    View view;
    Activity activity;
    Context context;
    InternetHelper internetHelper;
    /**
     * Set in onCreateView and checked again on each search click before that request is sent.
     */
    boolean isInternetPresent;
    ApiInterface apiInterface;
    Validation validation;
    /**
     * Backing list handed to each new adapter; it is cleared at the start of every request, so
     * results replace earlier ones instead of being appended to them.
     */
    ArrayList<HomeDiagnosticOrder> diag_order_list = new ArrayList<>();
    /**
     * Read from the stored user details in onCreateView; patient_id is sent with every request.
     */
    String patient_id="",sub_id="";
    String token_id = "";
    /**
     * Holds the load-all request so SearchDiagnostic_service can cancel it before starting.
     */
    Call<HomeDiagnosticOrderResponse> order_call;

    @BindView(R.id.detail_lay)
    View detail_lay;
    @BindView(R.id.empty_lay)
    View empty_lay;
    @BindView(R.id.search_edt)
    EditText search_edt;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.diagnostic_recyclerview)
    RecyclerView diagnostic_recyclerview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.diagnotic_orderlist_frag,container,false);
        activity=getActivity();
        context = getContext();
        // Binding must come after inflation because it looks up the annotated views inside view;
        // the fields stay null until then.
        ButterKnife.bind(this,view);

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        validation = new Validation(activity);
        HashMap<String, String> user = validation.getUserDetails();
        patient_id=user.get("userid");
        sub_id=user.get("sub_id");

        token_id = SharedHelper.getkey(activity,"token_id");

        Facebook_Event.FB_EVENT(activity,"Diagnostic order");

        // When no token is stored, asks Firebase for the current one and stores it. token_id only
        // takes the new value when it is non-null, so it stays a non-null string for the request
        // below.
        if( token_id.isEmpty() || token_id.equals(null)){
            String deviceToken = FirebaseInstanceId.getInstance().getToken();
            SharedHelper.putkey(activity,"token_id",deviceToken);
            if (deviceToken != null) { token_id = deviceToken; }
            Log.e("Firebase", "Got token: " + deviceToken);
        }

        // Only the initial load depends on this check; with no connection no request is made, the
        // list stays empty and a toast is the only feedback.
        if(isInternetPresent){
            Diagnostic_order_service();
        }
        else{
            Validation.toast(activity,Validation.getString(activity, R.string.no_internet_connection));
        }

        return view;
    }

    /**
     * Requests every order for the patient ("all"), sending the device token and the platform tag,
     * and shows the outcome. A non-empty data list fills the RecyclerView and shows detail_lay; a
     * status other than 1, null data or an empty list shows empty_lay.
     */
    private void Diagnostic_order_service() {
        diag_order_list.clear();
        // Hides a dialog that CustomDialog.cus_dialog reports as open before showing the progress
        // dialog for this request.
        if (CustomDialog.cus_dialog){   CustomDialog.custom_dialog_hide();  }
        // Both layouts are hidden while loading, so neither the list nor the empty state shows
        // until the callback decides.
        detail_lay.setVisibility(View.GONE);
        empty_lay.setVisibility(View.GONE);
        CustomDialog.customdialog(activity);
        apiInterface= APIClient.getClient().create(ApiInterface.class);
        Call<HomeDiagnosticOrderResponse> diag_call=apiInterface.getDiagnostic_order(patient_id,"all",token_id,"ANDROID");
        // Kept so that a search started before this request returns can cancel it.
        order_call = diag_call;
        diag_call.enqueue(new Callback<HomeDiagnosticOrderResponse>() {
            @Override
            public void onResponse(Call<HomeDiagnosticOrderResponse> call, Response<HomeDiagnosticOrderResponse> response) {
                // The dialog is hidden first, whatever the outcome.
                if (CustomDialog.cus_dialog){   CustomDialog.custom_dialog_hide();  }
                // On a non-successful HTTP response, and in onFailure, the dialog is hidden and
                // both layouts stay GONE; onFailure also shows a message.
                if(response.isSuccessful()){
                    int status=response.body().getStatus();
                    String message=response.body().getMessage();
                    if(status==1){
                        if(response.body().getData()!=null){
                            List<HomeDiagnosticOrder> update=response.body().getData();
                            // For example, status 1 with three orders shows detail_lay with three
                            // rows, while status 1 with an empty list shows empty_lay.
                            if (update.size()!=0){
                                detail_lay.setVisibility(View.VISIBLE);
                                empty_lay.setVisibility(View.GONE);
                                diag_order_list.addAll(update);
                                // A fresh layout manager and adapter are set on every successful
                                // load, replacing whatever the RecyclerView held from a previous
                                // request.
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false);
                                diagnostic_recyclerview.setLayoutManager(mLayoutManager);
                                HomeDiagnosticOrderAdapter adapter=new HomeDiagnosticOrderAdapter(activity, diag_order_list);
                                diagnostic_recyclerview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                            else{
                                detail_lay.setVisibility(View.GONE);
                                empty_lay.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            detail_lay.setVisibility(View.GONE);
                            empty_lay.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        detail_lay.setVisibility(View.GONE);
                        empty_lay.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeDiagnosticOrderResponse> call, Throwable t) {
                // A cancelled call also lands here. Returning early leaves the dialog to the
                // search that cancelled it and avoids an error toast for a request the user
                // replaced.
                if (call.isCanceled()) { return; }
                if (CustomDialog.cus_dialog){   CustomDialog.custom_dialog_hide();  }
                Validation.toast(activity, "Unable to load orders, please try again");
            }
        });
    }

    /**
     * Searches the patient's orders for the given term. It first cancels the pending load-all
     * call, then follows the same clear, hide, show-dialog and fill steps as
     * Diagnostic_order_service.
     */
    private void SearchDiagnostic_service(String search) {
        // Without this cancel, a slower load-all response arriving after the search result would
        // replace the search results with the full list.
        if (order_call != null) { order_call.cancel(); }
        diag_order_list.clear();
        if (CustomDialog.cus_dialog){   CustomDialog.custom_dialog_hide();  }
        detail_lay.setVisibility(View.GONE);
        empty_lay.setVisibility(View.GONE);
        CustomDialog.customdialog(activity);
        apiInterface= APIClient.getClient().create(ApiInterface.class);
        Call<HomeDiagnosticOrderResponse> prescription_call=apiInterface.search_diagnostic_orders(patient_id,search);
        prescription_call.enqueue(new Callback<HomeDiagnosticOrderResponse>() {
            @Override
            public void onResponse(Call<HomeDiagnosticOrderResponse> call, Response<HomeDiagnosticOrderResponse> response) {
                if (CustomDialog.cus_dialog){   CustomDialog.custom_dialog_hide();  }
                if(response.isSuccessful()){
                    int status=response.body().getStatus();
                    String message=response.body().getMessage();
                    if(status==1){
                        // The box is cleared on status 1 even when the result list is empty; on
                        // other statuses the typed term stays in place for editing.
                        search_edt.setText("");
                        if(response.body().getData()!=null){
                            List<HomeDiagnosticOrder> update=response.body().getData();
                            if (update.size()!=0){
                                detail_lay.setVisibility(View.VISIBLE);
                                empty_lay.setVisibility(View.GONE);
                                diag_order_list.addAll(update);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false);
                                diagnostic_recyclerview.setLayoutManager(mLayoutManager);
                                HomeDiagnosticOrderAdapter adapter=new HomeDiagnosticOrderAdapter(activity, diag_order_list);
                                diagnostic_recyclerview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                            else{
                                detail_lay.setVisibility(View.GONE);
                                empty_lay.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            detail_lay.setVisibility(View.GONE);
                            empty_lay.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        detail_lay.setVisibility(View.GONE);
                        empty_lay.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeDiagnosticOrderResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog){   CustomDialog.custom_dialog_hide();  }
                Validation.toast(activity, "Unable to search orders, please try again");
            }
        });
    }

    /**
     * Called by the click listener that DiagnosticOrderFragment_ViewBinding attaches to
     * search_btn. It rejects an empty search box with a toast, checks connectivity again, then
     * starts the search.
     */
    @OnClick({R.id.search_btn})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                int error_flag=0;
                String search =search_edt.getText().toString();

                // Only an exactly empty string is rejected; a term made only of spaces, for
                // example, is sent as typed.
                if(search.equals("")){
                    error_flag=1;
                    Validation.toast(activity, "Enter order id or date");
                }
                if(error_flag==0){
                    // Connectivity is read again here because the value from onCreateView may be
                    // stale by the time of the click.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if(isInternetPresent){
                        SearchDiagnostic_service(search);
                    }
                    else{
                        Validation.toast(activity,Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;

        }
    }
}
