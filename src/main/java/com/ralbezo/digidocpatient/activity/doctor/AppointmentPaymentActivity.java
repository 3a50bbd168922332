/*
 * Shows one appointment's bill, lets the patient apply a referral code and wallet balance, and
 * then pays for it through the Checkout sheet or, when the wallet covers everything, confirms it
 * directly. onCreate starts two independent async loads: the appointment, which fills the views
 * and the amount fields, and the wallet balance. The string fields amount, grant_amts,
 * razor_grand_tot, wallet_grant_amt and pay_status carry the bill state between the checkbox
 * listener, check_wallet_amt and ReferrealCode_service. The pay button runs AddPayment_service,
 * whose response either opens startPayment or calls payment_success_service. Checkout then reports
 * back through onPaymentSuccess or onPaymentError. Going back calls UnBlockService for the
 * appointment before the screen finishes.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.AddPaymentRes.AddPaymentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PaymentRes.Payment;
import com.ralbezo.digidocpatient.retrofit.Response.PaymentRes.PaymentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.SingleAppointmentRes.SingleAppointment;
import com.ralbezo.digidocpatient.retrofit.Response.SingleAppointmentRes.SingleAppointmentResponse;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultListener so the Checkout sheet opened in startPayment delivers its
 * outcome to onPaymentSuccess or onPaymentError on this activity.
 */
