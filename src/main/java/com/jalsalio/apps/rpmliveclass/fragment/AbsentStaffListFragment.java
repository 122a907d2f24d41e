/*
 * Shows AttendanceReportActivity.mAbsentStaffList in a vertical RecyclerView, or a no-data text
 * when that list is null or empty. onCreateView inflates a shared layout and calls init once; init
 * binds the views, attaches the adapter and chooses which view to show. The static list is read
 * only at that point, so it must be populated before this view is built.
 */
package com.jalsalio.apps.rpmliveclass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.activity.AttendanceReportActivity;
import com.jalsalio.apps.rpmliveclass.adapter.StaffAttendanceListAdapter;

public class AbsentStaffListFragment extends Fragment {
    /**
     * Same adapter type as the present-staff screen; only the list passed in differs.
     */
    private StaffAttendanceListAdapter mStaffAttendanceListAdapter ;

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mTxtNoData;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout must provide the progressbar, nodatatxt and recyclerView ids that init looks
        // up.
        View viewFragment = layoutInflater.inflate(R.layout.fragment_upcoming_meeting_list, viewGroup, false);
        init(viewFragment);
        return viewFragment;
    }

    private void init(View viewFragment) {
        try {

            mProgressBar = viewFragment.findViewById(R.id.progressbar);
            mTxtNoData = viewFragment.findViewById(R.id.nodatatxt);
            mRecyclerView = viewFragment.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mStaffAttendanceListAdapter = new StaffAttendanceListAdapter(getActivity(),AttendanceReportActivity.mAbsentStaffList);
            mRecyclerView.setAdapter(mStaffAttendanceListAdapter);

            // A null list and an empty list both hide the RecyclerView and show the message.
            if (AttendanceReportActivity.mAbsentStaffList != null && AttendanceReportActivity.mAbsentStaffList.size() > 0) {
                mTxtNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            // Runs after the visibility choice and asks the RecyclerView to rebind every row from
            // the adapter.
            mStaffAttendanceListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
