/*
 * Contract for click and long-click callbacks that carry the view and its adapter position.
 */
package com.ralbezo.digidocpatient.helperclass;

import android.view.View;

public interface ClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
