/*
 * Shows the logged-in patient's subusers in a list and lets one be edited through a dialog.
 * onCreateView reads the patient id from stored user details. If the device is online, it starts
 * two independent requests: one fills subuserArrayList and decides whether add_btn is shown, the
 * other fills relation_list for the edit dialog's spinner. edit_sub_user_lay checks the dialog
 * input and calls Edit_subuser_Service, which reloads the list through subuser_service when the
 * server reports status 1. Both lists are shared fields that each reload clears and refills.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.subuser.AddSubuserActivity;
import com.ralbezo.digidocpatient.adapter.subuser.SubuserAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.BloodGroupResponse;
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.Relation;
import com.ralbezo.digidocpatient.retrofit.Response.CheckSubuserRes.CheckSubuser;
import com.ralbezo.digidocpatient.retrofit.Response.CheckSubuserRes.CheckSubuserResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubuserFragment extends Fragment {
    Activity activity;
    Context context;
    View view;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    /**
     * Set in onCreateView and checked again before each later network action, so it reflects the
     * latest check rather than a single startup value.
     */
    boolean isInternetPresent = false;
    Validation validation;
    @BindView(R.id.subuser_recyclerview)
    RecyclerView subuser_recyclerview;
    @BindView(R.id.add_btn)
    Button add_btn;
    /**
     * Filled by subuser_service and handed to SubuserAdapter; cleared at the start of every reload
     * so entries are not duplicated.
     */
    ArrayList<CheckSubuser> subuserArrayList = new ArrayList<>();
    /**
     * Index 0 is always the "Select relation" placeholder, followed by names from the server. The
     * spinner adapter in the edit dialog is built over this same list, so the dialog offers
     * whatever had loaded by the time it opens.
     */
    ArrayList<String> relation_list = new ArrayList<>();
    String  patient_id= "",check = "";
    /**
     * Holds the edit dialog most recently created; the back and submit listeners dismiss whatever
     * this field refers to when clicked.
     */
    AlertDialog change_dialog;

    /**
     * Working values for the edit dialog; relation_str starts as the entry's current relation and
     * is then replaced by each spinner selection.
     */
    String sub_name_str = "", relation_str = "";
    String phone_number_Str = "", email_str = "",password_edt_str="";
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.subuser_frag, container, false);
        activity= getActivity();
        context= getContext();
        ButterKnife.bind(this, view);
        validation= new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // Connectivity is checked once here; if offline, neither request is made and the list
        // stays empty apart from the toast.
        isInternetPresent = internetHelper.isConnectingToInternet();

        HashMap<String, String> user = validation.getUserDetails();
        // The "userid" entry is the only argument sent to the subuser request.
        patient_id = user.get("userid");
        Facebook_Event.FB_EVENT(activity, "Subuser");

        if (isInternetPresent) {
            subuser_service();
            BloodGroup_service();
        } else {
            Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
        }

        return view;
    }

    private void BloodGroup_service() {

        // Rebuilding from the placeholder on every call keeps the spinner's first item constant
        // and avoids duplicate names on repeated loads.
        relation_list.clear();
        relation_list.add("Select relation");
        // Any progress dialog already showing is hidden before a new one is shown, so two are not
        // stacked.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<BloodGroupResponse> call = apiInterface.getBloodgroup();
        call.enqueue(new Callback<BloodGroupResponse>() {
            @Override
            public void onResponse(Call<BloodGroupResponse> call, Response<BloodGroupResponse> response) {
                // The progress dialog is hidden on both success and failure before anything else
                // runs.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    // Names are appended only when status is 1 and the relation list is non-null;
                    // otherwise relation_list keeps just the placeholder.
                    if (status == 1) {
                        if (response.body().getRelation() != null) {
                            List<Relation> posts = response.body().getRelation();
                            for (int i = 0; i < posts.size(); i++) {
                                Relation relation = posts.get(i);
                                relation_list.add(relation.getName());
                            }

                        }
                    }

                }
            }
            @Override
            public void onFailure(Call<BloodGroupResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });

    }

    private void subuser_service() {
        // Clearing before the request empties the list the current adapter holds, so old rows
        // disappear once the adapter is replaced.
        subuserArrayList.clear();
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CheckSubuserResponse> call = apiInterface.Check_subuserservice(patient_id);
        call.enqueue(new Callback<CheckSubuserResponse>() {
            @Override
            public void onResponse(Call<CheckSubuserResponse> call, Response<CheckSubuserResponse> response) {
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {

                        check=response.body().getCheck();

                        // Only the exact string "Yes" shows add_btn; any other value hides it.
                        if (check.equals("Yes")) {

                            add_btn.setVisibility(View.VISIBLE);
                        } else {

                            add_btn.setVisibility(View.GONE);
                        }

                       if(response.body().getData() != null){
                            List<CheckSubuser> getAll_Patients = response.body().getData();
                            for (int i = 0; i < getAll_Patients.size(); i++) {
                                CheckSubuser checkSubuser;
                                checkSubuser = getAll_Patients.get(i);
                                subuserArrayList.add(checkSubuser);

                            }
                        }

                    }
                    // A new layout manager and adapter are attached on every successful HTTP
                    // response, even when status is not 1; in that case the cleared list gives an
                    // empty list view.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity,RecyclerView.VERTICAL, false);
                    subuser_recyclerview.setLayoutManager(layoutManager);
                    SubuserAdapter familyMemberAdapter = new SubuserAdapter(SubuserFragment.this,activity,
                            subuserArrayList);
                    subuser_recyclerview.setAdapter(familyMemberAdapter);
                    familyMemberAdapter.notifyDataSetChanged();

                    }


            }

            @Override
            public void onFailure(Call<CheckSubuserResponse> call, Throwable t) {
                // Every failure is reported with the same no-internet message.
                Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));

            }
        });
    }

    /**
     * Builds and shows a non-cancelable dialog prefilled with one entry's name and relation, and
     * sends an edit for the given id once the input passes the checks.
     */
    public void edit_sub_user_lay(String id,String name,String relation) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.layout_edit_sub_user, null);
        EditText sub_name_txt = view.findViewById(R.id.sub_name_txt);
        Spinner spin_relation = view.findViewById(R.id.spin_relation);
        ImageView back_icon = view.findViewById(R.id.back_icon);
        Button submit_btn = view.findViewById(R.id.submit_btn);


        sub_name_txt.setText(name);
        // Seeding relation_str means the relation check has a value even if the spinner never
        // reports a selection.
        relation_str= relation;
        sub_name_str=name;
        ArrayAdapter<String> relation_adapter = new ArrayAdapter<String>(activity,
                R.layout.spin_text_view, R.id.textView, relation_list);
        spin_relation.setAdapter(relation_adapter);
        // Preselects the spinner at the position Validation.getIndex returns for the entry's
        // current relation.
        spin_relation.setSelection(Validation.getIndex(spin_relation, relation));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);


        spin_relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking index 0 stores the placeholder text, which the submit check then
                // rejects.
                relation_str= parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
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
                // Checks run in order: an empty name is reported first, and the relation is
                // checked only if a name is present.
                Boolean cancel = false;
                sub_name_str = sub_name_txt.getText().toString();
                 if (sub_name_str.equals("")) {
                    cancel=true;
                    Validation.toast(getActivity(),Validation.getString(activity,R.string.enter)+" "+Validation.getString(activity,R.string.name));
                }else if (relation_str.equals("Select relation")) {
                    cancel=true;
                    Validation.toast(activity,"Select relation");
                }
              // The dialog closes before the request; the edit is sent only if connectivity is
              // present at this moment.
              if (!cancel) {
                    change_dialog.dismiss();
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {

                        Edit_subuser_Service(id,sub_name_str,relation_str);


                    }
                }
            }
        });

        // Assigned before show so the listeners above, which read change_dialog at click time,
        // dismiss this dialog.
        change_dialog = builder.create();
        // Back presses and outside taps do not close the dialog; only back_icon or a valid submit
        // does.
        change_dialog.setCancelable(false);

        change_dialog.show();
    }

    private void Edit_subuser_Service(String id,String name,String relation) {

        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.EditSubuser(id,name,relation);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    // On status 1 the whole list is fetched again rather than updating the single
                    // edited row.
                    if (status == 1) {
                        isInternetPresent = internetHelper.isConnectingToInternet();
                        if (isInternetPresent) {
                            subuser_service();
                        } else {
                            Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));

                        }

                    }
                    // The server message is shown for any successful HTTP response, whatever the
                    // status.
                    Validation.toast(activity,message);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });

    }

    @OnClick({R.id.add_btn})
    public void OnClick(View v) {
        switch (v.getId()){
            // add_btn is only visible when the server's check value is "Yes", so this path opens
            // AddSubuserActivity only in that case.
            case R.id.add_btn:
                Intent intent =new Intent(activity,AddSubuserActivity.class);
                startActivity(intent);
                break;
        }
    }
}
