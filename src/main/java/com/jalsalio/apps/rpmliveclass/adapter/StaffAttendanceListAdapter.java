/*
 * Shows staff attendance entries in a RecyclerView and lets a search text narrow them by meeting
 * name. The adapter keeps two list references, the full list it was given and the list currently
 * shown, and both start as the same object. getFilter returns a Filter: performFiltering reads the
 * full list, and publishResults replaces the shown list and redraws. getItemCount and
 * onBindViewHolder read only the shown list. Each row has four lines, and a line is hidden when
 * its value is null or empty.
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

public class StaffAttendanceListAdapter extends RecyclerView.Adapter<StaffAttendanceListAdapter.ViewHolder> implements Filterable {
    /**
     * mList is the full source list and is only read by the filter; valueSearch is what the rows
     * display and is replaced each time a filter result is published.
     */
    private List<AttendanceReportModel.PresentStaffList> mList, valueSearch;
    private Activity mContext;
    private LayoutInflater mLayoutInflater;

    public StaffAttendanceListAdapter(Activity context, List<AttendanceReportModel.PresentStaffList> list) {
        mContext = context;
        mList = list;
        valueSearch = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = mLayoutInflater.inflate(R.layout.staff_attendance_layout, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // Reads from the shown list, so position refers to what is on screen after a search
            // rather than to the full list.
            final AttendanceReportModel.PresentStaffList mListItem = valueSearch.get(position);
            // Each field sets visibility in both branches because RecyclerView reuses row views;
            // setting only VISIBLE would leave a line hidden from a previous item. Values are
            // shown with a ": " prefix.
            if (mListItem.getMeetingName() != null && !mListItem.getMeetingName().equalsIgnoreCase("")) {
                holder.mLLMeeting.setVisibility(View.VISIBLE);
                holder.mTxtMeeingName.setText(": " + mListItem.getMeetingName());
            } else {
                holder.mLLMeeting.setVisibility(View.GONE);
            }
            if (mListItem.getStaffName() != null && !mListItem.getStaffName().equalsIgnoreCase("")) {
                holder.mLLStudentName.setVisibility(View.VISIBLE);
                holder.mTxtStudentName.setText(": " + mListItem.getStaffName());
            } else {
                holder.mLLStudentName.setVisibility(View.GONE);
            }
            // The mobile number is written into the line whose views carry the class-name ids.
            if (mListItem.getMobile() != null && !mListItem.getMobile().equalsIgnoreCase("")) {
                holder.mLLClassName.setVisibility(View.VISIBLE);
                holder.mTxtClassName.setText(": " + mListItem.getMobile());
            } else {
                holder.mLLClassName.setVisibility(View.GONE);
            }
            if (mListItem.getJoiningTime() != null && !mListItem.getJoiningTime().equalsIgnoreCase("")) {
                holder.mLLJoining.setVisibility(View.VISIBLE);
                holder.mTxtJoining.setText(": " + mListItem.getJoiningTime());
            } else {
                holder.mLLJoining.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so a search with no matches gives 0 rows.
        return valueSearch.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list. Otherwise a row matches when its meeting
                // name contains the query ignoring case, and rows with a null meeting name are
                // dropped. For example, the query "mat" keeps "Maths Meeting", because both sides
                // are lowercased before contains is called.
                String charString = charSequence.toString();
                List<AttendanceReportModel.PresentStaffList> result;
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    List<AttendanceReportModel.PresentStaffList> filteredList = new ArrayList<>();
                    for (AttendanceReportModel.PresentStaffList row : mList) {
                        if (row.getMeetingName() != null && row.getMeetingName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // The Filter framework calls this on the main thread. The shown list is swapped,
                // and notifyDataSetChanged rebinds every visible row.
                valueSearch = (ArrayList<AttendanceReportModel.PresentStaffList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtRollNo, mTxtMeeingName, mTxtStudentName, mTxtClassName, mTxtJoining;
        private LinearLayout mLLRoll, mLLMeeting, mLLStudentName, mLLClassName, mLLJoining;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtMeeingName = (TextView) itemView.findViewById(R.id.meetingname);
            mTxtStudentName = (TextView) itemView.findViewById(R.id.StudentName);
            mTxtClassName = (TextView) itemView.findViewById(R.id.ClassName);
            mTxtJoining = (TextView) itemView.findViewById(R.id.Joining);
            mLLMeeting = (LinearLayout) itemView.findViewById(R.id.llMeeting);
            mLLStudentName = (LinearLayout) itemView.findViewById(R.id.llStudentName);
            mLLClassName = (LinearLayout) itemView.findViewById(R.id.llClassName);
            mLLJoining = (LinearLayout) itemView.findViewById(R.id.llJoining);
        }
    }
}
