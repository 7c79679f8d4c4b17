/*
 * Harness that runs the app's activities under Robolectric against a single BackendServer held in
 * a static field. freshBackend restarts that server from a seed file, clears the app's static
 * singletons by reflection and points the app's base URLs at the server; backend, launch and
 * signIn build on it. waitUntil is how tests let time pass: it idles the main looper and sleeps in
 * turn until a condition holds. started and next take intents off the started-activity queue in
 * order, and screenText, withText and screenshot read or draw what a window shows.
 */
package com.vallania.yjsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vallania.yjsj.network.Api.ApiUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import yjsj.stub.BackendServer;

/** Runs the app as Android would under Robolectric, against one backend stand-in per sandbox. */
public final class AppRun {
    /**
     * Shared by every test in the sandbox; freshBackend replaces it but never clears it.
     */
    private static BackendServer backend;

    private AppRun() {
    }

    /** The backend stand-in; the app's settings point at it. */
    public static synchronized BackendServer backend() {
        // On first use, starts a server from the sample seed.
        return backend != null ? backend : freshBackend();
    }

    /** A backend stand-in with the sample seed's state, on the port the app already uses. */
    public static BackendServer freshBackend() {
        return freshBackend("stubs/backend/seed.json");
    }

    /** A backend stand-in with the given seed file's state, on the port the app already uses. */
    public static synchronized BackendServer freshBackend(String seed) {
        // A restart takes the previous server's port, so URLs the app built earlier still reach
        // the new server; the old server is stopped first so that port is free.
        int port = 0;
        if (backend != null) {
            port = backend.port();
            backend.stop();
        }
        try {
            backend = BackendServer.start(port, Paths.get(seed));
        } catch (IOException e) {
            // Wrapped in an unchecked exception so @Before methods can call this without declaring
            // IOException.
            throw new IllegalStateException(e);
        }
        // The app's singletons outlive a test in the sandbox: the API client would keep the previous
        // test's preferences (token), the stack and the event bus its activities; a click left pending
        // keeps the bindings' debounce shut.
        try {
            // Each entry is a class path relative to com.vallania.yjsj, then # and a static field
            // name, as in base.ActivityStackManager#manager; each of these fields is set to null.
            for (String f : new String[]{"network.Api.ApiUtils#yjwlApi", "network.retrofit.RetrofitUtils#instance",
                    "base.ActivityStackManager#manager", "service.LocationService#locationService"}) {
                Field field = Class.forName("com.vallania.yjsj." + f.split("#")[0]).getDeclaredField(f.split("#")[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            // With the default instance nulled, the next EventBus.getDefault builds a fresh bus
            // with no subscribers left from earlier tests.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The new base URL goes into two system properties and into ApiUtils.BaseUrl.
        System.setProperty("yjsj.baseUrl", backend.baseUrl());
        System.setProperty("yjsj.ossEndpoint", backend.baseUrl());
        ApiUtils.BaseUrl = backend.baseUrl();
        return backend;
    }

    /** Grants what a user grants at the splash screen's prompts. */
    public static void grantPermissions() {
        // Grants the three permissions the splash asks for, plus call and camera.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permission.ACCESS_FINE_LOCATION, permission.READ_PHONE_STATE,
                permission.WRITE_EXTERNAL_STORAGE, permission.CALL_PHONE, permission.CAMERA);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Fails the test after 15 seconds. Each round idles the main looper so posted callbacks
        // run, then sleeps 20 ms so background threads can post their replies.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle after the condition holds runs work posted while it was being checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity as the launcher does. */
    public static SplashActivity launch() {
        // Makes sure a server is up and the permissions are granted, so the splash does not stop
        // at a prompt.
        backend();
        grantPermissions();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** From the launcher through the login screen's password step; the caller takes the next screen. */
    public static LoginActivity signIn(String phone, String password) {
        launch();
        LoginActivity login = next(LoginActivity.class);
        ((TextView) login.findViewById(R.id.userphone_edtxt)).setText(phone);
        ((CheckBox) login.findViewById(R.id.acclogin_user_check)).setChecked(true);
        // The box is checked directly rather than clicked; after the login click this returns at
        // once without waiting for the result.
        login.findViewById(R.id.login_main_next_btn).performClick();
        waitUntil(() -> login.findViewById(R.id.login_password_layout).getVisibility() == View.VISIBLE);
        ((TextView) login.findViewById(R.id.userpass_edtxt)).setText(password);
        login.findViewById(R.id.login_main_login_btn).performClick();
        return login;
    }

    /** Waits for the next intent the app starts an activity with. */
    public static Intent started() {
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent; getNextStartedActivity removes it
        // from the queue, so each call returns a different intent.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the activity that the app starts next, checks its class and brings it up. */
    public static <A extends Activity> A next(Class<A> type) {
        Intent started = started();
        // The intent must name a component of the expected class; on a mismatch the message shows
        // the whole intent.
        assertNotNull(started.getComponent());
        assertEquals(started.toString(), type.getName(), started.getComponent().getClassName());
        // Built with the started intent, so the activity receives its extras.
        A activity = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The manager's fragments, each followed by the fragments nested in it (a pager's pages). */
    public static List<Fragment> fragments(FragmentManager manager) {
        List<Fragment> all = new ArrayList<>();
        // Pre-order: each fragment comes before the fragments of its child manager, recursively.
        for (Fragment fragment : manager.getFragments()) {
            all.add(fragment);
            all.addAll(fragments(fragment.getChildFragmentManager()));
        }
        return all;
    }

    /** Destroys the fragment's view and creates it anew, keeping the fragment, as a pager or the back stack does. */
    public static void rebuildView(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        // commitNow runs each transaction at once, so the view is torn down before it is created
        // again.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees on the activity's screen, one a line. */
    public static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** The texts a user sees in a view (a dialog's window, a fragment), one a line. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The shown text view with exactly this text, or null. */
    public static View withText(View view, String text) {
        // Checks only this view's own visibility on the way down from the root; invisible or gone
        // subtrees are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals requires the whole text to match, not just a part of it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty field contributes its hint in brackets instead, so placeholders also show
            // in the output.
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // A window that is not laid out yet is drawn at 480 by 800; it is measured and laid out at
        // exactly that size before drawing.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Parent folders are created as needed and an existing file is overwritten; PNG is
        // lossless, so the quality argument has no effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
