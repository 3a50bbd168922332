/*
 * Declares the patient app's HTTP endpoints as a Retrofit service interface, with one method per
 * relative server path and no state of its own. A Retrofit instance builds the implementation at
 * runtime. Each method returns an unexecuted Call, which the caller runs with execute or enqueue,
 * and the reply body is turned into the named response type by the converter registered on that
 * Retrofit instance. Most methods POST form-encoded string fields. The profile, medical-record,
 * registration and emergency-contact methods send multipart bodies so that an optional file part
 * can go with the text parts.
 */
package com.ralbezo.digidocpatient.retrofit;

import com.ralbezo.digidocpatient.retrofit.Response.AddAppointmentRes.AddAppointmentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.AddPaymentRes.AddPaymentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.AppointSlotRes.AppointSlotResponse;
import com.ralbezo.digidocpatient.retrofit.Response.BloodGroupRes.BloodGroupResponse;
import com.ralbezo.digidocpatient.retrofit.Response.CheckMobEmailPatientRes.CheckMobEmailPatientResponse;
import com.ralbezo.digidocpatient.retrofit.Response.CheckMobileRes.CheckMobileResponse;
import com.ralbezo.digidocpatient.retrofit.Response.CheckSubuserRes.CheckSubuserResponse;
import com.ralbezo.digidocpatient.retrofit.Response.CovidClinicRes.CovidClinicResponse;
import com.ralbezo.digidocpatient.retrofit.Response.CovidDiagnosticRes.CovidDiagnosticResponse;
import com.ralbezo.digidocpatient.retrofit.Response.CovidDoctorRes.CovidDoctorResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticListResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticPatientViewRes.DiagnosticPatientViewResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorListResponse;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorSlotAddListRes.DoctorSlotAddListResponse;
import com.ralbezo.digidocpatient.retrofit.Response.FullAppointmentRes.FullAppointmentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.HomeDiagnosticOrderRes.HomeDiagnosticOrderResponse;
import com.ralbezo.digidocpatient.retrofit.Response.IceprofileRes.IceprofileResponse;
import com.ralbezo.digidocpatient.retrofit.Response.InhouseDiagnosticListRes.InhouseDiagnosticListResponse;
import com.ralbezo.digidocpatient.retrofit.Response.ListCheckMobEmailPatientRes.ListCheckMobEmailPatientResponse;
import com.ralbezo.digidocpatient.retrofit.Response.LoginRes.LoginResponse;
import com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes.MedicalRecordsResponse;
import com.ralbezo.digidocpatient.retrofit.Response.NotificationRes.NotificationResponse;
import com.ralbezo.digidocpatient.retrofit.Response.OrderCreateRes.OrderCreateResponse;
import com.ralbezo.digidocpatient.retrofit.Response.OrderFullDetailRes.OrderFullDetailResponse;
import com.ralbezo.digidocpatient.retrofit.Response.OrderLogResp.OrderLogResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PastAppointmentRes.PastAppointmentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PatientAppointmentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PatientDocumentRes.PatientDocumentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes.PatientProfileResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PatientViewPharmacyRes.PatientViewResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PaymentRes.PaymentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyListResponse;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyOrderListRes.PharmacyOrderListResponse;
import com.ralbezo.digidocpatient.retrofit.Response.SelectPharmacyRes.SelectPharmacyResponse;
import com.ralbezo.digidocpatient.retrofit.Response.ServerTimeResponse;
import com.ralbezo.digidocpatient.retrofit.Response.ShareDocumentRes.ShareDocumentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.SingleAppointmentRes.SingleAppointmentResponse;
import com.ralbezo.digidocpatient.retrofit.Response.SingleCategoryRes.SingleCategoryResponse;
import com.ralbezo.digidocpatient.retrofit.Response.SliderRes.SliderResponse;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.TestResponse;
import com.ralbezo.digidocpatient.retrofit.Response.UpcomingEventsRes.UpcomingEventsResponse;
import com.ralbezo.digidocpatient.retrofit.Response.VaccinePatientRes.VaccinePatientResponse;
import com.ralbezo.digidocpatient.retrofit.Response.WalletListRes.WalletListResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The paths have no leading slash, so Retrofit resolves each one against the base URL, and that
 * base URL must end in "/". CommonResponse has no import because it sits in this same package.
 * Each returned Call can run only once; clone it to retry the same request.
 */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("patient_login")
    Call<LoginResponse> getLogin(@Field("email") String email,@Field("password") String password, @Field("user_type") String roleType, @Field("id")String id,@Field("token_id")String token_id,@Field("type")String type
    );

    /**
     * Sends the single key "patient_id"; the Java parameter is named pid.
     */
    @FormUrlEncoded
    @POST("pat_notifications")
    Call<NotificationResponse> getNotification_service(@Field("patient_id") String pid

    );

    /**
     * The caller supplies user_type and sub_id as well as user_id; passing null for sub_id drops
     * that key from the body rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("patient_profile")
    Call<PatientProfileResponse> getProfile(@Field("user_id") String uid,@Field("user_type")String user_type,@Field("sub_id")String sub_id

    );


    /**
     * Posts to "send_otp" but reads the reply as CheckMobileResponse, so that reply must match
     * CheckMobileResponse's fields for the converter to fill it.
     */
    @FormUrlEncoded
    @POST("send_otp")
    Call<CheckMobileResponse> getCheckmobile_service(@Field("mobile") String mobile, @Field("user_type") String user_type
    );

    /**
     * The date goes out exactly as the caller formatted it; nothing here parses or validates it.
     */
    @FormUrlEncoded
    @POST("doctor_slots_date")
    Call<DoctorSlotAddListResponse> getDoctorSlot(@Field("doctor_id") String did, @Field("date") String date,@Field("patient_id") String patient_id

    );

    /**
     * Eight positional String arguments. Swapping two of them, such as slot_id and status, still
     * compiles and sends wrong values. The date key here is "appointment_date", whereas
     * EditAppointment sends "date".
     */
    @FormUrlEncoded
    @POST("add_app_patient")
    Call<AddAppointmentResponse> AddAppointment(@Field("doctor_id") String doctor_id,
                                                @Field("patient_id") String patient_id,
                                                @Field("slot_id") String slot_id,
                                                @Field("appointment_reason") String appointment_reason,
                                                @Field("appointment_date") String appointment_date,
                                                @Field("app_type") String app_type,
                                                @Field("status") String status,
                                                @Field("sub_id") String sub_id
    );

    /**
     * Sends patient_id, token_id and sub_id in that order; getDoctor_search returns the same
     * DoctorListResponse type from a search string instead.
     */
    @FormUrlEncoded
    @POST("list_pat_doc")
    Call<DoctorListResponse> getDoctorList(@Field("patient_id") String pid,@Field("token_id") String token_id,@Field("sub_id") String sub_id

    );

    /**
     * One "id" field; the reply is read as ServerTimeResponse.
     */
    @FormUrlEncoded
    @POST("appoint_time_cal")
    Call<ServerTimeResponse> Appoint_time_cal(@Field("id") String id
    );

    /**
     * PatientAppointmentResponse is imported from the Response package itself rather than from a
     * per-response sub-package like the others.
     */
    @FormUrlEncoded
    @POST("patient_appointments")
    Call<PatientAppointmentResponse> getPatient_appointments(@Field("patient_id") String pid,
                                                             @Field("doctor_id") String doctor_id

    );

    /**
     * Differs from getSingleAppointment only in path ("single_appointment" against
     * "single_appoint") and reply type; both send one "id" key.
     */
    @FormUrlEncoded
    @POST("single_appointment")
    Call<FullAppointmentResponse> getFull_appointments(@Field("id") String id

    );

    /**
     * Returns SingleAppointmentResponse. Choose this method or getFull_appointments by the reply
     * shape the screen needs.
     */
    @FormUrlEncoded
    @POST("single_appoint")
    Call<SingleAppointmentResponse> getSingleAppointment(@Field("id") String id

    );

    /**
     * Sends patient_id and pharmacy_id. add_pharmacy posts the same two keys to its own path.
     */
    @FormUrlEncoded
    @POST("delete_pharmacy_patient")
    Call<CommonResponse> delete_pharmacy_patient(@Field("patient_id") String patient_id,
                                                 @Field("pharmacy_id") String pharmacy_id
    );

    /**
     * GET with no parameters, so Retrofit sends no body; the reply is parsed as SliderResponse.
     */
    @GET("get_slider")
    Call<SliderResponse> getSlider(

    );

    /**
     * The path ends in "_wallet" though the Java name does not. Eleven positional string fields;
     * amounts are not checked, so whatever text the caller builds, such as "250.50", goes out as
     * is.
     */
    @FormUrlEncoded
    @POST("patient_order_wallet")
    Call<CommonResponse> patient_order(  @Field("patient_id") String patient_id,
                                      @Field("order_id") String order_id,
                                      @Field("pickup_date") String pickup_date,
                                      @Field("pickup_time") String pickup_time,
                                      @Field("delivery_address") String delivery_address,
                                      @Field("pay_type") String pay_type,
                                      @Field("delivery_type") String delivery_type,
                                      @Field("total_amount") String total_amount,
                                      @Field("wallet") String wallet,
                                      @Field("wallet_amount") String wallet_amount,
                                      @Field("ref_id") String ref_id

    );

    /**
     * Same three-key shape as reject_order, but the middle key is "diagnostic_id" instead of
     * "pharmacy_id".
     */
    @FormUrlEncoded
    @POST("reject_orderDia")
    Call<CommonResponse> reject_orderDia(  @Field("id") String id,
                                           @Field("diagnostic_id") String diagnostic_id,
                                           @Field("patient_id") String patient_id
    );

    /**
     * Sends patient_id, mobile, qr_code and sub_id as strings; qr_code is passed through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("share_patient")
    Call<CommonResponse> share_patient(  @Field("patient_id") String patient_id,
                                         @Field("mobile") String mobile,
                                         @Field("qr_code") String qr_code,
                                         @Field("sub_id") String sub_id
    );

    /**
     * Same three-key shape as reject_orderDia, with "pharmacy_id" as the middle key.
     */
    @FormUrlEncoded
    @POST("reject_order")
    Call<CommonResponse> reject_order(  @Field("id") String id,
                                        @Field("pharmacy_id") String pharmacy_id,
                                        @Field("patient_id") String patient_id
    );

    /**
     * One patient_id field. Each entry in the reply can supply the document_id that
     * getSharedDocument and the share methods take.
     */
    @FormUrlEncoded
    @POST("list_patient_document")
    Call<PatientDocumentResponse> patientDocument(@Field("patient_id") String patient_id

    );

    /**
     * Multipart request. Each text value must be wrapped by the caller in a RequestBody, and the
     * part name comes from the annotation. The photo part has no annotated name, so its
     * MultipartBody.Part must carry its own name, for example from
     * MultipartBody.Part.createFormData. A null photo is skipped, and then only the text parts are
     * sent.
     */
    @Multipart
    @POST("edit_patient")
    Call<CommonResponse> Edit_basicProfile(@Part("id") RequestBody id,
                                           @Part("name") RequestBody name,
                                           @Part("dob") RequestBody dob,
                                           @Part("gender") RequestBody gender,
                                           @Part("mobile") RequestBody mobile,
                                           @Part("email") RequestBody email,
                                           @Part("address") RequestBody address,
                                           @Part("city") RequestBody city,
                                           @Part("state") RequestBody state,
                                           @Part("pincode") RequestBody pincode,
                                           @Part("latitude") RequestBody latitude,
                                           @Part("longitude") RequestBody longitude,
                                           @Part("sub_id") RequestBody sub_id,
                                           @Part MultipartBody.Part photo
    );



    /**
     * One of three favourite calls (doctor, diagnostic, pharmacy) with the same shape: patient_id,
     * the target's id, then sub_id.
     */
    @FormUrlEncoded
    @POST("add_favourite_doctor")
    Call<CommonResponse> Add_favourite_doctor(@Field("patient_id") String patient_id,
                                              @Field("doctor_id") String doctor_id,
                                              @Field("sub_id") String sub_id
    );

    /**
     * Same shape as Add_favourite_doctor, with the target sent as "diagnostic_id".
     */
    @FormUrlEncoded
    @POST("add_favourite_diagnostic")
    Call<CommonResponse> Add_favourite_diagnostic(@Field("patient_id") String patient_id,
                                                  @Field("diagnostic_id") String diagnostic_id,
                                                  @Field("sub_id") String sub_id
    );

    /**
     * Same shape again, with the target sent as "pharmacy_id".
     */
    @FormUrlEncoded
    @POST("add_favourite_pharmacy")
    Call<CommonResponse> Add_favourite_pharmacy(@Field("patient_id") String patient_id,
                                                @Field("pharmacy_id") String pharmacy_id,
                                                @Field("sub_id") String sub_id
    );

    /**
     * Unlike AddDoctor, this sends no sub_id; only patient_id and pharmacy_id.
     */
    @FormUrlEncoded
    @POST("add_pharmacy")
    Call<CommonResponse> add_pharmacy(@Field("patient_id") String patient_id,
                                      @Field("pharmacy_id") String pharmacy_id
    );

    /**
     * Sends patient_id, doctor_id and sub_id, matching Add_favourite_doctor's keys but posting to
     * "add_doctor".
     */
    @FormUrlEncoded
    @POST("add_doctor")
    Call<CommonResponse> AddDoctor(@Field("patient_id") String patient_id,
                                   @Field("doctor_id") String doctor_id,
                                   @Field("sub_id") String sub_id
    );

    /**
     * Posts to "share_pharmacy". The key list is identical to patient_share_diagnostic's except
     * that the fourth key is "pharmacy_id". Ten positional strings, so the argument order must
     * follow this declaration exactly.
     */
    @FormUrlEncoded
    @POST("share_pharmacy")
    Call<CommonResponse> ShareConfirmPharmacy(@Field("patient_id") String patient_id,
                                              @Field("doctor_id") String doctor_id,
                                              @Field("document_id") String document_id,
                                              @Field("pharmacy_id") String pharmacy_id,
                                              @Field("comments") String comments,
                                              @Field("link") String link,
                                              @Field("appointment_id") String appointment_id,
                                              @Field("pdf_or_link") String pdf_or_link,
                                              @Field("mobile") String mobile,
                                              @Field("name") String name
    );

    /**
     * Ten fields, mirroring ShareConfirmPharmacy. Both link and pdf_or_link are sent, and the
     * server receives whatever text each holds.
     */
    @FormUrlEncoded
    @POST("patient_share_diagnostic")
    Call<CommonResponse> patient_share_diagnostic(@Field("patient_id") String patient_id,
                                                  @Field("doctor_id") String doctor_id,
                                                  @Field("document_id") String document_id,
                                                  @Field("diagnostic_id") String diagnostic_id,
                                                  @Field("comments") String comments,
                                                  @Field("link") String link,
                                                  @Field("appointment_id") String appointment_id,
                                                  @Field("pdf_or_link") String pdf_or_link,
                                                  @Field("mobile") String mobile,
                                                  @Field("name") String name
    );

    /**
     * Posts to "share_order_flow_wallet" with seventeen positional strings. The order differs from
     * diagnostic_add_payment even where keys overlap: here offer_amount follows patient_id, and
     * slot_date comes tenth. Reusing an argument list from that method would compile but send
     * values under the wrong keys.
     */
    @FormUrlEncoded
    @POST("share_order_flow_wallet")
    Call<CommonResponse> share_order_flow(@Field("diagnostic_id") String diagnostic_id,
                                                  @Field("patient_id") String patient_id,
                                                  @Field("offer_amount") String offer_amount,
                                                  @Field("slot_id") String slot_id,
                                                  @Field("comments") String comments,
                                                  @Field("total_amount") String total_amount,
                                                  @Field("referral_code") String referral_code,
                                                  @Field("grant_amount") String grant_amount,
                                                  @Field("home_test_patient") String home_test_patient,
                                                  @Field("slot_date") String slot_date,
                                                  @Field("ref_id") String ref_id,
                                                  @Field("order_id") String order_id,
                                                  @Field("test_type") String test_type,
                                                  @Field("doctor_id") String doctor_id,
                                                  @Field("doctor_name") String doctor_name,
                                                  @Field("wallet") String wallet,
                                                  @Field("wallet_amount") String wallet_amount
    );

    /**
     * Posts to "new_add_medical". weight and height come after sub_id, so a caller that builds
     * arguments in Create_Patient's medical order must append these two last.
     */
    @FormUrlEncoded
    @POST("new_add_medical")
    Call<CommonResponse> EditMedical_service(@Field("patient_id") String patient_id,
                                             @Field("blood_pressure") String blood_pressure,
                                             @Field("diabetes") String diabetes,
                                             @Field("heart_problem") String heart_problem,
                                             @Field("asthma") String asthma,
                                             @Field("blood_group") String blood_group,
                                             @Field("allergies") String allergies,
                                             @Field("current_medication") String current_medication,
                                             @Field("sub_id") String sub_id,
                                             @Field("weight") String weight,
                                             @Field("height") String height
    );

    @POST("blood_group")
    Call<BloodGroupResponse> getBloodgroup(

    );

    /**
     * Typed as CommonResponse, so any balance the server returns must arrive through
     * CommonResponse's fields.
     */
    @FormUrlEncoded
    @POST("getwallet_amount")
    Call<CommonResponse> getwallet_amount(@Field("user_id") String user_id

    );

    /**
     * The history list comes back as WalletListResponse for the given user_id.
     */
    @FormUrlEncoded
    @POST("wallet_history")
    Call<WalletListResponse> getWallet(@Field("user_id") String user_id

    );

    /**
     * Sends user_id and amount as text; the amount is not checked here, so "100" and "100.00" both
     * go out as given.
     */
    @FormUrlEncoded
    @POST("add_wallet")
    Call<CommonResponse> add_wallet(@Field("user_id") String user_id,
                                    @Field("amount") String amount
    );

    /**
     * Sends mobile and user_type only. Unlike getLogin, there is no email key.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Call<CommonResponse> getForgotPassword(@Field("mobile") String mobile,
                                           @Field("user_type") String user_type

    );

    /**
     * Four methods (this one, getPharmacyAll, getSearchPharmacy and near_by_pharmacy) share
     * PharmacyListResponse, so each of those server replies must fit that one shape.
     */
    @FormUrlEncoded
    @POST("pharmacy_list")
    Call<PharmacyListResponse> getPharmacy(@Field("patient_id") String pid

    );

    /**
     * Unlike most methods, the first key here is document_id and patient_id comes second. The
     * reply type is SelectPharmacyResponse, not PharmacyListResponse.
     */
    @FormUrlEncoded
    @POST("all_pharmacy_list")
    Call<SelectPharmacyResponse> getpharmacy_inhouse_preferred(@Field("document_id") String documentId
            ,@Field("patient_id") String patient_id

    );

    /**
     * Same two keys, in the same order, as getpharmacy_inhouse_preferred, but for diagnostics; the
     * reply is InhouseDiagnosticListResponse.
     */
    @FormUrlEncoded
    @POST("patient_inhouse_diagnostic_list")
    Call<InhouseDiagnosticListResponse> patient_inhouse_diagnostic_list(@Field("document_id") String documentId
            ,@Field("patient_id") String patient_id

    );

    /**
     * Same patient_id-only request as getPharmacy, posted to "pharmacy_all_list".
     */
    @FormUrlEncoded
    @POST("pharmacy_all_list")
    Call<PharmacyListResponse> getPharmacyAll(@Field("patient_id") String pid

    );

    /**
     * search comes before patient_id, the reverse of search_diagnostic_center's second key order.
     */
    @FormUrlEncoded
    @POST("search_pharmacy")
    Call<PharmacyListResponse> getSearchPharmacy(@Field("search") String search,@Field("patient_id") String pid

    );

    /**
     * The diagnostic_id and patient_id pair both go out; the reply is
     * DiagnosticPatientViewResponse.
     */
    @FormUrlEncoded
    @POST("patient_diagnostic_orders_view")
    Call<DiagnosticPatientViewResponse> diagnostic_patient_view(@Field("diagnostic_id") String diagnostic_id,
                                                                @Field("patient_id") String patient_id

    );

    /**
     * Sends pharmacy_id, patient_id, order_id and status. update_medicine sends these same four
     * keys after its own id and quantity, and both return OrderCreateResponse.
     */
    @FormUrlEncoded
    @POST("order_view_pharmacy")
    Call<OrderCreateResponse> OrderViewpharmacy(@Field("pharmacy_id") String pharmacy_id,
                                                @Field("patient_id") String patient_id,
                                                @Field("order_id") String order_id,
                                                @Field("status") String status
    );

    /**
     * Reply type is PatientViewResponse, imported from the PatientViewPharmacyRes sub-package.
     */
    @FormUrlEncoded
    @POST("pharmacy_patient_view")
    Call<PatientViewResponse> PatientViewpharmacy(@Field("pharmacy_id") String pharmacy_id,
                                                    @Field("patient_id") String patient_id

    );

    /**
     * Six fields. id and quantity lead, then the four keys OrderViewpharmacy sends. The reply is
     * OrderCreateResponse, so a caller can refresh the order from it.
     */
    @FormUrlEncoded
    @POST("update_medicine")
    Call<OrderCreateResponse> update_medicine(@Field("id") String id,
                                              @Field("quantity") String quantity,
                                              @Field("pharmacy_id") String pharmacy_id,
                                              @Field("patient_id") String patient_id,
                                              @Field("order_id") String order_id,
                                              @Field("status") String status

    );

    /**
     * Posts to "delete_medicine_new" with the item id and its order_id.
     */
    @FormUrlEncoded
    @POST("delete_medicine_new")
    Call<CommonResponse> delete_medicine(@Field("id") String id,
                                              @Field("order_id") String order_id

    );

    /**
     * Posts to "pharmacy_orders_pending" with a type string, which is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("pharmacy_orders_pending")
    Call<PharmacyOrderListResponse> getPharmacy_order(@Field("patient_id") String pid
                                                ,@Field("type") String type

    );

    /**
     * Search counterpart to getPharmacy_order; the reply uses the same PharmacyOrderListResponse.
     */
    @FormUrlEncoded
    @POST("search_pharmacy_orders")
    Call<PharmacyOrderListResponse> search_pharmacy_orders(@Field("patient_id") String pid
            ,@Field("search") String search

    );

    /**
     * Search counterpart to getDiagnostic_order; both return HomeDiagnosticOrderResponse.
     */
    @FormUrlEncoded
    @POST("search_diagnostic_orders")
    Call<HomeDiagnosticOrderResponse> search_diagnostic_orders(@Field("patient_id") String pid
            ,@Field("search") String search

    );

    /**
     * Besides patient_id and type, this also sends token_id and os_type, which the pharmacy order
     * call does not.
     */
    @FormUrlEncoded
    @POST("diagnostic_orders_pending")
    Call<HomeDiagnosticOrderResponse> getDiagnostic_order(@Field("patient_id") String pid
            ,@Field("type") String type,@Field("token_id") String token_id,@Field("os_type") String os_type

    );

    /**
     * Sends the category name as "category_name"; the Java parameter is catname.
     */
    @FormUrlEncoded
    @POST("add_category")
    Call<CommonResponse> AddCategory(@Field("patient_id") String pid
            ,@Field("category_name") String catname,@Field("sub_id") String sub_id

    );

    /**
     * Keys are "oldpass" and "newpass", not full words; the account is named by "id" plus sub_id.
     */
    @FormUrlEncoded
    @POST("change_password")
    Call<CommonResponse> ChangePassword(@Field("id") String id
            ,@Field("oldpass") String oldpass,@Field("newpass") String newpass,@Field("sub_id") String sub_id

    );

    /**
     * Multipart with six named text parts and an unnamed file part. The image Part must name
     * itself, and a null image is skipped so that only the text parts are sent.
     */
    @Multipart
    @POST("add_medical_records")
    Call<CommonResponse> AddMedicalRecords(@Part("patient_id") RequestBody patient_id,
                                           @Part("category_name") RequestBody category_name,
                                           @Part("date") RequestBody date,
                                           @Part("doctor") RequestBody doctor,
                                           @Part("category_id") RequestBody category_id,
                                           @Part("sub_id") RequestBody sub_id,
                                           @Part MultipartBody.Part image
    );

    /**
     * Same parts as AddMedicalRecords with "id" added first, naming the record to change; a null
     * image again leaves the file part out.
     */
    @Multipart
    @POST("edit_medical_records")
    Call<CommonResponse> EditMedicalRecords(@Part("id") RequestBody id,
                                            @Part("patient_id") RequestBody patient_id,
                                            @Part("category_name") RequestBody category_name,
                                            @Part("date") RequestBody date,
                                            @Part("doctor") RequestBody doctor,
                                            @Part("category_id") RequestBody category_id,
                                            @Part("sub_id") RequestBody sub_id,
                                            @Part MultipartBody.Part image
    );

    /**
     * Sends id and sub_id. Record listing and lookup go by patient_id instead.
     */
    @FormUrlEncoded
    @POST("delete_medical_records")
    Call<CommonResponse> DeleteMedicalRecords(@Field("id") String id,
                                              @Field("sub_id") String sub_id
    );

    /**
     * Sends patient_id and sub_id; the reply is MedicalRecordsResponse.
     */
    @FormUrlEncoded
    @POST("list_medical_records")
    Call<MedicalRecordsResponse> getMedicalRecords(@Field("patient_id") String pid
    ,@Field("sub_id") String sub_id

    );

    /**
     * Looks up by patient_id and category_id; the reply is SingleCategoryResponse.
     */
    @FormUrlEncoded
    @POST("single_medical_record")
    Call<SingleCategoryResponse> getSingleMedicalrecord(@Field("patient_id") String pid
    ,@Field("category_id") String category_id

    );

    /**
     * Past_appointment, Upcoming_appointment and search_appointment all read
     * PastAppointmentResponse, so one parsing path covers all three lists.
     */
    @FormUrlEncoded
    @POST("pat_past_appointments")
    Call<PastAppointmentResponse> Past_appointment(@Field("patient_id") String pid

    );

    /**
     * Same request shape as Past_appointment, posted to the upcoming path.
     */
    @FormUrlEncoded
    @POST("pat_upcoming_appointments")
    Call<PastAppointmentResponse> Upcoming_appointment(@Field("patient_id") String pid

    );

    /**
     * Eight fields led by the appointment "id". The date key is "date" here, not AddAppointment's
     * "appointment_date", and there is no sub_id.
     */
    @FormUrlEncoded
    @POST("edit_appointment")
    Call<CommonResponse> EditAppointment(@Field("id") String id,
                                                @Field("doctor_id") String doctor_id,
                                                @Field("patient_id") String patient_id,
                                                @Field("slot_id") String slot_id,
                                                @Field("appointment_reason") String appointment_reason,
                                                @Field("date") String date,
                                                @Field("app_type") String app_type,
                                                @Field("status") String status
    );

    /**
     * Argument order is search, type, patient_id; patient_id comes last here, unlike in most
     * methods.
     */
    @FormUrlEncoded
    @POST("pat_search_appointment")
    Call<PastAppointmentResponse> search_appointment(@Field("search") String search
            ,@Field("type") String type,@Field("patient_id") String patient_id

    );

    /**
     * One patient_id; the reply is DiagnosticListResponse, shared with search_diagnostic_center
     * and near_by_diagnostic.
     */
    @FormUrlEncoded
    @POST("patient_all_diagnostic_list")
    Call<DiagnosticListResponse> getDiagnostic(@Field("patient_id") String pid

    );

    /**
     * search first, then patient_id.
     */
    @FormUrlEncoded
    @POST("search_diagnostic_center")
    Call<DiagnosticListResponse> search_diagnostic_center(@Field("search") String search,
                                                    @Field("patient_id") String patient_id

    );

    /**
     * Path "patient_add_diagnostic"; the matching removal uses "diagnostic_delete_patient", with
     * the words in a different order.
     */
    @FormUrlEncoded
    @POST("patient_add_diagnostic")
    Call<CommonResponse> add_diagnostic(@Field("patient_id") String patient_id,
                                        @Field("diagnostic_id") String diagnostic_id

    );

    /**
     * Same two keys as add_diagnostic.
     */
    @FormUrlEncoded
    @POST("diagnostic_delete_patient")
    Call<CommonResponse> diagnostic_delete_patient(@Field("patient_id") String patient_id,
                                                   @Field("diagnostic_id") String diagnostic_id

    );

    /**
     * Latitude and longitude are strings, so the caller chooses the decimal format; a value such
     * as "12.9716" is sent verbatim.
     */
    @FormUrlEncoded
    @POST("near_by_diagnostic")
    Call<DiagnosticListResponse> near_by_diagnostic(@Field("patient_id") String patient_id,
                                                    @Field("latitude") String latitude,
                                                    @Field("longitude") String longitude

    );

    /**
     * Same three keys as near_by_diagnostic, with a PharmacyListResponse reply.
     */
    @FormUrlEncoded
    @POST("near_by_pharmacy")
    Call<PharmacyListResponse> near_by_pharmacy(@Field("patient_id") String patient_id,
                                                @Field("latitude") String latitude,
                                                @Field("longitude") String longitude

    );

    /**
     * Multipart with one named text part and one self-named file part, posted to
     * "pat_reg_document".
     */
    @Multipart
    @POST("pat_reg_document")
    Call<CommonResponse> Medical_proof(@Part("patient_id") RequestBody patient_id,
                                       @Part MultipartBody.Part photo
    );

    /**
     * Multipart registration with twenty named text parts and an optional unnamed image. Each
     * value must be wrapped by the caller as a RequestBody, and that body's media type becomes the
     * part's Content-Type. The password travels as one of these parts.
     */
    @Multipart
    @POST("register_patient_user")
    Call<CommonResponse> Create_Patient(@Part("email") RequestBody email,
                                        @Part("mobile") RequestBody mobile,
                                        @Part("name") RequestBody name,
                                        @Part("dob") RequestBody dob,
                                        @Part("gender") RequestBody gender,
                                        @Part("password") RequestBody password,
                                        @Part("address") RequestBody address,
                                        @Part("city") RequestBody city,
                                        @Part("state") RequestBody state,
                                        @Part("pincode") RequestBody pincode,
                                        @Part("blood_pressure") RequestBody blood_pressure,
                                        @Part("diabetes") RequestBody diabetes,
                                        @Part("heart_problem") RequestBody heart_problem,
                                        @Part("asthma") RequestBody asthma,
                                        @Part("blood_group") RequestBody blood_group,
                                        @Part("allergies") RequestBody allergies,
                                        @Part("current_medication") RequestBody current_medication,
                                        @Part("latitude") RequestBody latitude,
                                        @Part("longitude") RequestBody longitude,
                                        @Part("referral_code") RequestBody referral_code,
                                        @Part MultipartBody.Part image
    );

    /**
     * One patient_id field; the reply is IceprofileResponse.
     */
    @FormUrlEncoded
    @POST("patient_ice")
    Call<IceprofileResponse> patientICE(@Field("patient_id") String patient_id
    );

    /**
     * Multipart. The Java parameter patie_ntId is sent under the part name "patient_id"; "id"
     * leads the list. A null photo omits the file part.
     */
    @Multipart
    @POST("add_ice_person")
    Call<CommonResponse> AddIcePerson(@Part("id") RequestBody id,
                                      @Part("patient_id") RequestBody patie_ntId,
                                      @Part("name") RequestBody name,
                                      @Part("mobile") RequestBody mobile,
                                      @Part("email") RequestBody email,
                                      @Part("gender") RequestBody gender,
                                      @Part("address") RequestBody address,
                                      @Part("city") RequestBody city,
                                      @Part("state") RequestBody state,
                                      @Part("pincode") RequestBody pincode,
                                      @Part("relation") RequestBody relation,
                                      @Part("sub_id") RequestBody sub_id,
                                      @Part MultipartBody.Part photo
    );

    /**
     * Posts to "payment_autocapture_wallet" with fifteen positional strings. Both doctor_id and
     * pharmacy_id are present, and an argument passed as null is left out of the body. The reply
     * is AddPaymentResponse.
     */
    @FormUrlEncoded
    @POST("payment_autocapture_wallet")
    Call<AddPaymentResponse> Addpayment(@Field("doctor_id") String doctor_id,
                                        @Field("patient_id") String patient_id,
                                        @Field("appointment_id") String appointment_id,
                                        @Field("amount") String amount,
                                        @Field("payment_id") String payment_id,
                                        @Field("order_id") String order_id,
                                        @Field("pharmacy_id") String pharmacy_id,
                                        @Field("sub_id") String sub_id,
                                        @Field("grant_amount") String grant_amount,
                                        @Field("offer_amount") String offer_amount,
                                        @Field("ref_code") String ref_code,
                                        @Field("ref_id") String ref_id,
                                        @Field("wallet") String wallet,
                                        @Field("wallet_amount") String wallet_amount,
                                        @Field("transaction_charge") String transaction_charge
    );

    /**
     * Sends payment_id, the gateway's razorpay_payment_id, order_id and wallet_history_id. Unlike
     * the two other success calls, its reply is CommonResponse.
     */
    @FormUrlEncoded
    @POST("diagnostic_payment_success_wallet")
    Call<CommonResponse> diagnostic_payment_success(@Field("payment_id") String payment_id,
                                          @Field("razorpay_payment_id") String razorpay_payment_id,
                                                    @Field("order_id") String order_id,
                                                    @Field("wallet_history_id") String wallet_history_id
    );

    /**
     * Same as pharmacy_payment_success minus order_id; both read PaymentResponse.
     */
    @FormUrlEncoded
    @POST("payment_success_wallet")
    Call<PaymentResponse> payment_success(@Field("payment_id") String payment_id,
                                                    @Field("razorpay_payment_id") String razorpay_payment_id,
                                                    @Field("wallet_history_id") String wallet_history_id
    );

    /**
     * Adds order_id to payment_success's three keys.
     */
    @FormUrlEncoded
    @POST("pharmacy_payment_success_wallet")
    Call<PaymentResponse> pharmacy_payment_success(@Field("payment_id") String payment_id,
                                                    @Field("razorpay_payment_id") String razorpay_payment_id,
                                                   @Field("order_id") String order_id,
                                                    @Field("wallet_history_id") String wallet_history_id
    );

    /**
     * Sends payment_id and error_msg only.
     */
    @FormUrlEncoded
    @POST("payment_failure")
    Call<CommonResponse> payment_failure(@Field("payment_id") String payment_id,
                                               @Field("error_msg") String error_msg
    );

    /**
     * Sends the gateway id as "transaction_id" rather than "razorpay_payment_id", alongside
     * user_id and wallet_history_id.
     */
    @FormUrlEncoded
    @POST("wallet_payment_success")
    Call<CommonResponse> wallet_payment_success(@Field("user_id") String user_id,
                                                 @Field("transaction_id") String transaction_id,
                                                @Field("wallet_history_id") String wallet_history_id
    );

    /**
     * One total_amount string; any computed charge must come back inside CommonResponse.
     */
    @FormUrlEncoded
    @POST("transaction_charge_calculate")
    Call<CommonResponse> transaction_charge_calculate(@Field("total_amount") String total_amount
    );

    /**
     * Unlike the other failure calls, this has no payment_id; the failed top-up is named by
     * wallet_history_id, sent second.
     */
    @FormUrlEncoded
    @POST("wallet_payment_failure")
    Call<CommonResponse> wallet_payment_failure(
                                               @Field("error_msg") String error_msg,
                                               @Field("wallet_history_id") String wallet_history_id
    );

    /**
     * Same two keys as payment_failure, posted to the diagnostic path.
     */
    @FormUrlEncoded
    @POST("diagnostic_payment_failure")
    Call<CommonResponse> diagnostic_payment_failure(@Field("payment_id") String payment_id,
                                               @Field("error_msg") String error_msg
    );

    /**
     * One patient_id; the reply is CheckSubuserResponse.
     */
    @FormUrlEncoded
    @POST("list_patient_subuser")
    Call<CheckSubuserResponse> Check_subuserservice(@Field("patient_id") String patient_id
    );

    /**
     * Sends only "email"; the reply is CheckMobEmailPatientResponse.
     */
    @FormUrlEncoded
    @POST("patient_user_check")
    Call<CheckMobEmailPatientResponse> PatientUserCheck(@Field("email") String email
    );

    /**
     * Same single "email" key as PatientUserCheck, posted to a different path with
     * ListCheckMobEmailPatientResponse as the reply.
     */
    @FormUrlEncoded
    @POST("list_patient_usercheck")
    Call<ListCheckMobEmailPatientResponse> getPatientUserCheck(
            @Field("email") String email
    );

    /**
     * Shares the "register_sub_patient" path with Add_subuser_family. Both send "patient_id"; this
     * variant sends none of the address or medical fields. The server therefore tells the two
     * apart only by which fields are present.
     */
    @FormUrlEncoded
    @POST("register_sub_patient")
    Call<CommonResponse> Add_subuser(@Field("name") String name,
                                           @Field("dob") String dob,
                                           @Field("gender") String gender,
                                           @Field("mobile") String mobile,
                                           @Field("email") String email,
                                           @Field("password") String password,
                                           @Field("relation") String relation,
                                           @Field("patient_id") String patient_id
    );

    /**
     * Same path as Add_subuser, but it also sends address and medical history.
     * Nineteen positional String fields; relation comes after current_medication here but after password in
     * Add_subuser.
     */
    @FormUrlEncoded
    @POST("register_sub_patient")
    Call<CommonResponse> Add_subuser_family(@Field("name") String name,
                                           @Field("dob") String dob,
                                           @Field("gender") String gender,
                                           @Field("mobile") String mobile,
                                           @Field("email") String email,
                                           @Field("password") String password,
                                           @Field("address") String address,
                                           @Field("city") String city,
                                           @Field("state") String state,
                                           @Field("pincode") String pincode,
                                           @Field("blood_pressure") String blood_pressure,
                                           @Field("diabetes") String diabetes,
                                           @Field("heart_problem") String heart_problem,
                                           @Field("asthma") String asthma,
                                           @Field("blood_group") String blood_group,
                                           @Field("allergies") String allergies,
                                           @Field("current_medication") String current_medication,
                                           @Field("relation") String relation,
                                           @Field("patient_id") String patient_id
    );

    /**
     * The Java parameter did goes out as "document_id".
     */
    @FormUrlEncoded
    @POST("list_shared_doc")
    Call<ShareDocumentResponse> getSharedDocument(@Field("patient_id") String pid,@Field("document_id") String did

    );

    /**
     * Sends only id, name and relation; no other sub-user fields can be changed here.
     */
    @FormUrlEncoded
    @POST("edit_patient_subuser")
    Call<CommonResponse> EditSubuser(@Field("id") String id,@Field("name") String name,@Field("relation") String relation

    );

    /**
     * One search key and no patient_id, unlike the other search calls; the reply is
     * DoctorListResponse.
     */
    @FormUrlEncoded
    @POST("search_doctor")
    Call<DoctorListResponse> getDoctor_search(@Field("search") String search

    );

    /**
     * Each of the three covid searches sends search, latitude and longitude in that order; each
     * has its own reply type.
     */
    @FormUrlEncoded
    @POST("search_covid_clinic_list")
    Call<CovidClinicResponse> search_covid_clinic_list(@Field("search") String search,
                                                       @Field("latitude") String latitude,
                                                       @Field("longitude") String longitude

    );

    /**
     * Same three keys as search_covid_clinic_list.
     */
    @FormUrlEncoded
    @POST("search_doctor_covid_list")
    Call<CovidDoctorResponse> search_doctor_covid_list(@Field("search") String search,
                                                       @Field("latitude") String latitude,
                                                       @Field("longitude") String longitude

    );

    /**
     * Same three keys again, with a CovidDiagnosticResponse reply.
     */
    @FormUrlEncoded
    @POST("search_diagnostic_covid_list")
    Call<CovidDiagnosticResponse> search_diagnostic_covid_list(@Field("search") String search,
                                                               @Field("latitude") String latitude,
                                                               @Field("longitude") String longitude

    );

    /**
     * Posts the single "id" to "app_blocktime_reload".
     */
    @FormUrlEncoded
    @POST("app_blocktime_reload")
    Call<CommonResponse> setBLockService(@Field("id") String id

    );

    /**
     * Pharmacy and diagnostic order logs both read OrderLogResponse from one "order_id" field.
     */
    @FormUrlEncoded
    @POST("order_log")
    Call<OrderLogResponse> getOrderLog(@Field("order_id") String order_id

    );

    /**
     * Same request shape as getOrderLog, posted to the diagnostic path.
     */
    @FormUrlEncoded
    @POST("diagnostic_order_log")
    Call<OrderLogResponse> getDiagnosticOrderLog(@Field("order_id") String order_id

    );

    /**
     * One order_id; the reply is OrderFullDetailResponse.
     */
    @FormUrlEncoded
    @POST("order_full_details")
    Call<OrderFullDetailResponse> order_full_details(@Field("order_id") String order_id

    );

    /**
     * start and limit are strings. For a page of 20 after the first 40 items, the caller would
     * pass "40" and "20" as text.
     */
    @FormUrlEncoded
    @POST("search_test_package")
    Call<TestResponse> search_test_package(@Field("diagnostic_id") String diagnostic_id,@Field("search") String search
            ,@Field("start") String start,@Field("limit") String limit

    );

    /**
     * Sends the same path and keys as getTest_search_new, so the two methods produce identical
     * requests.
     */
    @FormUrlEncoded
    @POST("search_test")
    Call<TestResponse> getTest_search(@Field("diagnostic_id") String diagnostic_id,@Field("search") String search,
                                        @Field("start") String start,@Field("limit") String limit
            

    );

    /**
     * Identical request to getTest_search.
     */
    @FormUrlEncoded
    @POST("search_test")
    Call<TestResponse> getTest_search_new(@Field("diagnostic_id") String diagnostic_id,@Field("search") String search,
                                      @Field("start") String start,@Field("limit") String limit


    );

    /**
     * Sends diagnostic_id, a caller-formatted date and patient_id; the reply is
     * AppointSlotResponse.
     */
    @FormUrlEncoded
    @POST("appointment_slot")
    Call<AppointSlotResponse> getAppointmentSlot_service(@Field("diagnostic_id") String diagnostic_id,
                                                        @Field("date") String date,@Field("patient_id") String patient_id


    );

    /**
     * Paged like search_test_package but without a search key.
     */
    @FormUrlEncoded
    @POST("test_list_new")
    Call<TestResponse> gettest_list_new(@Field("diagnostic_id") String diagnostic_id
            ,@Field("start") String start,@Field("limit") String limit


    );

    /**
     * Sends the appointment "id", a reason under "appointment_reason", and sub_id.
     */
    @FormUrlEncoded
    @POST("cancel_appointment")
    Call<CommonResponse> Cancel_appointment(@Field("id") String id
            ,@Field("appointment_reason") String appointment_reason,@Field("sub_id") String sub_id


    );

    /**
     * Sends patient_id and app_id; the reply is UpcomingEventsResponse.
     */
    @FormUrlEncoded
    @POST("upcoming_events_single")
    Call<UpcomingEventsResponse> getUpcomingEventSingle_service(@Field("patient_id") String patient_id
            ,@Field("app_id") String app_id
    );

    /**
     * Parameterless GET; search_doctor_covid_list is the filtered POST with the same
     * CovidDoctorResponse reply.
     */
    @GET("covid_doctor_list")
    Call<CovidDoctorResponse> getCoviddoctor(

    );

    /**
     * The first Java parameter is named doctor_id but is sent as "diagnostic_id", and doctor_id1
     * is what goes out as "doctor_id". Eighteen positional strings, including original_amount,
     * discount_amount and transaction_charge, all passed through as text.
     */
    @FormUrlEncoded
    @POST("diagnostic_add_payment_wallet")
    Call<CommonResponse> diagnostic_add_payment(@Field("diagnostic_id") String doctor_id
                                                 ,@Field("patient_id") String patient_id
                                                 ,@Field("test_id") String test_id
                                                 ,@Field("slot_id") String slot_id
                                                 ,@Field("comments") String comments
                                                 ,@Field("total_amount") String total_amount
                                                 ,@Field("doctor_id") String doctor_id1
                                                 ,@Field("doctor_name") String doctor_name
                                                 ,@Field("home_test_patient") String home_test_patient
                                                 ,@Field("slot_date") String slot_date
                                                 ,@Field("original_amount") String original_amount
                                                 ,@Field("discount_amount") String discount_amount
                                                 ,@Field("ref_code") String ref_code
                                                 ,@Field("ref_id") String ref_id
                                                 ,@Field("test_type") String test_type
                                                 ,@Field("wallet") String wallet
                                                 ,@Field("wallet_amount") String wallet_amount
                                                 ,@Field("transaction_charge") String transaction_charge
    );

    /**
     * The Java parameter doctor_id is sent under the key "id", paired with order_id.
     */
    @FormUrlEncoded
    @POST("delete_test_diagnostic")
    Call<CommonResponse> delete_test_diagnostic(@Field("id") String doctor_id
            ,@Field("order_id") String order_id
    );

    /**
     * Sends "code" and "amount"; the reply is CommonResponse.
     */
    @FormUrlEncoded
    @POST("referral_code")
    Call<CommonResponse> referral_code(@Field("code") String code
            ,@Field("amount") String amount
    );

    /**
     * Parameterless GET with a CovidClinicResponse reply.
     */
    @GET("covid_clinic_list")
    Call<CovidClinicResponse> getCovidClinic(

    );

    /**
     * The path "diagnostic_list" is read as CovidDiagnosticResponse, the same type as
     * search_diagnostic_covid_list.
     */
    @GET("diagnostic_list")
    Call<CovidDiagnosticResponse> getCoviddiagnostic(

    );

    /**
     * Java parameter dignId is sent as "diagnostic_id", with string paging values as in
     * gettest_list_new.
     */
    @FormUrlEncoded
    @POST("package_list_new")
    Call<TestResponse> package_list_new(@Field("diagnostic_id") String dignId,
                                        @Field("start") String start,
                                        @Field("limit") String limit

    );

    /**
     * Sends mobile and email together with two flags, mail_otp_check and mobile_otp_check, passed
     * as strings.
     */
    @FormUrlEncoded
    @POST("patient_send_otp")
    Call<CommonResponse> patient_send_otp(@Field("mobile") String mobile,
                                          @Field("email") String email,
                                          @Field("user_type") String user_type,
                                          @Field("mail_otp_check") String mail_otp_check,
                                          @Field("mobile_otp_check") String mobile_otp_check
    );

    /**
     * Repeats patient_send_otp's contact keys and both flags, and adds name, password, the otp and
     * referral_code. The same two flag values must go out with each call.
     */
    @FormUrlEncoded
    @POST("patient_verify_otp")
    Call<CommonResponse> patient_verify_otp(@Field("name") String name,
                                          @Field("password") String password,
                                          @Field("mobile") String mobile,
                                          @Field("email") String email,
                                          @Field("otp") String otp,
                                          @Field("mail_otp_check") String mail_otp_check,
                                          @Field("mobile_otp_check") String mobile_otp_check,
                                          @Field("referral_code") String referral_code
    );

    /**
     * Java parameter app_id is sent as "id"; p_id goes as "patient_id".
     */
    @FormUrlEncoded
    @POST("delete_vaccine")
    Call<CommonResponse> DeleteVaccine(@Field("patient_id") String p_id,
                                            @Field("id") String app_id
    );

    /**
     * Java parameter app_id is sent as "vaccine_id". Eight positional strings, with due_date
     * before given_date.
     */
    @FormUrlEncoded
    @POST("pat_add_vaccine")
    Call<CommonResponse> AddVaccinePatient(@Field("vaccine_id") String app_id,
                                       @Field("dose") String dose,
                                       @Field("due_date") String due_date,
                                       @Field("given_date") String given_date,
                                       @Field("doctor_id") String doctor_id,
                                       @Field("patient_id") String p_id,
                                       @Field("name") String name,
                                       @Field("vaccine_name") String vaccine_name
    );

    /**
     * Same keys as AddVaccinePatient, with the record "id" added first.
     */
    @FormUrlEncoded
    @POST("edit_vaccine")
    Call<CommonResponse> EditVaccinePatient(@Field("id") String id,
                                       @Field("vaccine_id") String app_id,
                                       @Field("dose") String dose,
                                       @Field("due_date") String due_date,
                                       @Field("given_date") String given_date,
                                       @Field("doctor_id") String doctor_id,
                                       @Field("patient_id") String p_id,
                                       @Field("name") String name,
                                       @Field("vaccine_name") String vaccine_name
    );

    /**
     * One patient_id; the reply is VaccinePatientResponse.
     */
    @FormUrlEncoded
    @POST("list_pat_vaccine")
    Call<VaccinePatientResponse> getVaccinePatient(@Field("patient_id") String p_id
    );

}
