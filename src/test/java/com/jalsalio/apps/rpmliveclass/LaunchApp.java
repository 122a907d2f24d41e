/*
 * Launches whatever activity the package manager names as the app's launcher, prints its visible
 * text to standard output, and checks that it is the login screen with Send OTP shown. The server
 * URL comes from the stub.url property. When that is empty, the test starts its own StubServer
 * with port 0 and stops it in finally, so a failed assertion still frees it.
 */
package com.jalsalio.apps.rpmliveclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The README's start command: launches the app's launcher activity under Robolectric, pointed at the
 * stub server given by -Dstub.url (or one it starts itself), and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launcherShowsLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = System.getProperty("stub.url", "");
        StubServer own = url.isEmpty() ? StubServer.start(0) : null;
        // The app is pointed at the server before any activity is built, so the launcher's first
        // requests go there.
        AppTestBase.pointAppAt(context, url.isEmpty() ? own.baseUrl() : url);
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // asSubclass throws ClassCastException unless the named class is an Activity. setup()
            // runs the lifecycle through resume, so the views exist before they are printed.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            StringBuilder screen = new StringBuilder("Screen: " + activity.getTitle() + "\n");
            print(activity.getWindow().getDecorView(), screen);
            System.out.println(screen);
            assertEquals("LoginNewActivity", activity.getClass().getSimpleName());
            assertTrue(screen.toString().contains("Send OTP"));
        } finally {
            if (own != null) {
                own.stop();
            }
        }
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE together with all of
     * its children. Each TextView, buttons and edit fields included, prints as its class, id name
     * and text. An empty text prints its hint in brackets, so a hint h shows as [h], and a view
     * with neither prints nothing.
     */
    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) {
                // A view without an id prints an empty id, because getResourceEntryName throws for
                // NO_ID.
                String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
                out.append("  ").append(view.getClass().getSimpleName()).append(' ').append(id).append(": ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
