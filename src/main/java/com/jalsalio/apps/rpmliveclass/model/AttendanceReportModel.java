/*
 * Gson reply for a meeting's attendance, holding four lists. The absent-student type inherits
 * every field and getter of the present-student type, and Gson fills inherited fields as well. The
 * same staff type is reused for present and absent staff. A list whose key is missing stays null.
 */
package com.jalsalio.apps.rpmliveclass.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Attendance of one meeting: the invited students and staff split into present (joined) and
 * absent. Present and absent staff rows have the same shape.
 */
public class AttendanceReportModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, not empty, when PresentStudentDetails is missing from the reply; the other three lists
     * behave the same way.
     */
    @SerializedName("PresentStudentDetails")
    @Expose
    private List<PresentStudentDetail> presentStudentDetails = null;
    @SerializedName("AbsentStudentDetails")
    @Expose
    private List<AbsentStudentDetail> absentStudentDetails = null;
    @SerializedName("PresentStaffList")
    @Expose
    private List<PresentStaffList> presentStaffLists = null;
    /**
     * Typed with PresentStaffList on purpose, so absent staff rows expose the same getters as
     * present ones.
     */
    @SerializedName("AbsentStaffList")
    @Expose
    private List<PresentStaffList> absentStaffLists = null;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<PresentStudentDetail> getPresentStudentDetails() {
        return presentStudentDetails;
    }

    public List<AbsentStudentDetail> getAbsentStudentDetails() {
        return absentStudentDetails;
    }

    public List<PresentStaffList> getPresentStaffLists() {
        return presentStaffLists;
    }

    public List<PresentStaffList> getAbsentStaffLists() {
        return absentStaffLists;
    }

    /**
     * Fields are private and have no setters; Gson fills them by reflection, and
     * AbsentStudentDetail reaches them through the inherited getters.
     */
    public static class PresentStudentDetail {

        @SerializedName("MeetingName")
        @Expose
        private String meetingName;
        @SerializedName("StudentName")
        @Expose
        private String studentName;
        @SerializedName("ClassName")
        @Expose
        private String className;
        /**
         * The key is "Studentrollno" with a lower-case r, and it must match the JSON exactly.
         */
        @SerializedName("Studentrollno")
        @Expose
        private String studentrollno;
        @SerializedName("MobileNo")
        @Expose
        private String mobileNo;
        /**
         * Kept as raw text; no time parsing is done here, so the format is whatever the server
         * sends.
         */
        @SerializedName("JoiningTime")
        @Expose
        private String joiningTime;

        public String getMeetingName() {
            return meetingName;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getClassName() {
            return className;
        }

        public String getStudentrollno() {
            return studentrollno;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getJoiningTime() {
            return joiningTime;
        }
    }

    /**
     * Same keys as PresentStudentDetail; JoiningTime stays empty for an absent student.
     */
    public static class AbsentStudentDetail extends PresentStudentDetail {
    }

    /**
     * A staff row, used for both the present and the absent staff lists.
     */
    public static class PresentStaffList {

        @SerializedName("MeetingName")
        @Expose
        private String meetingName;
        @SerializedName("StaffName")
        @Expose
        private String staffName;
        /**
         * Staff use the key "Mobile" while students use "MobileNo", so the two row types cannot
         * share a mapping.
         */
        @SerializedName("Mobile")
        @Expose
        private String mobile;
        @SerializedName("JoiningTime")
        @Expose
        private String joiningTime;

        public String getMeetingName() {
            return meetingName;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getJoiningTime() {
            return joiningTime;
        }
    }
}
