/*
 * Builds calendar marker icons by stacking a circle drawable under a text drawable in a
 * LayerDrawable; the two methods differ only in the circle resource and the text colour.
 */
package com.ralbezo.digidocpatient.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import com.applandeo.materialcalendarview.CalendarUtils;
import com.ralbezo.digidocpatient.R;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    // Creates drawable with circle icon and text in place.
    public static Drawable getCircleDrawableWithText(Context context, String text) {
        // Array order is drawing order: index 0 is drawn first, so the text on layer 1 sits on top
        // of the circle.
        Drawable[] layers = new Drawable[2];
        layers[0] = ContextCompat.getDrawable(context, R.drawable.sample_circle);
        layers[1] = CalendarUtils.getDrawableText(context, text, null,
                android.R.color.white, 10);
        return new LayerDrawable(layers);
    }

    public static Drawable getCircleDrawableWithTextSlot(Context context, String text) {
        Drawable[] layers = new Drawable[2];
        layers[0] = ContextCompat.getDrawable(context, R.drawable.sample_circle_lght_blue);
        layers[1] = CalendarUtils.getDrawableText(context, text, null,
                android.R.color.black, 10);
        return new LayerDrawable(layers);
    }
}
