/*
 * Shows the signed-in patient's profile screen. On creation it reads the stored user details and,
 * when online, fetches the profile asynchronously through ApiInterface. A status 1 reply fills the
 * header image and text, stores the image and a joined address through SharedHelper, and replaces
 * the single entry in the shared Validation.profileList. Any successful HTTP reply then builds the
 * tab pager. Tabs and pager pages match by position, so the tab order in tab_ and the switch in
 * PagerAdapter.getItem must stay in step.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.fragment.DocumentListFragment;
import com.ralbezo.digidocpatient.fragment.Profile.BasicProfileFragment;
import com.ralbezo.digidocpatient.fragment.Profile.ICEProfileFragment;
import com.ralbezo.digidocpatient.fragment.Profile.Medical_patient_fragment;
import com.ralbezo.digidocpatient.fragment.Profile.SubuserFragment;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes.PatientProfile;
import com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes.PatientProfileResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View fields are filled by ButterKnife.bind in onCreate and stay null before that call.
 */
public class ProfileActivity extends AppCompatActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.back_tool)
    ImageView back_tool;

    @BindView(R.id.update_profile_btn)
    Button update_profile_btn;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    Context context;
    /**
     * This instance is given to every helper, dialog, toast and Glide call below, while context
     * holds the application context instead.
     */
    Activity activity;
    InternetHelper internetHelper;
    Validation validation;

    ApiInterface apiInterface;

    /**
     * Read once in onCreate and never refreshed, so coming online later does not start a fetch.
     */
    boolean isInternetPresent;

    /**
     * patient_id and sub_id go into the profile request; usertype decides whether the fifth tab
     * exists.
     */
    String patient_id = "", sub_id = "";
    String usertype ="";

    @BindView(R.id.user_profile_image)
    ImageView user_profile_image;

    @BindView(R.id.username_txt)
    TextView username_txt;

    @BindView(R.id.digidocid_txt)
    TextView digidocid_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        activity = this;
        context = getApplicationContext();

        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.bind(this);

        validation = new Validation(activity);

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        // A key missing from the returned map makes the matching field null, replacing its ""
        // default.
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");
        usertype = user.get("usertype");

        Facebook_Event.FB_EVENT(activity, "Profile");

        // Offline, only a toast appears: no request is made and tab_ never runs, so the pager has
        // no adapter and no tabs until the screen is opened again.
        if (isInternetPresent) {
            getProfile();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

    }

    private void getProfile() {
        // Hides any dialog still marked as showing before opening a new one, so at most one
        // progress dialog is up; each callback path hides it again.
        if (CustomDialog.cus_dialog){
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The request runs off the main thread, and Retrofit on Android delivers the callback
        // methods below on the main thread, so they can touch views directly.
        Call<PatientProfileResponse> call = apiInterface.getProfile(patient_id,
                "2", sub_id);
        call.enqueue(new Callback<PatientProfileResponse>() {
            @Override
            public void onResponse(Call<PatientProfileResponse> call, Response<PatientProfileResponse> response) {
                if (CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
                // The stored details are still saved once the screen is gone; only the image load,
                // which throws for a destroyed activity, and the pager are skipped.
                boolean gone = ProfileActivity.this.isFinishing() || ProfileActivity.this.isDestroyed();
                // On an HTTP error only the dialog is hidden: profileList is not cleared and no
                // tabs are built.
                if (response.isSuccessful()) {

                    // Cleared before status is checked, so a reply whose status is not 1 leaves
                    // the list empty, and a status 1 reply leaves exactly one entry.
                    Validation.profileList.clear();

                    int status = response.body().getStatus();
                    response.body().getMessage();

                    if (status == 1) {

                        PatientProfile profile = response.body().getData();
                        String name = profile.getName();
                        String age = profile.getAge();
                        String gender = profile.getGender();
                        String mobile = profile.getMobile();
                        String email = profile.getEmail();
                        String userImage = profile.getUserImage();
                        String address = profile.getAddress();
                        String city = profile.getCity();
                        String state = profile.getState();
                        String emrNumber = profile.getEmrNumber();
                        String pincode = profile.getPincode();
                        String dob = profile.getDob();
                        String bloodPressure = profile.getBloodPressure();
                        String diabetes = profile.getDiabetes();
                        String heartProblem = profile.getHeartProblem();
                        String asthma = profile.getAsthma();
                        String bloodGroup = profile.getBloodGroup();
                        String allergies = profile.getAllergies();
                        String currentMedication = profile.getCurrentMedication();
                        String latitude = profile.getLatitude();
                        String longitude = profile.getLongitude();
                        String height = profile.getHeight();
                        String weight = profile.getWeight();

                        SharedHelper.putkey(activity, "user_image", userImage);
                        // Joins four fields with commas and a closing period: address "A", city
                        // "B", state "C" and pincode "D" are stored as "A, B, C, D.". A null part
                        // becomes the text "null".
                        SharedHelper.putkey(activity, "digidoc_address", address + ", " + city + ", " + state + ", " + pincode + ".");

                        // An empty image string, or a screen already gone, skips loading, so the
                        // view keeps the image set in the layout.
                        if (!gone && !userImage.equals("")) {
                            Glide.with(activity).load(userImage).into(user_profile_image);
                        }

                        username_txt.setText(name);
                        digidocid_txt.setText(emrNumber);

                        //-------------- Profile Details -------------------
                        Validation.profileList.add(new PatientProfile(name, age, gender, mobile, email, userImage, address,
                                city, state, emrNumber, pincode, dob, bloodPressure, diabetes, heartProblem, asthma, bloodGroup,
                                allergies, currentMedication, latitude, longitude, weight, height));

                    }

                    // Runs whether or not status is 1, after the header has been filled, unless the
                    // screen is gone.
                    if (!gone) {
                        tab_();
                    }

                }
            }

            @Override
            public void onFailure(Call<PatientProfileResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog){
                    CustomDialog.custom_dialog_hide();
                }
            }
        });

    }

    /**
     * Appends tabs to whatever the TabLayout already holds and sets a new adapter; getProfile, the
     * only caller, runs once from onCreate. With usertype "5" there are four tabs, so the adapter
     * count is 4 and SubuserFragment is never created; any other value, including "", gives five.
     */
    private void tab_(){
        //---- Add Tabs ---------
        tabs.addTab(tabs.newTab().setText("Update profile"));
        tabs.addTab(tabs.newTab().setText("ICE profile"));
        tabs.addTab(tabs.newTab().setText("Medical profile"));
        tabs.addTab(tabs.newTab().setText("Documents"));

        if (!usertype.equals("5")) {
            tabs.addTab(tabs.newTab().setText("Sub user"));
        }

        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter count is read from the tab count here, so every tab must already be added.
        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabs.getTabCount());
        viewpager.setAdapter(adapter);
        // The two listeners keep both widgets in step: swiping selects the matching tab, and
        // selecting a tab moves the pager to the same position.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Instead of returning to whatever screen was below, back starts MainActivity fresh and
     * finishes this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    @OnClick({R.id.back_tool, R.id.update_profile_btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:
                startActivity(new Intent(activity, MainActivity.class));
                finish();
                break;

            // This screen finishes when editing starts, so returning to the profile means a new
            // ProfileActivity and a fresh fetch in onCreate.
            case R.id.update_profile_btn:
                startActivity(new Intent(activity, EditProfileActivity.class));
                finish();
                break;
        }
    }

    /**
     * FragmentStatePagerAdapter calls getItem to create a page when it is needed and may destroy
     * and later recreate those fragments as the user swipes.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed when the adapter is built; it must not exceed five, the number of positions
         * getItem handles.
         */
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new BasicProfileFragment();
                case 1:
                    return new ICEProfileFragment();
                case 2:
                    return new Medical_patient_fragment();
                case 3:
                    return new DocumentListFragment();
                case 4:
                    return new SubuserFragment();
                // Not reached while the count is four or five, since the pager only asks for
                // positions below getCount.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
