/*
 * Shows the user's wallet balance and history, and tops the wallet up through the Checkout payment
 * sheet. On create it reads the user's id, email and phone and preloads Checkout. It then sends
 * the balance and history requests one after the other without waiting. Adding money first asks
 * the server to create a top-up, which returns a wallet history id and an order id. The id is held
 * in a field, and the order id opens the sheet. The sheet's success or error callback sends the
 * outcome with that held id, and a status-1 reply loads balance and history again.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.adapter.user.WalletHistoryAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.WalletListRes.WalletList;
import com.ralbezo.digidocpatient.retrofit.Response.WalletListRes.WalletListResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wallet balance and history; adding money creates a pending top-up, opens the payment sheet and
 * reports its outcome to the server.
 */
public class WalletActivity extends AppCompatActivity implements PaymentResultListener {
    Activity activity;
    InternetHelper internetHelper;
    ApiInterface apiInterface;
    TextView wallet_amt_txt, empty_txt;
    EditText amount_edt;
    RecyclerView wallet_recyclerview;
    /**
     * wallet_history_id is overwritten by each top-up the server creates and is read by both
     * payment callbacks, so a payment result is always reported against the most recent top-up.
     */
    String user_id = "", user_email = "", user_phone = "", wallet_history_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        activity = this;
        internetHelper = new InternetHelper(activity);
        // HashMap.get returns null for an absent key, so a missing entry leaves the field null,
        // not the "" it was declared with.
        HashMap<String, String> userDetails = new Validation(activity).getUserDetails();
        user_id = userDetails.get("userid");
        user_email = userDetails.get("usermail");
        user_phone = userDetails.get("usermob");
        // Preloading ahead of the first open uses the application context rather than this
        // activity.
        Checkout.preload(getApplicationContext());

        wallet_amt_txt = findViewById(R.id.wallet_amt_txt);
        empty_txt = findViewById(R.id.empty_txt);
        amount_edt = findViewById(R.id.amount_edt);
        wallet_recyclerview = findViewById(R.id.wallet_recyclerview);
        wallet_recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        findViewById(R.id.back_tool).setOnClickListener(v -> finish());
        findViewById(R.id.add_btn).setOnClickListener(v -> add_money());
        // This is the first fetch; report calls load again after a status-1 payment reply.
        load();
    }

    private void load() {
        // Offline, neither request is sent, and the balance text and list keep whatever they
        // showed before.
        if (internetHelper.isConnectingToInternet()) {
            wallet_amount_service();
            wallet_history_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    private void wallet_amount_service() {
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.getwallet_amount(user_id).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Only a successful status-1 reply changes the balance text; any other reply or a
                // network failure changes nothing and shows no message.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    wallet_amt_txt.setText("\u20B9 " + response.body().getAmount());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
    }

    private void wallet_history_service() {
        // A dialog still flagged open by an earlier request is hidden before a new one is shown,
        // because CustomDialog tracks it through its static cus_dialog flag.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.getWallet(user_id).enqueue(new Callback<WalletListResponse>() {
            @Override
            public void onResponse(Call<WalletListResponse> call, Response<WalletListResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // On any HTTP response the adapter is replaced. An unsuccessful reply, a non-1
                // status or null data gives an empty list, so old rows disappear and the empty
                // text shows; only onFailure keeps the old list.
                ArrayList<WalletList> list = new ArrayList<>();
                if (response.isSuccessful() && response.body().getStatus() == 1 && response.body().getData() != null) {
                    list.addAll(response.body().getData());
                }
                wallet_recyclerview.setAdapter(new WalletHistoryAdapter(activity, list));
                empty_txt.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<WalletListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    private void add_money() {
        String amount = amount_edt.getText().toString().trim();
        // Because of short-circuiting, parseDouble runs only after IsDoubleValue accepts the text.
        // "0" or a negative value still stops here. The trimmed string, not the parsed number, is
        // what goes to the server.
        if (!Validation.IsDoubleValue(amount) || Double.parseDouble(amount) <= 0) {
            Validation.toast(activity, Validation.getString(activity, R.string.enter) + " amount");
            return;
        }
        // Validation runs before the connectivity check, so an invalid amount is reported even
        // when offline.
        if (!internetHelper.isConnectingToInternet()) {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            return;
        }
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        apiInterface.add_wallet(user_id, amount).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A non-2xx reply only closes the dialog; no toast is shown.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // The history id is stored before the sheet opens, because
                        // onPaymentSuccess and onPaymentError read it.
                        wallet_history_id = response.body().getWallet_history_id();
                        // The sheet's amount is Validation.roundTotalAmount applied to the raw
                        // entered string, not to the parsed double.
                        startPayment(response.body().getRazorpay_order_id(), Validation.roundTotalAmount(amount));
                    } else {
                        Validation.toast(activity, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    /**
     * Builds the options for Checkout.open, with the server's order id used both as order_id and
     * as the description, and the user's email and phone as prefill. JSONObject.put throws the
     * checked JSONException, so building and opening share one try, and any exception is shown as
     * a toast. The payment result arrives later through onPaymentSuccess or onPaymentError.
     */
    public void startPayment(String order_id, String grand_total) {
        Checkout co = new Checkout();
        co.setImage(R.drawable.logo);
        try {
            JSONObject options = new JSONObject();
            options.put("name", Validation.getString(activity, R.string.app_name));
            options.put("description", order_id);
            options.put("currency", "INR");
            options.put("amount", grand_total);
            options.put("order_id", order_id);
            JSONObject preFill = new JSONObject();
            preFill.put("email", user_email);
            preFill.put("contact", user_phone);
            options.put("prefill", preFill);
            co.open(activity, options);
        } catch (Exception e) {
            Validation.toast(activity, "Error in payment: " + e.getMessage());
        }
    }

    /** Sends the payment outcome: toasts the message, reloads balance and history on status 1. */
    private void report(Call<CommonResponse> call) {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        // The caller builds the call, so success and error reports share the same dialog and reply
        // handling.
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    // The server's message is shown for every successful HTTP reply, whatever the
                    // status.
                    Validation.toast(activity, response.body().getMessage());
                    if (response.body().getStatus() == 1) {
                        load();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // Offline, the payment outcome is not sent and nothing retries it; only the toast is
        // shown.
        if (internetHelper.isConnectingToInternet()) {
            report(APIClient.getClient().create(ApiInterface.class).wallet_payment_success(user_id, razorpayPaymentId, wallet_history_id));
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    @Override
    public void onPaymentError(int code, String description) {
        if (internetHelper.isConnectingToInternet()) {
            // Only the description and the held history id are sent; the error code is not used.
            report(APIClient.getClient().create(ApiInterface.class).wallet_payment_failure(description, wallet_history_id));
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }
}
