/*
 * Sends app events to the Facebook SDK through static helpers that each take the calling activity.
 * Only FB_EVENT initializes the SDK and turns on debug logging of app events. The two
 * standard-event helpers build a Bundle of parameters and assume the SDK is already initialized.
 */
package com.ralbezo.digidocpatient.helperclass;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

public class Facebook_Event {
    Activity activity;

    public Facebook_Event(Activity activity) {
        this.activity = activity;
    }
    /**
     * The SDK is initialized again and debug logging re-enabled on every call, then a logger for
     * this activity sends the event under the given name with no parameters.
     */
    public static void FB_EVENT(Activity activity,String key){
        FacebookSdk.sdkInitialize(activity);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        logger.logEvent(key);
    }
    /**
     * price is passed as the event's value to sum, so it is kept apart from the id, type and
     * currency strings in the Bundle.
     */
    public static void logAddedToCartEvent( Activity activity ,String contentId, String contentType, String currency, double price) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        AppEventsLogger.newLogger(activity).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, params);
    }
    public static void logAddedPaymentInfoEvent( Activity activity ,boolean success ) {
        Bundle params = new Bundle();
        // The boolean is stored as 1 or 0 because the success parameter is an int, for example
        // true becomes 1.
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, success ? 1 : 0);
        AppEventsLogger.newLogger(activity).logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);
    }
}
