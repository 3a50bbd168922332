/*
 * Runs a two-step patient sign-up screen: a personal-details panel, then a medical panel, with the
 * back arrow switching between them. Each step's button copies the visible fields into string
 * fields, validates them in order, and shows a toast for the first problem only. Location comes
 * from GPS once permissions are granted, or from a map-picker screen whose result replaces it. A
 * profile photo can be taken from the camera or gallery. The final step sends all the strings, the
 * coordinates and the photo file as one multipart request, and a success with a patient id stores
 * that id and moves on to OfficialProofActivity.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.helper.MapActivity;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.GPSTracker;
import com.ralbezo.digidocpatient.helperclass.ImageFilePath;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.BloodGroup;
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.BloodGroupResponse;
import com.shivtechs.maplocationpicker.MapUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so that the embedded map fragment can hand its GoogleMap to
 * onMapReady once it has loaded.
 */
public class RegisterActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * The two step panels share one screen, and only one is visible at a time. The back arrow is
     * shown only while the medical panel is up.
     */
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.personal_lay)
    View personal_lay;
    @BindView(R.id.medicals_lay)
    View medicals_lay;

    /**
     * Request codes that tell the three startActivityForResult sources apart in onActivityResult,
     * so each value must stay distinct from the others.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int SELECT_FILE = 1;
    /**
     * Backs the blood-group spinner. Index 0 is always the placeholder prompt, which the
     * medical-step check rejects as a selection.
     */
    ArrayList<String> blood_grp_list=new ArrayList<>();
/**
 * Each medical condition is a tappable card with a label and an icon, repainted by its set_lay
 * method to show Yes or No.
 */
@BindView(R.id.diabet_lay) CardView diabet_lay;
    @BindView(R.id.diabet_txt) TextView diabet_txt;
    @BindView(R.id.heart_lay) CardView heart_lay;
    @BindView(R.id.heart_txt) TextView heart_txt;
    @BindView(R.id.asthma_lay) CardView asthma_lay;
    @BindView(R.id.ashtma_txt) TextView ashtma_txt;
    @BindView(R.id.hyper_lay) CardView hyper_lay;
    @BindView(R.id.hyper_txt) TextView hyper_txt;

/**
 * Tapping either the photo or the edit icon opens the same camera/gallery bottom sheet.
 */
@BindView(R.id.user_profile_image) ImageView user_profile_image;
@BindView(R.id.edit_icon) ImageView edit_icon;

    @BindView(R.id.diabets_img) ImageView diabets_img;
    @BindView(R.id.heart_image) ImageView heart_image;
    @BindView(R.id.ashtma_image) ImageView ashtma_image;
    @BindView(R.id.hyper_image) ImageView hyper_image;

    /**
     * Both stay 0.0 until GPS or the map picker sets them. The medical step treats 0.0 as no
     * location chosen, and the values are sent as text.
     */
    private double currentLatitude,currentLongitude;
    GPSTracker gps;

    private static final int REQUEST_CODE_MAP =100;
    private GoogleMap mMap;
    MapFragment mapfragment;
    /**
     * Filled with today's date in onCreate. mYear, mMonth and mDay become the date the picker
     * opens on.
     */
    Calendar c;
    private int mYear, mMonth, mDay, mHour, mMinute;

   /*Personal data*/
