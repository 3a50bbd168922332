/*
 * Shows a list of COVID doctors: the full list is loaded when the screen opens, a search replaces
 * it with matching results, and the map row opens a map screen after a location permission check.
 * Both requests share one backing list and the CustomDialog static flag, and each ends with either
 * detail_lay visible (status 1 and at least one item) or empty_lay visible (any other outcome,
 * failures included). With no connection at start, a toast is shown and nothing is requested.
 * Touches outside a focused EditText hide the soft keyboard.
 */
package com.ralbezo.digidocpatient.activity.covid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.covid.CovidDoctorAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.CovidDoctorRes.CovidDoctor;
import com.ralbezo.digidocpatient.retrofit.Response.CovidDoctorRes.CovidDoctorResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists COVID doctors, fetched on open and re-fetched by search, and opens the map screen once the
 * location permissions are granted.
 */
public class CovidDoctorActivity extends AppCompatActivity {

    /**
     * Context for dialogs, toasts, the adapter, the permission check and the map intent.
     */
    Activity activity;
    Context context;
    Validation validation;
    InternetHelper internetHelper;
    /**
     * Read in onCreate and again at each search click, since connectivity may change while the
     * screen is open.
     */
    boolean isInternetPresent = false;
    ApiInterface apiInterface;

    /**
     * Backing list given to the adapter; each request clears it before adding, so results replace
     * earlier rows instead of piling up.
     */
    ArrayList<CovidDoctor> arrayList = new ArrayList<CovidDoctor>();

    /**
     * Replaced in onCreate by the stored user values; a missing key yields null from HashMap.get
     * instead of the empty default.
     */
    String patient_id = "", sub_id = "";

    /**
     * All bound views are null until ButterKnife.bind in onCreate, so no code below that uses them
     * may run earlier.
     */
    @BindView(R.id.doctor_recyclerview)
    RecyclerView doctor_recyclerview;

    /**
     * Holds the doctor list; every request outcome shows one of detail_lay and empty_lay and sets
     * the other to GONE.
     */
    @BindView(R.id.detail_lay)
    View detail_lay;

    @BindView(R.id.empty_lay)
    View empty_lay;

    @BindView(R.id.back_tool)
    ImageView back_tool;

    @BindView(R.id.search_btn)
    Button search_btn;

    @BindView(R.id.search_edt)
    EditText search_edt;

    @BindView(R.id.add_search_lay)
    View add_search_lay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to exist before ButterKnife.bind, which looks up these ids and fails if
        // one is missing.
        setContentView(R.layout.activity_covid_doctor);

        activity = this;
        context = getApplicationContext();
        ButterKnife.bind(this);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // The first load only happens if this check finds a connection.
        isInternetPresent = internetHelper.isConnectingToInternet();


        // Reads the stored user map with the keys "userid" and "sub_id".
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");

        Facebook_Event.FB_EVENT(activity, "Covid Doctor");

        // Both panels stay hidden until the reply decides which one to show.
        if (isInternetPresent) {
            detail_lay.setVisibility(View.GONE);
            empty_lay.setVisibility(View.GONE);

            doctor_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }


