/*
 * Contract that passes eight string fields of one adapter row back through onAdapternterface.
 */
package com.ralbezo.digidocpatient.helperclass;

public interface AdapterInterface {

    public void onAdapternterface(String id, String name, String email, String phonenumber, String countrycode, String comfrim, String comgg, String org_pass);
}
