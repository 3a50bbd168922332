/*
 * Runs the booking screen for diagnostic tests at a chosen lab slot. It reads the slot and lab
 * details from the launching intent and lists the tests stored locally for that lab. It then
 * fetches the doctor list, wallet balance and a transaction charge from the server to build the
 * price. Choosing a referring doctor, home or lab testing, a referral code or wallet use each
 * rewrites shared string fields such as original_price, grant_amount, razor_grand_tot and
 * pay_status, which the order call reads later. The order button validates the form and creates
 * the order on the server. It then opens Razorpay checkout while an amount is still owed, or
 * confirms at once when the wallet covers everything, and checkout results come back through
 * onPaymentSuccess and onPaymentError.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.adapter.diagnostic.TestSelectedAdapter;
import com.ralbezo.digidocpatient.dbHelper.DatabasePatient;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorList;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorListResponse;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.Test_Dia;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.ralbezo.digidocpatient.helperclass.CustomDialog.cus_dialog;
import static com.ralbezo.digidocpatient.helperclass.CustomDialog.custom_dialog_hide;
import static com.ralbezo.digidocpatient.helperclass.CustomDialog.customdialog;

/**
 * Implements PaymentResultListener so that Checkout, opened in startPayment, reports its outcome
 * back to this activity's onPaymentSuccess and onPaymentError.
 */
public class DiagnosticBookActivity extends AppCompatActivity implements PaymentResultListener {

