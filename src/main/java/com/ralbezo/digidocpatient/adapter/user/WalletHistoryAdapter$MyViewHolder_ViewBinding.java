/*
 * Binds the four text views of a wallet-history row into WalletHistoryAdapter.MyViewHolder by id
 * with a type check, and nulls them in unbind, which may run only once.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class WalletHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WalletHistoryAdapter.MyViewHolder target;

  public WalletHistoryAdapter$MyViewHolder_ViewBinding(WalletHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.order_id_txt = Utils.findRequiredViewAsType(source, R.id.order_id_txt, "field 'order_id_txt'", TextView.class);
    target.order_date_txt = Utils.findRequiredViewAsType(source, R.id.order_date_txt, "field 'order_date_txt'", TextView.class);
    target.amount_txt = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'amount_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletHistoryAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.order_id_txt = null;
    target.order_date_txt = null;
    target.amount_txt = null;
  }
}
