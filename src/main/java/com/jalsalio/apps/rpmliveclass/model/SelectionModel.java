/*
 * Gson-mapped reply of the selection call: a status string and message, then the class rows (each
 * with its students) and the employees a meeting can include. Screens read these objects and mark
 * choices on them in place through the few setters, so the same instances carry both the server's
 * initial state and the user's picks. Every flag and id is a String, so selections are compared as
 * text such as "true", "1" or "all". Each serialized name must match the server's key exactly,
 * including its casing.
 */
package com.jalsalio.apps.rpmliveclass.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Classes (with their students) and staff a meeting can be for. ClassDetails holds a school
 * header row (empty ClassId) before the class rows of that school.
 */
public class SelectionModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no ClassDetails key, because Gson then leaves the
     * initializer's value; callers must check for null before iterating.
     */
    @SerializedName("ClassDetails")
    @Expose
    private List<ClassDetail> classDetails = null;
    /**
     * Null by the same rule when the EmployeeDetails key is absent.
     */
    @SerializedName("EmployeeDetails")
    @Expose
    private List<EmployeeDetail> employeeDetails = null;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<ClassDetail> getClassDetails() {
        return classDetails;
    }

    public List<EmployeeDetail> getEmployeeDetails() {
        return employeeDetails;
    }

    /**
     * StudentIds is the selection: "all", a comma list of student ids, or empty for none.
     * IsSelected is "true" or "false".
     */
    public static class ClassDetail {

        @SerializedName("SchoolId")
        @Expose
        private String schoolId;
        @SerializedName("SchoolName")
        @Expose
        private String schoolName;
        /**
         * Empty on the school header rows that come before each school's classes, which is how a
         * header row is told apart from a class row.
         */
        @SerializedName("ClassId")
        @Expose
        private String classId;
        @SerializedName("ClassName")
        @Expose
        private String className;
        /**
         * Replaced through setStudentIds when the user changes the picked students, so after an
         * edit it no longer holds the server's value.
         */
        @SerializedName("StudentIds")
        @Expose
        private String studentIds;
        @SerializedName("IsSelected")
        @Expose
        private String isSelected;
        /**
         * The key "Studentdetails" has a lower-case d, unlike the other keys; renaming it here
         * would leave the list null without any error.
         */
        @SerializedName("Studentdetails")
        @Expose
        private List<Studentdetail> studentdetails = null;

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getStudentIds() {
            return studentIds;
        }

        public void setStudentIds(String studentIds) {
            this.studentIds = studentIds;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        public List<Studentdetail> getStudentdetails() {
            return studentdetails;
        }

        /**
         * IsSelected is "true" or "false" (StudentListAdapter also takes "1").
         */
        public static class Studentdetail {

            @SerializedName("StudentId")
            @Expose
            private String studentId;
            @SerializedName("StudentName")
            @Expose
            private String studentName;
            @SerializedName("IsSelected")
            @Expose
            private String isSelected;

            public String getStudentId() {
                return studentId;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(String isSelected) {
                this.isSelected = isSelected;
            }
        }
    }

    /**
     * IsSelected is "1" when chosen, "0" otherwise.
     */
    public static class EmployeeDetail {

        /**
         * The keys "Empid" and "Empname" use different casing from the class keys and must stay as
         * the server sends them.
         */
        @SerializedName("Empid")
        @Expose
        private String empid;
        @SerializedName("Empname")
        @Expose
        private String empname;
        @SerializedName("IsSelected")
        @Expose
        private String isSelected;

        public String getEmpid() {
            return empid;
        }

        public String getEmpname() {
            return empname;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }
    }
}
