/*
 * Shows the signed-in employee's meetings as cards in a RecyclerView and wires each card's
 * actions. The list mode passed in (mStrIsFrom) and each meeting's host, start and admin flags
 * decide which buttons and markers appear. Card taps join through HomeActivity, and the attendance
 * button opens a two-choice dialog that launches AttendanceReportActivity. The send, delete and
 * end buttons lead through confirmation dialogs to Retrofit calls that show the activity's
 * progress bar and toast the server's message. A name filter swaps valueSearch, the list actually
 * bound and counted, while mList keeps every meeting the adapter was given.
 */
package com.jalsalio.apps.rpmliveclass.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.activity.AttendanceReportActivity;
import com.jalsalio.apps.rpmliveclass.activity.HomeActivity;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.model.EmployeeMeetingModel;
import com.jalsalio.apps.rpmliveclass.model.EndMeetingModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpMeetingListAdapter extends RecyclerView.Adapter<EmpMeetingListAdapter.ViewHolder> implements Filterable {
    /**
     * Hosting activity, used as Context and also cast to BaseActivity for the online check, admin
     * flag and services. Card taps and successful delete or end calls also cast it to
     * HomeActivity, so the adapter only works inside such activities.
     */
    private Activity mContext;
    /**
     * Full unfiltered list. It is the source every filter pass searches, and it is returned whole
     * when the query is empty.
     */
    private List<EmployeeMeetingModel.Zoommeetinglstemployee> mList;
    /**
     * Rows actually displayed. getItemCount and onBindViewHolder both read this list, so after a
     * filter the adapter positions refer to it, not to mList.
     */
    private List<EmployeeMeetingModel.Zoommeetinglstemployee> valueSearch;
    /**
     * Rebuilt on every bind that has classes, so this field only ever holds the nested adapter of
     * the row bound most recently.
     */
    private SchoolClassListAdapter mSchoolClassListAdapter;
    /**
     * Kept in a field so the dialog's own click listeners, created before the dialog exists, can
     * dismiss it. Each attendance click overwrites it with the new dialog.
     */
    private AlertDialog mAttendanceOptionDialog;
    /**
     * List mode. Only the values "Completed" and "Upcoming" are checked, both case-insensitively;
     * any other value, including empty or null, binds like an active list but makes card taps do
     * nothing.
     */
    private String mStrIsFrom = "";
    /**
     * Assigned on the first attendance click and reused afterwards; mLayoutInflater below serves
     * the row layout.
     */
    private LayoutInflater viewInflater = null;
    private LayoutInflater mLayoutInflater;
    /**
     * Spinner from the activity's own layout, looked up in onCreateViewHolder. The network helpers
     * show and hide it, so they rely on at least one row having been created first.
     */
    private ProgressBar mProgressBar;

    /**
     * Caches the views of employee_meeting_layout once per row so binding does not search the
     * hierarchy again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtSubjectName, mTxtHostName, mTXtPassword, mTxtCopyPassword, mTxtStartTime, mTxtEndTime, mTxtDate;
        private MaterialCardView mMainCard;
        private View mStartedView;
        private LinearLayout mLLPwd;
        private MaterialButton mBtnAttendance, mBtnSendToStaff, mBtnSendStudent, mBtnDelete, mBtnEnd;
        private ImageView mImgArrowFroward, mImgHost;
        private RecyclerView mRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTxtSubjectName = itemView.findViewById(R.id.meetingtopic);
            mTxtHostName = itemView.findViewById(R.id.hostname);
            mTXtPassword = itemView.findViewById(R.id.password);
            mTxtCopyPassword = itemView.findViewById(R.id.copyPassword);
            mTxtStartTime = itemView.findViewById(R.id.startTime);
            mTxtEndTime = itemView.findViewById(R.id.endTime);
            mTxtDate = itemView.findViewById(R.id.Date);
            mMainCard = itemView.findViewById(R.id.cardMain);
            mLLPwd = itemView.findViewById(R.id.passwordlayout);
            mBtnAttendance = itemView.findViewById(R.id.Attendance);
            mBtnSendToStaff = itemView.findViewById(R.id.sendsms);
            mBtnSendStudent = itemView.findViewById(R.id.sendsmsToStudent);
            mBtnDelete = itemView.findViewById(R.id.delete);
            mBtnEnd = itemView.findViewById(R.id.end);
            mImgArrowFroward = itemView.findViewById(R.id.arrowforward);
            mImgHost = itemView.findViewById(R.id.hostStart);
            // The nested class list needs a layout manager before an adapter is set. It is set
            // once here because onBindViewHolder only swaps the adapter.
            mRecyclerView = itemView.findViewById(R.id.schoolClasslist);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mStartedView = itemView.findViewById(R.id.startView);
        }
    }

    /**
     * valueSearch starts as the very same list object as mList, so until a filter runs the
     * displayed rows are exactly the caller's list.
     */
    public EmpMeetingListAdapter(Activity activity, List<EmployeeMeetingModel.Zoommeetinglstemployee> meetingList, String isFrom) {
        this.mContext = activity;
        this.mList = meetingList;
        valueSearch = meetingList;
        this.mStrIsFrom = isFrom;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        view = mLayoutInflater.inflate(R.layout.employee_meeting_layout, parent, false);
        // Repeated for each new holder; it reads the same view from the activity each time.
        mProgressBar = mContext.findViewById(R.id.progressBar);
        return new ViewHolder(view);
    }

    /**
     * Resets every visible field for the meeting at pos, since holders are recycled and would
     * otherwise keep the previous row's text and visibility. The whole body sits in one try, so an
     * exception partway leaves the remaining views as they were.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int pos) {
        try {
            // pos indexes valueSearch, the filtered list, not mList.
            final EmployeeMeetingModel.Zoommeetinglstemployee meeting = valueSearch.get(pos);

            // In the completed list there is nothing to open, so the arrow is hidden; only the
            // host of the meeting gets the attendance report button.
            if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("Completed")) {
                holder.mImgArrowFroward.setVisibility(View.GONE);
                if (meeting.getIsHost() != null && meeting.getIsHost().equalsIgnoreCase("1")) {
                    holder.mBtnAttendance.setVisibility(View.VISIBLE);
                } else {
                    holder.mBtnAttendance.setVisibility(View.GONE);
                }
            } else {
                holder.mImgArrowFroward.setVisibility(View.VISIBLE);
                holder.mBtnAttendance.setVisibility(View.GONE);

                // && binds tighter than ||, so this reads (activity admin flag is "1") OR (meeting
                // host flag is "1"). For example, admin "0" with isHost "1" still shows delete and
                // both send buttons.
                if (((BaseActivity) mContext).getisAdmin() != null && !((BaseActivity) mContext).getisAdmin().equalsIgnoreCase("") && ((BaseActivity) mContext).getisAdmin().equalsIgnoreCase("1") || meeting.getIsHost() != null && meeting.getIsHost().equalsIgnoreCase("1")) {
                    holder.mBtnDelete.setVisibility(View.VISIBLE);
                    holder.mBtnSendToStaff.setVisibility(View.VISIBLE);
                    holder.mBtnSendStudent.setVisibility(View.VISIBLE);
                } else {
                    holder.mBtnDelete.setVisibility(View.GONE);
                    holder.mBtnSendToStaff.setVisibility(View.GONE);
                    holder.mBtnSendStudent.setVisibility(View.GONE);
                }
                // A started meeting shows the started marker; the End button additionally needs
                // the host flag, so a started meeting seen by a non-host shows the marker only.
                if(meeting.getIsStart() != null && meeting.getIsStart().equalsIgnoreCase("1")){
                    holder.mStartedView.setVisibility(View.VISIBLE);
                    if (meeting.getIsHost() != null && meeting.getIsHost().equalsIgnoreCase("1")) {
                        holder.mBtnEnd.setVisibility(View.VISIBLE);
                    } else {
                        holder.mBtnEnd.setVisibility(View.GONE);
                    }
                }else{
                    holder.mStartedView.setVisibility(View.GONE);
                    holder.mBtnEnd.setVisibility(View.GONE);
                }
            }
            // Each text is set to "" when the value is missing so a recycled row never shows the
            // previous meeting's data.
            if (meeting.getMeetingName() != null && !meeting.getMeetingName().equalsIgnoreCase("")) {
                holder.mTxtSubjectName.setText(meeting.getMeetingName());
            } else {
                holder.mTxtSubjectName.setText("");
            }
            // Shows the host icon only when isHost is exactly "1", ignoring case.
            if (meeting.getIsHost() != null && !meeting.getIsHost().equalsIgnoreCase("") && !meeting.getIsHost().isEmpty() && meeting.getIsHost().equalsIgnoreCase("1")) {
                holder.mImgHost.setVisibility(View.VISIBLE);
            } else {
                holder.mImgHost.setVisibility(View.GONE);
            }
            if (meeting.getMeetingHost() != null && !meeting.getMeetingHost().equalsIgnoreCase("")) {
                // Html.fromHtml renders the bold label prefix; the value itself is appended after
                // it as part of the same markup string.
                holder.mTxtHostName.setText(Html.fromHtml("<b>Host : </b>" + meeting.getMeetingHost()));
            } else {
                holder.mTxtHostName.setText("");
            }
            if (meeting.getStartTime() != null && !meeting.getStartTime().equalsIgnoreCase("")) {
                holder.mTxtStartTime.setText(Html.fromHtml("<b> Start Time : </b>" + meeting.getStartTime()));
            } else {
                holder.mTxtStartTime.setText("");
            }
            if (meeting.getEndTime() != null && !meeting.getEndTime().equalsIgnoreCase("")) {
                holder.mTxtEndTime.setText(Html.fromHtml("<b> End Time : </b>" + meeting.getEndTime()));
            } else {
                holder.mTxtEndTime.setText("");
            }
            if (meeting.getDate() != null && !meeting.getDate().equalsIgnoreCase("")) {
                holder.mTxtDate.setText(meeting.getDate());
            } else {
                holder.mTxtDate.setText("");
            }
            // The whole password row, including the copy action, is hidden when there is no
            // password; the old text stays in the hidden view until the next meeting with a
            // password replaces it.
            if (meeting.getMeetingPassword() != null && !meeting.getMeetingPassword().equalsIgnoreCase("")) {
                holder.mTXtPassword.setVisibility(View.VISIBLE);
                holder.mTxtCopyPassword.setVisibility(View.VISIBLE);
                holder.mLLPwd.setVisibility(View.VISIBLE);
                holder.mTXtPassword.setText(Html.fromHtml("<b> Password : </b>" + meeting.getMeetingPassword()));
            } else {
                holder.mTXtPassword.setVisibility(View.GONE);
                holder.mTxtCopyPassword.setVisibility(View.GONE);
                holder.mLLPwd.setVisibility(View.GONE);
            }
            // Reassigned on every bind so the listener captures this row's meeting instead of the
            // one the holder showed before.
            holder.mTxtCopyPassword.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)

                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // "lable" is only the clip's description label; the copied text is the meeting
                    // password.
                    ClipData clip = ClipData.newPlainText("lable", meeting.getMeetingPassword());
                    clipboard.setPrimaryClip(clip);
                    Common.showToast(mContext, "Passsword Copied");
                }
            });
            // A fresh SchoolClassListAdapter is built for each bind with this meeting's classes;
            // an empty or missing class list hides the nested list instead.
            if (meeting.getClassList() != null && meeting.getClassList().size() > 0) {
                mSchoolClassListAdapter = new SchoolClassListAdapter(mContext, meeting.getClassList());
                holder.mRecyclerView.setAdapter(mSchoolClassListAdapter);
                holder.mRecyclerView.setVisibility(View.VISIBLE);
                mSchoolClassListAdapter.notifyDataSetChanged();
            } else {
                holder.mRecyclerView.setVisibility(View.GONE);
            }
            // "Staff" tells setPopUpMenu, and in turn setAlertDialog, to use the employee
            // endpoints.
            holder.mBtnSendToStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        setPopUpMenu(holder.mBtnSendToStaff, "Staff", meeting.getMID());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // "Student" routes the chosen option to getSendSms and the student endpoint.
            holder.mBtnSendStudent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        setPopUpMenu(holder.mBtnSendStudent, "Student", meeting.getMID());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Builds a new option dialog on each click; its two rows open the staff or student
            // attendance report for this meeting.
            holder.mBtnAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogCustom);
                        viewInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View convertView = viewInflater.inflate(R.layout.attendance_option_layput, null);
                        final LinearLayout mLLStaffAttendance = convertView.findViewById(R.id.stafLayout);
                        final LinearLayout mLLStudentAttendance = convertView.findViewById(R.id.studentLayout);
                        final TextView btnCancle = convertView.findViewById(R.id.btnCancle);

                        mLLStaffAttendance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Offline, the dialog stays open and only a toast appears.
                                    // Online, the report activity is started and the dialog is
                                    // dismissed afterwards.
                                    if (((BaseActivity) mContext).isOnline()) {
                                        Intent intent = new Intent(mContext, AttendanceReportActivity.class);
                                        // Title and isFrom carry the same value; meetingId
                                        // identifies which meeting's attendance the report loads.
                                        intent.putExtra("Title", "Staff");
                                        intent.putExtra("isFrom", "Staff");
                                        intent.putExtra("meetingId", meeting.getMID());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                        mAttendanceOptionDialog.dismiss();
                                    } else {
                                        Common.showToast(mContext, "Please enable internet to get updated data.");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        mLLStudentAttendance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (((BaseActivity) mContext).isOnline()) {
                                        Intent intent = new Intent(mContext, AttendanceReportActivity.class);
                                        intent.putExtra("Title", "Student");
                                        intent.putExtra("isFrom", "Student");
                                        intent.putExtra("meetingId", meeting.getMID());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                        mAttendanceOptionDialog.dismiss();

                                    } else {
                                        Common.showToast(mContext, "Please enable internet to get updated data.");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        btnCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mAttendanceOptionDialog.dismiss();
                            }
                        });


                        // Back presses and outside taps cannot close the dialog, so Cancel or one
                        // of the two choices is the only way out.
                        builder.setView(convertView);
                        builder.setCancelable(false);
                        mAttendanceOptionDialog = builder.create();
                        mAttendanceOptionDialog.setCanceledOnTouchOutside(false);
                        // A transparent window background lets the custom layout's own shape show
                        // instead of the default dialog frame.
                        mAttendanceOptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mAttendanceOptionDialog.show();
                    } catch (NullPointerException ne) {
                        Common.printStackTrace(ne);
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }


                }
            });
            // Joining only happens in the "Upcoming" list; in other modes an online tap does
            // nothing, while an offline tap shows the no-internet notice in every mode.
            holder.mMainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (((BaseActivity) mContext).isOnline()) {
                            if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("") && mStrIsFrom.equalsIgnoreCase("Upcoming")) {
                                String isJoinAs;
                                // isJoinAs is "AsHost" only for isHost "1"; the End button is
                                // shown or hidden right away to match, before the list is rebound.
                                if (meeting.getIsHost() != null && !meeting.getIsHost().equalsIgnoreCase("") && !meeting.getIsHost().isEmpty() && meeting.getIsHost().equalsIgnoreCase("1")) {
                                    isJoinAs = "AsHost";
                                    holder.mBtnEnd.setVisibility(View.VISIBLE);
                                } else {
                                    isJoinAs = "AsJoin";
                                    holder.mBtnEnd.setVisibility(View.GONE);
                                }
                                ((HomeActivity) mContext).initializeZoomSdkEmployee(meeting.getSDKKEY(), meeting.getSDKSECRET(), meeting.getZoomEmail(), meeting.getJWTToken(), "Employee", meeting.getMeetingPassword(), isJoinAs, meeting.getMID(), meeting.getMeetingNumber(), ((BaseActivity) mContext).getEmployeeId());
                            }
                        } else {
                            Constants.NotifyNoInternet(mContext);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Asks for confirmation and then calls getDeleteMeeting. The online check runs here
            // and again inside the helper, since the user may lose the connection while the dialog
            // is open.
            holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (((BaseActivity) mContext).isOnline()) {
                            new MaterialAlertDialogBuilder(mContext, R.style.AlertDialogTheme)
                                    .setTitle("Delete Meeting")
                                    .setMessage("Are You Sure You want to Delete this Meeting ?")
                                    .setIcon(R.drawable.ic_delete_forever_black_24dp)
                                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        // Only YES triggers the call; NO is a neutral button with
                                        // no listener, so it just closes the dialog.
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            getDeleteMeeting(meeting.getMID());
                                        }
                                    })
                                    .setNeutralButton("NO", null)
                                    .show();
                        } else {
                            Common.showToast(mContext, "Please enable internet to get updated data.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same confirm-then-call flow as delete. An exception from getEndMeeting is written to
            // the app log rather than only printed.
            holder.mBtnEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (((BaseActivity) mContext).isOnline()) {
                            new MaterialAlertDialogBuilder(mContext, R.style.AlertDialogTheme)
                                    .setTitle("End Meeting")
                                    .setMessage("Are You Sure You want to End this Meeting ?")
                                    .setIcon(R.mipmap.notification)
                                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            try {
                                                getEndMeeting(meeting.getMID());
                                            } catch (Exception e) {
                                                Constants.writelog("EmpMeetingListAdapter",e.getMessage());
                                            }
                                        }
                                    })
                                    .setNeutralButton("NO", null)
                                    .show();

                        } else {
                            Common.showToast(mContext, "Please enable internet to get updated data.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Anchors the send menu to the tapped button and maps each menu item to a send type string
     * handed to setAlertDialog together with the target group and meeting id.
     */
    private void setPopUpMenu(MaterialButton buttonMenu, String isFrom, String mid) {
        try {
            PopupMenu popupMenu = new PopupMenu(mContext, buttonMenu);
            popupMenu.inflate(R.menu.send_module_menu);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Item ids not listed here fall through without any action.
                    switch (menuItem.getItemId()) {
                        case R.id.sendnotification:
                            setAlertDialog("sendnotification", isFrom, mid);
                            break;

                        case R.id.sendsms:
                            setAlertDialog("sendsms", isFrom, mid);
                            break;
                        case R.id.sendwithlogin:
                            setAlertDialog("sendwithlogin", isFrom, mid);

                            break;
                    }
                    // Returning false reports the click as not consumed by this listener; the
                    // action has already been started by then.
                    return false;
                }
            });
            popupMenu.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms and then picks the request from send type and target. sendsms sends type "1",
     * sendwithlogin sends "2", and anything else, here sendnotification, sends "0" to students or
     * uses the separate employee notification call. Example: Staff with sendwithlogin calls
     * getSendSmsToEmployee("2", mid). The title always reads "Send Sms" whichever option was
     * chosen.
     */
    private void setAlertDialog(String sendType, String isFrom, String mid) {
        try {
            new MaterialAlertDialogBuilder(mContext, R.style.AlertDialogTheme)
                    .setTitle("Send Sms")
                    .setMessage("Are You sure you want send Sms.")
                    .setIcon(R.mipmap.notification)
                    .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (sendType.equalsIgnoreCase("sendsms")) {
                                if (isFrom.equalsIgnoreCase("Student")) {
                                    getSendSms("1", mid);
                                } else {
                                    getSendSmsToEmployee("1", mid);
                                }

                            } else if (sendType.equalsIgnoreCase("sendwithlogin")) {
                                if (isFrom.equalsIgnoreCase("Student")) {
                                    getSendSms("2", mid);
                                } else {
                                    getSendSmsToEmployee("2", mid);
                                }
                            } else {
                                if (isFrom.equalsIgnoreCase("Student")) {
                                    getSendSms("0", mid);
                                } else {
                                    sendNotifcationToEmployee(mid);
                                }

                            }
                        }
                    })
                    .setNeutralButton("Cancel", null)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to notify employees about meeting mid. The spinner is shown before enqueue
     * and hidden on every path: success, error body, exception while reading the reply, and
     * network failure.
     */
    private void sendNotifcationToEmployee(String mid) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServicesForZoom().getSendNotificationToEmployee(mid).enqueue(new Callback<EndMeetingModel>() {
                    @Override
                    public void onResponse(Call<EndMeetingModel> call, Response<EndMeetingModel> response) {

                        try {
                            EndMeetingModel model = response.body();
                            // A response code of "1" means success. Both branches show the
                            // server's message, so the user sees whatever text the server returns;
                            // a reply without a body (an error status) shows "Please try again.".
                            if (model != null && model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                                Common.showToast(mContext, model.getMessage());

                            } else {
                                Common.showToast(mContext, model != null ? model.getMessage() : "Please try again.");
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            // The tag text is a fixed string used only to tell log entries apart.
                            Constants.writelog("EmpMeetingListAdapter", "getEndMeeting 361:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<EndMeetingModel> call, Throwable t) {
                        // A transport failure only hides the spinner and logs; the user gets no
                        // toast here.
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("EmpMeetingListAdapter", "getEndMeeting 1626:" + t.getMessage());
                    }

                });
            } else {
                Common.showToast(mContext, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Sends an SMS to employees for meeting mid; type "1" or "2" comes from setAlertDialog. The
     * argument order passed on is mid first, then type.
     */
    private void getSendSmsToEmployee(String type, String mid) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServicesForZoom().getSendSmsToEmployee(mid, type).enqueue(new Callback<EndMeetingModel>() {
                    @Override
                    public void onResponse(Call<EndMeetingModel> call, Response<EndMeetingModel> response) {

                        try {
                            EndMeetingModel model = response.body();
                            // Success is a response field equal to "1", ignoring case; the user
                            // sees the server's message either way, or "Please try again." when
                            // there is no body.
                            if (model != null && model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                                Common.showToast(mContext, model.getMessage());

                            } else {
                                Common.showToast(mContext, model != null ? model.getMessage() : "Please try again.");
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("EmpMeetingListAdapter", "getEndMeeting 361:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<EndMeetingModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("EmpMeetingListAdapter", "getEndMeeting 1626:" + t.getMessage());
                    }

                });
            } else {
                Common.showToast(mContext, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Student counterpart of getSendSmsToEmployee. It is also used for the student notification
     * option with type "0".
     */
    private void getSendSms(String type, String mid) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServicesForZoom().getSendSmsToStudent(mid, type).enqueue(new Callback<EndMeetingModel>() {
                    @Override
                    public void onResponse(Call<EndMeetingModel> call, Response<EndMeetingModel> response) {

                        try {
                            EndMeetingModel model = response.body();
                            // Same reply handling as the employee calls: the server's message is
                            // shown whether or not the response code is "1".
                            if (model != null && model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {
                                Common.showToast(mContext, model.getMessage());

                            } else {
                                Common.showToast(mContext, model != null ? model.getMessage() : "Please try again.");
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("EmpMeetingListAdapter", "getEndMeeting 361:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<EndMeetingModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("EmpMeetingListAdapter", "getEndMeeting 1626:" + t.getMessage());
                    }

                });
            } else {
                Common.showToast(mContext, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }


    /**
     * Deletes meeting mid on the server. The adapter's lists are not edited here; on success
     * HomeActivity reloads the meeting list, which is what removes the row from view.
     */
    private void getDeleteMeeting(String mid) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServicesForZoom().getDeleteMeeting(mid).enqueue(new Callback<EndMeetingModel>() {
                    @Override
                    public void onResponse(Call<EndMeetingModel> call, Response<EndMeetingModel> response) {

                        try {
                            EndMeetingModel model = response.body();
                            // A reply without a body, or with a response code other than "1",
                            // skips the reload and only shows a toast.
                            if (model != null && model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {

                                ((HomeActivity) mContext).getEmployeeZoomMeetingList();

                                Common.showToast(mContext, model.getMessage());

                            } else {
                                Common.showToast(mContext, model != null ? model.getMessage() : "Please try again.");
                            }
                            // Hidden only after the reload has been requested, so the spinner
                            // stays up until this reply is handled even though the reload itself
                            // is asynchronous.
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("EmpMeetingListAdapter", "getEndMeeting 361:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<EndMeetingModel> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("EmpMeetingListAdapter", "getEndMeeting 1626:" + t.getMessage());
                    }

                });
            } else {
                Common.showToast(mContext, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Ends meeting mid on the server and, on success, asks HomeActivity to reload the list so the
     * started marker and End button disappear.
     */
    private void getEndMeeting(String mid) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServicesForZoom().getEndMeeting(mid).enqueue(new Callback<EndMeetingModel>() {
                    @Override
                    public void onResponse(Call<EndMeetingModel> call, Response<EndMeetingModel> response) {

                        try {
                            EndMeetingModel model = response.body();
                            // Same success test as the other calls: a response field of "1",
                            // ignoring case.
                            if (model != null && model.getResponse() != null && model.getResponse().equalsIgnoreCase("1")) {

                                ((HomeActivity) mContext).getEmployeeZoomMeetingList();

                                Common.showToast(mContext, model.getMessage());

                            } else {
                                Common.showToast(mContext, model != null ? model.getMessage() : "Please try again.");
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            // Covers a failure while handling the reply, such as the HomeActivity
                            // cast failing; the spinner is hidden so it does not stay on screen.
                            mProgressBar.setVisibility(View.GONE);
                            Constants.writelog("EmpMeetingListAdapter", "getEndMeeting 361:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<EndMeetingModel> call, Throwable t) {
                        // Transport failures leave the list as it is; the spinner is cleared and
                        // the error message is logged.
                        mProgressBar.setVisibility(View.GONE);
                        Constants.writelog("EmpMeetingListAdapter", "getEndMeeting 1626:" + t.getMessage());
                    }

                });
            } else {
                Common.showToast(mContext, "Please enable internet to get updated data.");
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Counts the displayed, possibly filtered rows, matching the indexes used in onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return valueSearch.size();
    }

    /**
     * A new Filter per call. Android runs performFiltering on a worker thread and publishResults
     * on the main thread, so only the latter touches valueSearch.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<EmployeeMeetingModel.Zoommeetinglstemployee> result;
                // An empty query restores the complete list by handing back mList itself rather
                // than a copy.
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    List<EmployeeMeetingModel.Zoommeetinglstemployee> filteredList = new ArrayList<>();
                    for (EmployeeMeetingModel.Zoommeetinglstemployee row : mList) {
                        // Case-insensitive substring match on the meeting name only; rows without
                        // a name never match. Example: query "mat" matches "Maths Revision"
                        // because both sides are lowercased before contains.
                        if (row.getMeetingName() != null && row.getMeetingName().toLowerCase().contains(charString.toLowerCase()))
                            filteredList.add(row);
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list with the result and redraws every row, since the
                // positions may all have shifted.
                valueSearch = (ArrayList<EmployeeMeetingModel.Zoommeetinglstemployee>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
