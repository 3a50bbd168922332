// Stand-in for the Facebook SDK's AppEventsConstants (ad measurement): event and parameter names.
package com.facebook.appevents;

public final class AppEventsConstants {
    public static final String EVENT_NAME_ADDED_TO_CART = "added_to_cart";
    public static final String EVENT_NAME_ADDED_PAYMENT_INFO = "added_payment_info";
    public static final String EVENT_PARAM_CONTENT_ID = "content_id";
    public static final String EVENT_PARAM_CONTENT_TYPE = "content_type";
    public static final String EVENT_PARAM_CURRENCY = "currency";
    public static final String EVENT_PARAM_SUCCESS = "success";

    private AppEventsConstants() {
    }
}
