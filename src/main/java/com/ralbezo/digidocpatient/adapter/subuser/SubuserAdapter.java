/*
 * Shows each CheckSubuser record as a row with name, mobile number, relation and photo, and sends
 * the record's id, name and relation from the edit icon back to the hosting fragment. The adapter
 * keeps the caller's list itself rather than a copy, so getItemCount and onBindViewHolder read
 * whatever that list holds when RecyclerView asks. onCreateViewHolder inflates the row and binds
 * its views, and onBindViewHolder then fills them and sets the click handler for the record at
 * that position.
 */
package com.ralbezo.digidocpatient.adapter.subuser;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.fragment.Profile.SubuserFragment;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.CheckSubuserRes.CheckSubuser;

import java.util.ArrayList;

public class SubuserAdapter extends RecyclerView.Adapter {


    ArrayList<CheckSubuser> subuserArrayList;
    Activity context;
    /**
     * Cast to SubuserFragment when the edit icon is clicked, so passing any other Fragment type
     * fails with ClassCastException on the first click, not at construction.
     */
    Fragment fragment;

    public SubuserAdapter(Fragment fragment, Activity context, ArrayList<CheckSubuser> subuserArrayList) {
        this.fragment = fragment;
        this.context = context;
        this.subuserArrayList = subuserArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve against it.
        view = inflater.inflate(R.layout.subuser_adap_new, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // This cast holds because onCreateViewHolder returns only MyViewHolder and there is a
        // single view type.
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        CheckSubuser checkSubuser = subuserArrayList.get(position);
        myViewHolder.sub_name_txt.setText(checkSubuser.getName());
        myViewHolder.mobile_txt.setText(checkSubuser.getMobile());
        myViewHolder.relation_txt.setText(checkSubuser.getRelation());

        // Holders are recycled, so for an empty image clear cancels any earlier row's pending load
        // before the patient icon is set; otherwise a late load could overwrite the icon. A null
        // getUserImage throws on equals.
        if (!checkSubuser.getUserImage().equals(""))Glide.with(context).load(checkSubuser.getUserImage()).into(myViewHolder.user_profile_image);
        else {
            Glide.with(context).clear(myViewHolder.user_profile_image);
            myViewHolder.user_profile_image.setImageResource(R.drawable.patient_icon);
        }

        // A new listener is set on every bind so a recycled holder acts on its current record,
        // which the listener captures as checkSubuser.
        myViewHolder.edit_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = checkSubuser.getId();
                String name = checkSubuser.getName();
                String relation = checkSubuser.getRelation();
                // An empty id shows the id_missing toast instead of opening the edit layout; a
                // null id throws here.
                if (!id.equals(""))
                    ((SubuserFragment) fragment).edit_sub_user_lay(id, name, relation);
                else Validation.toast(context, Validation.getString(context, R.string.id_missing));
            }
        });

    }

    @Override
    public int getItemCount() {
        return subuserArrayList.size();
    }

    /**
     * Fields stay package-visible because the binding class assigns them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sub_name_txt)
        TextView sub_name_txt;
        @BindView(R.id.mobile_txt)
        TextView mobile_txt;
        @BindView(R.id.relation_txt)
        TextView relation_txt;
        @BindView(R.id.user_profile_image)
        ImageView user_profile_image;
        @BindView(R.id.edit_icon)
        ImageView edit_icon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
