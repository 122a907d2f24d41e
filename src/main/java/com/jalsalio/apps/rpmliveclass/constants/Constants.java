package com.jalsalio.apps.rpmliveclass.constants;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.ActionBar;

import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.File;

public class Constants {
    /**
     * The one preferences file of the app: session keys, ad keys and the server settings.
     */
    public static final String PREF_NAME = "rpmliveclass_pref";
    /**
     * SOAP service URL used when the "SOAP_URL" setting is not stored.
     */
    public static final String SOAP_URL_DEFAULT = "http://webapi.api-host.example/Service.asmx";
    private static final String NAMESPACE = "http://tempuri.org/";

    public static final String FILE_AUDIO_PATH = Environment.getExternalStorageDirectory() + File.separator + "RpmLiveClass" + File.separator + "Audio";
    public static final String FILE_VIDEO_PATH = Environment.getExternalStorageDirectory() + File.separator + "RpmLiveClass" + File.separator + "Video";

    public static void writelog(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void Logwrite(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    /**
     * No analytics service is used; the event is only logged.
     */
    public static void googleAnalyticEvent(Activity activity, String category, String action) {
        Log.d("AnalyticEvent", category + ":" + action);
    }

    /**
     * Sets title and subtitle and shows the Up arrow; screens handle it through android.R.id.home.
     */
    public static void setActionbar(ActionBar bar, Activity activity, Context context, String title, String subtitle, String screenKey) {
        try {
            setActionbarHome(bar, activity, context, title, subtitle);
            bar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            writelog("Constants", "setActionbar:" + e.getMessage());
        }
    }

    public static void setActionbarHome(ActionBar bar, Activity activity, Context context, String title, String subtitle) {
        try {
            bar.setTitle(title);
            if (subtitle != null && !subtitle.isEmpty()) {
                bar.setSubtitle(subtitle);
            }
        } catch (Exception e) {
            writelog("Constants", "setActionbarHome:" + e.getMessage());
        }
    }

    public static void NotifyNoInternet(Activity activity) {
        Common.showToast(activity, SchoolDetails.MsgNoInternet);
    }

    public static boolean CheckExternalSdCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Blocking SOAP 1.1 call to the "SOAP_URL" setting; returns the body's first element, or null
     * on any failure. The flag is kept for the callers' signature and not used.
     */
    public static SoapObject CallWebMethod(Context context, SoapObject request, String methodName, boolean flag) {
        try {
            SharedPreferences prf = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            String url = prf.getString("SOAP_URL", SOAP_URL_DEFAULT);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(url);
            transport.call(NAMESPACE + methodName, envelope);
            return (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            writelog("CallWebMethod", methodName + ":" + e.getMessage());
            return null;
        }
    }

    /**
     * Sends the device log once. Params: context, detail, android id, sent flag. When the server
     * answers "1" the log is marked sent, so it is not sent again.
     */
    public static class MyTaskSendLog extends AsyncTask<Object, Void, String> {
        @Override
        protected String doInBackground(Object... params) {
            String result = "";
            try {
                Context context = (Context) params[0];
                SoapObject request = new SoapObject(NAMESPACE, "SaveDeviceLog");
                request.addProperty("detail", params[1]);
                request.addProperty("deviceid", String.valueOf(params[2]));
                request.addProperty("mobile", Datastorage.GetPhoneNumber(context));
                SoapObject soapresult = CallWebMethod(context, request, "SaveDeviceLog", false);
                if (soapresult != null && soapresult.getPropertyCount() > 0) {
                    result = soapresult.getPropertyAsString(0);
                    if ("1".equals(result)) {
                        Datastorage.SetLogSendComplete(context, 1);
                    }
                }
            } catch (Exception e) {
                writelog("MyTaskSendLog", "doInBackground:" + e.getMessage());
            }
            return result;
        }
    }
}
