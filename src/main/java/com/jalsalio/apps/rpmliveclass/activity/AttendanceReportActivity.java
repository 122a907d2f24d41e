/*
 * Loads one meeting's attendance report and shows it as a Present tab and an Absent tab, either
 * for students or for staff. onCreate reads the title, source and meeting id from the intent
 * extras, and init binds the views before it calls getAttendanceReport. The asynchronous Retrofit
 * callback clears and refills four static lists and then calls setDataToTab, which builds a pager
 * adapter whose tab titles carry the list sizes. The lists must be filled before setDataToTab
 * runs, because each title reads its count when the adapter is built.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.constants.ActivityNames;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.fragment.AbsentListFragment;
import com.jalsalio.apps.rpmliveclass.fragment.AbsentStaffListFragment;
import com.jalsalio.apps.rpmliveclass.fragment.PresentListFragment;
import com.jalsalio.apps.rpmliveclass.fragment.PresentStaffListFragment;
import com.jalsalio.apps.rpmliveclass.model.AttendanceReportModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceReportActivity extends BaseActivity {
    /**
     * The four lists are static, so they outlive any single instance of this activity and can be
     * read from outside it. They are only cleared and refilled on a successful response; after a
     * failed or offline load they keep whatever an earlier report left in them.
     */
    public static ArrayList<AttendanceReportModel.AbsentStudentDetail> mAbsentStudentList = new ArrayList<>();
    public static ArrayList<AttendanceReportModel.PresentStudentDetail> mPresentStudentList = new ArrayList<>();
    public static ArrayList<AttendanceReportModel.PresentStaffList> mPresentStaffList = new ArrayList<>();
    /**
     * This list has the same element type as mPresentStaffList, because it is filled from the
     * model's absent-staff list.
     */
    public static ArrayList<AttendanceReportModel.PresentStaffList> mAbsentStaffList = new ArrayList<>();

    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private LinearLayout mLLMainVIew;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressBar;
    private TextView mTxtNoMeeting;
    /**
     * These default to empty, so a missing extra leaves an empty string, and an empty meeting id
     * is still sent with the request.
     */
    private String mStrIsFrom = "", mStrTitle = "", mStrMeetingId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_report);
        // Both checks are needed because the intent can carry no extras at all, and calling
        // getString on a null Bundle would throw.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("Title", "");
            mStrIsFrom = getIntent().getExtras().getString("isFrom", "");
            mStrMeetingId = getIntent().getExtras().getString("meetingId", "");
            Common.showLog("mStrMeetingId 71", mStrMeetingId);
        }
        init();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle(mStrTitle);
            }
            showFullScreenAd(this, ActivityNames.AttendanceReportActivity);

            mViewPager = findViewById(R.id.viewpager);
            tabLayout = findViewById(R.id.id_tabs);
            mLLMainVIew = findViewById(R.id.MainView);
            mSwipeRefreshLayout = findViewById(R.id.swiperefreshLayout);
            // Fixed mode divides the bar width evenly between the two tabs that setDataToTab adds.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            appBarLayout = findViewById(R.id.appBarLayout);
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mProgressBar = findViewById(R.id.progressBar);
            mTxtNoMeeting = findViewById(R.id.nodatatxt);
            // The fetch starts only after every view is bound, because the callback and the
            // finally block use them.
            getAttendanceReport();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getAttendanceReport() {
        try {
            // When offline, only a toast is shown, so no tabs are built and the no-data text stays
            // as the layout left it.
            if (isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                Call<AttendanceReportModel> call = callRetrofitServicesForZoom().GET_ATTENDANCE_REPORT(mStrMeetingId);
                call.enqueue(new Callback<AttendanceReportModel>() {
                    @Override
                    public void onResponse(@NonNull Call<AttendanceReportModel> call, @NonNull Response<AttendanceReportModel> response) {
                        try {
                            AttendanceReportModel mAttendanceReportModel = response.body();
                            // Success means the body's response string equals "1", ignoring case.
                            // A null body, as with an HTTP error, falls through to the no-data
                            // branch.
                            if (mAttendanceReportModel != null && mAttendanceReportModel.getResponse() != null &&
                                    mAttendanceReportModel.getResponse().equalsIgnoreCase("1")) {
                                // All four lists are cleared first so that a repeated load does
                                // not append duplicates to the shared static lists.
                                mAbsentStudentList.clear();
                                mPresentStudentList.clear();
                                mAbsentStaffList.clear();
                                mPresentStaffList.clear();
                                // A null or empty list in the response leaves the matching static
                                // list empty, and its tab then shows a count of 0.
                                if (mAttendanceReportModel.getAbsentStudentDetails() != null && mAttendanceReportModel.getAbsentStudentDetails().size() > 0) {
                                    mAbsentStudentList.addAll(mAttendanceReportModel.getAbsentStudentDetails());
                                }

                                if (mAttendanceReportModel.getPresentStudentDetails() != null && mAttendanceReportModel.getPresentStudentDetails().size() > 0) {
                                    mPresentStudentList.addAll(mAttendanceReportModel.getPresentStudentDetails());
                                }

                                if (mAttendanceReportModel.getAbsentStaffLists() != null && mAttendanceReportModel.getAbsentStaffLists().size() > 0) {
                                    mAbsentStaffList.addAll(mAttendanceReportModel.getAbsentStaffLists());
                                }

                                if (mAttendanceReportModel.getPresentStaffLists() != null && mAttendanceReportModel.getPresentStaffLists().size() > 0) {
                                    mPresentStaffList.addAll(mAttendanceReportModel.getPresentStaffLists());
                                }
                                setDataToTab();
                            } else {
                                // On an unsuccessful response the content area and tabs are hidden
                                // and the no-data text is shown instead.
                                mLLMainVIew.setVisibility(View.GONE);
                                mTxtNoMeeting.setVisibility(View.VISIBLE);
                                tabLayout.setVisibility(View.GONE);
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            // Any exception thrown while handling the response only hides the
                            // spinner and is written to the log, so the screen keeps its previous
                            // state.
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("AttendanceReportActivity", "getEmployeeZoomMeetingList 361:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AttendanceReportModel> call, @NonNull Throwable t) {
                        // On a network failure only the spinner is hidden; the no-data text is not
                        // shown.
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("AttendanceReportActivity", "getEmployeeZoomMeetingList 1626:" + t.getMessage());
                    }
                });
            } else {
                Common.showToast(this, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        } finally {
            // This finally block runs as soon as the call is queued, before any response arrives,
            // so the refresh indicator stops immediately.
            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Tab titles embed the list sizes: with 3 present and 0 absent students, the tabs read
     * "Present (3)" and "Absent (0)".
     */
    private void setDataToTab() {
        try {
            MeetingListPagerAdapter adapter = new MeetingListPagerAdapter(getSupportFragmentManager());
            // Any source value other than "Student", ignoring case, selects the staff fragments,
            // including the empty default.
            if (mStrIsFrom != null && mStrIsFrom.equalsIgnoreCase("Student")) {
                adapter.addFragment(new PresentListFragment(), "Present (" + mPresentStudentList.size() + ")");
                adapter.addFragment(new AbsentListFragment(), "Absent (" + mAbsentStudentList.size() + ")");
            } else {
                adapter.addFragment(new PresentStaffListFragment(), "Present (" + mPresentStaffList.size() + ")");
                adapter.addFragment(new AbsentStaffListFragment(), "Absent (" + mAbsentStaffList.size() + ")");
            }
            // A new adapter is built on every successful load, replacing the previous one.
            mViewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // setupWithViewPager takes the tab labels from the adapter's getPageTitle, so the
            // titles must already be added.
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.setVisibility(View.VISIBLE);
            mTxtNoMeeting.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's up arrow is sent through onBackPressed so that it runs the same close
            // steps as the back key.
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
        // The activity is finished, the exit animation and keyboard hiding run, and then the
        // superclass back handling is called.
        finish();
        onBackClickAnimation();
        hideKeyboard(this);
        super.onBackPressed();
    }

    /**
     * Fragments and titles are kept in two parallel lists, so the fragment at index i is labelled
     * by the title at index i.
     */
    private class MeetingListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleNames = new ArrayList<>();

        private MeetingListPagerAdapter(FragmentManager manager) {
            super(manager);
        }


        /**
         * The order of the calls sets the tab order; setDataToTab always adds Present first and
         * Absent second.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleNames.add(title);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            return mFragmentTitleNames.get(pos);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager treat every existing page as changed when
            // notifyDataSetChanged is called, so it rebuilds the pages instead of reusing them.
            return POSITION_NONE;
        }
    }
}
