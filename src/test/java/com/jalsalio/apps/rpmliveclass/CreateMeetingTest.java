/*
 * Robolectric tests of meeting creation driven through the real screens: the CreateMeeting form,
 * the class and staff selection pager, the per-class student screen, and the home lists that show
 * the result. The form is checked by tapping Continue after each field is filled, since each tap's
 * toast names the next missing field in a fixed order. Choices made in the selection screens are
 * checked against the stub server's recorded meetings and request lines. Helpers choose spinner
 * rows, pick dates and times through the real dialogs, and advance the main looper so delayed
 * posts run.
 */
package com.jalsalio.apps.rpmliveclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalsalio.apps.rpmliveclass.activity.CreateMeeting;
import com.jalsalio.apps.rpmliveclass.activity.HomeActivity;
import com.jalsalio.apps.rpmliveclass.activity.RecyclerViewActivity;
import com.jalsalio.apps.rpmliveclass.activity.SelectListForMeetingActivity;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import stubserver.StubServer;

/** Creating a meeting: the form, the classes, students and staff, the save, and the lists showing it. */
@RunWith(RobolectricTestRunner.class)
public class CreateMeetingTest extends AppTestBase {

    /**
     * Every date of next year lies after today, so the picked dates are always in the future
     * whenever the test runs.
     */
    private final int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Test
    public void adminFormRefusesEachEmptyFieldInOrder() {
        login("9000000101");
        CreateMeeting a = start(CreateMeeting.class, new Intent(context, CreateMeeting.class));
        Spinner school = a.findViewById(R.id.spnSchool), host = a.findViewById(R.id.spnzoomHost),
                account = a.findViewById(R.id.spnzoomAccount);
        // The school list is filled from the server, so the test waits for its three entries
        // before tapping Continue.
        waitFor(() -> school.getCount() == 3);
        // With nothing chosen, Continue stops at the school first.
        assertEquals("Please Select School", cont(a));
        choose(school, 1);
        // Choosing a school loads its hosts; position 0 is the placeholder checked next.
        waitFor(() -> host.getCount() == 4);
        assertEquals("---- Select Host ----", host.getItemAtPosition(0));
        assertEquals("Please Select Host", cont(a));
        // Host position 2 is the second host; its id 102 and its name travel on as extras.
        choose(host, 2);
        assertEquals("Ravi Kumar", host.getSelectedItem());
        waitFor(() -> account.getCount() == 2); // Live Room 2 is Meera's only
        assertEquals("Please Select Account", cont(a));
        choose(account, 1);
        assertEquals("Please Enter Meeting Topic", cont(a));
        ((EditText) a.findViewById(R.id.topic)).setText("History");
        assertEquals("Please Select Date", cont(a));
        // Month 0 is January because DatePicker months start at zero, which gives 01/15 in the
        // field.
        pickDate(a, nextYear, 0, 15);
        assertEquals("01/15/" + nextYear, ((TextView) a.findViewById(R.id.txtDate)).getText().toString());
        assertEquals("Please Select Time", cont(a));
        // Hour 0 shows as 12 AM. The time is then picked again as 14:05, which becomes 2:05 PM
        // with no leading zero.
        pickTime(a, R.id.llStartTime, 0, 7);
        assertEquals("12:07 AM", ((TextView) a.findViewById(R.id.txtStartTime)).getText().toString());
        pickTime(a, R.id.llStartTime, 14, 5);
        assertEquals("Please Enter Meeting Duration", cont(a));
        ((EditText) a.findViewById(R.id.Duration)).setText("30");
        // With every field set, Continue opens the selection screen instead of showing a toast.
        a.findViewById(R.id.continuew).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectListForMeetingActivity.class.getName(), next.getComponent().getClassName());
        // The extras are joined in the order school, account, host id, host name, topic, date,
        // time, duration.
        assertEquals("1|301|102|Ravi Kumar|History|01/15/" + nextYear + "|2:05 PM|30",
                String.join("|", next.getStringExtra("Schoolid"), next.getStringExtra("ZoomAccount"),
                        next.getStringExtra("MeetingHost"), next.getStringExtra("HostName"), next.getStringExtra("MeetingTopic"),
                        next.getStringExtra("MeetingDate"), next.getStringExtra("MeetingTime"), next.getStringExtra("Duration")));
    }

    @Test
    public void nonAdminCreatesMeetingForClassStudentAndStaffThenListsShowIt() {
        // A non-admin employee: the form offers no host choice and the user hosts the meeting.
        login("9000000102");
        // A home activity is kept alive so it can receive the intent the save sends back later.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        CreateMeeting a = start(CreateMeeting.class, new Intent(context, CreateMeeting.class));
        Spinner school = a.findViewById(R.id.spnSchool), account = a.findViewById(R.id.spnzoomAccount);
        waitFor(() -> school.getCount() == 2);
        choose(school, 1);
        assertEquals("You will be the host of this meeting.", lastToast());
        // Once the school is chosen, the host row is hidden and the account list is already
        // filled.
        assertEquals(View.GONE, a.findViewById(R.id.llZoomhost).getVisibility());
        assertEquals(2, account.getCount());
        assertEquals("Please Select Account", cont(a));
        choose(account, 1);
        ((EditText) a.findViewById(R.id.topic)).setText("Geography");
        pickDate(a, nextYear, 1, 3);
        pickTime(a, R.id.llStartTime, 9, 30);
        ((EditText) a.findViewById(R.id.Duration)).setText("40");
        // These taps turn host video off, set audio to telephone, and turn on the waiting room and
        // recording; participant video keeps its default true, as the saved options show.
        a.findViewById(R.id.rbhostoff).performClick();
        a.findViewById(R.id.rbTelephone).performClick();
        a.findViewById(R.id.chkWaitingRoom).performClick();
        a.findViewById(R.id.chkRecord).performClick();
        a.findViewById(R.id.continuew).performClick();

        SelectListForMeetingActivity list = start(SelectListForMeetingActivity.class, shadowOf(a).getNextStartedActivity());
        ViewPager pager = list.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // the whole of Std 7 - A (Vivaan 1005); of Std 5 - A only Kabir (1003), on the student screen
        row(pager, 0, 3).findViewById(R.id.checkBox).performClick();
        row(pager, 0, 1).findViewById(R.id.layout).performClick();
        RecyclerViewActivity students = start(RecyclerViewActivity.class, shadowOf(list).getNextStartedActivity());
        // frames lets the new screen's delayed posts run, so its rows exist before they are read.
        frames();
        RecyclerView studentRows = students.findViewById(R.id.studsmsrecycler);
        assertEquals("Kabir Mehta", ((TextView) studentRows.getChildAt(1).findViewById(R.id.classsecname)).getText().toString());
        studentRows.getChildAt(1).findViewById(R.id.checkBox).performClick();
        // Upload on the student screen closes it; the class row's checkbox must then show as
        // checked because some of its students are chosen.
        students.findViewById(R.id.uploadbtn).performClick();
        assertTrue(students.isFinishing());
        frames();
        assertTrue(((CheckBox) row(pager, 0, 1).findViewById(R.id.checkBox)).isChecked());
        row(pager, 1, 2).findViewById(R.id.checkBox).performClick(); // Sunita Rao, 103
        list.findViewById(R.id.uploadbtn).performClick();
        // The stub server holds two meetings before the save, so the new one is the third, at
        // index 2.
        waitFor(() -> server.meetings().size() == 3);
        StubServer.Meeting m = server.meetings().get(2);
        // The saved record lists student ids [1003, 1005] and staff [103], the time as 09:30 AM,
        // and the options as strings.
        assertEquals("Geography|301|102|02/03/" + nextYear + "|09:30 AM|40|[1003, 1005]|[103]|false|true|Telephone|true|true",
                String.join("|", m.topic, m.accountId, m.hostId, m.date, m.startTime, m.duration, m.studentIds.toString(),
                        m.staffIds.toString(), m.options.get("hostvideo"), m.options.get("participantvideo"),
                        m.options.get("audio"), m.options.get("waitingroom"), m.options.get("record")));
        settle();
        Intent back = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        home.newIntent(back); // the Home below gets it (CLEAR_TOP | SINGLE_TOP) and shows the new meeting
        settle();
        assertSecondUpcoming(home.get(), R.id.id_tabs, R.id.viewpager, R.id.meetingtopic);

        // Kabir's parent logs in (after a logout) and finds the meeting in the student list.
        new DatabaseHandler(context).ClearAllRecords("0");
        // Clearing the database and both preference stores logs the first user out without going
        // through the screens.
        Common.ClearSharedPreferences(context);
        Datastorage.ClearSharedPreferences(context);
        // The base URLs are written again after the clears, so the next login still reaches the
        // stub server.
        pointAppAt(context, server.baseUrl());
        login("9000000002");
        // The parent's home uses its own tab and pager ids, and the meeting shows there as the
        // second upcoming row.
        assertSecondUpcoming(start(HomeActivity.class, null), R.id.id_tabs1, R.id.viewpager1, R.id.SubjectName);
    }

    @Test
    public void saveJoinsWholeSchoolLessOneClassAndAllStaffLessOne() {
        login("9000000101");
        Intent intent = new Intent(context, SelectListForMeetingActivity.class).putExtra("Schoolid", "1")
                .putExtra("ZoomAccount", "301").putExtra("MeetingTopic", "Assembly").putExtra("MeetingDate", "03/01/" + nextYear)
                .putExtra("MeetingTime", "8:00 AM").putExtra("Duration", "20").putExtra("MeetingHost", "").putExtra("HostName", "");
        SelectListForMeetingActivity list = start(SelectListForMeetingActivity.class, intent);
        ViewPager pager = list.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // Upload with nothing chosen is refused with a toast.
        list.findViewById(R.id.uploadbtn).performClick();
        assertEquals("Please Select atleast one Class Or Staff", lastToast());

        row(pager, 0, 0).findViewById(R.id.checkBox).performClick(); // the school
        row(pager, 0, 2).findViewById(R.id.checkBox).performClick(); // less Std 5 - B
        // Unchecking one class clears the school's own checkbox, while its other classes stay
        // chosen.
        assertFalse(((CheckBox) row(pager, 0, 0).findViewById(R.id.checkBox)).isChecked());
        row(pager, 1, 0); // the staff tab
        list.findViewById(R.id.maincheckBoxStaff).performClick(); // all staff
        row(pager, 1, 0).findViewById(R.id.checkBox).performClick(); // less Meera
        list.findViewById(R.id.uploadbtn).performClick();
        waitFor(() -> server.meetings().size() == 3);
        // The first save request line holds the parameters as sent, and the check below reads them
        // as text.
        String save = server.requests().stream().filter(r -> r.startsWith("SaveMeetingForAndroid")).findFirst().get();
        // no host chosen: the signed-in employee hosts
        assertTrue(save, save.contains("Meetinghostid=101, selectedvalue=1001,1003,1005, EmployeeId=102,103, MeetingHostName=Meera Joshi,"));

        // Opened again, for school 2, while offline: once back online, upload sends nothing of school 1's choice.
        ShadowConnectivityManager network = shadowOf(context.getSystemService(ConnectivityManager.class));
        NetworkInfo online = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // The active network is cleared only while the screen starts, then restored before the
        // upload.
        network.setActiveNetworkInfo(null);
        SelectListForMeetingActivity again = start(SelectListForMeetingActivity.class, intent.putExtra("Schoolid", "2"));
        network.setActiveNetworkInfo(online);
        again.findViewById(R.id.uploadbtn).performClick();
        settle();
        // The same refusal toast shows, so school 1's earlier picks were not carried into this
        // screen.
        assertEquals("Please Select atleast one Class Or Staff", lastToast());
    }

    @Test
    public void staffRowScrolledIntoHeadersHolderIsNotHighlighted() {
        login("9000000101");
        // A header row has an empty id; it is inserted first in school 1's staff so it starts at
        // the top of the list.
        StubServer.Staff header = new StubServer.Staff(); // a group header row: no id
        header.id = "";
        header.name = "Teachers";
        header.mobile = "";
        header.schools.add("1");
        server.staff().add(0, header);
        SelectListForMeetingActivity list = start(SelectListForMeetingActivity.class,
                new Intent(context, SelectListForMeetingActivity.class).putExtra("Schoolid", "1"));
        ViewPager pager = list.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // Scrolling one pixel at a time makes later staff rows reuse the header's holder. Each of
        // those rows must be white, and only the row named Teachers gets the header colour; the
        // row's name serves as the assertion message.
        scroll((RecyclerView) row(pager, 1, 0).getParent(), row -> {
            String name = ((TextView) row.findViewById(R.id.classsecname)).getText().toString();
            assertEquals(name, context.getColor(name.equals("Teachers") ? R.color.viewmorbcg : R.color.White),
                    ((ColorDrawable) row.findViewById(R.id.layout).getBackground()).getColor());
        });
    }

    private static void assertSecondUpcoming(HomeActivity home, int tabs, int pager, int topic) {
        // Waits for two tabs, then checks the upcoming count and that the second upcoming row is
        // the Geography meeting.
        TabLayout tabLayout = home.findViewById(tabs);
        waitFor(() -> tabLayout.getTabCount() == 2);
        assertEquals("Upcoming (2)", tabLayout.getTabAt(0).getText().toString());
        assertEquals("Geography", ((TextView) row(home.findViewById(pager), 0, 1).findViewById(topic)).getText().toString());
    }

    /** Taps Continue and returns the toast it shows ("" when none). */
    private static String cont(CreateMeeting a) {
        // Resetting first means a null latest toast can only mean this tap showed none.
        ShadowToast.reset();
        a.findViewById(R.id.continuew).performClick();
        return lastToast() == null ? "" : lastToast();
    }

    private void choose(Spinner spinner, int position) {
        spinner.setSelection(position, false); // as a tap on a row; Robolectric's setSelection(int) notifies twice
        // frames runs the posted selection callbacks, and settle then waits for any request the
        // choice started, such as loading hosts.
        frames();
        settle();
    }

    private static void frames() {
        // Advances the main looper's clock by 100 ms, running tasks posted with short delays as
        // well as pending ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void pickDate(CreateMeeting a, int year, int month, int day) {
        a.findViewById(R.id.llDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the date on the real dialog and confirms it, so the screen's own date listener
        // formats the field.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames();
    }

    private static void pickTime(CreateMeeting a, int row, int hour, int minute) {
        a.findViewById(row).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The time sheet is the app's own dialog holding a TimePicker and a done button; done
        // applies the hour and minute set here.
        TimePicker picker = sheet.findViewById(R.id.timepicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        sheet.findViewById(R.id.done).performClick();
        frames();
    }
}
