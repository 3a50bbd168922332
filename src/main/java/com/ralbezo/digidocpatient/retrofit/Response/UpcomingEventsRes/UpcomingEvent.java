/*
 * Carries one appointment entry as Gson reads it from JSON. Each String field is bound through
 * @SerializedName to one of the appointment's own keys, a block of doc_-prefixed keys, a block of
 * pat_-prefixed keys, or the slot and payment keys. Getters and setters only return or replace a
 * field, in an order that does not follow the declarations. No field is parsed or checked, so an
 * absent key leaves a null.
 */
package com.ralbezo.digidocpatient.retrofit.Response.UpcomingEventsRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcomingEvent {

    /**
     * appId reads the key app_id, while slot_id keeps the key's own spelling, and the two naming
     * styles carry over into getAppId and getSlot_id.
     */
    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("slot_id")
    @Expose
    private String slot_id;
    /**
     * The date and reason stay raw Strings, so any date arithmetic has to parse appointmentDate
     * first.
     */
    @SerializedName("appointment_date")
    @Expose
    private String appointmentDate;
    @SerializedName("appointment_reason")
    @Expose
    private String appointmentReason;
    @SerializedName("app_type")
    @Expose
    private String appType;
    @SerializedName("doctor_id")
    @Expose
    private String doctorId;
    @SerializedName("doc_name")
    @Expose
    private String docName;
    @SerializedName("doc_mobile")
    @Expose
    private String docMobile;
    @SerializedName("doc_email")
    @Expose
    private String docEmail;
    @SerializedName("doc_gender")
    @Expose
    private String docGender;
    /**
     * Holds whatever String arrives under doc_user_image; nothing here confirms that it is a
     * usable image reference.
     */
    @SerializedName("doc_user_image")
    @Expose
    private String docUserImage;
    @SerializedName("doc_emr_number")
    @Expose
    private String docEmrNumber;
    @SerializedName("doc_address")
    @Expose
    private String docAddress;
    @SerializedName("doc_state")
    @Expose
    private String docState;
    @SerializedName("doc_city")
    @Expose
    private String docCity;
    /**
     * A String field accepts either a JSON string or a JSON number here, and a string value keeps
     * any leading zeros.
     */
    @SerializedName("doc_pincode")
    @Expose
    private String docPincode;
    /**
     * The pat_ fields mirror the doc_ contact fields for the other party but have no address,
     * image or record-number counterparts.
     */
    @SerializedName("pat_name")
    @Expose
    private String patName;
    @SerializedName("pat_mobile")
    @Expose
    private String patMobile;
    @SerializedName("pat_email")
    @Expose
    private String patEmail;
    @SerializedName("pat_gender")
    @Expose
    private String patGender;
    /**
     * slotTime comes from slot_time and is separate from slot_id; both are kept as given, and no
     * link between them is checked.
     */
    @SerializedName("slot_time")
    @Expose
    private String slotTime;
    /**
     * payType holds the pay_type value as a raw String, and no set of allowed values is enforced.
     */
    @SerializedName("pay_type")
    @Expose
    private String payType;

    /**
     * The accessors start with the doctor and patient fields and end with the appointment, slot
     * and payment ones.
     */
    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocMobile() {
        return docMobile;
    }

    public void setDocMobile(String docMobile) {
        this.docMobile = docMobile;
    }

    public String getDocEmail() {
        return docEmail;
    }

    public void setDocEmail(String docEmail) {
        this.docEmail = docEmail;
    }

    public String getDocGender() {
        return docGender;
    }

    public void setDocGender(String docGender) {
        this.docGender = docGender;
    }

    public String getDocUserImage() {
        return docUserImage;
    }

    public void setDocUserImage(String docUserImage) {
        this.docUserImage = docUserImage;
    }

    public String getDocEmrNumber() {
        return docEmrNumber;
    }

    public void setDocEmrNumber(String docEmrNumber) {
        this.docEmrNumber = docEmrNumber;
    }

    public String getDocAddress() {
        return docAddress;
    }

    public void setDocAddress(String docAddress) {
        this.docAddress = docAddress;
    }

    public String getDocState() {
        return docState;
    }

    public void setDocState(String docState) {
        this.docState = docState;
    }

    public String getDocCity() {
        return docCity;
    }

    public void setDocCity(String docCity) {
        this.docCity = docCity;
    }

    public String getDocPincode() {
        return docPincode;
    }

    public void setDocPincode(String docPincode) {
        this.docPincode = docPincode;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPatMobile() {
        return patMobile;
    }

    public void setPatMobile(String patMobile) {
        this.patMobile = patMobile;
    }

    public String getPatEmail() {
        return patEmail;
    }

    public void setPatEmail(String patEmail) {
        this.patEmail = patEmail;
    }

    public String getPatGender() {
        return patGender;
    }

    public void setPatGender(String patGender) {
        this.patGender = patGender;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getAppointmentReason() {
        return appointmentReason;
    }

    public void setAppointmentReason(String appointmentReason) {
        this.appointmentReason = appointmentReason;
    }

    public String getSlotTime() {
        return slotTime;
    }

    public void setSlotTime(String slotTime) {
        this.slotTime = slotTime;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * Named after the snake_case field, so callers use getSlot_id and setSlot_id.
     */
    public String getSlot_id() {
        return slot_id;
    }

    public void setSlot_id(String slot_id) {
        this.slot_id = slot_id;
    }
}
