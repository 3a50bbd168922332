/*
 * Lists a doctor's time slots as buttons showing each slot's start time. Each button is coloured
 * by its appointment status and by whether its index equals the static
 * Validation.timeSlot_position. onBindViewHolder picks a drawable and text colour for each case
 * and applies both through set_drawable_color, so recycled rows never keep earlier styling.
 * Changing timeSlot_position has no visible effect until the adapter is notified.
 */
package com.ralbezo.digidocpatient.adapter.doctor;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorSlotAddListRes.DoctorSlotAddList;

import java.util.ArrayList;

public class TimeSlotAdapter extends RecyclerView.Adapter {
    Activity context;
    ArrayList<DoctorSlotAddList> timeslot_list;

    public TimeSlotAdapter(Activity context, ArrayList<DoctorSlotAddList> timeslot_list) {

        this.context = context;
        this.timeslot_list = timeslot_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.timeslot_adap, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        // position must be within the list's current size.
        DoctorSlotAddList doctorSlotAddList = timeslot_list.get(position);

        // The selected slot is always blue with white text. An unselected slot is gray when the
        // status is exactly "true" and white-gray for any other value. A null status throws.
        if (doctorSlotAddList.getAppointmentStatus().equals("true"))
        {
            if (Validation.timeSlot_position == position)
            {
                set_drawable_color(myViewHolder, R.drawable.btn_blue_new, R.color.white);
            }
            else
            {
                set_drawable_color(myViewHolder, R.drawable.btn_gray, R.color.black);
            }
        }
        else
        {
            if (Validation.timeSlot_position == position)
            {
                set_drawable_color(myViewHolder, R.drawable.btn_blue_new, R.color.white);
            }
            else
            {
                set_drawable_color(myViewHolder, R.drawable.btn_white_gray, R.color.black);
            }
        }

        myViewHolder.time_txt.setText(doctorSlotAddList.getSlotStartTime());


    }

    /**
     * Sets the background drawable and the text colour together. color_id goes through
     * Validation.getString and then Color.parseColor, which throws unless it gets a colour string.
     */
    public void set_drawable_color(MyViewHolder myViewHolder, int drawable_id, int color_id) {
        myViewHolder.full_lay.setBackground(ContextCompat.getDrawable(context, drawable_id));
        myViewHolder.time_txt.setTextColor(Color.parseColor(Validation.getString(context, color_id)));
    }

    @Override
    public int getItemCount() {
        return timeslot_list.size();
    }


    /**
     * Inner holder whose fields are filled by ButterKnife.bind in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.full_lay)
        View full_lay;

        @BindView(R.id.slot_name_txt)
        TextView slot_name_txt;

        @BindView(R.id.time_txt)
        TextView time_txt;

        @BindView(R.id.slot_date_txt)
        TextView slot_date_txt;

        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
