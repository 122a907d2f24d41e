/*
 * Drives the login screen in Robolectric: a test types a number and its one-time code, taps login
 * and waits for the screen to finish. The success path checks that home is started next and that
 * the account lands in three stores: the contacts table, Datastorage and the Common session. The
 * refusal path checks the empty-number toast, and that a wrong code leaves all three stores empty
 * after only two server requests.
 */
package com.jalsalio.apps.rpmliveclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.jalsalio.apps.rpmliveclass.activity.HomeActivity;
import com.jalsalio.apps.rpmliveclass.activity.LoginNewActivity;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: login by number and one-time code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * click handlers are wired before a test clicks them.
     */
    private LoginNewActivity loginScreen() {
        return Robolectric.buildActivity(LoginNewActivity.class).setup().get();
    }

    @Test
    public void numberAndCodeStoreTheAccountsAndOpenHome() {
        // Sunita Rao: staff 103 and parent of Vivaan (1005, school 1).
        LoginNewActivity activity = loginScreen();
        ((EditText) activity.findViewById(R.id.edtOtp)).setText(askCode(activity, "9000000004"));
        activity.findViewById(R.id.btnLogin).performClick();
        // The activity finishing marks the end of the login flow; the asserts below rely on every
        // store being written by then.
        waitFor(activity::isFinishing);

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A single contact row, the link to Vivaan; the staff side of this number shows up in the
        // session keys instead.
        assertEquals(1, new DatabaseHandler(context).getContactsCount());
        assertEquals("1005", Datastorage.GetStudentId(context));
        assertEquals("1", Datastorage.GetSchoolId(context));
        assertEquals("5", Datastorage.GetCurrentYearId(context));
        assertEquals("9000000004", Datastorage.GetPhoneNumber(context));
        Common session = new Common(context);
        assertEquals("9000000004", session.getSession("user_mobile_number"));
        assertEquals("103", session.getSession("employee_id"));
        assertEquals("Sunita Rao", session.getSession("employee_name"));
        // An unset key also reads as empty (see the cleared session in RulesTest), so this only
        // shows the number is not stored as staff-only.
        assertEquals("", session.getSession("is_only_employee"));
    }

    @Test
    public void wrongCodeAndEmptyNumberAreRefused() {
        LoginNewActivity activity = loginScreen();
        // Send with an empty number is refused before any request is made; the count of 2 asserted
        // at the end depends on that.
        activity.findViewById(R.id.btnSendOtp).performClick();
        assertEquals("Please enter mobile number.", lastToast());

        String code = askCode(activity, "9000000001");
        ((EditText) activity.findViewById(R.id.edtOtp)).setText("0000".equals(code) ? "1111" : "0000");
        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> "Invalid OTP.".equals(lastToast()));
        settle();

        assertFalse(activity.isFinishing());
        assertEquals(0, new DatabaseHandler(context).getContactsCount());
        // Every store checked here stays empty because a refused code stops the flow before any
        // account is fetched.
        assertEquals("", Datastorage.GetStudentId(context));
        assertEquals("", new Common(context).getSession("user_mobile_number"));
        assertEquals(2, server.requests().size()); // one code sent, one checked; no accounts fetched
    }
}