    Validation validation;
    DatabasePatient databasePatient;
    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id.dia_name_txt)
    TextView dia_name_txt;
    @BindView(R.id.digidocid_txt)
    TextView digidocid_txt;
    @BindView(R.id.slot_date_txt)
    TextView slot_date_txt;
    @BindView(R.id.slot_time_txt)
    TextView slot_time_txt;
    @BindView(R.id.dia_images)
    ImageView dia_images;
    @BindView(R.id.test_recycelerview)
    RecyclerView test_recycelerview;
    @BindView(R.id.spin_reffer_doc)
    Spinner spin_reffer_doc;
    @BindView(R.id.referdoc_edt)
    EditText referdoc_edt;
    @BindView(R.id.commentpatient_edt)
    EditText commentpatient_edt;
    @BindView(R.id.test_tot_amt)
    TextView test_tot_amt;
    @BindView(R.id.price_txt)
    TextView price_txt;
    @BindView(R.id.discount_txt)
    TextView discount_txt;
    @BindView(R.id.grant_amt_txt)
    TextView grant_amt_txt;
    @BindView(R.id.tot_amt_txt)
    TextView tot_amt_txt;
    @BindView(R.id.create_order_btn)
    Button create_order_btn;
    @BindView(R.id.testtype_radiogrp)
    RadioGroup testtype_radiogrp;
    @BindView(R.id.home_radio_btn)
    RadioButton home_radio_btn;
    @BindView(R.id.offer_lay)
    View offer_lay;
    @BindView(R.id.edt_referral)
    EditText edt_referral;
    @BindView(R.id.apply_txt)
    TextView apply_txt;
    @BindView(R.id.checck_wallet)
    CheckBox checck_wallet;
    @BindView(R.id.wallet_amt_txt)
    TextView wallet_amt_txt;
    @BindView(R.id.wallet_check_lay)
    View wallet_check_lay;
    @BindView(R.id.detail_lay)
    View detail_lay;
    @BindView(R.id.transaction_txt)
    TextView transaction_txt;
    @BindView(R.id.lab_radio_btn)
    RadioButton lab_radio_btn;

    /**
     * Recreated from APIClient by each service method just before it builds its call.
     */
    ApiInterface apiInterface;

    /**
     * Stays null until setAdapter runs, which happens only when the local database holds tests for
     * this lab.
     */
    TestSelectedAdapter adapter;


    Context context;
    Activity activity;

    /**
     * Doctor records from the server. Their names appear in arrayList_doctor one position later,
     * after the leading "Select" entry, and the spinner listener looks up the id here by matching
     * names.
     */
    ArrayList<DoctorList> doc_list = new ArrayList<>();
    ArrayList<Test_Dia> test_list = new ArrayList<>();
    /**
     * Spinner labels in the order "Select", each doctor name, "Other". The listener relies on the
     * two literal entries.
     */
    ArrayList<String> arrayList_doctor = new ArrayList<>();

    /**
     * Refreshed from InternetHelper before most network actions, so it reflects the moment of the
     * tap rather than the moment of creation.
     */
    boolean isInternetPresent;
    InternetHelper internetHelper;

    /**
     * Booking state shared between the UI listeners and the network callbacks. The amounts are
     * kept as text because they are shown with a rupee prefix and sent to the API as strings.
     */
    String patient_id = "", diagnostic_id = "", diagnostic_name_str = "", slotid = "", slotdate = "", slottime = "",
            slotendtime = "", logo_str = "", diagnostidc_digidocid = "", token_id = "", sub_id = "", select_str = "",
            ref_doctor_str = "", ref_doctorId_str = "", test_id = "", commentpatient_str = "", payment_id = "", order_id = "",
            razorpay_order_id = "", user_email = "", user_phone = "", razor_grand_tot = "", hometest = "",
            check_home_test = "", original_price = "", discount_amt = "", offer_amt = "", ref_id = "", ref_code = "", diagnostic_mobile = "";
            /**
             * wallet_amount starts at "0" so check_wallet_amt can parse it even before the wallet
             * response arrives. wallet_check_str is "1" while the wallet box is ticked.
             * wallet_grant_amt is the part of the bill taken from the wallet.
             */
            String test_type = "", grant_amount = "", wallet_id = "", wallet_amount = "0", wallet_check_str = "0", wallet_history_id = "", wallet_grant_amt = "0";
            /**
             * Starts at "0" so the BigDecimal subtractions in the wallet and referral paths can
             * parse it before the charge service answers.
             */
            String transcation_amt_str = "0";
            /**
             * A value of 1 means money is still owed and CreateOrderService opens checkout. A
             * value of 0 means the wallet covers the whole amount and the payment is confirmed
             * directly.
             */
            int pay_status = 1;

    /**
     * Kept as a field so that the dialog's own buttons can dismiss it from their click listeners.
     */
    AlertDialog hometest_alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic_book);
        // Keeps the keyboard closed when the screen opens, even though it contains several
        // EditText fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity = DiagnosticBookActivity.this;
        context = getApplicationContext();

        // Must run after setContentView and before any @BindView field is touched, or those fields
        // are still null.
        ButterKnife.bind(this);

        validation = new Validation(activity);
        databasePatient = new DatabasePatient(activity);

        internetHelper = new InternetHelper(activity);

        isInternetPresent = internetHelper.isConnectingToInternet();

        // The keys "userid", "sub_id", "usermail" and "usermob" come from Validation's stored user
        // details. The email and phone later prefill the checkout form.
        HashMap<String, String> details = validation.getUserDetails();
        patient_id = details.get("userid");
        sub_id = details.get("sub_id");
        token_id = SharedHelper.getkey(activity, "token_id");
        user_email = details.get("usermail");
        user_phone = details.get("usermob");

        // The discount row stays hidden until a referral code is accepted in
        // ReferrealCode_service.
        offer_lay.setVisibility(View.GONE);

        Facebook_Event.FB_EVENT(activity, "Diagnostic book");
        // Lets Checkout load its resources early, so startPayment opens faster.
        Checkout.preload(getApplicationContext());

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

        // When hometest is "1", both radios are shown and none is checked, so test_type stays
        // empty and the order button asks for a test type until one is chosen. Otherwise only the
        // lab option exists and it is preselected.
        if (hometest.equals("1")) {
            home_radio_btn.setVisibility(View.VISIBLE);
            lab_radio_btn.setVisibility(View.VISIBLE);
            check_home_test = "1";
        } else {
            home_radio_btn.setVisibility(View.GONE);
            lab_radio_btn.setVisibility(View.VISIBLE);
            lab_radio_btn.setChecked(true);
            check_home_test = "0";
            test_type = "Lab test";
        }


        // The logo is loaded with Glide only when a URL was passed. With an empty string the image
        // view keeps its layout default.
        if (!logo_str.equals("")) {
            Glide.with(activity).load(logo_str).into(dia_images);
        }

        dia_name_txt.setText(diagnostic_name_str);
        digidocid_txt.setText(diagnostidc_digidocid);
        slot_date_txt.setText(Validation.parseDateToddMMyyyy(slotdate));
        slot_time_txt.setText(Validation.parseTimeToHHMMAMPM(slottime));

        // Counts the tests stored locally for this lab under the flag "1". When the count is zero,
        // no price, doctor list or wallet is fetched, so original_price stays empty and the order
        // button reports "Amount missing".
        int count = databasePatient.getAll_Test(diagnostic_id, "1").size();

        if (count != 0) {
            test_list.clear();
            // Replaces the list object itself, which is why the adapter is built afterwards in
            // setAdapter rather than earlier.
            test_list = databasePatient.getAll_Test(diagnostic_id, "1");
            setAdapter();
            adapter.notifyDataSetChanged();

            // The database sum of the selected tests is sent as the base price to the transaction
            // charge service.
            double grand_tot = databasePatient.sum_of_column(diagnostic_id);

            if (isInternetPresent) {
                // The price details stay hidden until the charge service returns status 1.
                detail_lay.setVisibility(View.GONE);
                // The doctor list, wallet balance and transaction charge calls run independently.
                // Both DoctorList_service and the charge call hide any showing progress dialog
                // before they show their own.
                DoctorList_service();
                getWallet_amount();
                getTranscation_charge_service(String.valueOf(grand_tot));
            } else {
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }

        }


        // Maps the chosen radio to the check_home_test flag and the test_type text sent with the
        // order. The text "Home test" also routes the order button through alert_dialog.
        testtype_radiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.home_radio_btn:
                        check_home_test = "1";
                        test_type = "Home test";
                        break;

                    case R.id.lab_radio_btn:
                        check_home_test = "0";
                        test_type = "Lab test";
                        break;

                }
            }
        });


        spin_reffer_doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // select_str is read again by the order button to decide whether the free-text
                // doctor name applies.
                select_str = adapterView.getItemAtPosition(position).toString();

                // For "Other", the typed name is copied into ref_doctor_str only when the order
                // button is tapped.
                if (select_str.equals("Other")) {
                    referdoc_edt.setVisibility(View.VISIBLE);
                } else {
                    referdoc_edt.setVisibility(View.GONE);
                    // Finds the chosen doctor by name. The loop does not stop at the first match,
                    // so when two doctors share a name the later one's id is kept.
                    if (!select_str.equals("Select")) {
                        if (doc_list.size() != 0) {
                            for (int i = 0; i < doc_list.size(); i++) {
                                DoctorList list = doc_list.get(i);
                                if (list.getDoctorName().equals(select_str)) {
                                    ref_doctor_str = list.getDoctorName();
                                    ref_doctorId_str = list.getDoctorId();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Ticking the box applies the wallet to the current payable amount. Unticking restores the
        // full price and also clears any applied referral, so a code must be applied again
        // afterwards.
        checck_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    wallet_check_str = "1";

                    // grant_amount may already be the discounted amount from a referral, so the
                    // wallet is applied after the discount.
                    check_wallet_amt(grant_amount);

                } else {
                    pay_status = 1;
                    grant_amount = original_price;
                    wallet_check_str = "0";
                    wallet_grant_amt = "0";

                    // The displayed total is the original price minus the transaction charge. For
                    // example, 550 minus a charge of 50 shows ₹ 500.
                    BigDecimal tot_amt = new BigDecimal(original_price).subtract(new BigDecimal(transcation_amt_str));
                    tot_amt_txt.setText("\u20B9 " + String.valueOf(tot_amt));
                    wallet_amt_txt.setText("\u20B9 " + wallet_amount);
                    grant_amt_txt.setText("\u20B9 " + grant_amount);
                    // Checkout always takes its amount from razor_grand_tot, so the rounded value
                    // must be refreshed whenever grant_amount changes.
                    razor_grand_tot = Validation.roundTotalAmount(grant_amount);
                    offer_lay.setVisibility(View.GONE);
                    ref_id = "";
                    ref_code = "";
                    offer_amt = "";

                }
            }
        });
    }

    /**
     * Splits the payable amount between the wallet and checkout. With a wallet of 600 and an
     * amount of 500, sub_tot is 100: the wallet pays "500", grant_amount becomes "0", pay_status
     * becomes 0, and ₹ 100.0 of wallet is shown as left. With a wallet of 300, the whole "300"
     * comes from the wallet, grant_amount becomes "200.0", and pay_status stays 1. Both strings
     * must parse as numbers.
     */
    private void check_wallet_amt(String amount) {

        double wallet_amt = Double.parseDouble(wallet_amount);
        double total_amt = Double.parseDouble(amount);

        double sub_tot = wallet_amt - total_amt;

        if (sub_tot >= 0) {
            double totamt = Math.abs(sub_tot);
            // The wallet amount is taken from grant_amount before grant_amount is zeroed.
            // Reversing these two steps would record a wallet payment of zero.
            wallet_grant_amt = grant_amount;
            grant_amount = "0";
            pay_status = 0;
            grant_amt_txt.setText("\u20B9 0");
            wallet_amt_txt.setText("\u20B9 " + String.valueOf(totamt));
        } else {
            double totamt = Math.abs(sub_tot);
            wallet_grant_amt = wallet_amount;
            pay_status = 1;
            grant_amount = String.valueOf(totamt);
            grant_amt_txt.setText("\u20B9 " + String.valueOf(totamt));
            wallet_amt_txt.setText("\u20B9 0");
            // Only this branch refreshes razor_grand_tot, because only here does checkout still
            // run.
            razor_grand_tot = Validation.roundTotalAmount(grant_amount);
        }
    }

    /**
     * Asks the server for the transaction charge on the given price. On status 1 it shows the
     * price details, and the server's total becomes the working amounts through
     * setSelected_total_count. Any other status closes the screen, since the booking cannot be
     * priced.
     */
    private void getTranscation_charge_service(String price) {
        if (cus_dialog) {
            custom_dialog_hide();
        }
        customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        Call<CommonResponse> call = apiInterface.transaction_charge_calculate(price);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {
                        detail_lay.setVisibility(View.VISIBLE);
                        transcation_amt_str = response.body().getTransaction_charge();
                        transaction_txt.setText("\u20B9 " + transcation_amt_str);
                        price_txt.setText("\u20B9 " + price);
                        String tot_amt = response.body().getTotal();
                        test_tot_amt.setText("\u20B9 " + price);
                        tot_amt_txt.setText("\u20B9 " + price);
                        // Sets original_price, grant_amount, discount_amt and razor_grand_tot from
                        // the server total.
                        setSelected_total_count(tot_amt);
                    } else {
                        Validation.toast(activity, message);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                // On a network failure the screen stays open with the price details still hidden,
                // and original_price still empty.
                Validation.toast(activity, "Please try again");
            }
        });
    }

    /**
     * Loads the wallet id and balance without a progress dialog. A failed call leaves
     * wallet_amount at its starting "0".
     */
    private void getWallet_amount() {

        apiInterface = APIClient.getClient().create(ApiInterface.class);

        Call<CommonResponse> call = apiInterface.getwallet_amount(patient_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        wallet_id = response.body().getId();
                        wallet_amount = response.body().getAmount();
                        wallet_amt_txt.setText("\u20B9 " + wallet_amount);
                    }

                    // Compares exact text, so the wallet row is hidden only for an empty balance
                    // or the literal "0".
                    if (wallet_amount.equals("") || wallet_amount.equals("0")) {
                        wallet_check_lay.setVisibility(View.GONE);
                    } else {
                        wallet_check_lay.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        });
    }


    private void DoctorList_service() {

        // Both lists are cleared first, so a repeated call does not duplicate the doctors or the
        // fixed entries.
        doc_list.clear();
        arrayList_doctor.clear();

        if (cus_dialog) {
            custom_dialog_hide();
        }
        customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        Call<DoctorListResponse> call = apiInterface.getDoctorList(patient_id, token_id, sub_id);
        call.enqueue(new Callback<DoctorListResponse>() {
            @Override
            public void onResponse(Call<DoctorListResponse> call, Response<DoctorListResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        if (response.body().getData() != null) {
                            List<DoctorList> doctorList = response.body().getData();
                            if (doctorList.size() != 0) {
                                // The spinner adapter is set only when at least one doctor comes
                                // back. Otherwise the spinner stays empty and the reference doctor
                                // fields keep their empty defaults.
                                arrayList_doctor.add("Select");

                                for (int i = 0; i < doctorList.size(); i++) {
                                    DoctorList list = doctorList.get(i);
                                    doc_list.add(list);
                                    arrayList_doctor.add(list.getDoctorName());
                                }
                                arrayList_doctor.add("Other");
                                ArrayAdapter<String> src = new ArrayAdapter<>(activity, R.layout.spin_text_view, R.id.textView, arrayList_doctor);
                                spin_reffer_doc.setAdapter(src);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DoctorListResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                Log.e("error=>", t.toString());
            }
        });
    }


    /**
     * Creates the order on the server from the accumulated booking state. The arguments are
     * positional, so their order must match the ApiInterface declaration. On success it either
     * opens checkout or confirms a wallet-only payment.
     */
    private void CreateOrderService() {
        if (cus_dialog) {
            custom_dialog_hide();
        }
        customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        Call<CommonResponse> call = apiInterface.diagnostic_add_payment(diagnostic_id, patient_id,
                test_id, slotid, commentpatient_str, original_price, ref_doctorId_str, ref_doctor_str,
                check_home_test, slotdate, grant_amount, offer_amt,
                ref_code, ref_id,test_type,wallet_check_str,wallet_grant_amt,transcation_amt_str);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {

                        payment_id = response.body().getPayment_id();
                        order_id = response.body().getOrder_id();
                        razorpay_order_id = response.body().getRazorpay_order_id();

                        boolean pay_constrain = false;

                        // The order id is checked before the payment id. Only the first missing
                        // one is reported, and no payment is started.
                        if (order_id.equals("")) {
                            Validation.toast(activity, "Order detail missing");
                            pay_constrain = true;
                        } else if (payment_id.equals("")) {
                            Validation.toast(activity, "Payment detail missing");
                            pay_constrain = true;
                        }

                        if (!pay_constrain) {
                            String payment_status = response.body().getPayment_status();
                            // Kept for Payment_Success, which sends it back so the server can link
                            // the wallet deduction to this order.
                            wallet_history_id = response.body().getWallet_history_id();

                            if (pay_status == 1) {
                                // Checkout receives the server's payment order id and the rounded
                                // payable amount.
                                startPayment(payment_id, razorpay_order_id, razor_grand_tot);
                            } else {
                                isInternetPresent = internetHelper.isConnectingToInternet();
                                if (isInternetPresent) {
                                    // With no checkout involved, an empty payment order id is sent
                                    // as "0" in the confirmation call.
                                    if (razorpay_order_id.equals("")){
                                        razorpay_order_id ="0";
                                    }
                                    Payment_Success();
                                } else {
                                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                                }
                            }

                        }

                    } else {
                        Validation.toast(activity, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                Log.e("error=>", t.toString());
            }
        });
    }


    /**
     * Confirms the payment with the server. On the checkout path, razorpay_order_id holds the
     * checkout payment id written by onPaymentSuccess. On status 1 the app returns to MainActivity
     * and closes this screen. The server message is shown whatever the status.
     */
    private void Payment_Success() {
        if (cus_dialog) {
            custom_dialog_hide();
        }
        customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.diagnostic_payment_success(payment_id, razorpay_order_id, order_id,wallet_history_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        Facebook_Event.logAddedPaymentInfoEvent(activity,true);
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    }
                    Validation.toast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                // The retry button calls this method again with the same stored ids, so a lost
                // connection does not require paying again.
                new AlertDialog.Builder(activity).setMessage("Unable to confirm your payment. Please check your connection and retry.").setPositiveButton("Retry", (d, w) -> Payment_Success()).show();
            }
        });
    }


    /**
     * Reports a checkout error message to the server against payment_id. Only the server's reply
     * is shown, and the screen stays open.
     */
    private void Payment_Failure(String msg) {
        if (cus_dialog) {
            custom_dialog_hide();
        }
        customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.diagnostic_payment_failure(payment_id, msg);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    Validation.toast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
            }
        });
    }

    /**
     * Validates a referral code against the current original price. On status 1 the server returns
     * the original, discounted and offer amounts, and the discounted amount becomes payable.
     */
    private void ReferrealCode_service(String code, String amount) {
        // Hides the discount row at the start, so an earlier discount is not shown while the new
        // code is checked or after it is rejected.
        offer_lay.setVisibility(View.GONE);
        if (cus_dialog) {
            custom_dialog_hide();
        }
        customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        Call<CommonResponse> call = apiInterface.referral_code(code, amount);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        edt_referral.setText("");
                        original_price = response.body().getOriginal_amount();
                        discount_amt = response.body().getDiscount_amount();
                        offer_amt = response.body().getOffer_amount();
                        ref_id = response.body().getRef_id();
                        ref_code = response.body().getRef_code();
                        grant_amount = discount_amt;
                        offer_lay.setVisibility(View.VISIBLE);
                        razor_grand_tot = Validation.roundTotalAmount(discount_amt);
                        // For example, an original price of 550, a charge of 50 and an offer of
                        // 100 give a displayed total of ₹ 400.
                        BigDecimal tot_amt = new BigDecimal(original_price).subtract(new BigDecimal(transcation_amt_str)).subtract(new BigDecimal(offer_amt));
                        tot_amt_txt.setText("\u20B9 " + String.valueOf(tot_amt));
                        grant_amt_txt.setText("\u20B9 " + discount_amt);
                        discount_txt.setText("(-) \u20B9 " + offer_amt);
                        // When the wallet is already ticked, it is applied again against the new
                        // discounted amount, which updates pay_status and the wallet share.
                        if (wallet_check_str.equals("1")) {
                            check_wallet_amt(grant_amount);
                        }
                    } else {
                        offer_lay.setVisibility(View.GONE);
                    }
                    Validation.toast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (cus_dialog) {
                    custom_dialog_hide();
                }
                Log.e("test=>>", t.toString());
            }
        });
    }

    /**
     * Opens Checkout for the server-created order. The description and order id both carry the
     * payment order id, and the amount is the rounded total passed in. The user's email and phone
     * prefill the form. Any exception from building the options or opening checkout is shown as a
     * toast, and no result callback follows.
     */
    public void startPayment(String payment_id, String razorpay_order_idss, String list) {
        final Activity activity = this;

        final Checkout co = new Checkout();
        co.setImage(R.drawable.logo);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Digidoc");
            options.put("description", razorpay_order_idss);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", list);
            options.put("order_id", razorpay_order_idss);

            JSONObject preFill = new JSONObject();
            preFill.put("email", user_email);
            preFill.put("contact", user_phone);

            options.put("prefill", preFill);
            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Builds a vertical list of the selected tests. Called once, after test_list has been loaded
     * from the database.
     */
    private void setAdapter() {
        LinearLayoutManager lLayout = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        adapter = new TestSelectedAdapter(activity, test_list);
        test_recycelerview.setAdapter(adapter);
        test_recycelerview.setHasFixedSize(true);
        test_recycelerview.setLayoutManager(lLayout);
    }

    /**
     * Sets all working amounts to the server total. discount_amt equals the full total until a
     * referral replaces it.
     */
    public void setSelected_total_count(String tot_amt) {
        original_price = tot_amt;
        grant_amount = tot_amt;
        discount_amt = tot_amt;
        razor_grand_tot = Validation.roundTotalAmount(tot_amt);
        grant_amt_txt.setText("\u20B9 " + tot_amt);
    }


    /**
     * Handles the order button, the referral apply text and the back arrow.
     */
    @OnClick({R.id.create_order_btn, R.id.apply_txt, R.id.back_tool})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.create_order_btn:

                commentpatient_str = commentpatient_edt.getText().toString();

                // Reset on every tap, so that pressing the button again does not append the ids a
                // second time.
                test_id = "";

                if (test_list.size() != 0) {
                    for (int i = 0; i < test_list.size(); i++) {
                        Test_Dia test_dia = test_list.get(i);
                        // Builds a comma-joined id list. For ids 4 and 7 this gives "4,7," before
                        // the helper trims the last character.
                        test_id += test_dia.getId() + ",";
                    }

                    if (!test_id.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        test_id = Validation.removeLastCharRegexOptional(test_id);
                    }

                }

                boolean constrain = false;

                // The checks run in order, and only the first failing one is reported.
                if (slotid.equals("")) {
                    Validation.toast(activity, "Slot detail missing");
                    constrain = true;
                } else if (test_id.equals("")) {
                    Validation.toast(activity, "Select test");
                    constrain = true;
                } else if (original_price.equals("") || original_price.equals("0.0") || original_price.equals("0.00")) {
                    Validation.toast(activity, "Amount missing");
                    constrain = true;
                } else if (test_type.equals("")) {
                    Validation.toast(activity, "Select test type");
                    constrain = true;
                }
                // The typed name replaces ref_doctor_str only when "Other" is selected. The doctor
                // id keeps whatever value was last set.
                if (select_str.equals("Other")) ref_doctor_str = referdoc_edt.getText().toString();


                if (!constrain) {
                    // Home tests must pass the confirmation dialog first, whose submit button then
                    // creates the order.
                    if (test_type.equals("Home test")) {
                        alert_dialog();
                    } else {
                        isInternetPresent = internetHelper.isConnectingToInternet();
                        if (isInternetPresent) {
                            Facebook_Event.logAddedToCartEvent(activity,"DIA-1","Book","INR",Double.parseDouble(grant_amount));
                            CreateOrderService();
                        } else {
                            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                        }
                    }
                }

                break;

            // A referral needs both a code and a known price. The price is known only after the
            // charge service has answered.
            case R.id.apply_txt:

                boolean referral_constrain = false;


                String referral_code = edt_referral.getText().toString();

                if (referral_code.equals("")) {
                    Validation.toast(activity, "Enter Referral code");
                    referral_constrain = true;
                } else if (original_price.equals("") || original_price.equals("0.0") || original_price.equals("0.00")) {
                    Validation.toast(activity, "Amount missing");
                    referral_constrain = true;
                }

                if (!referral_constrain) {

                    isInternetPresent = internetHelper.isConnectingToInternet();

                    if (isInternetPresent) {
                        ReferrealCode_service(referral_code, original_price);
                    }
                }


                break;

            case R.id.back_tool:
                finish();
                break;
        }
    }

    // Hides the keyboard when a touch lands outside the focused EditText.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();

        // Acts only while an EditText has focus, on finger up or move. Views from android.webkit
        // are excluded.
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {

            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the coordinates of the focused view's parent. For
            // a view at screen x 100 with left 20, a touch at raw x 90 gives 10, which is left of
            // 20, so the touch counts as outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }

        // The event is still dispatched normally, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    public void hideKeyboard(Activity activity) {
        // Returns without action when there is no window to take the token from.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Called by Checkout with the payment id. When offline, only a toast is shown and the server
     * is not told of the payment.
     */
    @Override
    public void onPaymentSuccess(String s) {
        razorpay_order_id = s; // sent as razorpay_payment_id
        isInternetPresent = internetHelper.isConnectingToInternet();
        if (isInternetPresent) {
            Payment_Success();
        }else{
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    /**
     * The error code is not used. Only the description is forwarded to Payment_Failure.
     */
    @Override
    public void onPaymentError(int i, String s) {
        isInternetPresent = internetHelper.isConnectingToInternet();
        if (isInternetPresent) {
            Payment_Failure(s);
        }else{
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    /**
     * Shows a non-cancelable confirmation for home tests. It offers a call to the lab, and its
     * submit button creates the order.
     */
    private void alert_dialog() {

        View view = getLayoutInflater().inflate(R.layout.layout_hometest_alert, null);
        ImageView back_tool = (ImageView) view.findViewById(R.id.back_tool);
        Button submit_btn = (Button) view.findViewById(R.id.submit_btn);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        ImageView mob_icon = (ImageView)view.findViewById(R.id.mob_icon);

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setView(view);

        // Asks for CALL_PHONE through the Permissions library and dials the lab's number only once
        // the permission is granted.
        mob_icon.setOnClickListener(v -> {

            String permission[] = {Manifest.permission.CALL_PHONE};

            Permissions.check(activity, permission, null, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    if (!diagnostic_mobile.equals("")) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + diagnostic_mobile));
                        // A second permission check is needed before an ACTION_CALL intent can be
                        // started.
                        if (ActivityCompat.checkSelfPermission(DiagnosticBookActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    } else {
                        Validation.toast(activity, "Please try again");
                    }
                }
            });
        });

        // Both close controls read hometest_alert when clicked, which is after it is assigned
        // below.
        back_tool.setOnClickListener(v -> hometest_alert.dismiss());

        cancel_btn.setOnClickListener(v -> hometest_alert.dismiss());

        // The dialog closes only when online. Offline it stays open with a toast so the user can
        // retry.
        submit_btn.setOnClickListener(v -> {
            isInternetPresent = internetHelper.isConnectingToInternet();
            if (isInternetPresent) {
                hometest_alert.dismiss();
                CreateOrderService();
            } else {
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });

        hometest_alert = dialog.create();
        // With cancel disabled, back presses and outside touches do not close it, so only its
        // buttons do.
        hometest_alert.setCancelable(false);
        hometest_alert.show();
        hometest_alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // A transparent window background lets the inflated layout's own shape show at the edges.
        hometest_alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
