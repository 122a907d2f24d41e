/*
 * Maps screen names to short numeric codes, all held as public static final String constants on
 * one class that has no methods.
 */
package com.jalsalio.apps.rpmliveclass.constants;

public class ActivityNames {
    /**
     * Each code is a decimal number stored as text rather than an int, so callers compare and pass
     * these values as strings.
     */
    public static final String
        AboutActivity = "1",
        AcademicActity= "2",
        AccountListActivity = "3",
        AccountListRemoveActivity = "4",
        AddAcountActivity = "5",
        AddAccountoldActivity = "6",
        HomeActivity = "7",
        ChangePinActivity = "8",
        OtpActivity = "9",
        OTPNewActivity = "10",
        ParentsProfileActivity = "11",
        ProfileActivity = "12",
        RedirectActivity = "13",
        ReportBugActivity = "14",
        SchoolMatesListActivity = "15",
        SelectAccountActivity = "16",
        StudentListActivity = "17",
        EmployeeProfileActivity = "18",
        AttendanceReportActivity = "19",
        SelectListForMeetingActivity = "20",
        CreateMeeting = "20";

}
