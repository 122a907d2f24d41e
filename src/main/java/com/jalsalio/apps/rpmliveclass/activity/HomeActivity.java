/*
 * Runs the home screen for a signed-in student or employee account. It reads the account's ids
 * from Datastorage and the Common session, loads that account's meeting list through Retrofit,
 * splits the list into upcoming and completed entries by each entry's isprevious flag, and shows
 * them as two tabs through MeetingListPagerAdapter. A join starts at loadCall for a participant or
 * at initializeZoomSdkEmployee for staff; both store the meeting details in fields and initialize
 * ZoomSDK. insertJoiningTime then records the join on the server, and its reply decides between
 * two paths: startConference joins directly, or getZoomUserIdDetails fetches a token before
 * startMeetingasHost starts the meeting. Each step reads fields the previous step wrote, so the
 * steps must run in that order. Startup also fetches the dashboard, banner and account-validation
 * data, and a once-a-day check refreshes stored accounts and academic years in the local
 * DatabaseHandler.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.MyApplication;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.common.Datastorage;
import com.jalsalio.apps.rpmliveclass.constants.ActivityNames;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.constants.SchoolDetails;
import com.jalsalio.apps.rpmliveclass.database.DatabaseHandler;
import com.jalsalio.apps.rpmliveclass.fragment.EmpUpcomingMeetingListFragment;
import com.jalsalio.apps.rpmliveclass.fragment.EmployeePreviousMeetingListFragment;
import com.jalsalio.apps.rpmliveclass.fragment.PreviousMeetingListFragment;
import com.jalsalio.apps.rpmliveclass.fragment.UpcomingMeetingListFragment;
import com.jalsalio.apps.rpmliveclass.model.AppService;
import com.jalsalio.apps.rpmliveclass.model.Banner;
import com.jalsalio.apps.rpmliveclass.model.Contact;
import com.jalsalio.apps.rpmliveclass.model.EmployeeMeetingModel;
import com.jalsalio.apps.rpmliveclass.model.StudentDashBoardModel;
import com.jalsalio.apps.rpmliveclass.model.ZoomMeetingModel;
import com.jalsalio.apps.rpmliveclass.model.ZoomTokenModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.VideoQuality;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener, ZoomSDKInitializeListener, MeetingServiceListener,
        ZoomSDKAuthenticationListener,InMeetingServiceListener {
    /**
     * Holds the path that getStudentImagePath read from the first property of the SOAP result. It
     * stays empty when the server returns nothing, and a later call that gets no result returns
     * the previous value unchanged.
     */
    private String Stud_Image_Path = "";
    private String StudentId;
    private String routeId;
    private String SchoolId;
    private String ClassId;
    private String ClassSecId = "";
    private String Year_Id;
    /**
     * Log tag used by getAccount when it writes its errors.
     */
    private String tag = "HomeActivity";
    private String mobileno;
    /**
     * Today's date, read once in init. mCurrentMonth is 1-based: for March, Calendar.MONTH gives 2
     * and the field holds 3.
     */
    int mCurrentYear;
    int mCurrentMonth;
    int mCurrentDay;

    private ImageView mProfileImage;
    private ProgressBar mProgressBar;
    /**
     * Starts null. getZoomMeetingList sets it to the student meeting-list reply, and
     * insertJoiningTime replaces it with the join-time reply. startConference and
     * startMeetingasHost read their hide flags from whichever reply arrived last, and every such
     * read checks for null first.
     */
    ZoomMeetingModel mZoomMeetingModel;
    /**
     * Full student list from the last successful reply. It is cleared and refilled on each
     * non-empty reply, then split into the two static lists below.
     */
    private ArrayList<ZoomMeetingModel.Zoommeetinglst> mZoomMeetingList = new ArrayList<>();
    /**
     * Public and static, so these lists can be reached without a reference to this activity. They
     * keep the last split until the next non-empty student list reply clears them.
     */
    public static ArrayList<ZoomMeetingModel.Zoommeetinglst> mZoomUpcomingMeetingList = new ArrayList<>();
    public static ArrayList<ZoomMeetingModel.Zoommeetinglst> mZoomPreviousMeetingList = new ArrayList<>();

    /**
     * Same layout as the student lists above, filled by getEmployeeZoomMeetingList from the
     * employee meeting reply.
     */
    private ArrayList<EmployeeMeetingModel.Zoommeetinglstemployee> mEmployeeZoomMeetingList = new ArrayList<>();
    public static ArrayList<EmployeeMeetingModel.Zoommeetinglstemployee> mEmployeeZoomUpcomingMeetingList = new ArrayList<>();
    public static ArrayList<EmployeeMeetingModel.Zoommeetinglstemployee> mEmployeeZoomPreviousMeetingList = new ArrayList<>();

    private DrawerLayout mDrawerLayout;
    private LinearLayout mAdvertiseView;
    private MaterialCardView mCardToggle;
    private ViewPager mViewPager;
    private ViewPager mViewPagerStudent;
    private TabLayout tabLayout;
    /**
     * Replaced by a fresh adapter on every successful list load, so the tab titles carry the new
     * counts.
     */
    MeetingListPagerAdapter mMeetingListPagerAdapter;
    private TabLayout mTabLayoutStudent;
    private TextView mTxtNoMeeting;
    private ProgressDialog mProgressDialog;
    /**
     * Set by loadCall or initializeZoomSdkEmployee. The number is what ZoomSDK joins or starts;
     * the id goes to the join-time insert on the server.
     */
    private String mZoomMeetingNumber = "";
    private String mZoomMeetingId = "";
    /**
     * Starts as the session employee id. insertJoiningTime overwrites it with the joining
     * employee's id for a staff join and clears it for a student join, so after a join it reflects
     * that join rather than the session.
     */
    private String mStrEmployeeId = "";
    /**
     * 1 selects the employee list and 0 the student list. Pull-to-refresh and onNewIntent reload
     * whichever type is set here.
     */
    private int mListType = 0;
    private MenuItem mMenuProfile;
    private MenuItem mMEnuEmployeeProfile;
    private SwipeRefreshLayout mSwipeLayout;
    private String mStrZoomMeetingNumber = "";
    private String mStrZoomUserId = "";
    /**
     * First holds the token passed to initializeZoomSdkEmployee. getZoomUserIdDetails replaces it
     * with the access token from its reply when that value is non-empty, and startMeetingasHost
     * passes the result to the SDK.
     */
    private String mStrZoomAccessToken = "";
    private String mStrZoomEmail = "";
    private String mStrEmployeeName = "";
    private String mStrMeetingPassword = "";
    /**
     * Either "Employee" or "Student", compared without regard to case. insertJoiningTime uses it
     * to choose which ids to send and which join path to take.
     */
    private String mStrIsFrom = "";
    /**
     * "AsHost" makes insertJoiningTime send the start flag "1" and, for a staff join, route
     * through getZoomUserIdDetails to startMeetingasHost. loadCall clears it.
     */
    private String mStrIsHost = "";
    private String mJoinEmployeeId = "";
    /**
     * Filled from the dashboard reply. "1" makes onCreateOptionsMenu show the Menu_create item;
     * any other value keeps it hidden.
     */
    private String mStrShowCreateMeeting = "";
    private AppBarLayout appBarLayout;
    private AppBarLayout appBarLayoutstudent;
    private MaterialButton mBtnEmployee;
    private MaterialButton mBtnStudent;
    /**
     * The Ishide value of the join-time reply, or empty when the reply has none. "1" makes
     * startConference apply the per-item hide flags instead of its fixed default mask.
     */
    private String mStrIshide = "";
    private CoordinatorLayout mLlCordiEmployee;
    private CoordinatorLayout mLlCordiStudent;
    private LocalBroadcastManager mBroadcastManager;
    Common mcommon;
    /**
     * Registered with mBroadcastManager in onResume, and unregistered in onDestroy only when it is
     * non-null.
     */
    BroadcastReceiver mReceiverFilter;

    /**
     * The order is needed: mcommon must exist before init reads the session, and init must assign
     * mProfileImage before initListner registers its click listener. Both look up views from the
     * layout set first, and a failed setContentView is only logged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.home_activity);
        } catch (Exception e) {
            Constants.writelog("HomeActivity", "Msg:" + e.getMessage());
        }
        mcommon = new Common(this);
        init();
        initListner();
    }

    /**
     * errorCode 0 means success, and it is the only case that continues the pending join through
     * insertJoiningTime. Any other code is only logged, with both error values.
     */
    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        if (errorCode != 0) {
            Common.showLog("ZoomSDKInitialize 1300", "Failed to initialize Zoom SDK. Error: " + errorCode +
                    ", internalErrorCode=" + internalErrorCode);
        } else {
            Common.showLog("onZoomSDKInitializeResult 1362", "Initialize Zoom SDK successfully");
            insertJoiningTime();
        }
    }

    /**
     * The authentication callbacks below have empty bodies; this activity keeps no login state
     * from them.
     */
    @Override
    public void onZoomAuthIdentityExpired() {

    }

    @Override
    public void onZoomIdentityExpired() {

    }

    @Override
    public void onZoomSDKLoginResult(long result) {

    }

    @Override
    public void onZoomSDKLogoutResult(long result) {

    }

    @Override
    public void onNotificationServiceStatus(ZoomSDKAuthenticationListener.SDKNotificationServiceStatus status) {

    }

    /**
     * Wires the whole screen. It looks up views, reads the stored account ids, picks which meeting
     * list to load first, sets up the drawer and pull-to-refresh, and starts the dashboard, banner
     * and account-validation requests. Everything runs inside one try, so an exception at any step
     * logs a message and skips every step after it.
     */
    public void init() {
        try {
            // showFullScreenAd receives this screen's name from ActivityNames.
            showFullScreenAd(this, ActivityNames.HomeActivity);
            mTxtNoMeeting = findViewById(R.id.nodatatxt);
            mSwipeLayout = findViewById(R.id.swiperefreshLayout);
            appBarLayout = findViewById(R.id.appBarLayout);
            appBarLayoutstudent = findViewById(R.id.appBarLayout1);
            mDrawerLayout = findViewById(R.id.drawer_layout);
            mProgressBar = findViewById(R.id.progressBar);
            mAdvertiseView = (LinearLayout) findViewById(R.id.advertiseView);

            mBtnEmployee = findViewById(R.id.employee);
            mBtnStudent = findViewById(R.id.student);
            mLlCordiEmployee = findViewById(R.id.employyeecordinator);
            mLlCordiStudent = findViewById(R.id.studentcordinator);

            mViewPagerStudent = findViewById(R.id.viewpager1);
            mViewPager = findViewById(R.id.viewpager);
            tabLayout = (TabLayout) findViewById(R.id.id_tabs);
            // Fixed mode shows both tabs at once across the full width, with no scrolling.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);

            // These ids feed every request below. StudentId and SchoolId are also parsed as
            // integers for the database calls, so a non-numeric value throws NumberFormatException
            // there, and the catch at the end of init stops the rest of the setup.
            SchoolId = Datastorage.GetSchoolId(this);
            StudentId = Datastorage.GetStudentId(this);
            Year_Id = Datastorage.GetCurrentYearId(this);
            ClassId = Datastorage.GetClassId(this);
            ClassSecId = Datastorage.GetClassSecId(this);
            routeId = String.valueOf(Datastorage.GetRouteId(this));

            mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
            mCurrentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            mCurrentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

            mTabLayoutStudent = findViewById(R.id.id_tabs1);
            mCardToggle = findViewById(R.id.toggleCard);

            // GetProfile runs the SOAP image request on a background thread and only then loads
            // the header image on the main thread.
            if (isOnline()) {
                new GetProfile().execute();
            }

            // Each toggle button sets the list type before loading, so later refreshes reload the
            // list the user picked.
            mBtnEmployee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListType = 1;
                    getEmployeeZoomMeetingList();
                }
            });

            mBtnStudent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListType = 0;
                    getZoomMeetingList();
                }
            });

            if (mobileno != null && mobileno.isEmpty()) {
                mobileno = db.getmobileNo(StudentId, SchoolId);
            }

            // db is created here and used afterwards by GetBannerDetails, getAccount,
            // GetAllAcademicYear and the logout action.
            db = new DatabaseHandler(this);
            // An account whose years are not stored yet gets them now, not only from the daily check.
            if (!StudentId.isEmpty() && db.getAllYears(Integer.parseInt(StudentId), Integer.parseInt(SchoolId)).isEmpty()) {
                new MyTaskGetAllYear().execute();
            }
            // The local broadcast manager comes from the application object, so the cast requires
            // the application class to be MyApplication.
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            mStrEmployeeId = mcommon.getSession("employee_id");
            mStrEmployeeName = mcommon.getSession("employee_name");

            Common.showLog("Employee Id : 223", mStrEmployeeId + "\n" + mcommon.getSession("employee_name")
                    + "\n" + mcommon.getSession("employee_email"));

            // Stored phone number. getAccount sends it and saves it with each account row it
            // writes.
            mobileno = Datastorage.GetPhoneNumber(getApplicationContext());

            // With no "is_only_employee" session value, the toggle card is shown only when an
            // employee id is stored, which lets one user switch between the student and employee
            // lists.
            if ((mcommon.getSession("is_only_employee") == null || mcommon.getSession("is_only_employee").equalsIgnoreCase(""))) {
                if (mStrEmployeeId != null && !mStrEmployeeId.equalsIgnoreCase("") && !mStrEmployeeId.isEmpty()) {
                    mCardToggle.setVisibility(View.VISIBLE);
                } else {
                    mCardToggle.setVisibility(View.GONE);
                }
            }

            // An "is_only_employee" value of "1" hides the toggle and loads only the employee
            // list. In that branch the action bar title and home button are not set here.
            if ((mcommon.getSession("is_only_employee") != null && !mcommon.getSession("is_only_employee").equalsIgnoreCase("")) && mcommon.getSession("is_only_employee").equalsIgnoreCase("1")) {
                mCardToggle.setVisibility(View.GONE);
                mListType = 1;
                getEmployeeZoomMeetingList();
            } else {
                // Otherwise the employee list loads first whenever an employee id is stored, and
                // the student list loads when none is stored.
                if (mStrEmployeeId != null && !mStrEmployeeId.equalsIgnoreCase("") && !mStrEmployeeId.isEmpty()) {
                    mListType = 1;
                    getEmployeeZoomMeetingList();
                } else {
                    mListType = 0;
                    getZoomMeetingList();
                }

                // "APPname" is the school name that the dashboard reply stores, so the title shows
                // it from the next launch on. Until then the app name resource is used.
                if (!mcommon.getSession("APPname").equalsIgnoreCase("")) {
                    Constants.setActionbarHome(getSupportActionBar(), this, this, mcommon.getSession("APPname"), "Home");
                } else {
                    Constants.setActionbarHome(getSupportActionBar(), this, this, getString(R.string.app_name), "Home");
                }
                getSupportActionBar().setHomeButtonEnabled(true);
            }

            appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));

            appBarLayoutstudent.setBackgroundColor(getResources().getColor(R.color.white));

            String Menu = mcommon.getSession("APP_MENU_NAME");

            if (Menu != null && !Menu.isEmpty()) {
                String[] Module = Menu.split("@#mu@#");
            }
            // setupDrawer must run before onPostCreate, which calls syncState on the toggle this
            // creates.
            setupDrawer();
            NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
            navigationView.setNavigationItemSelectedListener(this);
            // The profile image sits in the navigation header at index 0.
            mProfileImage = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.profileImage);

            // Pull-to-refresh reloads whichever list type is current. When offline, it shows a
            // toast and stops the spinner itself, because no request runs that would stop it.
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            if (mListType == 1) {
                                mListType = 1;
                                getEmployeeZoomMeetingList();
                            } else {
                                mListType = 0;
                                getZoomMeetingList();
                            }
                        } else {
                            Common.showToast(HomeActivity.this, "Please enable internet to get updated data.");
                            mSwipeLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // These three requests are sent without waiting on each other or on the meeting list
            // load, and each handles its own reply.
            getStudentDashBoard();
            GetBannerDetails();
            getValidateAccount();
        } catch (Exception e) {

            Constants.writelog("HomeActivity", "Ex:281 :" + e.getMessage());
        }
    }

    /**
     * Sends the account ids, with null or empty ones sent as "", and stores parts of the reply for
     * later. The create-meeting flag goes to mStrShowCreateMeeting; the school name, splash URL
     * and admin flag go to the session. A null body throws on the first read, and the catch hides
     * the progress bar and logs it.
     */
    private void getStudentDashBoard() {
        try {
            if (isOnline()) {
                String strStudent = StudentId != null && !StudentId.equalsIgnoreCase("") && !StudentId.isEmpty() ? StudentId : "";
                String strSchool = SchoolId != null && !SchoolId.equalsIgnoreCase("") && !SchoolId.isEmpty() ? SchoolId : "";
                String strYear = Year_Id != null && !Year_Id.equalsIgnoreCase("") && !Year_Id.isEmpty() ? Year_Id : "";

                Call<StudentDashBoardModel> mModelCall = callRetrofitServicesGetIP().getStudenTDashboard(strStudent, getEmployeeId(), strSchool, strYear, "" + SchoolDetails.appname, "4", "0", getUserMobileNumber());

                mModelCall.enqueue(new Callback<StudentDashBoardModel>() {
                    @Override
                    public void onResponse(Call<StudentDashBoardModel> call, Response<StudentDashBoardModel> response) {
                        try {
                            StudentDashBoardModel mgetModel = response.body();

                            // invalidateOptionsMenu makes onCreateOptionsMenu run again once the
                            // dashboard response arrives, showing "Create Meeting" only for "1".
                            if (mgetModel.getIsCreateMeeting() != null && !mgetModel.getIsCreateMeeting().equalsIgnoreCase("")) {
                                mStrShowCreateMeeting = mgetModel.getIsCreateMeeting();
                                invalidateOptionsMenu();
                            }

                            // Each value is stored only when non-empty, so an empty field in the
                            // reply keeps the previously saved session value.
                            if (mgetModel.getSchoolName() != null && !mgetModel.getSchoolName().equalsIgnoreCase("")) {
                                mcommon.setSession("APPname", mgetModel.getSchoolName());
                            }

                            if (mgetModel.getSplaceUrl() != null && !mgetModel.getSplaceUrl().equalsIgnoreCase("")) {
                                mcommon.setSession("APPLOGO", mgetModel.getSplaceUrl());
                            }

                            if (mgetModel.getIsAdmin() != null && !mgetModel.getIsAdmin().equalsIgnoreCase("")) {
                                mcommon.setSession("is_admin", mgetModel.getIsAdmin());
                            }
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("HomeActivity", "getStudentDashBoard 361:" + e.getMessage());
                        }
                    }

                    // A failed request hides the progress bar and shows the no-meeting text.
                    @Override
                    public void onFailure(Call<StudentDashBoardModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        mTxtNoMeeting.setVisibility(View.VISIBLE);
                        Constants.writelog("HomeActivity", "getStudentDashBoard 1626:" + t.getMessage());
                    }
                });
            } else {
                Common.showToast(HomeActivity.this, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Loads the employee's meetings, splits them into upcoming and completed lists, and shows them
     * in mViewPager with tabLayout while hiding the student pager. The request is asynchronous:
     * the method returns right after enqueue, and all view changes happen later in the callback on
     * the main thread.
     */
    public void getEmployeeZoomMeetingList() {
        try {
            if (isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                mListType = 1;
                Call<EmployeeMeetingModel> mModelCall = callRetrofitServicesForZoom().getZoomEmployeeMeeting(getEmployeeId());

                mModelCall.enqueue(new Callback<EmployeeMeetingModel>() {
                    @Override
                    public void onResponse(Call<EmployeeMeetingModel> call, Response<EmployeeMeetingModel> response) {
                        try {
                            EmployeeMeetingModel mgetModel = response.body();

                            // Only a reply whose response field is "1" counts as success. Any
                            // other reply, or a null body, hides both lists and shows the
                            // no-meeting text.
                            if (mgetModel != null && mgetModel.getResponse() != null && mgetModel.getResponse().equalsIgnoreCase("1")) {
                                if (mgetModel.getZoommeetinglstemployee() != null && mgetModel.getZoommeetinglstemployee().size() != 0) {
                                    // The three lists are cleared only when the reply has entries.
                                    // An empty success reply keeps the old lists and views and
                                    // just shows a toast.
                                    mEmployeeZoomMeetingList.clear();
                                    mEmployeeZoomPreviousMeetingList.clear();
                                    mEmployeeZoomUpcomingMeetingList.clear();
                                    mEmployeeZoomMeetingList.addAll(mgetModel.getZoommeetinglstemployee());

                                    for (int i = 0; i < mEmployeeZoomMeetingList.size(); i++) {
                                        // An entry goes to the completed list only when isprevious
                                        // is "1"; null, empty or any other value counts as
                                        // upcoming. For example, entries with "1", "0" and null
                                        // give one completed and two upcoming, so the tabs read
                                        // "Upcoming (2)" and "Completed (1)".
                                        if (mEmployeeZoomMeetingList.get(i).getIsprevious() != null && !mEmployeeZoomMeetingList.get(i).getIsprevious().equalsIgnoreCase("") && mEmployeeZoomMeetingList.get(i).getIsprevious().equalsIgnoreCase("1")) {
                                            mEmployeeZoomPreviousMeetingList.add(mEmployeeZoomMeetingList.get(i));
                                        } else {
                                            mEmployeeZoomUpcomingMeetingList.add(mEmployeeZoomMeetingList.get(i));
                                        }
                                    }

                                    // A fresh adapter each time, together with getItemPosition
                                    // returning POSITION_NONE, makes the pager drop its old pages
                                    // and show the new counts.
                                    mMeetingListPagerAdapter = new MeetingListPagerAdapter(getSupportFragmentManager());
                                    mMeetingListPagerAdapter.addFragment(new EmpUpcomingMeetingListFragment(), "Upcoming (" + mEmployeeZoomUpcomingMeetingList.size() + ")");
                                    mMeetingListPagerAdapter.addFragment(new EmployeePreviousMeetingListFragment(), "Completed (" + mEmployeeZoomPreviousMeetingList.size() + ")");
                                    mViewPager.setAdapter(mMeetingListPagerAdapter);
                                    mMeetingListPagerAdapter.notifyDataSetChanged();
                                    tabLayout.setupWithViewPager(mViewPager);
                                    tabLayout.setVisibility(View.VISIBLE);
                                    mTxtNoMeeting.setVisibility(View.GONE);

                                    // Only one of the two coordinators is visible at a time; the
                                    // student one is hidden here.
                                    mLlCordiEmployee.setVisibility(View.VISIBLE);
                                    mLlCordiStudent.setVisibility(View.GONE);
                                } else {
                                    Common.showToast(HomeActivity.this, "No Data Found");
                                }
                            } else {
                                // A non-"1" reply also hides the student tabs and both
                                // coordinators, so the no-meeting text is all that remains on
                                // screen.
                                mTabLayoutStudent.setVisibility(View.GONE);
                                mLlCordiEmployee.setVisibility(View.GONE);
                                mLlCordiStudent.setVisibility(View.GONE);
                                mTxtNoMeeting.setVisibility(View.VISIBLE);
                                tabLayout.setVisibility(View.GONE);
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("HomeActivity", "getEmployeeZoomMeetingList 361:" + e.getMessage());
                        }
                        // The banner ad is shown after every reply, whether the reply succeeded,
                        // was empty or threw.
                        LinearLayout mAdContainer = findViewById(R.id.banner_container);
                        showFbBannerAd(getApplicationContext(), mAdContainer);
                    }

                    // A failed request leaves the current lists and views as they were; it only
                    // hides the progress bar and still shows the banner ad.
                    @Override
                    public void onFailure(Call<EmployeeMeetingModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("HomeActivity", "getEmployeeZoomMeetingList 1626:" + t.getMessage());
                        LinearLayout mAdContainer = findViewById(R.id.banner_container);
                        showFbBannerAd(getApplicationContext(), mAdContainer);
                    }
                });
            } else {
                Common.showToast(HomeActivity.this, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        } finally {
            // finally runs as soon as enqueue returns, not after the reply, so the refresh spinner
            // stops once the request is sent. The progress bar is what stays visible until the
            // reply arrives.
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Student counterpart of getEmployeeZoomMeetingList. It asks for the meetings of SchoolId,
     * ClassSecId and StudentId, and keeps the whole reply in mZoomMeetingModel for the hide flags
     * startConference reads. It shows the split in mViewPagerStudent with mTabLayoutStudent while
     * hiding the employee views.
     */
    private void getZoomMeetingList() {
        try {
            if (isOnline()) {
                mListType = 0;
                mProgressBar.setVisibility(View.VISIBLE);

                Call<ZoomMeetingModel> mModelCall = callRetrofitServicesForZoom().getZoomMeeting(SchoolId, ClassSecId, StudentId);

                mModelCall.enqueue(new Callback<ZoomMeetingModel>() {
                    @Override
                    public void onResponse(Call<ZoomMeetingModel> call, Response<ZoomMeetingModel> response) {
                        try {
                            mZoomMeetingModel = response.body();

                            // Same rules as the employee reply: response "1" with entries refills
                            // the lists, "1" without entries only shows a toast, and anything else
                            // hides both lists.
                            if (mZoomMeetingModel != null && mZoomMeetingModel.getResponse() != null && mZoomMeetingModel.getResponse().equalsIgnoreCase("1")) {
                                if (mZoomMeetingModel.getZoommeetinglst() != null && mZoomMeetingModel.getZoommeetinglst().size() != 0) {
                                    mZoomMeetingList.clear();
                                    mZoomPreviousMeetingList.clear();
                                    mZoomUpcomingMeetingList.clear();
                                    mZoomMeetingList.addAll(mZoomMeetingModel.getZoommeetinglst());

                                    for (int i = 0; i < mZoomMeetingList.size(); i++) {
                                        if (mZoomMeetingList.get(i).getIsprevious() != null && !mZoomMeetingList.get(i).getIsprevious().equalsIgnoreCase("") && mZoomMeetingList.get(i).getIsprevious().equalsIgnoreCase("1")) {
                                            mZoomPreviousMeetingList.add(mZoomMeetingList.get(i));
                                        } else {
                                            mZoomUpcomingMeetingList.add(mZoomMeetingList.get(i));
                                        }
                                    }

                                    mTabLayoutStudent.setTabMode(TabLayout.MODE_FIXED);

                                    mMeetingListPagerAdapter = new MeetingListPagerAdapter(getSupportFragmentManager());
                                    mMeetingListPagerAdapter.addFragment(new UpcomingMeetingListFragment(), "Upcoming (" + mZoomUpcomingMeetingList.size() + ")");
                                    mMeetingListPagerAdapter.addFragment(new PreviousMeetingListFragment(), "Completed (" + mZoomPreviousMeetingList.size() + ")");
                                    mViewPagerStudent.setAdapter(mMeetingListPagerAdapter);
                                    mMeetingListPagerAdapter.notifyDataSetChanged();
                                    mTabLayoutStudent.setupWithViewPager(mViewPagerStudent);
                                    mTabLayoutStudent.setVisibility(View.VISIBLE);
                                    mTxtNoMeeting.setVisibility(View.GONE);

                                    mLlCordiEmployee.setVisibility(View.GONE);
                                    mLlCordiStudent.setVisibility(View.VISIBLE);
                                } else {
                                    Common.showToast(HomeActivity.this, "No Data Found");
                                }
                            } else {
                                mTabLayoutStudent.setVisibility(View.GONE);
                                mLlCordiEmployee.setVisibility(View.GONE);
                                mLlCordiStudent.setVisibility(View.GONE);
                                mTxtNoMeeting.setVisibility(View.VISIBLE);
                                tabLayout.setVisibility(View.GONE);
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("HomeActivity", "getValidateAccount 1620:" + e.getMessage());
                        }
                        LinearLayout mAdContainer = findViewById(R.id.banner_container);
                        showFbBannerAd(getApplicationContext(), mAdContainer);
                    }

                    // As with the employee list, a failure keeps the current views and only hides
                    // the progress bar.
                    @Override
                    public void onFailure(Call<ZoomMeetingModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("HomeActivity", "getValidateAccount 1626:" + t.getMessage());
                        LinearLayout mAdContainer = findViewById(R.id.banner_container);
                        showFbBannerAd(getApplicationContext(), mAdContainer);
                    }
                });
            } else {
                Common.showToast(HomeActivity.this, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        } finally {
            // As in the employee loader, this stops the refresh spinner as soon as the request is
            // queued.
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Staff entry to a meeting. It shows a cancelable progress dialog, stores every argument in
     * the fields that insertJoiningTime, getZoomUserIdDetails and startMeetingasHost read later,
     * and initializes ZoomSDK with the app key and secret. The dialog stays until one of those
     * later steps dismisses it.
     */
    public void initializeZoomSdkEmployee(String appKey, String appSecret, String zoomEmail, String jwtToken, String IsFrom, String Password, String ISHost, String ZoomId, String meetingno, String employeeId) {
        try {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Please wait...While we are making connection");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();

            // All fields must be set before initialize, because the initialize callback can go
            // straight on to insertJoiningTime, which reads them.
            mStrZoomAccessToken = jwtToken;
            mStrZoomEmail = zoomEmail;
            mStrMeetingPassword = Password;
            mStrIsFrom = IsFrom;
            mStrIsHost = ISHost;
            mZoomMeetingId = ZoomId;
            mZoomMeetingNumber = meetingno;
            mJoinEmployeeId = employeeId;

            // initialize takes this activity both as context and as the listener that receives
            // onZoomSDKInitializeResult.
            ZoomSDK zoomSDK = ZoomSDK.getInstance();
            ZoomSDKInitParams params = new ZoomSDKInitParams();
            params.appKey = appKey;
            params.appSecret = appSecret;

            zoomSDK.initialize(this, this, params);

            // If isInitialized reports true after the first call, the join goes on at once through
            // insertJoiningTime. Otherwise initialize is called again and the join continues from
            // onZoomSDKInitializeResult.
            if (!zoomSDK.isInitialized()) {
                zoomSDK.initialize(this, this, params);
            } else {
                insertJoiningTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Participant entry to a meeting. It follows the same flow as initializeZoomSdkEmployee but
     * takes no token, email or employee id. Because mStrIsHost is cleared, insertJoiningTime
     * always sends the start flag "0", and a successful reply always leads to startConference.
     */
    public void loadCall(String appKey, String appSecret, String meetingno, String ZoomId, String Password, String IsFrom) {
        try {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();

            // A participant join never starts the meeting, whatever an earlier host start left.
            mStrIsHost = "";
            mZoomMeetingNumber = meetingno;
            mZoomMeetingId = ZoomId;
            mStrMeetingPassword = Password;
            mStrIsFrom = IsFrom;

            ZoomSDK zoomSDK = ZoomSDK.getInstance();
            ZoomSDKInitParams params = new ZoomSDKInitParams();
            params.appKey = appKey;
            params.appSecret = appSecret;

            zoomSDK.initialize(this, this, params);

            if (!zoomSDK.isInitialized()) {
                zoomSDK.initialize(this, this, params);
            } else {
                insertJoiningTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins a meeting as a participant. It sets the SDK's preview, video and chat options, builds
     * the JoinMeetingOptions view mask from the hide flags in mZoomMeetingModel, picks a display
     * name, and joins with the stored meeting number and password. The progress dialog is
     * dismissed once the join call returns.
     */
    private void startConference() {
        try {
            ZoomSDK zoomSDK = ZoomSDK.getInstance();
            MeetingService meetingService = zoomSDK.getMeetingService();
            MeetingSettingsHelper meetingSetting = zoomSDK.getMeetingSettingsHelper();
            // The video preview is skipped, and the user's video starts automatically on join.
            meetingSetting.disableShowVideoPreviewWhenJoinMeeting(true);
            meetingSetting.enableForceAutoStartMyVideoWhenJoinMeeting(true);

            // A student chat flag of "1" disables the chat UI. Any other value, or no model,
            // enables it explicitly.
            if (mZoomMeetingModel != null && mZoomMeetingModel.getisHideStudentChat() != null && !mZoomMeetingModel.getisHideStudentChat().isEmpty() && mZoomMeetingModel.getisHideStudentChat().equalsIgnoreCase("1")) {
                meetingSetting.disableChatUI(true);
            } else {
                meetingSetting.disableChatUI(false);
            }

            // meeting_views_options is a bit mask of the meeting view elements to hide
            JoinMeetingOptions JoinOpts = new JoinMeetingOptions();
            // With Ishide "1", each flag below ORs its own bit onto the base 100. For example,
            // hiding leave and video gives 100 | 128 | 1 = 229, while hiding the password leaves
            // the mask at 100 because 100 already includes 64. Without Ishide "1", the mask is the
            // fixed 96 and no flag is checked.
            if (mStrIshide != null && !mStrIshide.equalsIgnoreCase("") && mStrIshide.equalsIgnoreCase("1")) {
                JoinOpts.meeting_views_options = 100;
                // These defaults already hide invite, title bar and share. The isHideTitlebar and
                // isHideInvite checks below therefore only repeat them, and isHideShare adds bit
                // 4, which 100 already holds.
                JoinOpts.no_invite = true;
                JoinOpts.no_titlebar = true;
                JoinOpts.no_share = true;
                JoinOpts.invite_options = 0;

                // The bottom toolbar is hidden only through its own flag, never by default.
                if (mZoomMeetingModel != null && mZoomMeetingModel.getisHideBottomBar() != null && !mZoomMeetingModel.getisHideBottomBar().isEmpty() && mZoomMeetingModel.getisHideBottomBar().equalsIgnoreCase("1")) {
                    JoinOpts.no_bottom_toolbar = true;
                }

                if (mZoomMeetingModel != null && mZoomMeetingModel.getIsHideTitlebar() != null && !mZoomMeetingModel.getIsHideTitlebar().isEmpty() && mZoomMeetingModel.getIsHideTitlebar().equalsIgnoreCase("1")) {
                    JoinOpts.no_titlebar = true;
                }

                if (mZoomMeetingModel != null && mZoomMeetingModel.getisHideParticipants() != null && !mZoomMeetingModel.getisHideParticipants().isEmpty() && mZoomMeetingModel.getisHideParticipants().equalsIgnoreCase("1")) {
                    // The flags are OR'd onto the base, so a bit the base already holds is not
                    // carried into another. For example, 100 with the participants and share flags
                    // set gives 100 | 8 | 4 = 108.
                    JoinOpts.meeting_views_options = JoinOpts.meeting_views_options | 8;
                }

                if (mZoomMeetingModel != null && mZoomMeetingModel.getisHideShare() != null && !mZoomMeetingModel.getisHideShare().isEmpty() && mZoomMeetingModel.getisHideShare().equalsIgnoreCase("1")) {
                    JoinOpts.no_share = true;
                    JoinOpts.meeting_views_options = JoinOpts.meeting_views_options | 4;
                }

                if (mZoomMeetingModel != null && mZoomMeetingModel.getisHideInvite() != null && !mZoomMeetingModel.getisHideInvite().isEmpty() && mZoomMeetingModel.getisHideInvite().equalsIgnoreCase("1")) {
                    JoinOpts.invite_options = 0;
                    JoinOpts.no_invite = true;
                }

                if (mZoomMeetingModel != null && mZoomMeetingModel.getIsHidePwd() != null && !mZoomMeetingModel.getIsHidePwd().isEmpty() && mZoomMeetingModel.getIsHidePwd().equalsIgnoreCase("1")) {
                    JoinOpts.meeting_views_options = JoinOpts.meeting_views_options | 64;
                }

                // The "more" flag alone turns 100 into 100 | 16 = 116.
                if (mZoomMeetingModel != null && mZoomMeetingModel.getisHideMore() != null && !mZoomMeetingModel.getisHideMore().isEmpty() && mZoomMeetingModel.getisHideMore().equalsIgnoreCase("1")) {
                    JoinOpts.meeting_views_options = JoinOpts.meeting_views_options | 16;
                }

                if (mZoomMeetingModel != null && mZoomMeetingModel.getisHideLeave() != null && !mZoomMeetingModel.getisHideLeave().isEmpty() && mZoomMeetingModel.getisHideLeave().equalsIgnoreCase("1")) {
                    JoinOpts.meeting_views_options = JoinOpts.meeting_views_options | 128;
                }

                // The audio flag alone gives 100 | 2 = 102; adding the video flag below makes it
                // 103.
                if (mZoomMeetingModel != null && mZoomMeetingModel.getisHideAudio() != null && !mZoomMeetingModel.getisHideAudio().isEmpty() && mZoomMeetingModel.getisHideAudio().equalsIgnoreCase("1")) {
                    JoinOpts.meeting_views_options = JoinOpts.meeting_views_options | 2;
                }

                if (mZoomMeetingModel != null && mZoomMeetingModel.getisHideVideo() != null && !mZoomMeetingModel.getisHideVideo().isEmpty() && mZoomMeetingModel.getisHideVideo().equalsIgnoreCase("1")) {
                    JoinOpts.meeting_views_options = JoinOpts.meeting_views_options | 1;
                }

                // The audio-source flag alone gives 100 | 512 = 612.
                if (mZoomMeetingModel != null && mZoomMeetingModel.getIsHideAudioSource() != null && !mZoomMeetingModel.getIsHideAudioSource().isEmpty() && mZoomMeetingModel.getIsHideAudioSource().equalsIgnoreCase("1")) {
                    JoinOpts.meeting_views_options = JoinOpts.meeting_views_options | 512;
                }
            } else {
                JoinOpts.meeting_views_options = 96;
            }

            JoinMeetingParams params = new JoinMeetingParams();

            String mStrStudentName = Datastorage.GetStudentName(this);

            if (mStrStudentName == null || mStrStudentName.equalsIgnoreCase("") || mStrStudentName.isEmpty() || "Employee".equalsIgnoreCase(mStrIsFrom)) {
                mStrStudentName = getEmployeeName();
            }
            // A join from the staff list uses the employee name; otherwise the stored student name
            // falls back to the employee name. "Student" stands in when the chosen name is blank.
            params.displayName = mStrStudentName == null || mStrStudentName.equalsIgnoreCase("") || mStrStudentName.isEmpty() ? "Student" : mStrStudentName;
            params.meetingNo = mZoomMeetingNumber;
            params.password = mStrMeetingPassword;

            // The join uses this activity as its context. The dialog is dismissed after the call
            // returns, whatever the join result.
            meetingService.joinMeetingWithParams(this, params, JoinOpts);
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the stored meeting as host without logging in, using the employee name and the access
     * token from getZoomUserIdDetails. It registers this activity as an in-meeting listener, sets
     * the host leave-button option and sets chat visibility from the host chat flag. If the SDK
     * already has a meeting that is not idle, it starts nothing and returns to that meeting only
     * when its number equals the stored one.
     */
    private void startMeetingasHost() {
        try {
            String meetingNum = this.mZoomMeetingNumber;
            // An empty meeting number stops here with a toast, before any SDK call.
            if (meetingNum.length() == 0) {
                Toast.makeText(HomeActivity.this, "You need to enter a meeting number which you want to join.", Toast.LENGTH_LONG).show();
                return;
            } else {
                ZoomSDK zoomSDK = ZoomSDK.getInstance();
                // onDestroy removes this listener again.
                ZoomSDK.getInstance().getInMeetingService().addListener(this);
                MeetingSettingsHelper meetingSettingsHelper = zoomSDK.getMeetingSettingsHelper();
                meetingSettingsHelper.setNoLeaveMeetingButtonForHostEnabled(true);

                if (mZoomMeetingModel != null && mZoomMeetingModel.getisHideHostChat() != null && !mZoomMeetingModel.getisHideHostChat().isEmpty() && mZoomMeetingModel.getisHideHostChat().equalsIgnoreCase("1")) {
                    meetingSettingsHelper.disableChatUI(true);
                } else {
                    meetingSettingsHelper.disableChatUI(false);
                }

                if (!zoomSDK.isInitialized()) {
                    Toast.makeText(HomeActivity.this, "ZoomSDK has not been initialized successfully", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    MeetingService meetingService = zoomSDK.getMeetingService();
                    // Any meeting already active in the SDK blocks a new start; this branch always
                    // returns.
                    if (meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
                        long meetingNumber = 0L;
                        // The stored number is parsed only for this comparison. For example,
                        // "98765" compares as 98765L, while "98 765" fails to parse and shows the
                        // invalid-number toast.
                        try {
                            meetingNumber = Long.parseLong(this.mZoomMeetingNumber);
                        } catch (NumberFormatException e) {
                            Toast.makeText(HomeActivity.this, "Invalid meeting number: " + this.mZoomMeetingNumber, Toast.LENGTH_LONG).show();
                            return;
                        }

                        if (meetingService.getCurrentRtcMeetingNumber() == meetingNumber) {
                            meetingService.returnToMeeting(HomeActivity.this);
                        }
                        return;
                    }

                    StartMeetingOptions opts = new StartMeetingOptions();
                    // Host starts always use the fixed view mask 96; the participant hide flags do
                    // not apply here.
                    opts.meeting_views_options = 96;

                    StartMeetingParamsWithoutLogin params = new StartMeetingParamsWithoutLogin();
                    // The display name is the session employee name that init read.
                    params.displayName = this.mStrEmployeeName;
                    params.zoomAccessToken = this.mStrZoomAccessToken;
                    params.meetingNo = this.mZoomMeetingNumber;

                    // A return code other than 0 (success) is shown to the user, and the progress
                    // dialog is dismissed either way.
                    int ret = meetingService.startMeetingWithParams(HomeActivity.this, params, opts);
                    Common.showLog("HomeActvity 835", "startMeetingWithNumber, ret=" + ret);
                    if (ret != 0) {
                        Toast.makeText(HomeActivity.this, "Failed to start the meeting, error " + ret, Toast.LENGTH_LONG).show();
                    }
                    mProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
        }
    }

    /**
     * Records a join or start on the server, then continues the join from the reply. The reply
     * becomes mZoomMeetingModel and sets mStrIshide. With response "1", a staff host start goes on
     * to getZoomUserIdDetails and every other join goes to startConference; any other response
     * shows the server message and closes the dialog.
     */
    public void insertJoiningTime() {
        try {
            if (isOnline()) {
                // Matching ignores case, so "AsHost" and "ashost" both send "1"; any other value,
                // including null or empty, sends "0".
                String mStrIsStart = mStrIsHost != null && mStrIsHost.equalsIgnoreCase("AsHost") && !mStrIsHost.equalsIgnoreCase("") ? "1" : "0";

                // An employee join sends empty student and school ids and puts the caller's employee id
                // into the employee slot. The activity's StudentId and SchoolId stay as they are
                // for its later requests, such as getZoomMeetingList.
                String mStrJoinStudentId = StudentId;
                String mStrJoinSchoolId = SchoolId;
                if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("Employee")) {
                    mStrJoinStudentId = "";
                    mStrJoinSchoolId = "";
                    mStrEmployeeId = mJoinEmployeeId;
                }

                // A student join sends no employee id. This also clears the field for later joins,
                // until the next staff join sets it again.
                if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("Student")) {
                    mStrEmployeeId = "";
                }

                // The insert carries the meeting id, the chosen school, student and employee ids,
                // the start flag and the mobile number.
                Call<ZoomMeetingModel> mModelCall = callRetrofitServicesForZoom().getInsertMeetingJoining(mZoomMeetingId, mStrJoinSchoolId, mStrJoinStudentId, mStrEmployeeId, mStrIsStart, getUserMobileNumber());

                mModelCall.enqueue(new Callback<ZoomMeetingModel>() {
                    @Override
                    public void onResponse(Call<ZoomMeetingModel> call, Response<ZoomMeetingModel> response) {
                        try {
                            // The join-time response replaces the meeting-list model held in mZoomMeetingModel.
                            // From here on, startConference and startMeetingasHost read every hide
                            // flag from this response rather than from the student meeting list.
                            mZoomMeetingModel = response.body();

                            if (mZoomMeetingModel != null && mZoomMeetingModel.getIshide() != null && !mZoomMeetingModel.getIshide().equalsIgnoreCase("")) {
                                mStrIshide = mZoomMeetingModel.getIshide();
                            } else {
                                mStrIshide = "";
                            }

                            if (mZoomMeetingModel != null && mZoomMeetingModel.getResponse() != null && mZoomMeetingModel.getResponse().equalsIgnoreCase("1")) {
                                Common.showLog("insertJoiningTime 334", mZoomMeetingModel.getMessage());
                                // Only a staff join can reach the host path; a student join goes
                                // to startConference even when mStrIsHost is "AsHost".
                                if (mStrIsFrom != null && mStrIsFrom.equalsIgnoreCase("Employee")) {
                                    if (mStrIsHost != null && mStrIsHost.equalsIgnoreCase("AsHost")) {
                                        getZoomUserIdDetails();
                                    } else {
                                        startConference();
                                    }
                                } else {
                                    startConference();
                                }
                            } else {
                                // A null body throws here; the catch still dismisses the dialog
                                // and hides the progress bar.
                                Common.showToast(HomeActivity.this, mZoomMeetingModel.getMessage());
                                mProgressDialog.dismiss();
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            mProgressDialog.dismiss();
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("HomeActivity", "insertJoiningTime 791:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ZoomMeetingModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        mProgressDialog.dismiss();
                        Constants.writelog("HomeActivity", "insertJoiningTime 800:" + t.getMessage());
                    }
                });
            } else {
                Common.showToast(HomeActivity.this, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressDialog.dismiss();
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Fetches banner and ad settings and stores them through BaseActivity's static setters. It
     * runs from init and again from every onResume, so the first open sends it twice when online.
     * When offline it returns without any message.
     */
    public void GetBannerDetails() {
        try {
            if (!Common.isOnline(this)) {
                return;
            }
        } catch (Exception e) {
            Constants.writelog("GetBannerDetails:549:ErrorMsg::", e.getMessage());
            return;
        }

        try {
            // The mobileno slot of the banner request gets the user's mobile number, or empty
            // when there is none.
            final String strMobileNo = getUserMobileNumber() != null && !getUserMobileNumber().isEmpty() ? getUserMobileNumber() : "";
            // The employee id is sent the same way, as empty when missing.
            final String strEmployeeId = getEmployeeId() != null && !getEmployeeId().isEmpty() ? getEmployeeId() : "";
            Call<Banner> Modelcall = callRetrofitServicesGetIP().GetBannerList(SchoolId, StudentId, Year_Id, strMobileNo, strEmployeeId, "", "-1", "0");
            Modelcall.enqueue(new Callback<Banner>() {
                @Override
                public void onResponse(Call<Banner> call, Response<Banner> response) {


                    // A null body throws NullPointerException on the first read below; the catch
                    // logs it, and no ad setting changes.
                    Banner mgetList = response.body();
                    try {
                        // A visit-details flag of "1" clears the local activity count table and
                        // resets the stored current time.
                        if (mgetList.getIsSaveVisitDetails() != null && mgetList.getIsSaveVisitDetails().equalsIgnoreCase("1")) {
                            db.deleteActivityCountTable();
                            BaseActivity.setCurrentTime(HomeActivity.this);
                        }

                        // The ad id, ad switch, frequency and activity list are saved before the
                        // response check, so they are stored even when the response field is not
                        // "1".
                        BaseActivity.setfbAdId(HomeActivity.this, mgetList.getfbAdId());
                        BaseActivity.setAdStatus(HomeActivity.this, mgetList.getIsShowAd());
                        BaseActivity.setAdFrequencyCount(HomeActivity.this, mgetList.getAdFrequency());
                        BaseActivity.setActivityString(HomeActivity.this, mgetList.getShowActivitys());

                        if (mgetList != null && mgetList.getResponse() != null && mgetList.getResponse().equals("1")) {
                            // Only the first banner entry is used. An empty list throws here, and
                            // the catch logs it after the ad settings above are already saved.
                            initSocial(HomeActivity.this, mAdvertiseView, mgetList.getBookIssueList().get(0).getImgUrl(), mgetList.getBookIssueList().get(0).getRedirectUrl());
                        }


                    } catch (Exception ex) {
                        Constants.writelog("GetBannerDetails:534:ErrorMsg::", ex.getMessage());
                    }

                }

                @Override
                public void onFailure(Call<Banner> call, Throwable t) {

                    Constants.writelog("GetBannerDetails:540:ErrorMsg::", "onFailure()");

                }
            });
        } catch (Exception e) {
            try {
                Constants.writelog("GetBannerDetails:545:ErrorMsg::", e.getMessage());
            } catch (Exception ex) {
                Constants.writelog("GetBannerDetails:549:ErrorMsg::", ex.getMessage());
            }
        }
    }

    /**
     * Must run after init, because mProfileImage is assigned there; this line is not wrapped in a
     * try.
     */
    public void initListner() {
        mProfileImage.setOnClickListener(this);
    }

    /**
     * Closes the drawer first, then opens the screen for the clicked view; initListner registers
     * this handler on the profile image. Both profile cases pass the "IsFromHome" extra to the
     * screen they open.
     */
    @Override
    public void onClick(View view) {
        mDrawerLayout.closeDrawers();
        Intent i = null;
        switch (view.getId()) {
            case R.id.profileImage: {
                i = new Intent(HomeActivity.this, ProfileActivity.class);
                i.putExtra("IsFromHome", "IsFromHome");
                startActivity(i);
                onClickAnimation();
                break;
            }

            case R.id.Menu_employe_profile: {
                i = new Intent(HomeActivity.this, EmployeeProfileActivity.class);
                i.putExtra("IsFromHome", "IsFromHome");
                startActivity(i);
                onClickAnimation();
                break;
            }

            case R.id.action_add_account: {
                i = new Intent(HomeActivity.this, ProfileActivity.class);
                i.putExtra("IsFromHome", "IsFromHome");
                startActivity(i);
                onClickAnimation();
                break;
            }
        }
    }

    /**
     * Creates the drawer toggle kept in mToggle. Opening or closing the drawer calls
     * invalidateOptionsMenu so that onCreateOptionsMenu runs again, and opening also hides the
     * keyboard.
     */
    private void setupDrawer() {
        try {
            mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    invalidateOptionsMenu();
                    hideKeyboard(HomeActivity.this);
                }

                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                    invalidateOptionsMenu();
                }
            };
            mToggle.setDrawerIndicatorEnabled(true);
            mDrawerLayout.setDrawerListener(mToggle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * syncState sets the toggle's indicator to match the drawer's restored open or closed state.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        try {
            super.onPostCreate(savedInstanceState);
            mToggle.syncState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toggle is passed the new configuration so its indicator follows it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            mToggle.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits for a SOAP reply, so GetProfile calls it from doInBackground. It returns the first
     * property of the result as a string. When there is no result or an exception occurs, it logs
     * and returns whatever Stud_Image_Path held before, which starts as "".
     */
    private String getStudentImagePath() {
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = "getStudentImagePath_V1";
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("school_id", Datastorage.GetSchoolId(this));
        request.addProperty("Studid", Datastorage.GetStudentId(this));
        try {
            SoapObject soapresult = Constants.CallWebMethod(this, request, METHOD_NAME, false);
            // A null result or one with no properties leaves Stud_Image_Path unchanged.
            if (soapresult == null || soapresult.getPropertyCount() <= 0) {
                Constants.Logwrite("ProfileActivity", "Error: getStudentImagePath() No responce from server.");
                Constants.writelog("ProfileActivity", "Error: getStudentImagePath() No responce from server.");
            } else {
                Stud_Image_Path = soapresult.getPropertyAsString(0);
                Constants.Logwrite("Viewprofile:", "ImagePath:" + Stud_Image_Path);
            }
        } catch (Exception e) {
            Constants.writelog("Viewprofile:", "GetStudentImagePath()502 Exception:" + e.getMessage() + "StackTrace::" + e.getStackTrace().toString());
        }
        return Stud_Image_Path;
    }

    /**
     * Sends device and account details through Constants.MyTaskSendLog unless the stored send flag
     * is 1. It passes the detail string, the Android id and the flag.
     */
    public void sendLogDetail() {
        try {
            int sent = Datastorage.GetLogSendComplete(getApplicationContext());
            if (sent != 1) {
                String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                // The detail string joins the phone number, the student name, the value of
                // GetFcmRegId and several Build values with pipe separators.
                String detail = "Details: Mobile:" + Datastorage.GetPhoneNumber(getApplicationContext()) + "||| Name:" + Datastorage.GetStudentName(getApplicationContext()) + "|||" + Datastorage.GetFcmRegId(getApplicationContext()) + "||||" + Build.DEVICE + "|||" + Build.MODEL + "|||" + Build.PRODUCT + "|||" + Build.VERSION.SDK + "|||" + Build.VERSION.RELEASE;
                Constants.MyTaskSendLog task = new Constants.MyTaskSendLog();
                // From HONEYCOMB on, plain execute runs tasks one at a time, so executeOnExecutor
                // with the thread pool lets this task run alongside others. The older branch
                // passes no Android id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), detail, android_id, sent);
                } else {
                    task.execute(getApplicationContext(), detail, sent);
                }
            }
        } catch (Exception ex) {

            Constants.writelog("DashboardActivity", "SendLogToServer 411:" + ex.getMessage());
        }
    }

    /**
     * Second step of a host start. It sends the stored email and token, takes the access token and
     * user id from the first data row of a "1" reply (keeping the old values when the new ones are
     * empty), then calls startMeetingasHost. Any other reply, a failure or an exception closes the
     * progress dialog, so the host start stops.
     */
    public void getZoomUserIdDetails() {
        try {
            if (isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);

                // The email and token come from initializeZoomSdkEmployee.
                Call<ZoomTokenModel> mModelCall = callRetrofitServicesForZoom().getZoomIdUserDetails(mStrZoomEmail, mStrZoomAccessToken);

                mModelCall.enqueue(new Callback<ZoomTokenModel>() {
                    @Override
                    public void onResponse(Call<ZoomTokenModel> call, Response<ZoomTokenModel> response) {
                        try {
                            ZoomTokenModel mgetModel = response.body();

                            if (mgetModel != null && mgetModel.getResponse() != null && mgetModel.getResponse().equalsIgnoreCase("1")) {
                                // An empty data list throws on get(0); the catch closes the
                                // dialog, and the meeting is not started.
                                if (mgetModel.getData().get(0).getAccessoken() != null && !mgetModel.getData().get(0).getAccessoken().equalsIgnoreCase("")) {
                                    mStrZoomAccessToken = mgetModel.getData().get(0).getAccessoken();
                                }

                                if (mgetModel.getData().get(0).getUsertoken() != null && !mgetModel.getData().get(0).getUsertoken().equalsIgnoreCase("")) {
                                    // the user token is not used
                                }

                                if (mgetModel.getData().get(0).getId() != null && !mgetModel.getData().get(0).getId().equalsIgnoreCase("")) {
                                    mStrZoomUserId = mgetModel.getData().get(0).getId();
                                }
                                startMeetingasHost();
                            } else {
                                mProgressDialog.dismiss();
                                Common.showLog("getZoomUserIdDetails 757", mgetModel.getMessage());
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            mProgressDialog.dismiss();
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("HomeActivity", "getZoomUserIdDetails 762:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ZoomTokenModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        mProgressDialog.dismiss();
                        Common.showToast(HomeActivity.this, "Please try again.");
                        Constants.writelog("HomeActivity", "getZoomUserIdDetails 769:" + t.getMessage());
                    }
                });
            } else {
                Common.showToast(HomeActivity.this, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        } finally {
            // As in the list loaders, this runs right after enqueue, not after the reply.
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Asks the server which stored data to refresh, and acts on the reply only when the day of
     * month stored in the "LastAppControlCall" session value differs from today's. For example,
     * with "14" stored, a reply on the 15th runs the checks and stores "15", while a second reply
     * on the 15th only logs. When offline it does nothing.
     */
    private void getValidateAccount() {
        if (isOnline()) {
            Call<AppService> mModelCall = callRetrofitServicesGetIP().getValidateAccount(StudentId, SchoolId, Year_Id, SchoolDetails.appname + "", "4", "0");

            mModelCall.enqueue(new Callback<AppService>() {
                @Override
                public void onResponse(Call<AppService> call, Response<AppService> response) {
                    try {
                        AppService mgetList = response.body();

                        // The reply needs response "1" and a non-empty result string before either
                        // refresh runs.
                        if (mgetList != null && mgetList.getResponse() != null && !mgetList.getResponse().isEmpty()
                                && mgetList.getResponse().equalsIgnoreCase("1") && !mgetList.getStrResult().isEmpty()) {

                            // setToNow gives the current local time, and monthDay ranges from 1 to
                            // 31.
                            final Time now = new Time();
                            now.setToNow();

                            if (!mcommon.getSession("LastAppControlCall").equals("" + now.monthDay)) {
                                // Each refresh is chosen by a substring test on the result string.
                                // For example, "1,2," runs both getAccount and the year task, and
                                // "2," runs only the year task.
                                if (mgetList.getStrResult().contains("1,")) {
                                    getAccount();
                                }
                                if (mgetList.getStrResult().contains("2,")) {
                                    new MyTaskGetAllYear().execute();
                                }
                                // The day is stored even when neither marker is present, so that
                                // day's later replies are skipped.
                                mcommon.setSession("LastAppControlCall", "" + now.monthDay);
                            } else {
                                Constants.writelog("HomeActivity", "getValidateAccount 1615: call for today.");
                            }
                        }
                    } catch (Exception e) {
                        Constants.writelog("HomeActivity", "getValidateAccount 1620:" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<AppService> call, Throwable t) {
                    Constants.writelog("HomeActivity", "getValidateAccount 1626:" + t.getMessage());
                }
            });
        }
    }

    /**
     * Refreshes the stored account rows for mobileno from the server. It sends a device
     * description built from Build fields, and on a "1" reply it replaces each returned account in
     * the local database.
     */
    private void getAccount() {
        try {
            String mobileDetails = "";
            try {
                // The fields are joined with "|||". If building the string fails, it stays "" and
                // the request is still sent.
                mobileDetails = Build.DEVICE + "|||" + Build.MODEL + "|||" + Build.ID +
                        "|||" + Build.PRODUCT + "|||" + Build.VERSION.SDK + "|||" + Build.VERSION.RELEASE + "|||" +
                        Build.VERSION.INCREMENTAL;

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isOnline()) {
                // mobileno is the stored phone number that init read.
                Call<AppService> getModelCall = callRetrofitServicesGetIP().GetAccountDetail(mobileno, StudentId, SchoolId, mobileDetails, "0", "4");

                getModelCall.enqueue(new Callback<AppService>() {
                    @Override
                    public void onResponse(Call<AppService> call, Response<AppService> response) {
                        try {
                            AppService mgetList = response.body();

                            if (mgetList != null && mgetList.getStrResult() != null && !mgetList.getStrResult().isEmpty()) {

                                // A null response field throws here, and the catch logs it without
                                // touching the database.
                                if (mgetList.getResponse().equalsIgnoreCase("1")) {
                                    List<AppService.ListArray> mListArrayLIst = mgetList.getListArray();

                                    // An empty list leaves every stored account unchanged.
                                    if (mListArrayLIst.size() > 0) {
                                        // Each row the reply brings replaces its stored one;
                                        // accounts of other numbers stay. A parse failure partway
                                        // through leaves the later rows as they were.
                                        List<String> mFifth = new ArrayList<String>();

                                        for (int i = 0; i < mListArrayLIst.size(); i++) {
                                            AppService.ListArray row = mListArrayLIst.get(i);

                                            mFifth.add(row.getFifth());

                                            // Blank numeric fields become "0" so that parseInt
                                            // below does not throw on them. A non-numeric value
                                            // still throws, which ends the loop.
                                            if (row.getSecond() == null || row.getSecond().equalsIgnoreCase("")) {
                                                row.setSecond("0");
                                            }
                                            if (row.getThird() == null || row.getThird().equalsIgnoreCase("")) {
                                                row.setThird("0");
                                            }
                                            if (row.getSixth() == null || row.getSixth().equalsIgnoreCase("")) {
                                                row.setSixth("0");
                                            }
                                            if (row.getSeventh() == null || row.getSeventh().equalsIgnoreCase("")) {
                                                row.setSeventh("0");
                                            }
                                            if (row.getEighth() == null || row.getEighth().equalsIgnoreCase("")) {
                                                row.setEighth("0");
                                            }
                                            if (row.getNineteen() == null || row.getNineteen().equalsIgnoreCase("")) {
                                                row.setNineteen("0");
                                            }
                                            if (row.getSeventeen() == null || row.getSeventeen().equalsIgnoreCase("")) {
                                                row.setSeventeen("0");
                                            }

                                            db.deleteContact(Integer.parseInt(row.getSecond()), Integer.parseInt(row.getThird()));
                                            db.addContact(new Contact(row.getFifth(), mobileno, 0, 0, Integer.parseInt(row.getSecond()), Integer.parseInt(row.getThird()), Integer.parseInt(row.getSixth()), Integer.parseInt(row.getSeventh()), Integer.parseInt(row.getEighth()), Integer.parseInt(row.getNineteen()), row.getNineth(), row.getEleventh(), row.getSixteen(), row.getTenth(), row.getTwenty(), Integer.parseInt(row.getSeventeen()), row.getEighteen()));
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

                            Constants.writelog(tag, "GetDetails():onResponse:1683:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<AppService> call, Throwable t) {
                        Constants.writelog(tag, "GetDetails():onFailure:1684." );
                    }
                });
            }
        } catch (Exception e) {

            Constants.writelog(tag, "getAccount:369:" + e.getMessage());
        }
    }

    /**
     * Reloads the student's academic years from a SOAP reply, so it runs on MyTaskGetAllYear's
     * background thread. It returns the year names in reply order, or null when the reply is empty
     * or the call fails before the array is built.
     */
    public String[] GetAllAcademicYear() {
        SoapObject request;
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = "GetAllAcademicYear";
        request = new SoapObject(NAMESPACE, METHOD_NAME);
        String[] yearNames = null;
        request.addProperty("schoolid", SchoolId);
        request.addProperty("studid", StudentId);
        try {
            SoapObject soapresult = Constants.CallWebMethod(this, request, METHOD_NAME, true);

            if (soapresult != null && soapresult.getPropertyCount() > 0) {
                // Property 0 holds the list of year entries, and each of its properties is one
                // entry string.
                SoapObject soMainarray = (SoapObject) soapresult.getProperty(0);
                if (soMainarray != null) {
                    int objectcount = soMainarray.getPropertyCount();
                    String[] strNewItems = new String[objectcount];
                    yearNames = new String[objectcount];
                    int[] intYearIds = new int[objectcount];
                    String[] strreturn = new String[objectcount];
                    Boolean yearStored = true;
                    if (objectcount > 0) {
                        // The stored years are deleted only when the reply holds at least one
                        // year, so an empty reply keeps them.
                        db.DeleteStudentYear(Integer.parseInt(StudentId), Integer.parseInt(SchoolId));
                    }
                    for (int i = 0; i < objectcount; i++) {
                        strreturn[i] = soMainarray.getProperty(i).toString();
                        // Each property is split on "##,@@" into at least three parts: the year
                        // text, the numeric year id, and a flag. For example, "YearA##,@@5##,@@1"
                        // gives the year name "YearA", id 5, flag 1. Fewer than three parts throws and is
                        // caught below.
                        String strarray[] = strreturn[i].split("##,@@");
                        strNewItems[i] = strarray[0].toString();
                        yearNames[i] = strarray[0].toString();
                        // A non-numeric year id throws here, before the database check for that
                        // entry.
                        intYearIds[i] = Integer.parseInt(strarray[1].toString());
                        yearStored = true;
                        yearStored = db.CheckAcademicYear(Integer.parseInt(StudentId), Integer.parseInt(SchoolId), Integer.parseInt(strarray[1].toString()));
                        if (yearStored == false) {
                            // The third part is also stored in the row, and a value of 1 sets the
                            // last argument to 1. For example, flag 1 gives a last argument of 1,
                            // and flag 0 gives 0.
                            if (Integer.parseInt(strarray[2].toString()) == 1) {
                                db.AddYear(new Contact(Integer.parseInt(strarray[1].toString()), strarray[0].toString(), Integer.parseInt(strarray[2].toString()), Integer.parseInt(SchoolId), Integer.parseInt(StudentId), 1));
                            } else {
                                db.AddYear(new Contact(Integer.parseInt(strarray[1].toString()), strarray[0].toString(), Integer.parseInt(strarray[2].toString()), Integer.parseInt(SchoolId), Integer.parseInt(StudentId), 0));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception partway through keeps the years already added and returns the names
            // filled so far, with null in the remaining slots.
            Constants.Logwrite("Exams:", "Exception:" + e.getMessage() + "StackTrace::" + e.getStackTrace().toString());
        }
        return yearNames;
    }

    /**
     * Loads the profile image path in the background. Then, on the main thread, it shows the image
     * in the drawer header and, when online, sends the device log.
     */
    private class GetProfile extends AsyncTask<Void, Void, Void> {
        String Path = "";

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the background thread; onPostExecute reads Path afterwards.
            Path = getStudentImagePath();
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // An empty path uses nopics both as the placeholder and for errors. Otherwise the
                // loading image shows until the picture arrives, and nopics is used on error.
                if (Path == null || Path.isEmpty()) {
                    loadimage(HomeActivity.this, Path, 0, R.drawable.nopics, R.drawable.nopics, mProfileImage, 1);
                } else {
                    loadimage(HomeActivity.this, Path, 0, R.drawable.loading, R.drawable.nopics, mProfileImage, 1);
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }

            // sendLogDetail is called on the main thread after the image step and queues its own
            // background task.
            if (isOnline()) {
                sendLogDetail();
            }
        }
    }

    /**
     * Runs again after each invalidateOptionsMenu call, from the dashboard reply and from opening
     * or closing the drawer, so the create and profile items follow the current values.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            super.onCreateOptionsMenu(menu);
            // The menu must be inflated before its items can be found.
            getMenuInflater().inflate(R.menu.dashboard, menu);
            mMenuProfile = menu.findItem(R.id.Menu_Stud_profile);
            mMEnuEmployeeProfile = menu.findItem(R.id.Menu_employe_profile);
            // Before the dashboard reply, mStrShowCreateMeeting is "", so the create item starts
            // hidden.
            menu.findItem(R.id.Menu_create).setVisible(mStrShowCreateMeeting.equalsIgnoreCase("1"));

            // An only-employee session shows the employee profile item in place of the student
            // one.
            if ((mcommon.getSession("is_only_employee") != null && !mcommon.getSession("is_only_employee").equalsIgnoreCase("")) && mcommon.getSession("is_only_employee").equalsIgnoreCase("1")) {
                mMenuProfile.setVisible(false);
                mMEnuEmployeeProfile.setVisible(true);
            } else {
                mMenuProfile.setVisible(true);
                mMEnuEmployeeProfile.setVisible(false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Opens the chosen screen, then lets the drawer toggle handle the home button. Items the
     * toggle does not take fall through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // isShown tests whether the drawer layout is visible on screen, not whether the drawer
            // is open, so closeDrawers runs whenever the layout is visible.
            if (mDrawerLayout.isShown())
                mDrawerLayout.closeDrawers();
            Intent i = null;
            switch (item.getItemId()) {
                case R.id.Menu_Stud_profile:
                    i = new Intent(HomeActivity.this, ProfileActivity.class);
                    i.putExtra("IsFromHome", "IsFromHome");
                    startActivity(i);
                    onClickAnimation();
                    break;

                case R.id.Menu_employe_profile:
                    i = new Intent(HomeActivity.this, EmployeeProfileActivity.class);
                    i.putExtra("IsFromHome", "IsFromHome");
                    startActivity(i);
                    onClickAnimation();
                    break;


                case R.id.Menu_create:
                    i = new Intent(HomeActivity.this, CreateMeeting.class);
                    i.putExtra("IsFromHome", "IsFromHome");
                    startActivity(i);
                    onClickAnimation();
                    break;


                case R.id.action_add_account:
                    i = new Intent(HomeActivity.this, AddAccountActivity.class);
                    startActivity(i);
                    onClickAnimation();
                    break;
                case R.id.action_set_default_account:
                    i = new Intent(HomeActivity.this, AccountListActivity.class);
                    startActivity(i);
                    onClickAnimation();
                    break;
                case R.id.action_set_default_year:
                    startActivity(new Intent(HomeActivity.this, AcademicYearActivity.class));
                    onClickAnimation();
                    break;
                case R.id.action_changepin:
                    startActivity(new Intent(HomeActivity.this, ChangePinActivity.class));
                    onClickAnimation();
                    break;
                case R.id.action_remove_account:
                    startActivity(new Intent(HomeActivity.this, AccountListRemoveActivity.class));
                    onClickAnimation();
                    break;
                case R.id.action_about:
                    startActivity(new Intent(HomeActivity.this, AboutActivity.class));
                    onClickAnimation();
                    break;
                // Exit sends the user to the home screen with CLEAR_TOP, without finishing this
                // activity.
                case R.id.action_exit:
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    onClickAnimation();
                    break;
            }
            // When the toggle handles the home button it opens or closes the drawer, and returning
            // true skips super.
            if (mToggle.onOptionsItemSelected(item)) {
                return true;
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps fragments and titles in two parallel lists, so addFragment must be called in tab
     * order, and each fragment's index is also its title's index. getItemPosition returning
     * POSITION_NONE makes the pager recreate its pages on notifyDataSetChanged.
     */
    private class MeetingListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleNames = new ArrayList<>();

        private MeetingListPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Appending to both lists together keeps each fragment at the same index as its title.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleNames.add(title);
        }

        @Override
        public Fragment getItem(int position) {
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

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Builds a two-tab adapter from the static lists that match mListType and shows it in
     * mViewPager and tabLayout.
     */
    private void setDataToTab() {
        try {
            MeetingListPagerAdapter adapter = new MeetingListPagerAdapter(getSupportFragmentManager());

            if (mListType == 1) {
                adapter.addFragment(new EmpUpcomingMeetingListFragment(), "Upcoming (" + mEmployeeZoomUpcomingMeetingList.size() + ")");
                adapter.addFragment(new EmployeePreviousMeetingListFragment(), "Completed (" + mEmployeeZoomPreviousMeetingList.size() + ")");
            } else {
                adapter.addFragment(new UpcomingMeetingListFragment(), "Upcoming (" + mZoomUpcomingMeetingList.size() + ")");
                adapter.addFragment(new PreviousMeetingListFragment(), "Completed (" + mZoomPreviousMeetingList.size() + ")");
            }

            mViewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.setVisibility(View.VISIBLE);
            mTxtNoMeeting.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles drawer items: each opens its screen, and the drawer is closed at the end. Returning
     * true marks the item as selected. Logout asks for confirmation before anything is cleared.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_account:
                startActivity(new Intent(HomeActivity.this, AddAccountActivity.class));
                onClickAnimation();
                break;
            case R.id.action_set_default_account:
                startActivity(new Intent(HomeActivity.this, AccountListActivity.class));
                onClickAnimation();
                break;
            case R.id.action_set_default_year:
                startActivity(new Intent(HomeActivity.this, AcademicYearActivity.class));
                onClickAnimation();
                break;
            case R.id.action_changepin:
                startActivity(new Intent(HomeActivity.this, ChangePinActivity.class));
                onClickAnimation();
                break;
            case R.id.action_remove_account:
                startActivity(new Intent(HomeActivity.this, AccountListRemoveActivity.class));
                onClickAnimation();
                break;
            case R.id.action_about:
                startActivity(new Intent(HomeActivity.this, AboutActivity.class));
                onClickAnimation();
                break;
            case R.id.action_exit:
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                onClickAnimation();
                break;

            case R.id.logout:
                mDrawerLayout.closeDrawers();
                // The drawer closes before the dialog appears; Cancel leaves every stored value in
                // place.
                new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                        .setTitle("Logout Confirmation.")
                        .setMessage("Do you want to Logout?")
                        .setIcon(R.mipmap.notification)
                        .setPositiveButton("Logout",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Logout clears the database records, both preference
                                        // stores and the employee session keys. It then opens the
                                        // login screen with CLEAR_TASK and NEW_TASK so no earlier
                                        // screen stays behind, and finishes this activity. The
                                        // employee keys are written as empty strings after the
                                        // preference clear.
                                        db.ClearAllRecords("0");
                                        mcommon.ClearSharedPreferences(HomeActivity.this);
                                        Datastorage.ClearSharedPreferences(HomeActivity.this);

                                        Intent intent = new Intent(HomeActivity.this, LoginNewActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("IsFromHome", "IsFromHome");
                                        mcommon.setSession("employee_id", "");
                                        mcommon.setSession("is_only_employee", "");
                                        mcommon.setSession("employee_name", "");
                                        mcommon.setSession("employee_email", "");
                                        startActivity(intent);
                                        finish();
                                        onClickAnimation();
                                    }
                                }).setNeutralButton("Cancel", null).show();
                break;
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Refreshes banner and ad settings each time the screen returns, then registers
     * mReceiverFilter for the broadcast_pending_key action.
     */
    @Override
    protected void onResume() {
        GetBannerDetails();
        super.onResume();

        // The receiver is registered again on every resume.
        mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_pending_key)));
    }

    /**
     * A meeting saved by SelectListForMeetingActivity comes back to this instance (CLEAR_TOP and
     * SINGLE_TOP), so the shown list is loaded again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mListType == 1) {
            getEmployeeZoomMeetingList();
        } else {
            getZoomMeetingList();
        }
    }

    /**
     * Removes the in-meeting listener that startMeetingasHost adds, and unregisters the receiver
     * only when one exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeListener is called even when startMeetingasHost never ran.
        ZoomSDK.getInstance().getInMeetingService().removeListener(this);
        if (mReceiverFilter != null) {
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }

    }

    /**
     * Back closes an open drawer first; otherwise it asks before leaving.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            showExitAlertDialog();
        }
    }

    /**
     * Exit finishes this activity, and Cancel only closes the dialog.
     */
    public void showExitAlertDialog() {
        new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setTitle("Message")
                .setMessage("Are you sure you want to exit?")
                .setIcon(R.mipmap.notification)
                .setPositiveButton("Exit",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                finish();
                                onClickAnimation();
                            }
                        }).setNeutralButton("Cancel", null).show();
    }


    public void onClosedCaptionReceived(String s) {

    }

    /**
     * The meeting and in-meeting callbacks from here on have empty bodies. The activity takes no
     * action on these events; it only needs to be a listener so startMeetingasHost can register
     * it.
     */
    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int i, int i1) {

    }

    @Override
    public void onMeetingParameterNotification(MeetingParameter meetingParameter) {

    }

    @Override
    public void onMeetingUserJoin(List<Long> list) {

    }

    @Override
    public void onMeetingUserLeave(List<Long> list) {

    }

    @Override
    public void onMeetingUserUpdated(long l) {

    }

    @Override
    public void onMeetingHostChanged(long l) {

    }

    @Override
    public void onMeetingCoHostChanged(long l) {

    }

    @Override
    public void onMeetingCoHostChange(long l, boolean b) {

    }

    @Override
    public void onMeetingFail(int i, int i1) {

    }

    @Override
    public void onMeetingLeaveComplete(long l) {

    }

    @Override
    public void onHostAskUnMute(long l) {

    }

    @Override
    public void onHostAskStartVideo(long l) {

    }

    @Override
    public void onActiveVideoUserChanged(long l) {

    }

    @Override
    public void onActiveSpeakerVideoUserChanged(long l) {

    }

    @Override
    public void onSpotlightVideoChanged(boolean b) {

    }

    @Override
    public void onUserNetworkQualityChanged(long l) {

    }

    @Override
    public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {

    }

    @Override
    public void onUserAudioStatusChanged(long l, InMeetingServiceListener.AudioStatus audioStatus) {

    }

    @Override
    public void onUserVideoStatusChanged(long l, InMeetingServiceListener.VideoStatus videoStatus) {

    }

    @Override
    public void onHostVideoOrderUpdated(List<Long> list) {

    }

    @Override
    public void onFollowHostVideoOrderChanged(boolean b) {

    }

    @Override
    public void onSpotlightVideoChanged(List<Long> list) {

    }

    @Override
    public void onUserNamesChanged(List<Long> list) {

    }

    @Override
    public void onLowOrRaiseHandStatusChanged(long l, boolean b) {

    }

    @Override
    public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {

    }

    @Override
    public void onChatMsgDeleteNotification(String s, ChatMessageDeleteType chatMessageDeleteType) {

    }

    @Override
    public void onShareMeetingChatStatusChanged(boolean b) {

    }

    @Override
    public void onSilentModeChanged(boolean b) {

    }

    @Override
    public void onFreeMeetingReminder(boolean b, boolean b1, boolean b2) {

    }

    @Override
    public void onMeetingActiveVideo(long l) {

    }

    @Override
    public void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long l) {

    }

    @Override
    public void onUserNameChanged(long l, String s) {

    }

    @Override
    public void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String s) {

    }

    @Override
    public void onFreeMeetingUpgradeToGiftFreeTrialStart() {

    }

    @Override
    public void onFreeMeetingUpgradeToGiftFreeTrialStop() {

    }

    @Override
    public void onFreeMeetingUpgradeToProMeeting() {

    }

    @Override
    public void onClosedCaptionReceived(String arg0, long arg1) {}

    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean arg0, boolean arg1, InMeetingEventHandler arg2) {}

    @Override
    public void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler arg0) {}

    @Override
    public void onLocalVideoOrderUpdated(List<Long> arg0) {}
    @Override
    public void onLocalRecordingStatus(long arg0, InMeetingServiceListener.RecordingStatus arg1) {}

    @Override
    public void onAllHandsLowered() {}

    public void onLocalRecordingStatus(InMeetingServiceListener.RecordingStatus status) {}

    @Override
    public void onRecordingStatus(InMeetingServiceListener.RecordingStatus status) {}
    @Override
    public void onInvalidReclaimHostkey() {}

    @Override
    public void onUserAudioTypeChanged(long arg0) {}
    @Override
    public void onMyAudioSourceTypeChanged(int arg0) {}

    @Override
    public void onSinkAllowAttendeeChatNotification(int arg0) {}

    @Override
    public void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege arg0) {}

    @Override
    public void onSinkAttendeeChatPriviledgeChanged(int arg0) {}

    @Override
    public void onPermissionRequested(String[] permissions) {}

    @Override
    public void onWebinarNeedRegister(String arg0) {}

    @Override
    public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler arg0) {}

    @Override
    public void onPointerCaptureChanged(boolean arg0) {}

    /**
     * Runs GetAllAcademicYear on a background thread because that method waits on a SOAP reply.
     * init starts it when no years are stored, and getValidateAccount starts it when the reply
     * asks for it.
     */
    private class MyTaskGetAllYear extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            GetAllAcademicYear();
            return null;
        }

    }
}
