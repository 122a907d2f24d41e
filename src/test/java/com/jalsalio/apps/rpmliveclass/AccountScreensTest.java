/*
 * Robolectric tests that drive the account screens through real button, drawer and list taps
 * against the stub server from AppTestBase, then check the stored session, Datastorage values and
 * database rows. Small helpers wrap the repeated steps: started pops the next launched screen,
 * confirm presses a dialog's positive button, row renders one list row and tap clicks one. Most
 * tests log in first, and the login's settle has finished before any screen starts, because the
 * screens read the accounts the login stored. assertLoggedOut gathers every check that a logout or
 * the removal of the last account leaves nothing behind.
 */
package com.jalsalio.apps.rpmliveclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.jalsalio.apps.rpmliveclass.activity.AboutActivity;
import com.jalsalio.apps.rpmliveclass.activity.AcademicYearActivity;
import com.jalsalio.apps.rpmliveclass.activity.AccountListActivity;
import com.jalsalio.apps.rpmliveclass.activity.AccountListRemoveActivity;
import com.jalsalio.apps.rpmliveclass.activity.AddAccountActivity;
import com.jalsalio.apps.rpmliveclass.activity.ChangePinActivity;
import com.jalsalio.apps.rpmliveclass.activity.EmployeeProfileActivity;
import com.jalsalio.apps.rpmliveclass.activity.HomeActivity;
import com.jalsalio.apps.rpmliveclass.activity.LoginNewActivity;
import com.jalsalio.apps.rpmliveclass.activity.ProfileActivity;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.database.DatabaseHandler;
import com.jalsalio.apps.rpmliveclass.model.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 9: the profiles, logout and the drawer's account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTestBase {
    /**
     * Opened on the test application context, so the counts read here are the rows the screens
     * wrote.
     */
    private final DatabaseHandler db = new DatabaseHandler(context);

    /**
     * Pops the next launched intent off the shadow's queue, so each call consumes one launch and
     * two calls read two different ones; it throws when nothing was started.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Presses the positive button of the dialog just shown. */
    private static AlertDialog confirm() {
        // The cast assumes the latest dialog is an androidx AlertDialog, not a framework one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper, so the dialog's action has taken effect
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The text of view textId in row pos of the screen's list. */
    private static String row(Activity activity, int pos, int textId) {
        // The row is built fresh through the adapter with no recycled view, so this works without
        // laying out the list.
        ListView list = activity.findViewById(R.id.list);
        View row = list.getAdapter().getView(pos, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    /**
     * Clicks by position only: the view is null and the id is 0, so the screen's listener must
     * rely on the position alone.
     */
    private static void tap(Activity activity, int pos) {
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, pos, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLoggedOut(Activity from) {
        assertEquals(LoginNewActivity.class.getName(), started(from));
        assertTrue(from.isFinishing());
        // Every session key and the student id must read as the empty string, and the contact
        // table must be empty.
        assertEquals("", new Common(context).getSession("employee_id"));
        assertEquals("", new Common(context).getSession("user_mobile_number"));
        assertEquals("", Datastorage.GetStudentId(context));
        assertEquals(0, db.getContactsCount());
        // The login screen shows again instead of skipping to the home screen.
        assertFalse(start(LoginNewActivity.class, null).isFinishing());
    }

    @Test
    public void employeeProfileShowsNameAndEmailAndLogsOut() {
        // An employee number, so the employee profile has a name and an email to show.
        login("9000000101");
        EmployeeProfileActivity profile = start(EmployeeProfileActivity.class, null);
        assertEquals("Meera Joshi", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        assertEquals("meera.joshi@school.example", ((TextView) profile.findViewById(R.id.email)).getText().toString());
        profile.findViewById(R.id.logout).performClick();
        confirm();
        assertLoggedOut(profile);
    }

    @Test
    public void drawerLogoutClearsDatabaseAndPreferences() {
        login("9000000001");
        HomeActivity home = start(HomeActivity.class, null);
        // Lets the home screen's start-up requests finish, so the drawer logout runs once the
        // server has gone quiet.
        settle();
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        home.onNavigationItemSelected(drawer.findItem(R.id.logout));
        confirm();
        assertLoggedOut(home);
    }

    @Test
    public void studentProfileShowsTheAccountsRows() {
        login("9000000001");
        ProfileActivity profile = start(ProfileActivity.class, null);
        ListView list = profile.findViewById(R.id.list);
        // The adapter may be set only after a network reply, so the test waits for it before
        // counting nine rows.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("Student Name", row(profile, 0, R.id.txtLabel));
        assertEquals("Aarav Shah", row(profile, 0, R.id.txtvalue));
        assertEquals("Std 5 - A", row(profile, 1, R.id.txtvalue));
    }

    @Test
    public void drawerAndMenuOpenTheirScreensAndBackAsksBeforeExit() {
        login("9000000001");
        HomeActivity home = start(HomeActivity.class, null);
        settle();
        assertFalse(shadowOf(home).getOptionsMenu().findItem(R.id.Menu_create).isVisible()); // a parent
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        // items and screens are parallel arrays: the drawer item at index i must open the screen
        // at index i, so both must keep the same order and length.
        int[] items = {R.id.action_add_account, R.id.action_set_default_account, R.id.action_set_default_year,
                R.id.action_changepin, R.id.action_remove_account, R.id.action_about};
        Class<?>[] screens = {AddAccountActivity.class, AccountListActivity.class, AcademicYearActivity.class,
                ChangePinActivity.class, AccountListRemoveActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            home.onNavigationItemSelected(drawer.findItem(items[i]));
            assertEquals(screens[i].getName(), started(home));
        }
        home.onNavigationItemSelected(drawer.findItem(R.id.action_exit));
        // Exit launches the launcher's home intent (ACTION_MAIN with CATEGORY_HOME) instead of
        // naming one of the app's screens.
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, exit.getAction());
        assertTrue(exit.hasCategory(Intent.CATEGORY_HOME));
        shadowOf(home).clickMenuItem(R.id.Menu_Stud_profile);
        assertEquals(ProfileActivity.class.getName(), started(home));

        AboutActivity about = start(AboutActivity.class, null);
        assertEquals("App Name", row(about, 0, R.id.txtLabel));
        assertEquals(context.getString(R.string.app_name), row(about, 0, R.id.txtvalue));
        assertEquals(BuildConfig.VERSION_NAME, row(about, 1, R.id.txtvalue));

        // Back only asks for confirmation; the activity keeps running until the prompt's positive
        // button is pressed.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        AlertDialog prompt = confirm();
        assertEquals("Are you sure you want to exit?", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void addAccountAddsAnotherNumbersAccounts() {
        login("9000000001");
        AddAccountActivity add = start(AddAccountActivity.class, null);
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.edtOtp)).setText(askCode(add, "9000000004"));
        // The code comes from askCode, which reads the code the stub server recorded for that
        // number.
        add.findViewById(R.id.btnLogin).performClick();
        waitFor(add::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(add));
        // Three contacts: the first number's two accounts plus one for the added number.
        assertEquals(3, db.getContactsCount());
        assertEquals("1005", Datastorage.GetStudentId(context));
        assertEquals("103", new Common(context).getSession("employee_id"));

        new Common(context).setSession("LastAppControlCall", "0"); // a day later
        start(HomeActivity.class, shadowOf(add).getNextStartedActivity());
        // The reset above forces the daily account refresh. Waiting for its request and then
        // settling lets its answer be stored before the count is checked again, and the count must
        // still be three, with no duplicates.
        waitFor(() -> requested("GetAllAccountForUpdate"));
        settle();
        assertEquals(3, db.getContactsCount());

        tap(start(AcademicYearActivity.class, null), 1); // 2025-26 for Vivaan, then his number added again
        add = start(AddAccountActivity.class, null);
        ((EditText) add.findViewById(R.id.edtOtp)).setText(askCode(add, "9000000004"));
        add.findViewById(R.id.btnLogin).performClick();
        waitFor(add::isFinishing);
        // Adding a number that is already stored keeps the year chosen for that account instead of
        // resetting it.
        assertEquals("4", Datastorage.GetCurrentYearId(context));
    }

    /**
     * Counts dashboard requests for one student and year. The trailing commas anchor each value,
     * so student "1002" matches "studid=1002," but not "studid=10021,".
     */
    private long dashboardsFor(String student, String year) {
        return server.requests().stream().filter(r -> r.startsWith("GetClassroomMenu_v1")
                && r.contains("studid=" + student + ",") && r.contains("yearid=" + year + ",")).count();
    }

    @Test
    public void accountListTapMakesAnotherAccountCurrent() {
        login("9000000001");
        AccountListActivity list = start(AccountListActivity.class, null);
        // Row 1 of the account list is the second stored account, labelled with the name and then
        // the class in brackets.
        assertEquals("Diya Shah (Std 3 - A)", row(list, 1, R.id.txtmessages));
        // Tapping it makes that account current: the student, school and year ids all switch to
        // its values, and then home is launched.
        tap(list, 1);
        assertEquals("1002", Datastorage.GetStudentId(context));
        assertEquals("2", Datastorage.GetSchoolId(context));
        assertEquals("7", Datastorage.GetCurrentYearId(context));
        assertEquals(HomeActivity.class.getName(), started(list));
    }

    @Test
    public void chosenAcademicYearIsCarriedAndKeptAcrossAccountSwitch() {
        login("9000000001");
        AccountListActivity accounts = start(AccountListActivity.class, null);
        tap(accounts, 1); // Diya, school 2
        start(HomeActivity.class, shadowOf(accounts).getNextStartedActivity());
        waitFor(() -> calls("soap:GetAllAcademicYear") == 2); // on open, and daily
        settle();
        AcademicYearActivity years = start(AcademicYearActivity.class, null);
        // The "(Current)" suffix marks the year now in use; at first it sits on row 0.
        assertEquals("2026-27 (Current)", row(years, 0, R.id.txtmessages));
        tap(years, 1);
        // Choosing row 1 stores its id 6 and closes the year list.
        assertEquals("6", Datastorage.GetCurrentYearId(context));
        assertTrue(years.isFinishing());
        start(HomeActivity.class, shadowOf(years).getNextStartedActivity());
        // Home must then request the dashboard for student 1002 and year 6 exactly once.
        waitFor(() -> dashboardsFor("1002", "6") == 1);

        tap(start(AccountListActivity.class, null), 0); // Aarav
        accounts = start(AccountListActivity.class, null);
        tap(accounts, 1); // and back to Diya
        start(HomeActivity.class, shadowOf(accounts).getNextStartedActivity());
        // Switching away and back must send a second request with year 6, which shows the choice
        // is kept per account; row 1 now carries the suffix.
        waitFor(() -> dashboardsFor("1002", "6") == 2);
        assertEquals("2025-26 (Current)", row(start(AcademicYearActivity.class, null), 1, R.id.txtmessages));
    }

    @Test
    public void changePinRefusesAMismatchAndStoresAValidPin() {
        // There is no login here, so no PIN is stored and the current-PIN field stays hidden.
        ChangePinActivity pin = start(ChangePinActivity.class, null);
        assertEquals(View.GONE, pin.findViewById(R.id.edtCurrentPin).getVisibility());
        ((EditText) pin.findViewById(R.id.edtNewPin)).setText("1234");
        ((EditText) pin.findViewById(R.id.edtConfirmPin)).setText("1243");
        pin.findViewById(R.id.btnSavePin).performClick();
        assertEquals("New PIN and confirm PIN do not match.", lastToast());
        assertEquals("", Datastorage.GetPin(context));

        ((EditText) pin.findViewById(R.id.edtConfirmPin)).setText("1234");
        pin.findViewById(R.id.btnSavePin).performClick();
        // Once both fields match, the PIN is stored and the screen closes.
        assertEquals("1234", Datastorage.GetPin(context));
        assertTrue(pin.isFinishing());
    }

    @Test
    public void removeAccountMovesCurrentAndLastOneLogsOut() {
        login("9000000001");
        AccountListActivity accounts = start(AccountListActivity.class, null);
        tap(accounts, 1); // Diya, whose years home fetches; 2025-26 chosen for her
        start(HomeActivity.class, shadowOf(accounts).getNextStartedActivity());
        waitFor(() -> calls("soap:GetAllAcademicYear") == 2);
        settle();
        tap(start(AcademicYearActivity.class, null), 1);
        tap(start(AccountListActivity.class, null), 0); // back to Aarav
        AccountListRemoveActivity remove = start(AccountListRemoveActivity.class, null);
        tap(remove, 0); // Aarav, the current account
        confirm();
        // Removing the current account leaves one row and moves the current account to the
        // remaining one, together with the year chosen for it earlier.
        assertEquals(1, db.getContactsCount());
        assertEquals("1002", Datastorage.GetStudentId(context));
        assertEquals("6", Datastorage.GetCurrentYearId(context));
        // peek leaves the intent queued, so the next line can pass it to the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(remove).peekNextStartedActivity().getComponent().getClassName());
        start(HomeActivity.class, shadowOf(remove).getNextStartedActivity());
        waitFor(() -> dashboardsFor("1002", "6") == 1);

        remove = start(AccountListRemoveActivity.class, null);
        // Removing the only account left logs out completely.
        tap(remove, 0);
        confirm();
        assertLoggedOut(remove);
    }
}
