/*
 * Lists appointment slots as rows, with the formatted date and start time in separate text views.
 * Each bind reads the slot at that position and formats the two fields independently. A view whose
 * source string is empty is cleared, so a recycled row never shows values from an earlier slot.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.AppointSlotRes.ListSlot;

import java.util.ArrayList;

public class SlotTestAdapter extends RecyclerView.Adapter {

    Activity activity;
    ArrayList<ListSlot> arrayList;

    /**
     * The list is stored as given and getItemCount reads its size each time, so the caller must
     * notify the adapter after changing it.
     */
    public SlotTestAdapter(Activity activity, ArrayList<ListSlot> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.slottest_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder=(MyViewHolder)holder;

        final ListSlot listSlot=arrayList.get(position);

        // getDate must be non-null because equals is called on it directly. An empty string clears
        // the date view rather than being handed to the date formatter.
        if(!listSlot.getDate().equals("")){
            myViewHolder.slot_date_txt.setText(Validation.parseDateToddMMyyyy(listSlot.getDate()));
        }else{
            myViewHolder.slot_date_txt.setText("");
        }

        // A blank time still leaves the date shown and clears only the time view.
        if(!listSlot.getStartTime().equals("")){
            myViewHolder.slot_time_txt.setText(Validation.parseTimeToHHMMAMPM(listSlot.getStartTime()));
        }else{
            myViewHolder.slot_time_txt.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.slot_date_txt)
        TextView slot_date_txt;

        @BindView(R.id.slot_time_txt)
        TextView slot_time_txt;

        @BindView(R.id.app_book_lay)
        Button app_book_lay;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
