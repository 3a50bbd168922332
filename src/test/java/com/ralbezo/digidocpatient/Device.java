package com.ralbezo.digidocpatient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralbezo.digidocpatient.retrofit.APIClient;
import com.ralbezo.digidocpatient.server.Server;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Does the device's part for the run host and the tests: starts the activities that the app
 * starts, returns to the one below on finish, delivers results, shows dialogs on top, idles the
 * main looper until the server's replies have arrived, and reads the screen.
 */
public class Device {
    private static Server server;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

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
        if (top.isFinishing()) {
            pop(true);
            return true;
        }
        return false;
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

    /** The n-th (from 0) shown view with this id on the top window: a row of a list. */
    public View find(String idName, int n) {
        List<View> found = new ArrayList<>();
        collect(window(), top().getResources().getIdentifier(idName, "id", top().getPackageName()), found);
        if (n >= found.size()) throw new AssertionError("no view '" + idName + "' number " + (n + 1) + "\n" + screen());
        return found.get(n);
    }

    private static void collect(View root, int id, List<View> out) {
        if (root.getId() == id && root.isShown()) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), id, out);
    }

    private static View shown(View root, int id, boolean onScreen) {
        if (root.getId() == id && root.isShown() && (!onScreen || root.getGlobalVisibleRect(new Rect()))) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (offPage(group, group.getChildAt(i))) continue;
                View found = shown(group.getChildAt(i), id, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A page of a ViewPager other than the one on screen (pages beside it are kept alive). */
    private static boolean offPage(ViewGroup group, View child) {
        return group instanceof ViewPager && child.getLeft() != group.getScrollX();
    }

    public Device click(String idName) {
        // an item of the popup menu on top (a list row's menu)
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        int item = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        if (menu != null && shadowOf(menu).isShowing() && menu.getMenu().findItem(item) != null) {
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

    /** The text of a view of the top window or the activity, shown or not (a closed drawer's header). */
    public String text(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        View view = window().findViewById(id);
        if (view == null) view = top().findViewById(id);
        if (view == null) throw new AssertionError("no view '" + idName + "'\n" + screen());
        return ((TextView) view).getText().toString();
    }

    /** The visible views of the top window that have an id or a text. */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        dump(window(), 0, out);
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
