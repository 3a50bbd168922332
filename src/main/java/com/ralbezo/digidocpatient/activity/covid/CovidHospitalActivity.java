/*
 * Loads a list of COVID clinics from the server, lets the user search them by text, and opens a
 * map screen once location permission is granted. onCreate binds the views and reads the "userid"
 * and "sub_id" entries from Validation's stored user details. If the device is online, it hides
 * both the list and empty layouts and starts the full-list request. Clinic_service and
 * Search_clinic_service share arrayList and follow the same flow: clear the list, show a progress
 * dialog, enqueue a Retrofit call, then in the callback hide the dialog and either fill the
 * RecyclerView or show the empty state. A touch outside the focused EditText hides the keyboard.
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
import com.ralbezo.digidocpatient.adapter.covid.CovidClinicAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.CovidClinicRes.CovidClinic;
import com.ralbezo.digidocpatient.retrofit.Response.CovidClinicRes.CovidClinicResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CovidHospitalActivity extends AppCompatActivity {
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.clinic_recyclerview)
    RecyclerView clinic_recyclerview;
    @BindView(R.id.empty_lay)
    View empty_lay;
    @BindView(R.id.detail_lay)
    View detail_lay;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.search_edt)
    EditText search_edt;
    @BindView(R.id.add_search_lay)
    View add_search_lay;
    Context context;
    Activity activity;
    /**
     * The same list instance is passed to every CovidClinicAdapter. It is cleared at the start of
     * each request, so a new result replaces the previous one instead of being added to it.
     */
    ArrayList<CovidClinic> arrayList = new ArrayList<>();
    InternetHelper internetHelper;
    /**
     * Set once in onCreate and refreshed only when a search is started.
     */
    boolean isInternetPresent;
    ApiInterface apiInterface;
    String patient_id = "";
    Validation validation;
    String sub_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covid_hospital);
        activity = this;
        context = getApplicationContext();
        ButterKnife.bind(this);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // An offline start shows a toast and sends no request. Both layouts then stay as the
        // layout file defines them.
        isInternetPresent = internetHelper.isConnectingToInternet();
        HashMap<String, String> userdetails = validation.getUserDetails();
        patient_id = userdetails.get("userid");
        sub_id = userdetails.get("sub_id");
        Facebook_Event.FB_EVENT(activity, "Covid Hospital");
        if (isInternetPresent) {
            // Both layouts stay hidden while the progress dialog is up, so neither the list nor
            // the empty state flashes before the response arrives.
            detail_lay.setVisibility(View.GONE);
            empty_lay.setVisibility(View.GONE);
            Clinic_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    private void Clinic_service() {
        arrayList.clear();
        // The static cus_dialog flag marks a dialog as still open, so any earlier dialog is
        // dismissed before a new one is shown.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        // A new ApiInterface is created from APIClient's client on each request.
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CovidClinicResponse> call = apiInterface.getCovidClinic();
        call.enqueue(new Callback<CovidClinicResponse>() {
            @Override
            public void onResponse(Call<CovidClinicResponse> call, Response<CovidClinicResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // Retrofit leaves the body null for an unsuccessful HTTP response, so that case
                // falls back to the empty state.
                if (response.body() == null) {
                    showEmptyLayout();
                    return;
                }
                int status = response.body().getStatus();
                String message = response.body().getMessage();
                // Only status 1 counts as success. Any other status, or success with null data,
                // hides the list and shows the empty layout.
                if (status == 1) {
                    if (response.body().getData() != null) {
                        List<CovidClinic> covidClinicList = response.body().getData();
                        // With an empty list, the empty layout is shown.
                        if (covidClinicList.size() != 0) {
                            // arrayList was cleared before the call, so after addAll it holds this
                            // response's clinics; for example, five clinics returned gives five
                            // rows.
                            arrayList.addAll(covidClinicList);
                            detail_lay.setVisibility(View.VISIBLE);
                            empty_lay.setVisibility(View.GONE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            clinic_recyclerview.setLayoutManager(linearLayoutManager);
                            // Each successful response installs a new layout manager and a new
                            // adapter over arrayList, replacing the previous adapter.
                            CovidClinicAdapter covidClinicAdapter = new CovidClinicAdapter(activity, arrayList);
                            clinic_recyclerview.setAdapter(covidClinicAdapter);
                            covidClinicAdapter.notifyDataSetChanged();
                        } else {
                            showEmptyLayout();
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

            @Override
            public void onFailure(Call<CovidClinicResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                showEmptyLayout();
            }
        });
    }

    private void Search_clinic_service(String search_text) {
        arrayList.clear();
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // The search text goes in the first parameter and the other two are sent empty.
        Call<CovidClinicResponse> call = apiInterface.search_covid_clinic_list(search_text, "", "");
        call.enqueue(new Callback<CovidClinicResponse>() {
            @Override
            public void onResponse(Call<CovidClinicResponse> call, Response<CovidClinicResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.body() == null) {
                    showEmptyLayout();
                    return;
                }
                int status = response.body().getStatus();
                String message = response.body().getMessage();
                if (status == 1) {
                    if (response.body().getData() != null) {
                        List<CovidClinic> covidClinicList = response.body().getData();
                        if (covidClinicList.size() != 0) {
                            // The field is cleared only when at least one clinic comes back, so a
                            // query with no matches stays in the box for editing.
                            search_edt.setText("");
                            arrayList.addAll(covidClinicList);
                            detail_lay.setVisibility(View.VISIBLE);
                            empty_lay.setVisibility(View.GONE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            clinic_recyclerview.setLayoutManager(linearLayoutManager);
                            CovidClinicAdapter covidClinicAdapter = new CovidClinicAdapter(activity, arrayList);
                            clinic_recyclerview.setAdapter(covidClinicAdapter);
                            covidClinicAdapter.notifyDataSetChanged();
                        } else {
                            showEmptyLayout();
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

            @Override
            public void onFailure(Call<CovidClinicResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                showEmptyLayout();
            }
        });
    }

    private void showEmptyLayout() {
        // arrayList is already cleared by the request, so notifying an existing adapter removes
        // the old rows before the empty layout appears. Before the first successful load there is
        // no adapter and nothing to refresh.
        if (clinic_recyclerview.getAdapter() != null) {
            clinic_recyclerview.getAdapter().notifyDataSetChanged();
        }
        detail_lay.setVisibility(View.GONE);
        empty_lay.setVisibility(View.VISIBLE);
    }

    /**
     * Opens MapOnCovidClinicActivity only after fine location and coarse location are both
     * granted. Only onGranted is handled here.
     */
    private void Select_intent_call() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // The two null arguments mean no rationale text and no extra options are passed to the
        // permission check.
        Permissions.check(activity, permissions, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                startActivity(new Intent(activity, MapOnCovidClinicActivity.class));
            }
        });
    }

    @OnClick({R.id.back_tool, R.id.search_btn, R.id.add_search_lay})
    public void OnClick(View view) {
        // The three bound ids share this one handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.back_tool:
                finish();
                break;
            case R.id.search_btn:
                String search_text = search_edt.getText().toString();
                boolean cancel = false;
                // Only a completely empty field is rejected. Text made only of spaces is sent to
                // the server as it is.
                if (search_text.equals("")) {
                    cancel = true;
                    Validation.toast(activity, "Enter search field");
                }
                if (!cancel) {
                    // Connectivity is checked again for each search, unlike the single check in
                    // onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        Search_clinic_service(search_text);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }
                break;
            case R.id.add_search_lay:
                Select_intent_call();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // Acts only on ACTION_UP or ACTION_MOVE while an EditText has focus, and skips views whose
        // class name starts with android.webkit.
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && (v instanceof EditText) && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the focused view's parent coordinates. Example: a
            // view with left 20 and top 100 sits at screen (20, 300); a touch at raw (50, 150)
            // gives x = 50+20-20 = 50 and y = 150+100-300 = -50. y is below top, so the touch is
            // outside and the keyboard hides.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    public void hideKeyboard(Activity ctx) {
        if (ctx != null && ctx.getWindow() != null && ctx.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The decor view's window token closes the keyboard whichever view in the window holds
            // input. Flag 0 requests no special hide behaviour.
            imm.hideSoftInputFromWindow(ctx.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
