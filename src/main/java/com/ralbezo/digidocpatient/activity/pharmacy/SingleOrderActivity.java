/*
 * Loads one pharmacy order through OrderViewpharmacy and draws it in show_order, which decides
 * from the order and payment status whether the patient may still edit, approve or reject it.
 * While the order is editable, the delivery, payment and wallet controls, the wallet balance and a
 * referral offer all feed compute, which keeps payable, wallet_used and pay_status current.
 * approve sends those values in one request. Its reply leads to the orders screen for cash on
 * delivery, to the Razorpay checkout when money is still owed, or straight to the payment success
 * call when the wallet covers everything. Checkout results come back through PaymentResultListener
 * and are reported to the server.
 */
package com.ralbezo.digidocpatient.activity.pharmacy;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.adapter.pharmacy.MedicineAdapter;
import com.ralbezo.digidocpatient.adapter.pharmacy.OrderLogAdapter;
import com.ralbezo.digidocpatient.adapter.pharmacy.SingleOrderAdapter;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.OrderCreateRes.FillPrescription;
import com.ralbezo.digidocpatient.retrofit.Response.OrderCreateRes.OrderCreateResponse;
import com.ralbezo.digidocpatient.retrofit.Response.OrderLogResp.OrderLog;
import com.ralbezo.digidocpatient.retrofit.Response.OrderLogResp.OrderLogResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PaymentRes.PaymentResponse;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One pharmacy order: its medicines (editable while it waits for the patient's approval), history,
 * reject, and approve with pickup or delivery and payment (cash on delivery, wallet, or online).
 */
public class SingleOrderActivity extends AppCompatActivity implements PaymentResultListener {

    Activity activity;
    InternetHelper internetHelper;

    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.pharmacy_images)
    ImageView pharmacy_images;
    @BindView(R.id.orderstatus_icon)
    ImageView orderstatus_icon;
    @BindView(R.id.approve_btn)
    Button approve_btn;
    @BindView(R.id.cancel_btn)
    Button cancel_btn;
    @BindView(R.id.history_btn)
    Button history_btn;
    @BindView(R.id.offer_lay)
    View offer_lay;
    @BindView(R.id.other_status_lay)
    View other_status_lay;
    @BindView(R.id.other_delivery_lay)
    View other_delivery_lay;
    @BindView(R.id.other_pick_lay)
    View other_pick_lay;
    @BindView(R.id.wait_for_approval_lay)
    View wait_for_approval_lay;
    @BindView(R.id.pay_wait_approval_lay)
    View pay_wait_approval_lay;
    @BindView(R.id.detail_lay)
    View detail_lay;
    @BindView(R.id.delivery_lay)
    View delivery_lay;
    @BindView(R.id.pickup_lay)
    View pickup_lay;
    @BindView(R.id.wallet_check_lay)
    View wallet_check_lay;
    @BindView(R.id.pharmacy_name_txt)
    TextView pharmacy_name_txt;
    @BindView(R.id.digidocid_txt)
    TextView digidocid_txt;
    @BindView(R.id.total_amt_txt)
    TextView total_amt_txt;
    @BindView(R.id.delivery_fees_txt)
    TextView delivery_fees_txt;
    @BindView(R.id.pick_date_txt)
    TextView pick_date_txt;
    @BindView(R.id.picktime_txt)
    TextView picktime_txt;
    @BindView(R.id.grand_amt_txt)
    TextView grand_amt_txt;
    @BindView(R.id.delivery_address_txt)
    TextView delivery_address_txt;
    @BindView(R.id.other_delivery_fees_txt)
    TextView other_delivery_fees_txt;
    @BindView(R.id.other_pickdate_txt)
    TextView other_pickdate_txt;
    @BindView(R.id.other_time_txt)
    TextView other_time_txt;
    @BindView(R.id.pay_status_txt)
    TextView pay_status_txt;
    @BindView(R.id.order_status_txt)
    TextView order_status_txt;
    @BindView(R.id.grand_amt_txt_delivery)
    TextView grand_amt_txt_delivery;
    @BindView(R.id.price_txt)
    TextView price_txt;
    @BindView(R.id.grant_amt_txt)
    TextView grant_amt_txt;
    @BindView(R.id.discount_txt)
    TextView discount_txt;
    @BindView(R.id.apply_txt)
    TextView apply_txt;
    @BindView(R.id.tot_amt_txt)
    TextView tot_amt_txt;
    @BindView(R.id.wallet_amt_txt)
    TextView wallet_amt_txt;
    @BindView(R.id.transaction_txt)
    TextView transaction_txt;
    @BindView(R.id.delivery_address_edt)
    EditText delivery_address_edt;
    @BindView(R.id.edt_referral)
    EditText edt_referral;
    @BindView(R.id.digidoc_address_checkbox)
    CheckBox digidoc_address_checkbox;
    @BindView(R.id.checck_wallet)
    CheckBox checck_wallet;
    @BindView(R.id.receive_radio_grp)
    RadioGroup receive_radio_grp;
    @BindView(R.id.online_radio_btn)
    RadioButton online_radio_btn;
    @BindView(R.id.cod_radio_btn)
    RadioButton cod_radio_btn;
    @BindView(R.id.pick_radio_btn)
    RadioButton pick_radio_btn;
    @BindView(R.id.delivery_radio_btn)
    RadioButton delivery_radio_btn;
    @BindView(R.id.order_recyclerview)
    RecyclerView order_recyclerview;

    /**
     * The same list object is given to each adapter, and show_order clears and refills it. Its
     * size is also what delete_medicine_lay checks to protect the last medicine.
     */
    ArrayList<FillPrescription> medicine_list = new ArrayList<>();
    /**
     * Kept in a field so the back icon inside the history layout can dismiss it.
     */
    AlertDialog log_dialog;
    /**
     * digidoc_address is the saved address used when its checkbox is ticked; email and phone
     * prefill the checkout form.
     */
    String patient_id = "", user_email = "", user_phone = "", digidoc_address = "";
    /**
     * status is passed unchanged from the intent to the view and update requests, while
     * order_status_str holds the status text the server returns.
     */
    String order_id = "", pharmacy_id = "", status = "", order_status_str = "";
    /**
     * delivery_type is "Delivery", "Pickup" or empty until a choice is made, and pay_type is
     * "Online", "COD" or empty. pickup_date holds yyyy-MM-dd and pickup_time HH:mm:00; both stay
     * empty until picked and are sent only for pickup.
     */
    String delivery_type = "", pay_type = "", pickup_date = "", pickup_time = "";
    /**
     * Kept as the server's text and parsed in compute. It is "0" until the wallet reply arrives,
     * and stays so if that reply fails.
     */
    String wallet_amount = "0";
    /**
     * payment_id, razorpay_order_id and wallet_history_id come back from patient_order and are
     * used by the checkout and by the success and failure calls. ref_id is the accepted referral
     * and is sent with the order.
     */
    String payment_id = "", razorpay_order_id = "", wallet_history_id = "", ref_id = "";
    /**
     * All amounts are in rupees. offer is the referral discount, payable is the total after the
     * offer and before the wallet, and wallet_used is the part of payable taken from the wallet.
     */
    double medicine_total = 0, delivery_fee = 0, transaction_charge = 0, offer = 0, payable = 0, wallet_used = 0;
    /**
     * Set by compute: 1 while money remains to pay through checkout after the wallet, 0 when the
     * wallet covers payable.
     */
    int pay_status = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_order);
        activity = SingleOrderActivity.this;
        ButterKnife.bind(this);
        // Preloads checkout resources so opening the payment screen later is quicker.
        Checkout.preload(getApplicationContext());
        internetHelper = new InternetHelper(activity);
        HashMap<String, String> user = new Validation(activity).getUserDetails();
        patient_id = user.get("userid");
        user_email = user.get("usermail");
        user_phone = user.get("usermob");
        digidoc_address = SharedHelper.getkey(activity, "digidoc_address");
        Facebook_Event.FB_EVENT(activity, "Pharmacy order");

        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        pharmacy_id = intent.getStringExtra("pharmacy_id");
        status = intent.getStringExtra("status");
        String logo = intent.getStringExtra("logo");
        // The header is filled from the extras straight away; show_order only overwrites it when
        // the name came through empty.
        pharmacy_name_txt.setText(intent.getStringExtra("pharmacy_name"));
        digidocid_txt.setText(intent.getStringExtra("pharmacy_digidocid"));
        if (logo != null && !logo.equals("")) {
            Glide.with(activity).load(logo).into(pharmacy_images);
        }
        // Hidden until a referral code is accepted.
        offer_lay.setVisibility(View.GONE);
        order_recyclerview.setLayoutManager(new LinearLayoutManager(activity));

        // Any checked id other than the delivery button counts as "Pickup". compute runs because
        // the delivery fee only counts for delivery.
        receive_radio_grp.setOnCheckedChangeListener((group, checkedId) -> {
            delivery_type = checkedId == R.id.delivery_radio_btn ? "Delivery" : "Pickup";
            delivery_lay.setVisibility(checkedId == R.id.delivery_radio_btn ? View.VISIBLE : View.GONE);
            pickup_lay.setVisibility(checkedId == R.id.pick_radio_btn ? View.VISIBLE : View.GONE);
            compute();
        });
        // When online is unchecked, pay_type falls back to "COD" and the wallet box is unticked,
        // since the wallet only applies to online payment. The COD listener below sets the type
        // only when checked, so unchecking COD changes nothing there.
        online_radio_btn.setOnCheckedChangeListener((b, checked) -> {
            pay_type = checked ? "Online" : "COD";
            if (!checked) checck_wallet.setChecked(false);
            compute();
        });
        cod_radio_btn.setOnCheckedChangeListener((b, checked) -> {
            if (checked) pay_type = "COD";
            compute();
        });
        // Ticking or unticking the wallet changes wallet_used, so the totals are redrawn.
        checck_wallet.setOnCheckedChangeListener((b, checked) -> compute());

        // The order and the wallet balance load in parallel, and either reply may come first. The
        // wallet reply calls compute, which is harmless before the order arrives because the
        // amounts are still 0.
        if (internetHelper.isConnectingToInternet()) {
            order_service();
            getWallet_amount();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    /**
     * Any value that does not parse, including null and the empty string, counts as 0; for example
     * "120.5" gives 120.5 and "N/A" gives 0.
     */
    private static double amt(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whole amounts print without decimals and others with two; for example 150.0 gives "₹ 150"
     * and 150.5 gives "₹ 150.50". Locale.US keeps the dot as the decimal separator whatever the
     * device language.
     */
    private static String rs(double value) {
        return "₹ " + (value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value));
    }

    /** Amount to pay: medicines, delivery fee when delivered, charge when paid online, less the referral offer; then the wallet's share. */
    private void compute() {
        boolean online = pay_type.equals("Online");
        // For example, medicines 500, delivery fee 40 and charge 10, paid online with delivery and
        // less an offer of 50, give payable 500. Math.max keeps payable at 0 when the offer
        // exceeds the total.
        payable = Math.max(0, medicine_total + (delivery_type.equals("Delivery") ? delivery_fee : 0) + (online ? transaction_charge : 0) - offer);
        double wallet = amt(wallet_amount);
        // The wallet box only shows for online payment with a positive balance. When it is hidden,
        // wallet_used works out to 0 even if the box is still ticked.
        wallet_check_lay.setVisibility(online && wallet > 0 ? View.VISIBLE : View.GONE);
        // With payable 500 and a ticked wallet of 200, wallet_used is 200, pay_status is 1 and the
        // grand total shows 300. A wallet of 600 gives wallet_used 500, pay_status 0 and a shown
        // wallet remainder of 100.
        wallet_used = online && checck_wallet.isChecked() ? Math.min(wallet, payable) : 0;
        pay_status = payable - wallet_used > 0 ? 1 : 0;
        transaction_txt.setText(rs(online ? transaction_charge : 0));
        tot_amt_txt.setText(rs(payable));
        grant_amt_txt.setText(rs(payable - wallet_used));
        wallet_amt_txt.setText(rs(wallet - wallet_used));
    }

    private void order_service() {
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        // Uses the shared orderCallback, so every reload, including those after a medicine delete
        // or a payment failure, redraws through show_order.
        api().OrderViewpharmacy(pharmacy_id, patient_id, order_id, status).enqueue(orderCallback);
    }

    /**
     * Shared by the first load and by quantity updates, since both reply with the full order. A
     * status other than 1 only shows the message.
     */
    private final Callback<OrderCreateResponse> orderCallback = new Callback<OrderCreateResponse>() {
        @Override
        public void onResponse(Call<OrderCreateResponse> call, Response<OrderCreateResponse> response) {
            if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            if (response.isSuccessful()) {
                if (response.body().getStatus() == 1) {
                    show_order(response.body());
                } else {
                    Validation.toast(activity, response.body().getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<OrderCreateResponse> call, Throwable t) {
            if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        }
    };

    private void show_order(OrderCreateResponse order) {
        order_status_str = order.getOrderStatus();
        String payment_status = order.getPaymentStatus();
        if (pharmacy_name_txt.getText().toString().equals("")) {
            pharmacy_name_txt.setText(order.getPharmacyName());
            digidocid_txt.setText(order.getPharmacyDigidoc());
        }
        order_status_txt.setText(order_status_str);
        // An empty payment status is shown as "Pending".
        pay_status_txt.setText(payment_status.equals("") ? "Pending" : payment_status);
        // "Completed" gets the success icon, "Cancelled" the reject icon, and any other status the
        // pending icon.
        int icon = order_status_str.equals("Completed") ? R.drawable.success_icon : order_status_str.equals("Cancelled") ? R.drawable.reject_icon : R.drawable.pending_icon;
        orderstatus_icon.setBackground(ContextCompat.getDrawable(activity, icon));

        // Missing or malformed amounts become 0 through amt, and these fields keep the values for
        // compute.
        medicine_total = amt(order.getTotalAmount());
        delivery_fee = amt(order.getDeliveryFees());
        transaction_charge = amt(order.getTransaction_charge());
        total_amt_txt.setText(rs(medicine_total));
        price_txt.setText(rs(medicine_total));
        grand_amt_txt.setText(rs(medicine_total));
        delivery_fees_txt.setText(rs(delivery_fee));
        other_delivery_fees_txt.setText(rs(delivery_fee));
        // The delivery total is medicines plus fee only, without the charge or the offer.
        grand_amt_txt_delivery.setText(rs(medicine_total + delivery_fee));

        medicine_list.clear();
        if (order.getData() != null) {
            medicine_list.addAll(order.getData());
        }
        // Editable means waiting for approval and not yet paid; closed means completed, cancelled
        // or paid. For example, an unpaid "Waiting for approval" order shows approve and reject,
        // the same order once "Paid" hides both, and an unpaid "Order Processing" order hides
        // approve but keeps reject.
        boolean editable = order_status_str.equals("Waiting for approval") && !payment_status.equals("Paid");
        boolean closed = order_status_str.equals("Completed") || order_status_str.equals("Cancelled") || payment_status.equals("Paid");
        // The detail block stays hidden while the order is initiated or processing.
        detail_lay.setVisibility(order_status_str.equals("Order initiated") || order_status_str.equals("Order Processing") ? View.GONE : View.VISIBLE);
        wait_for_approval_lay.setVisibility(editable ? View.VISIBLE : View.GONE);
        pay_wait_approval_lay.setVisibility(editable ? View.VISIBLE : View.GONE);
        approve_btn.setVisibility(editable ? View.VISIBLE : View.GONE);
        cancel_btn.setVisibility(closed ? View.GONE : View.VISIBLE);
        other_status_lay.setVisibility(editable ? View.GONE : View.VISIBLE);
        if (editable) {
            // Delivery is offered only when the order's delivery flag is "Yes", and cash on
            // delivery only when its credit flag is "Yes".
            delivery_radio_btn.setVisibility(order.getDelivery().equals("Yes") ? View.VISIBLE : View.GONE);
            cod_radio_btn.setVisibility(order.getCredit().equals("Yes") ? View.VISIBLE : View.GONE);
            // The editable adapter is used here, and compute runs because the totals have just
            // changed.
            order_recyclerview.setAdapter(new SingleOrderAdapter(activity, medicine_list));
            compute();
        } else {
            // Otherwise the recorded choice is shown: "Delivery" shows the address block and
            // anything else the pickup block. An empty pickup date or time stays blank instead of
            // being parsed.
            boolean delivered = order.getDeliveryType().equals("Delivery");
            other_delivery_lay.setVisibility(delivered ? View.VISIBLE : View.GONE);
            other_pick_lay.setVisibility(delivered ? View.GONE : View.VISIBLE);
            delivery_address_txt.setText(order.getDeliveryAddress());
            other_pickdate_txt.setText(order.getPickupDate().equals("") ? "" : Validation.parseDateToddMMyyyy(order.getPickupDate()));
            other_time_txt.setText(order.getPickupTime().equals("") ? "" : Validation.parseTimeToHHMMAMPM(order.getPickupTime()));
            order_recyclerview.setAdapter(new MedicineAdapter(activity, medicine_list));
        }
    }

    private void getWallet_amount() {
        // Runs without the progress dialog. A failed or non-1 reply leaves wallet_amount at "0".
        api().getwallet_amount(patient_id).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    wallet_amount = response.body().getAmount();
                    compute();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The reply is a full order, so it goes through orderCallback and redraws the list and totals.
     * Offline, nothing is sent.
     */
    public void update_quantity_service(String medicineId, String quantity) {
        if (!internetHelper.isConnectingToInternet()) {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            return;
        }
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        api().update_medicine(medicineId, quantity, pharmacy_id, patient_id, order_id, status).enqueue(orderCallback);
    }

    public void delete_medicine_lay(String medicineId) {
        // The last remaining medicine cannot be removed. Otherwise, after OK, delete_medicine runs
        // through common_service with leave false, so the order reloads.
        if (medicine_list.size() <= 1) {
            Validation.toast(activity, "Minimum one medicine need");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(Validation.getString(activity, R.string.delete_medicine))
                .setMessage(Validation.getString(activity, R.string.delete_medicine_descrip))
                .setPositiveButton(android.R.string.ok, (d, w) -> common_service(api().delete_medicine(medicineId, order_id), false))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Builds a new service from APIClient's client on each call.
     */
    private ApiInterface api() {
        return APIClient.getClient().create(ApiInterface.class);
    }

    /** Runs a request that answers status and message: on status 1 either reloads the order or goes back to the orders. */
    private void common_service(Call<CommonResponse> call, boolean leave) {
        // leave is true only for reject, and false for medicine delete and payment failure. Any
        // status other than 1 just shows the message.
        if (!internetHelper.isConnectingToInternet()) {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            return;
        }
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    Validation.toast(activity, response.body().getMessage());
                    if (response.body().getStatus() == 1) {
                        if (leave) {
                            go_to_orders();
                        } else {
                            order_service();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }

    private void go_to_orders() {
        // Writes "9" under display_pos, then restarts MainActivity and finishes this screen. This
        // runs after a reject, a cash on delivery approval or a confirmed payment.
        SharedHelper.putkey(activity, "display_pos", "9");
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    @OnClick({R.id.back_tool, R.id.approve_btn, R.id.cancel_btn, R.id.history_btn, R.id.pick_date_txt, R.id.picktime_txt, R.id.apply_txt})
    public void OnCLick(View view) {
        switch (view.getId()) {
            case R.id.back_tool:
                finish();
                break;
            case R.id.cancel_btn:
                // Reject needs an order id; on status 1 it leaves for the orders screen.
                if (order_id.equals("")) {
                    Validation.toast(activity, Validation.getString(activity, R.string.order_detail_missing));
                } else {
                    common_service(api().reject_order(order_id, pharmacy_id, patient_id), true);
                }
                break;
            case R.id.history_btn:
                if (internetHelper.isConnectingToInternet()) {
                    orderHistory_service();
                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }
                break;
            case R.id.pick_date_txt:
                Calendar c = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (picker, year, month, day) -> {
                    // The picker's month is zero-based, so 1 is added before storing; for example,
                    // month 2 and day 5 become "-03-05" after the year. The minimum date is now,
                    // so earlier days cannot be chosen.
                    pickup_date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                    pick_date_txt.setText(Validation.parseDateToddMMyyyy(pickup_date));
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setTitle(getResources().getString(R.string.date));
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.picktime_txt:
                Calendar t = Calendar.getInstance();
                new TimePickerDialog(activity, (picker, hour, minute) -> {
                    // Stored in 24-hour form with zero seconds, for example 14:05 becomes
                    // "14:05:00", though the dialog itself shows a 12-hour clock.
                    pickup_time = String.format(Locale.US, "%02d:%02d:00", hour, minute);
                    picktime_txt.setText(Validation.parseTimeToHHMMAMPM(pickup_time));
                }, t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE), false).show();
                break;
            case R.id.apply_txt:
                String code = edt_referral.getText().toString();
                if (code.equals("")) {
                    Validation.toast(activity, "Enter Referral code");
                } else if (internetHelper.isConnectingToInternet()) {
                    // Any earlier offer is dropped and compute runs first. That way the server
                    // receives payable without the old discount, and a rejected code leaves no
                    // discount behind.
                    offer = 0;
                    ref_id = "";
                    compute();
                    referral_service(code);
                }
                break;
            case R.id.approve_btn:
                approve();
                break;
        }
    }

    private void referral_service(String code) {
        // The offer line stays hidden unless this code is accepted.
        offer_lay.setVisibility(View.GONE);
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        api().referral_code(code, String.valueOf(payable)).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // On status 1 the field clears, the offer amount and its id are kept, and
                        // the totals are recomputed; the server's message shows either way.
                        edt_referral.setText("");
                        offer = amt(response.body().getOffer_amount());
                        ref_id = response.body().getRef_id();
                        discount_txt.setText("(-) " + rs(offer));
                        offer_lay.setVisibility(View.VISIBLE);
                        compute();
                    }
                    Validation.toast(activity, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }

    private void approve() {
        // The saved address is used when its checkbox is ticked, and the typed one otherwise.
        String address = digidoc_address_checkbox.isChecked() ? digidoc_address : delivery_address_edt.getText().toString();
        // Checks run in this order and stop at the first failure. An empty patient id logs the
        // user out, and a payable of 0 or less, such as an offer covering the whole order, blocks
        // approval.
        if (order_id.equals("")) {
            Validation.toast(activity, Validation.getString(activity, R.string.order_detail_missing));
        } else if (pharmacy_id.equals("")) {
            Validation.toast(activity, Validation.getString(activity, R.string.pharmacy_missing));
        } else if (patient_id.equals("")) {
            Validation.logoutUser(activity);
        } else if (delivery_type.equals("")) {
            Validation.toast(activity, "Select pickup or delivery");
        } else if (delivery_type.equals("Pickup") && (pickup_date.equals("") || pickup_time.equals(""))) {
            Validation.toast(activity, "Select pickup date and time");
        } else if (delivery_type.equals("Delivery") && address.equals("")) {
            Validation.toast(activity, "Enter delivery address");
        } else if (pay_type.equals("")) {
            Validation.toast(activity, "Select payment type");
        } else if (payable <= 0) {
            Validation.toast(activity, "Amount missing");
        } else if (!internetHelper.isConnectingToInternet()) {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        } else {
            boolean pickup = delivery_type.equals("Pickup");
            Facebook_Event.logAddedToCartEvent(activity, "PH-1", "Order", "INR", payable);
            if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            CustomDialog.customdialog(activity);
            // Pickup date and time go only with pickup, and the address only with delivery. The
            // wallet flag is "1" whenever wallet_used is above 0, with that amount beside it.
            api().patient_order(patient_id, order_id, pickup ? pickup_date : "", pickup ? pickup_time : "", pickup ? "" : address,
                    pay_type, delivery_type, String.valueOf(payable), wallet_used > 0 ? "1" : "0", String.valueOf(wallet_used), ref_id).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                    if (response.isSuccessful()) {
                        Validation.toast(activity, response.body().getMessage());
                        if (response.body().getStatus() == 1) {
                            payment_id = response.body().getPayment_id();
                            razorpay_order_id = response.body().getRazorpay_order_id();
                            wallet_history_id = response.body().getWallet_history_id();
                            // Cash on delivery goes straight to the orders. Online with pay_status
                            // 1 opens checkout. Online with pay_status 0 means the wallet covered
                            // payable, so success is confirmed with "0" as the payment id.
                            if (pay_type.equals("COD")) {
                                go_to_orders();
                            } else if (pay_status == 1) {
                                startPayment();
                            } else {
                                Payment_Success("0");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                }
            });
        }
    }

    public void startPayment() {
        Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.logo);
        try {
            JSONObject options = new JSONObject();
            options.put("name", Validation.getString(activity, R.string.app_name));
            options.put("description", payment_id);
            options.put("currency", "INR");
            // Only the part of payable the wallet does not cover is charged, passed through
            // Validation.roundTotalAmount.
            options.put("amount", Validation.roundTotalAmount(String.valueOf(payable - wallet_used)));
            // The order id is added only when the server returned one.
            if (razorpay_order_id != null && !razorpay_order_id.equals("")) {
                options.put("order_id", razorpay_order_id);
            }
            JSONObject preFill = new JSONObject();
            preFill.put("email", user_email);
            preFill.put("contact", user_phone);
            options.put("prefill", preFill);
            checkout.open(activity, options);
        } catch (Exception e) {
            // Any failure while building the options or opening checkout only shows a toast.
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * razorpay_payment_id is "0" when the wallet paid everything. A failed request offers Retry,
     * which repeats the call with the same ids.
     */
    private void Payment_Success(String razorpay_payment_id) {
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        api().pharmacy_payment_success(payment_id, razorpay_payment_id, order_id, wallet_history_id).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    Validation.toast(activity, response.body().getMessage());
                    if (response.body().getStatus() == 1) {
                        Facebook_Event.logAddedPaymentInfoEvent(activity, true);
                        go_to_orders();
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                new AlertDialog.Builder(activity).setMessage("Unable to confirm your payment. Please check your connection and retry.").setPositiveButton("Retry", (d, w) -> Payment_Success(razorpay_payment_id)).show();
            }
        });
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // Called by checkout after a successful payment. Offline, the success is not reported to
        // the server and only a toast shows.
        if (internetHelper.isConnectingToInternet()) {
            Payment_Success(razorpayPaymentId);
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    @Override
    public void onPaymentError(int code, String description) {
        // The description is sent to payment_failure and, on status 1, the order reloads; the
        // error code is not used.
        common_service(api().payment_failure(payment_id, description), false);
    }

    private void orderHistory_service() {
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        api().getOrderLog(order_id).enqueue(new Callback<OrderLogResponse>() {
            @Override
            public void onResponse(Call<OrderLogResponse> call, Response<OrderLogResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                // The dialog is built only for status 1 with data, and the adapter gets a copy of
                // the log list with the "Pharmacist" label. The dialog cannot be cancelled by back
                // or an outside touch and closes only through its back icon.
                if (response.isSuccessful() && response.body().getStatus() == 1 && response.body().getData() != null) {
                    View view = getLayoutInflater().inflate(R.layout.layout_orderlog, null);
                    RecyclerView recyclerView = view.findViewById(R.id.orderlogrecyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerView.setAdapter(new OrderLogAdapter(activity, new ArrayList<OrderLog>(response.body().getData()), "Pharmacist"));
                    view.findViewById(R.id.back_icon).setOnClickListener(v -> log_dialog.dismiss());
                    log_dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
                    log_dialog.show();
                }
            }

            @Override
            public void onFailure(Call<OrderLogResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }
}
