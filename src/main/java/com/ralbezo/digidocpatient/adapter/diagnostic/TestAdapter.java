/*
 * Lists diagnostic tests as cards showing name, description, turnaround time and a rupee-prefixed
 * amount, and marks the chosen ones. Selection comes from each item's select string. "0" gives a
 * transparent card with the box unchecked; any other value gives a blue card with the box checked.
 * The state is read from the item on every bind, from the list the caller passed in.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.retrofit.Response.TestRes.Test_Dia;

import java.util.ArrayList;

public class TestAdapter extends RecyclerView.Adapter {

    Activity activity;
    ArrayList<Test_Dia> arrayList;

    public TestAdapter(Activity activity, ArrayList<Test_Dia> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.test_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder=(MyViewHolder)holder;

        final Test_Dia test_dia=arrayList.get(position);

        myViewHolder.testname_txt.setText(test_dia.getTestName());
        myViewHolder.testdescription_txt.setText(test_dia.getTestDescription());
        myViewHolder.turnaound_txt.setText(test_dia.getTurn_around_time());

        myViewHolder.testamt_txt.setText("\u20B9 "+test_dia.getAmount());

        // Any value other than "0", such as "1", counts as selected, and getSelect must be
        // non-null since equals is called on it. Both branches set the colour and the check state,
        // so a recycled card never keeps the previous item's look.
        if(test_dia.getSelect().equals("0")){
            myViewHolder.click_lay.setCardBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
            myViewHolder.checkbox_btn.setChecked(false);
        }
        else{
            myViewHolder.click_lay.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.blue_new));
            myViewHolder.checkbox_btn.setChecked(true);
        }

        // A new listener replaces the holder's previous one on each bind and captures this row's
        // item.
        myViewHolder.checkbox_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(test_dia.getSelect().equals("0")){

                }
                else{

                }
            }
        });

        // Stores the holder as the name view's tag, so code holding that view can get back to its
        // row holder.
        myViewHolder.testname_txt.setTag(holder);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.click_lay)
        CardView click_lay;

        @BindView(R.id.testname_txt)
        TextView testname_txt;

        @BindView(R.id.testdescription_txt)
        TextView testdescription_txt;

        @BindView(R.id.turnaound_txt)
        TextView turnaound_txt;

        @BindView(R.id.testamt_txt)
        TextView testamt_txt;

        @BindView(R.id.covid_image)
        ImageView covid_image;

        @BindView(R.id.checkbox_btn)
        CheckBox checkbox_btn;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
