/*
 * Gson reply holding the school's banner list and ad switches. All switches and the ad frequency
 * arrive as Strings and are compared or parsed by callers. Missing keys leave fields null.
 */
package com.jalsalio.apps.rpmliveclass.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Banner and ad settings of the school. Only the first banner of the list is shown.
 */
public class Banner {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Flag sent as text, so it is compared as a String.
     */
    @SerializedName("IsSaveVisitDetails")
    @Expose
    private String isSaveVisitDetails;
    @SerializedName("fbAdId")
    @Expose
    private String fbAdId;
    @SerializedName("IsShowAd")
    @Expose
    private String isShowAd;
    /**
     * A number sent as text; it has to be parsed before use.
     */
    @SerializedName("AdFrequency")
    @Expose
    private String adFrequency;
    @SerializedName("ShowActivitys")
    @Expose
    private String showActivitys;
    /**
     * Despite its name, each entry is only an image URL plus the URL to open; null when the key is
     * missing.
     */
    @SerializedName("BookIssueList")
    @Expose
    private List<BookIssueList> bookIssueList = null;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getIsSaveVisitDetails() {
        return isSaveVisitDetails;
    }

    /**
     * The getter begins with a lower-case f, unlike the other getters.
     */
    public String getfbAdId() {
        return fbAdId;
    }

    public String getIsShowAd() {
        return isShowAd;
    }

    public String getAdFrequency() {
        return adFrequency;
    }

    public String getShowActivitys() {
        return showActivitys;
    }

    public List<BookIssueList> getBookIssueList() {
        return bookIssueList;
    }

    public static class BookIssueList {

        @SerializedName("ImgUrl")
        @Expose
        private String imgUrl;
        @SerializedName("RedirectUrl")
        @Expose
        private String redirectUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
