package com.ralbezo.digidocpatient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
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
            frame();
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

    /** Draws the top window as the screen would, so that what moves on in computeScroll (drawers, pagers) moves on. */
    private void frame() {
        View root = top() == null ? null : window();
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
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
        if (forResult != null) {
            // each start is listed twice, here (request code -1 for a plain start) and in the plain list
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (isOurs(forResult.intent)) {
                push(forResult.intent, forResult.requestCode);
                return true;
            }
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
            if (dialog.isShowing() && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V find(String idName) {
        for (String pkg : new String[] {RuntimeEnvironment.getApplication().getPackageName(), "android"}) {
            int id = top().getResources().getIdentifier(idName, "id", pkg);
            if (id == 0) continue;
            View view = shown(window(), id);
            if (view == null) view = shown(top().getWindow().getDecorView(), id);
            if (view != null) return (V) view;
        }
        throw new AssertionError("no view '" + idName + "' on screen\n" + screen());
    }

    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (offPage(group, group.getChildAt(i))) continue;
                View found = shown(group.getChildAt(i), id);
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
        return click(find(idName));
    }

    /** A tap: a view without a click listener inside a list gets the touch its list's item listener reads. */
    public Device click(View view) {
        ViewParent p = view.getParent();
        while (p instanceof View && !(p instanceof RecyclerView)) p = p.getParent();
        if (view.hasOnClickListeners() || !(p instanceof RecyclerView)) {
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
        for (Dialog d : dialogs) if (d.isShowing()) dialog = d;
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
