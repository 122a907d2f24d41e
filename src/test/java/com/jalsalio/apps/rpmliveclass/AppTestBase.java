package com.jalsalio.apps.rpmliveclass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.jalsalio.apps.rpmliveclass.activity.LoginNewActivity;
import com.jalsalio.apps.rpmliveclass.constants.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;
import us.zoom.sdk.ZoomSDK;

/** Starts a fresh stub server for each test and points the app's settings at it. */
public abstract class AppTestBase {
    static {
        // Robolectric is the Android host here: tell Retrofit so, and its answers come on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected StubServer server;
    protected Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        pointAppAt(context, server.baseUrl());
        ZoomSDK.resetForTest();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void pointAppAt(Context context, String base) {
        context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("BASE_URL_MULTIPLE_IP", base + "/api/")
                .putString("BASE_URL_ZOOMAPI", base + "/Admin/")
                .putString("SOAP_URL", base + "/Service.asmx").commit();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets pending requests finish: waits until the server has seen no new call for a moment. */
    protected void settle() {
        int seen = -1;
        while (seen != server.requests().size()) {
            seen = server.requests().size();
            long end = System.currentTimeMillis() + 400;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** How many calls the server has seen whose logged line starts with prefix. */
    protected long calls(String prefix) {
        return server.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    protected boolean requested(String prefix) {
        return calls(prefix) > 0;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen as a user would: number, code, login. */
    protected ActivityController<LoginNewActivity> login(String mobile) {
        ActivityController<LoginNewActivity> controller = Robolectric.buildActivity(LoginNewActivity.class).setup();
        LoginNewActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edtOtp)).setText(askCode(activity, mobile));
        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        settle();
        return controller;
    }

    /** On a login (or add account) screen: types the number, asks for the code, returns the code sent. */
    protected String askCode(LoginNewActivity activity, String mobile) {
        ((EditText) activity.findViewById(R.id.edtMobileNo)).setText(mobile);
        activity.findViewById(R.id.btnSendOtp).performClick();
        waitFor(() -> server.lastOtp(mobile) != null);
        settle();
        return server.lastOtp(mobile);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at pos in the list (R.id.recyclerView) of a pager's page, laid out so it can be clicked. */
    protected static View row(ViewPager pager, int page, int pos) {
        pager.setCurrentItem(page);
        String tag = "android:switcher:" + pager.getId() + ":" + page; // FragmentPagerAdapter's tag
        FragmentActivity activity = (FragmentActivity) pager.getContext();
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Scrolls a laid-out list to its end through a one-pixel window, as a user's swipe would, and
     * hands each row on screen to check after every step. Rows gone off the top are reused at once
     * (no view cache), so from the third row on, rows are bound into holders of earlier rows.
     */
    protected static void scroll(RecyclerView list, Consumer<View> check) {
        list.setItemViewCacheSize(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1);
        do {
            for (int i = 0; i < list.getChildCount(); i++) {
                check.accept(list.getChildAt(i));
            }
            list.scrollBy(0, 20);
        } while (list.canScrollVertically(1));
    }
}
