/*
 * Drives login. A device that already holds an account or employee skips straight to home.
 * Otherwise the user requests a one-time code for a mobile number, then enters it to log in. Every
 * server call goes through callServer, which passes the reply on only when its response field is
 * "1". This chains the calls in order: code request, code check, then the account fetch whose rows
 * become stored Contacts. mStrMobile is captured when the code is sent and reused by the later
 * calls.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.jalsalio.apps.rpmliveclass.BuildConfig;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.constants.SchoolDetails;
import com.jalsalio.apps.rpmliveclass.database.DatabaseHandler;
import com.jalsalio.apps.rpmliveclass.model.AppService;
import com.jalsalio.apps.rpmliveclass.model.Contact;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: a stored account (or a stored employee) goes straight to HomeActivity. Otherwise the
 * mobile number gets a one-time code (SendOTP_liveclass), the code is checked (ValidateOtp_meeting)
 * and the number's accounts are fetched (GetAllAccountFromNumber) and stored; the first becomes the
 * current account. AddAccountActivity runs the same steps for one more number.
 */
public class LoginNewActivity extends ScreenActivity {
    private static final String TAG = "LoginNewActivity";
    private EditText mEdtMobile;
    private EditText mEdtOtp;
    /**
     * Set by sendOtp; the later calls use this value rather than re-reading the field, so editing
     * the number after sending the code does not change the login.
     */
    private String mStrMobile = "";

    /**
     * Runs with a successful reply, letting callServer chain one request into the next.
     */
    private interface OnSuccess {
        void onSuccess(AppService reply);
    }

