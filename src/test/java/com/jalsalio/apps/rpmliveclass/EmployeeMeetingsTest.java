/*
 * Drives the home screen's meeting lists under Robolectric against the stub server and checks the
 * rows, tabs and buttons it shows, the requests the server records and the state of its meetings.
 * Each test first sets server state, either by changing fields on server.meeting(...) or by adding
 * a meeting through addMeeting, and only then opens the home screen, so the first list load
 * already sees that state. When state changes after the list has loaded, a refresh or a row click
 * is needed before the screen or the server reflects it. Starts and joins are read back through
 * getLastStartParams and getLastJoinParams on the SDK's meeting service.
 */
package com.jalsalio.apps.rpmliveclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.jalsalio.apps.rpmliveclass.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;

import stubserver.StubServer.Message;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.ZoomSDK;

@RunWith(RobolectricTestRunner.class)
public class EmployeeMeetingsTest extends AppTestBase {

    /**
     * Logs in the given mobile number, starts HomeActivity and returns it only after the first tab
     * layout holds two tabs, so callers can read the Upcoming and Completed titles and their
     * counts at once.
     */
    private HomeActivity home(String mobile) {
        login(mobile);
        HomeActivity home = start(HomeActivity.class, null);
        waitFor(() -> ((TabLayout) home.findViewById(R.id.id_tabs)).getTabCount() == 2);
        return home;
    }

    /**
     * Returns the title of tab i, or an empty string while the layout has i tabs or fewer, so
     * waitFor conditions can poll before the tabs exist without an exception; for example, i = 1
     * on a one-tab layout gives "".
     */
    private static String tab(HomeActivity home, int tabs, int i) {
        TabLayout layout = home.findViewById(tabs);
        return layout.getTabCount() > i ? layout.getTabAt(i).getText().toString() : "";
    }

    /**
     * Page 0 of the main pager holds the Upcoming list, so this returns row pos of that list.
     */
    private static View upcoming(HomeActivity home, int pos) {
        return row(home.findViewById(R.id.viewpager), 0, pos);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A meeting made on the server side (as another device's "create meeting" would). */
    private void addMeeting(String host, String students, String staff, String topic) throws Exception {
        // Calls the save endpoint with a GET and closes the stream unread, so only the server's
        // side effect counts. School, account and date are fixed. Host, student and staff ids and
        // the topic go into the query as raw text, so callers encode them themselves: the topic
        // English+Poems is listed as "English Poems", and an empty staff value sends EmployeeId=
        // with nothing after it.
        new URL(server.baseUrl() + "/Admin/SaveMeetingForAndroid?schoolid=1&accountid=301&meetingdate=12/20/2026+10:00+AM"
                + "&duration=30&Meetinghostid=" + host + "&selectedvalue=" + students + "&EmployeeId=" + staff
                + "&topic=" + topic).openStream().close();
    }

    /**
     * Confirms the most recent dialog; that dialog must be an AppCompat AlertDialog, or the cast
     * throws.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The SDK singleton's meeting service, whose last start and join parameters the tests read
     * after clicking a row.
     */
    private static MeetingService meetings() {
        return ZoomSDK.getInstance().getMeetingService();
    }

    @Test
    public void staffAndParentTogglesListsAndPullsToRefresh() throws Exception {
        HomeActivity home = home("9000000004");
        assertEquals(View.VISIBLE, home.findViewById(R.id.toggleCard).getVisibility());
        assertEquals("Upcoming (1)", tab(home, R.id.id_tabs, 0));
        assertEquals("Completed (0)", tab(home, R.id.id_tabs, 1));
        View row = upcoming(home, 0);
        assertEquals("Maths - Fractions", text(row, R.id.meetingtopic));
        RecyclerView classes = row.findViewById(R.id.schoolClasslist);
        assertEquals("Std 5 - A", text(classes.getChildAt(0), R.id.txtSchoolClass));
        assertEquals(View.GONE, row.findViewById(R.id.delete).getVisibility()); // neither host nor admin
        assertEquals(View.GONE, row.findViewById(R.id.sendsms).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.sendsmsToStudent).getVisibility());

        // The added meeting invites staff 103, which is this account's staff id, and student 1005.
        // The Upcoming count only rises from 1 to 2 after a reload. The refresh listener is read
        // from SwipeRefreshLayout's private mListener field and called directly, which runs the
        // same refresh a pull would without a touch gesture; if the library renames that field,
        // getDeclaredField throws.
        addMeeting("102", "1005", "103", "English+Poems");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swiperefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> tab(home, R.id.id_tabs, 0).equals("Upcoming (2)"));
        assertEquals("English Poems", text(upcoming(home, 1), R.id.meetingtopic));

        // Student mode fills the second tab layout and pager (id_tabs1, viewpager1). Its one
        // upcoming row is the meeting just added, because student 1005 was invited to it.
        home.findViewById(R.id.student).performClick();
        waitFor(() -> tab(home, R.id.id_tabs1, 0).equals("Upcoming (1)"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.studentcordinator).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.employyeecordinator).getVisibility());
        assertEquals("English Poems", text(row(home.findViewById(R.id.viewpager1), 0, 0), R.id.SubjectName));

