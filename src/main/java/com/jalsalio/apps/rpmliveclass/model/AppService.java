/*
 * Gson reply object. Each field is bound to the JSON key named in its @SerializedName, and @Expose
 * keeps it when Gson is built to require that mark. Every value, numbers included, arrives as a
 * String, so callers parse ids themselves. A key that is absent leaves its field null, including
 * the list.
 */
package com.jalsalio.apps.rpmliveclass.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the OTP, login, account and validation calls. The login calls also carry the employee
 * of the number (empid, empname, empemail) and isOnlyEmployee ("1" when the number has no student).
 */
public class AppService {

    /**
     * Status text of the call, kept as the server sends it; no meaning is given to it here.
     */
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("strResult")
    @Expose
    private String strResult;
    /**
     * Stays null when the reply has no ListArray key, so it must be null-checked before iterating.
     */
    @SerializedName("ListArray")
    @Expose
    private List<ListArray> listArray = null;
    @SerializedName("empid")
    @Expose
    private String empid;
    @SerializedName("empname")
    @Expose
    private String empname;
    @SerializedName("empemail")
    @Expose
    private String empemail;
    /**
     * A String, not a boolean, so it has to be compared as text.
     */
    @SerializedName("isOnlyEmployee")
    @Expose
    private String isOnlyEmployee;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getStrResult() {
        return strResult;
    }

    public List<ListArray> getListArray() {
        return listArray;
    }

    public String getEmpid() {
        return empid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getEmpemail() {
        return empemail;
    }

    public String getIsOnlyEmployee() {
        return isOnlyEmployee;
    }

    /**
     * One account row. What each value means is in the Contact constructor: first the account
     * type, second student id, third school id, fifth name, sixth year id, seventh class id,
     * eighth class-section id, nineth school name, tenth GR no, eleventh class name, sixteen year
     * name, seventeen employee id, eighteen employee name, nineteen route id, twenty photo URL.
     */
    public static class ListArray {

        /**
         * Keys are English ordinal words and must match the JSON exactly; keys such as fourth or
         * twelfth that have no field here are dropped by Gson.
         */
        @SerializedName("first")
        @Expose
        private String first;
        @SerializedName("second")
        @Expose
        private String second;
        @SerializedName("third")
        @Expose
        private String third;
        @SerializedName("fifth")
        @Expose
        private String fifth;
        @SerializedName("sixth")
        @Expose
        private String sixth;
        @SerializedName("seventh")
        @Expose
        private String seventh;
        @SerializedName("eighth")
        @Expose
        private String eighth;
        /**
         * The key is spelled "nineth"; correcting the spelling inside the annotation would stop
         * this value from binding.
         */
        @SerializedName("nineth")
        @Expose
        private String nineth;
        @SerializedName("tenth")
        @Expose
        private String tenth;
        @SerializedName("eleventh")
        @Expose
        private String eleventh;
        @SerializedName("sixteen")
        @Expose
        private String sixteen;
        @SerializedName("seventeen")
        @Expose
        private String seventeen;
        @SerializedName("eighteen")
        @Expose
        private String eighteen;
        @SerializedName("nineteen")
        @Expose
        private String nineteen;
        @SerializedName("twenty")
        @Expose
        private String twenty;

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        /**
         * Setters exist only for second, third, sixth, seventh, eighth, seventeen and nineteen,
         * exactly the values that become int fields of Contact; the other values can only be read.
         */
        public void setSecond(String second) {
            this.second = second;
        }

        public String getThird() {
            return third;
        }

        public void setThird(String third) {
            this.third = third;
        }

        public String getFifth() {
            return fifth;
        }

        public String getSixth() {
            return sixth;
        }

        public void setSixth(String sixth) {
            this.sixth = sixth;
        }

        public String getSeventh() {
            return seventh;
        }

        public void setSeventh(String seventh) {
            this.seventh = seventh;
        }

        public String getEighth() {
            return eighth;
        }

        public void setEighth(String eighth) {
            this.eighth = eighth;
        }

        public String getNineth() {
            return nineth;
        }

        public String getTenth() {
            return tenth;
        }

        public String getEleventh() {
            return eleventh;
        }

        public String getSixteen() {
            return sixteen;
        }

        public String getSeventeen() {
            return seventeen;
        }

        public void setSeventeen(String seventeen) {
            this.seventeen = seventeen;
        }

        public String getEighteen() {
            return eighteen;
        }

        public String getNineteen() {
            return nineteen;
        }

        public void setNineteen(String nineteen) {
            this.nineteen = nineteen;
        }

        public String getTwenty() {
            return twenty;
        }
    }
}