public class AppointmentPaymentActivity extends AppCompatActivity implements PaymentResultListener {
    Activity activity;
    Context context;
    ApiInterface apiInterface;
    /**
     * Refreshed from internetHelper before most network actions, so it reflects the latest check
     * rather than the state at creation.
     */
    boolean isInternetPresent = false;
    InternetHelper internetHelper;
    Validation validation;
    /**
     * Kept as a field so the success dialog's button can dismiss the dialog that was built around
     * it.
     */
    AlertDialog payment_dialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.full_lay)
    View full_lay;


    @BindView(R.id.patient_name_txt)
    TextView patient_name_txt;

    @BindView(R.id.pgender_txt)
    TextView pgender_txt;

    @BindView(R.id.pmob_txt)
    TextView pmob_txt;

    @BindView(R.id.doctor_name_txt)
    TextView doctor_name_txt;

    @BindView(R.id.doctor_role_txt)
    TextView doctor_role_txt;

    @BindView(R.id.doc_hospital_txt)
    TextView doc_hospital_txt;

    @BindView(R.id.doc_mob_txt)
    TextView doc_mob_txt;

    @BindView(R.id.app_date_txt)
    TextView app_date_txt;

    @BindView(R.id.slot_tme_txt)
    TextView slot_tme_txt;

    @BindView(R.id.app_fees_txt)
    TextView app_fees_txt;


    @BindView(R.id.tax_txt)
    TextView tax_txt;

    @BindView(R.id.transaction_txt)
    TextView transaction_txt;

    @BindView(R.id.grant_amt_txt)
    TextView grant_amt_txt;

    @BindView(R.id.appoint_type_txt)
    TextView appoint_type_txt;

    @BindView(R.id.reason_txt)
    TextView reason_txt;

    @BindView(R.id.pay_btn)
    Button pay_btn;

    @BindView(R.id.edt_referral)
    EditText edt_referral;

    @BindView(R.id.apply_txt)
    TextView apply_txt;

    @BindView(R.id.offer_lay)
    View offer_lay;

    @BindView(R.id.fees_tot_txt)
    TextView fees_tot_txt;

    @BindView(R.id.offer_amt_txt)
    TextView offer_amt_txt;

    @BindView(R.id.wallet_check_lay)
    View wallet_check_lay;

    @BindView(R.id.checck_wallet)
    CheckBox checck_wallet;

    @BindView(R.id.wallet_amt_txt)
    TextView wallet_amt_txt;

    @BindView(R.id.wallet_detail_lay)
    View wallet_detail_lay;

    @BindView(R.id.wallet_deduct_amt_txt)
    TextView wallet_deduct_amt_txt;


    String app_id = "";
    String doctor_id = "";
    String patient_id = "";
    /**
     * Appointment total as received from the server; only the appointment load writes it, so
     * referral and wallet changes never alter it and unchecking the wallet restores grant_amts
     * from it.
     */
    String amount = "";
    String payment_id = "";
    /**
     * Order id returned by Addpayment; set to "0" when empty before a wallet-only confirmation.
     */
    String razorpay_order_id = "";
    String app_type = "";
    String user_email = "";
    String user_phone = "";
    /**
     * Rounded form of the amount still to pay, produced by Validation.roundTotalAmount and passed
     * to Checkout as its "amount" option.
     */
    String razor_grand_tot = "";
    String sub_id = "";
    /**
     * Amount still to pay after any referral offer and wallet deduction; sent to Addpayment and
     * fed into check_wallet_amt.
     */
    String grant_amts = "";
    String offer_amt = "";
    /**
     * Amount taken from the wallet; "0" when the wallet is not used.
     */
    String wallet_grant_amt = "0";
    String ref_id = "";
    String ref_code = "";
    String wallet_id = "";
    /**
     * Wallet balance from getWallet_amount; check_wallet_amt parses it with Integer.parseInt, so
     * it must be a whole-number string.
     */
    String wallet_amount = "0";
    /**
     * "1" while the wallet checkbox is ticked, "0" otherwise; sent to Addpayment and read by
     * ReferrealCode_service to re-apply the wallet after a discount.
     */
    String wallet_check_str = "0";
    String wallet_history_id = "";
    String transaction_amt_str = "";
    /**
     * 1 means a balance remains and Checkout must be opened; 0 means the wallet covers the whole
     * bill and the payment is confirmed without Checkout.
     */
    int pay_status = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_payment);
        this.activity = this;
        context = getApplicationContext();
        // Views must be bound before any of the view calls below run.
        ButterKnife.bind(this);
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // Connectivity is sampled once here to decide whether to start loading at all.
        isInternetPresent = internetHelper.isConnectingToInternet();
        // The offer breakdown stays hidden until a referral code is accepted.
        offer_lay.setVisibility(View.GONE);
        toolbar.setTitle("Appointment payment");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The patient id, email and phone come from locally stored user details; email and phone
        // prefill the Checkout form.
        HashMap<String, String> userDetails = validation.getUserDetails();
        patient_id = userDetails.get("userid");
        user_email = userDetails.get("usermail");
        user_phone = userDetails.get("usermob");
        sub_id = userDetails.get("sub_id");
        Facebook_Event.FB_EVENT(activity, "Appointment detail doctor");
        // Preloads the Checkout resources so the sheet opens faster when the pay button is used.
        Checkout.preload(getApplicationContext());


        Intent intent = getIntent();
        if (intent != null) {
            app_id = intent.getStringExtra("app_id");
            doctor_id = intent.getStringExtra("doctor_id");
        }
        // The bill stays hidden until SingleAppointment_Service returns status 1.
        full_lay.setVisibility(View.GONE);


        // Both requests are asynchronous and independent, so the wallet section may update before
        // or after the appointment details appear.
        if (isInternetPresent) {
            SingleAppointment_Service(app_id);
            getWallet_amount();

        } else {
            validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        // Ticking applies the wallet to the current grant_amts, which may already include a
        // referral discount.
        checck_wallet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                wallet_check_str = "1";
                check_wallet_amt(grant_amts);
            } else {
                // Unticking rebuilds the bill from the undiscounted amount and also drops any
                // applied referral offer, so the patient must apply the code again.
                pay_status = 1;
                grant_amts = amount;
                wallet_check_str = "0";
                wallet_grant_amt = "0";
                wallet_amt_txt.setText("₹ " + wallet_amount + " .00");
                grant_amt_txt.setText("₹ " + grant_amts + " .00");
                razor_grand_tot = Validation.roundTotalAmount(grant_amts);
                wallet_detail_lay.setVisibility(View.GONE);
                offer_lay.setVisibility(View.GONE);
                ref_id = "";
                ref_code = "";
                offer_amt = "";
            }

        });
    }

    /**
     * Splits can_amt between the wallet and the gateway. With wallet 500 and can_amt 300,
     * total_amt is 200, so the wallet pays 300, grant_amts becomes "0", pay_status becomes 0 and
     * the wallet view shows 200 left. With wallet 100 and can_amt 300, total_amt is -200, so the
     * wallet pays 100 and 200 remains for Checkout. Equal amounts give 0, which counts as fully
     * covered. Both strings must be whole numbers, or parseInt throws NumberFormatException.
     */
    private void check_wallet_amt(String can_amt) {
        int total_amt = Integer.parseInt(wallet_amount) - Integer.parseInt(can_amt);
        if (total_amt > -1) {
            int result = Math.abs(total_amt);
            // The full remaining bill is charged to the wallet; razor_grand_tot is left unchanged
            // because pay_status 0 skips Checkout.
            wallet_grant_amt = grant_amts;
            grant_amts = "0";
            pay_status = 0;
            grant_amt_txt.setText("₹ 0.00");
            wallet_amt_txt.setText("₹ " + String.valueOf(result) + " .00");
        } else {
            int result = Math.abs(total_amt);
            wallet_grant_amt = wallet_amount;
            pay_status = 1;
            grant_amts = String.valueOf(result);
            grant_amt_txt.setText("₹ " + String.valueOf(result) + " .00");
            wallet_amt_txt.setText("₹ 0.00");
            // Only the partial-cover branch refreshes the Checkout amount, since only then is
            // Checkout opened.
            razor_grand_tot = Validation.roundTotalAmount(grant_amts);

        }
        wallet_detail_lay.setVisibility(View.VISIBLE);
        wallet_deduct_amt_txt.setText("₹ " + wallet_grant_amt + ".00");


    }

    /**
     * Loads the patient's wallet balance and shows the wallet checkbox only when the balance is
     * non-empty and not "0"; a status other than 1 leaves wallet_amount at its previous value.
     */
    private void getWallet_amount() {
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.getwallet_amount(patient_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        wallet_id = response.body().getId();
                        wallet_amount = response.body().getAmount();

                        wallet_amt_txt.setText("₹ " + wallet_amount + " .00");

                    }
                    if (wallet_amount.equals("") || wallet_amount.equals("0")) {
                        wallet_check_lay.setVisibility(View.GONE);

                    } else {
                        wallet_check_lay.setVisibility(View.VISIBLE);

                    }
                }
            }

            // A failed request changes nothing, so the wallet state from before the call remains.
            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Loads the appointment under a progress dialog and, on status 1, fills every bill view and
     * initialises amount, grant_amts, razor_grand_tot and transaction_amt_str from the returned
     * totals.
     */
    private void SingleAppointment_Service(String app_id) {
        // Hides any progress dialog still open from another request before showing a new one, so
        // only one is shown at a time.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<com.ralbezo.digidocpatient.retrofit.Response.SingleAppointmentRes.SingleAppointmentResponse> call = apiInterface.getSingleAppointment(app_id);
        call.enqueue(new Callback<SingleAppointmentResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleAppointmentResponse> call, @NonNull Response<SingleAppointmentResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        full_lay.setVisibility(View.VISIBLE);

                        if (response.body().getData() != null) {
                            SingleAppointment appointment = response.body().getData();
                            patient_name_txt.setText(appointment.getPatientName());
                            pgender_txt.setText(appointment.getPatientGender());
                            pmob_txt.setText(appointment.getPatientMobile());
                            doctor_name_txt.setText(appointment.getDocName());
                            doc_mob_txt.setText(appointment.getDocMobile());
                            doc_hospital_txt.setText(appointment.getDoc_hospital());
                            doctor_role_txt.setText(appointment.getDoc_role());
                            app_date_txt.setText(Validation.parseDateToddMMyyyy(appointment.getSlotDate()));
                            slot_tme_txt.setText(Validation.parseTimeToHHMMAMPM(appointment.getSlotTime()));
                            app_fees_txt.setText("₹ " + appointment.getApp_amount() + ".00");
                            tax_txt.setText("₹ " + appointment.getTax() + ".00");
                            transaction_txt.setText("₹ " + appointment.getTransaction_charge() + ".00");
                            grant_amt_txt.setText("₹ " + appointment.getTotal_amount() + ".00");
                            // amount and grant_amts start out equal; later referral and wallet
                            // steps change only grant_amts.
                            amount = appointment.getTotal_amount();
                            grant_amts = appointment.getTotal_amount();
                            transaction_amt_str = appointment.getTransaction_charge();
                            razor_grand_tot = Validation.roundTotalAmount(amount);
                            app_type = appointment.getAppType();
                            reason_txt.setText(appointment.getAppointmentReason());
                            appoint_type_txt.setText(appointment.getAppType());
                        }

                    } else {
                        validation.toast(activity, message);
                        full_lay.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleAppointmentResponse> call, @NonNull Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    /**
     * Registers the payment with the backend, sending the original amount, the amount still due,
     * the offer and referral data, and the wallet flag and deduction.
     */
    private void AddPayment_service() {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<AddPaymentResponse> call = apiInterface.Addpayment(doctor_id, patient_id, app_id, amount, "", "", "", sub_id, grant_amts, offer_amt, ref_code, ref_id, wallet_check_str, wallet_grant_amt, transaction_amt_str);
        call.enqueue(new Callback<AddPaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddPaymentResponse> call, @NonNull Response<AddPaymentResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {

                        // payment_id and wallet_history_id are stored in fields because the
                        // Checkout callbacks, which arrive later, reuse them.
                        payment_id = response.body().getPaymentId();
                        razorpay_order_id = response.body().getRazorpayOrderId();
                        String payment_status = response.body().getPayment_status();
                        wallet_history_id = response.body().getWallet_history_id();

                        // pay_status, set by check_wallet_amt or the unticking listener, decides
                        // between opening Checkout and confirming a wallet-only payment at once.
                        if (pay_status == 1) {
                            startPayment(payment_id, razorpay_order_id, razor_grand_tot);
                        } else {
                            isInternetPresent = internetHelper.isConnectingToInternet();

                            if (isInternetPresent) {
                                if (razorpay_order_id.equals("")) {
                                    razorpay_order_id = "0";
                                }
                                payment_success_service(payment_id, razorpay_order_id, wallet_history_id);
                            } else {
                                validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                            }
                        }
                    } else {
                        validation.toast(activity, message);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddPaymentResponse> call, @NonNull Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    /**
     * Builds the Checkout options and opens the payment sheet; the result arrives asynchronously
     * through onPaymentSuccess or onPaymentError.
     */
    public void startPayment(String payment_id, String order_id, String grand_total) {

        final Activity activity = this;
        final Checkout co = new Checkout();
        co.setImage(R.drawable.logo);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Digidoc");
            // The server order id is used both as the description shown to the payer and as the
            // order that Checkout pays.
            options.put("description", order_id);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            // grand_total is razor_grand_tot, the rounded amount still due.
            options.put("amount", grand_total);
            options.put("order_id", order_id);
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
     * Confirms a completed payment with the backend and, on status 1, shows the booking summary
     * dialog; the server message is toasted for any successful HTTP response, whatever its status.
     */
    private void payment_success_service(String payment_id, String razorpay_order_id, String wallet_history_id) {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<PaymentResponse> call = apiInterface.payment_success(payment_id, razorpay_order_id, wallet_history_id);
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        Facebook_Event.logAddedPaymentInfoEvent(activity, true);


                        Payment payment_Data = response.body().getData();

                        if (payment_Data != null) {
                            String id = payment_Data.getId();
                            String app_date = payment_Data.getAppointmentDate();
                            String app_reason = payment_Data.getAppointmentReason();
                            String app_type = payment_Data.getAppType();
                            String doc_name = payment_Data.getDocName();
                            String start_time = payment_Data.getStart_time();
                            Payment_Success_lay(app_date, app_reason, app_type, doc_name, start_time);

                        }

                    }

                    validation.toast(activity, message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A network failure offers a retry with the same three ids, so the confirmation
                // can be re-sent without paying again.
                new AlertDialog.Builder(activity).setMessage("Unable to confirm your payment. Please check your connection and retry.").setPositiveButton("Retry", (d, w) -> payment_success_service(payment_id, razorpay_order_id, wallet_history_id)).show();
            }
        });
    }

    /**
     * Shows a non-cancelable dialog summarising the booked appointment; its only button leaves
     * this screen for MainActivity.
     */
    public void Payment_Success_lay(String app_date, String app_reason, String app_type, String doc_name, String start_time) {
        View view = getLayoutInflater().inflate(R.layout.layout_payment_success, null);
        Button doctor_page_btn = view.findViewById(R.id.doctor_page_btn);
        TextView doctor_name_txt = view.findViewById(R.id.doctor_name_txt);
        TextView app_date_txt = view.findViewById(R.id.app_date_txt);
        TextView appoint_time_txt = view.findViewById(R.id.appoint_time_txt);
        TextView app_type_txt = view.findViewById(R.id.app_type_txt);
        TextView app_reason_txt = view.findViewById(R.id.app_reason_txt);

        doctor_name_txt.setText(doc_name);
        app_date_txt.setText(Validation.parseDateToddMMyyyy(app_date));
        appoint_time_txt.setText(Validation.parseTimeToHHMMAMPM(start_time));
        app_type_txt.setText(app_type);
        app_reason_txt.setText(app_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // The listener reads payment_dialog only when clicked, by which time the field is assigned
        // below.
        doctor_page_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_dialog.dismiss();
                finish();
                startActivity(new Intent(activity, MainActivity.class));
            }
        });

        payment_dialog = builder.create();
        payment_dialog.setCancelable(false);
        payment_dialog.show();
    }

    /**
     * Reports a failed or cancelled Checkout payment to the backend along with the description
     * Checkout gave.
     */
    private void payment_failure_service(String payment_id, String description) {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.payment_failure(payment_id, description);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    validation.toast(activity, message);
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
    public void onPaymentSuccess(String s) {
        isInternetPresent = internetHelper.isConnectingToInternet();

        if (isInternetPresent) {
            payment_success_service(payment_id, s, wallet_history_id);
        } else {
            validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        isInternetPresent = internetHelper.isConnectingToInternet();
        if (isInternetPresent) {
            payment_failure_service(payment_id, s);
        } else {
            validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    /**
     * Sends setBLockService for this appointment, then finishes the activity whether the call
     * succeeds or fails.
     */
    private void UnBlockService() {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.setBLockService(app_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                finish();

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                finish();
            }
        });

    }

    /**
     * Sends the code with the undiscounted amount, so an offer is always computed on the original
     * total even if the wallet was already applied.
     */
    private void ReferrealCode_service(String ref_code_string, String grant_amt) {

        // Hiding the offer first means a rejected code leaves no earlier offer breakdown on
        // screen.
        offer_lay.setVisibility(View.GONE);
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.referral_code(ref_code_string, grant_amt);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        edt_referral.setText("");
                        // The discounted total becomes the new amount due.
                        grant_amts = response.body().getDiscount_amount();
                        // This value is replaced by check_wallet_amt when the wallet is ticked, or
                        // reset to "0" by the pay button when it is not.
                        wallet_grant_amt = response.body().getDiscount_amount();
                        offer_amt = response.body().getOffer_amount();
                        ref_id = response.body().getRef_id();
                        ref_code = response.body().getRef_code();


                        offer_lay.setVisibility(View.VISIBLE);
                        razor_grand_tot = Validation.roundTotalAmount(grant_amts);
                        fees_tot_txt.setText("₹ " + amount + " .00");
                        grant_amt_txt.setText("₹ " + grant_amts + " .00");
                        offer_amt_txt.setText("(-) ₹ " + offer_amt + " .00");
                        // Re-runs the wallet split on the discounted total so the wallet deduction
                        // and the remaining amount match the new bill.
                        if (wallet_check_str.equals("1")) {
                            check_wallet_amt(grant_amts);
                        }
                    } else {

                        offer_lay.setVisibility(View.GONE);
                    }
                    validation.toast(activity, message);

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
    public void onBackPressed() {
        if (internetHelper.isConnectingToInternet()) {
            UnBlockService();
        } else {
            validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            finish();
        }
    }

    /**
     * ButterKnife routes taps on both the pay button and the apply text here, told apart by view
     * id.
     */
    @OnClick({R.id.pay_btn, R.id.apply_txt})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.apply_txt:
                String refrel_code = edt_referral.getText().toString();
                boolean abc = false;
                if (refrel_code.equals("")) {
                    validation.toast(activity, "Enter Referral code");
                    abc = true;
                } else if (razor_grand_tot.equals("") || razor_grand_tot.equals("0.0")) {
                    validation.toast(activity, "Amount missing");
                    abc = true;
                }

                if (!abc) {
                    isInternetPresent = internetHelper.isConnectingToInternet();

                    if (isInternetPresent) {
                        // A failed connectivity check here does nothing and shows no message.
                        ReferrealCode_service(refrel_code, amount);
                    }
                }

                break;
            case R.id.pay_btn:
                boolean check = false;
                // With the wallet unticked, any deduction left over from a referral response is
                // cleared before sending.
                if (wallet_check_str.equals("0")) {
                    wallet_grant_amt = "0";
                }

                // Checks run in order and stop at the first missing value, so only one toast is
                // shown.
                if (amount.equals("")) {
                    check = true;
                    validation.toast(activity, "Amount missing");
                } else if (razor_grand_tot.equals("")) {
                    check = true;
                    validation.toast(activity, "Amount missing");
                } else if (app_id.equals("")) {
                    check = true;
                    validation.toast(activity, "Appoint detail " + Validation.getString(activity, R.string.id_missing));
                } else if (doctor_id.equals("")) {
                    check = true;
                    validation.toast(activity, "Doctor detail " + Validation.getString(activity, R.string.id_missing));
                }
                if (!check) {
                    isInternetPresent = internetHelper.isConnectingToInternet();

                    if (isInternetPresent) {
                        // Double.parseDouble needs amount to be numeric; it was checked as
                        // non-empty just above.
                        Facebook_Event.logAddedToCartEvent(activity, "DR-1", "Book", "INR", Double.parseDouble(amount));
                        AddPayment_service();
                    } else {
                        validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }

                }

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts screen coordinates into the view's parent coordinates. For a view whose
            // left is 20 and whose screen x is 100, a touch at raw x 50 gives x = 50 + 20 - 100 =
            // -30, which is left of 20, so the keyboard is hidden.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * hide keyboard
     */
    public void hideKeyboard(Activity activity) {
        // The window token of the decor view closes the keyboard whichever view currently holds
        // focus.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
