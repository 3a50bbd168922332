/*
 * Shows wallet transactions, one row per WalletList, with the payee, order id, date and a signed,
 * colored amount. Binding only sets text and color and attaches no listeners. The list is stored
 * by reference.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbezo.digidocpatient.R;
import com.ralbezo.digidocpatient.helperclass.Validation;
import com.ralbezo.digidocpatient.retrofit.Response.WalletListRes.WalletList;

import java.util.ArrayList;

public class WalletHistoryAdapter extends RecyclerView.Adapter {

    Activity activity;
    ArrayList<WalletList> arrayList;

    public WalletHistoryAdapter(Activity activity, ArrayList<WalletList> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.wallet_history_adap, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WalletList walletList = arrayList.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.title_txt.setText(walletList.getPaidTo());
        myViewHolder.order_id_txt.setText(walletList.getOrderId());

        // An empty date or "0000-00-00" leaves the date blank and never reaches the parser.
        if (!walletList.getCdate().equals("") && !walletList.getCdate().equals("0000-00-00")) {
            myViewHolder.order_date_txt.setText(Validation.parseDateToddMMyyyy(walletList.getCdate()));
        } else {
            myViewHolder.order_date_txt.setText("");
        }

        // Only the exact string "Credit" gives green text with a plus sign; any other status,
        // including an empty one, gives red text with a minus sign. For example, a credit of 250
        // shows "+ ₹ 250".
        if (walletList.getAmount_status().equals("Credit")) {
            // The color resource is fetched as a string through Validation.getString and parsed by
            // Color.parseColor, so its value must be in a form parseColor accepts, such as
            // "#RRGGBB".
            myViewHolder.amount_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.green_new)));
            myViewHolder.amount_txt.setText("+ \u20B9 " + walletList.getAmount());
        } else {
            myViewHolder.amount_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
            myViewHolder.amount_txt.setText("- \u20B9 " + walletList.getAmount());
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_txt)
        TextView title_txt;
        @BindView(R.id.order_id_txt)
        TextView order_id_txt;
        @BindView(R.id.order_date_txt)
        TextView order_date_txt;
        @BindView(R.id.amount_txt)
        TextView amount_txt;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
