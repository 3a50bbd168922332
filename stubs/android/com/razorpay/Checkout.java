// Stand-in for Razorpay Checkout (billing service): never takes a payment, always answers unpaid through onPaymentError.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static void preload(Context context) {
    }

    public void setImage(int drawableRes) {
    }

    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultListener) {
            new Handler(Looper.getMainLooper()).post(() ->
                    ((PaymentResultListener) activity).onPaymentError(0, "Not paid: no payment service"));
        }
    }
}