    /**
     * True in AddAccountActivity: stored accounts do not skip this screen and the Up arrow shows.
     */
    protected boolean isAddAccount() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            db = new DatabaseHandler(this);
            mCommon = new Common(this);
            // An employee login leaves employee_id in the session even with no student accounts,
            // so either one counts as logged in; in add-account mode the check is skipped and the
            // form always shows.
            if (!isAddAccount() && (db.getContactsCount() > 0 || !mCommon.getSession("employee_id").isEmpty())) {
                openHome();
                // Returns before any layout is set, so no views or listeners exist on this path.
                return;
            }
            initScreen(R.layout.activity_login, isAddAccount() ? "Add Account" : getString(R.string.app_name));
            getSupportActionBar().setDisplayHomeAsUpEnabled(isAddAccount());
            mEdtMobile = findViewById(R.id.edtMobileNo);
            mEdtOtp = findViewById(R.id.edtOtp);
            findViewById(R.id.btnSendOtp).setOnClickListener(v -> sendOtp());
            findViewById(R.id.btnLogin).setOnClickListener(v -> validateOtp());
        } catch (Exception e) {
            Constants.writelog(TAG, "onCreate:" + e.getMessage());
        }
    }

    private void sendOtp() {
        mStrMobile = mEdtMobile.getText().toString().trim();
        // An empty number stops here with a toast and sends no request.
        if (mStrMobile.isEmpty()) {
            Common.showToast(this, "Please enter mobile number.");
            return;
        }
        callServer(callRetrofitServicesGetIP().GetOTPDetail(mStrMobile, "" + SchoolDetails.appname, "0",
                getAndroidId(), "4", "" + BuildConfig.VERSION_CODE), reply -> {
            // The code field and login button appear only once the server accepts the code
            // request.
            mEdtOtp.setVisibility(View.VISIBLE);
            findViewById(R.id.btnLogin).setVisibility(View.VISIBLE);
            mEdtOtp.requestFocus();
        });
    }

    private void validateOtp() {
        final String otp = mEdtOtp.getText().toString().trim();
        if (otp.isEmpty()) {
            Common.showToast(this, "Please enter OTP.");
            return;
        }
        // GetLoginDetail runs only after GetValidate answers "1", and its reply goes to
        // saveAccounts. The stored PIN is sent along with the device maker, model and OS release
        // joined by "|||".
        callServer(callRetrofitServicesGetIP().GetValidate(mStrMobile, otp, "" + SchoolDetails.appname,
                getAndroidId(), "4", "" + BuildConfig.VERSION_CODE), valid ->
                callServer(callRetrofitServicesGetIP().GetLoginDetail(mStrMobile, otp, Datastorage.GetPin(this),
                        Build.MANUFACTURER + "|||" + Build.MODEL + "|||" + Build.VERSION.RELEASE, "4",
                        "" + BuildConfig.VERSION_CODE), this::saveAccounts));
    }

    /**
     * Adds the number's accounts to those stored (as HomeActivity.getAccount builds them), makes the
     * first the current one, keeps the employee of the number in the session and opens HomeActivity.
     */
    private void saveAccounts(AppService reply) {
        Contact first = null;
        List<AppService.ListArray> rows = reply.getListArray();
        // A null row list is treated as empty.
        for (int i = 0; rows != null && i < rows.size(); i++) {
            AppService.ListArray r = rows.get(i);
            // Numeric columns pass through toInt, so a blank one becomes 0. A non-numeric one
            // throws, and callServer only logs that, keeping the rows already saved. The typed
            // mobile number is stored with every row.
            Contact contact = new Contact(r.getFifth(), mStrMobile, 0, 0, toInt(r.getSecond()), toInt(r.getThird()),
                    toInt(r.getSixth()), toInt(r.getSeventh()), toInt(r.getEighth()), toInt(r.getNineteen()),
                    r.getNineth(), r.getEleventh(), r.getSixteen(), r.getTenth(), r.getTwenty(),
                    toInt(r.getSeventeen()), r.getEighteen());
            // A number added again replaces its earlier rows instead of doubling them.
            db.deleteContact(contact.getStudentId(), contact.getSchoolId());
            db.addContact(contact);
            // The first row of this reply becomes current, whatever accounts were stored before.
            if (first == null) {
                first = contact;
            }
        }
        String empId = reply.getEmpid() == null ? "" : reply.getEmpid();
        // A reply with neither rows nor an employee id stores nothing and keeps the user on this
        // screen.
        if (first == null && empId.isEmpty()) {
            Common.showToast(this, "No account found for this number.");
            return;
        }
        if (first != null) {
            setCurrentAccount(first);
        }
        mCommon.setSession("user_mobile_number", mStrMobile);
        if (!empId.isEmpty()) {
            mCommon.setSession("employee_id", empId);
            mCommon.setSession("employee_name", reply.getEmpname());
            mCommon.setSession("employee_email", reply.getEmpemail());
        }
        // Only-employee holds while no student account is stored.
        mCommon.setSession("is_only_employee", db.getContactsCount() > 0 ? "" : reply.getIsOnlyEmployee());
        openHome();
    }

    /**
     * Runs the call; on response "1" goes on with the reply, otherwise shows the server's message.
     */
    private void callServer(Call<AppService> call, final OnSuccess next) {
        // On Android, Retrofit delivers these callbacks on the main thread, so views and toasts
        // can be used directly.
        call.enqueue(new Callback<AppService>() {
            @Override
            public void onResponse(Call<AppService> call, Response<AppService> response) {
                try {
                    AppService reply = response.body();
                    // A null body, as Retrofit gives for a non-2xx HTTP status, is handled like a
                    // refused response.
                    if (reply != null && "1".equals(reply.getResponse())) {
                        next.onSuccess(reply);
                    } else if (reply != null && reply.getMessage() != null && !reply.getMessage().isEmpty()) {
                        Common.showToast(LoginNewActivity.this, reply.getMessage());
                    } else {
                        Common.showToast(LoginNewActivity.this, "Please try again.");
                    }
                } catch (Exception e) {
                    Constants.writelog(TAG, "onResponse:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AppService> call, Throwable t) {
                // Any network or parsing failure shows the same no-internet message, whatever the
                // cause.
                Constants.writelog(TAG, "onFailure:" + t.getMessage());
                Common.showToast(LoginNewActivity.this, SchoolDetails.MsgNoInternet);
            }
        });
    }

    private String getAndroidId() {
        // Sent with both the code request and the code check, so the server sees one device id for
        // the pair.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
