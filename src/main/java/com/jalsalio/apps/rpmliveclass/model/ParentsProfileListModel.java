/*
 * Gson reply carrying a student profile as Label and Value pairs. A missing key leaves the list
 * null.
 */
package com.jalsalio.apps.rpmliveclass.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Student profile as label/value rows, in display order (e.g. "Student Name" / "Aarav Shah").
 */
public class ParentsProfileListModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson keeps the JSON array order, so rows appear as the server lists them; the list is null
     * when ProfileList is absent.
     */
    @SerializedName("ProfileList")
    @Expose
    private List<ProfileItem> profileList = null;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<ProfileItem> getProfileList() {
        return profileList;
    }

    public static class ProfileItem {

        @SerializedName("Label")
        @Expose
        private String label;
        @SerializedName("Value")
        @Expose
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
