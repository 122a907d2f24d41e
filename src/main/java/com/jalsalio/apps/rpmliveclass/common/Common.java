/*
 * Wraps the preferences file named by Constants.PREF_NAME to read and write string session values.
 * Static helpers cover short toasts, debug and error logs, and a connectivity check. An instance
 * needs its Context only for preference access; the static helpers take one per call.
 */
package com.jalsalio.apps.rpmliveclass.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.jalsalio.apps.rpmliveclass.constants.Constants;

/**
 * Session values in Constants.PREF_NAME, plus small helpers for toasts, logs and the connection.
 */
public class Common {
    private Context mContext;

    public Common(Context context) {
        mContext = context;
    }

    /**
     * Returns "" when the key is not stored.
     */
    public String getSession(String key) {
        SharedPreferences prf = mContext.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
        // Callers test the result with isEmpty, so an unset key and a key stored as "" look the
        // same.
        return prf.getString(key, "");
    }

    public void setSession(String key, String value) {
        SharedPreferences prf = mContext.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, but reads through getSharedPreferences see the
        // new value at once.
        editor.apply();
    }

    /**
     * Empties Constants.PREF_NAME entirely, server settings included.
     */
    public static void ClearSharedPreferences(Context context) {
        SharedPreferences prf = context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
        // Leaves the current-account file kept by Datastorage untouched; that one has its own
        // clear.
        prf.edit().clear().apply();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // All checks must pass for true; with no active network the result is false.
        if (netInfo == null || !netInfo.isConnectedOrConnecting()
                || !netInfo.isAvailable()
                || !netInfo.isConnected()) {
            return false;
        }
        return true;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLog(String tag, String msg) {
        // Prefixing "" turns a null message into the text "null" rather than handing null to Log.
        Log.d(tag, "" + msg);
    }

    public static void printStackTrace(Exception e) {
        Log.e("Common", "" + e.getMessage(), e);
    }
}
