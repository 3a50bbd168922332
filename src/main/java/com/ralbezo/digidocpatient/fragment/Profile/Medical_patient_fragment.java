/*
 * Shows the patient's medical details and document list. onCreateView binds the views, reads the
 * user id from Validation's stored user details and starts the document request when a connection
 * is present. It then fills the medical text views synchronously from the first entry of the
 * shared Validation.profileList. The request runs asynchronously; its callback refills
 * document_list and attaches a fresh adapter over it to the recycler view. Becoming visible
 * detaches and reattaches the fragment, so the view is rebuilt and both steps repeat.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.user.Document_patient_adapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.PatientDocumentRes.PatientDocument;
import com.ralbezo.digidocpatient.retrofit.Response.PatientDocumentRes.PatientDocumentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes.PatientProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Medical_patient_fragment extends Fragment {
    Activity activity;
    Context context;
    View view;
    @BindView(R.id.blood_pressure_txt)
    TextView blood_pressure_txt;
    @BindView(R.id.diabete_txt)
    TextView diabete_txt;
    @BindView(R.id.heart_prblm_txt)
    TextView heart_prblm_txt;
    @BindView(R.id.ashtma_txt)
    TextView ashtma_txt;
    @BindView(R.id.blood_grp_txt)
    TextView blood_grp_txt;
    @BindView(R.id.allergies_txt)
    TextView allergies_txt;
    @BindView(R.id.current_med_txt)
    TextView current_med_txt;
    @BindView(R.id.height_txt)
    TextView height_txt;
    @BindView(R.id.weight_txt)
    TextView weight_txt;
    @BindView(R.id.document_list_recyclerview)
    RecyclerView document_list_recyclerview;

    InternetHelper internetHelper;
    boolean isInternetPresent;
    Validation validation;
    ApiInterface apiInterface;
    String patient_id = "";

    /**
     * Backing list handed to each new Document_patient_adapter; the callback rewrites it in place
     * rather than replacing it.
     */
    ArrayList<PatientDocument> document_list = new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detach then attach recreates the view, so onCreateView reruns and both the document
        // request and the medical fields are refreshed whenever the page is shown.
        if (isVisibleToUser) {
            // refresh your fragment here
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.medical_frag, container, false);
        activity = getActivity();
        context = getContext();
        ButterKnife.bind(this, view);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        Facebook_Event.FB_EVENT(activity, "Medical patient");
        // Connectivity only decides whether documents are requested; the medical fields below are
        // filled either way.
        if (isInternetPresent) {
            Medical_list_doc();
        } else {
            String no_internet = Validation.getString(activity, R.string.no_internet_connection);
            Validation.toast(activity, no_internet);
        }

        // The medical fields come from Validation.profileList rather than from a request made
        // here, and only its first entry is read; with an empty list the text views keep their
        // layout contents.
        if (Validation.profileList.size() != 0) {
            PatientProfile profile = Validation.profileList.get(0);
            blood_pressure_txt.setText(profile.getBloodPressure());
            diabete_txt.setText(profile.getDiabetes());
            heart_prblm_txt.setText(profile.getHeartProblem());
            ashtma_txt.setText(profile.getAsthma());
            blood_grp_txt.setText(profile.getBloodGroup());
            allergies_txt.setText(profile.getAllergies());
            current_med_txt.setText(profile.getCurrentMedication());
            weight_txt.setText(profile.getWeight());
            height_txt.setText(profile.getHeight());
        }

        return view;
    }

    private void Medical_list_doc() {
        // When CustomDialog.cus_dialog is set, the current dialog is hidden before a new one is
        // shown, so repeated loads do not stack dialogs.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<PatientDocumentResponse> call = apiInterface.patientDocument(patient_id);
        call.enqueue(new Callback<PatientDocumentResponse>() {
            @Override
            public void onResponse(Call<PatientDocumentResponse> call, Response<PatientDocumentResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                String message = response.body().getMessage();
                // Only status 1 rebuilds the list; any other status leaves the recycler view
                // showing whatever it had.
                if (status == 1) {
                    // Cleared here, not before the request, so two loads in flight (the view is
                    // rebuilt as the tab becomes visible) do not list the documents twice.
                    document_list.clear();
                    // With null data the adapter is still replaced, so the recycler view shows an
                    // empty list because document_list was just cleared.
                    if (response.body().getData() != null) {
                        List<PatientDocument> patientDocumentList = response.body().getData();
                        // Documents are appended one by one in the order the response lists them,
                        // which is the order the adapter displays.
                        for (int i = 0; i < patientDocumentList.size(); i++) {
                            PatientDocument patientDocument = patientDocumentList.get(i);
                            document_list.add(patientDocument);
                        }
                    }
                    // A new vertical layout manager and adapter are set on every successful
                    // response, replacing any left from an earlier load.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    document_list_recyclerview.setLayoutManager(layoutManager);
                    Document_patient_adapter adapter = new Document_patient_adapter(activity, document_list);
                    document_list_recyclerview.setAdapter(adapter);
                }
            }

            // A failed request only closes the dialog; no message is shown, and the list keeps its
            // previous contents.
            @Override
            public void onFailure(Call<PatientDocumentResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

            }
        });
    }
}
