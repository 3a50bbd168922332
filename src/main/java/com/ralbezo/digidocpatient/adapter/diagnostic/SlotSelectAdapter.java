/*
 * Shows appointment slots as cards, each with the slot's date and start time on two lines, and
 * paints one card blue as the selection. The blue card is not tracked here: each bind reads the
 * shared static Validation.timeSlot_position. Code that changes that value must also ask the
 * adapter to rebind for the colour to move. The adapter holds the caller's list, so changes to it
 * show only after a notify call.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.AppointSlotRes.ListSlot;

import java.util.ArrayList;

public class SlotSelectAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and to look up colour resources on every bind.
     */
    Activity activity;
    ArrayList<ListSlot> arrayList;

    public SlotSelectAdapter(Activity activity, ArrayList<ListSlot> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.selectslottest_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder=(MyViewHolder)holder;

        final ListSlot listSlot=arrayList.get(position);

        // Compared against the adapter position, so with timeSlot_position 2 only the third card
        // turns blue. Every other card is set back to white, which matters because a recycled
        // holder keeps whatever colour it was last given.
        if(Validation.timeSlot_position==position){
            myViewHolder.full_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.blue_new)));
        }
        else{
            myViewHolder.full_lay.setCardBackgroundColor(Color.parseColor(Validation.getString(activity,R.color.white)));
        }

        // getDate must be non-null, since equals is called on it. An empty date blanks the text so
        // a reused card shows no stale slot. Otherwise the start time is formatted too and placed
        // on a second line below the date.
        if(!listSlot.getDate().equals("")){
            myViewHolder.date_txt.setText(Validation.parseDateToddMMyyyy(listSlot.getDate())+"\n"+Validation.parseTimeToHHMMAMPM(listSlot.getStartTime()));
        }
        else{
            myViewHolder.date_txt.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date_txt)
        TextView date_txt;

        @BindView(R.id.full_lay)
        CardView full_lay;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
