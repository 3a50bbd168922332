/*
 * Collects a new sub-user's details from a form, checks them and posts them to the server under
 * the logged-in patient's id. onCreate binds the views, reads patient_id from the stored user
 * details and, when online, loads the relation names into the spinner through BloodGroup_service.
 * The click handler copies the fields into the *_str members, stops at the first missing or
 * mismatched value with a toast, and otherwise calls add_subuser_service. dob_str is set only by
 * the date picker and relation_str only by the spinner listener, so both stay empty until the user
 * acts. A successful add opens MainActivity and closes this screen.
 */
package com.ralbezo.digidocpatient.activity.subuser;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;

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
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.BloodGroupResponse;
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.Relation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubuserActivity extends AppCompatActivity {
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.username_edt)
    EditText username_edt;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.email_edt)
    EditText email_edt;
    @BindView(R.id.password_edt)
    EditText password_edt;
    @BindView(R.id.confirm_pass_edt)
    EditText confirm_pass_edt;
    @BindView(R.id.spin_relation)
    Spinner spin_relation;
    @BindView(R.id.radio_grp)
    RadioGroup radio_grp;
    Validation validation;
    Activity activity;
    Context context;
    RadioButton radioButton;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    boolean isInternetPresent;

    /**
     * Every form value starts as an empty string, and the checks in OnClick treat "" as not
     * provided, so dob_str and relation_str fail validation until the picker or spinner sets them.
     */
    String mobile_str="",username_str="",gender_str="",dob_str="",email_str="",password_str="",
            confirm_pass_str="",sub_id="",relation_str="",patient_id="";

    /**
     * Spinner items: BloodGroup_service clears this list and adds the placeholder "Select
     * relation" before the server names, so index 0 is always the placeholder that the submit
     * check rejects.
     */
    ArrayList<String> relation_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_subuser);
        activity = this;
        context = getApplicationContext();
        ButterKnife.bind(this);

        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        // patient_id from the stored user map is sent as the last argument of Add_subuser.
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");

        sub_id = user.get("sub_id");

        // The relation list is requested only if a connection exists at creation; otherwise the
        // spinner has no adapter, and the relation check in OnClick retries the request.
        if (isInternetPresent) {
            BloodGroup_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        spin_relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Choosing the placeholder row stores "Select relation", which the submit check
                // treats the same as no choice.
                relation_str = parent.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //current date time, used as the initial date of the DOB picker
        c = Calendar.getInstance();
        // The date picker opens on today's date; Calendar.MONTH is zero-based, which is the form
        // DatePickerDialog expects.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
    }

    /**
     * Rebuilds relation_list from the getBloodgroup response, clearing it first so a retry from
     * OnClick does not duplicate names. The spinner adapter is replaced only when the HTTP call
     * succeeds, status is 1 and the relation list is non-null; on any other outcome the spinner
     * keeps what it had, and a network failure shows a toast.
     */
    private void BloodGroup_service() {
        relation_list.clear();
        relation_list.add("Select relation");
        // Any progress dialog still flagged as showing is hidden before a new one opens, so a
        // repeated call leaves one dialog on screen.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<BloodGroupResponse> call = apiInterface.getBloodgroup();
        call.enqueue(new Callback<BloodGroupResponse>() {
            @Override
            public void onResponse(Call<BloodGroupResponse> call, Response<BloodGroupResponse> response) {
                // The progress dialog is hidden before the response is inspected, whatever the
                // outcome.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        if (response.body().getRelation() != null) {
                            List<Relation> rel_list = response.body().getRelation();
                            // Names are appended after the placeholder in server order; a response
                            // with two relations gives a three-item list: placeholder, first name,
                            // second name.
                            for (int i = 0; i < rel_list.size(); i++) {
                                Relation item = rel_list.get(i);
                                String name = item.getName();

                                relation_list.add(name);
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                                    R.layout.spin_text_view,R.id.textView, relation_list);
                            spin_relation.setAdapter(adapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BloodGroupResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });
    }

    /**
     * Sends the values OnClick captured, in the order name, date of birth, gender, mobile, email,
     * password, relation, patient id, so it must run only after the checks there pass.
     * confirm_pass_str is not sent; it only takes part in the match check.
     */
    private void add_subuser_service()
    {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.Add_subuser(username_str,dob_str,gender_str,
                mobile_str,email_str,password_str,relation_str,patient_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    // Status 1 opens MainActivity and closes this screen; the server message is
                    // toasted on every successful HTTP response, so a rejection with another
                    // status shows the server's reason and leaves the form filled.
                    if (status == 1) {
                        startActivity(new Intent(activity,MainActivity.class));
                        finish();
                    }
                    Validation.toast(activity,message);

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A transport failure keeps the form as it is so the user can resubmit.
                Validation.toast(activity, "Sub-user not added, please try again");
            }
        });
    }

    @BindView(R.id.dob_txt)
    TextView dob_txt;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    Calendar c;
    /**
     * Shows a date picker starting at today with today as the latest allowed date, so a birth date
     * cannot be in the future.
     */
    public void datePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        dob_txt.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        // The label is day-month-year while the value sent is year-month-day, both
                        // unpadded and with the zero-based month raised by one; picking 5 March
                        // 1990 gives monthOfYear 2, label "5-3-1990" and dob_str "1990-3-5".
                        dob_str = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.setTitle("date");
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * One handler serves all three clickable views, dispatched on view id; the listeners are
     * attached in AddSubuserActivity_ViewBinding.
     */
    @OnClick({R.id.submit_btn,R.id.dob_txt,R.id.back_tool})

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:
                finish();
                break;
            case R.id.submit_btn:
                // Only the first failing check shows a toast, in this order: username, gender,
                // date of birth, phone, email, password, confirm password, password match,
                // relation. Values are not trimmed, so a field of spaces passes.
                Boolean cancel = false;
                username_str = username_edt.getText().toString();
                password_str = password_edt.getText().toString();
                confirm_pass_str = confirm_pass_edt.getText().toString();
                mobile_str = phone_edt.getText().toString();
                email_str = email_edt.getText().toString();
                // gender_str is reset on every submit so a value read earlier cannot carry over;
                // getCheckedRadioButtonId returns -1 when nothing is checked, which the
                // greater-than-zero test excludes.
                gender_str ="";
                int checkedId = radio_grp.getCheckedRadioButtonId();
                if (checkedId > 0) {
                    radioButton = (RadioButton) findViewById(checkedId);
                    gender_str = radioButton.getText().toString();
                }

                if (username_str.equals("")) {
                    cancel = true;

                    Validation.toast(activity, Validation.getString
                            (activity, R.string.enter) + " " + Validation
                            .getString(activity, R.string.username));
                } else if (gender_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.select_gender));
                } else if (dob_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, "Select "+Validation.getString
                            (activity, R.string.dob_str));
                } else if (mobile_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " +
                            Validation.getString(activity, R.string.phone_number));
                } else if (email_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " +
                            Validation.getString(activity, R.string.emailid));
                } else if (password_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " +
                            Validation.getString(activity, R.string.password));
                } else if (confirm_pass_str.equals("")) {
                    cancel = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " +
                            Validation.getString(activity, R.string.confirmpass));
                } else if (!confirm_pass_str.equals(password_str)) {
                    cancel = true;
                    Validation.toast(activity, "Password mismatch");
                }else if (relation_str.equals("") || relation_str.equals("Select relation")) {
                    cancel = true;
                    Validation.toast(activity, "Select relation");
                    if (relation_str.equals("") && internetHelper.isConnectingToInternet()) {
                        BloodGroup_service();
                    }
                }
                if (!cancel) {
                    // Connectivity is checked again at submit time instead of reusing the value
                    // read in onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        add_subuser_service();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;

            case R.id.dob_txt:
                datePicker();
                break;
        }
    }
}