    /**
     * Requests the unfiltered doctor list with no arguments; the list is cleared first, so calling
     * it again never duplicates rows.
     */
    private void doctor_service() {

        arrayList.clear();
        // An open dialog is closed before a new one is shown, keeping at most one loading dialog
        // on screen.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CovidDoctorResponse> getCovidDoctorResponseCall = apiInterface.getCoviddoctor();
        // The request runs in the background and Retrofit on Android calls back on the main
        // thread, so views can be changed here.
        getCovidDoctorResponseCall.enqueue(new Callback<CovidDoctorResponse>() {
            @Override
            public void onResponse(Call<CovidDoctorResponse> call, Response<CovidDoctorResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                // A null body, as with an HTTP error status, shows the empty panel; returning
                // avoids dereferencing it in the status and data reads below.
                if (response.body() == null) {
                    detail_lay.setVisibility(View.GONE);
                    empty_lay.setVisibility(View.VISIBLE);
                    return;
                }
                int status = response.body().getStatus();
                String s_message = response.body().getMessage();
                // Only status 1 counts as success; any other value, say 0, shows the empty panel
                // regardless of the message.
                if (status == 1) {

                    if (response.body().getData() != null) {
                        List<CovidDoctor> data_list = response.body().getData();
                        // Example: 5 doctors in the reply give 5 rows and a visible detail_lay; an
                        // empty list shows empty_lay.
                        if (data_list.size() != 0) {

                            arrayList.addAll(data_list);

                            detail_lay.setVisibility(View.VISIBLE);
                            empty_lay.setVisibility(View.GONE);

                            // Each successful load sets a new layout manager and adapter,
                            // replacing any earlier adapter.
                            LinearLayoutManager doctor_recyclerview_manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            doctor_recyclerview.setLayoutManager(doctor_recyclerview_manager);

                            CovidDoctorAdapter covidDoctorAdapter = new CovidDoctorAdapter(activity, arrayList);
                            doctor_recyclerview.setAdapter(covidDoctorAdapter);
                            covidDoctorAdapter.notifyDataSetChanged();
                        } else {
                            detail_lay.setVisibility(View.GONE);
                            empty_lay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        detail_lay.setVisibility(View.GONE);
                        empty_lay.setVisibility(View.VISIBLE);
                    }
                } else {
                    detail_lay.setVisibility(View.GONE);
                    empty_lay.setVisibility(View.VISIBLE);
                }
            }

            // On failure the dialog is hidden and the empty panel is shown.
            @Override
            public void onFailure(Call<CovidDoctorResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                detail_lay.setVisibility(View.GONE);
                empty_lay.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * Sends the typed text with two empty strings as the other arguments and fills the screen from
     * the reply with the same rules as the full load.
     */
    private void search_doctor_service(String search_data) {

        // Old rows are cleared and the adapter told at once, so the previous results vanish while
        // the search runs.
        arrayList.clear();
        // The adapter exists only after a successful load has set one, so it is notified only when
        // present.
        if (doctor_recyclerview.getAdapter() != null) {
            doctor_recyclerview.getAdapter().notifyDataSetChanged();
        }
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CovidDoctorResponse> getCovidDoctorResponseCall = apiInterface.search_doctor_covid_list(search_data, "", "");
        getCovidDoctorResponseCall.enqueue(new Callback<CovidDoctorResponse>() {
            @Override
            public void onResponse(Call<CovidDoctorResponse> call, Response<CovidDoctorResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.body() == null) {
                    detail_lay.setVisibility(View.GONE);
                    empty_lay.setVisibility(View.VISIBLE);
                    return;
                }
                int status = response.body().getStatus();
                String s_message = response.body().getMessage();
                if (status == 1) {

                    if (response.body().getData() != null) {
                        List<CovidDoctor> data_list = response.body().getData();
                        if (data_list.size() != 0) {
                            // The search field is cleared only when the search returns at least
                            // one doctor; an empty result, another status or a failure keeps the
                            // typed text.
                            search_edt.setText("");

                            arrayList.addAll(data_list);

                            detail_lay.setVisibility(View.VISIBLE);
                            empty_lay.setVisibility(View.GONE);

                            LinearLayoutManager doctor_recyclerview_manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            doctor_recyclerview.setLayoutManager(doctor_recyclerview_manager);

                            CovidDoctorAdapter covidDoctorAdapter = new CovidDoctorAdapter(activity, arrayList);
                            doctor_recyclerview.setAdapter(covidDoctorAdapter);
                            covidDoctorAdapter.notifyDataSetChanged();
                        } else {
                            detail_lay.setVisibility(View.GONE);
                            empty_lay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        detail_lay.setVisibility(View.GONE);
                        empty_lay.setVisibility(View.VISIBLE);
                    }
                } else {
                    detail_lay.setVisibility(View.GONE);
                    empty_lay.setVisibility(View.VISIBLE);
                }
            }

            // A failed search closes the dialog and shows the empty panel, keeping the typed text.
            @Override
            public void onFailure(Call<CovidDoctorResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                detail_lay.setVisibility(View.GONE);
                empty_lay.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * The map screen opens only after both location permissions are granted; this handler has no
     * denial branch, so a denial does nothing.
     */
    private void Select_intent_call() {
        // Fine and coarse location are asked for together, with null rationale and options.
        String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        Permissions.check(activity,
                PERMISSIONS, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // The doctor map screen starts without extras.
                        Intent intent = new Intent(activity, MapOnCovidDoctorActivity.class);
                        startActivity(intent);
                    }
                });
    }


    /**
     * One handler serves the map row, the back icon and the search button, chosen by view id.
     */
    @OnClick({R.id.add_search_lay, R.id.back_tool, R.id.search_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.add_search_lay:
                Select_intent_call();
                break;

            case R.id.back_tool:
                finish();
                break;

            case R.id.search_btn:
                // True when the field is exactly ""; text of only spaces passes and is sent as a
                // search.
                boolean boo_edt = false;
                String s_search_edt = search_edt.getText().toString();
                if (s_search_edt.equals("")) {
                    boo_edt = true;
                    Validation.toast(activity, "Enter search field");
                }


                if (!boo_edt) {
                    // Connectivity is rechecked at click time rather than reusing the value from
                    // onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        search_doctor_service(s_search_edt);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
        }
    }

    // Hide the keyboard when the user touches outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on a focused EditText outside android.webkit, and only for ACTION_UP or
        // ACTION_MOVE.
        View v = getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Maps the raw screen point into the parent's coordinates: a view at screen y 300 with
            // top 40 and a touch at raw y 250 gives 250 + 40 - 300 = -10, above top 40, so it
            // counts as outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            // A touch outside the focused view's edges closes the keyboard.
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        // The touch is always passed on, so hiding the keyboard does not consume it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the keyboard through the decor view's window token, whichever view opened it; a
     * missing window or decor view skips the call.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
