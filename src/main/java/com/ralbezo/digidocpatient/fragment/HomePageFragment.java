/*
 * Drives the patient home screen. onCreateView reads the logged-in user's details from Validation
 * and SharedHelper and fills the header. When online, it also enqueues five Retrofit requests:
 * doctors, upcoming appointments, pending pharmacy orders, pending diagnostic orders and slider
 * images. Each callback refills its own field list and shows its section only when the server
 * returns status 1 with data. Header clicks open the profile, a share dialog with a QR code of the
 * EMR number, or a booking dialog that hands navigation to MainActivity.displayView. Doctor rows
 * call back through AdapterDeleteInterface to add a favourite, which then reloads the doctor list.
 */
package com.ralbezo.digidocpatient.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;
import com.kcode.autoscrollviewpager.view.AutoScrollViewPager;
import com.kcode.autoscrollviewpager.view.BaseViewPagerAdapter;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.MainActivity;
import com.ralbezo.digidocpatient.activity.user.ProfileActivity;
import com.ralbezo.digidocpatient.adapter.diagnostic.HomeDiagnosticOrderAdapter;
import com.ralbezo.digidocpatient.adapter.doctor.DoctorAdapter;
import com.ralbezo.digidocpatient.adapter.pharmacy.HomePharmacyOrderAdapter;
import com.ralbezo.digidocpatient.adapter.user.UpcomingAdapter;
import com.ralbezo.digidocpatient.dbHelper.DatabasePatient;
import com.ralbezo.digidocpatient.helperclass.AdapterDeleteInterface;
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
import com.ralbezo.digidocpatient.retrofit.Response.HomeDiagnosticOrderRes.HomeDiagnosticOrder;
import com.ralbezo.digidocpatient.retrofit.Response.HomeDiagnosticOrderRes.HomeDiagnosticOrderResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PastAppointmentRes.PastAppointment;
import com.ralbezo.digidocpatient.retrofit.Response.PastAppointmentRes.PastAppointmentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyOrderListRes.PharmacyOrderList;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyOrderListRes.PharmacyOrderListResponse;
import com.ralbezo.digidocpatient.retrofit.Response.SliderRes.Slider;
import com.ralbezo.digidocpatient.retrofit.Response.SliderRes.SliderResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AdapterDeleteInterface so DoctorAdapter can report a tapped doctor id back to
 * onAdapterDeleteClick. The hosting activity must be a MainActivity, because several click
 * handlers cast it to call displayView.
 */
public class HomePageFragment extends Fragment implements AdapterDeleteInterface {
    View view;
    Context context;
    Activity activity;
    @BindView(R.id.profile_btn)
    Button profile_btn;
    @BindView(R.id.share_icon)
    ImageView share_icon;
    @BindView(R.id.user_profile_image)
    ImageView user_profile_image;
    @BindView(R.id.patient_name_txt)
    TextView patient_name_txt;
    @BindView(R.id.sam_txt)
    TextView sam_txt;
    @BindView(R.id.digidocid_txt)
    TextView digidocid_txt;
    @BindView(R.id.your_doc_lay)
    View your_doc_lay;
    @BindView(R.id.view_more_btn)
    Button view_more_btn;
    @BindView(R.id.book_appointment_lay)
    View book_appointment_lay;
    @BindView(R.id.medic_record_lay)
    View medic_record_lay;
    @BindView(R.id.doc_recyclerview)
    RecyclerView doc_recyclerview;
    @BindView(R.id.upcoming_lay)
    View upcoming_lay;
    @BindView(R.id.upcoming_recyclerview)
    RecyclerView upcoming_recyclerview;
    @BindView(R.id.pharmacy_order_lay)
    View pharmacy_order_lay;
    @BindView(R.id.pharmacy_recyclerview)
    RecyclerView pharmacy_recyclerview;
    @BindView(R.id.diagnostic_order_lay)
    View diagnostic_order_lay;
    @BindView(R.id.diagnostic_recyclerview)
    RecyclerView diagnostic_recyclerview;
    @BindView(R.id.slider_image_lay)
    View slider_image_lay;
    @BindView(R.id.viewPager)
    AutoScrollViewPager viewPager;
    /**
     * Backing lists for the four home RecyclerViews. Each service method clears its list before
     * the request and its callback appends to it, and the adapters receive these same list
     * objects.
     */
    ArrayList<DoctorList> doc_arrayList = new ArrayList<>();
    ArrayList<PastAppointment> upcoming_array_list = new ArrayList<>();
    ArrayList<PharmacyOrderList> phar_order_array_list = new ArrayList<>();
    ArrayList<HomeDiagnosticOrder> diagn_order_array_list = new ArrayList<>();

