/*
 * Shows the paged list of tests offered by one diagnostic centre and lets the patient pick tests
 * into a local cart before booking. onCreate reads the user details and the booking extras, builds
 * the RecyclerView adapter, clears the stored selections and fetches page 0. Scrolling to the last
 * row asks the adapter to show loading, and the adapter calls back into onLoadMore, which fetches
 * the next page through Test_service_load. Each fetched test is flagged as selected when its id is
 * already in DatabasePatient, and update_Sqlite toggles that stored selection and refreshes the
 * cart badge and the running total. The shared s_Pageno decides whether a load shows the blocking
 * dialog and fills the list, or appends to it.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.diagnostic.AdapterItem;
import com.ralbezo.digidocpatient.dbHelper.DatabasePatient;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.TestResponse;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.Test_Dia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's OnLoadMoreListener, so the adapter can ask this screen for the next page
 * of tests.
 */
public class Dia_TestListActivity extends AppCompatActivity implements AdapterItem.OnLoadMoreListener {

    ApiInterface apiInterface;
    Activity activity;
    Context context;
    Validation validation;
    @BindView(R.id.cart_icon)
    ImageView cart_icon;
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.search_test_btn)
    Button search_test_btn;
    @BindView(R.id.refresh_test_icon)
    ImageView refresh_test_icon;
    @BindView(R.id.search_test_edt)
    EditText search_test_edt;
    @BindView(R.id.actionbar_notifcation_textview)
    TextView actionbar_notifcation_textview;
    @BindView(R.id.Test_select_amt_txt)
    TextView Test_select_amt_txt;
    @BindView(R.id.test_recycelerview)
    RecyclerView test_recycelerview;
    AdapterItem adapter;

    /**
     * Rows for a first page or a set of search results; both loaders append to it and hand the
     * whole list to adapter.addAll.
     */
    ArrayList<Test_Dia> test_list = new ArrayList<>();
    boolean isInternetPresent;
    InternetHelper internetHelper;
    /**
     * Booking context read from the launching intent; getStringExtra returns null for a missing
     * extra, so these "" defaults can be replaced by null.
     */
    String patient_id = "", sub_id = "", diagnostic_id = "", diagnostic_name_str = "";
    String slotid = "", slotdate = "", slottime = "", slotendtime = "", logo_str = "", diagnostidc_digidocid = "";
    String hometest = "", diagnostic_mobile = "";
    DatabasePatient databasePatient;

    /**
     * Page marker shared by both loaders: 0 means a fresh list with the progress dialog, any other
     * value means an appended page.
     */
    public int s_Pageno = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dia__test_list);
        // Keeps the soft keyboard from opening for the search box when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity = this;
        context = getApplicationContext();
        ButterKnife.bind(this);

        Facebook_Event.FB_EVENT(activity, "Diagnostic Test");

        databasePatient = new DatabasePatient(activity);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // Connectivity is checked once here; refresh, search and load-more each check it again
        // before calling the server.
        isInternetPresent = internetHelper.isConnectingToInternet();

        HashMap<String, String> userDetails;
        userDetails = validation.getUserDetails();
        patient_id = userDetails.get("userid");
        sub_id = userDetails.get("sub_id");

        Intent intent = getIntent();
        if (intent != null) {
            diagnostic_id = intent.getStringExtra("diagnostic_id");
            slotid = intent.getStringExtra("slotid");
            slotdate = intent.getStringExtra("slotdate");
            slottime = intent.getStringExtra("starttime");
            slotendtime = intent.getStringExtra("endtime");
            diagnostic_name_str = intent.getStringExtra("diagnostic_name");
            logo_str = intent.getStringExtra("diagnostic_logo");
            diagnostidc_digidocid = intent.getStringExtra("diagnostic_digidocid");
            hometest = intent.getStringExtra("hometest");
            diagnostic_mobile = intent.getStringExtra("diagnostic_mobile");
        }

        // The adapter must exist before the first load, because the response callbacks write
        // straight into it.
        setAdapter();

        // The total starts at 0.0 because the stored selections are cleared just below when
        // online.
        Test_select_amt_txt.setText("Test Total : " + "\u20B9" + " " + 0.0);

        if (isInternetPresent) {
            // Deleting the stored test table drops selections from an earlier visit, so every row
            // starts unselected and the badge and total match the 0.0 shown above. When offline,
            // nothing is cleared and nothing is loaded.
            databasePatient.deleteTableDetail(DatabasePatient.TABLE_DIA_TEST);
            test_list.clear();
            Test_service_load(0);
        } else {

            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

    }

    /**
     * Fetches one page of this centre's tests and either fills the list (s_Pageno 0) or appends to
     * it; page_no is sent as the page while s_Pageno picks the branch.
     */
    private void Test_service_load(int page_no) {

        // Only the first page blocks the screen with the dialog; any dialog still open is hidden
        // first so only one is shown.
        if (s_Pageno == 0) {
            if (CustomDialog.cus_dialog) {
                CustomDialog.custom_dialog_hide();
            }
            CustomDialog.customdialog(activity);
        }

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // Page number and page size travel as strings; each request asks for up to 200 tests.
        Call<TestResponse> call = apiInterface.gettest_list_new(diagnostic_id, String.valueOf(page_no), "200");

        call.enqueue(new Callback<TestResponse>() {
            @Override
            public void onResponse(Call<TestResponse> call, Response<TestResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                // An unsuccessful HTTP response hides the dialog and shows a toast; on a later page
                // it also removes the loading row and turns load-more back on. The list is left as
                // it was.
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    // Only status 1 is treated as data; any other status is reported as "No record
                    // found".
                    if (status == 1) {
                        if (response.body().getData() != null) {
                            List<Test_Dia> list_s = response.body().getData();
                            if (list_s.size() != 0) {
                                if (s_Pageno == 0) {
                                    for (int k = 0; k < list_s.size(); k++) {

                                        String id = list_s.get(k).getId();
                                        String test_name = list_s.get(k).getTestName();
                                        String test_description = list_s.get(k).getTestDescription();
                                        String amount = list_s.get(k).getAmount();
                                        String covid_flag = list_s.get(k).getCovidFlag();
                                        String turn_around_time = list_s.get(k).getTurn_around_time();
                                        String type = list_s.get(k).getType();
                                        String exist_flag;
                                        // A test already stored locally is marked "1" so its row
                                        // shows as already selected, including after a refresh or
                                        // on an appended page.
                                        if (databasePatient.isDataExist(id)) {
                                            exist_flag = "1";
                                        } else {
                                            exist_flag = "0";
                                        }

                                        // The constant "1" is passed in the same slot for every
                                        // row, and turn_around_time goes in before amount.
                                        test_list.add(new Test_Dia(id, test_name, test_description, turn_around_time, amount, covid_flag, "1", exist_flag, diagnostic_id, type));
                                    }

                                    // The first page goes through addAll and reopens load-more so
                                    // scrolling to the bottom can request more.
                                    adapter.addAll(test_list);
                                    adapter.setMore(true);
                                } else {
                                    int lastItem = adapter.getItemCount();

                                    List<Test_Dia> supplies = new ArrayList<>();
                                    for (int i = 0; i < list_s.size(); i++) {
                                        String id = list_s.get(i).getId();
                                        String test_name = list_s.get(i).getTestName();
                                        String test_description = list_s.get(i).getTestDescription();
                                        String amount = list_s.get(i).getAmount();
                                        String covid_flag = list_s.get(i).getCovidFlag();
                                        String turn_around_time = list_s.get(i).getTurn_around_time();
                                        String type = list_s.get(i).getType();

                                        String exist_flag;
                                        if (databasePatient.isDataExist(id)) {
                                            exist_flag = "1";
                                        } else {
                                            exist_flag = "0";
                                        }

                                        supplies.add(new Test_Dia(id, test_name, test_description, turn_around_time, amount, covid_flag, "1", exist_flag, diagnostic_id, type));

                                    }
                                    // The loading row is dismissed before the new rows are
                                    // appended, then load-more is reopened.
                                    adapter.dismissLoading();
                                    adapter.addItemMore(supplies);
                                    adapter.setMore(true);
                                }
                            } else {
                                // An empty page only dismisses the loading row; load-more is not
                                // turned back on in this branch.
                                Validation.toast(activity, "No record found");
                                adapter.dismissLoading();
                            }
                        } else {
                            Validation.toast(activity, "No record found");
                            adapter.dismissLoading();
                        }
                    } else {
                        Validation.toast(activity, "No record found");
                        adapter.dismissLoading();
                    }
                } else {
                    Validation.toast(activity, "Unable to load tests");
                    if (s_Pageno != 0) {
                        adapter.dismissLoading();
                        adapter.setMore(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<TestResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, "Unable to load tests");
                if (s_Pageno != 0) {
                    adapter.dismissLoading();
                    adapter.setMore(true);
                }
            }
        });
    }

    /**
     * Runs a keyword search for this centre's tests and shows the results through the same
     * first-page path.
     */
    private void search_Test_service(String search_keyword) {

        // The search button sets s_Pageno to 0 before calling, so a search always clears test_list
        // and shows the dialog.
        if (s_Pageno == 0) {
            test_list.clear();
            if (CustomDialog.cus_dialog) {
                CustomDialog.custom_dialog_hide();
            }
            CustomDialog.customdialog(activity);
        }

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<TestResponse> call = apiInterface.getTest_search(diagnostic_id, search_keyword, String.valueOf(s_Pageno), "200");

        call.enqueue(new Callback<TestResponse>() {
            @Override
            public void onResponse(Call<TestResponse> call, Response<TestResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {
                        // The search box is cleared only when the server answers with status 1.
                        search_test_edt.setText("");

                        if (response.body().getData() != null) {
                            List<Test_Dia> list_s = response.body().getData();
                            if (list_s.size() != 0) {
                                for (int k = 0; k < list_s.size(); k++) {

                                    String id = list_s.get(k).getId();
                                    String test_name = list_s.get(k).getTestName();
                                    String test_description = list_s.get(k).getTestDescription();
                                    String amount = list_s.get(k).getAmount();
                                    String covid_flag = list_s.get(k).getCovidFlag();
                                    String turn_around_time = list_s.get(k).getTurn_around_time();
                                    String type = list_s.get(k).getType();

                                    String exist_flag;
                                    if (databasePatient.isDataExist(id)) {
                                        exist_flag = "1";
                                    } else {
                                        exist_flag = "0";
                                    }
                                    test_list.add(new Test_Dia(id, test_name, test_description, turn_around_time, amount, covid_flag, "1", exist_flag, diagnostic_id, type));
                                }
                                // All search results go through addAll, just like a first page,
                                // and close the load-more gate so no unfiltered page follows.
                                adapter.addAll(test_list);
                                adapter.setMore(false);
                            } else {
                                Validation.toast(activity, "No record found");
                                adapter.dismissLoading();
                            }
                        } else {
                            Validation.toast(activity, "No record found");
                            adapter.dismissLoading();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TestResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }


    /**
     * Builds the vertical list and its adapter, and shows the loading row once the user scrolls
     * down to the last item.
     */
    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(Dia_TestListActivity.this);
        test_recycelerview.setLayoutManager(manager);
        adapter = new AdapterItem(Dia_TestListActivity.this::onLoadMore, activity);
        test_recycelerview.setAdapter(adapter);

        test_recycelerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls (positive dy) can trigger loading.
                if (dy > 0) {
                    int mLastCompletelyVisibleCount = layoutManager.findLastCompletelyVisibleItemPosition();
                    // With 10 items the last position is 9, so loading shows once row 9 is fully
                    // visible.
                    if (mLastCompletelyVisibleCount == adapter.getItemCount() - 1) {
                        adapter.showLoading();
                    }
                }
            }
        });
    }

    /**
     * Toggles one test in the local cart: a stored test is deleted and an unstored one is added.
     * Afterwards the badge count and the total are read back from the database for this centre.
     */
    public void update_Sqlite(String test_id, String test_name, String test_description, String turn_around_time, String amount, String covid_flag, String available_flag, String type) {

        if (databasePatient.isDataExist(test_id)) {
            databasePatient.deleteRow(DatabasePatient.TABLE_DIA_TEST, DatabasePatient.COLUMN_TID, test_id);
        } else {
            databasePatient.add_test(diagnostic_id, test_id, test_name, test_description, turn_around_time, covid_flag, amount, "1", type);
        }

        // The count covers only this centre's stored tests with flag "1".
        String cart_count = String.valueOf(databasePatient.getAll_Test(diagnostic_id, "1").size());

        // The badge is hidden when the count is "0" and shown otherwise.
        if (!cart_count.equals("0")) {
            actionbar_notifcation_textview.setVisibility(View.VISIBLE);
        } else {
            actionbar_notifcation_textview.setVisibility(View.GONE);
        }

        actionbar_notifcation_textview.setText(cart_count);

        double total_amt = databasePatient.sum_of_column(diagnostic_id);
        // String.valueOf on a double always prints a decimal part, so a total of 750 shows as
        // 750.0.
        Test_select_amt_txt.setText("Test Total : " + "\u20B9" + " " + String.valueOf(total_amt));
    }


    @Override
    public void onLoadMore() {
        isInternetPresent = internetHelper.isConnectingToInternet();

        // The adapter's item count minus one becomes both the page number sent and s_Pageno; for
        // example, a count of 201 gives page 200, and any non-zero value selects the append
        // branch.
        int current_page = adapter.getItemCount() - 1;
        s_Pageno = current_page;
        // When offline, no request is made and no message is shown.
        if (isInternetPresent) {
            Test_service_load(current_page);
        }
    }

    /**
     * Handles the cart, back, refresh and search buttons, which the view binding routes here.
     */
    @OnClick({R.id.cart_icon, R.id.back_tool, R.id.refresh_test_icon, R.id.search_test_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cart_icon:
                String cart_count = String.valueOf(databasePatient.getAll_Test(diagnostic_id, "1").size());

                // The booking screen opens only when at least one test for this centre is stored;
                // every booking extra is passed on unchanged.
                if (!cart_count.equals("0")) {
                    Intent intent1 = new Intent(activity, DiagnosticBookActivity.class);
                    intent1.putExtra("diagnostic_id", diagnostic_id);
                    intent1.putExtra("diagnostic_name", diagnostic_name_str);
                    intent1.putExtra("diagnostic_logo", logo_str);
                    intent1.putExtra("diagnostic_digidocid", diagnostidc_digidocid);
                    intent1.putExtra("slotid", slotid);
                    intent1.putExtra("slotdate", slotdate);
                    intent1.putExtra("starttime", slottime);
                    intent1.putExtra("endtime", slotendtime);
                    intent1.putExtra("hometest", hometest);
                    intent1.putExtra("diagnostic_mobile", diagnostic_mobile);
                    startActivity(intent1);
                } else {
                    Validation.toast(activity, "Select test");
                }

                break;
            case R.id.back_tool:
                finish();

                break;
            case R.id.refresh_test_icon:
                isInternetPresent = internetHelper.isConnectingToInternet();
                if (isInternetPresent) {
                    // Refresh reloads page 0 but, unlike onCreate, keeps the stored selections, so
                    // they stay marked on the reloaded rows.
                    s_Pageno = 0;
                    test_list.clear();
                    Test_service_load(0);
                } else {

                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }
                break;
            case R.id.search_test_btn:

                String search_test_keyword = search_test_edt.getText().toString();

                // Only an exactly empty keyword is rejected; a keyword of only spaces is sent as
                // it is.
                if (!search_test_keyword.equals("")) {
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        s_Pageno = 0;
                        search_Test_service(search_test_keyword);
                    } else {

                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                } else {
                    Validation.toast(activity, "Enter search detail");
                }
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen touch into the view's parent coordinates. For example, a
            // view at screen x 100 with left 20 and a touch at raw x 90 gives x = 90 + 20 - 100 =
            // 10, which is less than 20, so the touch counts as outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Closes the soft keyboard through the window's decor view token; it does nothing if the
     * activity or its window is null.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
