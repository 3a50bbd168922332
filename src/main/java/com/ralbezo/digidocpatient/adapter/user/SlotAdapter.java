/*
 * Lists doctor slots, one row per DoctorSlotAddList entry, showing the name, formatted date,
 * formatted start time and slot type. Every row gets the same blue background. The icon depends on
 * whether the slot type is exactly "Online"; any other value, including a different casing, gets
 * the offline icon.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorSlotAddListRes.DoctorSlotAddList;

import java.util.ArrayList;

public class SlotAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<DoctorSlotAddList> slotAddLists;

    public SlotAdapter(Activity activity, ArrayList<DoctorSlotAddList> slotAddLists) {
        this.activity = activity;
        this.slotAddLists = slotAddLists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.slot_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;

        DoctorSlotAddList doctorSlotAddList = slotAddLists.get(position);

        myViewHolder.slot_name_txt.setText(doctorSlotAddList.getSlotName());
        myViewHolder.slot_date_txt.setText(Validation.parseDateToddMMyyyy(doctorSlotAddList.getSlotDate()));
        myViewHolder.slot_time_txt.setText(Validation.parseTimeToHHMMAMPM(doctorSlotAddList.getSlotStartTime()));
        myViewHolder.app_type_txt.setText(doctorSlotAddList.getSlotType());

        // The colour is fetched as a string and parsed, so it must resolve to a form
        // Color.parseColor accepts, such as "#RRGGBB"; otherwise parseColor throws
        // IllegalArgumentException.
        myViewHolder.full_lay.setBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.blue_new)));

        // Both branches call setBackground, so each bind overwrites the icon left by the row's
        // previous item.
        if (doctorSlotAddList.getSlotType().equals("Online")) {
            myViewHolder.app_type_icon.setBackground(ContextCompat.getDrawable(activity, R.drawable.doctor_online_slot));
        } else {
            myViewHolder.app_type_icon.setBackground(ContextCompat.getDrawable(activity, R.drawable.doctor_offline_slot));
        }

    }

    @Override
    public int getItemCount() {
        return slotAddLists.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.slot_name_txt)
        TextView slot_name_txt;
        @BindView(R.id.slot_date_txt)
        TextView slot_date_txt;
        @BindView(R.id.slot_time_txt)
        TextView slot_time_txt;
        @BindView(R.id.app_type_txt)
        TextView app_type_txt;
        @BindView(R.id.app_type_icon)
        ImageView app_type_icon;
        @BindView(R.id.full_lay)
        View full_lay;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
