/*
 * Base activity whose public helpers are inherited by subclasses. On creation it loads the two app
 * fonts into static fields and caches the stored student and school ids. It builds Retrofit
 * clients whose base URLs come from the shared preference file named by Constants.PREF_NAME. The
 * static setters and instance getters use that same file, so a value written with any Context
 * under a key is read back by the matching getter. Other helpers cover image loading, banners,
 * system downloads, date formatting, hiding the keyboard and switching to the account screens with
 * a slide transition applied after the switch.
 */
package com.jalsalio.apps.rpmliveclass;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalsalio.apps.rpmliveclass.activity.AccountListActivity;
import com.jalsalio.apps.rpmliveclass.activity.AccountListRemoveActivity;
import com.jalsalio.apps.rpmliveclass.activity.AddAccountActivity;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.common.GetIp;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.database.DatabaseHandler;
import com.jalsalio.apps.rpmliveclass.networkinterface.RetrofitInterface;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseActivity extends AppCompatActivity {
    public DatabaseHandler db = null;


    private InterstitialAd mInterstitialAd;
    /**
     * Set by showFbBannerAd when a banner is built, and released in onDestroy. It stays null if no
     * banner was ever shown.
     */
    public AdView mFaceBookAdview;

    /**
     * 60 seconds × 1000 ms; addMinTocurrentTime uses it to turn minutes into milliseconds.
     */
    static final long ONE_MINUTE_IN_MILLIS = 60000;//millisecs

    public ActionBarDrawerToggle mToggle;

    /**
     * Empty until onCreate reads the stored ids. They are read once per creation, so later changes
     * to the stored ids are not seen until the activity is created again.
     */
    private String StudId = "";
    private String SchoolId = "";

    //Font
    public static Typeface sFontRegular;
    /**
     * Static, so they are shared by every instance. They hold null until some BaseActivity has run
     * onCreate, and each onCreate reloads both.
     */
    public static Typeface sFontBold;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sFontRegular = null;
        sFontBold = null;
        // createFromAsset reads the font files from the APK assets folder. Both names must exist
        // there or the call throws and creation fails.
        sFontRegular = Typeface.createFromAsset(getAssets(), "montserrat_regular.ttf");
        sFontBold = Typeface.createFromAsset(getAssets(), "montserrat_bold.ttf");

        StudId = Datastorage.GetStudentId(getApplicationContext());
        SchoolId = Datastorage.GetSchoolId(getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        // Releases the banner built by showFbBannerAd. The null check covers activities that never
        // showed one.
        if (mFaceBookAdview != null) {
            mFaceBookAdview.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call. The base URL is re-read from
     * preferences each time, so a changed BASE_URL_MULTIPLE takes effect on the next call.
     */
    public RetrofitInterface callRetrofitServices() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
      //   set your desired log level
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Three minutes for both connecting and reading before a slow server fails the call.
        httpClient.connectTimeout(180, TimeUnit.SECONDS);
        httpClient.readTimeout(180, TimeUnit.SECONDS);
        // header() replaces any Accept value the RetrofitInterface method set, so every request
        // asks for JSON.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request request = original.newBuilder()
                        .header("Accept", "application/json")
                        .build();
                Constants.writelog("BaseActivity 990","Request: " + request);
                return chain.proceed(request);
            }
        });
        // Application interceptors run in the order they are added. If logging is turned on, it
        // therefore sees the request after the Accept header was added.
        httpClient.addInterceptor(interceptor);
        OkHttpClient client = httpClient.build();

        // The Gson converter maps JSON response bodies onto the return types declared in
        // RetrofitInterface.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit.create(RetrofitInterface.class);
    }

    /**
     * Same client setup as callRetrofitServices; only the base URL differs, taken from
     * getBaseUrlGetIP.
     */
    public RetrofitInterface callRetrofitServicesGetIP() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        //   set your desired log level
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(180, TimeUnit.SECONDS);
        httpClient.readTimeout(180, TimeUnit.SECONDS);
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request request = original.newBuilder()
                        .header("Accept", "application/json")
                        .build();
                Constants.writelog("BaseActivity 1024","Request: " + request);
                return chain.proceed(request);
            }
        });
        httpClient.addInterceptor(interceptor);
        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrlGetIP())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit.create(RetrofitInterface.class);
    }

    /**
     * Same client setup as callRetrofitServices, but the base URL comes from getBaseUrlForZoom.
     */
    public RetrofitInterface callRetrofitServicesForZoom() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
         // set your desired log level
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(180, TimeUnit.SECONDS);
        httpClient.readTimeout(180, TimeUnit.SECONDS);
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request request = original.newBuilder()
                        .header("Accept", "application/json")
                        .build();
                Constants.writelog("BaseActivity 1059","Request: " + request);
                return chain.proceed(request);
            }
        });
        httpClient.addInterceptor(interceptor);
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrlForZoom())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit.create(RetrofitInterface.class);
    }

    /**
     * Returns the stored BASE_URL_MULTIPLE, or the built-in default when that key was never
     * written. Retrofit's baseUrl rejects a URL whose path does not end in "/", so any stored
     * value needs that trailing slash.
     */
    public String getBaseUrl() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        return prf.getString("BASE_URL_MULTIPLE", "http://webapi.api-host.example/api/");
    }

    public String getBaseUrlGetIP() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        // The "/" is appended so that Retrofit accepts the default. Java evaluates arguments
        // first, so GetIp.ip() runs on every call, even when a stored value is returned.
        return prf.getString("BASE_URL_MULTIPLE_IP", GetIp.ip()+"/");
    }

    public String getBaseUrlForZoom() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        // Returns the stored BASE_URL_ZOOMAPI or the built-in default. As with getBaseUrl, a
        // stored value must end in "/".
        return prf.getString("BASE_URL_ZOOMAPI", "https://meeting.meeting-host.example/Admin/");
    }


    /**
     * This getter and the three after it return "" when the key was never written, not null.
     */
    public String getisAdmin() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        return prf.getString("is_admin", "");
    }
    public String getEmployeeId() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        return prf.getString("employee_id", "");
    }
    public String getEmployeeName() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        return prf.getString("employee_name", "");
    }
    public String getUserMobileNumber() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        return prf.getString("user_mobile_number", "");
    }

    /**
     * Static and taking a Context, so it can be called without an activity instance. apply()
     * updates the in-memory preferences at once, so getFbAdId sees the new id immediately, while
     * the disk write happens later.
     */
    public static void setfbAdId(Context context, String fbadid) {
        SharedPreferences prf = context.getSharedPreferences(
                Constants.PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putString("fbadid", fbadid);
        editor.apply();
    }
    public String getFbAdId() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        return prf.getString("fbadid", "");
    }

    /**
     * Stores the int as a string; for example, 3 is stored as "3". getAdCount reads it back and
     * returns "0" when nothing was stored.
     */
    public static void setCount(Context context, int addcount) {
        SharedPreferences prf = context.getSharedPreferences(
                Constants.PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putString("addcount", addcount + "");
        editor.apply();
    }


    /**
     * Shapes 1 and 3 load imgurl, and shapes 2 and 4 load resourceId. Shapes 1 and 2 end with a
     * circle crop, and 3 and 4 with a center crop. Any other shape value loads nothing and leaves
     * the view as it was.
     */
    public void loadimage(Context context, String imgurl, int resourceId, int placeholder, int errorimage, ImageView imgview, int shape) {

        try {
            if (shape == 1) {//for round image
                Glide.with(context).load(imgurl)
                        .centerCrop()
                        .placeholder(placeholder)
                        .error(errorimage)
                        .circleCrop()
                        .into(imgview);
            } else if (shape == 2) {//for round image
                Glide.with(context).load(resourceId)
                        .centerCrop()
                        .placeholder(placeholder)
                        .error(errorimage)
                        .circleCrop()
                        .into(imgview);
            } else if (shape == 3) {//for Square Image
                Glide.with(context).load(imgurl)
                        .centerCrop()
                        .placeholder(placeholder)
                        .error(errorimage)
                        .centerCrop()
                        .into(imgview);
            } else if (shape == 4) {//for Square Image
                Glide.with(context).load(resourceId)
                        .centerCrop()
                        .placeholder(placeholder)
                        .error(errorimage)
                        .centerCrop()
                        .into(imgview);
            }

        } catch (Exception ex) {
            // Glide reports failed loads by showing the error drawable, not by throwing. This
            // catch covers exceptions raised while starting the request, such as Glide.with being
            // given a destroyed activity.
            Constants.writelog("BaseActivity", "Err: 520:" + ex.getMessage());
        }
    }
    public String getAdCount() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        return prf.getString("addcount", "0");
    }

    /**
     * Stored under "isShowadd". showFbBannerAd shows its banner only when this value is exactly
     * "4".
     */
    public static void setAdStatus(Context context, String adStatus) {

        SharedPreferences prf = context.getSharedPreferences(
                Constants.PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putString("isShowadd", adStatus);
        editor.apply();
    }

    /**
     * Stores only the hour of day in 24-hour form; at 14:05 it writes "14". Locale.US keeps the
     * digits ASCII, and getLastVisiSyncHour reads the value back.
     */
    public static void setCurrentTime(Context context) {
        String dateTime = new SimpleDateFormat("HH", Locale.US).format(new Date());
        Common.showLog("Hour 71 BaseActivity", dateTime);
        SharedPreferences prf = context.getSharedPreferences(Constants.PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putString("currenttime", dateTime);
        editor.apply();
    }

    public String getAdStatus() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        return prf.getString("isShowadd", "");
    }
    public String getLastVisiSyncHour() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        return prf.getString("currenttime", "");
    }
    /**
     * Stored as given under "addShowingCount"; getAdFrequencyCount returns "" when it is absent.
     */
    public static void setAdFrequencyCount(Context context, String adFrequencycount) {

        SharedPreferences prf = context.getSharedPreferences(
                Constants.PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putString("addShowingCount", adFrequencycount);
        editor.apply();
    }

    public String getAdFrequencyCount() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        return prf.getString("addShowingCount", "");
    }

    /**
     * Stored under "ActivityString" and read back by getActivityString, which returns "" when the
     * key is missing.
     */
    public static void setActivityString(Context context, String activityString) {

        SharedPreferences prf = context.getSharedPreferences(
                Constants.PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putString("ActivityString", activityString);
        editor.apply();
    }
    public String getActivityString() {
        SharedPreferences prf = getSharedPreferences(Constants.PREF_NAME,
                MODE_PRIVATE);
        return prf.getString("ActivityString", "");
    }

    public void showBannerAd(com.google.android.gms.ads.AdView mAdView, String addID) {
    }

    /**
     * A banner is shown only when three things hold: a non-empty ad id was saved by setfbAdId, the
     * ad status is "4", and a container layout was passed. Otherwise the container is hidden and
     * the values that failed the check are logged.
     */
    public void showFbBannerAd(final Context context, LinearLayout mFaceBookLayout) {
        try {
            String FaceBookAdId = getFbAdId();
            if (null != FaceBookAdId && !FaceBookAdId.isEmpty() && null != getAdStatus() && getAdStatus().equals("4") && null != mFaceBookLayout) {
                mFaceBookLayout.setVisibility(View.VISIBLE);

                // Builds a 50dp-tall banner for the stored id and adds it to the container. It
                // also replaces mFaceBookAdview, the view that onDestroy releases.
                mFaceBookAdview = new AdView(context, FaceBookAdId, AdSize.BANNER_HEIGHT_50);
                // Add the ad view to your activity layout
                mFaceBookLayout.addView(mFaceBookAdview);
                mFaceBookAdview.loadAd();

                // The listener only logs errors and successful loads; clicks and impressions are
                // ignored.
                AdListener listener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Constants.writelog("showBannerAdNew", "FaceBookBanner ad failed 647:" + adError.getErrorMessage() + " - \nError Code:" + adError.getErrorCode());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
                        Constants.writelog("showBannerAdNew", "652 FaceBookBanner ad Loaded Succesfully");
                        Log.e("showBannerAdNew", "FaceBookBanner ad Loaded Succesfully");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };

                // Request an ad
                mFaceBookAdview.loadAd(mFaceBookAdview.buildLoadAdConfig().withAdListener(listener).build());

            } else {
                // The layout can be null here, because a null layout is one of the ways to reach
                // this branch.
                if (mFaceBookLayout != null) {
                    mFaceBookLayout.setVisibility(View.GONE);
                }
                Constants.writelog("showBannerAdNew", "FaceBookBanner ad failed 626: FaceBookId:" + FaceBookAdId + " FaceBookId:" + getAdStatus());
            }
        } catch (Exception ex) {
            // Any failure while building the banner is logged, and the screen carries on without
            // it.
            Constants.writelog("showBannerAdNew", "FaceBookBanner ad failed 672 :" + ex.getMessage());
        }
    }

    public void showFullScreenAd(final Context context, final String addId) {
    }

    /**
     * Gives the dialog window a two-layer background. The first layer is an uncoloured,
     * transparent GradientDrawable. The second is a white rectangle pushed down by the display
     * height, so it only paints below the reported display area, where the navigation bar sits.
     * For example, with a reported height of 1920 px, the white layer starts at y = 1920.
     */
    public void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Layer index 1 is the white rectangle; the transparent layer 0 keeps its full bounds.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Returns the folder at Constants.FILE_AUDIO_PATH, creating it and any missing parents. The
     * result of mkdirs is not checked, so callers get the File even when it could not be created.
     * It returns null only if building the File throws.
     */
    public static File CreateDownloadAudioFolder() {
        File FileDir = null;
        try {
            if (Constants.CheckExternalSdCardPresent() == true) {
                FileDir = new File(Constants.FILE_AUDIO_PATH);
            } else {
                FileDir = new File(Constants.FILE_AUDIO_PATH);
            }

            if (!FileDir.exists())
                FileDir.mkdirs();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return FileDir;

    }

    /**
     * Same steps as CreateDownloadAudioFolder, but for Constants.FILE_VIDEO_PATH.
     */
    public static File CreateVideoDwonloadFolder() {
        File FileDir = null;
        try {
            if (Constants.CheckExternalSdCardPresent()) {
                FileDir = new File(Constants.FILE_VIDEO_PATH);
            } else {
                FileDir = new File(Constants.FILE_VIDEO_PATH);
            }

            if (!FileDir.exists())
                FileDir.mkdirs();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return FileDir;

    }

    /**
     * Hands the download to the system DownloadManager, which saves it in the public external
     * folder "RpmGallary". The subfolder and extension depend on the URL suffix. A URL ending
     * ".pdf" with filename "Week1" becomes RpmGallary/PDF/Week1.pdf. Any other URL is saved as
     * Image/Week1.jpg.
     */
    public void DownloadPdfOrImageFile(Context mContext, String filename, String url) {
        DownloadManager downloadManager;
        String filepath = Environment.getExternalStorageDirectory() + File.separator + "RpmGallary";
        Common.showLog("Path",url);
        File f = new File(filepath);
        try {
            Uri downloadUri = Uri.parse(url);
            String folder_main = "RpmGallary";

            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setDescription("File Downloading");
            request.setTitle(filename);
            request.setShowRunningNotification(true);
            // Also makes the finished file visible to the media scanner and keeps the notification
            // after completion.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }

            if(url.endsWith(".pdf"))
            {
                request.setDestinationInExternalPublicDir(folder_main+ File.separator, "PDF/"+filename+".pdf");
            }
            else
            {
                request.setDestinationInExternalPublicDir(folder_main+ File.separator, "Image/"+filename+".jpg");

            }
            // enqueue returns at once, so the toast means the download was queued, not that it
            // finished. If building the request throws, for example on a URI the DownloadManager
            // will not accept, the stack trace is printed and no toast appears.
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
            Common.showToast(mContext, "Downloading Start");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns true only when an active network exists and reports connected, available and
     * connected-or-connecting. A network that is still connecting passes the first check but fails
     * isConnected, so the result is false.
     */
    public boolean isOnline() {

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

        if (netInfo == null || !netInfo.isConnectedOrConnecting()
                || !conMgr.getActiveNetworkInfo().isAvailable()
                || !conMgr.getActiveNetworkInfo().isConnected()) {
            return false;
        }
        return true;

    }
    /**
     * Shows one image banner from img inside linearLayout. A tap opens imgLink through an
     * ACTION_VIEW intent. When img is null or empty, the container is hidden instead.
     */
    public void initSocial(final Activity context, LinearLayout linearLayout, final String img, final String imgLink) {
        try {
            if (linearLayout != null && img != null && !img.isEmpty()) {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View socailrow = inflater.inflate(R.layout.adview_row, null);
                // One banner: a later answer (onResume asks again) replaces the shown one.
                linearLayout.removeAllViews();
                linearLayout.addView(socailrow);

                // The search runs within linearLayout, which after removeAllViews holds only the
                // inflated row, so it finds that row's image view.
                final ImageView adview = linearLayout.findViewById(R.id.adview);

                // Takes the text after the last dot as the extension; "banner.GIF" gives "GIF",
                // which matches ignoring case. Either way, the image goes through loadimage shape
                // 3: a center-cropped load of the URL, with nopics as the error image.
                String mediaType[] = img.split("\\.");
                if (mediaType != null && mediaType.length > 0 && mediaType[mediaType.length - 1].equalsIgnoreCase("gif")) {
                    loadimage(context, img, 0, 0, R.drawable.nopics, adview,3);
                } else {
                    loadimage(context, img, 0, 0, R.drawable.nopics, adview,3);
                }

                adview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap with an empty or null link does nothing.
                        if (imgLink != null && !imgLink.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(imgLink));
                            startActivity(intent);
                        }
                    }
                });

            } else {
                linearLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * The soft keyboard is tied to the focused view's window token. With no focused view there is
     * no token, and nothing is hidden.
     */
    public void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            if (view != null) {
                IBinder windowToken = activity.getCurrentFocus().getWindowToken();
                if (windowToken != null && imm != null)
                    imm.hideSoftInputFromWindow(windowToken, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The hide runs 100 ms later on the caller view's message queue, after work already posted to
     * that view. HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
     */
    public void hideKeyboardInDialog(final View caller) {
        try {
            caller.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) caller.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(caller.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 100);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Parses day/month/year with 12-hour time and an AM/PM marker, then formats it as day,
     * abbreviated month name, comma and four-digit year. Both formats use the device's first
     * locale, so the month name and AM/PM text follow that locale. Input that fails to parse,
     * including null, is logged and replaced by today's date in the output format.
     */
    public String convertDate(Context context, String strdate) {

        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);}
        else
        {
            locale = context.getResources().getConfiguration().locale;
        }

        DateFormat sourceFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", locale);
        DateFormat destFormat = new SimpleDateFormat("dd MMM, yyyy", locale);
        String date = "";
        try {
            Date parsed = sourceFormat.parse(strdate);
            date = destFormat.format(parsed);
        }
        catch (Exception e) {
            Constants.writelog(context.getClass().getSimpleName() + " convertDate", e.toString());
            try {
                date = destFormat.format(new Date());
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
        return date;
    }
    /**
     * Same as convertDate, but the input is just day/month/year with no time. Unparseable input
     * falls back to today's date.
     */
    public String convertDate_v1(Context context, String strdate) {

        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);}
        else
        {
            locale = context.getResources().getConfiguration().locale;
        }

        DateFormat sourceFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
        DateFormat destFormat = new SimpleDateFormat("dd MMM, yyyy",locale);
        String date = "";
        try {
            Date parsed = sourceFormat.parse(strdate);
            date = destFormat.format(parsed);
        }
        catch (Exception e) {
            Constants.writelog(context.getClass().getSimpleName() + " convertDate", e.toString());
            try {
                date = destFormat.format(new Date());
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
        return date;
    }
    /**
     * Starts AccountListActivity from this activity, finishes the activity passed in (which may
     * not be this one), then applies the forward slide. Any exception is printed, and the user
     * stays where they were.
     */
    public void accountListClick(Activity excuteActivity) {
        try {
            Intent i = new Intent(excuteActivity, AccountListActivity.class);
            startActivity(i);
            excuteActivity.finish();
            onClickAnimation();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
    /**
     * Records an analytics button event before starting AddAccountActivity, then finishes and
     * animates the same way as accountListClick.
     */
    public void addAccountClick(Activity excuteActivity) {
        try {
            Constants.googleAnalyticEvent(excuteActivity, "Button_Click", "AddAccountActivity");

            Intent i = new Intent(excuteActivity, AddAccountActivity.class);
            startActivity(i);
            excuteActivity.finish();
            onClickAnimation();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Records an analytics event, then opens AccountListRemoveActivity with the same finish and
     * slide steps.
     */
    public void removeAccountClick(Activity excuteActivity) {
        try {
            Constants.googleAnalyticEvent(excuteActivity, "Button_Click", "RemoveAccount");
            Intent i = new Intent(excuteActivity, AccountListRemoveActivity.class);
            startActivity(i);
            excuteActivity.finish();
            onClickAnimation();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Returns the time minuteToAdd minutes from now as "dd-MM-yyyy HH:mm:ss", in the default
     * locale and time zone. The int is widened to long before multiplying, so 30 adds 1,800,000 ms
     * without overflow. A negative value gives a time in the past.
     */
    public String addMinTocurrentTime(int minuteToAdd) {
        Calendar mCal = Calendar.getInstance();
        long t = mCal.getTimeInMillis();
        Date afterAddingMins = new Date(t + (minuteToAdd * ONE_MINUTE_IN_MILLIS));
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return dateFormatter.format(afterAddingMins);
    }
    /**
     * Navigates exactly as accountListClick does: it opens the account list, finishes the given
     * activity and slides.
     */
    public void setDefaultAccount(Activity excuteActivity) {
        try {

            Intent i = new Intent(excuteActivity, AccountListActivity.class);
            startActivity(i);
            excuteActivity.finish();
            onClickAnimation();

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
    /**
     * Only takes effect right after startActivity or finish. The new screen slides in from the
     * right while the old one leaves to the left; onBackClickAnimation plays the reverse.
     */
    public void onClickAnimation() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onBackClickAnimation() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
