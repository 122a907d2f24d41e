/*
 * Keeps the current account's ids and settings in a private preferences file, separate from the
 * Common session, through static getters and setters with fixed keys. SetCurrentAccount writes a
 * whole account in one edit, so its ids, class, route, name and phone change together;
 * SetCurrentYearId can then replace just the year. Ids are stored as strings while route and the
 * log flag are ints, so each key must be read with a getter of its own type.
 */
package com.jalsalio.apps.rpmliveclass.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsalio.apps.rpmliveclass.model.Contact;

/**
 * The current account, kept in its own preferences file. String getters return "" and int getters
 * 0 when unset.
 */
public class Datastorage {
    /**
     * Separate from Constants.PREF_NAME, so clearing the Common session leaves the current account
     * in place and this class's own clear is needed too.
     */
    private static final String PREF_ACCOUNT = "rpmliveclass_account";

    /**
     * Looked up on every call, so each read sees the latest applied edit.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_ACCOUNT, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        // apply commits in the background; a getter called right after still returns the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String GetStudentId(Context context) {
        // Kept as a string; callers run it through toInt, which maps "" to 0 and "12" to 12.
        return prefs(context).getString("student_id", "");
    }

    public static String GetSchoolId(Context context) {
        return prefs(context).getString("school_id", "");
    }

    public static void SetCurrentYearId(Context context, String value) {
        putString(context, "current_year_id", value);
    }

    public static String GetCurrentYearId(Context context) {
        return prefs(context).getString("current_year_id", "");
    }

    public static String GetClassId(Context context) {
        return prefs(context).getString("class_id", "");
    }

    public static String GetClassSecId(Context context) {
        return prefs(context).getString("class_sec_id", "");
    }

    public static int GetRouteId(Context context) {
        // Written with putInt in SetCurrentAccount; reading this key as a string would throw
        // ClassCastException.
        return prefs(context).getInt("route_id", 0);
    }

    public static String GetStudentName(Context context) {
        return prefs(context).getString("student_name", "");
    }

    public static String GetPhoneNumber(Context context) {
        return prefs(context).getString("phone_number", "");
    }

    public static String GetFcmRegId(Context context) {
        return prefs(context).getString("fcm_reg_id", "");
    }

    public static void SetLogSendComplete(Context context, int value) {
        putInt(context, "log_send_complete", value);
    }

    public static int GetLogSendComplete(Context context) {
        return prefs(context).getInt("log_send_complete", 0);
    }

    public static void SetPin(Context context, String value) {
        // SetCurrentAccount does not write this key, so the PIN survives account switches; only
        // ClearSharedPreferences removes it.
        putString(context, "pin", value);
    }

    public static String GetPin(Context context) {
        return prefs(context).getString("pin", "");
    }

    /**
     * Makes the given account the current one: its ids, route, name and phone number at once.
     */
    public static void SetCurrentAccount(Context context, Contact c) {
        // One editor and one apply, so readers never see one account's ids mixed with another's.
        // The contact's own year is written here, and setCurrentAccount may then replace it with
        // the year marked current.
        prefs(context).edit()
                .putString("student_id", String.valueOf(c.getStudentId()))
                .putString("school_id", String.valueOf(c.getSchoolId()))
                .putString("current_year_id", String.valueOf(c.getYearId()))
                .putString("class_id", String.valueOf(c.getClassId()))
                .putString("class_sec_id", String.valueOf(c.getClassSecId()))
                .putInt("route_id", c.getRouteId())
                .putString("student_name", c.getName())
                .putString("phone_number", c.getPhoneNumber())
                .apply();
    }

    public static void ClearSharedPreferences(Context context) {
        // Removes the PIN and the log flag too, not only the account keys.
        prefs(context).edit().clear().apply();
    }
}
