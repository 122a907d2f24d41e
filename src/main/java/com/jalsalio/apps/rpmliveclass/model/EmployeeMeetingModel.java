/*
 * Holds the parsed JSON reply of a meeting-list request for an employee: a top-level response and
 * message pair, plus a list of meeting entries that each carry their own list of class and school
 * names. Gson fills the fields by their @SerializedName keys, not by field or accessor names.
 * Every value, including flag-like ones such as IsStart or IsHost, stays a raw String; nothing
 * here parses, checks or copies it. Both nested types are non-static inner classes, so each
 * instance is bound to an instance of its enclosing type, and creating one with new needs such an
 * outer instance.
 */
package com.jalsalio.apps.rpmliveclass.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeMeetingModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Starts as null and stays null when the reply has no zoommeetinglstemployee key or sends it
     * as JSON null, so callers must check for null before iterating; an empty JSON array gives an
     * empty list instead.
     */
    @SerializedName("zoommeetinglstemployee")
    @Expose
    private List<Zoommeetinglstemployee> zoommeetinglstemployee = null;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this model.
     */
    public List<Zoommeetinglstemployee> getZoommeetinglstemployee() {
        return zoommeetinglstemployee;
    }

    public void setZoommeetinglstemployee(List<Zoommeetinglstemployee> zoommeetinglstemployee) {
        this.zoommeetinglstemployee = zoommeetinglstemployee;
    }

    /**
     * One meeting entry; because it is non-static, it keeps a hidden reference to an
     * EmployeeMeetingModel instance.
     */
    public class Zoommeetinglstemployee {

        /**
         * Gson matches keys case-sensitively, so a reply spelling this key API_Key would leave the
         * field null.
         */
        @SerializedName("API_KEY")
        @Expose
        private String aPIKEY;
        @SerializedName("API_SECRET")
        @Expose
        private String aPISECRET;
        @SerializedName("MeetingName")
        @Expose
        private String meetingName;
        @SerializedName("MeetingHost")
        @Expose
        private String meetingHost;
        @SerializedName("StartTime")
        @Expose
        private String startTime;
        @SerializedName("EndTime")
        @Expose
        private String endTime;
        /**
         * MeetingNumber and MID arrive under separate keys and are kept apart; nothing here
         * derives one from the other.
         */
        @SerializedName("MeetingNumber")
        @Expose
        private String meetingNumber;
        @SerializedName("MID")
        @Expose
        private String mID;
        @SerializedName("MeetingPassword")
        @Expose
        private String meetingPassword;
        @SerializedName("Date")
        @Expose
        private String date;
        @SerializedName("IsYoutube")
        @Expose
        private String isYoutube;
        /**
         * The field name starts with a capital letter, unlike most fields here; only the JSON key
         * matters for parsing, and the field name matters only to the accessors below.
         */
        @SerializedName("IsStart")
        @Expose
        private String IsStart;
        @SerializedName("URL")
        @Expose
        private String uRL;
        @SerializedName("Isprevious")
        @Expose
        private String isprevious;
        /**
         * Nested list of class and school pairs; like the outer list, it is null when the key is
         * absent for this entry.
         */
        @SerializedName("ClassList")
        @Expose
        private List<ClassList> classList = null;
        /**
         * SchoolId, IsHost, ZoomEmail, JWTToken, SDK_KEY and SDK_SECRET appear only in this entry
         * type and not in ZoomMeetingModel's Zoommeetinglst, so code that handles both lists alike
         * cannot read them from the other one.
         */
        @SerializedName("SchoolId")
        @Expose
        private String SchoolId;
        @SerializedName("IsHost")
        @Expose
        private String isHost;
        /**
         * The annotation order here differs from the other fields but has no effect on how the key
         * maps.
         */
        @Expose
        @SerializedName("ZoomEmail")
        private String ZoomEmail;
        @Expose
        @SerializedName("JWTToken")
        private String jWTToken;
        @Expose
        @SerializedName("SDK_KEY")
        private String sDKKEY;
        @Expose
        @SerializedName("SDK_SECRET")
        private String sDKSECRET;

        public String getIsStart() {
            return IsStart;
        }

        /**
         * The parameter isStart differs from the field IsStart only in case, so the plain
         * assignment reaches the field without a this qualifier; renaming the field to isStart
         * would turn this line into the parameter assigning itself.
         */
        public void setIsStart(String isStart) {
            IsStart = isStart;
        }

        public String getZoomEmail() {
            return ZoomEmail;
        }

        /**
         * Same case-only naming as setIsStart, so ZoomEmail = zoomEmail writes the field.
         */
        public void setZoomEmail(String zoomEmail) {
            ZoomEmail = zoomEmail;
        }

        public String getSchoolId() {
            return SchoolId;
        }

        public void setSchoolId(String schoolId) {
            SchoolId = schoolId;
        }

        public String getAPIKEY() {
            return aPIKEY;
        }

        public void setAPIKEY(String aPIKEY) {
            this.aPIKEY = aPIKEY;
        }

        public String getAPISECRET() {
            return aPISECRET;
        }

        public void setAPISECRET(String aPISECRET) {
            this.aPISECRET = aPISECRET;
        }

        public String getJWTToken() {
            return jWTToken;
        }

        public void setJWTToken(String jWTToken) {
            this.jWTToken = jWTToken;
        }

        public String getSDKKEY() {
            return sDKKEY;
        }

        public void setSDKKEY(String sDKKEY) {
            this.sDKKEY = sDKKEY;
        }

        public String getSDKSECRET() {
            return sDKSECRET;
        }

        public void setSDKSECRET(String sDKSECRET) {
            this.sDKSECRET = sDKSECRET;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public String getMeetingHost() {
            return meetingHost;
        }

        public void setMeetingHost(String meetingHost) {
            this.meetingHost = meetingHost;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMeetingNumber() {
            return meetingNumber;
        }

        public void setMeetingNumber(String meetingNumber) {
            this.meetingNumber = meetingNumber;
        }

        public String getMID() {
            return mID;
        }

        public void setMID(String mID) {
            this.mID = mID;
        }

        public String getMeetingPassword() {
            return meetingPassword;
        }

        public void setMeetingPassword(String meetingPassword) {
            this.meetingPassword = meetingPassword;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIsYoutube() {
            return isYoutube;
        }

        public void setIsYoutube(String isYoutube) {
            this.isYoutube = isYoutube;
        }

        public String getURL() {
            return uRL;
        }

        public void setURL(String uRL) {
            this.uRL = uRL;
        }

        public String getIsprevious() {
            return isprevious;
        }

        public void setIsprevious(String isprevious) {
            this.isprevious = isprevious;
        }

        public String getIsHost() {
            return isHost;
        }

        public void setIsHost(String isHost) {
            this.isHost = isHost;
        }

        public List<ClassList> getClassList() {
            return classList;
        }

        public void setClassList(List<ClassList> classList) {
            this.classList = classList;
        }

        /**
         * One class name with its school name; it is an inner class of the meeting entry, so each
         * instance belongs to a Zoommeetinglstemployee instance.
         */
        public class ClassList {

            @SerializedName("ClassName")
            @Expose
            private String className;
            @SerializedName("SchoolName")
            @Expose
            private String schoolName;

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

        }
    }
}
