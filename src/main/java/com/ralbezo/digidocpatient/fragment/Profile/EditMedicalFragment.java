/*
 * Lets a patient edit medical details: four yes/no condition cards (diabetes, heart, asthma, blood
 * pressure), allergies, current medication, weight, height, and a blood group chosen from a
 * server-supplied list. onCreateView binds the views, requests the blood groups when online,
 * prefills from the first cached profile, then paints the four cards. Clicking a card flips its
 * "Yes"/"No" string and repaints it. The next button reads the text boxes, fills in defaults,
 * checks the form and passes the string fields to Edit_medical_service. Both network calls share
 * the static CustomDialog progress dialog, and each closes any dialog already open first.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.user.ProfileActivity;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.BloodGroup;
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.BloodGroupResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes.PatientProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The String fields below hold the form values that Edit_medical_service sends; the views only
 * display them.
 */
public class EditMedicalFragment extends Fragment{
    View view;
    Context context;
    @BindView(R.id.next_step_btn)
    Button next_step_btn;
    Activity activity;
    InternetHelper internetHelper;
    Validation validation;
    /**
     * Spinner items; position 0 is always the placeholder "Select blood group", added before any
     * server names.
     */
    ArrayList<String> blood_grp_list = new ArrayList<>();
    @BindView(R.id.diabets_img)
    ImageView diabets_img;
    @BindView(R.id.heart_image)
    ImageView heart_image;
    @BindView(R.id.ashtma_image)
    ImageView ashtma_image;
    @BindView(R.id.hyper_image)
    ImageView hyper_image;

    @BindView(R.id.diabet_txt)
    TextView diabet_txt;
    @BindView(R.id.heart_txt)
    TextView heart_txt;
    @BindView(R.id.ashtma_txt)
    TextView ashtma_txt;
    @BindView(R.id.hyper_txt)
    TextView hyper_txt;

    @BindView(R.id.allergies_edt)
    EditText allergies_edt;
    @BindView(R.id.current_med_edt)
    EditText current_med_edt;
    @BindView(R.id.diabet_lay)
    CardView diabet_lay;
    @BindView(R.id.heart_lay)
    CardView heart_lay;
    @BindView(R.id.asthma_lay)
    CardView asthma_lay;
    @BindView(R.id.hyper_lay)
    CardView hyper_lay;

    @BindView(R.id.weight_edt)
    EditText weight_edt;
    @BindView(R.id.height_edt)
    EditText height_edt;

    @BindView(R.id.spin_blood_group)
    Spinner spin_blood_group;

    ApiInterface apiInterface;

    /**
     * Set once in onCreateView; the submit path reuses this value rather than checking the
     * connection again.
     */
    boolean isInternetPresent = false;

    /**
     * Every field starts as ""; after onCreateView the four condition flags hold "Yes" or "No",
     * because each *_set_lay method turns anything other than "Yes" into "No".
     */
    String patient_id = "", email_str = "", mob_str = "", dob_str = "", blood_grp_str = "";
    String diabet_str = "", heart_str = "", ashtma_str = "", allergies_str = "", current_med_str = "";
    String bloodpresure_str = "", sub_id = "", weight_str = "", height_str = "";

    @Override
    public View onCreateView( LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.medical_edit_frag, container, false);

        activity = getActivity();
        context = getContext();
        // Fills every @BindView field and wires the @OnClick handler, so no view field may be
        // touched before this call.
        ButterKnife.bind(this, view);

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        validation = new Validation(activity);
        final HashMap<String, String> userDetails = validation.getUserDetails();
        // patient_id and sub_id come from the stored user details and are sent unchanged with the
        // update.
        patient_id = userDetails.get("userid");
        sub_id = userDetails.get("sub_id");

        Facebook_Event.FB_EVENT(activity, "Edit medical");

