/*
 * Gson-mapped token reply: a status, a message and a list of Data entries, each holding an access
 * token, a user token and an id as strings.
 */
package com.jalsalio.apps.rpmliveclass.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Token details of a meeting account; the host start uses the first entry of data.
 */
public class ZoomTokenModel {

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent, so reading the first entry needs both a null check and an empty
     * check.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        /**
         * The key "accessoken" is spelled as the server sends it; correcting the spelling here
         * would stop Gson from filling the field.
         */
        @SerializedName("accessoken")
        @Expose
        private String accessoken;
        @SerializedName("usertoken")
        @Expose
        private String usertoken;
        @SerializedName("id")
        @Expose
        private String id;

        public String getAccessoken() {
            return accessoken;
        }

        public String getUsertoken() {
            return usertoken;
        }

        public String getId() {
            return id;
        }
    }
}
