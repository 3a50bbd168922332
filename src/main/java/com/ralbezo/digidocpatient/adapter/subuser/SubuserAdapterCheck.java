/*
 * Lists entries given as string maps in read-only rows, with main_name and name on two lines, the
 * relation, and a photo loaded by Glide or the patient icon. No click handling is set. Every map
 * must hold a non-null "user_image", because equals is called on its value.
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

public class SubuserAdapterCheck extends RecyclerView.Adapter {


    /**
     * Kept as the caller's list. Each map is read by the keys main_name, name, relation and
     * user_image.
     */
    ArrayList<HashMap<String, String>> checkSubusers;
    Activity activity;

    public SubuserAdapterCheck(Activity activity, ArrayList<HashMap<String, String>> checkSubusers) {
        this.activity = activity;
        this.checkSubusers = checkSubusers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view;
        LayoutInflater inflater = LayoutInflater.from(activity);


        view = inflater.inflate(R.layout.subuser_adap_check, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder viewHolder = (MyViewHolder) holder;

        // String concatenation turns a missing key into the text "null". For example, main_name
        // "X" and name "Y" display as "X" above "Y".
        viewHolder.name_txt.setText(checkSubusers.get(position).get("main_name") +
                "\n" + checkSubusers.get(position).get("name"));
        viewHolder.relation_txt.setText(checkSubusers.get(position).get("relation"));

        // Clearing before setting the icon stops a recycled holder's earlier Glide load from
        // replacing the placeholder.
        if (!checkSubusers.get(position).get("user_image").equals(""))
            Glide.with(activity).load(checkSubusers.get(position).get("user_image"))
                    .into(viewHolder.profile_image);
        else {
            Glide.with(activity).clear(viewHolder.profile_image);
            viewHolder.profile_image.setImageResource(R.drawable.patient_icon);
        }

    }

    @Override
    public int getItemCount() {
        return checkSubusers.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_txt)
        TextView name_txt;
        @BindView(R.id.relation_txt)
        TextView relation_txt;
        @BindView(R.id.profile_image)
        ImageView profile_image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
