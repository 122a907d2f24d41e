/*
 * Shows absent-student records in a RecyclerView, each row listing meeting, mobile number, roll
 * number, student name, class and joining time, and lets a text query narrow the rows by meeting
 * name. The full list and the shown list start as the same list. The filter builds a new shown
 * list on a worker thread, and publishResults swaps it in and redraws. Binding, the item count and
 * the filter result all go through the shown list, so positions always refer to it.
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

public class AbsentStudentListAdapter extends RecyclerView.Adapter<AbsentStudentListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    /**
     * Full source list. Filtering always searches this, never the shown list, so clearing the
     * query brings every record back.
     */
    private List<AttendanceReportModel.AbsentStudentDetail> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Rows currently shown, replaced by each filter result.
     */
    private List<AttendanceReportModel.AbsentStudentDetail> valueSearch;

    public AbsentStudentListAdapter(Activity context, List<AttendanceReportModel.AbsentStudentDetail> list) {
        this.mContext = context;
        this.mList = list;
        this.valueSearch = list;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public AbsentStudentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mLayoutInflater.inflate(R.layout.student_attendance_layout, parent, false);
        return new AbsentStudentListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AbsentStudentListAdapter.ViewHolder holder, final int position) {
        try {

            // Position indexes the shown list, which may be a filtered subset of the full one.
            final AttendanceReportModel.AbsentStudentDetail model = valueSearch.get(position);

            // Each field follows the same rule: a non-empty value shows its wrapper with a ': '
            // prefix, and a null or empty one hides it. Both branches set visibility because
            // holders are recycled, and a wrapper hidden for an earlier row would otherwise stay
            // hidden.
            if(model.getMeetingName() !=null && !model.getMeetingName().equalsIgnoreCase("")){
                holder.mLLMeeting.setVisibility(View.VISIBLE);
                holder.mTxtMeeingName.setText(": "+ model.getMeetingName());
            }else{
                holder.mLLMeeting.setVisibility(View.GONE);
            }

            if(model.getMobileNo() !=null && !model.getMobileNo().equalsIgnoreCase("")){
                holder.llMobile.setVisibility(View.VISIBLE);
                holder.mobile.setText(": "+ model.getMobileNo());
            }else{
                holder.llMobile.setVisibility(View.GONE);
            }

            if(model.getStudentrollno() !=null && !model.getStudentrollno().equalsIgnoreCase("")){
                holder.mLLRoll.setVisibility(View.VISIBLE);
                holder.mTxtRollNo.setText(": "+ model.getStudentrollno());
            }else{
                holder.mLLRoll.setVisibility(View.GONE);
            }

            if(model.getStudentName() !=null && !model.getStudentName().equalsIgnoreCase("")){
                holder.mLLStudentName.setVisibility(View.VISIBLE);
                holder.mTxtStudentName.setText(": "+ model.getStudentName());
            }else{
                holder.mLLStudentName.setVisibility(View.GONE);
            }

            if(model.getClassName() !=null && !model.getClassName().equalsIgnoreCase("")){
                holder.mLLClassName.setVisibility(View.VISIBLE);
                holder.mTxtClassName.setText(": "+ model.getClassName());
            }else{
                holder.mLLClassName.setVisibility(View.GONE);
            }

            if(model.getJoiningTime() !=null && !model.getJoiningTime().equalsIgnoreCase("")){
                holder.mLLJoining.setVisibility(View.VISIBLE);
                holder.mTxtJoining.setText(": "+ model.getJoiningTime());
            }else{
                holder.mLLJoining.setVisibility(View.GONE);
            }

        } catch (Exception x) {
            // Any error while binding is only printed, leaving the row filled with whatever was
            // set before the failure.
            x.printStackTrace();
        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint must not be null, since it is converted to a string directly.
                String charString = constraint.toString();
                List<AttendanceReportModel.AbsentStudentDetail> result;
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    ArrayList<AttendanceReportModel.AbsentStudentDetail> filteredList = new ArrayList<>();
                    // Case-insensitive substring match on meeting name, and records with a null
                    // meeting name never match. For example, the query "MATH" keeps a record whose
                    // meeting is "Maths revision".
                    for (AttendanceReportModel.AbsentStudentDetail row : mList) {

                        // match on meeting name
                        if (row.getMeetingName() != null && row.getMeetingName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    // The shown list is left alone on this worker thread; publishResults sets
                    // the result on the main thread and refreshes.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast needs the result to be an ArrayList. For an empty query that result is
                // the full list itself, so the list passed to the constructor must be one too.
                valueSearch = (ArrayList<AttendanceReportModel.AbsentStudentDetail>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so it stays in step with binding after a filter.
        return valueSearch.size();
    }

    /**
     * Caches each value text view together with the layout that wraps it, so binding can hide a
     * whole field rather than just its text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtMeeingName, mTxtRollNo, mTxtStudentName,mTxtClassName, mTxtJoining,mobile;

        private LinearLayout mLLMeeting,mLLRoll,mLLStudentName,mLLClassName,mLLJoining,llMobile;
        public ViewHolder(View view) {
            super(view);
            mTxtMeeingName = view.findViewById(R.id.meetingname);
            mTxtRollNo = view.findViewById(R.id.RollNo);
            mTxtStudentName = view.findViewById(R.id.StudentName);
            mTxtClassName = view.findViewById(R.id.ClassName);
            mTxtJoining = view.findViewById(R.id.Joining);
            mLLMeeting = view.findViewById(R.id.llMeeting);
            mLLRoll = view.findViewById(R.id.llRollNo);
            mLLStudentName = view.findViewById(R.id.llStudentName);
            mLLClassName = view.findViewById(R.id.llClassName);
            mLLJoining = view.findViewById(R.id.llJoining);
            mobile = view.findViewById(R.id.mobile);
            llMobile = view.findViewById(R.id.llMobile);


        }
    }
}
