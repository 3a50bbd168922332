package com.ralbezo.digidocpatient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.ralbezo.digidocpatient.helperclass.MyFirebaseMessagingService;
import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.server.Server;
import com.vincent.filepicker.activity.NormalFilePickActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;

/**
 * Does the device's part for the run host and the tests: starts the activities that the app
 * starts, returns to the one below on finish, delivers results, shows dialogs on top, idles the
 * main looper until the server's replies have arrived, and reads the screen. It also plays the
 * parts of the world outside the app: the camera, the gallery, a tap on the map, a push message, a
 * location fix (the setting digidoc.location, "latitude,longitude").
 */
public class Device {
    private static Server server;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** The outside activity (camera, gallery) that the app opened last, waiting for its answer. */
    private ShadowActivity.IntentForResult outside;
    private int toastsSeen;

    /** Starts the server replacement in-process on a free port and points the app at it. */
    public static Server server() {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("digidoc.server", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** A new server replacement with the seed's state, for a test that starts from it. */
    public static Server freshServer() {
        if (server != null) server.stop();
        server = null;
        return server();
    }

    /** A new server replacement whose seed differs from the standard one by one replacement. */
    public static void seed(String from, String to) throws IOException {
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, Files.readString(Paths.get("stubs/server/seed.json")).replace(from, to));
        System.setProperty("digidoc.seed", seed.toString());
        freshServer();
        System.clearProperty("digidoc.seed");
    }

    /** Runs `step` with the server out of reach (a closed port of this machine), as when the connection drops. */
    public Device unreachable(Runnable step) {
        String url = System.getProperty("digidoc.server");
        System.setProperty("digidoc.server", "http://127.0.0.1:1/");
        try {
            step.run();
            settle();
        } finally {
            System.setProperty("digidoc.server", url);
        }
        return this;
    }

    /** Runs `step` while the server holds back its replies, as on a slow connection, then lets them arrive. */
    public Device slowly(Runnable step) {
        synchronized ((Object) ReflectionHelpers.getField(server(), "api")) {
            step.run();
        }
        settle();
        return this;
    }

    /** The phone turns: the system makes the top activity again, the old one destroyed. */
    public Device rotate() {
        stack.get(stack.size() - 1).recreate();
        return this;
    }

    /** From the launcher screen: identifies the account, logs in as its main user, lands on MainActivity. */
    public Activity login(String user, String password) {
        launch(com.ralbezo.digidocpatient.activity.user.CheckMobEMailActivity.class);
        type("username_edt", user).click("login_btn");
        // an account with family members first asks which one: the main account
        if (top() instanceof com.ralbezo.digidocpatient.activity.user.CheckMobEMailActivity) click("parent_select_lay");
        type("password_edt", password).click("login_btn");
        return top();
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Intent intent) {
        locate();
        push(intent, -1);
        settle();
        return (T) top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void push(Intent intent, int requestCode) {
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) pop(false);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    while (stack.size() > i) pop(false);
                    break;
                }
            }
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void pop(boolean resumeBelow) {
        ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
        int requestCode = requestCodes.remove(requestCodes.size() - 1);
        Activity done = gone.get();
        gone.pause().stop().destroy();
        if (resumeBelow && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                ShadowActivity shadow = shadowOf(done);
                shadowOf(below.get()).receiveResult(new Intent(done.getIntent()).setComponent(done.getComponentName()),
                        shadow.getResultCode(), shadow.getResultIntent());
            }
            below.restart().start().resume();
        }
    }

    /**
     * Runs the main looper, its clock moving on so that animations end, until no request has been
     * in flight for a while, following started and finished activities.
     */
    public void settle() {
        OkHttpClient client = (OkHttpClient) APIClient.getClient().callFactory();
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (top() != null) scroll(top().getWindow().getDecorView());
            if (follow()) {
                quiet = 0;
            } else if (client.dispatcher().runningCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** What drawing a frame does besides drawing: scrolling views (an opening drawer) move on. */
    private static void scroll(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        view.computeScroll();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
    }

    /**
     * Clicks the view that opens the payment sheet, and the sheet answers paid: runs the app one task
     * at a time until the payment stand-in's answer (unpaid) is queued, drops that answer, runs
     * `paid` (the test calling the activity's onPaymentSuccess) and settles.
     */
    public Device pay(String idName, Runnable paid) {
        find(idName).performClick();
        long end = System.currentTimeMillis() + 15000;
        try {
            java.lang.reflect.Field head = MessageQueue.class.getDeclaredField("mMessages"), next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            while (System.currentTimeMillis() < end) {
                for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
                    if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith("com.razorpay.")) {
                        m.getTarget().removeCallbacks(m.getCallback());
                        paid.run();
                        settle();
                        return this;
                    }
                }
                if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
                else Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("no payment sheet opened\n" + screen());
    }

    private boolean follow() {
        Activity top = top();
        if (top == null) return false;
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                requestCodes.remove(i);
                stack.remove(i).destroy();
            }
        }
        ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
        if (forResult != null && !isOurs(forResult.intent)) outside = forResult;
        if (forResult != null && isOurs(forResult.intent)) {
            // the application's list holds the same start: take it there too, or it starts twice
            Intent same = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (same != null && same.filterEquals(forResult.intent)) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            push(forResult.intent, forResult.requestCode);
            return true;
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null && isOurs(started)) {
            push(started, -1);
            return true;
        }
        // finishAffinity closes every activity of the app
        for (ActivityController<? extends Activity> each : stack) {
            if (((AffinityShadow) Shadow.extract(each.get())).closesAffinity) {
                while (!stack.isEmpty()) pop(false);
                return true;
            }
        }
        if (top.isFinishing()) {
            pop(true);
            return true;
        }
        return false;
    }

    /** Activity's shadow that tells finishAffinity from finish (robolectric.properties registers it). */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        boolean closesAffinity;

        @Implementation
        @Override
        protected void finishAffinity() {
            closesAffinity = true;
            super.finishAffinity();
        }
    }

    /** The app is started again from its launcher, its stored session kept. */
    public Activity relaunch() {
        while (!stack.isEmpty()) pop(false);
        Context app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The device's location fix, from the setting digidoc.location (by default near the seed's places). */
    private static void locate() {
        String[] at = System.getProperty("digidoc.location", "12.9716,77.5946").split(",");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(at[0].trim()));
        fix.setLongitude(Double.parseDouble(at[1].trim()));
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static boolean isOurs(Intent intent) {
        if (intent.getComponent() == null) return false;
        try {
            Class.forName(intent.getComponent().getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The window on top: the last dialog still showing, else the activity's. */
    public View window() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (onTop(dialog)) return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** Showing over the activity on top, not left open under an activity started later. */
    private boolean onTop(Dialog dialog) {
        Context c = dialog.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return dialog.isShowing() && dialog.getWindow() != null && (!(c instanceof Activity) || c == top());
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V find(String idName) {
        for (String pkg : new String[] {RuntimeEnvironment.getApplication().getPackageName(), "android"}) {
            int id = top().getResources().getIdentifier(idName, "id", pkg);
            if (id == 0) continue;
            View view = shown(window(), id, true); // one on screen first (not on a pager's other page)
            if (view == null) view = shown(window(), id, false);
            if (view == null) view = shown(top().getWindow().getDecorView(), id, false);
            if (view != null) return (V) view;
        }
        throw new AssertionError("no view '" + idName + "' on screen\n" + screen());
    }

    /**
     * The n-th (from 0) shown view with this id on the top window's shown page: a row of a list,
     * its list scrolled to it first.
     */
    public View find(String idName, int n) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        List<View> found = new ArrayList<>();
        collect(window(), id, found);
        RecyclerView list = found.isEmpty() ? null : listOf(found.get(0));
        for (View each : found) if (listOf(each) != list) list = null;
        if (list != null && n < list.getAdapter().getItemCount()) { // the row at that position, laid out or not
            list.scrollToPosition(n);
            settle();
            View row = list.getLayoutManager().findViewByPosition(n);
            found.clear();
            if (row != null) collect(row, id, found);
            n = 0;
        }
        if (n >= found.size()) throw new AssertionError("no view '" + idName + "' number " + (n + 1) + "\n" + screen());
        View view = found.get(n);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        return view;
    }

    private static RecyclerView listOf(View view) {
        ViewParent p = view.getParent();
        while (p instanceof View && !(p instanceof RecyclerView)) p = p.getParent();
        return p instanceof RecyclerView ? (RecyclerView) p : null;
    }

    private static void collect(View root, int id, List<View> out) {
        if (root.getId() == id && root.isShown()) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (!offPage((ViewGroup) root, ((ViewGroup) root).getChildAt(i))) collect(((ViewGroup) root).getChildAt(i), id, out);
    }

    private static View shown(View root, int id, boolean onScreen) {
        return shown(root, v -> v.getId() == id, onScreen);
    }

    private static View shown(View root, Predicate<View> match, boolean onScreen) {
        if (match.test(root) && root.isShown() && (!onScreen || root.getGlobalVisibleRect(new Rect()))) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (offPage(group, group.getChildAt(i))) continue;
                View found = shown(group.getChildAt(i), match, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown view of this type on the top window. */
    @SuppressWarnings("unchecked")
    private <V extends View> V shown(Class<V> type) {
        View view = shown(window(), type::isInstance, false);
        if (view == null) throw new AssertionError("no " + type.getSimpleName() + " on screen\n" + screen());
        return (V) view;
    }

    /** A page of a ViewPager other than the one on screen (pages beside it are kept alive). */
    private static boolean offPage(ViewGroup group, View child) {
        return group instanceof ViewPager && child.getLeft() != group.getScrollX();
    }

    public Device click(String idName) {
        // an item of the popup menu on top (a list row's menu)
        PopupMenu menu = openMenu();
        int item = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        if (menu != null && menu.getMenu().findItem(item) != null) {
            menu.getMenu().performIdentifierAction(item, 0);
            menu.dismiss();
            settle();
            return this;
        }
        return click(find(idName));
    }

    /** A tap: a list row without a click listener gets the item click or touch its list's listener reads. */
    public Device click(View view) {
        ViewParent p = view.getParent();
        while (p instanceof View && !(p instanceof RecyclerView)) p = p.getParent();
        if (view.getParent() instanceof AdapterView) { // a row of a ListView (the file picker's)
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int at = list.getPositionForView(view);
            list.performItemClick(view, at, list.getItemIdAtPosition(at));
        } else if (view.hasOnClickListeners() || !(p instanceof RecyclerView)) {
            view.performClick();
        } else {
            int[] at = new int[2], list = new int[2];
            view.getLocationInWindow(at);
            ((View) p).getLocationInWindow(list);
            float x = at[0] - list[0] + view.getWidth() / 2f, y = at[1] - list[1] + view.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            ((View) p).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            ((View) p).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        settle();
        return this;
    }

    public Device type(String idName, String text) {
        EditText edit = find(idName);
        edit.setText(text);
        settle();
        return this;
    }

    public Device back() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        Dialog dialog = null;
        for (Dialog d : dialogs) if (onTop(d)) dialog = d;
        if (dialog != null) dialog.onBackPressed();
        else top().onBackPressed();
        settle();
        return this;
    }

    /** Selects the n-th (from 0) tab of the tab strip on screen. */
    public Device tab(int n) {
        shown(TabLayout.class).getTabAt(n).select();
        settle();
        return this;
    }

    /** Selects the item with this text of a Spinner. */
    public Device select(String idName, String item) {
        Spinner spinner = find(idName);
        int at = -1;
        for (int i = 0; i < spinner.getCount(); i++) if (String.valueOf(spinner.getItemAtPosition(i)).equals(item)) at = i;
        if (at < 0) throw new AssertionError("no item '" + item + "' in " + idName + "\n" + screen());
        spinner.setSelection(at);
        settle();
        return this;
    }

    /** The open date picker is set to this day and confirmed; with none open, the calendar on screen is tapped on it. */
    public Device date(LocalDate day) {
        DatePickerDialog picker = picker(DatePickerDialog.class);
        if (picker != null) {
            picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            Calendar at = Calendar.getInstance();
            at.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            shown(CalendarView.class).clickDay(at);
        }
        settle();
        return this;
    }

    /** The open time picker is set and confirmed. */
    public Device time(int hour, int minute) {
        TimePickerDialog picker = picker(TimePickerDialog.class);
        if (picker == null) throw new AssertionError("no time picker open\n" + screen());
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return this;
    }

    /** The open picker dialog of this type on top, else null. */
    private <D extends Dialog> D picker(Class<D> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) if (type.isInstance(dialogs.get(i)) && onTop(dialogs.get(i))) return type.cast(dialogs.get(i));
        return null;
    }

    /** The camera that the app opened takes a small picture and returns it. */
    public Device photo() {
        return answer(MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", picture()));
    }

    /** A small picture: a blue rectangle. */
    public static Bitmap picture() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF1565C0);
        return picture;
    }

    /** The gallery or file picker that the app opened returns this file of the device's storage. */
    public Device pick(String name) {
        if (!(top() instanceof NormalFilePickActivity))
            return answer(Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), name))));
        List<View> rows = new ArrayList<>();
        collect(window(), android.R.id.text1, rows);
        for (View row : rows) if (((TextView) row).getText().toString().equals(name)) return click(row);
        throw new AssertionError("no file '" + name + "' in the picker\n" + screen());
    }

    private Device answer(String action, Intent data) {
        if (outside == null || !action.equals(outside.intent.getAction()))
            throw new AssertionError("the app opened no " + action + "\n" + screen());
        shadowOf(top()).receiveResult(outside.intent, Activity.RESULT_OK, data);
        outside = null;
        settle();
        return this;
    }

    /** The map on screen. */
    public GoogleMap map() {
        GoogleMap[] map = new GoogleMap[1];
        OnMapReadyCallback ready = m -> map[0] = m;
        View view = find("mapfragment");
        Object old = top().getFragmentManager().findFragmentById(view.getId());
        if (old instanceof MapFragment) ((MapFragment) old).getMapAsync(ready);
        else ((SupportMapFragment) FragmentManager.findFragment(view)).getMapAsync(ready);
        settle();
        return map[0];
    }

    /** A tap on the map on screen at this point. */
    public Device tapMap(double latitude, double longitude) {
        map().performMapClick(new LatLng(latitude, longitude));
        settle();
        return this;
    }

    /** A push message with this text reaches the app's messaging service. */
    public Device push(String text) {
        Bundle message = new Bundle();
        message.putString("body", text);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        settle();
        return this;
    }

    /** The texts of the toasts shown since the last call. */
    public List<String> toasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        List<String> texts = new ArrayList<>();
        for (; toastsSeen < shown.size(); toastsSeen++) texts.add(ReflectionHelpers.getField(Shadow.extract(shown.get(toastsSeen)), "text"));
        return texts;
    }

    /** The text of a view of the top window or the activity, shown or not (a closed drawer's header). */
    public String text(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        View view = window().findViewById(id);
        if (view == null) view = top().findViewById(id);
        if (view == null) throw new AssertionError("no view '" + idName + "'\n" + screen());
        return ((TextView) view).getText().toString();
    }

    /** A list row's popup menu while it is open, else null. */
    private static PopupMenu openMenu() {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        return menu != null && shadowOf(menu).isShowing() ? menu : null;
    }

    /** The visible views of the top window that have an id or a text. */
    public String screen() {
        if (top() == null) return "== (the app is closed)\n";
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        dump(window(), 0, out);
        PopupMenu menu = openMenu();
        if (menu != null)
            for (int i = 0; i < menu.getMenu().size(); i++)
                out.append("  MenuItem #").append(top().getResources().getResourceEntryName(menu.getMenu().getItem(i).getItemId()))
                        .append(" \"").append(menu.getMenu().getItem(i).getTitle()).append("\"\n");
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (!view.isShown()) return;
        String id = "";
        if (view.getId() > 0) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                id = "";
            }
        }
        String text = "";
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t.length() == 0 && ((TextView) view).getHint() != null) t = "(" + ((TextView) view).getHint() + ")";
            text = t.toString().replace('\n', ' ');
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append("  ".repeat(Math.min(depth, 12))).append(view.getClass().getSimpleName())
                    .append(' ').append(id).append(text.isEmpty() ? "" : " \"" + text + "\"").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!offPage(group, group.getChildAt(i))) dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Saves a picture of the top window (needs Robolectric's native graphics). */
    public void png(File file) throws Exception {
        if (top() == null) return;
        View root = window();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
