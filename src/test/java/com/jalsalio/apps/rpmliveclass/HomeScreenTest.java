/*
 * Checks what the home screen saves and does on start. The dashboard answer fills the session,
 * preferences and banner, and account validation refreshes accounts and academic years. The drawer
 * picture and device log are also checked. Each test logs in a fixture account, starts
 * HomeActivity, and reads results from Common, SharedPreferences, DatabaseHandler, Datastorage and
 * the stub server's request log.
 */
package com.jalsalio.apps.rpmliveclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.widget.LinearLayout;

import com.google.android.material.navigation.NavigationView;
import com.jalsalio.apps.rpmliveclass.activity.HomeActivity;
import com.jalsalio.apps.rpmliveclass.activity.ProfileActivity;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.database.DatabaseHandler;
import com.jalsalio.apps.rpmliveclass.model.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 8: the home screen's dashboard, banner, account validation, drawer picture and device log. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestBase {

    @Test
    public void dashboardAndBannerAreStoredAndShown() {
        login("9000000101"); // Meera Joshi, admin staff of schools 1 and 2
        HomeActivity home = start(HomeActivity.class, null);
        LinearLayout banner = home.findViewById(R.id.advertiseView);
        waitFor(() -> banner.getChildCount() > 0);
        settle();

        // The app name, admin flag and create-menu item come from the dashboard answer. isShowadd
        // and addShowingCount hold the values stored with the banner.
        Common session = new Common(context);
        assertEquals("Green Valley School", session.getSession("APPname"));
        assertEquals("1", session.getSession("is_admin"));
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.Menu_create).isVisible()); // school 1 allows it
        SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
        assertEquals("0", prefs.getString("isShowadd", null));
        assertEquals("3", prefs.getString("addShowingCount", null));
        assertEquals(1, banner.getChildCount());
        // The banner's click opens its link with an ACTION_VIEW intent.
        banner.findViewById(R.id.adview).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://www.school.example/greenvalley", open.getDataString());
    }

    @Test
    public void accountValidationRefreshesAccountsAndYearsOncePerDay() {
        login("9000000001"); // Aarav (1001, school 1, current) and Diya (1002, school 2)
        DatabaseHandler db = new DatabaseHandler(context);
        db.deleteContact(1002, 2);
        Common session = new Common(context);
        Time now = new Time(); // the app's clock (Robolectric's)
        now.setToNow();
        // Only the day of month is kept, so on the fourteenth today is "14", the same form the
        // stamp is compared in.
        String today = "" + now.monthDay;

        session.setSession("LastAppControlCall", today);
        start(HomeActivity.class, null);
        waitFor(() -> requested("getValidateAccount"));
        settle();
        assertFalse(requested("GetAllAccountForUpdate"));
        assertEquals(1, calls("soap:GetAllAcademicYear")); // none stored yet for this account, so home fetched them
        start(HomeActivity.class, null);
        settle();
        assertEquals(1, calls("soap:GetAllAcademicYear"));

        session.setSession("LastAppControlCall", "0");
        start(HomeActivity.class, null);
        waitFor(() -> db.getContactsCount() == 2 && calls("soap:GetAllAcademicYear") == 2);
        settle();
        assertEquals(today, session.getSession("LastAppControlCall"));
        List<Contact> years = db.getAllYears(1001, 1);
        // The order of the two stored years is not assumed: whichever has current 1 must be year
        // 5, and year 4 must be stored too.
        Contact current = years.get(0).getCurrent() == 1 ? years.get(0) : years.get(1);
        assertEquals(5, current.getYearId());
        assertEquals("2026-27", current.getYearName());
        assertTrue(db.CheckAcademicYear(1001, 1, 4));
    }

    @Test
    public void drawerPictureAndDeviceLogSentOnce() {
        login("9000000001");
        HomeActivity home = start(HomeActivity.class, null);
        waitFor(() -> server.deviceLogs().size() == 1);
        assertTrue(server.requests().contains("soap:getStudentImagePath_V1 {school_id=1, Studid=1001}"));
        assertTrue(server.deviceLogs().get(0).startsWith("9000000001 | "));
        assertEquals(1, Datastorage.GetLogSendComplete(context));

        NavigationView drawer = home.findViewById(R.id.navigation_view);
        drawer.getHeaderView(0).findViewById(R.id.profileImage).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        start(HomeActivity.class, null);
        waitFor(() -> calls("soap:getStudentImagePath_V1") == 2);
        settle();
        assertEquals(1, server.deviceLogs().size());
    }
}
