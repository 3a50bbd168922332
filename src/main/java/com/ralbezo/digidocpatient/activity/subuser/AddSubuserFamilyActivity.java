/*
 * Collects a family member's profile and submits it as a sub-user of the logged-in patient. The
 * fields are name, gender, birth date, password, address, four yes/no conditions, blood group,
 * relation, allergies and medication. onCreate binds the views, reads the patient id, paints the
 * four condition cards in their "No" state, and requests the blood group and relation lists that
 * fill the two spinners. All clicks go through OnClick: condition cards flip their flag and
 * repaint, the date text opens a picker, and submit copies the inputs into the *_str fields,
 * checks them in a fixed order and, if nothing fails, sends them through add_subuser_service. The
 * *_str fields are the shared state: spinner listeners, the date picker and the click handler
 * write them, and the request reads them.
 */
package com.ralbezo.digidocpatient.activity.subuser;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.BloodGroup;
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.BloodGroupResponse;
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.Relation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubuserFamilyActivity extends AppCompatActivity {
    /**
     * Used as the Context for dialogs, toasts, adapters and the Validation and InternetHelper
     * helpers.
     */
    Activity activity;
    Context context;
    ApiInterface apiInterface;
    @BindView(R.id.back_tool)
    ImageView back_tool;
    InternetHelper internetHelper;
    /**
     * A connectivity snapshot taken in onCreate; submit takes it again before sending, because the
     * first value may be stale by then.
     */
    boolean isInternetPresent;
    Validation validation;
    @BindView(R.id.username_edt)
    EditText username_edt;
    @BindView(R.id.radio_grp)
    RadioGroup radio_grp;
    @BindView(R.id.address_edt)
    EditText address_edt;
    @BindView(R.id.password_edt)
    EditText password_edt;
    @BindView(R.id.confirm_pass_edt)
    EditText confirm_pass_edt;
    @BindView(R.id.state_edt)
    EditText state_edt;
    @BindView(R.id.pincode_edt)
    EditText pincode_edt;
    @BindView(R.id.city_edt)
    EditText city_edt;
    @BindView(R.id.allergies_edt)
    EditText allergies_edt;
    @BindView(R.id.current_med_edt)
    EditText current_med_edt;
    /**
     * Spinner contents with a placeholder at index 0. BloodGroup_service rebuilds both lists on
     * each call.
     */
    ArrayList<String> blood_grp_list = new ArrayList<>();
    ArrayList<String> relation_list = new ArrayList<>();
    String filePath = "";
    @BindView(R.id.dob_txt)
    TextView dob_txt;
    @BindView(R.id.spin_blood_grp)
    Spinner spin_blood_grp;
    Calendar c;
    /**
     * The date at screen creation; mYear, mMonth and mDay give the date picker its starting date.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    RadioButton radioButton;
    /**
     * Condition flags sent to the server. After onCreate each one holds only "Yes" or "No",
     * because the set_lay methods turn anything else into "No".
     */
    String diabet_str = "", health_str = "", ashtma_str = "", hyper_str = "";
    String mobile_str = "", username_str = "", gender_str = "", dob_str = "", email_str = "";
    String city_str = "", state_str = "", pincode_str = "", address_str = "", password_str = "",
            confirm_pass_str = "", allergies_str = "", current_med_str = "", spin_blood_grp_str = "";
    /**
     * Id of the logged-in account, read from the stored user details and sent as the last request
     * argument.
     */
    String patient_id = "";
    @BindView(R.id.diabet_lay)
    CardView diabet_lay;
    @BindView(R.id.heart_lay)
    CardView heart_lay;
    @BindView(R.id.asthma_lay)
    CardView asthma_lay;
    @BindView(R.id.hyper_lay)
    CardView hyper_lay;
    @BindView(R.id.diabet_txt)
    TextView diabet_txt;
    @BindView(R.id.heart_txt)
    TextView heart_txt;
    @BindView(R.id.ashtma_txt)
    TextView ashtma_txt;
    @BindView(R.id.hyper_txt)
    TextView hyper_txt;
    @BindView(R.id.diabets_img)
    ImageView diabets_img;
    @BindView(R.id.heart_image)
    ImageView heart_image;
    @BindView(R.id.ashtma_image)
    ImageView ashtma_image;
    @BindView(R.id.hyper_image)
    ImageView hyper_image;
    @BindView(R.id.spin_relation)
    Spinner spin_relation;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    /**
     * The text of the selected relation, which the spinner listener keeps current.
     */
    String relation_str = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before the set_lay
        // calls below, because those calls change the bound views.
        setContentView(R.layout.activity_add_subuser_family);
        activity = this;
        context = getApplicationContext();
        ButterKnife.bind(this);

        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        // If "userid" is missing from the stored details, patient_id becomes null and is sent that
        // way.
        patient_id = validation.getUserDetails().get("userid"); // call to get user detail

        // On the first run every flag is still "", so each method takes its else branch, stores
        // "No" and paints the unselected style.
        diabet_set_lay();
        health_set_lay();
        ashtma_set_lay();
        hyper_set_lay();

        // Get Current Date
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
        // is needed here.
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        // Without a connection the lists are not requested here; submit requests them again while
        // the blood group list is still empty.
        if (isInternetPresent) {
          BloodGroup_service();
         } else {
            Validation.toast(activity, Validation.getString(activity,R.string.no_internet_connection));
        }

        // Once an adapter is set, the spinner reports position 0, so spin_blood_grp_str becomes
        // the placeholder. Until then it stays "", and submit reads that as a sign that the lists
        // never loaded.
        spin_blood_grp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                spin_blood_grp_str = adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spin_relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                relation_str = adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * One request fills both the blood group spinner and the relation spinner. It can run from
     * onCreate and again from submit.
     */
    private void BloodGroup_service() {//start blood group and relation service

        // The lists are cleared first so repeated calls don't duplicate entries, and each
        // placeholder goes back in at index 0.
        blood_grp_list.clear();
        relation_list.clear();
        relation_list.add("Select relation");
        blood_grp_list.add("Select blood group");
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        } //Hide  already show progress
        CustomDialog.customdialog(activity);// show progress
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<BloodGroupResponse> call = apiInterface.getBloodgroup();
        call.enqueue(new Callback<BloodGroupResponse>() {
            @Override
            public void onResponse(@NonNull Call<BloodGroupResponse> call, @NonNull Response<BloodGroupResponse> response) {
                // The progress dialog is hidden for every HTTP result, including unsuccessful
                // codes, so it never stays open after a reply.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }            //Hide  already show progress
                if (response.isSuccessful()) {
                    int status_str = response.body().getStatus();
                    String message_str = response.body().getMessage();
                    // Only status 1 fills the spinners. Any other status, or a null data list,
                    // leaves that spinner without a new adapter.
                    if (status_str == 1) {
                        if (response.body().getData() != null) {
                            List<BloodGroup> hireCategoryList = response.body().getData();
                            // Names go in after the placeholder. For example, 8 groups from the
                            // server give a 9-entry list whose position 0 is "Select blood group".
                            for (int i = 0; i < hireCategoryList.size(); i++) {
                                BloodGroup bloodGroupSpcl = hireCategoryList.get(i);
                                blood_grp_list.add(bloodGroupSpcl.getName());
                            }
                            // setting adapter method
                            ArrayAdapter<String> bloodgroup_adapter = new ArrayAdapter<>(
                                    activity, R.layout.spin_text_view, R.id.textView,
                                    blood_grp_list);
                            // Setting the adapter makes position 0, the placeholder, the current
                            // selection, so the user must pick a real entry.
                            spin_blood_grp.setAdapter(bloodgroup_adapter);
                        }
                        // The relation list is checked separately from the blood group data, so
                        // one can load while the other is null.
                        if(response.body().getRelation() != null){
                            List<Relation> relations = response.body().getRelation();
                            for (int i = 0; i < relations.size(); i++) {
                                Relation relation = relations.get(i);
                                relation_list.add(relation.getName());
                            }
                            // setting adapter method
                            ArrayAdapter<String> relation_adapter = new ArrayAdapter<>(
                                    activity, R.layout.spin_text_view, R.id.textView,
                                    relation_list);
                            spin_relation.setAdapter(relation_adapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BloodGroupResponse> call, @NonNull Throwable t) {
                // On a network failure the progress dialog is closed and a message is shown; the
                // spinners stay empty until submit requests the lists again.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));

            }
        });
    }//End blood group and relation service



    //diabet
    private void diabet_set_lay(){
        // "Yes" gives the selected look: blue card, selected icon, white text. Any other value is
        // stored as "No" and gets a grey card, plain icon and black text.
        if (diabet_str.equals("Yes")) {
            diabet_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue)));
            diabets_img.setBackground(ContextCompat.getDrawable(activity, R.drawable.diabetes_selected));
            diabet_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
        } else {
            diabet_str = "No";
            diabets_img.setBackground(ContextCompat.getDrawable(activity, R.drawable.diabetes));
            diabet_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
            diabet_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.gra)));
        }
    }

    //heart disease
    private void health_set_lay(){
        // Same rule as diabet_set_lay, applied to the heart-disease card and health_str.
        if (health_str.equals("Yes")) {
            heart_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue)));
            heart_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.heart_disease_selected));
            heart_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
        } else {
            health_str = "No";
            heart_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.heart_disease));
            heart_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
            heart_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.gra)));
        }
    }

    //ashtma
    private void ashtma_set_lay(){
        // Same rule, applied to the asthma card and ashtma_str.
        if (ashtma_str.equals("Yes")) {
            ashtma_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.asthma_selected));
            ashtma_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
            asthma_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue)));
        } else {
            ashtma_str = "No";
            ashtma_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.asthma));
            ashtma_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
            asthma_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.gra)));
        }
    }

    //hyper tension
    private void hyper_set_lay(){
        // Same rule, applied to the hypertension card and hyper_str.
        if (hyper_str.equals("Yes")) {
            hyper_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.hyper_tension_selected));
            hyper_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
            hyper_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue)));
        } else {
            hyper_str = "No";
            hyper_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.hyper_tension));
            hyper_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
            hyper_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.gra)));
        }
    }

    /**
     * Sends the values that submit collected; it relies on submit having validated them and
     * replaced empty allergies and medication with "Nil".
     */
    private void add_subuser_service() {//start add subuser service
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }        // hide cus_dialog
        CustomDialog.customdialog(activity); //show cus_dailog
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        // The arguments are positional, so their order must match the parameter order of
        // Add_subuser_family. The date goes as year-month-day and the gender as the radio button's
        // label.
        Call<CommonResponse> call = apiInterface.Add_subuser_family(username_str, dob_str, gender_str, mobile_str, email_str, password_str, address_str, city_str, state_str
        , pincode_str, hyper_str, diabet_str, health_str, ashtma_str, spin_blood_grp_str, allergies_str, current_med_str, relation_str, patient_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }            // hiding already show progress
                if (response.isSuccessful()) {
                    int status_str = response.body().getStatus();
                    String message_str = response.body().getMessage();
                    // On success the screen opens MainActivity and finishes, so Back does not
                    // return to the filled form. The server message is shown whether the status
                    // succeeds or not.
                    if (status_str == 1) {
                                Intent intent=new Intent(activity, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                    Validation.toast(activity, message_str);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                // A failed request closes the progress dialog and shows a message, leaving the
                // form as it was so it can be submitted again.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }            // hiding progress
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        }); //end add subuser service
    }

    /**
     * The picker opens on the date the screen was created.
     */
    public void datePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The label shows day-month-year while dob_str holds year-month-day,
                        // neither zero-padded. For example, 5 March 2010 shows "5-3-2010" and is
                        // sent as "2010-3-5"; monthOfYear is zero-based, hence the +1.
                        dob_txt.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        dob_str = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.setTitle("date");
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Capping the picker at the current time blocks future birth dates.
        datePicker.setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Every bound click comes here and is routed by the id of the view that was clicked.
     */
    @OnClick({R.id.back_tool, R.id.dob_txt, R.id.submit_btn, R.id.diabet_lay,R.id.heart_lay,R.id.asthma_lay,R.id.hyper_lay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:
                finish();
                break;
            case R.id.dob_txt:
                datePicker();
                break;
            case R.id.diabet_lay:
                // Each card flips its flag between "Yes" and "No" and then repaints through its
                // set_lay method, so the flag and the card's look always change together.
                if (diabet_str.equals("Yes")) {
                    diabet_str = "No";
                } else {
                    diabet_str = "Yes";
                }
                diabet_set_lay();
                break;
            case R.id.heart_lay:
                if (health_str.equals("Yes")) {
                    health_str = "No";
                } else {
                    health_str = "Yes";
                }
                health_set_lay();
                break;
            case R.id.asthma_lay:
                if (ashtma_str.equals("Yes")) {
                    ashtma_str = "No";
                } else {
                    ashtma_str = "Yes";
                }
                ashtma_set_lay();
                break;
            case R.id.hyper_lay:
                if (hyper_str.equals("Yes")) {
                    hyper_str = "No";
                } else {
                    hyper_str = "Yes";
                }
                hyper_set_lay();
                break;
            case R.id.submit_btn:
                // Becomes true at the first failed check and stops the request from being sent.
                boolean cancel_str = false;
                username_str = username_edt.getText().toString();
                password_str = password_edt.getText().toString();
                confirm_pass_str = confirm_pass_edt.getText().toString();
                address_str = address_edt.getText().toString();
                city_str = city_edt.getText().toString();
                state_str = state_edt.getText().toString();
                pincode_str = pincode_edt.getText().toString();
                // Cleared on each submit so the gender from an earlier attempt is not reused when
                // nothing is checked.
                gender_str = "";
                int selectedId = radio_grp.getCheckedRadioButtonId();
                // getCheckedRadioButtonId returns -1 when no button is checked, so only a real
                // selection is read.
                if (selectedId > 0) {
                    radioButton = findViewById(selectedId);
                    gender_str = radioButton.getText().toString();
                }
                allergies_str = allergies_edt.getText().toString();
                current_med_str = current_med_edt.getText().toString();
                // An else-if chain, so only the first failing field is reported; the order of the
                // branches sets the order in which the user fixes errors.
                if (username_str.equals("")) {
                    Validation.toast(activity,
                            Validation.getString(activity, R.string.enter) + " "
                                    + Validation.getString(activity, R.string.username));
                    cancel_str = true;
                }
                else if (gender_str.equals("")) {
                    Validation.toast(activity,Validation.getString(activity, R.string.select_gender));
                    cancel_str = true;
                }
                else if (dob_str.equals("")) {
                    Validation.toast(activity,"Select " + Validation.getString(activity, R.string.dob_str));
                    cancel_str = true;
                }
                else if (password_str.equals("")) {
                    Validation.toast(activity,Validation.getString(activity, R.string.enter) + " "
                                    + Validation.getString(activity, R.string.password));
                    cancel_str = true;
                } else if (confirm_pass_str.equals("")) {
                    Validation.toast(activity,Validation.getString(activity, R.string.enter)  + " "
                                    + Validation.getString(activity, R.string.confirmpass));
                    cancel_str = true;
                } else if (!confirm_pass_str.equals(password_str)) {
                    Validation.toast(activity,"Password mismatch");
                    cancel_str = true;
                } else if (address_str.equals("")) {
                    Validation.toast(activity,Validation.getString(activity, R.string.enter)  + " "
                                    + Validation.getString(activity, R.string.address));
                    cancel_str = true;
                } else if (city_str.equals("")) {
                    Validation.toast(activity,Validation.getString(activity, R.string.enter) + " "
                                    + Validation.getString(activity, R.string.city));
                    cancel_str = true;
                } else if (state_str.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.enter)  + " "
                                    + Validation.getString(activity, R.string.state));
                    cancel_str = true;
                } else if (pincode_str.equals("")) {
                    Validation.toast(activity,Validation.getString(activity, R.string.enter)  + " "
                                    + Validation.getString(activity, R.string.pincode));
                    cancel_str = true;
                } else if (diabet_str.equals("")) {
                    Validation.toast(activity,"Select diabets");
                    cancel_str = true;
                } else if (health_str.equals("")) {
                    Validation.toast(activity, "Select health issue");
                    cancel_str = true;
                } else if (ashtma_str.equals("")) {
                    Validation.toast(activity,"Select asthma");
                    cancel_str = true;
                } else if (hyper_str.equals("")) {
                    Validation.toast(activity, "Select hyper tension");
                    cancel_str = true;
                } else if (spin_blood_grp_str.equals("") || spin_blood_grp_str.equals("Select blood group")) {
                    Validation.toast(activity, "Select blood group");
                    cancel_str = true;
                    if (spin_blood_grp_str.equals("") && internetHelper.isConnectingToInternet()) {
                        BloodGroup_service();
                    }
                }else if (relation_str.equals("") || relation_str.equals("Select relation")) {
                    Validation.toast(activity, "Select relation");
                    cancel_str = true;
                }
                // These defaults run even when validation fails, so the optional fields are never
                // sent empty.
                if (allergies_str.equals("")) {
                    allergies_str="Nil";
                }
                if (current_med_str.equals("")) {
                    current_med_str="Nil";
                }
                if (!cancel_str) {
                    // Connectivity is checked again at submit time, since the value taken in
                    // onCreate may no longer hold.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        add_subuser_service();
                    } else {
                        Validation.toast(activity, Validation.getString(activity,R.string.no_internet_connection));
                    }
                }
                break;
            default:
                break;
        }
    }
}
