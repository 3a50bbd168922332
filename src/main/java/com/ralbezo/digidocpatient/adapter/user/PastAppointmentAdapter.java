/*
 * Shows past appointments in a RecyclerView using the upcoming_adap row layout: appointment type
 * icon and label, patient image, name, EMR number, date and slot time. Tapping a row opens
 * SingleAppointmentActivity for that appointment's id, or shows a toast when the id is empty.
 * Listeners are set on each bind, so a recycled row always opens its current item.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.doctor.SingleAppointmentActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.PastAppointmentRes.PastAppointment;

import java.util.ArrayList;

public class PastAppointmentAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflation, drawables, Glide and starting the detail screen.
     */
    Activity activity;
    ArrayList<PastAppointment> arrayList;

    public PastAppointmentAdapter(Activity activity, ArrayList<PastAppointment> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.upcoming_adap, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder)holder;

        // Final so the click listener below captures this appointment.
        final PastAppointment appointment = arrayList.get(position);

        // Only the exact string Online gets the online icon; any other value, including online in
        // lower case, gets the offline one.
        if (appointment.getAppType().equals("Online")) {
            myViewHolder.app_type_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.online_patient_icon));
        }
        else {
            myViewHolder.app_type_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.offline_patient_icon));
        }

        // For type Online the label reads Online appointment.
        myViewHolder.appoint_type_txt.setText(appointment.getAppType() + " appointment");

        // Glide.clear cancels any pending load and empties the view, so an item without an image
        // doesn't show the previous row's picture.
        if (!appointment.getUserImage().equals("")) {
            Glide.with(activity).load(appointment.getUserImage()).into(myViewHolder.patient_image);
        }
        else {
            Glide.with(activity).clear(myViewHolder.patient_image);
        }

        myViewHolder.patient_name_txt.setText(appointment.getName());

        myViewHolder.patientid_txt.setText(appointment.getEmrNumber());

        // An empty date is shown as blank text instead of being parsed; the slot time below is
        // passed to its parser as is.
        if (!appointment.getAppointmentDate().equals("")) {
            myViewHolder.appoint_date_txt.setText(Validation.parseDateToddMMyyyy(appointment.getAppointmentDate()));
        }
        else {
            myViewHolder.appoint_date_txt.setText("");
        }

        myViewHolder.appoint_time_txt.setText(Validation.parseTimeToHHMMAMPM(appointment.getSlotTime()));

        myViewHolder.click_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String id = appointment.getId();

                boolean error = false;

                // An empty id shows the id_missing toast and opens nothing.
                if (id.equals("")) {
                    error = true;
                    Validation.toast(activity, Validation.getString(activity, R.string.id_missing));
                }

                if (!error) {
                    Intent intent = new Intent(activity, SingleAppointmentActivity.class);
                    intent.putExtra("app_id", id);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * ButterKnife assigns these package-private fields from the generated binding class; click_lay
     * is the view that receives the row's tap.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.patient_image) ImageView patient_image;
        @BindView(R.id.app_type_image) ImageView app_type_image;
        @BindView(R.id.patient_name_txt) TextView patient_name_txt;
        @BindView(R.id.patientid_txt) TextView patientid_txt;
        @BindView(R.id.appoint_date_txt) TextView appoint_date_txt;
        @BindView(R.id.appoint_time_txt) TextView appoint_time_txt;
        @BindView(R.id.appoint_type_txt) TextView appoint_type_txt;
        @BindView(R.id.click_lay) View click_lay;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
