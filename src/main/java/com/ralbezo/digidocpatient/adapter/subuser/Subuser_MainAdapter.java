/*
 * Lists account entries given as string maps. Each row shows a name line and a second line that is
 * either "Your account" or main_name, and back_image is shown on the row whose "id" equals the
 * patient_id given to the constructor. Every map needs non-null "patient_id", "main_name" and
 * "user_image" values, since equals is called on them.
 */
package com.ralbezo.digidocpatient.adapter.subuser;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Subuser_MainAdapter extends RecyclerView.Adapter {

    Activity activity;
    ArrayList<HashMap<String, String>> subuserArrayList;
    /**
     * Compared with each row's "id" and must be non-null, because equals is called on it.
     */
    private String patient_id;

    public Subuser_MainAdapter(Activity activity, ArrayList<HashMap<String, String>> subuserArrayList, String patient_id) {
        this.activity = activity;
        this.subuserArrayList = subuserArrayList;
        this.patient_id = patient_id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        LayoutInflater inflater = LayoutInflater.from(activity);


        view = inflater.inflate(R.layout.subuser_adap, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        MyViewHolder viewHolder = (MyViewHolder) holder;


        // A row counts as the user's own only when patient_id is "0" and main_name is empty. For
        // example, name "X" with patient_id "0" and main_name "" shows "X\nYour account", while
        // the same row with main_name "Y" falls to the else branch and shows "X\nY".
        if (subuserArrayList.get(position).get("patient_id").equals("0") && subuserArrayList.get(position).get("main_name").equals("")) {

            viewHolder.patient_name_txt.setText(subuserArrayList.get(position).get("name") +
                    "\nYour account");
        } else {
            viewHolder.patient_name_txt.setText(subuserArrayList.get(position).get("name") +
                    "\n" + subuserArrayList.get(position).get("main_name"));
        }
        // Visibility is set in both branches because recycled holders keep their previous state.
        // Each row whose id equals patient_id gets the marker, so duplicate ids mark more than one
        // row.
        if (patient_id.equals(subuserArrayList.get(position).get("id")))
            viewHolder.back_image.setVisibility(View.VISIBLE);
        else viewHolder.back_image.setVisibility(View.GONE);

        // An empty "user_image" shows the layout's patient icon instead of loading. A missing key throws on equals.
        if (!subuserArrayList.get(position).get("user_image").equals("")) {

            Glide.with(activity).load(subuserArrayList.get(position).get("user_image")).into(viewHolder.image);
        } else {
            // Clearing first cancels a recycled holder's earlier load so it cannot overwrite the
            // patient icon.
            Glide.with(activity).clear(viewHolder.image);
            viewHolder.image.setImageResource(R.drawable.patient_icon);
        }


    }

    @Override
    public int getItemCount() {
        return subuserArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.back_image)
        ImageView back_image;
        @BindView(R.id.patient_name_txt)
        TextView patient_name_txt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
