/*
 * Lists notifications in a RecyclerView. Each row shows the creation date as given, the title and
 * message joined with a colon, and the sender image loaded with Glide when a link exists. There is
 * one view type and no click handling.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.retrofit.Response.NotificationRes.Notification;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter {

    Activity activity;
    ArrayList<Notification> notificationArrayList;

    public NotificationAdapter(Activity activity, ArrayList<Notification> notificationArrayList) {
        this.activity = activity;
        this.notificationArrayList = notificationArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.notification_adap, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder)holder;

        Notification notification = notificationArrayList.get(position);

        // The date string is shown unparsed, unlike the dates in the other adapters here.
        myViewHolder.date_txt.setText(notification.getCdate());

        // For title Reminder and message Visit today, this reads Reminder: Visit today; a null
        // part shows as null.
        myViewHolder.description_txt.setText(notification.getTitle() + ": " + notification.getMessage());

        // An empty link clears the image, so a recycled row doesn't show the previous sender; a
        // null link throws on equals.
        if (!notification.getUserImage().equals("")) {
            Glide.with(activity).load(notification.getUserImage()).into(myViewHolder.profile_image);
        } else {
            myViewHolder.profile_image.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return notificationArrayList.size();
    }

    /**
     * ButterKnife fills these package-private fields from notification_adap through the generated
     * binding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.doc_name_txt) TextView doc_name_txt;
        @BindView(R.id.description_txt) TextView description_txt;
        @BindView(R.id.date_txt) TextView date_txt;
        @BindView(R.id.profile_image) ImageView profile_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
