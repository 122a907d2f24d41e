package com.jalsalio.apps.rpmliveclass.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Dashboard settings: the school name, the splash image URL, and for an employee whether they are
 * an admin and may create meetings ("1"/"0").
 */
public class StudentDashBoardModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("SchoolName")
    @Expose
    private String schoolName;
    @SerializedName("IsAdmin")
    @Expose
    private String isAdmin;
    @SerializedName("IsCreateMeeting")
    @Expose
    private String isCreateMeeting;
    @SerializedName("SplaceUrl")
    @Expose
    private String splaceUrl;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getIsCreateMeeting() {
        return isCreateMeeting;
    }

    public String getSplaceUrl() {
        return splaceUrl;
    }
}
