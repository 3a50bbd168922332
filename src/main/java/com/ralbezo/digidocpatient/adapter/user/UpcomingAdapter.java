/*
 * Lists upcoming appointments, one row per PastAppointment in the list passed in, and opens
 * UpcomingAppointmentActivity for the tapped row. onCreateViewHolder inflates a row and the holder
 * binds its views. onBindViewHolder fills those views from the item at that position and attaches
 * a click listener that captures the item. The list is stored by reference, not copied, so a
 * caller that changes it must notify the adapter.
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
import com.ralbezo.digidocpatient.activity.doctor.UpcomingAppointmentActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.PastAppointmentRes.PastAppointment;

import java.util.ArrayList;

public class UpcomingAdapter extends RecyclerView.Adapter {

    Activity activity;
    ArrayList<PastAppointment> arrayList;

    public UpcomingAdapter(Activity activity, ArrayList<PastAppointment> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // while leaving the actual attaching to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.upcoming_adap, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final PastAppointment appointment = arrayList.get(position);

        // Only the exact, case-sensitive string "Online" picks the online icon; every other app
        // type gets the offline icon.
        if (appointment.getAppType().equals("Online")) {
            myViewHolder.app_type_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.online_patient_icon));
        } else {
            myViewHolder.app_type_image.setBackground(ContextCompat.getDrawable(activity, R.drawable.offline_patient_icon));
        }

        // For example, app type "Online" shows "Online appointment".
        myViewHolder.appoint_type_txt.setText(appointment.getAppType() + " appointment");

        // Clearing Glide when the image URL is empty matters because holders are recycled: without
        // it, a row could keep showing the previous item's photo.
        if (!appointment.getUserImage().equals("")) {
            Glide.with(activity).load(appointment.getUserImage()).into(myViewHolder.patient_image);
        } else {
            Glide.with(activity).clear(myViewHolder.patient_image);
        }

        myViewHolder.patient_name_txt.setText(appointment.getName());
        myViewHolder.patientid_txt.setText(appointment.getEmrNumber());
        // An empty date string gives a blank date and is never handed to the parser.
        if (!appointment.getAppointmentDate().equals("")) {
            myViewHolder.appoint_date_txt.setText(Validation.parseDateToddMMyyyy(appointment.getAppointmentDate()));
        } else {
            myViewHolder.appoint_date_txt.setText("");
        }
        // Unlike the date, the slot time goes to the parser with no empty check.
        myViewHolder.appoint_time_txt.setText(Validation.parseTimeToHHMMAMPM(appointment.getSlotTime()));

        myViewHolder.click_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean arg=false;
                // The id is read at click time from the appointment captured at bind time. If it
                // is empty, an id_missing toast is shown and no activity starts; otherwise the id
                // is sent as the "app_id" extra.
                String appoid=appointment.getId();
                if (appoid.equals(""))
                {
                    arg=true;
                    Validation.toast(activity, Validation.getString(activity,R.string.id_missing));
                }
                if (!arg)
                {
                    Intent intent=new Intent(activity, UpcomingAppointmentActivity.class);
                    intent.putExtra("app_id",appoid);
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.patient_image)
        ImageView patient_image;
        @BindView(R.id.app_type_image)
        ImageView app_type_image;
        @BindView(R.id.patient_name_txt)
        TextView patient_name_txt;
        @BindView(R.id.patientid_txt)
        TextView patientid_txt;
        @BindView(R.id.appoint_date_txt)
        TextView appoint_date_txt;
        @BindView(R.id.appoint_time_txt)
        TextView appoint_time_txt;
        @BindView(R.id.appoint_type_txt)
        TextView appoint_type_txt;
        @BindView(R.id.click_lay)
        View click_lay;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
