/*
 * Contract through which other code passes a single name string back to an activity.
 */
package com.ralbezo.digidocpatient.helperclass;

public interface CallBackActivity {

    public void onCallBackActivity(String name);
}
