/*
 * Runs the patient app's main screen: a navigation drawer whose entries swap fragments into the
 * R.id.frag container by numeric position, start other activities, send an enquiry mail or log
 * out. onCreate reads the stored session, logs out when the sub-user contact or the login flag is
 * missing, and loads the profiles sharing that contact into a three-column grid. It then opens the
 * fragment whose position was saved under "display_pos", or the home one. Tapping a profile
 * fetches its record, rewrites the session and shared keys, and restarts this activity so every
 * screen reloads for that profile. A local broadcast updates the notification badge, and each
 * resume shows the version and runs a background check that can raise a non-cancelable update
 * dialog.
 */
package com.ralbezo.digidocpatient.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.subuser.AddSubuserFamilyActivity;
import com.ralbezo.digidocpatient.activity.user.CheckMobEMailActivity;
import com.ralbezo.digidocpatient.activity.user.ProfileActivity;
import com.ralbezo.digidocpatient.activity.user.WalletActivity;
import com.ralbezo.digidocpatient.adapter.subuser.Subuser_MainAdapter;
import com.ralbezo.digidocpatient.fragment.CovidFragment;
import com.ralbezo.digidocpatient.fragment.HomePageFragment;
import com.ralbezo.digidocpatient.fragment.NotificationFragment;
import com.ralbezo.digidocpatient.fragment.Vaccine_fragment;
import com.ralbezo.digidocpatient.fragment.diagnostic.DiagnosticFragment;
import com.ralbezo.digidocpatient.fragment.diagnostic.DiagnosticOrderFragment;
import com.ralbezo.digidocpatient.fragment.doctor.AppointmentListFragment;
import com.ralbezo.digidocpatient.fragment.doctor.DoctorListFragment;
import com.ralbezo.digidocpatient.fragment.doctor.MedicalRecordsFragment;
import com.ralbezo.digidocpatient.fragment.pharmacy.PharmacyFragment;
import com.ralbezo.digidocpatient.fragment.pharmacy.PharmacyOrderFragment;
import com.ralbezo.digidocpatient.helperclass.ClickListener;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.RecycleAddrTouchListener;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.ListCheckMobEmailPatientRes.ListCheckMobEmail;
import com.ralbezo.digidocpatient.retrofit.Response.ListCheckMobEmailPatientRes.ListCheckMobEmailPatientResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes.PatientProfile;
import com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes.PatientProfileResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.user_profile_image)
    ImageView user_profile_image;

    @BindView(R.id.notification_icon)
    ImageView notification_icon;

    @BindView(R.id.digidocid_txt)
    TextView digidocid_txt;

    @BindView(R.id.back_arrow_icon)
    ImageView back_arrow_icon;

    @BindView(R.id.humburger_icon)
    ImageView humburger_icon;

    @BindView(R.id.tool_title_txt)
    TextView tool_title_txt;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @BindView(R.id.nav_view)
    NavigationView nav_view;

    @BindView(R.id.company_name_txt)
    TextView company_name_txt;

    @BindView(R.id.version_txt)
    TextView version_txt;

    /**
     * Grid of profiles that share the signed-in contact; filled by check_subuser and read by
     * position in the touch listener set up in onCreate.
     */
    @BindView(R.id.subuser_recyclerview)
    RecyclerView subuser_recyclerview;

    Context context;
    Activity activity;
    InternetHelper internetHelper;
    Validation validation;
    /**
     * Sampled in onCreate and sampled again before each profile switch, so it reflects the state
     * at the last check, not the live state.
     */
    boolean isInternetPresent = false;
    TextView actionbar_notifcation_textview;

    /**
     * One map per profile row with the keys id, name, mobile, email, user_type, user_image,
     * patient_id, relation and main_name; check_subuser clears and refills it.
     */
    ArrayList<HashMap<String,String>> subuserArrayList = new ArrayList<>();
    /**
     * Holds the last position passed to displayView, whether or not that position maps to a
     * fragment.
     */
    int selectedPosition = 0;
    /**
     * Raw text of the shared "display_pos" key, read once in onCreate.
     */
    String display_pos = "";
    String user_image = "";
    String emrnumber = "";
    String username = "";
    String token_id = "";
    String sub_id = "";
    String patient_id = "";
    /**
     * Contact value that check_subuser sends to look up related profiles; getProfile passes it
     * back into the new session so the next start can repeat the lookup.
     */
    String sub_email_mob = "";
    String parent_email = "";
    String check = "";
    String user_type = "";
    FragmentManager manager;
    FragmentTransaction transaction;
    /**
     * Every displayView transaction is pushed under this one back-stack name; onBackPressed relies
     * on the resulting entry count.
     */
    private static final String TAG_FRAGMENT = "TAG_FRAGMENT";
    ApiInterface apiInterface;

    @BindView(R.id.home_lay) View home_lay;
    @BindView(R.id.diagnostic_lay) View diagnostic_lay;
    @BindView(R.id.diag_order_lay) View diag_order_lay;
    @BindView(R.id.phar_order_lay) View phar_order_lay;
    @BindView(R.id.pharmacy_lay) View pharmacy_lay;
    @BindView(R.id.medical_lay) View medical_lay;
    @BindView(R.id.wallet_lay) View wallet_lay;
    @BindView(R.id.doctor_lay)View doctor_lay;
    @BindView(R.id.covid_lay) View covid_lay;
    @BindView(R.id.vaccine_lay) View vaccine_lay;
    @BindView(R.id.appoint_lay)View appoint_lay;
    @BindView(R.id.profile_lay) View profile_lay;
    @BindView(R.id.contact_lay)View contact_lay;
    @BindView(R.id.about_lay)View about_lay;
    @BindView(R.id.logout_lay)View logout_lay;
    @BindView(R.id.pharmacy_txt) TextView pharmacy_txt;
    @BindView(R.id.diagnostic_txt) TextView diagnostic_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // activity is used for toasts, dialogs, Glide and intents; context holds the application
        // context instead.
        activity = this;
        context = getApplicationContext();
        // Binding must follow setContentView and precede any use of the bound views below, such as
        // the image, text and recycler fields.
        ButterKnife.bind(this);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        // Paired with the unregister call in onDestroy, so badge updates are received for as long
        // as this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("INTENT_NOTI"));
        // Session values stored at login or by getProfile; sub_id marks the current profile and
        // subemaimob_id the contact used for the profile lookup.
        HashMap<String, String> hashMap = validation.getUserDetails();
        username = hashMap.get("username");
        patient_id = hashMap.get("userid");
        user_type = hashMap.get("usertype");
        sub_id = hashMap.get("sub_id");
        sub_email_mob = hashMap.get("subemaimob_id");

        // getProfile writes these two keys before restarting this activity, so after a profile
        // switch they show the newly chosen profile.
        user_image = SharedHelper.getkey(activity, "user_image");
        emrnumber = SharedHelper.getkey(activity, "emrnumber");

        // An empty stored image leaves the layout's default picture in place.
        if(!user_image.equals("")){
            Glide.with(activity).load(user_image).into(user_profile_image);
        }
        company_name_txt.setText(username);
        digidocid_txt.setText(emrnumber);
        nav_view = findViewById(R.id.nav_view);

        // The literal text "null" counts as missing here, as does an empty value; either way the
        // session-expired toast is shown and logout runs.
        if (sub_email_mob.isEmpty() || sub_email_mob.equals("null")) {
            Validation.toast(activity,Validation.getString(activity,R.string.session_expired));
            Validation.logoutUser(activity);
        }

        if (!Validation.isLoggedIn(activity)) {
            Validation.toast(activity,Validation.getString(activity,R.string.session_expired));
            Validation.logoutUser(activity);
        }

        // Shows the count held in Validation.noti_count at start; later values come through
        // mReceiver.
        setCountText(String.valueOf(Validation.noti_count));

        // The profile grid is only requested when online at creation; offline it stays empty until
        // the activity is created again.
        if(isInternetPresent){
            check_subuser();
        }else {
            Validation.toast(activity,Validation.getString(activity,R.string.no_internet_connection));
        }

        // The grant callback is empty, so this call only prompts for camera and storage access up
        // front and takes no action on the outcome.
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        Permissions.check(activity,PERMISSIONS_STORAGE, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {

            }
        });

        // The key is cleared before use so the requested screen opens once and later starts fall
        // back to home; for example a stored "9" opens the pharmacy orders fragment.
        // Integer.parseInt throws on text that is not a whole number.
        display_pos = SharedHelper.getkey(activity,"display_pos");
        if(!display_pos.equals("")){
            SharedHelper.putkey(activity,"display_pos","");
            displayView(Integer.parseInt(display_pos));
        }else {
            displayView(0);
        }

        // Taps are detected with a touch listener on the recycler view, so the position comes from
        // the touched row rather than from the adapter.
        subuser_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, subuser_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // Ignores taps while the list is empty, for example before check_subuser has
                // answered.
                if(subuserArrayList.size() != 0){
                    String id = subuserArrayList.get(position).get("id");

                    // An entry with an empty id opens the add-family-member screen instead of switching
                    // profiles.
                    if(!id.equals("")){
                        String name = subuserArrayList.get(position).get("name");
                        String mobile = subuserArrayList.get(position).get("mobile");
                        String email = subuserArrayList.get(position).get("email");
                        String user_image = subuserArrayList.get(position).get("user_image");
                        String user_type = subuserArrayList.get(position).get("user_type");
                        String emrnumber = subuserArrayList.get(position).get("emrnumber");
                        boolean cancel = false;

                        if (id.equals("")) {
                            cancel = true;
                            Validation.toast(activity, "Sub user detail missing");
                        }

                        if (!cancel) {
                            isInternetPresent = internetHelper.isConnectingToInternet();
                            if (isInternetPresent) {
                                // A patient_id of "0" makes the entry's own id serve as both ids;
                                // for example id "15" with patient_id "0" calls getProfile("15",
                                // "15", type), while id "22" with patient_id "15" calls
                                // getProfile("15", "22", type).
                                String pid_sub = subuserArrayList.get(position).get("patient_id");

                                if(pid_sub.equals("0")){
                                    pid_sub = id;
                                }
                                getProfile(pid_sub, id, user_type);
                            } else {
                                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                            }
                        }
                    }
                    else {
                        Intent intent = new Intent(activity, AddSubuserFamilyActivity.class);
                        startActivity(intent);
                    }
                    // Toggles the drawer; since the grid sits in the open drawer, a tap there
                    // closes it.
                    drawer_click();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Expects the badge value as a string extra named "count" on the "INTENT_NOTI" action;
     * broadcasts without that extra leave the badge unchanged.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("count");
            if (message != null) {
                setCountText(message);
            }
        }
    };

    /**
     * Looks the badge view up on each call. Only the exact text "0" hides it; any other text,
     * including an empty string, shows it with that text.
     */
    public void setCountText(final String count){
        actionbar_notifcation_textview =  findViewById(R.id.actionbar_notifcation_textview);
        if(!count.equals("0")){
            actionbar_notifcation_textview.setVisibility(View.VISIBLE);
        }
        else{
            actionbar_notifcation_textview.setVisibility(View.GONE);
        }
        actionbar_notifcation_textview.setText(count);
    }

    /**
     * Maps positions 0 to 10 to fragments: 0 home, 1 pharmacy, 2 doctor list, 3 appointments, 4
     * medical records, 5 notifications, 6 vaccine, 7 diagnostic, 8 covid, 9 pharmacy orders, 10
     * diagnostic orders. Any other position leaves fragment null and changes nothing on screen.
     */
    public void displayView(int position) {

        this.selectedPosition = position;
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new HomePageFragment();
                break;
            case 1:
                fragment = new PharmacyFragment();
                break;
            case 2:
                fragment = new DoctorListFragment();
                break;
            case 3:
                fragment = new AppointmentListFragment();
                break;
            case 4:
                fragment = new MedicalRecordsFragment();
                break;
            case 5:
                fragment = new NotificationFragment();
                break;
            case 6:
                fragment = new Vaccine_fragment();
                break;
            case 7:
                fragment = new DiagnosticFragment();
                break;

            case 8:
                fragment = new CovidFragment();
                break;

            case 9:
                fragment = new PharmacyOrderFragment();
                break;

            case 10:
                fragment = new DiagnosticOrderFragment();
                break;
        }
        // Each shown fragment adds a back-stack entry. For example, home then pharmacy gives a
        // count of 2, so Back returns to home, and a second Back, with a count of 1, reaches the
        // exit dialog.
        if (fragment != null) {
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.frag, fragment);
            transaction.detach(fragment);
            transaction.attach(fragment);
            transaction.addToBackStack(TAG_FRAGMENT);
            transaction.commit();

        }
    }

    /**
     * The list is cleared before the asynchronous request, so it stays empty until a successful
     * reply refills it. A failed call is ignored without a message.
     */
    private void check_subuser(){
        subuserArrayList.clear();
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<ListCheckMobEmailPatientResponse> checkmobemail = apiInterface.getPatientUserCheck(sub_email_mob);
        checkmobemail.enqueue(new Callback<ListCheckMobEmailPatientResponse>() {
            @Override
            public void onResponse(Call<ListCheckMobEmailPatientResponse> call, Response<ListCheckMobEmailPatientResponse> response) {
                if (response.isSuccessful()){
                    // Reads the status from the body of any HTTP success; only status 1 with
                    // non-null data adds rows.
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if(status==1){
                        if(response.body().getData()!=null){
                            List<ListCheckMobEmail> patient_data = response.body().getData();
                            for(int i=0;i<patient_data.size();i++){
                                ListCheckMobEmail LCME = patient_data.get(i);
                                HashMap<String,String> hashMap = new HashMap<>();
                                hashMap.put("id",LCME.getId());
                                hashMap.put("name",LCME.getName());
                                hashMap.put("mobile",LCME.getMobile());
                                hashMap.put("email",LCME.getEmail());
                                hashMap.put("user_type",LCME.getUserType());
                                hashMap.put("user_image",LCME.getUserImage());
                                hashMap.put("patient_id",LCME.getPatientId());
                                hashMap.put("relation",LCME.getRelation());
                                hashMap.put("main_name",LCME.getMain_name());
                                subuserArrayList.add(hashMap);
                            }
                        }
                    }
                    // The adapter is rebuilt on every successful HTTP reply, so a status other
                    // than 1 shows an empty three-column grid. sub_id is passed along with the
                    // rows.
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                    subuser_recyclerview.setLayoutManager(layoutManager);
                    Subuser_MainAdapter subuserAdapter = new Subuser_MainAdapter(activity,subuserArrayList,sub_id);
                    subuser_recyclerview.setAdapter(subuserAdapter);
                    subuserAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ListCheckMobEmailPatientResponse> call, Throwable t) {

            }
        });
    }


    /**
     * pid is sent as the profile owner id and pid1 as the sub-user id; on success both end up in
     * the session. Any progress dialog already showing is hidden first, so only one is on screen.
     */
    private void getProfile(String pid, String pid1,String usertype){
        if(CustomDialog.cus_dialog){
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The middle argument is a fixed value sent on every profile request.
        Call<PatientProfileResponse> getProfile = apiInterface.getProfile(pid,"2",pid1);
        getProfile.enqueue(new Callback<PatientProfileResponse>() {
            @Override
            public void onResponse(Call<PatientProfileResponse> call, Response<PatientProfileResponse> response) {
                // The dialog is hidden before the body is examined, so it also disappears when the
                // reply is unsuccessful.
                if(CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
                if(response.isSuccessful()){
                    // The shared static profile list is emptied on any HTTP success, even when the
                    // status is not 1 and nothing is added back.
                    Validation.profileList.clear();
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if(status == 1){
                        PatientProfile PPD = response.body().getData();
                        String name  = PPD.getName();
                        String age = PPD.getAge();
                        String gender = PPD.getGender();
                        String mobile  = PPD.getMobile();
                        String email  = PPD.getEmail();
                        String user_image = PPD.getUserImage();
                        String address = PPD.getAddress();
                        String city = PPD.getCity();
                        String state = PPD.getState();
                        String emrnumber = PPD.getEmrNumber();
                        String pincode = PPD.getPincode();
                        String dob = PPD.getDob();
                        String blood_pressure = PPD.getBloodPressure();
                        String diabetes = PPD.getDiabetes();
                        String heart_problem = PPD.getHeartProblem();
                        String asthma = PPD.getAsthma();
                        String blood_group = PPD.getBloodGroup();
                        String allergies = PPD.getAllergies();
                        String current_medication = PPD.getCurrentMedication();
                        String latitude = PPD.getLatitude();
                        String longitude = PPD.getLongitude();
                        String height = PPD.getHeight();
                        String weight = PPD.getWeight();

                        SharedHelper.putkey(activity,"user_image",user_image);
                        // Stored as "address, city, state, pincode." with a comma and space
                        // between parts and a closing full stop.
                        SharedHelper.putkey(activity,"digidoc_address",address+", "+city+", "+state+", "+pincode+".");

                        Validation.profileList.add(new PatientProfile(name,age,gender,mobile,email,user_image,address,city,state,emrnumber,pincode,
                                dob,blood_pressure,diabetes,heart_problem,asthma,blood_group,
                                allergies,current_medication,latitude,longitude,weight,height));

                        SharedHelper.putkey(activity,"user_image",user_image);
                        SharedHelper.putkey(activity,"emrnumber",emrnumber);

                        // Makes this profile the active session, keeping the same contact so the
                        // next onCreate can list the same group of profiles.
                        validation.createLoginSession(pid,name,mobile,email,user_image,usertype,pid1,sub_email_mob);

                        Intent i = new Intent(activity, MainActivity.class);
                        // Clearing the task and finishing this instance means the new instance
                        // runs onCreate with the rewritten session and shared keys.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<PatientProfileResponse> call, Throwable t) {
                // A failed call only hides the dialog; the session stays unchanged and no message
                // is shown.
                if(CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    /**
     * A toggle rather than a close, so from a closed drawer the same call opens it; drawer entries
     * are tapped while it is open, so there it closes it.
     */
    public void drawer_click(){
        if(drawer_layout.isDrawerOpen(Gravity.START)){
            drawer_layout.closeDrawer(Gravity.START);
        }else{
            drawer_layout.openDrawer(Gravity.START);
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        return false;
    }


    /**
     * Order matters: an open drawer is closed first, then fragments are popped while more than one
     * entry remains, and only the last remaining fragment leads to the exit dialog.
     */
    @Override
    public void onBackPressed() {

        if(drawer_layout.isDrawerOpen(Gravity.START)){
            drawer_layout.closeDrawer(Gravity.START);
        }
        else if ((getSupportFragmentManager().getBackStackEntryCount() > 1)) {
            getSupportFragmentManager().popBackStack();

        } else {
            close_activity();
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; Yes calls finishAffinity, which
     * finishes this activity and those below it in the task, and No only closes the dialog.
     */
    private void close_activity(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.dialog_message)
                .setTitle(R.string.app_name)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface alertDialog, int which) {
                        finishAffinity();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Inner class, so it uses the enclosing activity's getPackageName, startActivity and activity
     * field as well as its own context.
     */
    public class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> {

        private String latestVersion;
        private String currentVersion;
        private Context context;

        public ForceUpdateAsync(String currentVersion, Context context){
            this.currentVersion = currentVersion;
            this.context = context;
        }

        /**
         * Fetches the store listing page with a 30 second timeout and stores the found version in
         * latestVersion; the returned JSONObject is always empty and only passes control to
         * onPostExecute.
         */
        @Override
        protected JSONObject doInBackground(String... params) {



            try {
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" +
                        getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();

                if (doc != null) {
                    // Selects elements whose own text contains "Current Version" and reads the
                    // text of their sibling elements.
                    Elements heading1 = doc.getElementsContainingOwnText("Current Version");
                    for (Element heading2 : heading1) {
                        if (heading2.siblingElements() != null) {
                            Elements sibz = heading2.siblingElements();
                            for (Element elm : sibz) {
                                // Each pass overwrites the field, so the text of the last sibling
                                // of the last matching element is kept.
                                latestVersion = elm.text();
                            }
                        }
                    }
                }

            } catch (IOException e) {
                // On a network or parse error latestVersion stays null, which makes onPostExecute
                // skip the dialog.
                e.printStackTrace();
            }

            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // The comparison is by text, ignoring case, not by number, so any difference shows the
            // dialog: "1.0.3" against "1.0.4" does, and so does "1.0.4" against "1.0.3".
            if(latestVersion!=null){
                if(!currentVersion.equalsIgnoreCase(latestVersion)){
                    // The context is cast to Activity, so the check relies on an activity being
                    // passed, as onResume does. A finishing activity is skipped, since a dialog
                    // cannot be shown over a window that is closing.
                    if(!(context instanceof CheckMobEMailActivity)) {
                        if(!((Activity) context).isFinishing()){
                            showForceUpdateDialog();
                        }

                    }
                }
            }
            super.onPostExecute(jsonObject);
        }

        /**
         * The dialog cannot be cancelled and offers only the update button; because onResume runs
         * the check again, it returns on each resume while the versions differ.
         */
        public void showForceUpdateDialog(){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("Update available");
            alertDialogBuilder.setMessage("A new version of DigiDoc patient app is available. Please update to version " + latestVersion + " now");

            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton("UPDATE", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The market: scheme is opened by whatever app on the device handles it,
                    // pointing at this app's own package.
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + context.getPackageName())));

                    dialog.cancel();
                }
            });

            // showing the dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }


    /**
     * Runs on every resume, so both the version label and the update check repeat, for example
     * after returning from the store.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            // Reads this app's own package with no extra flags; only versionName is used.
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = info.versionName;
        version_txt.setText("Version : "+currentVersion);
        new ForceUpdateAsync(currentVersion,activity).execute();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, matching the registration in onCreate so the
        // receiver is not left attached.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @OnClick({R.id.home_lay,R.id.pharmacy_lay,R.id.diagnostic_lay,R.id.back_arrow_icon,R.id.wallet_lay,R.id.notification_icon,
            R.id.humburger_icon,R.id.doctor_lay,R.id.medical_lay,R.id.covid_lay,R.id.diag_order_lay,R.id.vaccine_lay,R.id.phar_order_lay,
            R.id.appoint_lay,R.id.profile_lay,R.id.contact_lay,R.id.about_lay,R.id.logout_lay
    })
    public void Onclick(View v){

        // Drawer entries toggle the drawer closed and then show a fragment through displayView
        // using the positions listed there, or start an activity. The back arrow and hamburger
        // only toggle the drawer.
        switch (v.getId()){

            case R.id.home_lay:
                drawer_click();
                displayView(0);
                break;

            case R.id.pharmacy_lay:
                drawer_click();
                displayView(1);
                break;

            case R.id.diagnostic_lay:
                drawer_click();
                displayView(7);
                break;

            case R.id.doctor_lay:
                drawer_click();
                displayView(2);
                break;

            case R.id.covid_lay:
                drawer_click();
                displayView(8);
                break;

            case R.id.vaccine_lay:
                drawer_click();
                displayView(6);
                break;

            case R.id.medical_lay:
                drawer_click();
                displayView(4);
                break;

            case R.id.back_arrow_icon:
                drawer_click();
                break;

            case R.id.humburger_icon:
                drawer_click();
                break;

            case R.id.wallet_lay:
                drawer_click();
                startActivity(new Intent(activity,WalletActivity.class));
                break;

            // No drawer toggle here, so the drawer is left in whatever state it is in when the
            // notifications fragment is shown.
            case R.id.notification_icon:
                displayView(5);
                break;

            case R.id.appoint_lay:
                drawer_click();
                displayView(3);
                break;

            case R.id.phar_order_lay:
                drawer_click();
                displayView(9);
                break;

            case R.id.diag_order_lay:
                drawer_click();
                displayView(10);
                break;

            case R.id.profile_lay:
                drawer_click();
                startActivity(new Intent(activity,ProfileActivity.class));
                break;

            case R.id.contact_lay:
                drawer_click();
                sendEmail();
                break;

            case R.id.about_lay:
                // Shows "About us coming soon" through the toast helper below.
                toast("About us");
                drawer_click();
                break;

            case R.id.logout_lay:
                drawer_click();
                Validation.toast(activity,"Logout successfully");
                // Shows the toast first, then hands logout to Validation.
                Validation.logoutUser(activity);
                break;

        }
    }

    /**
     * Asks the package manager which activities accept a text/html send and takes the class name
     * of the first one in the one mail package the loop checks for. The mail is then sent with
     * type message/rfc822, to that component when one was found, or as an implicit intent
     * otherwise.
     */
    public void sendEmail(){
        PackageManager packageManager = activity.getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_SEND);
        testIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String type = "text/html";
        testIntent.setType(type);

        List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, 0);

        String packageName = null;
        String className = null;

        // packageName is overwritten on every pass; only className decides after the loop whether
        // the send is targeted.
        for(ResolveInfo info : list){
            packageName = info.activityInfo.packageName;
            if(packageName.equals("com.google.android.gm")){
                className = info.activityInfo.name;

                if(className != null && !className.isEmpty()){
                    break;
                }
            }
        }
        // The type is changed only after the query, so the lookup matched text/html while the
        // launched intent carries message/rfc822.
        testIntent.setType("message/rfc822");
        // Target Gmail only when it is installed
        if(className != null){
            testIntent.setClassName("com.google.android.gm", className);
        }
        // Fixed recipient and subject with an empty body for the user to fill in.
        testIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@clinic.example"});
        testIntent.putExtra(Intent.EXTRA_SUBJECT, "Reg: Enquiry");
        testIntent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            startActivity(testIntent);
        } catch (Exception e) {
            Validation.toast(activity, "No mail app found");
        }
    }


    /**
     * Appends " coming soon" to the given text, for entries that have no screen yet.
     */
    private void toast(String msg){
        Validation.toast(activity,msg+" coming soon");
    }


    // method to hide keyboard when touch outside edittext
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if ( v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            // Converts the raw screen touch into the focused view's parent coordinates: with a
            // view at screen x 100 and left 20, a touch at raw x 50 gives x = 50 + 20 - 100 = -30.
            // That is left of 20, so it counts as outside and the keyboard is hidden.
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on to the superclass, so hiding the keyboard never swallows
        // the touch.
        return super.dispatchTouchEvent( ev );
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view holds focus;
     * null activity, window or decor view skips the call.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