    /**
     * Recreated from APIClient at the start of every request method, so no call depends on an
     * earlier one having set it.
     */
    ApiInterface apiInterface;
    DatabasePatient databaseDigidocPatient;
    /**
     * Filled in onCreateView from Validation.getUserDetails and SharedHelper; every request method
     * reads these fields, so they must be set before any service call runs.
     */
    String patient_id = "";
    String user_image = "";
    String emrnumber = "";
    String username = "";
    InternetHelper internetHelper;
    /**
     * Sampled in onCreateView. onAdapterDeleteClick and the share button refresh it before use,
     * and Add_favourite_Service reads whichever value was stored last.
     */
    boolean isInternetPresent;
    Validation validation;
    /**
     * change_dialog holds the share dialog and alert_dialog the booking dialog. Their click
     * listeners read these fields, which create() assigns before the dialog can be shown or
     * clicked.
     */
    AlertDialog change_dialog, alert_dialog;
    String token_id = "";
    String user_type = "";
    String sub_id = "";
    BaseViewPagerAdapter<String> mBaseViewPagerAdapter;
    /**
     * Booking choice made in SelectAppointment_lay: "Doctor", "Diagnostic", or empty when no card
     * has been picked.
     */
    String check_str = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_frag, container, false);
        activity = getActivity();
        context = getContext();
        // Binding must follow inflation, because every @BindView field and the @OnClick handler
        // are looked up inside this view.
        ButterKnife.bind(this, view);
        databaseDigidocPatient = new DatabasePatient(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);
        // The keys userid, username, usertype and sub_id are read from the map Validation builds;
        // sub_id is sent with the doctor, share and favourite requests.
        HashMap<String, String> userDetails = validation.getUserDetails();
        patient_id = userDetails.get("userid");
        username = userDetails.get("username");
        user_type = userDetails.get("usertype");
        sub_id = userDetails.get("sub_id");

        token_id = SharedHelper.getkey(activity, "token_id");


        //Add event for this Page
        Facebook_Event.FB_EVENT(activity, "Home");

        // When no token is stored yet, FirebaseInstanceId.getToken is asked for one. It can return
        // null before registration finishes, so token_id falls back to "" to keep later string
        // calls on it from throwing.
        if (token_id.isEmpty() || token_id.equals(null)) {
            String token = FirebaseInstanceId.getInstance().getToken();
            SharedHelper.putkey(activity, "token_id", token);
            token_id = token != null ? token : "";
            Log.e("Firebase", "Got token");

        }

        // A failed login check shows a toast and logs the user out, and the method then carries on
        // with the rest of the setup.
        if (!Validation.isLoggedIn(activity)) {
            Validation.toast(activity, Validation.getString(activity, R.string.session_expired));
            Validation.logoutUser(activity);
        }

        // These two values come from SharedHelper rather than the user-details map; emrnumber also
        // feeds the share dialog and its QR code.
        user_image = SharedHelper.getkey(activity, "user_image");
        emrnumber = SharedHelper.getkey(activity, "emrnumber");

        // An empty stored URL leaves the layout's default picture in place instead of asking Glide
        // to load an empty path.
        if (!user_image.equals("")) {
            Glide.with(activity).load(user_image).into(user_profile_image);
        }

        patient_name_txt.setText(username);
        digidocid_txt.setText(emrnumber);

        // Only user type "5" shows sam_txt. INVISIBLE rather than GONE keeps its space, so the
        // header layout does not shift.
        if (user_type.equals("5")) {
            sam_txt.setVisibility(View.VISIBLE);
            sam_txt.setText("you have in subuser of the " + username);
        } else {
            sam_txt.setVisibility(View.INVISIBLE);
        }


        // The five requests run in parallel and may answer in any order. Each callback touches
        // only its own list and section. Offline, nothing is requested and each section keeps its
        // layout-defined visibility.
        if (isInternetPresent) {
            DoctorList_service();
            UpcomingAppointment_Service(patient_id);
            pharmacy_order_service();
            diagnostic_order_service();
            slider_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }

        // Built after slider_service is enqueued. Retrofit delivers callbacks on the main thread,
        // which is busy in this method, so the adapter exists before the slider callback uses it.
        // FIT_XY stretches each image to fill its page, and the empty setSubTitle leaves pages
        // without a caption.
        mBaseViewPagerAdapter = new BaseViewPagerAdapter<String>(getActivity()) {
            @Override
            public void loadImage(ImageView imageView, int position, String url) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(activity)
                        .load(url)
                        .into(imageView);
            }

            @Override
            public void setSubTitle(TextView tvTitle, int position, String s) {

            }
        };


        return view;
    }

    /**
     * Fetches slider image URLs with no parameters. On status 1 with a non-empty list, each URL
     * goes into mBaseViewPagerAdapter and the slider section is shown. Any other successful answer
     * hides it, while an unsuccessful HTTP answer or a network failure leaves it as it was.
     */
    private void slider_service() {
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<SliderResponse> call = apiInterface.getSlider();
        call.enqueue(new Callback<SliderResponse>() {
            @Override
            public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {

                        if (response.body().getData() != null) {
                            List<Slider> UpcomingResponse_data = response.body().getData();
                            if (UpcomingResponse_data.size() != 0) {
                                for (int i = 0; i < UpcomingResponse_data.size(); i++) {
                                    // The same adapter object is set on each pass, then the URL is
                                    // appended and the pager notified; three images leave the
                                    // pager with three pages.
                                    viewPager.setAdapter(mBaseViewPagerAdapter);
                                    mBaseViewPagerAdapter.add(UpcomingResponse_data.get(i).getImage());
                                    mBaseViewPagerAdapter.notifyDataSetChanged();


                                }
                                slider_image_lay.setVisibility(View.VISIBLE);
                            } else {
                                slider_image_lay.setVisibility(View.GONE);
                            }
                        } else {
                            slider_image_lay.setVisibility(View.GONE);
                        }
                    } else {
                        slider_image_lay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<SliderResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Loads upcoming appointments for the given patient id behind the CustomDialog progress
     * indicator. The section is hidden first and shown once at least one appointment arrives. Any
     * successful HTTP answer rebuilds the adapter from upcoming_array_list, even when status is
     * not 1; in that case the list stays empty.
     */
    private void UpcomingAppointment_Service(String patient_id) {

        upcoming_array_list.clear();
        upcoming_lay.setVisibility(View.GONE);
        // Hides an indicator still marked open by CustomDialog.cus_dialog before showing a new
        // one, so two are not stacked.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<PastAppointmentResponse> call = apiInterface.Upcoming_appointment(patient_id);
        call.enqueue(new Callback<PastAppointmentResponse>() {
            @Override
            public void onResponse(Call<PastAppointmentResponse> call, retrofit2.Response<PastAppointmentResponse> response) {
                // The indicator is hidden in both onResponse and onFailure, so it comes down
                // whichever way the request ends.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {

                        if (response.body().getData() != null) {
                            List<PastAppointment> UpcomingResponse_data = response.body().getData();
                            if (UpcomingResponse_data.size() != 0) {
                                for (int i = 0; i < UpcomingResponse_data.size(); i++) {
                                    // Visibility is set on every pass; one appointment is enough
                                    // to turn the section on.
                                    upcoming_lay.setVisibility(View.VISIBLE);
                                    PastAppointment pastAppointment = UpcomingResponse_data.get(i);
                                    upcoming_array_list.add(pastAppointment);
                                }
                            }
                        }
                    }
                    // A new layout manager and adapter are attached on every successful answer.
                    // The adapter is handed the field list itself, not a copy made here.
                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    upcoming_recyclerview.setLayoutManager(linearLayoutManager1);
                    UpcomingAdapter upcomingAdapter = new UpcomingAdapter(activity, upcoming_array_list);
                    upcoming_recyclerview.setAdapter(upcomingAdapter);
                    upcomingAdapter.notifyDataSetChanged();


                }
            }

            @Override
            public void onFailure(Call<PastAppointmentResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }


            }
        });

    }

    /**
     * Requests the patient's doctor list with patient_id, token_id and sub_id and keeps at most
     * the first two entries. The section is hidden before the call, so a failed or empty answer
     * leaves it hidden. Add_favourite_Service calls this again after a favourite is added, and the
     * clear at the top stops rows from being appended twice.
     */
    private void DoctorList_service() {
        doc_arrayList.clear();
        your_doc_lay.setVisibility(View.GONE);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<DoctorListResponse> call = apiInterface.getDoctorList(patient_id, token_id, sub_id);
        call.enqueue(new Callback<DoctorListResponse>() {
            @Override
            public void onResponse(Call<DoctorListResponse> call, Response<DoctorListResponse> response) {
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {

                        if (response.body().getData() != null) {
                            List<DoctorList> DoctoraResponse_data = response.body().getData();
                            if (DoctoraResponse_data.size() != 0) {
                                your_doc_lay.setVisibility(View.VISIBLE);
                                // the home page shows at most two doctors
                                int count_doc = 2;
                                // Caps the count at the list size. Five doctors give count_doc 2
                                // and a single doctor gives 1, so get(i) never reads past the end.
                                if (DoctoraResponse_data.size() <= 2) {
                                    count_doc = DoctoraResponse_data.size();
                                }
                                for (int i = 0; i < count_doc; i++) {
                                    DoctorList doctorList = DoctoraResponse_data.get(i);
                                    doc_arrayList.add(doctorList);
                                }

                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                doc_recyclerview.setLayoutManager(linearLayoutManager);
                                // The method reference routes the adapter's callback to
                                // onAdapterDeleteClick, which adds that doctor to favourites.
                                DoctorAdapter doctorAdapter = new DoctorAdapter(activity, doc_arrayList, HomePageFragment.this::onAdapterDeleteClick);
                                doc_recyclerview.setAdapter(doctorAdapter);
                                doctorAdapter.notifyDataSetChanged();

                            }
                        }


                    }


                }
            }

            @Override
            public void onFailure(Call<DoctorListResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches this patient's pharmacy orders with the "pending" value as filter. The section is
     * shown only for a status-1 answer with at least one order, and addAll keeps the server's
     * order.
     */
    private void pharmacy_order_service() {
        phar_order_array_list.clear();
        pharmacy_order_lay.setVisibility(View.GONE);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<PharmacyOrderListResponse> call = apiInterface.getPharmacy_order(patient_id, "pending");
        call.enqueue(new Callback<PharmacyOrderListResponse>() {
            @Override
            public void onResponse(Call<PharmacyOrderListResponse> call, Response<PharmacyOrderListResponse> response) {
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {

                        if (response.body().getData() != null) {
                            List<PharmacyOrderList> Response_data = response.body().getData();
                            if (Response_data.size() != 0) {

                                pharmacy_order_lay.setVisibility(View.VISIBLE);
                                // phar_order_array_list was cleared before the request, so it
                                // holds only this answer's orders.
                                phar_order_array_list.addAll(Response_data);

                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                pharmacy_recyclerview.setLayoutManager(linearLayoutManager);
                                HomePharmacyOrderAdapter homePharmacyOrderAdapter = new HomePharmacyOrderAdapter(activity, phar_order_array_list);
                                pharmacy_recyclerview.setAdapter(homePharmacyOrderAdapter);
                                homePharmacyOrderAdapter.notifyDataSetChanged();

                            }
                        }

                    }


                }
            }

            @Override
            public void onFailure(Call<PharmacyOrderListResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Same pattern as the pharmacy request, but for diagnostic orders. It also sends the Firebase
     * token and the fixed "ANDROID" value alongside the "pending" filter.
     */
    private void diagnostic_order_service() {
        diagn_order_array_list.clear();
        diagnostic_order_lay.setVisibility(View.GONE);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<HomeDiagnosticOrderResponse> call = apiInterface.getDiagnostic_order(patient_id, "pending", token_id, "ANDROID");
        call.enqueue(new Callback<HomeDiagnosticOrderResponse>() {
            @Override
            public void onResponse(Call<HomeDiagnosticOrderResponse> call, Response<HomeDiagnosticOrderResponse> response) {
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMessage();

                    if (status == 1) {

                        if (response.body().getData() != null) {
                            List<HomeDiagnosticOrder> Response_data = response.body().getData();
                            if (Response_data.size() != 0) {
                                diagnostic_order_lay.setVisibility(View.VISIBLE);
                                // diagn_order_array_list was cleared before the request, so only
                                // this answer's orders are shown.
                                diagn_order_array_list.addAll(Response_data);

                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                diagnostic_recyclerview.setLayoutManager(linearLayoutManager);
                                HomeDiagnosticOrderAdapter homeDiagnosticOrderAdapter = new HomeDiagnosticOrderAdapter(activity, diagn_order_array_list);
                                diagnostic_recyclerview.setAdapter(homeDiagnosticOrderAdapter);
                                homeDiagnosticOrderAdapter.notifyDataSetChanged();

                            }
                        }

                    }


                }
            }

            @Override
            public void onFailure(Call<HomeDiagnosticOrderResponse> call, Throwable t) {

            }
        });

    }


    /**
     * Builds the share dialog, which shows the EMR number with a QR code of it and sends the
     * number to a mobile number the user types. The dialog is not cancelable, so only back_tool or
     * a successful send closes it.
     */
    public void Share_lay() {
        View view = getLayoutInflater().inflate(R.layout.share_frag, null);
        ImageView back_share = view.findViewById(R.id.back_tool);
        ImageView qr_codeimage = view.findViewById(R.id.qr_codeimage);
        TextView emr_num_txt = view.findViewById(R.id.emr_num_txt);
        EditText mob_edt = view.findViewById(R.id.mob_edt);
        Button send_btn = view.findViewById(R.id.send_btn);
        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(getActivity());
        dialogbuilder.setView(view);
        // With an empty EMR number, both the text and the QR image keep their layout defaults.
        if (emrnumber.length() > 0) {
            emr_num_txt.setText(emrnumber);
            WindowManager manager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            // The QR side is three quarters of the shorter screen edge. On a 1080 by 2340 display
            // the shorter edge is 1080 and the code is 810 pixels square. Multiplying before
            // dividing keeps integer math from losing precision early.
            int smallestDimension = width < height ? width : height;
            smallestDimension = smallestDimension * 3 / 4;
            QRGEncoder qrgEncoder = new QRGEncoder(emrnumber, null, "TEXT_TYPE", smallestDimension);
            qrgEncoder.setColorBlack(Color.BLACK);
            // A transparent light colour lets the dialog background show between the black
            // modules.
            qrgEncoder.setColorWhite(Color.TRANSPARENT);
            // getBitmap can throw when encoding fails. The exception is only printed, which leaves
            // the image view empty.
            try {
                Bitmap qrBits = qrgEncoder.getBitmap();
                qr_codeimage.setImageBitmap(qrBits);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        back_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_dialog.dismiss();

            }
        });
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first problem: an empty mobile number is reported before a
                // missing EMR number.
                Boolean cancel = false;
                String mob_str = mob_edt.getText().toString();
                if (mob_str.equals("")) {
                    cancel = true;
                    Validation.toast(getActivity(), "Enter mobile number");
                } else if (emrnumber.equals("")) {
                    cancel = true;
                    Validation.toast(getActivity(), "Patient detial missing");
                }
                if (!cancel) {
                    // Connectivity is checked again at tap time. When offline, the tap sends
                    // nothing and shows nothing.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        Share_patient_Service(mob_str);
                    }
                }

            }
        });


        change_dialog = dialogbuilder.create();
        change_dialog.setCancelable(false);
        change_dialog.show();
    }

    /**
     * Sends the share request with the patient id, the typed mobile number, the EMR number and
     * sub_id. The server's message is shown as a toast for every successful HTTP answer.
     */
    private void Share_patient_Service(String mob_str) {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.share_patient(patient_id, mob_str, emrnumber, sub_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {

                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {
                        // The share dialog closes only on status 1. Otherwise it stays open so the
                        // number can be corrected and sent again.
                        change_dialog.dismiss();

                    }
                    Validation.toast(activity, message);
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
     * ButterKnife routes clicks on these five bound views here. The displayView cases cast
     * activity to MainActivity and pass it the number of the screen to show.
     */
    @OnClick({R.id.profile_btn, R.id.share_icon, R.id.view_more_btn, R.id.book_appointment_lay, R.id.medic_record_lay })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.profile_btn:
                Intent in = new Intent(activity, ProfileActivity.class);
                startActivity(in);
                break;
            case R.id.share_icon:
                Share_lay();
                break;
            case R.id.view_more_btn:
                ((MainActivity) activity).displayView(2);
                break;
            case R.id.book_appointment_lay:
                SelectAppointment_lay();
                break;
            case R.id.medic_record_lay:
                ((MainActivity) activity).displayView(4);

                break;

        }
    }

    /**
     * Adds the given doctor id to the patient's favourites behind a progress indicator. On status
     * 1 it reloads the doctor list, using the connectivity flag last stored by
     * onAdapterDeleteClick. Any other status shows the server's message, and a network failure
     * shows a retry toast.
     */
    private void Add_favourite_Service(String doctor_id) {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = null;
        call = apiInterface.Add_favourite_doctor(patient_id, doctor_id, sub_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {

                    int status = response.body().getStatus();
                    String message = response.body().getMessage();
                    if (status == 1) {

                        if (isInternetPresent) {
                            DoctorList_service();
                        } else {
                            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
                        }

                    } else {
                        Validation.toast(activity, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, "Could not add favourite doctor, please try again");
            }
        });

    }

    /**
     * Shows the booking dialog, where the user picks a diagnostic or doctor appointment by tapping
     * a card. A tap stores the choice in check_str and highlights that card while turning the
     * other white. Submit then asks MainActivity for screen 2 when the choice is Doctor and screen
     * 7 otherwise, and closes the dialog.
     */
    private void SelectAppointment_lay() {
        View view = getLayoutInflater().inflate(R.layout.layout_bookappoint, null);
        ImageView back_tool = view.findViewById(R.id.back_tool);
        Button submit_btn = view.findViewById(R.id.submit_btn);
        CardView diagnostic_card_lay = view.findViewById(R.id.diagnostic_card_lay);
        CardView doctor_card_lay = view.findViewById(R.id.doctor_card_lay);

        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(activity);

        // Both cards start white, so neither looks selected when the dialog opens.
        diagnostic_card_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.white)));
        doctor_card_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.white)));


        dialogbuilder.setView(view);

        back_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_dialog.dismiss();

            }
        });
        diagnostic_card_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_str = "Diagnostic";
                diagnostic_card_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue_new)));
                doctor_card_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.white)));

            }
        });
        doctor_card_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_str = "Doctor";
                diagnostic_card_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.white)));
                doctor_card_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity, R.color.blue_new)));

            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean cancle = false;
                // An empty choice blocks submit with a toast and keeps the dialog open.
                if (check_str.equals("")) {
                    cancle = true;
                    Validation.toast(activity, "Select appointment type");
                }
                if (!cancle) {
                    // Any non-empty value other than "Doctor" is treated as the diagnostic choice.
                    if (check_str.equals("Doctor")) {
                        ((MainActivity) activity).displayView(2);
                    } else {
                        ((MainActivity) activity).displayView(7);
                    }
                    alert_dialog.dismiss();

                }
            }
        });


        alert_dialog = dialogbuilder.create();
        alert_dialog.setCancelable(false);
        alert_dialog.show();
        // The window exists only after show(), so these settings must follow it. The transparent
        // background leaves only the inflated layout visible.
        alert_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        alert_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


    }

    /**
     * Returns seven drawable resource ids, slide1 through slide7 in order, each converted to its
     * decimal string.
     */
    private List<String> initData() {
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(R.drawable.slide1));
        list.add(String.valueOf(R.drawable.slide2));
        list.add(String.valueOf(R.drawable.slide3));
        list.add(String.valueOf(R.drawable.slide4));
        list.add(String.valueOf(R.drawable.slide5));
        list.add(String.valueOf(R.drawable.slide6));
        list.add(String.valueOf(R.drawable.slide7));
        return list;
    }

    @Override
    public void onAdapterDeleteClick(String response, String temp) {
        isInternetPresent = internetHelper.isConnectingToInternet();
        if (isInternetPresent) {
            Add_favourite_Service(response);
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.no_internet_connection));
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size. It paints the view's
     * background, or plain white when there is none, before the view itself, so uncovered areas
     * are not left clear. The view must already be laid out, because a zero width or height makes
     * Bitmap.createBitmap throw.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

}
