package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.activity.pharmacy.SingleOrderActivity;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.OrderCreateRes.FillPrescription;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Shows the medicine lines of an order as rows inflated from single_order_adap. Each bind fills in
 * the name, power, unit contents, per-unit amount, total and quantity, plus an alternate-medicine
 * line when one is set. The plus and minus icons work out a new quantity and pass it to the
 * hosting SingleOrderActivity's update_quantity_service. The menu icon opens a popup whose delete
 * item calls delete_medicine_lay. Those clicks cast activity to SingleOrderActivity, so the
 * adapter must be built with that activity, or the click throws ClassCastException.
 */
public class SingleOrderAdapter extends RecyclerView.Adapter {

Activity activity;
ArrayList<FillPrescription> order_list;

public SingleOrderAdapter(Activity context, ArrayList<FillPrescription> orderList) {
    super();
    this.activity = context;
    this.order_list = orderList;
}

@NonNull
@Override
public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(activity).inflate(R.layout.single_order_adap, parent, false);
    return new MyViewHolder(view);
}

@Override
public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

    MyViewHolder myViewHolder = (MyViewHolder) holder;
    // The listeners below capture this item and read its id and quantity when clicked, not when
    // bound.
    FillPrescription fillPrescription = order_list.get(position);

    myViewHolder.medicine_name_txt.setText(fillPrescription.getMedicineName());
    myViewHolder.power_txt.setText(fillPrescription.getPower());
    myViewHolder.unit_contains_txt.setText("Each unit contains: " + fillPrescription.getUnit_contains());
    myViewHolder.amt_perunit_txt.setText("Amt per unit : " + fillPrescription.getAmount());
    // The total is shown after a rupee sign, while amt_perunit_txt shows the per-unit amount from
    // getAmount.
    myViewHolder.amount_txt.setText("₹ " + fillPrescription.getTotal());
    myViewHolder.count_txt.setText(fillPrescription.getQuantity());

    // An empty alternate hides the line. A value "X" is shown as "X(alter medicine)", with no
    // space before the suffix.
    if (!fillPrescription.getAlternate_for_medicine().equals(""))
    {
        myViewHolder.altermedicine_txt.setVisibility(View.VISIBLE);
        myViewHolder.altermedicine_txt.setText(fillPrescription.getAlternate_for_medicine()+"(alter medicine)");
    }
    else
    {
        myViewHolder.altermedicine_txt.setVisibility(View.GONE);
    }

    myViewHolder.grp_plus_icon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String medicine_patient_id = fillPrescription.getId();
            String unit = fillPrescription.getQuantity();

            boolean isFeild = false;

            // An empty id or empty quantity shows the missing-detail toast and sends no update.
            if (medicine_patient_id.equals("")) {
                isFeild = true;
                Validation.toast(activity, Validation.getString(activity, R.string.medicine_detail_missing));
            } else if (unit.equals("") || unit.equals(null)) {
                isFeild = true;
                Validation.toast(activity, Validation.getString(activity, R.string.medicine_detail_missing));
            }


            if (!isFeild) {

                // A quantity that is not a base-10 integer makes parseInt throw here. Quantity "3"
                // becomes 4 and is sent as "4".
                int unit1 = Integer.parseInt(unit) + 1;

                // Quantity "0" becomes 1 and is sent. A negative quantity such as "-1" becomes 0
                // and sends nothing.
                if (unit1 > 0) {
                    ((SingleOrderActivity) activity).update_quantity_service(medicine_patient_id, String.valueOf(unit1));
                }

            }


        }
    });

    myViewHolder.grp_minus_icon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String medicine_patient_id = fillPrescription.getId();
            String unit = fillPrescription.getQuantity();

            boolean isFeild = false;

            if (medicine_patient_id.equals("")) {
                isFeild = true;
                Validation.toast(activity, Validation.getString(activity, R.string.medicine_detail_missing));
            } else if (unit.equals("") || unit.equals(null)) {
                isFeild = true;
                Validation.toast(activity, Validation.getString(activity, R.string.medicine_detail_missing));
            }


            if (!isFeild) {

                // Quantity "2" becomes 1 and is sent.
                int unit1 = Integer.parseInt(unit) - 1;

                // Quantity "1" becomes 0 and is not sent, so this button never lowers a line below
                // 1.
                if (unit1 > 0) {
                    ((SingleOrderActivity) activity).update_quantity_service(medicine_patient_id, String.valueOf(unit1));
                }

            }


        }
    });

    myViewHolder.menu_icon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String medicine_pres_id = fillPrescription.getId();

            // The popup opens only for a line with an id, and that id is carried into the delete
            // action for this row.
            if (!medicine_pres_id.equals("")) {
                popupMenu(v, medicine_pres_id);
            } else {
                Validation.toast(activity, Validation.getString(activity, R.string.medicine_detail_missing));
            }


        }
    });


}

/**
 * Builds and shows the delete popup anchored at the clicked view. The given id is the one passed
 * to the activity when delete is chosen.
 */
private void popupMenu(View v, String id) {

    PopupMenu popupMenu = new PopupMenu(activity, v);
    popupMenu.inflate(R.menu.menu_del);

    // Force the menu icons to show through the hidden popup helper
    try {
        // Reflection reads PopupMenu's private mPopup field and calls its setForceShowIcon(true)
        // so menu icons appear. If any step fails, the catch still shows the menu, only without
        // icons, and either path calls show once.
        Field field = PopupMenu.class.getDeclaredField("mPopup");
        field.setAccessible(true);
        Object menuPopupHelper = field.get(popupMenu);
        menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class)
                .invoke(menuPopupHelper, true);
        popupMenu.show();
    } catch (Exception e) {
        popupMenu.show();
    }


    // The listeners are set after show, which works because item clicks and dismissal arrive later
    // on the UI thread.
    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

            switch (menuItem.getItemId()) {

                // Delete hands the captured id to the activity and returns true to mark the click
                // as handled. Any other item falls through to false.
                case R.id.delete:
                    ((SingleOrderActivity) activity).delete_medicine_lay(id);
                    return true;



            }


            return false;
        }
    });

    // Dismissing the popup takes no action.
    popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
        @Override
        public void onDismiss(PopupMenu menu) {

        }
    });


}


@Override
public int getItemCount() {
    // The count follows the list passed to the constructor, which the caller still holds.
    return order_list.size();
}

  /**
   * The holder's ten view fields are filled by ButterKnife.bind when it is constructed.
   */
  class MyViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.medicine_name_txt)
      TextView medicine_name_txt;

    @BindView(R.id.altermedicine_txt)
      TextView altermedicine_txt;

    @BindView(R.id.power_txt)
      TextView power_txt;

    @BindView(R.id.count_txt)
      TextView count_txt;

    @BindView(R.id.amount_txt)
      TextView amount_txt;

    @BindView(R.id.unit_contains_txt)
      TextView unit_contains_txt;


    @BindView(R.id.amt_perunit_txt)
      TextView amt_perunit_txt;

    @BindView(R.id.menu_icon)
      ImageView menu_icon;

    @BindView(R.id.grp_plus_icon)
      ImageView grp_plus_icon;

    @BindView(R.id.grp_minus_icon)
      ImageView grp_minus_icon;

    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);


    }
}
}
