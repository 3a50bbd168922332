/*
 * Gathers app-wide helpers that share no flow. The login session lives in its own preferences file
 * under fixed keys. Static lists and fields hold in-memory values that last only as long as the
 * process. Stateless helpers cover toasts, resource text, input checks, date and amount
 * formatting, and image files. Only the session methods use the instance's context; everything
 * else is static and takes what it needs as arguments.
 */
package com.ralbezo.digidocpatient.helperclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Patterns;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ralbezo.digidocpatient.activity.helper.CheckLoginactivity;
import com.ralbezo.digidocpatient.retrofit.Response.DiagnosticListRes.DiagnosticList;
import com.ralbezo.digidocpatient.retrofit.Response.DoctorListRes.DoctorList;
import com.ralbezo.digidocpatient.retrofit.Response.IceprofileRes.Iceprofile;
import com.ralbezo.digidocpatient.retrofit.Response.MedicalRecordsRes.CategoryArray;
import com.ralbezo.digidocpatient.retrofit.Response.PatientProfileRes.PatientProfile;
import com.ralbezo.digidocpatient.retrofit.Response.PharmacyListRes.PharmacyList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The login session (its own preferences file), toasts, resource text, date/amount formatting,
 * file checks, and the static lists and fields that screens hand over to each other.
 */
public class Validation {
    private static final String PREF_NAME = "UserSession";
    private static final String IS_LOGIN = "IsLoggedIn";
    /**
     * Order matters: createLoginSession pairs these keys with its arguments by position, and
     * getUserDetails returns a map keyed by these same strings.
     */
    private static final String[] KEYS = {"userid", "username", "usermob", "usermail", "user_image", "usertype", "sub_id", "subemaimob_id"};

    public static ArrayList<PatientProfile> profileList = new ArrayList<>();
    public static ArrayList<Iceprofile> iceprofileList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> subuser_check_array = new ArrayList<>();
    public static ArrayList<DoctorList> DoctorList = new ArrayList<>();
    public static ArrayList<PharmacyList> pharmacyList = new ArrayList<>();
    public static ArrayList<DiagnosticList> Diagnostic_List = new ArrayList<>();
    public static ArrayList<CategoryArray> categoryList = new ArrayList<>();
    /**
     * Each selection index starts at -1, which is not a valid list position.
     */
    public static int select_position = -1, selectinhouse_position = -1, pharmacyselect_position = -1, timeSlot_position = -1;
    public static int noti_count = 0;
    public static String doc_id = "", doc_date = "", doc_name = "", doc_image = "", doctor_id = "", appointment_id = "", category_id = "", filetype = "";
    public static String KEY_CHANNELNAME_AGORA = "", KEY_TOKEN_AGORA = "", KEY_P_APPID_AGORA = "", KEY_P_CERTIFICATE_AGORA = "";

    /**
     * Used only by the instance methods createLoginSession and getUserDetails.
     */
    private final Context context;

    public Validation(Context context) {
        this.context = context;
    }

