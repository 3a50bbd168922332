/*
 * Shows one diagnostic order to the patient and carries it from review to payment. onCreate reads
 * the order and lab ids from the Intent, then starts three Retrofit requests for the order detail,
 * the free slots of a date and the wallet balance. Each reply fills views and shared string fields
 * such as original_price, grant_amount and wallet_amount. Slot, referral code, referral doctor and
 * wallet choices rewrite those fields, and approve sends them through share_order_flow. That call
 * either opens the Razorpay checkout, whose callbacks report back to the server, or confirms
 * payment at once when the wallet covers the amount owed.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.adapter.diagnostic.ReportAdapter;
import com.ralbezo.digidocpatient.adapter.diagnostic.SlotSelectAdapter;
import com.ralbezo.digidocpatient.adapter.diagnostic.TestPatientAdapter;
import com.ralbezo.digidocpatient.adapter.pharmacy.OrderLogAdapter;
import com.ralbezo.digidocpatient.helperclass.ClickListener;
import com.ralbezo.digidocpatient.helperclass.CustomDialog;
import com.ralbezo.digidocpatient.helperclass.Facebook_Event;
import com.ralbezo.digidocpatient.helperclass.InternetHelper;
import com.ralbezo.digidocpatient.helperclass.RecycleAddrTouchListener;
import com.ralbezo.digidocpatient.helperclass.SharedHelper;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.retrofit.ApiInterface;
import com.ralbezo.digidocpatient.retrofit.CommonResponse;
import com.ralbezo.digidocpatient.retrofit.Response.AppointSlotRes.AppointSlotResponse;
import com.ralbezo.digidocpatient.retrofit.Response.AppointSlotRes.ListSlot;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorList;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorListResponse;
import com.ralbezo.digidocpatient.retrofit.Response.OrderFullDetailRes.OrderFullDetailResponse;
import com.ralbezo.digidocpatient.retrofit.Response.OrderFullDetailRes.ReportDetail;
import com.ralbezo.digidocpatient.retrofit.Response.OrderLogResp.OrderLog;
import com.ralbezo.digidocpatient.retrofit.Response.OrderLogResp.OrderLogResponse;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.Test_Dia;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultListener so that the checkout opened in startPayment reports its outcome
 * through onPaymentSuccess and onPaymentError on this activity.
 */
public class SingleDiagnostic_orderActivity extends AppCompatActivity implements PaymentResultListener {

    /**
     * activity is this screen, and it is what dialogs, adapters, toasts and Glide receive, since
     * they need a window-bound context.
     */
    Activity activity;
    Context context;
    /**
     * Recreated from APIClient just before every request, so no method depends on the instance
     * another method built.
     */
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    Validation validation;
    /**
     * Cached connectivity result. Most actions refresh it right before sending a request, but the
     * datePicker callback reads whatever value was stored last.
     */
    boolean isInternetPresent = false;

    @BindView(R.id.detail_lay)
    View detail_lay;
    @BindView(R.id.full_lay)
    View full_lay;
    @BindView(R.id.orderstatus_lay)
    View orderstatus_lay;
    @BindView(R.id.slot_lay)
    View slot_lay;
    @BindView(R.id.offer_lay)
    View offer_lay;
    /**
     * pdf_view_lay with its WebView and image_view_lay with its ImageView are alternative report
     * previews. OrderFullService shows at most one of them, chosen by the reply's file type.
     */
    @BindView(R.id.pdf_view_lay)
    View pdf_view_lay;
    @BindView(R.id.webview)
    WebView pdfView;

