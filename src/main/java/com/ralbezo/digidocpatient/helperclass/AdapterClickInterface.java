/*
 * Contract for a parameterless callback that an adapter fires on a click.
 */
package com.ralbezo.digidocpatient.helperclass;

public interface AdapterClickInterface {

    public  void onAdapterClick();
}
