/*
 * Shows patient appointments as rows. Each row gets its date and slot time reformatted by
 * Validation helpers, plus the reason text. A tap opens SingleAppointmentActivity with the
 * appointment id as the "app_id" extra. The adapter keeps the caller's list by reference, so later
 * edits to that list appear once the caller notifies the adapter.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.doctor.SingleAppointmentActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.PatientAppointment;

import java.util.ArrayList;

public class PatientAppointment_adapter extends RecyclerView.Adapter {
    Activity context;
    ArrayList<PatientAppointment> document_list;

    public PatientAppointment_adapter(Activity context, ArrayList<PatientAppointment> document_list) {
        this.context = context;
        this.document_list = document_list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.patient_appointment_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        PatientAppointment patientAppointment = document_list.get(position);

        myViewHolder.appoint_date_txt.setText(Validation.parseDateToddMMyyyy(patientAppointment.getAppointmentDate()));
        myViewHolder.appoint_time_txt.setText(Validation.parseTimeToHHMMAMPM(patientAppointment.getSlotTime()));
        myViewHolder.reason_txt.setText(patientAppointment.getAppointmentReason());

        // Each bind sets a new listener that captures this position's appointment, so a recycled
        // row always opens the appointment it currently shows.
        myViewHolder.click_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_app_id = patientAppointment.getId();
                // An empty id makes the tap do nothing, so no activity starts without an
                // appointment id.
                if (!str_app_id.equals("")) {
                    Intent intent = new Intent(context, SingleAppointmentActivity.class);
                    intent.putExtra("app_id", str_app_id);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return document_list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_type_txt)
        TextView app_type_txt;
        @BindView(R.id.appoint_date_txt)
        TextView appoint_date_txt;
        @BindView(R.id.reason_txt)
        TextView reason_txt;
        @BindView(R.id.appoint_time_txt)
        TextView appoint_time_txt;
        @BindView(R.id.click_lay)
        View click_lay;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
