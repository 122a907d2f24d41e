/*
 * Collects the settings for a new meeting and, once they pass validation, hands them all as string
 * extras to SelectListForMeetingActivity. init wires every view listener and then calls getSchool.
 * Picking a real school calls getHostList, and either picking a real host or a host response other
 * than "1" calls getZoomAccount, so the three spinners fill one after another. Each spinner is
 * backed by a name list and an id list kept aligned by position, with a placeholder whose id is
 * "0" at index 0. Checkbox and radio choices live in text fields that the continue button reads,
 * and isHostSpinnerVisible, shared by callbacks and listeners, decides whether a host is required.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.constants.ActivityNames;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.constants.SchoolDetails;
import com.jalsalio.apps.rpmliveclass.model.SchoolListModel;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateMeeting extends BaseActivity {
    private TextView mTxtContinue,mTxtDate,mTxtStartTime,mTxtEndTime,mTxtDone;
    private EditText mEdtMeetingTopic,mEdtDuration;
    /**
     * Formats the picked date as zero-padded month/day/four-digit year; this text is shown in the
     * date label and goes out unchanged as the MeetingDate extra.
     */
    private DateFormat targetFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    private RelativeLayout mRLStartTime,mRlEndTime;
    private DatePickerDialog datePickerDialog;
    /**
     * Shared calendar: the date callback overwrites it with each picked day at midnight, while
     * day, month and year below are read from it once, when the activity object is built.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Starting day, month and year for the date dialog; nothing updates them, so the dialog always
     * opens on the creation day rather than the last pick. month is zero-based, as Calendar
     * returns it.
     */
    private int day = cal.get(Calendar.DAY_OF_MONTH);
    private int month = cal.get(Calendar.MONTH);
    private int year = cal.get(Calendar.YEAR);
    private String Title="";
    private String mCurrentFormatedDate = "";
    private String isFrom="";
    private String returnCount="";
    private ProgressBar mProgressBar;
    private Spinner mSpnSchool,mSpnMeetingHost,mSpnZoomAccount;
    private BottomSheetDialog mBottomSheetDialog;
    private ImageView mImgCancel;
    private TimePicker mTimePicker;
    /**
     * AM or PM suffix last computed by showTime.
     */
    private String format = "";
    /**
     * Which label showTime fills: 0 for the start time, 1 for the end time. The two row click
     * listeners set it right before the time sheet opens.
     */
    private int timeFlag = 0;
    private Date currentDate;
    private View mllDate;
    /**
     * School names shown in the spinner and their ids, added in the same order so the selected
     * position picks the matching id directly; index 0 holds the placeholder with id "0".
     */
    private List<String> mSchoolNameArray = new ArrayList<>();
    private List<String> mSchoolIdArray = new ArrayList<>();

    /**
     * Zoom account names and ids, aligned by index like the school lists and refilled by
     * getZoomAccount.
     */
    private List<String> mZoomAccountNameArray = new ArrayList<>();
    private List<String> mZoomAccountIdArray = new ArrayList<>();

    /**
     * Host names and ids, aligned by index; getHostList puts its placeholder with id "0" at index
     * 0 before the server entries.
     */
    private List<String> mZoomHostNameArray = new ArrayList<>();
    private List<String> mZoomHostIdArray = new ArrayList<>();

    private ArrayAdapter<String> mSchoolAdapter;
    private ArrayAdapter<String> mZoomAccountAdapter;
    private ArrayAdapter<String> mZoomHostAdapter;

    /**
     * Ids taken from the spinners. An empty string means nothing picked yet and "0" means the
     * placeholder row is selected; the continue check rejects both.
     */
    private String mStrSelectedSchoolId = "";
    private String mStrSelectedAccountId = "";
    private String mStrSelectedHostId = "";
    private String mStrHostName = "";

    private RadioButton mRBOarticipantOn;
    private RadioButton mRbHostOn,mRbBoth;
    private CheckBox mChkBeforeHost,mChkMuteEntry,mChkWitingRoom,mChkRecord;
    private RadioGroup mRgHost,mRgParticipant,mRgAudio;

    /**
     * Option values forwarded as extras, stored as text. They start as true, true and Both to
     * match the radio buttons that init checks before the group listeners are attached, so those
     * initial checks never reach the listeners.
     */
    private String mStrHostOnOff = "true";
    private String mStrPartiOnOff = "true";
    private String mStrAudioOnOff = "Both";
    private String mStrCheckJoinHost = "false";
    private String mStrChecEntry = "false";
    private String mStrCheckWaitingRoom = "false";
    private String mStrRecord = "false";
    private String mStrMeetingTopic = "";
    private String mStrDuration = "";
    private String mStrSelectedDate = "";
    private String mStrSelectedTime = "";

    /**
     * Notification choices, each "true" or "false", mirrored from the four notification checkboxes
     * and sent under the SendSmsToStudent, NotififyToStudent, SendLoginDetails and SmsToStaff
     * keys.
     */
    private String mStrSmsToStudent = "false";
    private String mStrNotifyToStudent = "false";
    private String mStrSmsLoginDetails = "false";
    private String mStrSmsStaff = "false";

    private LinearLayout mLLHost,mLlAccount;
    private CheckBox mChkSmsStudent, mChkNotifyStudent, mChkSmswithLogin, mChkSmsStaff;

    /**
     * True only while a loaded host list waits for a real host to be picked. getHostList sets it
     * after filling the host spinner; picking a real host, or starting an account fetch for one,
     * clears it. While true, the continue check asks for a host.
     */
    private boolean isHostSpinnerVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init looks up every view by id, so the layout has to be inflated first.
        setContentView(R.layout.activity_create_meeting);
        init();
    }

    /**
     * Looks up the views, sets the radio defaults and attaches all listeners, then starts the
     * chain of spinner loads with getSchool. Everything shares one try block, so an exception
     * stops the rest of the setup and is only printed.
     */
    private void init() {
        try {
            Constants.setActionbar(getSupportActionBar(), CreateMeeting.this,CreateMeeting.this,
                    "Create Meeting","Create Meeting", ActivityNames.CreateMeeting);
            mRLStartTime = findViewById(R.id.llStartTime);
            mRlEndTime = findViewById(R.id.llEndTime);
            mTxtStartTime = findViewById(R.id.txtStartTime);
            mTxtContinue = findViewById(R.id.continuew);
            mTxtEndTime = findViewById(R.id.txtEndTime);
            mEdtMeetingTopic = findViewById(R.id.topic);
            mEdtDuration = findViewById(R.id.Duration);
            mSpnSchool = findViewById(R.id.spnSchool);
            mSpnMeetingHost = findViewById(R.id.spnzoomHost);
            mSpnZoomAccount = findViewById(R.id.spnzoomAccount);
            mProgressBar = findViewById(R.id.progressBar);
            mllDate = findViewById(R.id.llDate);
            mTxtDate = findViewById(R.id.txtDate);
            mLlAccount = findViewById(R.id.llzoomAccount);
            mLLHost = findViewById(R.id.llZoomhost);

            mRbHostOn = findViewById(R.id.rbhoston);
            mRBOarticipantOn = findViewById(R.id.rbParton);
            mRbBoth = findViewById(R.id.rbBoth);

            // Default radio choices are set here, before the group listeners exist, so they must
            // stay in step with the initial values of mStrHostOnOff, mStrPartiOnOff and
            // mStrAudioOnOff.
            mRbHostOn.setChecked(true);
            mRBOarticipantOn.setChecked(true);
            mRbBoth.setChecked(true);

            mRgHost = findViewById(R.id.rg_host);
            mRgParticipant = findViewById(R.id.rg_Participant);
            mRgAudio = findViewById(R.id.rg_Audio);

            mChkBeforeHost = findViewById(R.id.chkJoinHost);
            mChkMuteEntry = findViewById(R.id.chkEntryMute);
            mChkWitingRoom = findViewById(R.id.chkWaitingRoom);
            mChkRecord = findViewById(R.id.chkRecord);
            mChkSmsStudent = findViewById(R.id.chkSmstostudent);
            mChkNotifyStudent = findViewById(R.id.chkNotificationtostudent);
            mChkSmswithLogin = findViewById(R.id.chkSmswithLoginDetails);
            mChkSmsStaff = findViewById(R.id.chkSmsToStaff);

            mTxtContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Values are read at click time, so the date and time sent are whatever
                        // text the labels hold at that moment.
                        mStrDuration = mEdtDuration.getText().toString();
                        mStrMeetingTopic = mEdtMeetingTopic.getText().toString();
                        mStrSelectedDate = mTxtDate.getText().toString();
                        mStrSelectedTime = mTxtStartTime.getText().toString();

                        // Checks run in order and the first failure shows one toast: school, then
                        // host while isHostSpinnerVisible is true, then account, topic, date, time
                        // and duration. An id of "0" is the placeholder row and counts as not
                        // chosen.
                        if (mStrSelectedSchoolId == null || mStrSelectedSchoolId.equalsIgnoreCase("") || mStrSelectedSchoolId.isEmpty() ||
                                mStrSelectedSchoolId.equalsIgnoreCase("0")) {
                            Common.showToast(CreateMeeting.this, "Please Select School");
                        } else if(isHostSpinnerVisible){
                            // A host is required only while a host list is showing. Once a real
                            // host is picked, the host spinner listener clears
                            // isHostSpinnerVisible, so the next tap moves on to the account and
                            // the remaining checks.
                            if (mStrSelectedHostId == null || mStrSelectedHostId.equalsIgnoreCase("") || mStrSelectedHostId.isEmpty() ||
                                    mStrSelectedHostId.equalsIgnoreCase("0")) {
                                Common.showToast(CreateMeeting.this, "Please Select Host");
                            }
                        } else if(mStrSelectedAccountId == null || mStrSelectedAccountId.equalsIgnoreCase("") || mStrSelectedAccountId.isEmpty() ||
                                mStrSelectedAccountId.equalsIgnoreCase("0")) {
                            Common.showToast(CreateMeeting.this, "Please Select Account");}
                        else if (mStrMeetingTopic == null || mStrMeetingTopic.equalsIgnoreCase("") || mStrMeetingTopic.isEmpty()) {
                            Common.showToast(CreateMeeting.this, "Please Enter Meeting Topic");
                        }   else if (mStrSelectedDate == null || mStrSelectedDate.equalsIgnoreCase("") || mStrSelectedDate.isEmpty()  || mStrSelectedDate.equalsIgnoreCase("Select Date")) {
                            // Reached when the date label is empty or still reads Select Date in
                            // any letter case; the time check below treats Select Time the same
                            // way.
                            Common.showToast(CreateMeeting.this, "Please Select Date");
                        } else if (mStrSelectedTime == null || mStrSelectedTime.equalsIgnoreCase("") || mStrSelectedTime.isEmpty()  || mStrSelectedTime.equalsIgnoreCase("Select Time")) {
                            Common.showToast(CreateMeeting.this, "Please Select Time");
                        } else if (mStrDuration == null || mStrDuration.equalsIgnoreCase("") || mStrDuration.isEmpty()) {
                            // Duration is forwarded exactly as typed; it is not parsed as a number
                            // here.
                            Common.showToast(CreateMeeting.this, "Please Enter Meeting Duration");
                        } else {
                            // All values travel as strings under these keys, so renaming a key
                            // changes what SelectListForMeetingActivity receives. HostName and
                            // MeetingHost are empty when no host was chosen, for example after the
                            // host request answered with a code other than "1".
                            Intent intent = new Intent(CreateMeeting.this, SelectListForMeetingActivity.class);
                            intent.putExtra("Schoolid",mStrSelectedSchoolId);
                            intent.putExtra("ZoomAccount",mStrSelectedAccountId);
                            intent.putExtra("MeetingTopic",mStrMeetingTopic);
                            intent.putExtra("MeetingDate",mStrSelectedDate);
                            intent.putExtra("MeetingTime",mStrSelectedTime);
                            intent.putExtra("Duration",mStrDuration);
                            intent.putExtra("HostVideo", mStrHostOnOff);
                            intent.putExtra("Participant", mStrPartiOnOff);
                            intent.putExtra("JoinBeforeHost", mStrCheckJoinHost);
                            intent.putExtra("MuteEntry", mStrChecEntry);
                            intent.putExtra("Audio", mStrAudioOnOff);
                            intent.putExtra("HostName",mStrHostName);
                            intent.putExtra("WaitingRoom",mStrCheckWaitingRoom);
                            intent.putExtra("Record",mStrRecord);
                            intent.putExtra("MeetingHost",mStrSelectedHostId);
                            intent.putExtra("SendSmsToStudent",mStrSmsToStudent);
                            intent.putExtra("NotififyToStudent",mStrNotifyToStudent);
                            intent.putExtra("SendLoginDetails",mStrSmsLoginDetails);
                            intent.putExtra("SmsToStaff",mStrSmsStaff);
                            startActivity(intent);
                            onClickAnimation();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            // Each notification checkbox keeps its field as the text "true" or "false", which the
            // continue button forwards; a field keeps its default "false" until its box is
            // toggled.
            mChkSmsStudent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            mStrSmsToStudent = "true";
                        } else {
                            mStrSmsToStudent = "false";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mChkNotifyStudent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            mStrNotifyToStudent = "true";
                        } else {
                            mStrNotifyToStudent = "false";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mChkSmswithLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            mStrSmsLoginDetails = "true";
                        } else {
                            mStrSmsLoginDetails = "false";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mChkSmsStaff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            mStrSmsStaff = "true";
                        } else {
                            mStrSmsStaff = "false";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The meeting option checkboxes follow the same pattern for join before host, mute on
            // entry, waiting room and recording, without a try block.
            mChkBeforeHost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        mStrCheckJoinHost = "true";
                    } else {
                        mStrCheckJoinHost = "false";
                    }
                }
            });

            mChkMuteEntry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        mStrChecEntry = "true";
                    } else {
                        mStrChecEntry = "false";
                    }
                }
            });

            mChkWitingRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        mStrCheckWaitingRoom = "true";
                    } else {
                        mStrCheckWaitingRoom = "false";
                    }
                }
            });

            mChkRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        mStrRecord = "true";
                    } else {
                        mStrRecord = "false";
                    }
                }
            });

            // The checked button is found by id inside the group and judged by its visible text:
            // text equal to the R.string.on resource, ignoring case, stores "true" and any other
            // text stores "false". Changing that resource or a button label changes the stored
            // value.
            mRgHost.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    try {
                        RadioButton radioCatButton = mRgHost.findViewById(checkedId);
                        String selText = radioCatButton.getText().toString();

                        if (selText.equalsIgnoreCase(getResources().getString(R.string.on))){
                            mStrHostOnOff = "true";
                        }else {
                            mStrHostOnOff = "false";
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Same text comparison as the host group, storing the participant setting sent as the
            // Participant extra.
            mRgParticipant.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    try {
                        RadioButton radioCatButton = mRgParticipant.findViewById(checkedId);
                        String selText = radioCatButton.getText().toString();

                        if (selText.equalsIgnoreCase(getResources().getString(R.string.on))){
                            mStrPartiOnOff = "true";
                        }else {
                            mStrPartiOnOff = "false";
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            // Audio text is matched against two resources: R.string.telephone stores "Telephone",
            // R.string.comaudio stores "Computer Audio", and a button matching neither stores
            // "Both".
            mRgAudio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    try {
                        RadioButton radioCatButton = mRgAudio.findViewById(checkedId);
                        String selText = radioCatButton.getText().toString();

                        if (selText.equalsIgnoreCase(getResources().getString(R.string.telephone))){
                            mStrAudioOnOff = "Telephone";
                        }else if(selText.equalsIgnoreCase(getResources().getString(R.string.comaudio))){
                            mStrAudioOnOff = "Computer Audio";
                        }else {
                            mStrAudioOnOff = "Both";
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            // Builds a fresh DatePickerDialog on each tap, opening at the year, month and day
            // captured when the activity was constructed.
            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePickerDialog = new DatePickerDialog(CreateMeeting.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Time of day is zeroed so the result depends only on the day.
                            // monthOfYear is zero-based like Calendar's, and the MM pattern prints
                            // it one higher with padding, so month index 2 shows as 03.
                            cal.set(year, monthOfYear, dayOfMonth, 0, 0,0);
                            Date selectedDate = cal.getTime();
                            String formattedDate = targetFormat.format(selectedDate);
                            mTxtDate.setText(formattedDate);
                        }
                    }, year, month, day);
                    // The minimum is the current instant, so days before today cannot be picked
                    // while today stays selectable.
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });

            // Start and end rows share one bottom sheet; timeFlag is set first because showTime
            // reads it when Done is tapped to decide which label to fill.
            mRLStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        timeFlag = 0;
                        setBottonSheet();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            mRlEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        timeFlag=1;
                        setBottonSheet();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // position indexes mSchoolIdArray directly, which holds because names and ids were
            // appended together. The placeholder id "0" starts no request, so selecting position 0
            // only records "0". Each real pick reloads hosts, and getHostList then resets the
            // chosen host and clears the account lists.
            mSpnSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    try {
                        mStrSelectedSchoolId = mSchoolIdArray.get(position);
                        if (!mStrSelectedSchoolId.equals("0")) {
                            mLLHost.setVisibility(View.VISIBLE);
                            getHostList();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Host id and name come from the same position. Picking a real host clears
            // isHostSpinnerVisible, so the continue check moves on to the account, shows the
            // account row and loads the accounts for that host.
            mSpnMeetingHost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    try {
                        mStrSelectedHostId = mZoomHostIdArray.get(position);
                        mStrHostName = mZoomHostNameArray.get(position);
                        if (!mStrSelectedHostId.equals("0")) {
                            isHostSpinnerVisible = false;
                            mLlAccount.setVisibility(View.VISIBLE);
                            getZoomAccount();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Account id at the chosen position; position 0 yields "0", which the continue check
            // rejects.
            mSpnZoomAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    try {
                        mStrSelectedAccountId = mZoomAccountIdArray.get(position);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            getSchool();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the hosts for the selected school asynchronously. When the response code is "1" and a
     * list is present it fills the host spinner and sets isHostSpinnerVisible; any other code
     * hides the host row and calls getZoomAccount straight away. Offline, it only shows a toast.
     */
    private void getHostList() {
        try {
            if (isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                Call<SchoolListModel> call = callRetrofitServicesForZoom().getHostList(mStrSelectedSchoolId,
                        getEmployeeId(), "0", "" + SchoolDetails.appname, "4", "0");
                call.enqueue(new Callback<SchoolListModel>() {
                    @Override
                    public void onResponse(Call<SchoolListModel> call, Response<SchoolListModel> response) {
                        try {
                            // A null body throws on its first use below, and the catch then hides
                            // the progress bar and prints the stack trace.
                            SchoolListModel schoolListModel = response.body();
                            mZoomHostNameArray.clear();
                            mZoomHostIdArray.clear();
                            // Placeholder at index 0 with id "0", so server entries start at index
                            // 1 in both host lists.
                            mZoomHostNameArray.add("---- Select Host ----");
                            mZoomHostIdArray.add("0");
                            // A host chosen for the previous school no longer applies.
                            mStrSelectedHostId = "";
                            mStrHostName = "";
                            isHostSpinnerVisible = false;

                            // Accounts belong to the previous school and host, so both account
                            // lists are emptied before the new host list is shown.
                            mZoomAccountNameArray.clear();
                            mZoomAccountIdArray.clear();

                            if (schoolListModel.getResponse() != null &&
                                    schoolListModel.getResponse().equalsIgnoreCase("1")) {
                                List<SchoolListModel.EmployeeList> hostList = schoolListModel.getEmployeeList();
                                if (hostList != null) {
                                    for (int i = 0; i < hostList.size(); i++) {
                                        mZoomHostIdArray.add(hostList.get(i).getEmpid());
                                        mZoomHostNameArray.add(hostList.get(i).getEmpname());
                                    }
                                    // Only the closed spinner's row is restyled here, with the
                                    // textbg color and size 15; getDropDownView is not overridden.
                                    mZoomHostAdapter = new ArrayAdapter<String>(CreateMeeting.this, R.layout.type_spinner_item, mZoomHostNameArray) {
                                        @Override
                                        public View getView(int position, View convertView, ViewGroup parent) {
                                            View v = super.getView(position, convertView, parent);
                                            ((TextView) v).setTextColor(getResources().getColor(R.color.textbg));
                                            ((TextView) v).setTextSize(15);
                                            return v;
                                        }
                                    };
                                    // Marks that a host must now be picked before the continue
                                    // button will pass its checks.
                                    isHostSpinnerVisible = true;
                                    mSpnMeetingHost.setAdapter(mZoomHostAdapter);
                                    mZoomHostAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A response other than "1" means there is no host to choose: the
                                // server message is shown, the host row is hidden and accounts
                                // load at once. Because the selected host was just cleared,
                                // getZoomAccount sends the id from getEmployeeId() as the host.
                                Common.showToast(CreateMeeting.this, schoolListModel.getMessage());
                                mLLHost.setVisibility(View.GONE);
                                mLlAccount.setVisibility(View.VISIBLE);
                                getZoomAccount();
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SchoolListModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("CreateMeeting 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(CreateMeeting.this, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            Constants.writelog("CreateMeeting 223 :", e.getMessage());
        }
    }

    /**
     * Loads Zoom accounts for the selected school and a host id, then fills the account spinner.
     * The host sent is the picked host when it is real, otherwise getEmployeeId(). Example: after
     * a host response other than "1", mStrSelectedHostId is "", so getEmployeeId() is sent both as
     * host and as requester.
     */
    private void getZoomAccount() {
        try {
            if (isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                String strHostEmpId = "";
                if (mStrSelectedHostId != null && !mStrSelectedHostId.equalsIgnoreCase("") &&
                        !mStrSelectedHostId.isEmpty() && !mStrSelectedHostId.equalsIgnoreCase("0")) {
                    strHostEmpId = mStrSelectedHostId;
                    // A real host is already chosen, so the host requirement is lifted here as
                    // well as in the host spinner listener.
                    isHostSpinnerVisible = false;
                }else {
                    strHostEmpId = getEmployeeId();
                }
                Call<SchoolListModel> call = callRetrofitServicesForZoom().getZoomAcccountLsit(mStrSelectedSchoolId, strHostEmpId,
                        getEmployeeId(), "" + SchoolDetails.appname, "4", "0");
                call.enqueue(new Callback<SchoolListModel>() {
                    @Override
                    public void onResponse(Call<SchoolListModel> call, Response<SchoolListModel> response) {
                        try {
                            SchoolListModel schoolListModel = response.body();
                            mZoomAccountNameArray.clear();
                            mZoomAccountIdArray.clear();
                            // Placeholder row keeps account ids aligned with names and makes an
                            // unpicked account read as "0".
                            mZoomAccountNameArray.add("---- Select Account ----");
                            mZoomAccountIdArray.add("0");
                            if (schoolListModel.getResponse() != null &&
                                    schoolListModel.getResponse().equalsIgnoreCase("1")) {
                                List<SchoolListModel.AccountDetail> accountDetails = schoolListModel.getAccountDetails();
                                if (accountDetails != null) {
                                    for (int i = 0; i < accountDetails.size(); i++) {
                                        mZoomAccountIdArray.add(accountDetails.get(i).getZoomId());
                                        mZoomAccountNameArray.add(accountDetails.get(i).getZoomName());
                                    }
                                    mZoomAccountAdapter = new ArrayAdapter<String>(CreateMeeting.this, R.layout.type_spinner_item, mZoomAccountNameArray) {
                                        @Override
                                        public View getView(int position, View convertView, ViewGroup parent) {
                                            View v = super.getView(position, convertView, parent);
                                            ((TextView) v).setTextColor(getResources().getColor(R.color.textbg));
                                            ((TextView) v).setTextSize(15);
                                            return v;
                                        }
                                    };
                                    mSpnZoomAccount.setAdapter(mZoomAccountAdapter);
                                    mZoomAccountAdapter.notifyDataSetChanged();
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            } else {
                                Common.showToast(CreateMeeting.this, schoolListModel.getMessage());
                                mProgressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SchoolListModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("CreateMeeting 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(CreateMeeting.this, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            Constants.writelog("CreateMeeting 223 :", e.getMessage());
        }
    }

    /**
     * First request of the chain, made from init: loads the schools for getEmployeeId(), empties
     * all three list pairs and fills only the school spinner; hosts and accounts load later
     * through the spinner listeners.
     */
    private void getSchool() {
        try{
            if (isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                Call<SchoolListModel> call = callRetrofitServicesForZoom().getSchoolList(
                        getEmployeeId());
                call.enqueue(new Callback<SchoolListModel>() {
                    @Override
                    public void onResponse(Call<SchoolListModel> call, Response<SchoolListModel> response) {
                        try {
                            SchoolListModel schoolListModel = response.body();
                            mSchoolNameArray.clear();
                            mSchoolIdArray.clear();
                            // Placeholder id "0" keeps the first spinner selection from starting a
                            // host request and lets the continue check see that no school was
                            // picked.
                            mSchoolNameArray.add("---- Select School ----");
                            mSchoolIdArray.add("0");

                            mZoomAccountNameArray.clear();
                            mZoomAccountIdArray.clear();

                            mZoomHostIdArray.clear();
                            mZoomHostNameArray.clear();
                            if (schoolListModel.getResponse() != null &&
                                    schoolListModel.getResponse().equalsIgnoreCase("1")) {
                                List<SchoolListModel.SchoolList> schoolList = schoolListModel.getSchoolList();
                                if (schoolList != null) {
                                    for (int i = 0; i < schoolList.size(); i++) {
                                        mSchoolIdArray.add(schoolList.get(i).getSchoolid());
                                        mSchoolNameArray.add(schoolList.get(i).getSchoolName());
                                    }
                                    mSchoolAdapter = new ArrayAdapter<String>(CreateMeeting.this, R.layout.type_spinner_item, mSchoolNameArray) {
                                        @Override
                                        public View getView(int position, View convertView, ViewGroup parent) {
                                            View v = super.getView(position, convertView, parent);
                                            ((TextView) v).setTextColor(getResources().getColor(R.color.textbg));
                                            ((TextView) v).setTextSize(15);
                                            return v;
                                        }
                                    };
                                    mSpnSchool.setAdapter(mSchoolAdapter);
                                    mSchoolAdapter.notifyDataSetChanged();
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            } else {
                                Common.showToast(CreateMeeting.this, schoolListModel.getMessage());
                                mProgressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SchoolListModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("CreateMeeting 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(CreateMeeting.this, "Please enable internet to get updated data.");
            }
        }catch (Exception e){
            Constants.writelog("CreateMeeting 223 :", e.getMessage());
        }
    }

    /**
     * Builds a new bottom sheet with a 12-hour TimePicker on every call. Cancel only dismisses it;
     * Done passes the picked hour and a two-digit minute to showTime, which fills the label chosen
     * by timeFlag.
     */
    private void setBottonSheet() {
        try {

            final View view = getLayoutInflater().inflate(R.layout.time_picker_layout, null);
            mBottomSheetDialog = new BottomSheetDialog(CreateMeeting.this, R.style.BottomSheetDialog);
            mTimePicker = (TimePicker) view.findViewById(R.id.timepicker);
            mTimePicker.setIs24HourView(false);
            mImgCancel = (ImageView) view.findViewById(R.id.cancel);
            mTxtDone = (TextView) view.findViewById(R.id.done);
            mImgCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                }
            });

            mTxtDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // DecimalFormat("00") pads the minute, so 5 becomes "05". The hour stays
                        // an int in the 0 to 23 range that getCurrentHour returns, even with the
                        // 12-hour view, and showTime converts it.
                        NumberFormat formatter = new DecimalFormat("00");
                        showTime(mTimePicker.getCurrentHour(), formatter.format(mTimePicker.getCurrentMinute()));
                        mBottomSheetDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            mBottomSheetDialog.setContentView(view);
            // The white navigation bar is applied only from API level O_MR1 upward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setWhiteNavigationBar(mBottomSheetDialog);
            }
            mBottomSheetDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Turns a 0 to 23 hour into 12-hour text and writes hour:min plus AM or PM to the end label
     * when timeFlag is 1, otherwise to the start label. Examples: 0 with "30" gives "12:30 AM", 12
     * with "00" gives "12:00 PM", 15 with "07" gives "3:07 PM", 9 with "45" gives "9:45 AM". The
     * hour is not zero-padded.
     */
    public void showTime(int hour, String min) {
        try {
            if (hour == 0) {
                hour += 12;
                format = "AM";
            } else if (hour == 12) {
                format = "PM";
            } else if (hour > 12) {
                hour -= 12;
                format = "PM";
            } else {
                format = "AM";
            }
            if (timeFlag == 1){
                mTxtEndTime.setText(hour + ":" + min + " " + format);
            }else {
                mTxtStartTime.setText(hour + ":" + min + " " + format);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The toolbar home button routes to onBackPressed; the super result is returned for every
     * item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * finish runs first, then the back animation and keyboard hiding, and super.onBackPressed runs
     * last on an activity that is already finishing.
     */
    @Override
    public void onBackPressed() {
        finish();
        onBackClickAnimation();
        hideKeyboard(this);
        super.onBackPressed();
    }
}
