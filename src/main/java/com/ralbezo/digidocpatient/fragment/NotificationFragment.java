/*
 * Shows the logged-in patient's notifications in a vertical list. onCreateView binds the views and
 * reads the user id from Validation's stored user details. It then resets the shared unread count
 * to zero, pushes that count to MainActivity's badge, and loads the list if a connection is
 * present. Notification_service hides both the list layout and the empty layout, requests the
 * notifications, and on status 1 shows either the list through NotificationAdapter or the empty
 * layout. The host activity must be a MainActivity, because it is cast without a check.
 */
package com.ralbezo.digidocpatient.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.adapter.user.NotificationAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.Response.NotificationRes.Notification;
import com.ralbezo.digidocpatient.retrofit.Response.NotificationRes.NotificationResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment {

    View view;
    Activity activity;
    Context context;
    @BindView(R.id.empty_lay)
    View empty_lay;
    Validation validation;
    @BindView(R.id.notification_recyclerview)
    RecyclerView notification_recyclerview;
    /**
     * This list is reused across loads and cleared at the start of each request, so items are not
     * duplicated.
     */
    ArrayList<Notification> notificationArrayList = new ArrayList<>();
    ApiInterface apiInterface;
    /**
     * Replaced by the "userid" entry of the stored user details; HashMap.get leaves it null if
     * that entry is missing.
     */
    String patient_id = "";
    InternetHelper internetHelper;
    boolean isInternetPresent;
    @BindView(R.id.detail_lay)
    View detail_lay;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = getContext();
        view = inflater.inflate(R.layout.notification_frag, container, false);
        ButterKnife.bind(this, view);
        Facebook_Event.FB_EVENT(activity,"Notification");
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        // The badge is cleared as soon as the screen opens, before the fetch, so it reads 0 even
        // if the request then fails.
        Validation.noti_count = 0;
        ((MainActivity)activity).setCountText(String.valueOf(Validation.noti_count));
        if (isInternetPresent) {
            Notification_service();
        } else {
            // Without a connection only a toast is shown, and Notification_service never runs to
            // set the layouts' visibility.
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        return view;
    }

    private void Notification_service() {
        // Both layouts are hidden while loading, and they stay hidden if the request fails, the
        // response is unsuccessful, or the status is anything other than 1.
        detail_lay.setVisibility(View.GONE);
        empty_lay.setVisibility(View.GONE);
        notificationArrayList.clear();
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.getNotification_service(patient_id).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        // A null data list and an empty one are handled the same way: the empty
                        // layout is shown and the list layout stays hidden.
                        if (response.body().getData() != null) {
                            List<Notification> data_list = response.body().getData();
                            if (data_list.size() != 0) {
                                detail_lay.setVisibility(View.VISIBLE);
                                empty_lay.setVisibility(View.GONE);
                                // Items are copied into the field list that the adapter then
                                // displays; for example, three returned items give a three-row
                                // list.
                                for (int i = 0; i < data_list.size(); i++) {
                                    Notification notification = data_list.get(i);
                                    notificationArrayList.add(notification);
                                }
                                // Each successful load installs a new layout manager and a new
                                // adapter instead of updating an existing adapter.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                notification_recyclerview.setLayoutManager(layoutManager);
                                NotificationAdapter adapter = new NotificationAdapter(activity, notificationArrayList);
                                notification_recyclerview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                detail_lay.setVisibility(View.GONE);
                                empty_lay.setVisibility(View.VISIBLE);
                            }
                        } else {
                            detail_lay.setVisibility(View.GONE);
                            empty_lay.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }
}
