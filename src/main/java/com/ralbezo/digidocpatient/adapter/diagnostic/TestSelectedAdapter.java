/*
 * Shows a fixed list of chosen diagnostic tests as cards without tick boxes, colouring each card
 * by its select value. The list passed in is kept as given and read on every bind, so the owner's
 * changes to it appear after a notify call.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class TestSelectedAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<Test_Dia> arrayList;

    public TestSelectedAdapter(Activity activity, ArrayList<Test_Dia> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.test_select_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder holder_view = (MyViewHolder) holder;

        Test_Dia test_dia = arrayList.get(position);
        holder_view.testname_txt.setText(test_dia.getTestName());
        holder_view.testdescription_txt.setText(test_dia.getTestDescription());
        holder_view.turnaound_txt.setText(test_dia.getTurn_around_time());
        // The amount gets a rupee prefix, e.g. "1200" shows as "₹ 1200".
        holder_view.testamt_txt.setText("₹ "+test_dia.getAmount());


        // Only "0" gives a transparent card; any other value, such as "1", shows the blue
        // highlight. Both branches set the colour, so recycled cards never keep the old one.
        if (test_dia.getSelect().equals("0"))
        {
            holder_view.click_lay.setCardBackgroundColor(ContextCompat.getColor(activity,
                    android.R.color.transparent));
        }
        else
        {
            holder_view.click_lay.setCardBackgroundColor(ContextCompat.getColor(activity,
                    R.color.blue_new));
        }

        holder_view.testname_txt.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * ButterKnife fills this holder's six view fields from the row view when it is constructed.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.click_lay)
        CardView click_lay;
        @BindView(R.id.testname_txt)
        TextView testname_txt;
        @BindView(R.id.testdescription_txt)
        TextView testdescription_txt;
        @BindView(R.id.testamt_txt)
        TextView testamt_txt;
        @BindView(R.id.turnaound_txt)
        TextView turnaound_txt;
        @BindView(R.id.covid_image)
        ImageView covid_image;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