        // When offline no request is made, so the spinner gets no adapter and only a toast is
        // shown.
        if (isInternetPresent) {
            BloodGroup_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        // Records the label of whichever item the spinner shows, including the placeholder at
        // position 0. It first fires once the callback sets the adapter and selection, replacing
        // the profile's blood group with the selected label.
        spin_blood_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                blood_grp_str = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Prefills from the first cached profile; with an empty list every string stays "" and the
        // boxes stay blank. blood_grp_str is set here before the blood group response can arrive,
        // because Retrofit runs the callback on the main thread after onCreateView returns, so the
        // later setSelection can use it.
        if(Validation.profileList.size() != 0){

            PatientProfile profile = Validation.profileList.get(0);
            email_str = profile.getEmail();
            mob_str = profile.getMobile();
            dob_str = profile.getDob();
            blood_grp_str = profile.getBloodGroup();
            diabet_str = profile.getDiabetes();
            heart_str = profile.getHeartProblem();
            ashtma_str = profile.getAsthma();
            bloodpresure_str = profile.getBloodPressure();

            allergies_edt.setText(profile.getAllergies());
            current_med_edt.setText(profile.getCurrentMedication());
            weight_edt.setText(profile.getWeight());
            height_edt.setText(profile.getHeight());
        }

        // Must run after the prefill so each card reflects the profile value, or "No" when it is
        // absent.
        diabet_set_lay();
        health_set_lay();
        ashtma_set_lay();
        hyper_set_lay();


        return view;
    }