@BindView(R.id.username_edt) EditText username_edt;

   /**
    * Shows the chosen birth date as day-month-year. dob_str holds the same date as year-month-day
    * for the request.
    */
   @BindView(R.id.dob_txt) TextView dob_txt;
    /**
     * Gender is the text of whichever radio button is checked when the first step's button is
     * pressed.
     */
    @BindView(R.id.radio_grp) RadioGroup radio_grp;

   /**
    * Email and phone may be prefilled and locked in onCreate from the stored sign-in value.
    */
   @BindView(R.id.email_edt) EditText email_edt;
   @BindView(R.id.phone_num_edt) EditText phone_num_edt;
   @BindView(R.id.password_edt) EditText password_edt;
   @BindView(R.id.confirm_pass_edt) EditText confirm_pass_edt;
    @BindView(R.id.address_edt) EditText address_edt;
   @BindView(R.id.city_edt) EditText city_edt;
    @BindView(R.id.state_edt) EditText state_edt;
   @BindView(R.id.pincode_edt) EditText pincode_edt;

   /**
    * Validates the personal fields and, if they pass, switches to the medical panel.
    */
   @BindView(R.id.next_step_btn) Button next_step_btn;




    /*Medical data*/
    RadioButton radioButton;
    /**
     * Allergies and current medication are optional. An empty value is sent as Nil.
     */
    @BindView(R.id.allergies_edt) EditText allergies_edt;
    @BindView(R.id.current_med_edt) EditText current_med_edt;
 /**
  * Displays the address returned by the map picker. Validation looks only at the coordinates, not
  * at this text.
  */
 @BindView(R.id.selectedmap_edt) EditText selectedmap_edt;
    @BindView(R.id.referral_edt) EditText referral_edt;


    /**
     * Its selected text is copied into spin_blood_grp_str by the listener set in onCreate.
     */
    @BindView(R.id.spin_blood_grp) Spinner spin_blood_grp;
    /**
     * Validates the medical step and, if it passes and a connection exists, sends the
     * registration.
     */
    @BindView(R.id.medinext_step_btn) Button medinext_step_btn;


    /*Personal variable*/

    Context context;
    /**
     * The activity itself, used as the context for dialogs, toasts, permissions and stored keys.
     */
    Activity activity;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    /**
     * Holds the last connectivity check. It is refreshed right before the registration request.
     */
    boolean isInternetPresent = false;
    /**
     * Local path of the chosen profile photo. Empty means no photo, and then an empty file part is
     * still sent.
     */
    String filePath="";

    /**
     * Each holds Yes, No or empty and is sent verbatim. onCreate's set_lay calls turn the empty
     * starting values into No.
     */
    String diabet_str="",health_str="",ashtma_str="",hyper_str="";
    /**
     * check_mobile starts as the stored phone number, if one was stored, and is overwritten from
     * the phone field at the first step. All these strings are snapshots taken at button presses,
     * not live field values.
     */
    String check_mobile="",username_str="",gender_str="",dob_str="",email_str="",city_str="";
    String state_str="",pincode_str="",address_str="",password_str="";
    String confirm_pass_str="",allergies_str="",current_med_str="";
    String spin_blood_grp_str="",selectedmap_str="",referral_str="";

    /**
     * Fine and coarse location, requested together before GPS is read.
     */
    String[] permission=new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };



    /**
     * Binds views, restores any known phone or email, sets defaults, fetches blood groups, starts
     * loading the map and asks for location permission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, because the @BindView fields are looked
        // up in the inflated layout.
        setContentView(R.layout.activity_personal_detail);
        activity = this;
        context = getApplicationContext();
        ButterKnife.bind(this);

        internetHelper = new InternetHelper(activity);
        // Checked when the screen opens for the blood-group list; the registration request checks
        // again.
        isInternetPresent = internetHelper.isConnectingToInternet();

        // Always opens on the personal step with the back arrow hidden.
        personal_lay.setVisibility(View.VISIBLE);
        medicals_lay.setVisibility(View.GONE);
        back_tool.setVisibility(View.GONE);

         // The stored value may be a phone number or an email. Each validator that accepts it
         // prefills and disables its matching field.
         String phno_ema_str_check = SharedHelper.getkey(activity, "check_mobile");
        Facebook_Event.FB_EVENT(activity,"Register");

        if (Validation.isValidPhone(phno_ema_str_check)) {
            check_mobile=phno_ema_str_check;
            phone_num_edt.setText(phno_ema_str_check);
            phone_num_edt.setEnabled(false);
        }

       if(Validation.isValidEmail(phno_ema_str_check))
       {
           email_str=phno_ema_str_check;
           email_edt.setText(phno_ema_str_check);
           email_edt.setEnabled(false);
       }
        // Paints the four condition cards. Any value other than Yes is normalised to No here, so
        // every card starts unselected.
        diabet_set_lay();
        health_set_lay();
        ashtma_set_lay();
        hyper_set_lay();


        // Captures today's date and time. The date fields seed the birth-date picker.
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);



        // Without a connection the list stays unloaded. The medical step retries the fetch when no
        // blood group has been picked.
        if (isInternetPresent) {
            BloodGroup_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        // Position 0 yields the placeholder text, which counts as not selected. With no adapter
        // set, no selection fires and the string stays empty.
        spin_blood_grp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spin_blood_grp_str=parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // getMapAsync returns at once and calls onMapReady later. mMap stays null until then,
        // which is why every use of it is null-checked.
        mapfragment = (MapFragment)getFragmentManager()
                .findFragmentById(R.id.mapfragment);
        mapfragment.getMapAsync(this);



        // Location permissions are requested together. The starting position is read from GPS
        // only once both are granted.
        Permissions.check(activity, permission, null, null, new PermissionHandler() {
            // Runs only when both location permissions are granted. If either is denied, the
            // coordinates stay 0.0 until the user picks a spot on the map.
            @Override
            public void onGranted() {

                    // GPSTracker reads the current fix as it is built. The fix is then copied into
                    // the shared coordinate fields used by validation and the request.
                    gps = new GPSTracker(activity);

                    // Check if GPS enabled
                    if(gps.canGetLocation()){

                         currentLatitude = gps.getLatitude();
                         currentLongitude = gps.getLongitude();

                        // If the map is not ready yet, the coordinates are still kept but no
                        // marker is drawn. onMapReady does not draw one later.
                        if(mMap!=null) {

                            // Zoom 15 centres the camera on the GPS fix and drops a marker with no
                            // title.
                            LatLng latLng=new LatLng(currentLatitude, currentLongitude);
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
                            mMap.addMarker(new MarkerOptions().title("").position(latLng));
                        }

                    }else{
                        // Can't get location.
                        // GPS or network is not enabled.
                        // Ask user to enable GPS/network in settings.
                        gps.showSettingsAlert();
                    }


            }

        });




    }




    /**
     * Rebuilds the spinner list from the server. Clearing first and re-adding the placeholder
     * means repeated calls do not duplicate entries.
     */
    private void BloodGroup_service()
    {
        blood_grp_list.clear();
        blood_grp_list.add("Select blood group");

        // The loading dialog is shared through static state, so any open one is hidden before a
        // new one is shown, and not stacked.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The call runs asynchronously and Retrofit delivers its callbacks on the main thread, so
        // the adapter can be set here.
        apiInterface.getBloodgroup().enqueue(new Callback<BloodGroupResponse>() {
            @Override
            public void onResponse(Call<BloodGroupResponse> call, Response<BloodGroupResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    // Only status 1 fills the list. Other statuses leave just the placeholder in
                    // the list and the previous adapter on the spinner.
                    if (status == 1) {
                        List<BloodGroup> data = response.body().getData();
                         if(data!=null) {
                             // Names are appended after the placeholder. For example, a response
                             // of three groups gives a four-entry list with the prompt at index 0.
                             for (int i = 0; i < data.size(); i++) {
                                 BloodGroup bloodGroup = data.get(i);
                                 blood_grp_list.add(bloodGroup.getName());
                                }

                             // The adapter is built on blood_grp_list itself, so it shows exactly
                             // the entries added above.
                             ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spin_text_view, R.id.textView, blood_grp_list);
                             spin_blood_grp.setAdapter(adapter);
                         }                   }

                }
            }

            @Override
            public void onFailure(Call<BloodGroupResponse> call, Throwable t) {
                // A network failure hides the dialog and reports no connection, and the spinner is
                // left as it was.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });

    }


    /**
     * Builds the multipart registration from the snapshot strings captured at the two button
     * presses, plus the coordinates and the photo.
     */
    private void AddPatient_Service()
    {
        MultipartBody.Part body = null;

        // With a photo, the file is sent under the part name file with its own file name.
        if (!filePath.isEmpty()) {
            File file = new File(filePath);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // MultipartBody.Part is used to send also the actual file name
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        } else {

            // Without a photo, a part named file is still sent, with an empty file name and empty
            // content.
            body = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));

        }

        // Each text value becomes a plain form part. The values come from the last button presses,
        // not from the live fields.
        RequestBody phone_number=RequestBody.create(MultipartBody.FORM,check_mobile);
        RequestBody user_name=RequestBody.create(MultipartBody.FORM,username_str);
        RequestBody dob=RequestBody.create(MultipartBody.FORM,dob_str);
        RequestBody gender=RequestBody.create(MultipartBody.FORM,gender_str);
        RequestBody email=RequestBody.create(MultipartBody.FORM,email_str);
        RequestBody pass_word=RequestBody.create(MultipartBody.FORM,password_str);
        RequestBody city=RequestBody.create(MultipartBody.FORM,city_str);
        RequestBody state=RequestBody.create(MultipartBody.FORM,state_str);
        RequestBody pincode=RequestBody.create(MultipartBody.FORM,pincode_str);
        RequestBody address=RequestBody.create(MultipartBody.FORM,address_str);
        RequestBody hypertension=RequestBody.create(MultipartBody.FORM,hyper_str);
        RequestBody dibeties=RequestBody.create(MultipartBody.FORM,diabet_str);
        RequestBody any_health_issues=RequestBody.create(MultipartBody.FORM,health_str);
        RequestBody asthma=RequestBody.create(MultipartBody.FORM,ashtma_str);
        RequestBody blood_group=RequestBody.create(MultipartBody.FORM,spin_blood_grp_str);
        RequestBody allergies=RequestBody.create(MultipartBody.FORM,allergies_str);
        RequestBody current_medication=RequestBody.create(MultipartBody.FORM,current_med_str);
        RequestBody referral_code=RequestBody.create(MultipartBody.FORM,referral_str);
        // Coordinates are sent as Java double text. For example, 12.9716 becomes the string
        // 12.9716.
        RequestBody latitude=RequestBody.create(MultipartBody.FORM,String.valueOf(currentLatitude));
        RequestBody longitude=RequestBody.create(MultipartBody.FORM,String.valueOf(currentLongitude));


        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        // A fresh client interface is created for each request, as in BloodGroup_service.
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        // The arguments are positional, so this order has to match the parameter order of
        // Create_Patient in ApiInterface.
        apiInterface.Create_Patient(email,phone_number,user_name,dob,gender,pass_word,address,city,state,pincode
                ,hypertension,dibeties,any_health_issues,asthma,blood_group,allergies,current_medication,latitude,longitude,referral_code,body)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        if (CustomDialog.cus_dialog) {
                            CustomDialog.custom_dialog_hide();
                        }
                        if (response.isSuccessful()) {
                            int status = response.body().getStatus();
                            String message = response.body().getMessage();
                            // Moving on needs both status 1 and a non-empty patient id. The stored
                            // id is read by later registration steps through SharedHelper.
                            if (status == 1) {

                                 String patient_id = response.body().getPatient_id();
                                if(!patient_id.equals("")) {
                                     SharedHelper.putkey(activity,"patient_id_check",patient_id);
                                    Intent nextpage=new Intent(activity,OfficialProofActivity.class);
                                    // finish() removes this screen, so back from the proof screen
                                    // does not return to the completed form.
                                    startActivity(nextpage);
                                    finish();
                                }
                                 }
                            // The server message is toasted for every successful HTTP response,
                            // whether or not registration went ahead.
                            Validation.toast(activity, message);

                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        // Transport failures keep the user on the medical step with the entered
                        // data intact, so the button can simply be pressed again.
                        if (CustomDialog.cus_dialog) {
                            CustomDialog.custom_dialog_hide();
                        }
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                });

    }



    /**
     * One ButterKnife handler serves every clickable view listed here and branches on the view id.
     */
    @OnClick({R.id.back_tool,  R.id.diabet_lay, R.id.heart_lay, R.id.asthma_lay, R.id.hyper_lay, R.id.next_step_btn, R.id.medinext_step_btn, R.id.user_profile_image,R.id.edit_icon,R.id.dob_txt})
    public void Onclick(View v) {
        switch (v.getId()) {
            // Returning to the personal step keeps all field contents, and the medical values are
            // re-read at the next submit.
            case R.id.back_tool:
                personal_lay.setVisibility(View.VISIBLE);
                medicals_lay.setVisibility(View.GONE);
                back_tool.setVisibility(View.GONE);
                break;

            // The birth date can be set only through the picker, because dob_str is written
            // nowhere else.
            case R.id.dob_txt:
                datePicker();
                break;

            // Each condition card toggles Yes to No and any other value to Yes, then repaints. For
            // example, No becomes Yes and the card turns blue.
            case R.id.diabet_lay:
                if(diabet_str.equals("Yes"))
                {
                    diabet_str="No";
                }
                else
                {
                    diabet_str="Yes";
                }
                diabet_set_lay();
                break;
            case R.id.heart_lay:
                if(health_str.equals("Yes"))
                {
                    health_str="No";
                }
                else
                {
                    health_str="Yes";
                }
                health_set_lay();
                break;
            case R.id.asthma_lay:
                if(ashtma_str.equals("Yes"))
                {
                    ashtma_str="No";
                }
                else
                {
                    ashtma_str="Yes";
                }
                ashtma_set_lay();
                break;
            case R.id.hyper_lay:
                if(hyper_str.equals("Yes"))
                {
                    hyper_str="No";
                }
                else
                {
                    hyper_str="Yes";
                }

                hyper_set_lay();

                break;
            // The edit icon and the photo share one picker.
            case R.id.edit_icon:
                filePicker();
                break;
                case R.id.user_profile_image:
                filePicker();
                break;
            // Copies every personal field into its string, so later steps and the request use
            // these values.
            case R.id.next_step_btn:
                username_str=username_edt.getText().toString();
                check_mobile=phone_num_edt.getText().toString();
                email_str=email_edt.getText().toString();
                password_str=password_edt.getText().toString();
                confirm_pass_str=confirm_pass_edt.getText().toString();
                address_str=address_edt.getText().toString();
                city_str=city_edt.getText().toString();
                state_str=state_edt.getText().toString();
                pincode_str=pincode_edt.getText().toString();

                // The else-if chain reports only the first problem. With both username and gender
                // empty, only the username toast appears.
                boolean personal_data_error=false;

                gender_str="";
                // getCheckedRadioButtonId gives -1 when nothing is checked, so the gender stays
                // empty and the gender check fails.
                int selected_id=radio_grp.getCheckedRadioButtonId();
                if(selected_id>0) {
                    radioButton = findViewById(selected_id);
                    gender_str=radioButton.getText().toString();
                }
                // Fields are checked in this fixed order. Only emptiness is checked, not the
                // format of the email, phone or pincode.
                if(username_str.equals(""))
                {
                    personal_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.username));
                }
                else if(gender_str.equals(""))
                {
                    personal_data_error=true;
                    Validation.toast(activity,Validation.getString(activity,R.string.select_gender));
                }
                else if(dob_str.equals(""))
                {
                    personal_data_error=true;
                    Validation.toast(activity,"Select "+Validation.getString(activity,R.string.dob_str));
                }
               else  if(email_str.equals(""))
                {
                    personal_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.emailid));

                }
                else  if(password_str.equals(""))
                {
                    personal_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.password));
                }
                else  if(confirm_pass_str.equals(""))
                {
                    personal_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.confirmpass));
                }
                else if(!confirm_pass_str.equals(password_str))
                {
                    personal_data_error=true;
                    Validation.toast(activity, "Password mismatch");
                }
                else if(address_str.equals(""))
                {
                    personal_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.address));
                }
                else if(city_str.equals(""))
                {
                    personal_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.city));
                }

                else if(state_str.equals(""))
                {
                    personal_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.state));
                }
                else if(pincode_str.equals(""))
                {
                    personal_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.enter) + " " + Validation.getString(activity, R.string.pincode));
                }

                // The panel switches only when no check in the chain failed.
                if(!personal_data_error)
                {
                    personal_lay.setVisibility(View.GONE);
                    medicals_lay.setVisibility(View.VISIBLE);
                    back_tool.setVisibility(View.VISIBLE);
                }


                break;
            // Copies the medical text fields, then validates the conditions, blood group and
            // coordinates in order.
            case R.id.medinext_step_btn:
                allergies_str=allergies_edt.getText().toString();
                current_med_str=current_med_edt.getText().toString();
                selectedmap_str=selectedmap_edt.getText().toString();
                referral_str=referral_edt.getText().toString();

                boolean medical_data_error=false;

                // Because set_lay already normalised these four to No, they pass unless an empty
                // value reaches them again.
                if(diabet_str.equals(""))
                {
                    medical_data_error=true;
                    Validation.toast(activity,"Select diabets");
                }
                else if (health_str.equals(""))
                {
                    medical_data_error=true;
                    Validation.toast(activity,"Select health issue");


                }

                else if (ashtma_str.equals(""))
                {
                    medical_data_error=true;
                    Validation.toast(activity,"Select asthma");

                }
                else if (hyper_str.equals(""))
                {
                    medical_data_error=true;
                    Validation.toast(activity,"Select hyper tension");
                }


                else if(spin_blood_grp_str.equals("") || spin_blood_grp_str.equals("Select blood group"))
                {
                    medical_data_error=true;
                    Validation.toast(activity,"Select blood group");
                    if (spin_blood_grp_str.equals("") && internetHelper.isConnectingToInternet()) {
                        BloodGroup_service();
                    }
                }


                else if(String.valueOf(currentLatitude).equals("0.0"))
                {
                    medical_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.select_map));


                }

                else if(String.valueOf(currentLongitude).equals("0.0"))
                {
                    medical_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.select_map));


                }

                else if(!Validation.IsDoubleValue(String.valueOf(currentLatitude)))
                {
                    medical_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.select_map));


                }

                else if(!Validation.IsDoubleValue(String.valueOf(currentLongitude)))
                {
                    medical_data_error=true;
                    Validation.toast(activity, Validation.getString(activity, R.string.select_map));


                }

                // These defaults are applied even when validation failed. That is harmless,
                // because the next press reads the fields again.
                if(allergies_str.equals("")) {
                    allergies_str="Nil";
                }

                if(current_med_str.equals("")) {
                    current_med_str="Nil";
                }


                // The request is sent only when every check passes and a connection is found now.
                if(!medical_data_error)
                {
                    // Connectivity is checked again here because it may have changed since the
                    // screen opened.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if(isInternetPresent) {
                        AddPatient_Service();
                    }
                    else
                    {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));

                    }
                }

                break;

            default:
                break;
        }


    }




    /**
     * Paints the diabetes card blue with a white label and the selected icon for Yes. Otherwise it
     * sets the value to No and paints the plain style.
     */
    private void diabet_set_lay()
    {
        if(diabet_str.equals("Yes"))
        {
            // Colours are fetched as resource strings through Validation.getString and parsed, so
            // each colour resource must be a form Color.parseColor accepts.
            diabet_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.blue)));

            diabets_img.setBackground(ContextCompat.getDrawable(activity,R.drawable.diabetes_selected));
            diabet_txt.setTextColor(Color.parseColor(Validation.getString(activity,R.color.white)));

        }
        else
        {
            diabet_str="No";
            diabets_img.setBackground(ContextCompat.getDrawable(activity,R.drawable.diabetes));
            diabet_txt.setTextColor(Color.parseColor(Validation.getString(activity,R.color.black)));

            diabet_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.gra)));


        }
    }

    /**
     * Same pattern as diabet_set_lay for the heart card, applied to health_str, which is sent as
     * any_health_issues.
     */
    private void health_set_lay()
    {
        if(health_str.equals("Yes"))
        {
            heart_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.blue)));

            heart_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.heart_disease_selected));
            heart_txt.setTextColor(Color.parseColor(Validation.getString(activity,R.color.white)));


        }
        else
        {
            health_str="No";
            heart_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.heart_disease));

            heart_txt.setTextColor(Color.parseColor(Validation.getString(activity,R.color.black)));
            heart_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.gra)));


        }
    }

    /**
     * Same pattern for the asthma card. Note the field is spelled ashtma while the layout is
     * asthma_lay.
     */
    private void ashtma_set_lay()
    {
        if(ashtma_str.equals("Yes"))
        {
            ashtma_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.asthma_selected));
            ashtma_txt.setTextColor(Color.parseColor(Validation.getString(activity,R.color.white)));
            asthma_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.blue)));


        }
        else
        {
            ashtma_str="No";
            ashtma_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.asthma));
            ashtma_txt.setTextColor(Color.parseColor(Validation.getString(activity,R.color.black)));
            asthma_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.gra)));


        }
    }
    /**
     * Same pattern for the hypertension card.
     */
    private void hyper_set_lay()
    {
        if(hyper_str.equals("Yes"))
        {
            hyper_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.hyper_tension_selected));
            hyper_txt.setTextColor(Color.parseColor(Validation.getString(activity,R.color.white)));
            hyper_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.blue)));


        }
        else
        {
            hyper_str="No";
            hyper_image.setBackground(ContextCompat.getDrawable(activity,R.drawable.hyper_tension));
            hyper_txt.setTextColor(Color.parseColor(Validation.getString(activity,R.color.black)));
            hyper_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.gra)));


        }
    }

    /**
     * Opens on the date captured in onCreate and caps the maximum at now, so future birth dates
     * cannot be picked.
     */
    public void datePicker(){
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // The month is zero-based in the callback, hence +1. Picking 5 March 2000
                        // shows 5-3-2000 and stores 2000-3-5, with no zero padding.
                        dob_txt.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);
                        dob_str=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;

                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.setTitle("date");
          datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        // Nothing is stored until a date is set, so dismissing the picker leaves dob_str as it
        // was.
        datePickerDialog.show();

    }

    /**
     * Handles the camera, gallery and map-picker results. Any cancelled result returns before all
     * three.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_CANCELED)
            return;
        else if (requestCode == CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The camera returns only a thumbnail bitmap in the data extra, which is saved
                // through Validation.getImageUri to get a file path for the upload.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                Uri tempUri=Validation.getImageUri(activity,photo);

                String filePath1 = ImageFilePath.getPath(activity, tempUri);

                 filePath=filePath1;
                user_profile_image.setImageBitmap(null);
                user_profile_image.setImageBitmap(photo);
            }
        }
        // This is a separate if, not else-if, but the request codes are distinct, so only one
        // branch acts on a given result.
        if (requestCode == SELECT_FILE)
            onSelectFromGalleryResult(data);



        // The map result is parsed inside try, so a malformed result is logged and not allowed to
        // crash the screen.
        try {

            // Needs a non-null address extra. A result without an address leaves the previous
            // location unchanged.
            if (requestCode == REQUEST_CODE_MAP && data != null && data.getStringExtra(MapUtility.ADDRESS) != null) {
                String address=data.getStringExtra(MapUtility.ADDRESS);
                selectedmap_edt.setText(address);

                 // Missing coordinates default to 0.0, which the medical step rejects.
                 currentLatitude = data.getDoubleExtra(MapUtility.LATITUDE, 0.0);
                 currentLongitude = data.getDoubleExtra(MapUtility.LONGITUDE, 0.0);
                Bundle bundle = data.getBundleExtra("fullAddress");
                String id = data.getStringExtra("id");
                String url = data.getStringExtra("url");

                if(mMap!=null) {
                    // Clearing first leaves only the newly chosen marker, dropping the earlier GPS
                    // or picker marker.
                    mMap.clear();

                    LatLng latLng=new LatLng(currentLatitude, currentLongitude);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
                    mMap.addMarker(new MarkerOptions().title(address).position(latLng));
                 }

            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }


    }



    /**
     * Loads the picked image, resolves its file path for upload, fixes its rotation from that path
     * and shows it. A null result does nothing.
     */
    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm=null;
        if (data != null) {
            Uri selectedImage = data.getData();
            try {
                // If loading the bitmap throws, filePath keeps its earlier value, so the earlier
                // photo, if any, is still the one uploaded.
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                filePath = ImageFilePath.getPath(activity, data.getData());
                bm=  Validation.modifyOrientation(bm,filePath);
                user_profile_image.setImageBitmap(null);
                user_profile_image.setImageBitmap(bm);


            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the system image picker. Its result returns under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);

    }
    /**
     * Asks before leaving. Yes ends every activity in this task through finishAffinity, and No
     * only closes the dialog.
     */
    private void close_activity() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.dialog_message)
                .setTitle(R.string.app_name)
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                RegisterActivity.this.finishAffinity();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Shows a bottom sheet offering camera, gallery or cancel. Each action asks for its
     * permissions first, and the sheet closes only once they are granted.
     */
    private void filePicker() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        View sheetView = getLayoutInflater().inflate(R.layout.fragment_image_picker, null);

        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();

        View camera = sheetView.findViewById(R.id.camera_btn);
        View gallery = sheetView.findViewById(R.id.gallery_btn);
        Button cacel = sheetView.findViewById(R.id.cancel_btn);

        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();

            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The camera path needs camera and storage-write permission, while the gallery
                // path below needs only storage-write.
                String[] permission = {
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

                Permissions.check(activity, permission, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                        mBottomSheetDialog.dismiss();
                    }

                });


            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String[] permission = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(activity, permission, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        galleryIntent();
                        mBottomSheetDialog.dismiss();
                    }

                });


            }
        });


    }

    /**
     * Stores the map for the GPS and picker code. Every later tap on the map opens MapActivity for
     * a location once location permission is granted.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {


                // A local array with the same two permissions as the field above.
                String[] permission=new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };



                Permissions.check(activity, permission, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {

                        Intent intent = new Intent(activity, MapActivity.class);
                        // The result returns under REQUEST_CODE_MAP, and onActivityResult reads
                        // the address and coordinates from it.
                        startActivityForResult(intent, REQUEST_CODE_MAP);

                    }

                });


            }
        });


    }


    /**
     * Back never leaves directly. It always goes through the exit confirmation, even on the
     * medical step.
     */
    @Override
    public void onBackPressed() {
        close_activity();
     }


    /**
     * Hides the keyboard when an up or move touch lands outside the focused text field, and always
     * passes the event on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen touch into the field's parent coordinates. For a field at
            // screen x 100 and left 20, a touch at raw x 90 gives 10, which is left of 20 and so
            // outside.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Hides the soft keyboard through the window's decor view token, and skips the call if the
     * activity or window is missing.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
