package com.ralbezo.digidocpatient.helperclass;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The one modal progress dialog of the app; cus_dialog is true while it is shown.
 */
public class CustomDialog {
    public static boolean cus_dialog = false;
    private static Dialog dialog;

    public static void customdialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        cus_dialog = true;
    }

    public static void custom_dialog_hide() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the activity that showed it is already gone
        }
        dialog = null;
        cus_dialog = false;
    }
}
