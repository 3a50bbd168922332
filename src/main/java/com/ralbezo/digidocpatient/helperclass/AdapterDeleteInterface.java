/*
 * Contract for a delete callback that receives two string keys from an adapter.
 */
package com.ralbezo.digidocpatient.helperclass;

public interface AdapterDeleteInterface {

    public  void onAdapterDeleteClick(String key,String key1);
}
