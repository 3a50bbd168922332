/*
 * Loads the patient's medical records from the server and shows them in a two-column grid.
 * onCreateView reads the user and sub ids from the stored profile and, if the device is online,
 * calls getMedicalRecord_service. That method clears the list, hides all three layouts, shows a
 * loading dialog and sends the request asynchronously. The callback hides the dialog and then
 * either shows the grid (detail_lay and full_lay visible) or shows empty_lay. mediList is shared
 * between the request and the adapter.
 */
package com.ralbezo.digidocpatient.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.user.ViewAllMediRecordsAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes.MedicalRecords;
import com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes.MedicalRecordsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentListFragment extends Fragment {

    Activity activity;
    View view;
    Context context;
    InternetHelper internetHelper;
    boolean isInternetPresent;
    ApiInterface apiInterface;
    /**
     * Cleared at the start of each request and then handed to the adapter, so it holds only the
     * latest response.
     */
    ArrayList<MedicalRecords> mediList = new ArrayList<>();
    String patient_id = "";
    String sub_id = "";


    @BindView(R.id.detail_lay)
    View detail_lay;

    @BindView(R.id.full_lay)
    View full_lay;

    @BindView(R.id.empty_lay)
    View empty_lay;

    Validation validation;


    @BindView(R.id.medi_record_recyclerview)
    RecyclerView medi_record_recyclerview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = getActivity();
        context = getContext();

        view = inflater.inflate(R.layout.document_list_frag, container, false);
        ButterKnife.bind(this, view);

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);

        HashMap<String, String> profileDetails = validation.getUserDetails();
        patient_id = profileDetails.get("userid");
        sub_id = profileDetails.get("sub_id");
        Facebook_Event.FB_EVENT(activity, "Document list");
        // When offline, only a toast is shown and the layouts keep their visibility from the XML.
        if (isInternetPresent) {
            full_lay.setVisibility(View.GONE);
            getMedicalRecord_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
        return view;
    }

    private void getMedicalRecord_service() {
        mediList.clear();
        // CustomDialog.cus_dialog is a static flag, so a dialog still open from elsewhere is
        // closed before a new one is shown.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        detail_lay.setVisibility(View.GONE);
        empty_lay.setVisibility(View.GONE);
        full_lay.setVisibility(View.GONE);

        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        // Both ids come from the stored profile and are sent as they are, even when null.
        Call<MedicalRecordsResponse> call1 = apiInterface.getMedicalRecords(patient_id, sub_id);
        call1.enqueue(new Callback<MedicalRecordsResponse>() {
            @Override
            public void onResponse(Call<MedicalRecordsResponse> call,
                                   Response<MedicalRecordsResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A response that is not successful hides the dialog but leaves all three layouts
                // hidden. A successful one is assumed to have a non-null body.
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    response.body().getMessage();

                    // Only status 1 with a non-null, non-empty data list fills the grid; any other
                    // status, null data or an empty list shows empty_lay instead.
                    if (status == 1) {
                        if (response.body().getData() != null) {
                            List<MedicalRecords> get_data = response.body().getData();
                            if (get_data.size() != 0) {
                                detail_lay.setVisibility(View.VISIBLE);
                                empty_lay.setVisibility(View.GONE);
                                full_lay.setVisibility(View.VISIBLE);
                                for (int i = 0; i < get_data.size(); i++) {
                                    MedicalRecords datas = get_data.get(i);
                                    mediList.add(datas);
                                }

                                // A new two-column grid manager and adapter are set for every
                                // successful load; the adapter receives this fragment, the
                                // activity, the shared list and the mode string "profile".
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                                medi_record_recyclerview.setLayoutManager(gridLayoutManager);
                                ViewAllMediRecordsAdapter viewAllMediRecordsAdapter = new ViewAllMediRecordsAdapter(DocumentListFragment.this,
                                        activity, mediList, "profile");
                                medi_record_recyclerview.setAdapter(viewAllMediRecordsAdapter);

                            } else {
                                detail_lay.setVisibility(View.GONE);
                                empty_lay.setVisibility(View.VISIBLE);
                                full_lay.setVisibility(View.GONE);
                            }
                        } else {
                            detail_lay.setVisibility(View.GONE);
                            empty_lay.setVisibility(View.VISIBLE);
                            full_lay.setVisibility(View.GONE);
                        }
                    } else {
                        detail_lay.setVisibility(View.GONE);
                        empty_lay.setVisibility(View.VISIBLE);
                        full_lay.setVisibility(View.GONE);
                    }
                }
            }

            // A network failure closes the dialog and shows a toast; the layouts stay hidden.
            @Override
            public void onFailure(Call<MedicalRecordsResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });

    }
}
