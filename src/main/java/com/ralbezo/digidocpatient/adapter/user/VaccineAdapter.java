/*
 * Lists a patient's vaccines, one row per VaccinePatient, showing the vaccine, dose, due date,
 * given date and doctor. Each row has a menu icon that opens an edit/delete popup. Edit calls back
 * into the owning fragment, which must be a Vaccine_fragment. Delete goes through the
 * AdapterDeleteInterface passed in. The adapter itself never changes its list.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.fragment.Vaccine_fragment;
import com.ralbezo.digidocpatient.helperclass.AdapterDeleteInterface;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.VaccinePatientRes.VaccinePatient;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class VaccineAdapter extends RecyclerView.Adapter {

    Activity activity;
    ArrayList<VaccinePatient> arrayList;
    /**
     * Stored as a plain Fragment but cast to Vaccine_fragment when Edit is chosen, so any other
     * fragment type throws ClassCastException at that point.
     */
    Fragment fragment;
    AdapterDeleteInterface adapterDeleteInterface;

    public VaccineAdapter(Fragment fragment,Activity activity, ArrayList<VaccinePatient> arrayList, AdapterDeleteInterface adapterDeleteInterface) {
        this.fragment=fragment;
        this.activity = activity;
        this.arrayList = arrayList;
        this.adapterDeleteInterface = adapterDeleteInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.vaccine_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        VaccinePatient vaccinePatient = arrayList.get(position);

        // With a patient name, the row shows two lines: the patient name first, then the vaccine
        // name. Without one, it shows only the vaccine name.
        if (!vaccinePatient.getName().equals("")) {
            myViewHolder.vaccine_txt.setText(vaccinePatient.getName() + "\n" + vaccinePatient.getVaccineName());
        } else {
            myViewHolder.vaccine_txt.setText(vaccinePatient.getVaccineName());
        }

        myViewHolder.doctor_txt.setText(vaccinePatient.getDoctorName());
        // For example, dose "2" shows "Dose : 2".
        myViewHolder.dose_txt.setText("Dose : " + vaccinePatient.getDose());

        // An empty due date shows the "----" placeholder, while an empty given date is left blank.
        if (!vaccinePatient.getDueDate().equals("")) {
            myViewHolder.due_date_txt.setText(Validation.parseDateToddMMyyyy(vaccinePatient.getDueDate()));
        } else {
            myViewHolder.due_date_txt.setText("----");
        }

        // "0000-00-00" counts as not given, the same as an empty string, so neither value reaches
        // the date parser.
        if (!vaccinePatient.getGivenDate().equals("") && !vaccinePatient.getGivenDate().equals("0000-00-00")) {
            myViewHolder.given_date_txt.setText(Validation.parseDateToddMMyyyy(vaccinePatient.getGivenDate()));
        } else {
            myViewHolder.given_date_txt.setText("");
        }

        myViewHolder.menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These values are read when the icon is tapped, from the item captured when the
                // row was bound.
                final String id = vaccinePatient.getId();
                final String name = vaccinePatient.getVaccineName();
                final String dose = vaccinePatient.getDose();
                final String due_date = vaccinePatient.getDueDate();
                final String given_date = vaccinePatient.getGivenDate();
                final String doctor_name = vaccinePatient.getDoctorName();
                final String patient_name = vaccinePatient.getName();

                popupMenu(view, id, name, dose, due_date, given_date, doctor_name, patient_name);
            }
        });


    }

    /**
     * Builds and shows the popup anchored to the tapped icon. It takes seven values in this order:
     * id, vaccine name, dose, due date, given date, doctor name and patient name. Edit forwards
     * them in the same order.
     */
    private void popupMenu(View view, String id, String vaccinename, String dose, String duedate, String givendate, String doctorname, String name) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.inflate(R.menu.menu_vaccine);

        // Reflection reaches PopupMenu's internal "mPopup" helper and calls setForceShowIcon(true)
        // so the menu items show their icons. Any exception is caught and ignored, and the menu is
        // then shown without forced icons.
        try {
            Field mFieldPopup = popupMenu.getClass().getDeclaredField("mPopup");
            mFieldPopup.setAccessible(true);
            Object mPopup = mFieldPopup.get(popupMenu);
            mPopup.getClass()
                    .getDeclaredMethod("setForceShowIcon", new Class[]{boolean.class})
                    .invoke(mPopup, true);
        } catch (Exception e) {
        }
        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();

                switch (itemId) {
                    // Edit passes all seven values to the fragment's edit_Vaccine_lay, in the
                    // order popupMenu received them.
                    case R.id.edit:
                        ((Vaccine_fragment) fragment).edit_Vaccine_lay(id, vaccinename, dose, duedate, givendate, doctorname, name);
                        return true;
                    case R.id.delete:
                        // Delete passes only the vaccine id, with an empty string as the second
                        // argument.
                        adapterDeleteInterface.onAdapterDeleteClick(id, "");
                        return true;
                    default:
                        // Returning false for other item ids reports them as not handled.
                        return false;
                }
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {

            }
        });

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vaccine_txt)
        TextView vaccine_txt;
        @BindView(R.id.dose_txt)
        TextView dose_txt;
        @BindView(R.id.due_date_txt)
        TextView due_date_txt;
        @BindView(R.id.given_date_txt)
        TextView given_date_txt;
        @BindView(R.id.doctor_txt)
        TextView doctor_txt;
        @BindView(R.id.menu_icon)
        ImageView menu_icon;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