    @BindView(R.id.image_view_lay)
    View image_view_lay;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.imageprogress_bar)
    ProgressBar imageprogress_bar;
    /**
     * Created anew in showImageFile each time an image is loaded, and attached to imageview.
     */
    PhotoViewAttacher photoViewAttacher;



    @BindView(R.id.back_tool)
    ImageView back_tool;
    @BindView(R.id._images)
    ImageView _images;
    @BindView(R.id.orderstatus_icon)
    ImageView orderstatus_icon;


    @BindView(R.id.price_txt)
    TextView price_txt;
    @BindView(R.id.tot_amt_txt)
    TextView tot_amt_txt;
    @BindView(R.id.discount_txt)
    TextView discount_txt;
    @BindView(R.id.grant_amt_txt)
    TextView grant_amt_txt;
    @BindView(R.id.transaction_txt)
    TextView transaction_txt;
    @BindView(R.id.comment_txt)
    TextView comment_txt;
    @BindView(R.id.name_txt)
    TextView name_txt;
    @BindView(R.id.digidocid_txt)
    TextView digidocid_txt;
    @BindView(R.id.order_status_txt)
    TextView order_status_txt;
    @BindView(R.id.other_pickdate_txt)
    TextView other_pickdate_txt;
    @BindView(R.id.other_time_txt)
    TextView other_time_txt;
    @BindView(R.id.pay_status_txt)
    TextView pay_status_txt;
    @BindView(R.id.rport_text)
    TextView rport_text;
    @BindView(R.id.test_tot_amt)
    TextView test_tot_amt;
    @BindView(R.id.test_type_txt)
    TextView test_type_txt;

    @BindView(R.id.test_recycelerview)
    RecyclerView test_recycelerview;
    @BindView(R.id.report_recyclerview)
    RecyclerView report_recyclerview;

    /**
     * OrderFullService shows this panel only while the order is waiting for approval and not yet
     * paid.
     */
    @BindView(R.id.payment_update_lay)
    View payment_update_lay;
    @BindView(R.id.spin_reffer_doc)
    Spinner spin_reffer_doc;
    @BindView(R.id.referdoc_edt)
    EditText referdoc_edt;
    @BindView(R.id.edt_referral)
    EditText edt_referral;
    @BindView(R.id.date_slot)
    EditText date_slot;
    @BindView(R.id.your_comment_edt)
    EditText your_comment_edt;
    @BindView(R.id.approve_btn)
    Button approve_btn;
    @BindView(R.id.cancel_btn)
    Button cancel_btn;
    @BindView(R.id.history_btn)
    Button history_btn;
    @BindView(R.id.slot_recyclerview)
    RecyclerView slot_recyclerview;
    @BindView(R.id.no_slot_txt)
    TextView no_slot_txt;

    @BindView(R.id.progressBar)
    ProgressBar progress;


    /**
     * Home or lab choice. onCreate hides the home option when the lab offers no home tests, and in
     * that case it preselects lab.
     */
    @BindView(R.id.testtype_radiogrp)
    RadioGroup testtype_radiogrp;
    @BindView(R.id.home_radio_btn)
    RadioButton home_radio_btn;
    @BindView(R.id.lab_radio_btn)
    RadioButton lab_radio_btn;
    @BindView(R.id.select_slot_lay)
    View select_slot_lay;

    @BindView(R.id.checck_wallet)
    CheckBox checck_wallet;
    @BindView(R.id.wallet_amt_txt)
    TextView wallet_amt_txt;
    @BindView(R.id.wallet_check_lay)
    View wallet_check_lay;

    /**
     * doc_list holds the doctor objects, while arrayList_doctor holds the spinner labels:
     * "Select", then each doctor name in the same order, then "Other". The labels sit one place
     * off from doc_list, so the spinner listener matches by name and not by position.
     */
    ArrayList<DoctorList> doc_list = new ArrayList<>();
    ArrayList<String> arrayList_doctor = new ArrayList<>();
    ArrayList<OrderLog> orderLogArrayList = new ArrayList<>();
    ArrayList<Test_Dia> test_arrayList = new ArrayList<>();
    ArrayList<ReportDetail> report_arrayList = new ArrayList<>();
    /**
     * Set by calendar_time. datePicker uses this instant as the earliest selectable date.
     */
    Calendar c;

    private int mYear, mMonth, mDay, mHour, mMinute;

    SlotSelectAdapter slotAdapter;
    /**
     * Backing list shared with SlotSelectAdapter. The touch listener indexes it by adapter
     * position, so it may only change together with a new adapter or a notify call.
     */
    public ArrayList<ListSlot> SlotArrayList = new ArrayList<>();

    String patient_id = "", sub_id = "";
    String user_email = "";
    String user_phone = "";
    String digidoc_address = "";
    /**
     * add_dialog shows the order log. hometest_alert holds whichever was opened last, the
     * home-test confirmation or the delete-test confirmation, and Delete_service dismisses it
     * through this field.
     */
    AlertDialog add_dialog, hometest_alert;

    /**
     * Order state filled by OrderFullService and by the user's choices. Every value is kept as a
     * string, with "" meaning not yet known, and share_order_flow sends them together.
     */
    String order_id = "";
    String diagnostic_id = "";
    String status = "";
    String diagnostic_name_str = "";
    String logo_str = "";
    String diagnostic_digidocid = "";
    String hometest = "";
    String payment_id = "";
    String razorpay_order_id = "";
    /**
     * Server total for the order with the transaction charge included. Displayed sub totals
     * subtract tansaction_charge_str from it.
     */
    String original_price = "";
    /**
     * Starts as the order total and becomes the server's discounted total once a referral code is
     * accepted.
     */
    String discount_amt = "";
    String offer_amt = "";
    String ref_id = "";
    String ref_code = "";
    String order_status_str = "";
    String paystatus_str = "";
    String slot_date_str = "";
    /**
     * Id of the slot the user tapped. It becomes "" when a new date is picked, and approve refuses
     * "" or "0".
     */
    String slot_id = "";
    String select_slot_date = "";
    /**
     * Amount handed to the checkout. It is derived with Validation.roundTotalAmount from whichever
     * total is currently owed.
     */
    String razor_grand_tot = "";
    String comment_str = "";
    String diagnostic_mobile = "";
    /**
     * "1"/"0" flag and text label for the home or lab choice. The radio listener keeps both in
     * step; test_type stays "" until a choice exists.
     */
    String check_home_test = "";
    String test_type = "";
    /**
     * Amount the patient still has to pay online. A referral discount lowers it, the wallet lowers
     * it further, and it is "0" when the wallet covers everything.
     */
    String grant_amount = "";
    String ref_doctor_str = "";
    String ref_doctorId_str = "";
    /**
     * Label of the last spinner item picked. Approve reads it to decide whether to take the typed
     * doctor name.
     */
    String select_str = "";

    /**
     * Amount drawn from the wallet and sent with the booking. It stays "0" while the wallet box is
     * unchecked.
     */
    String wallet_grant_amt = "0";
    String wallet_id = "";
    String wallet_amount = "0";
    /**
     * "1" while the wallet box is checked. ReferrealCode_service reads it to reapply the wallet
     * after a discount.
     */
    String wallet_check_str = "0";
    /**
     * Returned by share_order_flow and passed on to Payment_Success with the payment ids.
     */
    String wallet_history_id = "";
    // Removes the toolbar of the embedded document viewer
    String removePdfTopIcon = "javascript:(function() {document.querySelector('[role=\"toolbar\"]').remove();})()";
    /**
     * Transaction charge from the order detail, kept as a string so BigDecimal can subtract it
     * exactly from totals.
     */
    String tansaction_charge_str = "";
    /**
     * Binds views, reads the user from stored details and the order from the Intent, and wires the
     * listeners. When online, it also starts the loading requests that fill the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_diagnostic_order);
        activity = SingleDiagnostic_orderActivity.this;
        context = getApplicationContext();
        ButterKnife.bind(this);

        // Preloads the payment library so the later startPayment opens faster.
        Checkout.preload(getApplicationContext());
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        HashMap<String, String> user = validation.getUserDetails();
        patient_id = user.get("userid");
        sub_id = user.get("sub_id");
        user_email = user.get("usermail");
        user_phone = user.get("usermob");
        digidoc_address = SharedHelper.getkey(activity, "digidoc_address");

        // The offer section stays hidden until ReferrealCode_service accepts a code.
        offer_lay.setVisibility(View.GONE );
        Intent intent = getIntent();
        if (intent != null) {
            order_id = intent.getStringExtra("order_id");
            diagnostic_id = intent.getStringExtra("diagnostic_id");
            hometest = intent.getStringExtra("home_test");
        }

        Facebook_Event.FB_EVENT(activity, "Diagnostic order");

        // A home_test extra of "1" offers both options with neither chosen, so test_type stays ""
        // and approve asks for a choice. Any other value forces a lab test.
        if (hometest.equals("1")) {
            home_radio_btn.setVisibility(View.VISIBLE);
            lab_radio_btn.setVisibility(View.VISIBLE);
            check_home_test = "1";
            test_type = "";
        }else {
            home_radio_btn.setVisibility(View.GONE);
            lab_radio_btn.setVisibility(View.VISIBLE);
            lab_radio_btn.setChecked(true);
            check_home_test = "0";
            test_type = "Lab test";
        }

        // Keeps check_home_test and test_type in step with the checked button. Approve reads
        // test_type both to validate and to decide whether the home-test dialog is needed.
        testtype_radiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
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

        // Fills c and the date fields before any picker can open.
        calendar_time();

        if (isInternetPresent){
            // full_lay stays hidden until OrderFullService gets a status-1 reply, so a failed load
            // leaves the main content hidden.
            full_lay.setVisibility(View.GONE);
            // Slots for today load first. The field shows the day through
            // Validation.parseDateToddMMyyyy, while slot_date_str keeps the form returned by
            // today_date, which is what the requests send.
            slot_date_str = Validation.today_date();
            date_slot.setText(Validation.parseDateToddMMyyyy(slot_date_str));
            // These requests run at the same time and their callbacks may arrive in any order.
            // Each writes its own fields, but check_wallet_amt later needs both wallet_amount and
            // grant_amount to be filled.
            OrderFullService();
            Appointment_slot_service(diagnostic_id, slot_date_str);
            getWallet_amount();
        }else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        slot_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, slot_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, int timeSlot_position) {
                // Taps are ignored while the list is empty. A tap records the slot's id and date,
                // stores its position in the static Validation.timeSlot_position, and redraws
                // every row so the adapter can reflect the new choice.
                if (SlotArrayList.size() != 0) {
                    ListSlot slot = SlotArrayList.get(timeSlot_position);
                    slot_id = slot.getId();
                    select_slot_date = slot.getDate();
                    Validation.timeSlot_position = timeSlot_position;
                    slotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        spin_reffer_doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                select_str = parent.getItemAtPosition(position).toString();
                // For "Other", the typed name is read only when approve is pressed, and
                // ref_doctorId_str keeps any doctor id picked earlier.
                if (select_str.equals("Other")) {
                    referdoc_edt.setVisibility(View.VISIBLE);
                }else {
                    referdoc_edt.setVisibility(View.GONE);
                    // "Select" changes nothing, so an earlier pick stays in both ref fields. The
                    // loop does not stop at the first match, so with two doctors of the same name
                    // the later one wins.
                    if (!select_str.equals("Select")) {
                        if (doc_list.size() != 0) {
                            for (int i = 0; i < doc_list.size(); i++) {
                                DoctorList doc_list_data = doc_list.get(i);
                                if (doc_list_data.getDoctorName().equals(select_str)) {
                                    ref_doctor_str = doc_list_data.getDoctorName();
                                    ref_doctorId_str = doc_list_data.getDoctorId();
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        checck_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box applies the wallet to the amount currently owed, which may
                // already include a referral discount.
                if (isChecked){
                    wallet_check_str = "1";
                    check_wallet_amt(grant_amount);
                }else {
                    // Unchecking rebuilds the payment from original_price and also drops any
                    // accepted referral offer, so the code must be applied again. Example:
                    // original 1050.00 with a 50.00 charge shows 1000.00 as the sub total and
                    // 1050.00 as the grand total.
                    pay_status = 1;
                    grant_amount = original_price;
                    wallet_check_str = "0";
                    wallet_grant_amt = "0";
                    // BigDecimal keeps the scale of its input strings, so 1050.00 minus 50.00
                    // prints as 1000.00 and not as a double such as 1000.0.
                    BigDecimal tot_amt = new BigDecimal(original_price).subtract(new BigDecimal(tansaction_charge_str));
                    tot_amt_txt.setText("₹ "+String.valueOf(tot_amt));
                    wallet_amt_txt.setText("₹ "+wallet_amount);
                    grant_amt_txt.setText("₹ "+grant_amount);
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
     * Captures the current moment into c and the m* fields. datePicker calls it each time, so the
     * dialog opens on today and cannot go back before now.
     */
    private void calendar_time(){
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
    }

    /**
     * 1 means the owed amount must go through the checkout. 0 means the wallet covers it, and
     * share_order_flow then confirms payment without opening the checkout.
     */
    int pay_status = 1;
    /**
     * The parameter hides the field of the same name: the subtraction uses the parameter, while
     * the assignments write this.grant_amount. Both callers pass the field itself, so the two hold
     * the same value on entry.
     */
    private void check_wallet_amt(String grant_amount) {

        double wall_amount = Double.parseDouble(wallet_amount);
        double grand_amt_ = Double.parseDouble(grant_amount);

        double remain_wallet_amt = wall_amount - grand_amt_;
        // Wallet 500 and amount 300 leave 200. The whole 300 comes from the wallet, the amount
        // owed becomes "0", and the wallet label shows 200.0 because a double prints with a
        // decimal. razor_grand_tot is left alone, since pay_status 0 skips the checkout.
        if (remain_wallet_amt >= 0) {
            remain_wallet_amt = Math.abs(remain_wallet_amt);
            wallet_grant_amt = this.grant_amount;
            this.grant_amount = "0";
            pay_status = 0;
            grant_amt_txt.setText("₹ 0");
            wallet_amt_txt.setText("₹ "+String.valueOf(remain_wallet_amt));
        }else {
            // Wallet 100 and amount 300 give -200. The whole 100 comes from the wallet, 200.0
            // remains to pay online, the wallet label shows 0, and the checkout amount is
            // recomputed from 200.0.
            remain_wallet_amt = Math.abs(remain_wallet_amt);
            wallet_grant_amt = wallet_amount;
            pay_status = 1;
            this.grant_amount = String.valueOf(remain_wallet_amt);
            grant_amt_txt.setText("₹ "+String.valueOf(remain_wallet_amt));
            wallet_amt_txt.setText("₹ 0");
            razor_grand_tot = Validation.roundTotalAmount(this.grant_amount);
        }
    }

    /**
     * Fetches the patient's balance and, on status 1, stores its id and amount. The wallet
     * option's visibility is set after any successful HTTP reply, using the stored amount; that
     * amount starts as "0", so the option stays hidden unless a balance arrives.
     */
    private void getWallet_amount() {
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.getwallet_amount(patient_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()){
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        wallet_id = response.body().getId();
                        wallet_amount = response.body().getAmount();
                        wallet_amt_txt.setText("₹ "+wallet_amount);
                    }
                    if (wallet_amount.equals("") || wallet_amount.equals("0")) {
                        wallet_check_lay.setVisibility(View.GONE);
                    }else {
                        wallet_check_lay.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Clears the old slots and hides both the list and the empty message while loading, so a stale
     * list never shows for a new date. The list is refilled only in the success callback.
     */
    public void Appointment_slot_service(String diagnostic_id, String date) {
        SlotArrayList.clear();
        no_slot_txt.setVisibility(View.GONE);
        slot_recyclerview.setVisibility(View.GONE);

        // CustomDialog tracks a single loading dialog through its static cus_dialog flag. Any open
        // one is hidden before a new one is shown, and each callback hides it again.
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<AppointSlotResponse> call = apiInterface.getAppointmentSlot_service(diagnostic_id, date, patient_id);
        call.enqueue(new Callback<AppointSlotResponse>() {
            @Override
            public void onResponse(Call<AppointSlotResponse> call, Response<AppointSlotResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    if (response.body().getListSlot() != null) {
                        List<ListSlot> listSlot = response.body().getListSlot();
                        if (listSlot.size() != 0) {

                            for (int i = 0; i < listSlot.size(); i++) {
                                ListSlot data = listSlot.get(i);
                                SlotArrayList.add(data);
                            }

                            // Resets the shared selection to -1 for the new list, so no slot
                            // appears chosen until a tap.
                            Validation.timeSlot_position = -1;
                            no_slot_txt.setVisibility(View.GONE);
                            slot_recyclerview.setVisibility(View.VISIBLE);

                            RecyclerView.LayoutManager mLayoutManager;
                            // Two-column grid. A fresh adapter is built for each reply over the
                            // same SlotArrayList.
                            mLayoutManager = new GridLayoutManager(activity, 2);
                            slot_recyclerview.setLayoutManager(mLayoutManager);

                            slotAdapter = new SlotSelectAdapter(activity, SlotArrayList);
                            slot_recyclerview.setAdapter(slotAdapter);
                        } else {
                            no_slot_txt.setVisibility(View.VISIBLE);
                            slot_recyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        // A null list is treated like an empty one. On an unsuccessful HTTP reply
                        // neither branch runs, so the list and the message both stay hidden.
                        no_slot_txt.setVisibility(View.VISIBLE);
                        slot_recyclerview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AppointSlotResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }


    /**
     * Loads the whole order and rebuilds the screen from it. Both lists are cleared first, so
     * calling it again after a deletion replaces the tests and reports instead of appending to
     * them.
     */
    private void OrderFullService() {
        test_arrayList.clear();
        report_arrayList.clear();
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<OrderFullDetailResponse> call = apiInterface.order_full_details(order_id);
        call.enqueue(new Callback<OrderFullDetailResponse>() {
            @Override
            public void onResponse(Call<OrderFullDetailResponse> call, Response<OrderFullDetailResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        full_lay.setVisibility(View.VISIBLE);
                        // This local hides the slot_id field. The server's slot therefore only
                        // drives the layout below, and the slot the user tapped stays in the
                        // field.
                        String slot_id = response.body().getSlot_id();
                        diagnostic_name_str = response.body().getDia_name();
                        logo_str = response.body().getDia_logo();
                        diagnostic_digidocid = response.body().getDia_digidoc_id();
                        hometest = response.body().getDia_hometest();
                        diagnostic_mobile = response.body().getDia_mobile();
                        order_status_str = response.body().getOrderStatus();
                        paystatus_str = response.body().getPayType();
                        // original_price, discount_amt and grant_amount all start from the same
                        // total, which includes the transaction charge. Referral and wallet steps
                        // later change discount_amt and grant_amount; unchecking the wallet resets
                        // grant_amount to original_price.
                        original_price = response.body().getTotalAmount();
                        discount_amt = response.body().getTotalAmount() ;
                        grant_amount = response.body().getTotalAmount() ;
                        razor_grand_tot = Validation.roundTotalAmount(original_price);
                        tansaction_charge_str = response.body().getTransaction_charge() ;
                        grant_amt_txt.setText("₹ " + response.body().getTotalAmount());

                        // Example: a total of 1050.00 with a charge of 50.00 shows 1000.00 as the
                        // test total, sub total and price, while the grand total shows 1050.00.
                        if (!response.body().getTotalAmount().equals("")) {
                            BigDecimal tot_amt = new BigDecimal(original_price).subtract(new BigDecimal(tansaction_charge_str));
                            test_tot_amt.setText("₹ "+String.valueOf(tot_amt));
                            tot_amt_txt.setText("₹ "+String.valueOf(tot_amt));
                            price_txt.setText("₹ "+String.valueOf(tot_amt));
                        }

                        transaction_txt.setText("₹ " + response.body().getTransaction_charge());

                        comment_txt.setText(response.body().getComments());

                        // An empty payment type is displayed as Pending.
                        if (!paystatus_str.equals("")){
                            pay_status_txt.setText(paystatus_str);
                        }else {
                            pay_status_txt.setText("Pending");
                        }

                        name_txt.setText(diagnostic_name_str);
                        digidocid_txt.setText(diagnostic_digidocid);

                        if (!logo_str.equals("")) {
                            Glide.with(activity).load(logo_str).into(_images);
                        }


                        order_status_txt.setText(order_status_str);
                        // The four in-progress statuses get the pending icon. A status not listed
                        // here keeps whatever icon the layout already had.
                        if (order_status_str.equals("Order initiated") || order_status_str.equals("Order Processing") || order_status_str.equals("Waiting for approval") || order_status_str.equals("Confirmed")) {
                            orderstatus_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.pending_icon));
                        } else if (order_status_str.equals("Completed")) {
                            orderstatus_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.success_icon));
                        } else if (order_status_str.equals("Cancelled")) {
                            orderstatus_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.reject_icon));
                        }

                        // Orders still initiated or processing show no detail section. Every other
                        // status shows it, and the slot rules below then apply.
                        if (order_status_str.equals("Order initiated") || order_status_str.equals("Order Processing")) {
                            detail_lay.setVisibility(View.GONE);
                        } else {
                            detail_lay.setVisibility(View.VISIBLE);

                            // A server slot of "0" means none is booked, so the picker shows. A
                            // booked slot is displayed only once paid, otherwise the picker shows
                            // again. Placeholder values 0000-00-00 and 00:00:00 are not displayed.
                            if (slot_id.equals("0")) {
                                select_slot_lay.setVisibility(View.VISIBLE);
                                slot_lay.setVisibility(View.GONE);
                            } else {
                                if (paystatus_str.equals("Paid")) {
                                    slot_lay.setVisibility(View.VISIBLE);
                                    select_slot_lay.setVisibility(View.GONE);

                                    if (!response.body().getSlotDate().equals("") && !response.body().getSlotDate().equals("0000-00-00")) {
                                        other_pickdate_txt.setText(Validation.parseDateToddMMyyyy(response.body().getSlotDate()));
                                    }

                                    if (!response.body().getSlotTime().equals("") && !response.body().getSlotTime().equals("00:00:00")) {
                                        other_time_txt.setText(Validation.parseTimeToHHMMAMPM(response.body().getSlotTime()));
                                    }
                                } else {
                                    select_slot_lay.setVisibility(View.VISIBLE);
                                    slot_lay.setVisibility(View.GONE);
                                }
                            }

                            // Cancelled overrides both slot layouts, after the rules above have
                            // run.
                            if (order_status_str.equals("Cancelled")){
                                select_slot_lay.setVisibility(View.GONE);
                                slot_lay.setVisibility(View.GONE);
                            }
                        }

                        // The payment panel, and the doctor list behind its spinner, load only for
                        // an unpaid order waiting for approval.
                        if (order_status_str.equals("Waiting for approval")) {
                            if (!paystatus_str.equals("Paid")) {
                                payment_update_lay.setVisibility(View.VISIBLE);

                                DoctorList_service();
                            }else {
                                payment_update_lay.setVisibility(View.GONE);
                            }
                        }else {
                            payment_update_lay.setVisibility(View.GONE);
                        }


                        // The comparison is exact and case-sensitive, "pdf" or "Image". Any other
                        // type hides both previews.
                        if (response.body().getFile_type().equals("pdf")){
                            image_view_lay.setVisibility(View.GONE);
                            pdf_view_lay.setVisibility(View.VISIBLE);
                            showPdfFile(response.body().getFile_path());
                        }else if (response.body().getFile_type().equals("Image")){
                            image_view_lay.setVisibility(View.VISIBLE);
                            pdf_view_lay.setVisibility(View.GONE);
                            showImageFile(response.body().getFile_path());
                        }else {
                            image_view_lay.setVisibility(View.GONE);
                            pdf_view_lay.setVisibility(View.GONE);
                        }

                        // A null or empty test list leaves test_arrayList empty after the clear at
                        // the start, and the adapter below is still installed.
                        if (response.body().getTestDetails() != null) {
                            List<Test_Dia> testDetails = response.body().getTestDetails();
                            if (testDetails.size() != 0) {
                                test_arrayList.addAll(testDetails);
                            }
                        }

                        // Adapters are rebuilt on every reply. TestPatientAdapter also receives
                        // the order status.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                        test_recycelerview.setLayoutManager(linearLayoutManager);
                        TestPatientAdapter testAdapter = new TestPatientAdapter(activity, test_arrayList, order_status_str);
                        test_recycelerview.setAdapter(testAdapter);
                        testAdapter.notifyDataSetChanged();



                        // The report heading shows only when at least one report exists.
                        if (response.body().getReportDetails() != null) {
                            List<ReportDetail> reportDetails = response.body().getReportDetails();
                            if (reportDetails.size() != 0) {
                                report_arrayList.addAll(reportDetails);
                                rport_text.setVisibility(View.VISIBLE);
                            }else {
                                rport_text.setVisibility(View.GONE);
                            }
                        }else {
                            rport_text.setVisibility(View.GONE);
                        }

                        LinearLayoutManager report_linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                        report_recyclerview.setLayoutManager(report_linearLayoutManager);
                        ReportAdapter reportAdapter = new ReportAdapter(activity, report_arrayList);
                        report_recyclerview.setAdapter(reportAdapter);
                        reportAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderFullDetailResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }


    /**
     * Fills the referral doctor spinner. Both lists are cleared first so a repeated call does not
     * duplicate names. An empty, failed or non-1 reply leaves the spinner's adapter unchanged.
     */
    private void DoctorList_service() {
        doc_list.clear();
        arrayList_doctor.clear();

        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<DoctorListResponse> call = apiInterface.getDoctorList(patient_id, "", sub_id);
        call.enqueue(new Callback<DoctorListResponse>() {
            @Override
            public void onResponse(Call<DoctorListResponse> call, Response<DoctorListResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        if (response.body().getData() != null) {
                            List<DoctorList> data = response.body().getData();
                            if (data.size() != 0) {
                                // "Select" first and "Other" last frame the names. Setting the
                                // adapter selects "Select", which the spinner listener ignores.
                                arrayList_doctor.add("Select");
                                for (int i = 0; i < data.size(); i++) {
                                    DoctorList doc_list_data = data.get(i);
                                    doc_list.add(doc_list_data);
                                    arrayList_doctor.add(doc_list_data.getDoctorName());
                                }
                                arrayList_doctor.add("Other");

                                ArrayAdapter ad = new ArrayAdapter(activity, R.layout.spin_text_view, R.id.textView, arrayList_doctor);
                                spin_reffer_doc.setAdapter(ad);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DoctorListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }

    /**
     * Shows the progress bar, then loads the file through an embedded online document viewer in
     * the WebView. JavaScript is on so that removePdfTopIcon can run once the page is done, and
     * the zoom and viewport settings let the page fit and scale.
     */
    private void showPdfFile(String ipdFile) {
        showProgress();

        pdfView.invalidate();
        pdfView.getSettings().setJavaScriptEnabled(true);
        pdfView.getSettings().setSupportZoom(true);

        pdfView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + ipdFile);
        pdfView.getSettings().setLoadWithOverviewMode(true);
        pdfView.getSettings().setUseWideViewPort(true);
        pdfView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // A new client with its own flag is installed on every call, so each retry starts with the
        // flag false. The progress bar is hidden only after a finish that followed a start.
        pdfView.setWebViewClient(new WebViewClient() {
            boolean checkOnPageStartedCalled = false;
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                checkOnPageStartedCalled = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (checkOnPageStartedCalled) {
                    pdfView.loadUrl(removePdfTopIcon);
                    hideProgress();
                } else {
                    // The viewer sometimes finishes without starting; load it again
                    showPdfFile(ipdFile);
                }
            }
        });
    }

    /**
     * Both listener callbacks hide the progress bar and show the view, so a failed load also ends
     * the loading state. Returning false leaves Glide to put the result, or its error drawable,
     * into imageview itself.
     */
    private void showImageFile(String showImage) {
        Glide.with(activity)
                .load(showImage)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageprogress_bar.setVisibility(View.GONE);
                        imageview.setVisibility(View.VISIBLE);
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageprogress_bar.setVisibility(View.GONE);
                        imageview.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(imageview);

        // Adds pinch zoom and pan to imageview. update refreshes the attacher for the view's
        // current drawable.
        photoViewAttacher = new PhotoViewAttacher(imageview);
        photoViewAttacher.update();
    }


    /**
     * Controls the progress bar that covers the PDF preview while it loads.
     */
    public void showProgress(){
       progress.setVisibility(View.VISIBLE);
    }
    public void hideProgress(){
        progress.setVisibility(View.GONE);
    }

    /**
     * Opens the checkout over this activity. The second argument fills both the description and
     * the order_id option, and the third is the amount, which the checkout reads in the currency's
     * smallest unit. share_order_flow passes razorpay_order_id and razor_grand_tot here. On a JSON
     * or checkout error only a toast shows.
     */
    public void startPayment(String key, String payment_id, String amount) {
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();

        /**
         * Set your logo here
         */
        checkout.setImage(R.drawable.logo);

        /**
         * Reference to current activity
         */
        final Activity activity = this;

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();

            options.put("name", "Clinic App");
            options.put("description", payment_id);

            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", amount);
            options.put("order_id", payment_id);

            JSONObject preFill = new JSONObject();
            // Prefills the checkout with the email and phone read from the stored user details in
            // onCreate.
            preFill.put("email", user_email);
            preFill.put("contact", user_phone);

            options.put("prefill", preFill);

            checkout.open(activity, options);

        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Reports a completed payment with payment_id, the value held in razorpay_order_id, order_id
     * and wallet_history_id. On status 1 it returns to MainActivity and closes this screen; the
     * server's message is toasted in either case.
     */
    private void Payment_Success(){

        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.diagnostic_payment_success(payment_id, razorpay_order_id, order_id, wallet_history_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()){
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {
                        Facebook_Event.logAddedPaymentInfoEvent(activity, true);

                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    }

                    Validation.toast(activity,message);

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                // On a network failure the user can resend the same confirmation. The fields it
                // sends are not cleared, so the retry carries identical values.
                new AlertDialog.Builder(activity).setMessage("Unable to confirm your payment. Please check your connection and retry.").setPositiveButton("Retry", (d, w) -> Payment_Success()).show();
            }
        });
    }

    /**
     * Tells the server the payment failed, with the checkout's message as the reason, then toasts
     * the reply. The screen stays open with the order unchanged.
     */
    private void Payment_Failure(String reason){

        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.diagnostic_payment_failure(payment_id, reason);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()){
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    Validation.toast(activity,message);

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();

            }
        });
    }

    /**
     * Asks the server to reject the order for this lab and patient. On status 1 it goes to
     * MainActivity and closes this screen; the message is toasted either way.
     */
    public void cancel_order() {
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.reject_orderDia(order_id, diagnostic_id, patient_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()){
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    }

                    Validation.toast(activity,message);

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }

    /**
     * Sends the full booking for the current order: slot, date, test type, referral offer,
     * referral doctor, wallet use and amounts. A status-1 reply must carry order_id and
     * payment_id, and the returned order_id replaces the field, so later calls use the server's
     * value.
     */
    public void share_order_flow(){
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.share_order_flow(diagnostic_id, patient_id, offer_amt, slot_id, comment_str, original_price, ref_code, grant_amount,check_home_test, slot_date_str, ref_id, order_id, test_type, ref_doctorId_str, ref_doctor_str, wallet_check_str, wallet_grant_amt);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()){
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        payment_id = response.body().getPayment_id() ;
                        order_id = response.body().getOrder_id() ;
                        razorpay_order_id = response.body().getRazorpay_order_id() ;

                        boolean error = false;

                        // order_id is checked before payment_id, so only one toast shows for a
                        // reply missing both.
                        if (order_id.equals("")) {
                            Validation.toast(activity,"Order detail missing");
                            error = true;
                        }else  if (payment_id.equals("")) {
                            Validation.toast(activity,"Payment detail missing");
                            error = true;
                        }

                            if (!error){
                                String paystatus = response.body().getPayment_status();
                                wallet_history_id = response.body().getWallet_history_id();
                                // pay_status 1 opens the checkout with razor_grand_tot. With
                                // pay_status 0 the wallet covered everything, so payment is
                                // confirmed at once, with razorpay_order_id set to "0" if the
                                // server sent none.
                                if (pay_status == 1) {
                                    startPayment(payment_id, razorpay_order_id, razor_grand_tot);
                                }else {
                                    isInternetPresent = internetHelper.isConnectingToInternet();
                                    if (isInternetPresent) {
                                        if (razorpay_order_id.equals("")) {
                                            razorpay_order_id = "0";
                                        }
                                        Payment_Success();
                                    }else {
                                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                                    }
                                }
                            }
                    }

                    // The server message is toasted after every successful HTTP reply, including
                    // one that also opened the checkout.
                    Validation.toast(activity,message);

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }


    /**
     * Confirmation shown before booking a home test. Submit dismisses it and calls
     * share_order_flow, while cancel and back only dismiss it. The dialog is not cancelable, so
     * one of these buttons must close it.
     */
    private void alert_dialog()
    {
        View view = getLayoutInflater().inflate(R.layout.layout_hometest_alert, null);
        ImageView back_tool = (ImageView)view.findViewById(R.id.back_tool);
        Button submit_btn = (Button) view.findViewById(R.id.submit_btn);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        ImageView mob_icon = (ImageView) view.findViewById(R.id.mob_icon);

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(view);

        // Requests CALL_PHONE through the permissions library and, once granted, dials the lab
        // number taken from the order detail. The checkSelfPermission guard returns without
        // dialing if the permission is not held at that moment.
        mob_icon.setOnClickListener(v -> {
            String[] permission = {Manifest.permission.CALL_PHONE};

            Permissions.check(
                    activity,
                    permission, null, null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            if (!diagnostic_mobile.equals("")) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + diagnostic_mobile));
                                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                startActivity(intent);
                            }else {
                                Validation.toast(activity,"Please try again");
                            }
                        }
                    });
        });

        back_tool.setOnClickListener(v -> hometest_alert.dismiss());

        cancel_btn.setOnClickListener(v -> {
            hometest_alert.dismiss();
        });

        submit_btn.setOnClickListener(v -> {

            isInternetPresent = internetHelper.isConnectingToInternet();
            if (isInternetPresent) {
                hometest_alert.dismiss();
                share_order_flow();
            }else {
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });

        // Stored in hometest_alert before showing so the button lambdas can dismiss it. The window
        // opens the keyboard, resizes for it, and gets a transparent background so the inflated
        // layout draws its own.
        hometest_alert = alert.create();
        hometest_alert.setCancelable(false);
        hometest_alert.show();
        hometest_alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hometest_alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    /**
     * Checks a referral code against the given amount; the only caller passes original_price, so
     * every code is checked against the undiscounted price. On success it clears the input, stores
     * the offer and the server's discounted total, and makes that total the amount owed.
     */
    private void ReferrealCode_service(String ref_code, String grand_amount){
        if (CustomDialog.cus_dialog)
            CustomDialog.custom_dialog_hide();

        offer_lay.setVisibility(View.GONE);

        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.referral_code(ref_code, grand_amount);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()){
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1){
                        edt_referral.setText("");
                        discount_amt = response.body().getDiscount_amount();
                        offer_amt = response.body().getOffer_amount();
                        ref_id = response.body().getRef_id();
                        // Qualified with the class name because the parameter ref_code hides the
                        // field.
                        SingleDiagnostic_orderActivity.this.ref_code = response.body().getRef_code();
                        offer_lay.setVisibility(View.VISIBLE);
                        razor_grand_tot = Validation.roundTotalAmount(discount_amt);
                        grant_amount = discount_amt;

                        grant_amt_txt.setText("₹ "+discount_amt);
                        discount_txt.setText("(-) ₹ "+offer_amt);
                        // Example: original 1050.00, charge 50.00 and offer 100.00 show a sub
                        // total of 900.00. The grand total is whatever discount_amount the server
                        // returned.
                        BigDecimal tot_amt = new BigDecimal(original_price).subtract(new BigDecimal(tansaction_charge_str)).subtract(new BigDecimal(offer_amt));
                        tot_amt_txt.setText("₹ "+String.valueOf(tot_amt));
                        // If the wallet box is already checked, the wallet is applied again to the
                        // new discounted amount.
                        if (wallet_check_str.equals("1")){
                            check_wallet_amt(grant_amount);
                        }
                    }else {
                        // A rejected code only hides the offer section, and the earlier offer
                        // fields and amounts keep their values.
                        offer_lay.setVisibility(View.GONE);
                    }
                    Validation.toast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();
            }
        });
    }


    /**
     * Confirmation dialog for removing one test from the order. The dialog is kept in
     * hometest_alert so that Delete_service can dismiss it after a successful delete.
     */
    public void delete_test_lay(String test_id){

        LayoutInflater inflater = activity.getLayoutInflater();
        View confirmDialog = inflater.inflate(R.layout.layout_delete, null);

        TextView delete_title = confirmDialog.findViewById(R.id.delete_title);
        TextView delete_descrip = confirmDialog.findViewById(R.id.delete_descrip);
        Button submit_btn = (Button) confirmDialog.findViewById(R.id.delete_btn);
        Button cancel_btn = (Button) confirmDialog.findViewById(R.id.cancel_btn);
        ImageView back_icon = (ImageView) confirmDialog.findViewById(R.id.back_icon);



        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(confirmDialog);

        // Title and description come from string resources, so the same layout_delete layout
        // serves this purpose.
        delete_title.setText(Validation.getString(activity,R.string.delete_test));
        delete_descrip.setText(Validation.getString(activity,R.string.delete_test_decrip));

        back_icon.setOnClickListener(v -> {
            hometest_alert.dismiss();
        });

        submit_btn.setOnClickListener(v -> {
            isInternetPresent = internetHelper.isConnectingToInternet();
            if (isInternetPresent) {
                // Sizes 0 and 1 are refused and 2 or more go ahead, so the last remaining test can
                // never be removed from here.
                if (test_arrayList.size() != 0 && test_arrayList.size() != 1) {
                    Delete_service( test_id);
                }else {
                    Validation.toast(activity,"Minimum one test need");
                }
            }else {
                Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
            }
        });

        cancel_btn.setOnClickListener(v -> {
            hometest_alert.dismiss();
        });

        hometest_alert = alert.create();
        hometest_alert.setCancelable(false);
        hometest_alert.show();
        hometest_alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hometest_alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Deletes the test from the order. On status 1 it closes the confirmation and reloads the
     * whole order so totals and lists match the server. The dialog stays open when the request
     * fails or the status is not 1.
     */
    private void Delete_service(String test_id) {
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.delete_test_diagnostic(test_id, order_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {

                        isInternetPresent = internetHelper.isConnectingToInternet();
                        if (isInternetPresent) {
                            hometest_alert.dismiss();
                            OrderFullService();
                        }else {
                            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                        }
                    }
                    Validation.toast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }

    /**
     * One ButterKnife handler for six views. error records the first failed check so that only one
     * toast shows.
     */
    @OnClick({R.id.back_tool, R.id.approve_btn, R.id.cancel_btn, R.id.date_slot, R.id.apply_txt, R.id.history_btn})
    public void OnCLick(View view) {
        int id = view.getId();
        boolean error = false;
        switch (id) {
            // The checks run in a fixed order and stop at the first problem: lab id, patient
            // session (which also logs the user out), a tapped slot, a non-zero price, then a test
            // type. Only when all of them pass is a typed "Other" doctor name copied in.
            case R.id.approve_btn:
                comment_str = your_comment_edt.getText().toString();
                if (diagnostic_id.equals("")) {
                    Validation.toast(activity,"Diagnostic detail missing");
                    error = true;
                }else  if (patient_id.equals("")) {
                    Validation.toast(activity,"Your session is expired.");
                    Validation.logoutUser(activity);
                    error = true;
                }else if (slot_id.equals("") || slot_id.equals("0")) {
                    Validation.toast(activity,"Select slot");
                    error = true;
                }else if (original_price.equals("") || original_price.equals("0") || original_price.equals("0.0") || original_price.equals("0.00")) {
                    Validation.toast(activity,"Amount missing");
                    error = true;
                }else if (test_type.equals("")) {
                    Validation.toast(activity,"Select test type");
                    error = true;
                }else {
                    if (select_str.equals("Other")){
                        ref_doctor_str = referdoc_edt.getText().toString();
                    }
                }

                if (!error) {
                    // A home test needs the confirmation dialog first. A lab test books directly
                    // after an online check.
                    if (test_type.equals("Home test")) {
                        alert_dialog();
                    }else {
                        isInternetPresent = internetHelper.isConnectingToInternet();
                        if (isInternetPresent) {
                            Facebook_Event.logAddedToCartEvent(activity, "DIA-2", "Book", "INR", Double.parseDouble(grant_amount));
                            share_order_flow();
                        }else {
                            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                        }
                    }
                }


                break;

            // Clears the chosen slot before the picker opens, so approve asks for a slot again
            // even if the same date is picked.
            case R.id.date_slot:
                slot_id = "";
                select_slot_date = "";
                datePicker();
                break;

            // Checks order id, then lab id (a missing lab id logs the user out), then patient id,
            // before the cancel request is sent.
            case R.id.cancel_btn:

                if (order_id.equals("")) {
                    Validation.toast(activity,Validation.getString(activity,R.string.order_detail_missing));
                    error = true;
                }else  if (diagnostic_id.equals("")) {
                    Validation.logoutUser(activity);
                    error = true;
                }else if (patient_id.equals("")) {
                    Validation.toast(activity,Validation.getString(activity,R.string.patient_missing));
                    error = true;
                }

                if (!error) {
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        cancel_order();
                    }else {
                        Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                    }
                }

                break;

            // Needs a typed code and a price other than empty, "0.0" or "0.00". When offline it
            // does nothing.
            case R.id.apply_txt:
                String referral_str = edt_referral.getText().toString();

                if (referral_str.equals("")) {
                    Validation.toast(activity,"Enter Referral code");
                    error = true;
                }else  if (original_price.equals("") || original_price.equals("0.0") || original_price.equals("0.00")) {
                    Validation.toast(activity,"Amount missing");
                    error = true;
                }

                if (!error) {
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        ReferrealCode_service(referral_str, original_price);
                    }
                }

                break;

            case R.id.back_tool:
                finish();
            break;

            // Loads the status log of the current order and shows it in a dialog.
            case R.id.history_btn:
                isInternetPresent = internetHelper.isConnectingToInternet();
                if (isInternetPresent) {
                    orderHistory_service(order_id);
                }else {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }

            break;
        }
    }


    /**
     * Loads the order's status log and opens the dialog only for a status-1 reply with data. The
     * list is cleared first so reopening does not repeat entries.
     */
    public void orderHistory_service(String order_id) {
        orderLogArrayList.clear();
        if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);

        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<OrderLogResponse> call = apiInterface.getDiagnosticOrderLog(order_id);
        call.enqueue(new Callback<OrderLogResponse>() {
            @Override
            public void onResponse(Call<OrderLogResponse> call, Response<OrderLogResponse> response) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {
                        if (response.body().getData() != null) {
                            List<OrderLog> data = response.body().getData();
                            for (int i = 0; i < data.size(); i++) {
                                OrderLog getData = data.get(i);
                                orderLogArrayList.add(getData);
                            }
                            OrderHistoryLay(orderLogArrayList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderLogResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) CustomDialog.custom_dialog_hide();
            }
        });
    }

    /**
     * Builds a non-cancelable dialog that lists the log through OrderLogAdapter, tagged
     * "Diagnostic". The back icon is the only way to close it, and it dismisses through
     * add_dialog.
     */
    private void OrderHistoryLay(ArrayList<OrderLog> orderLogArrayList) {

        View view = getLayoutInflater().inflate(R.layout.layout_orderlog, null);

        ImageView back_icon = (ImageView) view.findViewById(R.id.back_icon);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.orderlogrecyclerview);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        OrderLogAdapter orderLog_adapter = new OrderLogAdapter(activity, orderLogArrayList, "Diagnostic");
        recyclerView.setAdapter(orderLog_adapter);
        orderLog_adapter.notifyDataSetChanged();

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(view);

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_dialog.dismiss();
            }
        });

        add_dialog = alert.create();
        add_dialog.setCancelable(false);
        add_dialog.show();
    }


    /**
     * Called by the checkout with the payment's id, which is then confirmed through
     * Payment_Success. When offline the confirmation is not sent and only a toast shows.
     */
    @Override
    public void onPaymentSuccess(String s) {
        razorpay_order_id = s; // sent as razorpay_payment_id
        isInternetPresent = internetHelper.isConnectingToInternet();
        if (isInternetPresent) {
            Payment_Success();
        }else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    /**
     * i is the checkout's error code and is not forwarded; only the message s goes to
     * Payment_Failure.
     */
    @Override
    public void onPaymentError(int i, String s) {
        isInternetPresent = internetHelper.isConnectingToInternet();
        if (isInternetPresent) {
            Payment_Failure(s);
        }else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    /**
     * Opens a picker on today, with today as the earliest date. DatePicker months count from 0, so
     * day 5 with month index 2 shows as 5-3-year, unpadded, while slot_date_str stores year-03-05.
     * The US locale keeps the digits ASCII.
     */
    public void datePicker() {
        calendar_time();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                date_slot.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                slot_date_str = String.format(java.util.Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                // Uses the cached connectivity flag and does not check the network again.
                if (isInternetPresent) {
                    Appointment_slot_service(diagnostic_id,slot_date_str);
                }else {
                    Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.setTitle(getResources().getString(R.string.date));
        // c was just refreshed by calendar_time, so days before today cannot be chosen.
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

        datePickerDialog.show();
    }

}
