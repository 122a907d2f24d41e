/*
 * Shows the staff list held in the static SelectListForMeetingActivity.mEmployeeList in a vertical
 * RecyclerView through a StaffListAdapter. The view is built once in onCreateView, and a no-data
 * text takes the list's place when that list is null or empty.
 */
package com.jalsalio.apps.rpmliveclass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.activity.SelectListForMeetingActivity;
import com.jalsalio.apps.rpmliveclass.adapter.StaffListAdapter;

public class StaffListFragment extends Fragment {

    private StaffListAdapter mStaffListAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mTxtNoData;
    Button uploadbtn;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View firstTabView = inflater.inflate(R.layout.fragment_staff_list, container, false);
        init(firstTabView);

        return firstTabView;

    }

    /**
     * Looks up the views, attaches the adapter and picks which view is visible; it runs only from
     * onCreateView, so it reflects the list as it stands when the view is created.
     */
    private void init(View view) {
        try {
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            mTxtNoData = (TextView) view.findViewById(R.id.nodatatxt);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is built from whatever list reference SelectListForMeetingActivity holds
            // statically at this moment.
            mStaffListAdapter = new StaffListAdapter(getActivity(), SelectListForMeetingActivity.mEmployeeList);
            mRecyclerView.setAdapter(mStaffListAdapter);
            // A null or empty list shows nodatatxt and hides the RecyclerView; one or more entries
            // does the reverse.
            if (SelectListForMeetingActivity.mEmployeeList != null && SelectListForMeetingActivity.mEmployeeList.size() > 0) {
                mTxtNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            mStaffListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure here, such as a missing view id, is only printed, so the fragment can
            // come up with part of this setup not done.
            e.printStackTrace();
        }
    }
}
