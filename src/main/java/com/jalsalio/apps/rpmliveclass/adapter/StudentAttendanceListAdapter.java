/*
 * Shows student attendance entries in a RecyclerView, with six label-value lines per row, and lets
 * a search text narrow them by meeting name. The full list and the shown list start as the same
 * object. The Filter from getFilter builds a new shown list from the full list and publishes it
 * with a full redraw. Binding and counting use only the shown list. A line is hidden when its
 * value is null or empty.
 */
package com.jalsalio.apps.rpmliveclass.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.model.AttendanceReportModel;

import java.util.ArrayList;
import java.util.List;

public class StudentAttendanceListAdapter extends RecyclerView.Adapter<StudentAttendanceListAdapter.ViewHolder> implements Filterable {
    /**
     * mList is the full list read by the filter; valueSearch is the shown list, replaced on every
     * published result.
     */
    private List<AttendanceReportModel.PresentStudentDetail> mList, valueSearch;
    private Activity mContext;
    private LayoutInflater mLayoutInflater;

    public StudentAttendanceListAdapter(Activity context, List<AttendanceReportModel.PresentStudentDetail> list) {
        mContext = context;
        mList = list;
        valueSearch = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.student_attendance_layout, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // position indexes the shown list, so after a search it points into the filtered
            // results.
            final AttendanceReportModel.PresentStudentDetail mListItem = valueSearch.get(position);
            // Visibility is set in both branches because row views are reused, and a line hidden
            // for one item must be shown again for the next.
            if (mListItem.getMeetingName() != null && !mListItem.getMeetingName().equalsIgnoreCase("")) {
                holder.mLLMeeting.setVisibility(View.VISIBLE);
                holder.mTxtMeeingName.setText(": " + mListItem.getMeetingName());
            } else {
                holder.mLLMeeting.setVisibility(View.GONE);
            }
            // The roll number line follows the same rule: shown with a ": " prefix, or hidden
            // entirely when the value is null or empty.
            if (mListItem.getStudentrollno() != null && !mListItem.getStudentrollno().equalsIgnoreCase("")) {
                holder.mLLRoll.setVisibility(View.VISIBLE);
                holder.mTxtRollNo.setText(": " + mListItem.getStudentrollno());
            } else {
                holder.mLLRoll.setVisibility(View.GONE);
            }
            if (mListItem.getStudentName() != null && !mListItem.getStudentName().equalsIgnoreCase("")) {
                holder.mLLStudentName.setVisibility(View.VISIBLE);
                holder.mTxtStudentName.setText(": " + mListItem.getStudentName());
            } else {
                holder.mLLStudentName.setVisibility(View.GONE);
            }
            // The mobile number has its own line here, unlike the staff attendance rows.
            if (mListItem.getMobileNo() != null && !mListItem.getMobileNo().equalsIgnoreCase("")) {
                holder.llMobile.setVisibility(View.VISIBLE);
                holder.mobile.setText(": " + mListItem.getMobileNo());
            } else {
                holder.llMobile.setVisibility(View.GONE);
            }
            if (mListItem.getClassName() != null && !mListItem.getClassName().equalsIgnoreCase("")) {
                holder.mLLClassName.setVisibility(View.VISIBLE);
                holder.mTxtClassName.setText(": " + mListItem.getClassName());
            } else {
                holder.mLLClassName.setVisibility(View.GONE);
            }
            // This toggles the joining text view itself, not its container mLLJoining, so the
            // container stays in place when there is no joining time.
            if (mListItem.getJoiningTime() != null && !mListItem.getJoiningTime().equalsIgnoreCase("")) {
                holder.mTxtJoining.setVisibility(View.VISIBLE);
                holder.mTxtJoining.setText(": " + mListItem.getJoiningTime());
            } else {
                holder.mTxtJoining.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // After a search with no matches this returns 0, and the list shows no rows.
        return valueSearch.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query gives back the full list. Otherwise rows whose meeting name
                // contains the query ignoring case are kept, and rows with a null meeting name are
                // never kept.
                String charString = charSequence.toString();
                List<AttendanceReportModel.PresentStudentDetail> result;
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    List<AttendanceReportModel.PresentStudentDetail> filteredList = new ArrayList<>();
                    for (AttendanceReportModel.PresentStudentDetail row : mList) {
                        if (row.getMeetingName() != null && row.getMeetingName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Called on the main thread by the Filter. notifyDataSetChanged rebinds every
                // visible row against the new list.
                valueSearch = (ArrayList<AttendanceReportModel.PresentStudentDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the views of one student_attendance_layout row so binding does not search the view
     * tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtRollNo, mTxtMeeingName, mTxtStudentName, mTxtClassName, mTxtJoining, mobile;
        private LinearLayout mLLRoll, mLLMeeting, mLLStudentName, mLLClassName, mLLJoining,llMobile;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtMeeingName = (TextView) itemView.findViewById(R.id.meetingname);
            mTxtRollNo = (TextView) itemView.findViewById(R.id.RollNo);
            mTxtStudentName = (TextView) itemView.findViewById(R.id.StudentName);
            mTxtClassName = (TextView) itemView.findViewById(R.id.ClassName);
            mTxtJoining = (TextView) itemView.findViewById(R.id.Joining);
            mobile = (TextView) itemView.findViewById(R.id.mobile);
            mLLMeeting = (LinearLayout) itemView.findViewById(R.id.llMeeting);
            llMobile = (LinearLayout) itemView.findViewById(R.id.llMobile);
            mLLRoll = (LinearLayout) itemView.findViewById(R.id.llRollNo);
            mLLStudentName = (LinearLayout) itemView.findViewById(R.id.llStudentName);
            mLLClassName = (LinearLayout) itemView.findViewById(R.id.llClassName);
            mLLJoining = (LinearLayout) itemView.findViewById(R.id.llJoining);
        }
    }
}
