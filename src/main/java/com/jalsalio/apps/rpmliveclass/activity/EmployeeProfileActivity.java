/*
 * Shows the signed-in employee's name and email on a profile screen with banner and full-screen
 * ads, and lets the user log out. The name and email come from session values read through a
 * Common helper created in init. Logging out goes through a confirmation dialog that clears both
 * preference stores and the employee session keys, then opens the login screen in a fresh task.
 * Back navigation, from the toolbar or the system button, ends in onBackPressed.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.constants.ActivityNames;
import com.jalsalio.apps.rpmliveclass.constants.Constants;

public class EmployeeProfileActivity extends BaseActivity {
    private Common mCommon;
    TextView mTXtName;
    TextView mTXtEmail;
    TextView mTxtLogout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_profile);
        init();
    }
    /**
     * Must run after setContentView, because every findViewById below depends on the inflated
     * layout.
     */
    private void init(){
        Constants.setActionbar(getSupportActionBar(), EmployeeProfileActivity.this, this, "Profile", "Profile", "1");
        mCommon= new Common(this);
        showFullScreenAd(this, ActivityNames.EmployeeProfileActivity);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        showFbBannerAd(getApplicationContext(), adContainer);
        mTXtName=findViewById(R.id.name);
        mTXtEmail=findViewById(R.id.email);
        mTxtLogout=findViewById(R.id.logout);
        // These session keys are the same ones the logout handler below sets to empty strings.
        mTXtName.setText(mCommon.getSession("employee_name"));
        mTXtEmail.setText(mCommon.getSession("employee_email"));
        mTxtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(EmployeeProfileActivity.this, R.style.AlertDialogTheme);
                builder.setTitle("Logout Confirmation.")
                        .setMessage("Do you want to Logout?")
                        .setIcon(R.mipmap.notification)
                        .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                mCommon.ClearSharedPreferences(EmployeeProfileActivity.this);
                                Datastorage.ClearSharedPreferences(EmployeeProfileActivity.this);
                                Intent intent = new Intent(EmployeeProfileActivity.this, LoginNewActivity.class);
                                // NEW_TASK together with CLEAR_TASK empties the current task, so
                                // pressing back on the login screen cannot return to this profile
                                // or any earlier screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("IsFromHome", "IsFromHome");
                                // These run after both clear calls, so the four keys end as empty
                                // strings whatever those calls leave behind.
                                mCommon.setSession("employee_id","");
                                mCommon.setSession("is_only_employee","");
                                mCommon.setSession("employee_name","");
                                mCommon.setSession("employee_email","");
                                startActivity(intent);
                                // finish follows startActivity so this screen closes once the
                                // login screen has been launched.
                                finish();
                                onClickAnimation();
                            }
                        })
                        .setNeutralButton("Cancel", null)
                        .show();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's up arrow takes the same path as the system back button, and the
            // superclass call still runs for every item.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // finish runs before super.onBackPressed, and the exit animation and keyboard hiding are
        // applied while the activity closes.
        finish();
        onBackClickAnimation();
        hideKeyboard(this);
        super.onBackPressed();
    }
}
