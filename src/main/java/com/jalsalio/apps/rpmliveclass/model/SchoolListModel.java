/*
 * Gson reply shared by three list calls. Gson fills only the keys present in the reply, so the two
 * lists a call does not send stay null. All ids are Strings, and callers parse them when they need
 * numbers.
 */
package com.jalsalio.apps.rpmliveclass.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shared by the school, host and meeting-account lists of the create-meeting screen; each call
 * fills one of the three lists.
 */
public class SchoolListModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null whenever the reply came from the host or account call; the same holds for the other two
     * lists.
     */
    @SerializedName("SchoolList")
    @Expose
    private List<SchoolList> schoolList = null;
    @SerializedName("EmployeeList")
    @Expose
    private List<EmployeeList> employeeList = null;
    @SerializedName("AccountDetails")
    @Expose
    private List<AccountDetail> accountDetails = null;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<SchoolList> getSchoolList() {
        return schoolList;
    }

    public List<EmployeeList> getEmployeeList() {
        return employeeList;
    }

    public List<AccountDetail> getAccountDetails() {
        return accountDetails;
    }

    public static class SchoolList {

        /**
         * The key is "Schoolid" with a lower-case i; the casing must match the JSON exactly.
         */
        @SerializedName("Schoolid")
        @Expose
        private String schoolid;
        @SerializedName("SchoolName")
        @Expose
        private String schoolName;

        public String getSchoolid() {
            return schoolid;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }

    /**
     * A staff member who can host meetings.
     */
    public static class EmployeeList {

        /**
         * The key is "Empid", spelled differently from "empid" in AppService, so the two types
         * cannot share mappings.
         */
        @SerializedName("Empid")
        @Expose
        private String empid;
        @SerializedName("Empname")
        @Expose
        private String empname;

        public String getEmpid() {
            return empid;
        }

        public String getEmpname() {
            return empname;
        }
    }

    /**
     * A meeting account the host may use.
     */
    public static class AccountDetail {

        /**
         * The id is a String and is passed along as text; nothing here parses it.
         */
        @SerializedName("ZoomId")
        @Expose
        private String zoomId;
        @SerializedName("ZoomName")
        @Expose
        private String zoomName;

        public String getZoomId() {
            return zoomId;
        }

        public String getZoomName() {
            return zoomName;
        }
    }
}