        home.findViewById(R.id.employee).performClick();
        waitFor(() -> home.findViewById(R.id.employyeecordinator).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.studentcordinator).getVisibility());
    }

    @Test
    public void hostStartsMeetingAndJoinsAnotherAsParticipant() throws Exception {
        addMeeting("101", "1003", "102", "Staff+Briefing");
        HomeActivity home = home("9000000102");
        upcoming(home, 0).findViewById(R.id.cardMain).performClick();
        // A click on a hosted row starts the meeting rather than joining it. The start params
        // carry the meeting number and an access token, the server marks meeting 1 started, and
        // the user-detail request with the room user and its JWT shows the token was fetched
        // before the start.
        waitFor(() -> meetings().getLastStartParams() != null);
        StartMeetingParamsWithoutLogin start = meetings().getLastStartParams();
        assertEquals("85100000001", start.meetingNo);
        assertEquals("Ravi Kumar", start.displayName);
        assertEquals("access-room1", start.zoomAccessToken);
        assertTrue(server.meeting("1").started);
        assertTrue(server.requests().contains("GetUserAlldetailForAndroid {UserID=room1@school.example, JWTToken=jwt-room1}"));

        // Clicking the meeting it was only invited to joins with the server's password. The join
        // is recorded under E plus the staff id (E102), and the meeting is not marked started.
        upcoming(home, 1).findViewById(R.id.cardMain).performClick();
        waitFor(() -> meetings().getLastJoinParams() != null);
        JoinMeetingParams join = meetings().getLastJoinParams();
        assertEquals("85100000003", join.meetingNo);
        assertEquals(server.meeting("3").password, join.password);
        assertEquals("Ravi Kumar", join.displayName);
        assertTrue(server.meeting("3").joins.containsKey("E102"));
        assertFalse(server.meeting("3").started);
    }

    @Test
    public void staffAndParentJoinsAsStaffThenJoinsChildsMeetingAsStudent() throws Exception {
        addMeeting("103", "1005", "", "Art"); // meeting 3: Sunita hosts, her son Vivaan is invited
        HomeActivity home = home("9000000004");
        // Upcoming (2) lists meeting 1 and the new meeting 3. Row 1 is meeting 3, which this
        // account hosts, so the click starts it.
        waitFor(() -> tab(home, R.id.id_tabs, 0).equals("Upcoming (2)"));
        upcoming(home, 1).findViewById(R.id.cardMain).performClick();
        waitFor(() -> meetings().getLastStartParams() != null);
        upcoming(home, 0).findViewById(R.id.cardMain).performClick(); // meeting 1, she is invited
        waitFor(() -> meetings().getLastJoinParams() != null);
        assertEquals("Sunita Rao", meetings().getLastJoinParams().displayName);
        // Each click sends SaveJoiningTime_v1 with IsStart=1 for the start and 0 for the join; in
        // employee mode EmpId is set and the school and student fields are empty.
        assertTrue(server.requests().contains("SaveJoiningTime_v1 {meetingid=3, Schoolid=, StudentId=, EmpId=103, IsStart=1, mobile=9000000004}"));
        assertTrue(server.requests().contains("SaveJoiningTime_v1 {meetingid=1, Schoolid=, StudentId=, EmpId=103, IsStart=0, mobile=9000000004}"));

        // In student mode the same account joins meeting 3 as its child. The join is keyed S1005,
        // the request carries school 1 and StudentId 1005 with EmpId empty, and the display name
        // becomes the child's.
        home.findViewById(R.id.student).performClick();
        waitFor(() -> tab(home, R.id.id_tabs1, 0).equals("Upcoming (1)"));
        row(home.findViewById(R.id.viewpager1), 0, 0).findViewById(R.id.cardMain).performClick();
        waitFor(() -> server.meeting("3").joins.containsKey("S1005"));
        assertTrue(server.requests().contains("SaveJoiningTime_v1 {meetingid=3, Schoolid=1, StudentId=1005, EmpId=, IsStart=0, mobile=9000000004}"));
        waitFor(() -> "Vivaan Rao".equals(meetings().getLastJoinParams().displayName));
    }

    @Test
    public void hostEndsAndDeletesMeetingsAndCopiesPassword() throws Exception {
        server.meeting("1").started = true;
        addMeeting("102", "1003", "", "Revision");
        HomeActivity home = home("9000000102");
        View row = upcoming(home, 0);
        // The copy button puts meeting 1's password on the clipboard, and the toast text is
        // matched exactly as the app spells it.
        row.findViewById(R.id.copyPassword).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("mth451", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Passsword Copied", lastToast());

        assertEquals(View.VISIBLE, row.findViewById(R.id.end).getVisibility());
        // Ending through the confirm dialog closes meeting 1 on the server and moves it from
        // Upcoming to Completed.
        row.findViewById(R.id.end).performClick();
        yes();
        waitFor(() -> tab(home, R.id.id_tabs, 1).equals("Completed (2)"));
        assertTrue(server.meeting("1").closed);
        assertEquals("Upcoming (1)", tab(home, R.id.id_tabs, 0));

        // The row is read again because the list was bound afresh; deleting it leaves the server
        // with no meeting 3 and shows a toast.
        row = upcoming(home, 0);
        assertEquals("Revision", text(row, R.id.meetingtopic));
        row.findViewById(R.id.delete).performClick();
        yes();
        waitFor(() -> tab(home, R.id.id_tabs, 0).equals("Upcoming (0)"));
        assertNull(server.meeting("3"));
        assertEquals("Meeting deleted.", lastToast());
    }

    @Test
    public void rowScrolledIntoStartedMeetingsHolderShowsEndOnlyForIt() throws Exception {
        server.meeting("1").started = true; // Ravi hosts it: its row shows End
        addMeeting("102", "1003", "", "Revision");
        addMeeting("102", "1003", "", "Quiz");
        HomeActivity home = home("9000000102");
        scroll((RecyclerView) upcoming(home, 0).getParent(), row -> assertEquals(text(row, R.id.meetingtopic),
                text(row, R.id.meetingtopic).equals("Maths - Fractions") ? View.VISIBLE : View.GONE, row.findViewById(R.id.end).getVisibility()));
    }

    @Test
    public void sendNoticeMenuSendsEachKindToStudentsAndStaff() {
        HomeActivity home = home("9000000102");
        View row = upcoming(home, 0);
        // Covers six pairs: the student and staff notice buttons, each with the notification, SMS
        // and with-login items.
        int[] items = {R.id.sendnotification, R.id.sendsms, R.id.sendwithlogin};
        for (int button : new int[]{R.id.sendsmsToStudent, R.id.sendsms}) {
            boolean students = button == R.id.sendsmsToStudent;
            for (int item : items) {
                // The outbox size and toast count are taken before each send, so only new messages
                // are checked and a new toast marks the send as done.
                int before = server.outbox().size(), toasts = ShadowToast.shownToastCount();
                assertEquals(View.VISIBLE, row.findViewById(button).getVisibility()); // Ravi hosts it
                row.findViewById(button).performClick();
                PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
                // The item is chosen by calling the popup's click listener directly, and a confirm
                // dialog follows before anything is sent.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
                yes();
                waitFor(() -> ShadowToast.shownToastCount() > toasts);
                // Students get two messages, the first to 9000000001; staff get one, to
                // 9000000004. The kind is NOTIFICATION only for the notification item, and only
                // the with-login text holds the password.
                List<Message> sent = server.outbox().subList(before, server.outbox().size());
                assertEquals(students ? "9000000001" : "9000000004", sent.get(0).to);
                assertEquals(students ? 2 : 1, sent.size());
                assertEquals(item == R.id.sendnotification ? "NOTIFICATION" : "SMS", sent.get(0).kind);
                assertEquals(item == R.id.sendwithlogin, sent.get(0).text.contains("password mth451"));
                assertTrue(lastToast(), lastToast().endsWith(students ? " 2 students." : " 1 staff."));
            }
        }
    }

    @Test
    public void hostStartStopsWhenServerRefusesJoinOrToken() {
        HomeActivity home = home("9000000102");
        // The meeting is closed on the server after the list has loaded. The host's click then
        // stops at the ended check with a toast, before any user-detail request is made.
        server.meeting("1").closed = true; // ended from another device after the list loaded
        upcoming(home, 0).findViewById(R.id.cardMain).performClick();
        waitFor(() -> "This meeting has ended.".equals(lastToast()));
        settle();
        assertFalse(server.requests().toString().contains("GetUserAlldetailForAndroid"));

        server.meeting("1").closed = false;
        // mEmployeeZoomUpcomingMeetingList is static, so changing its first entry changes what the
        // next click on row 0 reads. The user-detail request then goes out, but no start or join
        // reaches the SDK.
        HomeActivity.mEmployeeZoomUpcomingMeetingList.get(0).setJWTToken("expired"); // a token the server no longer takes
        upcoming(home, 0).findViewById(R.id.cardMain).performClick();
        waitFor(() -> server.requests().toString().contains("GetUserAlldetailForAndroid"));
        settle();
        assertNull(meetings().getLastStartParams());
        assertNull(meetings().getLastJoinParams());
    }

    @Test
    public void adminSeesDeleteButOnlyHostGetsEndAndHostMark() {
        server.meeting("1").started = true;
        // The admin is not meeting 1's host. The first screen settles so the admin flag is stored,
        // and the second HomeActivity binds its rows after that. Delete and startView show, while
        // End and hostStart stay hidden.
        home("9000000101");
        settle(); // the dashboard answer stores the admin flag, which rows bound from then on read
        HomeActivity home = start(HomeActivity.class, null);
        waitFor(() -> tab(home, R.id.id_tabs, 0).equals("Upcoming (1)"));
        View row = upcoming(home, 0); // meeting 1: Ravi hosts, Meera is admin of its school
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.startView).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.end).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.hostStart).getVisibility());
    }
}