    /**
     * Resets the list to the bare placeholder, shows the progress dialog and fetches the blood
     * groups. Only a successful reply with status 1 and data fills the spinner. In every other
     * case the dialog is simply hidden, and the spinner keeps whatever adapter it had, which is
     * none on a first load.
     */
    private void BloodGroup_service() {
        blood_grp_list.clear();
        blood_grp_list.add("Select blood group");

        // CustomDialog tracks one dialog through a static flag, so any open dialog is closed
        // before a new one is shown.
        if(CustomDialog.cus_dialog)
        {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<BloodGroupResponse> call = apiInterface.getBloodgroup();
        call.enqueue(new Callback<BloodGroupResponse>() {
            @Override
            public void onResponse(@NonNull Call<BloodGroupResponse> call, @NonNull Response<BloodGroupResponse> response) {

                if(CustomDialog.cus_dialog)
                {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        if (response.body().getData() != null) {
                            List<BloodGroup> bloodGrouplist = response.body().getData();
                            // Server names are appended after the placeholder, e.g. a reply of A+
                            // and B+ gives ["Select blood group", "A+", "B+"], so server item i
                            // sits at spinner position i + 1.
                            for(int i = 0; i < bloodGrouplist.size(); i++){

                                BloodGroup group = bloodGrouplist.get(i);
                                blood_grp_list.add(group.getName());
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spin_text_view, R.id.textView, blood_grp_list);
                            spin_blood_group.setAdapter(adapter);

                            // Validation.getIndex looks up the position of the stored blood group
                            // label; the selection then triggers the item listener above.
                            spin_blood_group.setSelection(Validation.getIndex(spin_blood_group, blood_grp_str));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BloodGroupResponse> call, @NonNull Throwable t) {

                if(CustomDialog.cus_dialog)
                {
                    CustomDialog.custom_dialog_hide();
                }

            }
        });
    }

    /**
     * "Yes" paints the card blue with the selected icon and white text. Any other value, including
     * "", is rewritten to "No" and painted grey with the plain icon and black text.
     */
    private void diabet_set_lay() {
        if(diabet_str.equals("Yes")){
            diabet_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue)));
            diabets_img.setBackground(ContextCompat.getDrawable(activity, R.drawable.diabetes_selected));
            diabet_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
        }else{

            diabet_str = "No";
            diabets_img.setBackground(ContextCompat.getDrawable(activity, R.drawable.diabetes));
            diabet_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
            diabet_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.gra)));
        }
    }

    /**
     * Same pattern as diabet_set_lay, applied to heart_str and the heart card.
     */
    private void health_set_lay() {
        if(heart_str.equals("Yes")){
            heart_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue)));
            heart_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.heart_disease_selected));
            heart_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
        }else{

            heart_str = "No";
            heart_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.heart_disease));
            heart_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
            heart_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.gra)));
        }
    }

    /**
     * Same pattern as diabet_set_lay, applied to ashtma_str and the asthma card.
     */
    private void ashtma_set_lay() {
        if(ashtma_str.equals("Yes")){
            ashtma_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.asthma_selected));
            ashtma_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
            asthma_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue)));
        }else{

            ashtma_str = "No";
            ashtma_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.asthma));
            ashtma_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
            asthma_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.gra)));
        }
    }

    /**
     * Same pattern, driven by bloodpresure_str and painted on the hyper card; this string is sent
     * as the blood pressure value.
     */
    private void hyper_set_lay() {
        if(bloodpresure_str.equals("Yes")){

            hyper_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.hyper_tension_selected));
            hyper_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
            hyper_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue)));
        }else{

            bloodpresure_str = "No";
            hyper_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.hyper_tension));
            hyper_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
            hyper_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.gra)));
        }
    }

    @OnClick({R.id.next_step_btn, R.id.diabet_lay, R.id.heart_lay, R.id.asthma_lay,
            R.id.hyper_lay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.next_step_btn:

                // Text is read only at submit time; weight and height are sent as typed, even when
                // empty.
                allergies_str = allergies_edt.getText().toString();
                current_med_str = current_med_edt.getText().toString();
                weight_str = weight_edt.getText().toString();
                height_str = height_edt.getText().toString();

                // Set by any failed check. The four condition checks form an else-if chain, so at
                // most one of them toasts, while the blood group check runs on its own; a single
                // click can therefore show two toasts.
                boolean isShowToast = false;
                if (diabet_str.equals("")) {
                    isShowToast = true;
                    Validation.toast(activity, "Select diabets");
                } else if (heart_str.equals("")) {

                    isShowToast = true;
                    Validation.toast(activity, "Select health issue");
                } else if (ashtma_str.equals("")) {
                    isShowToast = true;
                    Validation.toast(activity, "Select asthma");
                } else if (bloodpresure_str.equals("")) {
                    isShowToast = true;
                    Validation.toast(activity, "Select hyper tension");
                }

                // Empty optional fields are sent as "Nil"
                if (allergies_str.equals("")) {
                    allergies_str = "Nil";
                }
                if (current_med_str.equals("")) {
                    current_med_str = "Nil";
                }
                // Still true when the spinner shows position 0, because the item listener stores
                // the placeholder label itself.
                if (blood_grp_str.equals("Select blood group")) {
                    isShowToast = true;
                    Validation.toast(activity, "Select blood group");
                }

                // The request goes out only when no check failed, and it uses the connectivity
                // result captured in onCreateView.
                if (!isShowToast) {
                    if (isInternetPresent) {
                        Edit_medical_service();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
            case R.id.diabet_lay:
                // Any value other than "Yes" flips to "Yes"; the card is then repainted from the
                // new value.
                if(diabet_str.equals("Yes")){
                    diabet_str = "No";
                }else{
                    diabet_str = "Yes";
                }
                diabet_set_lay();
                break;
            case R.id.heart_lay:
                if(heart_str.equals("Yes")){
                    heart_str = "No";
                }else{
                    heart_str = "Yes";
                }
                health_set_lay();
                break;
            case R.id.asthma_lay:
                if(ashtma_str.equals("Yes")){
                    ashtma_str = "No";
                }else{
                    ashtma_str = "Yes";
                }
                ashtma_set_lay();
                break;
            case R.id.hyper_lay:
                if(bloodpresure_str.equals("Yes")){
                    bloodpresure_str = "No";
                }else{
                    bloodpresure_str = "Yes";
                }
                hyper_set_lay();
                break;
        }
    }

    /**
     * Sends the eleven form values in the order the API method declares, with the progress dialog
     * shown while the request runs.
     */
    private void Edit_medical_service() {

        if(CustomDialog.cus_dialog)
        {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.EditMedical_service(
                patient_id,bloodpresure_str, diabet_str,heart_str, ashtma_str,
                blood_grp_str,allergies_str, current_med_str,sub_id, weight_str, height_str);

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {

                if(CustomDialog.cus_dialog)
                {
                    CustomDialog.custom_dialog_hide();
                }
                // For a non-2xx reply or an empty body, the dialog is hidden and nothing else
                // happens, not even a toast.
                if (!response.isSuccessful() || response.body() == null) return;

                int status = response.body().getStatus();
                String message = response.body().getMessage();

                // On status 1 this opens ProfileActivity and finishes the host activity, unless
                // the user has left it already. The server message is toasted whether or not the
                // update succeeded.
                if (status == 1 && getActivity() != null) {
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                Validation.toast(activity, message);
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {

                if(CustomDialog.cus_dialog)
                {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }
}
