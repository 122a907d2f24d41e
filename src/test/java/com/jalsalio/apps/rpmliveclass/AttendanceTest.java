/*
 * Robolectric test that logs in as a meeting host, opens the attendance report of the completed
 * meeting from the home screen, and checks the tab counts and names for students and then for
 * staff. report taps the meeting row's Attendance button, picks students or staff in the chooser,
 * starts the report with the intent home launched, and waits for the report's two tabs.
 */
package com.jalsalio.apps.rpmliveclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jalsalio.apps.rpmliveclass.activity.AttendanceReportActivity;
import com.jalsalio.apps.rpmliveclass.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends AppTestBase {

    /** Taps the completed meeting's Attendance button and the chooser's choice; returns the report. */
    private AttendanceReportActivity report(HomeActivity home, int choice) {
        // Page 1 of the home pager, row 0, is the completed meeting, and its Attendance button
        // must be visible.
        View button = row(home.findViewById(R.id.viewpager), 1, 0).findViewById(R.id.Attendance);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(choice).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        AttendanceReportActivity report = start(AttendanceReportActivity.class, intent);
        // Waits for the Present and Absent tabs, whose titles carry the counts checked below.
        waitFor(() -> ((TabLayout) report.findViewById(R.id.id_tabs)).getTabCount() == 2);
        return report;
    }

    private static String tab(AttendanceReportActivity report, int i) {
        return ((TabLayout) report.findViewById(R.id.id_tabs)).getTabAt(i).getText().toString();
    }

    private static String name(AttendanceReportActivity report, int page, int pos) {
        // Names are shown with a leading ": ", so the expected values include it.
        return ((TextView) row(report.findViewById(R.id.viewpager), page, pos).findViewById(R.id.StudentName)).getText().toString();
    }

    @Test
    public void hostReadsStudentAndStaffAttendance() {
        login("9000000101");
        HomeActivity home = start(HomeActivity.class, null);
        waitFor(() -> ((TabLayout) home.findViewById(R.id.id_tabs)).getTabCount() == 2);

        AttendanceReportActivity students = report(home, R.id.studentLayout);
        assertEquals("Student", students.getTitle().toString());
        // Tab titles hold the counts, here one present and two absent students.
        assertEquals("Present (1)", tab(students, 0));
        assertEquals("Absent (2)", tab(students, 1));
        assertEquals(": Aarav Shah", name(students, 0, 0));
        assertEquals(": Kabir Mehta", name(students, 1, 0));
        assertEquals(": Isha Patel", name(students, 1, 1));

        AttendanceReportActivity staff = report(home, R.id.stafLayout);
        assertEquals("Staff", staff.getTitle().toString());
        assertEquals("Present (2)", tab(staff, 0));
        assertEquals("Absent (0)", tab(staff, 1));
        assertEquals(": Meera Joshi", name(staff, 0, 0));
        assertEquals(": Ravi Kumar", name(staff, 0, 1));
    }
}
