/*
 * Lists the diagnostic tests offered for the centre whose id comes in the fragment arguments,
 * fetching them from the API in pages and marking a test as selected when the local patient
 * database already holds its id. onCreateView inflates and binds the layout, sets up the adapter
 * and loads page 0. Scrolling to the end shows a loading footer, and the adapter's onLoadMore call
 * then fetches the next page; the search button instead replaces the list with search results and
 * turns paging off. Tapping a test reaches onAdapternterface, which toggles its stored row and
 * then refreshes the price total and the selected count sent to the host activity. s_Pageno,
 * test_list and the adapter are shared by these paths, and s_Pageno must be set before each load
 * because both loaders read it to choose between first-page and next-page handling.
 */
package com.ralbezo.digidocpatient.fragment.diagnostic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.diagnostic.AdapterItem;
import com.ralbezo.digidocpatient.adapter.diagnostic.TestSelectOrderAdapter;
import com.ralbezo.digidocpatient.dbHelper.DatabasePatient;
import com.ralbezo.digidocpatient.helperclass.AdapterInterface;
import com.ralbezo.digidocpatient.helperclass.CallBackActivity;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.TestResponse;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.Test_Dia;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the adapter's load-more listener and its item-tap handler; setAdapter passes this
 * fragment to the adapter for both roles.
 */
public class TestSelectFragment extends Fragment implements TestSelectOrderAdapter.OnLoadMoreListener, AdapterInterface {

    Context context;
    Activity activity;
    View view;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    /**
     * Cached connectivity result. onCreateView reads it once, and refresh, search and load-more
     * each read it again before calling the API.
     */
    boolean isInternetPresent;
    /**
     * Receives the selected-test count. It is assigned only when the host activity implements
     * CallBackActivity and stays null otherwise.
     */
    CallBackActivity callBackActivity;
    DatabasePatient databasePatient;
    Validation validation;
    @BindView(R.id.search_test_btn)
    Button search_test_btn;
    @BindView(R.id.refresh_test_icon)
    ImageView refresh_test_icon;
    @BindView(R.id.search_test_edt)
    EditText search_test_edt;
    @BindView(R.id.Test_select_amt_txt)
    TextView Test_select_amt_txt;
    @BindView(R.id.test_recycelerview)
    RecyclerView test_recycelerview;

    /**
     * Holds the rows of the first page or of a search result. Later pages go straight to the
     * adapter through addItemMore and are not appended here.
     */
    ArrayList<Test_Dia> test_list = new ArrayList<>();
    TestSelectOrderAdapter adapter;

