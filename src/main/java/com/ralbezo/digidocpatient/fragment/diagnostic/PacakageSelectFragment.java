/*
 * Lists a diagnostic centre's test packages and lets the user tick them into a local cart.
 * package_service makes every request and rebuilds each row with a select flag of "1" when its id
 * is already in DatabasePatient, so earlier ticks stay visible. When s_Pageno is 0 the list is
 * replaced under the modal progress dialog; any other value appends rows behind the adapter's
 * loading state. A tick comes back through onAdapternterface, which adds or removes the cart row,
 * and setTotal then refreshes the shown sum and the count sent to the host activity.
 */
package com.ralbezo.digidocpatient.fragment.diagnostic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.diagnostic.PackageSelectAdapter;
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
 * Test packages of a diagnostic centre, beside TestSelectFragment. Ticked packages go into the
 * same local cart (DIA_TEST); unlike the tests tab it keeps what is already in the cart.
 */
public class PacakageSelectFragment extends Fragment implements PackageSelectAdapter.OnLoadMoreListener, AdapterInterface {

    Activity activity;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    DatabasePatient databasePatient;
    EditText search_test_edt;
    TextView Test_select_amt_txt;
    PackageSelectAdapter adapter;
    /**
     * Holds only the rows of the latest first-page load; rows from later pages go straight to the
     * adapter with addItemMore and are never added here.
     */
    ArrayList<Test_Dia> package_list = new ArrayList<>();
    /**
     * 0 means a fresh load that replaces the list; onLoadMore sets it to a nonzero value, which
     * makes the response append instead. It is also sent as the page argument of package_list_new.
     */
    public int s_Pageno = 0;
    /**
     * Stays "" when the fragment has no arguments; it is still sent to the API and used as the
     * cart key for the sum and the count.
     */
    String diagnostic_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package, container, false);
        activity = getActivity();
        databasePatient = new DatabasePatient(activity);
        internetHelper = new InternetHelper(activity);
        search_test_edt = view.findViewById(R.id.search_test_edt);
        Test_select_amt_txt = view.findViewById(R.id.Test_select_amt_txt);
        RecyclerView test_recycelerview = view.findViewById(R.id.test_recycelerview);
        if (getArguments() != null) {
            diagnostic_id = getArguments().getString("diagnostic_id");
        }

        // The scroll listener casts getLayoutManager() to LinearLayoutManager, so this must stay a
        // LinearLayoutManager or a subclass.
        test_recycelerview.setLayoutManager(new LinearLayoutManager(activity));
        // The first this is taken as the OnLoadMoreListener and the last as the AdapterInterface;
        // the adapter calls back into onLoadMore and onAdapternterface.
        adapter = new PackageSelectAdapter(this, activity, this);
        test_recycelerview.setAdapter(adapter);
        test_recycelerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires only while scrolling down (dy > 0) with the final row fully visible. For
                // example, with 40 items, position 39 must be completely on screen.
                if (dy > 0 && linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                    adapter.showLoading();
                }
            }
        });

        view.findViewById(R.id.refresh_test_icon).setOnClickListener(v -> {
            // Resetting to 0 makes the response replace the whole list instead of appending to it.
            s_Pageno = 0;
            package_service("");
        });
        view.findViewById(R.id.search_test_btn).setOnClickListener(v -> {
            String search = search_test_edt.getText().toString();
            // Only an empty box is rejected; text made only of spaces still goes to
            // search_test_package.
            if (search.equals("")) {
                Validation.toast(activity, "Enter search detail");
            } else {
                s_Pageno = 0;
                package_service(search);
            }
        });

        // Shows the cart total for this centre before any package arrives, since the cart may
        // already hold tests.
        setTotal();
        package_service("");
        return view;
    }

    private void package_service(String search) {
        if (!internetHelper.isConnectingToInternet()) {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            return;
        }
        // Only a fresh load uses the modal dialog; later pages rely on the adapter's loading row.
        // Any dialog still showing is hidden first, because customdialog replaces the one static
        // reference and would leave the old dialog on screen with nothing to dismiss it.
        if (s_Pageno == 0) {
            if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            CustomDialog.customdialog(activity);
        }
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        // A search always sends "0" as its page argument, whatever s_Pageno holds. The response
        // handling still branches on s_Pageno, so a search is only treated as a fresh list when
        // s_Pageno has been reset to 0.
        Call<TestResponse> call = search.equals("")
                ? apiInterface.package_list_new(diagnostic_id, String.valueOf(s_Pageno), "200")
                : apiInterface.search_test_package(diagnostic_id, search, "0", "200");
        call.enqueue(new Callback<TestResponse>() {
            @Override
            public void onResponse(Call<TestResponse> call, Response<TestResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    List<Test_Dia> data = response.body().getData();
                    // A status other than 1, null data or an empty list all end up as "No record
                    // found". If the request was for a later page, the loading row is removed so
                    // the list does not keep a spinner.
                    if (response.body().getStatus() == 1 && data != null && data.size() != 0) {
                        // Clears the search box only after a search that returned rows; a failed
                        // search keeps the text so it can be edited.
                        if (!search.equals("")) search_test_edt.setText("");
                        List<Test_Dia> rows = new ArrayList<>();
                        for (Test_Dia t : data) {
                            // Looks up each id in the local cart, so a package ticked earlier
                            // comes back ticked after a refresh or a search.
                            String select = databasePatient.isDataExist(t.getId()) ? "1" : "0";
                            rows.add(new Test_Dia(t.getId(), t.getTestName(), t.getTestDescription(), t.getTurn_around_time(), t.getAmount(), t.getCovidFlag(), "1", select, diagnostic_id, t.getType()));
                        }
                        if (s_Pageno == 0) {
                            package_list.clear();
                            package_list.addAll(rows);
                            adapter.addAll(package_list);
                            // Loading more is only allowed for an unfiltered list; after a search
                            // it is switched off, so scrolling to the end does not page through
                            // search results.
                            adapter.setMore(search.equals(""));
                        } else {
                            // The loading row is removed before the new rows are appended, so they
                            // follow the last real package.
                            adapter.dismissLoading();
                            adapter.addItemMore(rows);
                            adapter.setMore(true);
                        }
                    } else {
                        Validation.toast(activity, "No record found");
                        if (s_Pageno != 0) adapter.dismissLoading();
                    }
                } else {
                    Validation.toast(activity, "Something went wrong, please try again");
                    if (s_Pageno != 0) adapter.dismissLoading();
                }
            }

            @Override
            public void onFailure(Call<TestResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                Validation.toast(activity, "Something went wrong, please try again");
                if (s_Pageno != 0) adapter.dismissLoading();
            }
        });
    }

    // PackageSelectAdapter passes (id, name, desc, amount, covid, tat, ...); add_test takes (…, desc, amount, tat, covid, …)
    @Override
    public void onAdapternterface(String testId, String testname, String testdesc, String t_a_time, String amt, String is_covid_test, String status, String type) {
        // Each call toggles: an id not yet in the cart is added with a select flag of "1", and an
        // id already there is deleted by COLUMN_TID. Tapping the same package twice leaves the
        // cart as it was.
        if (!databasePatient.isDataExist(testId)) {
            databasePatient.add_test(diagnostic_id, testId, testname, testdesc, t_a_time, is_covid_test, amt, "1", type);
        } else {
            databasePatient.deleteRow(DatabasePatient.TABLE_DIA_TEST, DatabasePatient.COLUMN_TID, testId);
        }
        // Recomputed after each toggle so the total and the count follow the cart at once.
        setTotal();
    }

    private void setTotal() {
        // The sum comes from the local cart for this centre, not from the rows on screen, so it
        // includes tests added from other tabs for the same centre.
        Test_select_amt_txt.setText("Test Total : \u20B9 " + databasePatient.sum_of_column(diagnostic_id));
        // The count is sent only when the host implements CallBackActivity; it is the number of
        // cart rows that getAll_Test returns for this centre with "1".
        if (activity instanceof CallBackActivity) {
            ((CallBackActivity) activity).onCallBackActivity(String.valueOf(databasePatient.getAll_Test(diagnostic_id, "1").size()));
        }
    }

    @Override
    public void onLoadMore() {
        // The adapter's item count less one becomes the next page value; with 41 rows listed,
        // s_Pageno becomes 40. Because the value is nonzero, package_service appends rather than
        // replacing the list.
        s_Pageno = adapter.getItemCount() - 1;
        package_service("");
    }
}
