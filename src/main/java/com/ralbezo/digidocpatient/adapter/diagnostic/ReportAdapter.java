/*
 * Lists report files and opens each one in a viewer screen chosen by its type. Each row shows an
 * icon picked from the file type, with the name and the size on a second line. A click checks the
 * file path and then starts FullImageActivity, PdfActivity or VideoActivity, using the same type
 * tests as the icon. Each screen gets the path under its own extra key. The list passed to the
 * constructor is kept and read on every bind.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.helper.FullImageActivity;
import com.ralbezo.digidocpatient.activity.helper.PdfActivity;
import com.ralbezo.digidocpatient.activity.helper.VideoActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.OrderFullDetailRes.ReportDetail;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<ReportDetail> arrayList;

    public ReportAdapter (Activity activity, ArrayList<ReportDetail> arrayList){
        this.activity = activity;
        this.arrayList = arrayList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.report_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        final ReportDetail reportdetail = arrayList.get(position);

        // Types: "Image", "pdf" (exact) and "video" (any case). Any other type clears
        // the icon.
        if (reportdetail.getFileType().equals("Image")){
            myViewHolder.type_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.photo_icon));
        }else if (reportdetail.getFileType().equals("pdf")){
            myViewHolder.type_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.pdf_icon));
        }else if (reportdetail.getFileType().equalsIgnoreCase("video")){
            myViewHolder.type_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.video_player_icon));
        }else {
            // Clearing matters for reused holders, which would otherwise keep the previous row's
            // icon.
            myViewHolder.type_icon.setBackgroundDrawable(null);
        }

        // E.g. name "scan.pdf" and size "2 MB" show as two lines.
        myViewHolder.name_txt.setText(reportdetail.getFileName()+"\n"+reportdetail.getFileSize());

        // Replaces any listener from the holder's previous row; the captured reportdetail is the
        // item bound now.
        myViewHolder.click_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String file_link = reportdetail.getFilePath();
                String title = reportdetail.getFileName();

                boolean error = false;
                // check validation
                if (file_link.equals("")){
                    error = true;
                    Validation.toast(activity, "File missing");
                }
                if (!error){
                    // Uses the same tests as the icon, so a type that got no icon, such as "PDF"
                    // or "image", opens nothing.
                    if (reportdetail.getFileType().equals("Image")){
                        Intent i = new Intent(activity, FullImageActivity.class);
                        i.putExtra("image_link",file_link);
                        // The title is passed only to the image screen.
                        i.putExtra("title_str",title);
                        activity.startActivity(i);
                    }else if (reportdetail.getFileType().equals("pdf")){
                        Intent i = new Intent(activity, PdfActivity.class);
                        i.putExtra("link",file_link);
                        activity.startActivity(i);
                    }else if (reportdetail.getFileType().equalsIgnoreCase("video")){
                        Intent i = new Intent(activity, VideoActivity.class);
                        i.putExtra("video_url",file_link);
                        activity.startActivity(i);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.type_icon)
        ImageView type_icon;
        @BindView(R.id.click_lay)
        View click_lay;
        @BindView(R.id.name_txt)
        TextView name_txt;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