    /**
     * A value of 0 marks a first load: the loaders then show the blocking dialog, and search also
     * clears test_list. Any other value makes a load treat its result as an extra page that
     * follows the loading footer.
     */
    public int s_Pageno = 0;
    /**
     * This id is sent with every request, stored with each selected test, and used to filter the
     * total and count queries. It stays empty when the fragment has no arguments.
     */
    String diagnostic_id = "";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detaching and reattaching rebuilds the view, so onCreateView runs again each time
            // the fragment becomes visible. When online, that reloads page 0; the stored
            // selections are kept.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    /**
     * This runs after onCreateView, so on the first view creation callBackActivity is still null
     * when setNotification_text is called.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof CallBackActivity) {
          callBackActivity=(CallBackActivity)getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_package, container, false);
        ButterKnife.bind(this, view);
        activity=getActivity();
        context=getContext();
        databasePatient = new DatabasePatient(activity);
        validation = new Validation(activity);

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        validation.getUserDetails();

        Bundle bundle= getArguments();
        if(bundle!=null)
        {
             diagnostic_id = bundle.getString("diagnostic_id");
            Log.e("diagnostic_id=>>",diagnostic_id);
        }

        setAdapter();

        // Shows the stored total before any network call, so the total is correct even offline.
        // The sum is a double, so a total of 250 prints as 250.0.
        Test_select_amt_txt.setText("Test Total : \u20B9 " + databasePatient.sum_of_column(diagnostic_id));
        // When offline, the list stays empty and only a toast appears; the refresh icon can retry
        // the load later.
        if(isInternetPresent) {

            // The stored selection table is emptied once, when the booking screen opens, so rows
            // picked earlier on either tab start selected.
            test_list.clear();

            Test_service_load(0);
        }else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        setNotification_text();

        return view;
    }




    /**
     * The field s_Pageno, not pageNo, decides whether the dialog is shown and which branch the
     * callback takes, so callers must set s_Pageno before calling.
     */
    private void Test_service_load(int pageNo) {

        if (s_Pageno == 0) {

            // Hides any dialog that is still showing before opening a new one, so overlapping
            // first-page loads leave only one dialog.
            if (CustomDialog.cus_dialog) {
                CustomDialog.custom_dialog_hide();
            }

            CustomDialog.customdialog(activity);
        }

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.gettest_list_new(diagnostic_id, String.valueOf(pageNo),"200").enqueue(new Callback<TestResponse>() {
            @Override
            public void onResponse(Call<TestResponse> call, Response<TestResponse> response) {
                // The dialog is hidden on every response, including later pages that never showed
                // it, but only when CustomDialog reports that one is open.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {

                        if (response.body().getData() != null) {
                            List<Test_Dia> test_dia_list = response.body().getData();

                            if(test_dia_list.size() != 0) {

                                // On the first page, the rows are added to test_list, the whole
                                // list is handed to the adapter through addAll, and load-more is
                                // turned back on.
                                if (TestSelectFragment.this.s_Pageno == 0) {

                                    for (int i = 0; i < test_dia_list.size(); i++) {
                                        Test_Dia testDia = test_dia_list.get(i);
                                            String tid = testDia.getId();
                                            String test_name = testDia.getTestName();
                                            String description = testDia.getTestDescription();
                                            String price = testDia.getAmount();
                                            String is_covid_test = testDia.getCovidFlag();
                                            String turn_around_time = testDia.getTurn_around_time();
                                            String type = testDia.getType();
                                        String status1 = "0";
                                        // A test whose id is already stored starts selected, with
                                        // status1 set to "1". The constructor takes the
                                        // turn-around time before the price.
                                        if (databasePatient.isDataExist(tid)) {
                                            status1 = "1";
                                        }
                                        test_list.add(new Test_Dia(tid, test_name, description, turn_around_time, price, is_covid_test, "1",status1,diagnostic_id,type));


                                    }
                                    adapter.addAll(test_list);
                                    adapter.setMore(true);
                                } else {
                                    adapter.getItemCount();


                                    List<Test_Dia> scheduleList = new ArrayList<>();
                                    for (int i = 0; i < test_dia_list.size(); i++) {
                                        Test_Dia testDia = test_dia_list.get(i);
                                        String tid = testDia.getId();
                                        String test_name = testDia.getTestName();
                                        String description = testDia.getTestDescription();
                                        String price = testDia.getAmount();
                                        String is_covid_test = testDia.getCovidFlag();
                                        String turn_around_time = testDia.getTurn_around_time();
                                        String type = testDia.getType();
                                        String status1 = "0";
                                        if (databasePatient.isDataExist(tid)) {
                                            status1 = "1";
                                        }
                                        scheduleList.add(new Test_Dia(tid, test_name, description, turn_around_time, price, is_covid_test, "1",status1,diagnostic_id,type));

                                    }
                                    // On a later page, the footer shown by the scroll listener is
                                    // dismissed first, and then the new rows are appended through
                                    // addItemMore.
                                    adapter.dismissLoading();
                                    adapter.addItemMore(scheduleList);
                                    adapter.setMore(true);


                                }
                            }else {

                                // An empty page, a null data field or a status other than 1 all
                                // end the same way: a toast appears and the footer is dismissed,
                                // while setMore is not called.
                                Validation.toast(activity,"No record found");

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
                } else if (TestSelectFragment.this.s_Pageno != 0) {
                    adapter.dismissLoading();
                    adapter.setMore(true);
                }
            }

            @Override
            public void onFailure(Call<TestResponse> call, Throwable t) {
                // A network failure hides the dialog; on a later page it also removes the loading
                // footer and turns load-more back on. The list and s_Pageno are left as they were.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (TestSelectFragment.this.s_Pageno != 0) {
                    adapter.dismissLoading();
                    adapter.setMore(true);
                }
            }

    });
 }

    /**
     * Searches tests by name for diagnostic_id and sends s_Pageno as the page argument. Because
     * OnClick sets s_Pageno to 0 first, the current list is always cleared and the dialog shown.
     */
    private void search_Test_service(String test_name) {

        if(s_Pageno==0)
        {
            test_list.clear();
            if (CustomDialog.cus_dialog) {
                CustomDialog.custom_dialog_hide();
            }
            CustomDialog.customdialog(activity);
        }
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.getTest_search_new(diagnostic_id,test_name,String.valueOf(s_Pageno),"200").enqueue(new Callback<TestResponse>() {
            @Override
            public void onResponse(Call<TestResponse> call, Response<TestResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {

                        // The search box is cleared only when the server answers with status 1, so
                        // a failed or rejected search keeps the typed text.
                        search_test_edt.setText("");
                        if (response.body().getData() != null) {
                            List<Test_Dia> test_dia_list = response.body().getData();

                            if(test_dia_list.size() != 0) {
                                for (int i = 0; i < test_dia_list.size(); i++) {
                                    Test_Dia testDia = test_dia_list.get(i);
                                    String tid = testDia.getId();
                                    String test_name = testDia.getTestName();
                                    String description = testDia.getTestDescription();
                                    String price = testDia.getAmount();
                                    String is_covid_test = testDia.getCovidFlag();
                                    String turn_around_time = testDia.getTurn_around_time();
                                    String type = testDia.getType();
                                    String status1 = "0";
                                    if (databasePatient.isDataExist(tid)) {
                                        status1 = "1";
                                    }
                                    test_list.add(new Test_Dia(tid, test_name, description, turn_around_time, price, is_covid_test, "1",status1,diagnostic_id,type));


                                }
                                // Turns load-more off so that scrolling does not append ordinary
                                // pages after the search results. Refresh reloads page 0, and a
                                // successful page 0 turns load-more back on.
                                adapter.addAll(test_list);
                                adapter.setMore(false);

                            }else {
                                Validation. toast(activity, "No record found");
                                adapter.dismissLoading();
                            }
                        } else {

                            Validation. toast(activity, "No record found");
                            adapter.dismissLoading();
                        }
                    }
                }
            }

            // A network failure only hides the dialog. An unsuccessful reply or a status other
            // than 1 does nothing further in onResponse either.
            @Override
            public void onFailure(Call<TestResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }

        });
    }
    /**
     * Sets up a vertical list and an adapter that receives this fragment twice, once for each
     * callback interface it implements.
     */
    private void setAdapter()
    {
        LinearLayoutManager ll = new LinearLayoutManager(activity);
        test_recycelerview.setLayoutManager(ll);
        adapter =  new TestSelectOrderAdapter(this, activity,this);
        test_recycelerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        test_recycelerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Only downward scrolls count, so scrolling up or a layout pass with dy of 0 adds
                // no footer.
                if (dy > 0) {
                    // For example, with 200 rows loaded, this fires when position 199 is fully in
                    // view.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        // last item fully visible while scrolling down: show the loading footer
                        adapter.showLoading();
                    }
                }
            }
        });
    }
    @OnClick({R.id.search_test_btn, R.id.refresh_test_icon})
    public void OnClick(View v)
    {
        switch (v.getId())
        {
            // Refresh resets the paging and empties test_list, so test_list is rebuilt from the
            // rows of the new page 0.
            case R.id.refresh_test_icon:
                isInternetPresent = internetHelper.isConnectingToInternet();
                if(isInternetPresent)
                {

                    s_Pageno=0;
                    test_list.clear();
                    Test_service_load(s_Pageno);

                }else {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }

                break;

            case R.id.search_test_btn:
                String test_name = search_test_edt.getText().toString();

                // An empty box shows a toast and sends no request; text made only of spaces is
                // still sent.
                if (!test_name.equals("")) {

                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if(isInternetPresent)
                    {
                        // Setting s_Pageno to 0 makes search_Test_service clear test_list and show
                        // the dialog.
                        s_Pageno=0;
                        search_Test_service(test_name);
                    }else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }


                }else {
                    Validation.toast(activity,"Enter search detail");
                }
                break;
        }
    }

    /**
     * Toggles a tapped test based on whether its row exists: a missing row is added with
     * diagnostic_id and status "1", and an existing row is deleted by test id. The count and total
     * are then recomputed from the database.
     */
    @Override
    public void onAdapternterface(String testId, String testname, String testdesc, String t_a_time, String amt, String is_covid_test, String status, String type) {

        if (!databasePatient.isDataExist(testId)) {
            databasePatient.add_test(diagnostic_id, testId, testname, testdesc, t_a_time, is_covid_test, amt, "1",type);
        } else {
            databasePatient.deleteRow(DatabasePatient.TABLE_DIA_TEST, DatabasePatient.COLUMN_TID,testId);
        }

        setNotification_text();
        double tot_amt = databasePatient.sum_of_column(diagnostic_id);
        // String.valueOf on the double gives text such as 750.0.
        Test_select_amt_txt.setText("Test Total : \u20B9 "+ String.valueOf(tot_amt));

    }

    /**
     * Counts this centre's stored tests with status "1" and passes the count to the host as a
     * string.
     */
    private void setNotification_text() {

        List<Test_Dia> notification_test_Dia_list = databasePatient.getAll_Test(diagnostic_id, "1");
        String count_ = String.valueOf(notification_test_Dia_list.size());

        // The first onCreateView skips this call because onActivityCreated has not run yet. The
        // count reaches the host on later view rebuilds and on taps.
        if(callBackActivity!=null)
        {
             callBackActivity.onCallBackActivity(count_);
        }


    }

    /**
     * Requests the next batch. s_Pageno becomes the item count minus one, so an item count of 201
     * sends page "200". When offline, nothing is requested and no toast appears.
     */
    @Override
    public void onLoadMore() {

        isInternetPresent = internetHelper.isConnectingToInternet();
        s_Pageno = adapter.getItemCount() - 1;
        if(isInternetPresent) {
            Test_service_load(s_Pageno);
        }
    }
}
