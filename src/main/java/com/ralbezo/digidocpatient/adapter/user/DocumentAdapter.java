/*
 * Feeds a RecyclerView with medical record documents, one row per CategoryArray, showing name,
 * date, file name and size, and a type icon. Clicking the icon or the file name opens the file in
 * an image, PDF or video screen chosen by the file type. Clicking the menu icon opens a popup
 * whose edit, delete and share items call back into the hosting ViewMedicalRecordActivity. The
 * list is read by position on each bind, and listeners are set anew on every bind, so a recycled
 * row acts on its current item.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.doctor.ViewMedicalRecordActivity;
import com.ralbezo.digidocpatient.activity.helper.FullImageActivity;
import com.ralbezo.digidocpatient.activity.helper.PdfActivity;
import com.ralbezo.digidocpatient.activity.helper.VideoActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes.CategoryArray;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter{

    /**
     * Used for inflating, drawables, toasts and starting screens. The popup actions cast it to
     * ViewMedicalRecordActivity, so with any other Activity those items throw ClassCastException.
     */
    Activity activity;
    /**
     * Kept by reference, not copied; getItemCount and onBindViewHolder read it directly.
     */
    ArrayList<CategoryArray> doc_list;
    public DocumentAdapter(Activity activity, ArrayList<CategoryArray> doc_list) {
        this.activity = activity;
        this.doc_list = doc_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the attaching to it.
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.document_adap, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever creates MyViewHolder, so the cast always holds.
        MyViewHolder myViewHolder = (MyViewHolder)holder;

        // Final so the click listeners below capture this row's item; each rebind replaces them
        // with listeners bound to the new item.
        final CategoryArray categoryArray = doc_list.get(position);

        myViewHolder.doc_name_txt.setText(categoryArray.getDocName());

        myViewHolder.date_txt.setText(Validation.parseDateToddMMyyyy(categoryArray.getDocDate()));

        // Both values are HTML-escaped before wrapping, so the file name shows in black and the
        // size after it in the default color, with markup characters shown literally. For name
        // a&b.pdf and size 2 MB the markup is <font color='#000000'>a&amp;b.pdf</font> 2 MB.
        // String.valueOf turns a null value into the text null.
        myViewHolder.name_txt.setText(Html.fromHtml("<font color='#000000'>" +
                TextUtils.htmlEncode(String.valueOf(categoryArray.getFile_name())) + "</font> " +
                TextUtils.htmlEncode(String.valueOf(categoryArray.getFile_size()))));

        // Image and pdf match exactly; video ignores case, as the open logic does. Any other type
        // clears the icon, and a null type throws.
        if (categoryArray.getFile_type().equals("Image")) {
            myViewHolder.type_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.photo_icon));
        }
        else if (categoryArray.getFile_type().equals("pdf")) {
            myViewHolder.type_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.pdf_icon));
        }
        else if(categoryArray.getFile_type().equalsIgnoreCase("video")) {
            myViewHolder.type_icon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.video_player_icon));
        }
        else {
            // Needed because rows are recycled: without it, an unknown type would keep the
            // previous item's icon.
            myViewHolder.type_icon.setBackgroundDrawable(null);
        }

        // Opens the document in a screen matching its type. An empty link only shows a toast, and
        // a type outside Image, pdf and video does nothing.
        myViewHolder.type_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String docImage = categoryArray.getDocImage();
                String docName = categoryArray.getDocName();
                boolean error = false;

                // Only the empty string counts as missing; a null link throws on equals.
                if (docImage.equals("")) {
                    error = true;
                    Validation.toast(activity, "File missing");
                }

                if (!error) {
                    // These are the same three checks as the icon choice above, so each row that
                    // got a type icon has a matching screen here. The Video test ignores case,
                    // like the video icon test.
                    if (categoryArray.getFile_type().equals("Image")) {
                        Intent intent = new Intent(activity, FullImageActivity.class);
                        intent.putExtra("image_link", docImage);
                        intent.putExtra("title_str", docName);
                        activity.startActivity(intent);
                    }
                    else if (categoryArray.getFile_type().equals("pdf")) {
                        Intent intent = new Intent(activity, PdfActivity.class);
                        intent.putExtra("link", docImage);
                        activity.startActivity(intent);
                    }
                    else if (categoryArray.getFile_type().equalsIgnoreCase("Video")) {
                        Intent intent = new Intent(activity, VideoActivity.class);
                        intent.putExtra("video_url", docImage);
                        activity.startActivity(intent);
                    }
                }

            }
        });

        // Gives the file name text the same open behavior as the type icon. The two listeners
        // carry the same checks and extra keys, so changes to the target screens or keys apply to
        // both.
        myViewHolder.name_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String docImage = categoryArray.getDocImage();
                String docName = categoryArray.getDocName();
                boolean error = false;

                if (docImage.equals("")) {
                    error = true;
                    Validation.toast(activity, "File missing");
                }

                if (!error) {
                    Log.e("image_str=>",docImage);
                    if (categoryArray.getFile_type().equals("Image")) {
                        Intent intent = new Intent(activity, FullImageActivity.class);
                        intent.putExtra("image_link", docImage);
                        intent.putExtra("title_str", docName);
                        activity.startActivity(intent);
                    }
                    else if (categoryArray.getFile_type().equals("pdf")) {
                        Intent intent = new Intent(activity, PdfActivity.class);
                        intent.putExtra("link", docImage);
                        activity.startActivity(intent);
                    }
                    else if (categoryArray.getFile_type().equalsIgnoreCase("Video")) {
                        Intent intent = new Intent(activity, VideoActivity.class);
                        intent.putExtra("video_url", docImage);
                        activity.startActivity(intent);
                    }
                }

            }
        });

        // Reads every field from the captured item at click time and hands them to the popup; an
        // empty doc id shows the id_missing toast instead.
        myViewHolder.menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String doc_id = categoryArray.getDoc_id();
                String image = categoryArray.getDocImage();
                String docname = categoryArray.getDocName();
                String filename = categoryArray.getFile_name();
                String filesize = categoryArray.getFile_size();
                String filetype = categoryArray.getFile_type();
                String docdate = categoryArray.getDocDate();
                String doctor_id = categoryArray.getDoctor_id();
                String appointment_id = categoryArray.getAppointment_id();
                String category_id = categoryArray.getCategory_id();

                if (!doc_id.equals(""))
                    popupMenu(v, doc_id, image, docname, filename, filesize, filetype, docdate, doctor_id, appointment_id, category_id);
                else
                    Validation.toast(activity, Validation.getString(activity, R.string.id_missing));
            }
        });

    }


    /**
     * Builds and shows the row's action menu for one document. The selected item forwards the
     * needed subset of the document's details to the hosting activity.
     */
    private void popupMenu(View view, String id, String image, String docname, String filename, String filesize, String filetype, String docdate,String doctor_id,String appointment_id, String category_id){

        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.inflate(R.menu.menu_patient);

        // Force the popup to show the menu item icons via reflection
        try {
            // mPopup and setForceShowIcon are private framework members reached by reflection. If
            // any lookup or call fails, the menu is shown without forced icons.
            Field mFieldPopup=PopupMenu.class.getDeclaredField("mPopup");
            mFieldPopup.setAccessible(true);
            Object mPopup = mFieldPopup.get(popupMenu);
            mPopup.getClass()
                    .getDeclaredMethod("setForceShowIcon", boolean.class)
                    .invoke(mPopup, true);
        }
        catch (Exception e) {
        }

        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Delete needs only the id, edit adds the document fields, and share also passes
                // the doctor, appointment and category ids. Returning true marks the click
                // handled; any other item returns false.
                switch (item.getItemId())
                {
                    case R.id.delete:
                        ((ViewMedicalRecordActivity)activity).DletePatient_lay(id);
                        return true;

                    case R.id.edit:
                        ((ViewMedicalRecordActivity)activity).EditDocument_lay(id, image, docname, filename, filesize, filetype, docdate);
                        return true;

                    case R.id.share:
                        ((ViewMedicalRecordActivity)activity).Share_Prescription_lay(id, image, docname, filename, filesize, filetype, docdate,doctor_id,appointment_id, category_id);
                        return true;

                    default:
                        return false;
                }

            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return doc_list.size();
    }

    /**
     * Holds the row's views. The fields stay package-private because ButterKnife's generated
     * binding class assigns them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.doc_name_txt) TextView doc_name_txt;
        @BindView(R.id.date_txt) TextView date_txt;
        @BindView(R.id.name_txt) TextView name_txt;
        @BindView(R.id.type_icon) ImageView type_icon;
        @BindView(R.id.menu_icon) ImageView menu_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Runs the generated DocumentAdapter$MyViewHolder_ViewBinding, which fills the five
            // fields or throws if one is missing from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
