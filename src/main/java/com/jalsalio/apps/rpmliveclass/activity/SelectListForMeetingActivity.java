/*
 * Loads a school's classes and staff, lets the user pick recipients on a Student tab and a Staff
 * tab, and submits a meeting built from settings passed in by the launching screen. onCreate
 * copies the Intent extras into string fields, then initComponent finds the views, sets up the
 * upload button and starts getList. A successful load fills the two static lists and only then
 * builds the tabs. On upload, the selected student and employee ids are joined into
 * comma-separated strings and sent with the stored settings to GetSaveMeeting. A successful save
 * goes back to HomeActivity.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.constants.ActivityNames;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.constants.SchoolDetails;
import com.jalsalio.apps.rpmliveclass.fragment.StaffListFragment;
import com.jalsalio.apps.rpmliveclass.fragment.StudentListFragment;
import com.jalsalio.apps.rpmliveclass.model.SelectionModel;
import com.jalsalio.apps.rpmliveclass.model.UploadphotosModel;
import com.jalsalio.apps.rpmliveclass.networkinterface.RetrofitInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectListForMeetingActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private ProgressBar mProgressBar;
    private TextView mTxtNoMeeting;
    private AppBarLayout appBarLayout;
    private Button uploadbtn;
    /**
     * The school and account ids set which classes getList loads and which account the meeting is
     * saved under.
     */
    private String mStrSelectedSchoolId = "", mStrSelectedAccountId = "", mStrSelectedHostId = "";
    /**
     * Meeting options taken from the extras; getCreateMeeting sends them without change.
     */
    private String mStrHostOnOff = "", mStrPartiOnOff = "", mStrAudioOnOff = "",
            mStrCheckJoinHost = "", mStrChecEntry = "", mStrCheckWaitingRoom = "", mStrRecord = "", mStrHostName = "";
    private String mStrMeetingTopic = "", mStrDuration = "", mStrSelectedDate = "", mStrSelectedTime = "", mStrSmsToStudent = "", mStrNotifyToStudent = "", mStrSmsLoginDetails = "";
    /**
     * mStrStudentStaff and mStrEmployee are built by the upload click and then read by
     * getCreateMeeting, so they must be built before that call.
     */
    private String mStrSmsStaff = "", mStrStudentStaff = "", mStrEmployee = "";

    /**
     * Static, so the fragments can reach them. Each screen empties them before its load, a
     * successful load fills them, and the upload button reads the selection flags from them.
     */
    public static ArrayList<SelectionModel.ClassDetail> mClassList = new ArrayList<>();
    public static ArrayList<SelectionModel.EmployeeDetail> mEmployeeList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list_for_meeting);
        // With no extras, every field keeps its empty-string default, and the meeting is requested
        // with empty settings and school id. Each key must match the one the launching screen
        // used.
        if (getIntent().getExtras() != null) {
            mStrSelectedSchoolId = getIntent().getExtras().getString("Schoolid", "");
            mStrSelectedAccountId = getIntent().getExtras().getString("ZoomAccount", "");
            mStrMeetingTopic = getIntent().getExtras().getString("MeetingTopic", "");
            mStrSelectedDate = getIntent().getExtras().getString("MeetingDate", "");
            mStrDuration = getIntent().getExtras().getString("Duration", "");
            mStrSelectedTime = getIntent().getExtras().getString("MeetingTime", "");
            mStrHostOnOff = getIntent().getExtras().getString("HostVideo", "");
            mStrPartiOnOff = getIntent().getExtras().getString("Participant", "");
            mStrCheckJoinHost = getIntent().getExtras().getString("JoinBeforeHost", "");
            mStrChecEntry = getIntent().getExtras().getString("MuteEntry", "");
            mStrAudioOnOff = getIntent().getExtras().getString("Audio", "");
            mStrCheckWaitingRoom = getIntent().getExtras().getString("WaitingRoom", "");
            mStrRecord = getIntent().getExtras().getString("Record", "");
            mStrSelectedHostId = getIntent().getExtras().getString("MeetingHost", "");
            mStrHostName = getIntent().getExtras().getString("HostName", "");
            mStrSmsToStudent = getIntent().getExtras().getString("SendSmsToStudent", "");
            mStrNotifyToStudent = getIntent().getExtras().getString("NotififyToStudent", "");
            mStrSmsLoginDetails = getIntent().getExtras().getString("SendLoginDetails", "");
            mStrSmsStaff = getIntent().getExtras().getString("SmsToStaff", "");
        }
        // Runs after setContentView, because initComponent's findViewById calls need the inflated
        // layout.
        initComponent();
    }

    public void initComponent() {
        try {
            Constants.setActionbar(getSupportActionBar(), this, this, "Select", "Select", ActivityNames.SelectListForMeetingActivity);
            mProgressBar = findViewById(R.id.progressBar);
            tabLayout = findViewById(R.id.id_tabs);
            mViewPager = findViewById(R.id.viewpager);
            mTxtNoMeeting = findViewById(R.id.nodatatxt);
            appBarLayout = findViewById(R.id.appBarLayout);
            uploadbtn = findViewById(R.id.uploadbtn);
            // Selected and unselected tab text are both white, so only the indicator marks the
            // current tab.
            tabLayout.setTabTextColors(getResources().getColor(R.color.white), Color.parseColor("#ffffff"));
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.textbg));
            // Converts 5 dp to pixels for the indicator height; at density 2.0 this is (int) (5 *
            // 2.0) = 10 px.
            final float scale = getResources().getDisplayMetrics().density;
            tabLayout.setSelectedTabIndicatorHeight((int) (5 * scale));
            // The load is asynchronous. getList clears the lists first, so an upload tapped before
            // the response arrives finds nothing selected and shows the toast.
            getList();

            uploadbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Reset on each click so that a second tap rebuilds the employee string
                        // instead of appending the same ids again.
                        mStrEmployee = "";
                        String mStrStudents = "";
                        // A class counts only when isSelected equals "true" exactly, with case
                        // mattering. If its studentIds is "all" (any case), each student id in
                        // studentdetails is appended; otherwise the studentIds string is appended
                        // as it stands. Class A marked "all" with students 5 and 6, plus class B
                        // with "9,10", gives "5,6,9,10".
                        for (int i = 0; i < mClassList.size(); i++) {
                            if (mClassList.get(i).getIsSelected() != null) {
                                if (mClassList.get(i).getIsSelected().equals("true")) {
                                    if (mClassList.get(i).getStudentIds() != null && mClassList.get(i).getStudentIds().equalsIgnoreCase("all")) {
                                        // A class marked "all" whose studentdetails is null or
                                        // empty adds no ids.
                                        if (mClassList.get(i).getStudentdetails() != null && mClassList.get(i).getStudentdetails().size() > 0) {
                                            for (int j = 0; j < mClassList.get(i).getStudentdetails().size(); j++) {
                                                // A comma is added only when the string already
                                                // holds text, so the result never starts with a
                                                // comma.
                                                if (mStrStudents.length() > 0 && mStrStudents != "") {
                                                    mStrStudents = mStrStudents + ",";
                                                }
                                                mStrStudents = mStrStudents + mClassList.get(i).getStudentdetails().get(j).getStudentId();
                                            }
                                        }
                                    } else {
                                        if (mStrStudents.length() > 0 && mStrStudents != "") {
                                            mStrStudents = mStrStudents + ",";
                                        }
                                        mStrStudents = mStrStudents + mClassList.get(i).getStudentIds();
                                    }
                                }

                            }
                        }
                        mStrStudentStaff = mStrStudents;

                        // Employees use a different flag: selected when isSelected equals "1",
                        // ignoring case. Each id is followed by a comma, so ids 3 and 7 give
                        // "3,7,".
                        for (int k = 0; k < mEmployeeList.size(); k++) {
                            if (mEmployeeList.get(k).getIsSelected() != null) {
                                if (mEmployeeList.get(k).getIsSelected().equalsIgnoreCase("1")) {
                                    mStrEmployee = mStrEmployee + mEmployeeList.get(k).getEmpid() + ",";
                                }
                            }
                        }


                        // With no students and no staff chosen, only a toast is shown and no
                        // request is sent.
                        if (mStrStudentStaff.equalsIgnoreCase("") && mStrEmployee.equalsIgnoreCase("")) {
                            Common.showToast(SelectListForMeetingActivity.this, "Please Select atleast one Class Or Staff");
                        } else {
                            Log.e("mStrStudentStaff 154", mStrStudentStaff);

                            // Drops the trailing comma left by the loop, so "3,7," becomes "3,7".
                            // This runs only after the emptiness check, which sees the untrimmed
                            // value.
                            if (mStrEmployee.endsWith(",")) {
                                mStrEmployee = mStrEmployee.substring(0, mStrEmployee.length() - 1);
                            }
                            Log.e("mStrEmployee 155 ", mStrEmployee);
                            Log.e("mStrEmployee 155 ", mStrSelectedDate + " " + mStrSelectedTime);

                            // getCreateMeeting reads the strings built above from the fields, not
                            // from parameters.
                            getCreateMeeting();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getList() {
        try {
            // Another school's classes and staff, and their selections, must not reach this upload.
            mClassList.clear();
            mEmployeeList.clear();
            // When offline, the user gets a toast, the lists stay empty and no tabs are built.
            if (isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                RetrofitInterface mRetrofitInterface = callRetrofitServicesForZoom();
                Call<SelectionModel> mModelCall = mRetrofitInterface.getClassSecList(mStrSelectedSchoolId);
                mModelCall.enqueue(new Callback<SelectionModel>() {
                    @Override
                    public void onResponse(Call<SelectionModel> call, Response<SelectionModel> response) {
                        try {
                            SelectionModel mModel = response.body();
                            if (mModel != null && mModel.getResponse() != null) {
                                if (mModel.getResponse().equalsIgnoreCase("1")) {
                                    // An empty class list shows a toast and leaves the lists
                                    // empty.
                                    if (mModel.getClassDetails() != null && mModel.getClassDetails().size() != 0) {
                                        // Cleared again inside the callback, so the lists hold
                                        // only the items of this response when the tabs read them.
                                        mClassList.clear();
                                        mEmployeeList.clear();
                                        mClassList.addAll(mModel.getClassDetails());
                                        mEmployeeList.addAll(mModel.getEmployeeDetails());
                                        // The tabs are built only after both lists are filled, so
                                        // the fragments start with data in place.
                                        setDataToTab();
                                    } else {
                                        Common.showToast(SelectListForMeetingActivity.this, "No Dat Found");
                                    }
                                } else {
                                    // A response code other than "1" shows the no-data text and
                                    // hides the tabs.
                                    mTxtNoMeeting.setVisibility(View.VISIBLE);
                                    tabLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // A missing body or response code is handled the same way as a
                                // non-"1" code.
                                mTxtNoMeeting.setVisibility(View.VISIBLE);
                                tabLayout.setVisibility(View.GONE);
                            }
                            // Reached by every branch above, so the progress bar is hidden whether
                            // or not data arrived.
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("HomeActivity", "getValidateAccount 1620:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<SelectionModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("SelectListForMeetingActivity", "getValidateAccount 1626:" + t.getMessage());
                    }
                });
            } else {
                Common.showToast(SelectListForMeetingActivity.this, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void getCreateMeeting() {
        try {
            if (isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                // Date and time are sent as one string joined by a single space, in the form "date
                // time".
                String mStrStart = mStrSelectedDate + " " + mStrSelectedTime;

                // Fall back to the logged-in employee when no host was passed in
                String hostname = "";
                String hostid = "";
                // A host name passed in is sent together with the host id passed in, so the two
                // always come from the same source.
                if (mStrHostName.equals("") || mStrHostName.isEmpty()) {
                    hostname = getEmployeeName();
                    hostid = getEmployeeId();
                } else {
                    if (mStrHostName != null) {
                        hostname = mStrHostName;
                        hostid = mStrSelectedHostId;
                    } else {
                        hostname = getEmployeeName();
                        hostid = getEmployeeId();
                    }
                }

                RetrofitInterface mRetrofitInterface = callRetrofitServicesForZoom();
                // The arguments are positional and must follow the parameter order of
                // RetrofitInterface.GetSaveMeeting. The literals "2", "true", "", "4" and "0" are
                // sent unchanged on every call.
                Call<UploadphotosModel> mModelCall = mRetrofitInterface.GetSaveMeeting(mStrSelectedSchoolId, mStrSelectedAccountId,
                        mStrMeetingTopic, "2", mStrStart, mStrDuration, mStrHostOnOff, mStrPartiOnOff, "true",
                        mStrCheckJoinHost, mStrChecEntry, mStrAudioOnOff, mStrCheckWaitingRoom, mStrRecord, "", hostid, mStrStudentStaff,
                        mStrEmployee, hostname, mStrSmsToStudent, mStrNotifyToStudent, mStrSmsLoginDetails, mStrSmsStaff,
                        "4", SchoolDetails.appname + "", "0");
                mModelCall.enqueue(new Callback<UploadphotosModel>() {
                    @Override
                    public void onResponse(Call<UploadphotosModel> call, Response<UploadphotosModel> response) {
                        try {
                            UploadphotosModel mModel = response.body();
                            // Only the response code "1" counts as success; any other code, or a
                            // missing body, falls to the else branch.
                            if (mModel != null && mModel.getResponse() != null && mModel.getResponse().equalsIgnoreCase("1")) {
                                Intent i = new Intent(SelectListForMeetingActivity.this, HomeActivity.class);
                                // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity to the
                                // front and finishes the activities above it, including this one,
                                // instead of starting a new copy.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                                onBackClickAnimation();
                                Common.showToast(SelectListForMeetingActivity.this, mModel.getMessage());
                            } else {
                                // Shows the server's message when a body exists, otherwise a
                                // generic retry prompt.
                                Common.showToast(SelectListForMeetingActivity.this, mModel != null ? mModel.getMessage() : "Please try again.");
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            // If handling the response throws, the progress bar is still hidden
                            // and the error message is logged.
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("HomeActivity", "getValidateAccount 1620:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadphotosModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("SelectListForMeetingActivity", "getValidateAccount 1626:" + t.getMessage());
                    }
                });
            } else {
                Common.showToast(SelectListForMeetingActivity.this, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new adapter and new fragments. Student is page 0 and Staff is page 1, in
     * the order addFragment is called.
     */
    private void setDataToTab() {
        try {
            MessageListPagerAdapter mMessagePager = new MessageListPagerAdapter(getSupportFragmentManager());
            mMessagePager.addFragment(new StudentListFragment(), "Student");
            mMessagePager.addFragment(new StaffListFragment(), "Staff ");
            mViewPager.setAdapter(mMessagePager);
            mMessagePager.notifyDataSetChanged();
            // setupWithViewPager recreates the tabs from the adapter's page titles, so
            // changeTabsFont has to run after it or its changes would be lost.
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.setVisibility(View.VISIBLE);
            mTxtNoMeeting.setVisibility(View.GONE);
            changeTabsFont();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Turns off all-caps on the tab titles
    private void changeTabsFont() {
        // Depends on the TabLayout's first child being the strip holding one ViewGroup per tab. If
        // that structure differs, the casts throw.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                }
            }
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists, where index i in each describes page i.
     * getCount reads the fragment list's size, so every addFragment call must come before
     * setAdapter.
     */
    private class MessageListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleNames = new ArrayList<>();

        private MessageListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Adds to both lists together so that they always stay the same length.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleNames.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, so the pager shows the exact fragments that were added.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleNames.get(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's up arrow goes through the same path as the system back button.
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
        // finish() runs first, so the transition set by onBackClickAnimation applies as this
        // activity closes, and the keyboard is hidden before super.onBackPressed runs.
        finish();
        onBackClickAnimation();
        hideKeyboard(SelectListForMeetingActivity.this);
        super.onBackPressed();
    }
}