    /**
     * Android returns the same SharedPreferences instance for a given name, so calling this
     * repeatedly is cheap.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String userid, String username, String usermob, String usermail, String user_image,
                                   String usertype, String sub_id, String subemaimob_id) {
        // A null argument is stored as "", so no session value is ever null.
        String[] values = {userid, username, usermob, usermail, user_image, usertype, sub_id, subemaimob_id};
        // The login flag goes into the same editor as the details, so both are written in one
        // commit.
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean(IS_LOGIN, true);
        for (int i = 0; i < KEYS.length; i++) {
            editor.putString(KEYS[i], values[i] == null ? "" : values[i]);
        }
        // commit writes to disk before returning, so isLoggedIn sees true immediately after this
        // call.
        editor.commit();
    }

    /**
     * Every key in KEYS is present in the result; a key never stored comes back as "".
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : KEYS) {
            user.put(key, prefs(context).getString(key, ""));
        }
        return user;
    }

    public static boolean isLoggedIn(Context context) {
        // Returns false when no session was ever created or after logoutUser cleared it.
        return prefs(context).getBoolean(IS_LOGIN, false);
    }

    public static void logoutUser(Activity activity) {
        // Clearing removes the login flag and all the details; SharedHelper is then asked to
        // remove its key as well.
        prefs(activity).edit().clear().commit();
        SharedHelper.removekey(activity);
        Intent intent = new Intent(activity, CheckLoginactivity.class);
        // NEW_TASK together with CLEAR_TASK discards the whole back stack, so Back cannot return
        // to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Colour ids give "#RRGGBB" ("#AARRGGBB" when not opaque), for Color.parseColor. */
    public static String getString(Context context, int resId) {
        // An id that does not exist makes getResourceTypeName throw Resources.NotFoundException.
        if ("color".equals(context.getResources().getResourceTypeName(resId))) {
            int color = ContextCompat.getColor(context, resId);
            // The top byte is alpha: opaque 0xFF336699 gives "#336699", while 0x80336699 gives
            // "#80336699". The unsigned shift keeps the alpha byte positive.
            return (color >>> 24) == 0xFF ? String.format("#%06X", color & 0xFFFFFF) : String.format("#%08X", color);
        }
        return context.getResources().getString(resId);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    /**
     * The match is case-insensitive and compares each item's toString.
     */
    public static int getIndex(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equalsIgnoreCase(value)) {
                return i;
            }
        }
        // When nothing matches, 0 is returned, so an unknown value selects the first item, just as
        // a real match at index 0 would.
        return 0;
    }

    public static boolean isValidPhone(String phone) {
        // Allows an optional leading plus followed by 10 to 13 digits only; spaces, dashes or
        // brackets make the check fail.
        return phone != null && phone.matches("\\+?[0-9]{10,13}");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Accepts anything Double.parseDouble does, including "1e3", " 5 " and "NaN"; null throws
     * NullPointerException, which is caught and gives false.
     */
    public static boolean IsDoubleValue(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Locale.US keeps day and month names and AM/PM in English whatever the device language is.
     * Any parse failure, including null input, returns the input unchanged, so callers may get the
     * original text back.
     */
    private static String reformat(String value, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(value));
        } catch (Exception e) {
            return value;
        }
    }

    public static String parseDateToddMMyyyy(String date) {
        return reformat(date, "yyyy-MM-dd", "dd-MM-yyyy");
    }

    public static String parseTimeToHHMMAMPM(String time) {
        // For example, "14:05:00" becomes "02:05 PM".
        return reformat(time, "HH:mm:ss", "hh:mm a");
    }

    public static String parseCalendarDateToyyyymmdd(String date) {
        // The source pattern matches the text produced by java.util.Date.toString().
        return reformat(date, "EEE MMM dd HH:mm:ss zzz yyyy", "yyyy-MM-dd");
    }

    public static String today_date() {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Rupees to paise for the payment sheet, e.g. "250" -> "25000.0"; "" when not a number. */
    public static String roundTotalAmount(String amount) {
        try {
            // Math.round returns a long, which the cast turns back into a double, hence the
            // trailing ".0": "99.99" gives 9998.99… rounded to 9999, then "9999.0". A null or
            // non-numeric amount returns "".
            return String.valueOf((double) Math.round(Double.parseDouble(amount) * 100));
        } catch (Exception e) {
            return "";
        }
    }

    public static double roundTwoDecimals(double value) {
        // Rounds half up at two places: 1.006 gives 100.6, rounded to 101, then 1.01.
        return Math.round(value * 100) / 100.0;
    }

    public static double filesize_in_megaBytes(File file) {
        // Divides by 1,048,576 bytes, so a 524,288-byte file gives 0.5. A missing file has length
        // 0 and gives 0.0.
        return file.length() / (1024.0 * 1024.0);
    }

    public static boolean MaxSizeImage(String path, int maxBytes) {
        // File.length() is 0 for a path that does not exist, so such a path passes; only a null
        // path fails.
        return path != null && new File(path).length() <= maxBytes;
    }

    public static boolean isImageFile(String path) {
        // The type is guessed from the file name's extension alone, without reading the file; an
        // unknown extension gives null and so false.
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("image");
    }

    public static boolean isVideoFile(String path) {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video");
    }

    /** Saves the bitmap as a JPEG in the cache folder and returns its file Uri. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        // The millisecond timestamp names the file, so two calls in the same millisecond write to
        // the same file.
        File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The Uri is returned whether or not the write succeeded.
        return Uri.fromFile(file);
    }

    public static Bitmap modifyOrientation(Bitmap bitmap, String path) throws IOException {
        // The path must point to a file ExifInterface can open, otherwise an IOException is
        // thrown; a missing tag is read as ORIENTATION_NORMAL.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: matrix.postRotate(90); break;
            case ExifInterface.ORIENTATION_ROTATE_180: matrix.postRotate(180); break;
            case ExifInterface.ORIENTATION_ROTATE_270: matrix.postRotate(270); break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: matrix.preScale(-1, 1); break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: matrix.preScale(1, -1); break;
            // Any other orientation, including normal, returns the same bitmap instance untouched.
            default: return bitmap;
        }
        // The matrix is applied with filtering; for 90 and 270 degrees the result has width and
        // height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static String removeLastCharRegexOptional(String s) {
        // ".$" removes the final character unless it is a line terminator, which '.' does not
        // match, e.g. "a,b," becomes "a,b"; an empty string stays empty.
        return s == null ? null : s.replaceAll(".$", "");
    }
}
