/*
 * Shows the upcoming meetings held in the static HomeActivity.mZoomUpcomingMeetingList in a
 * vertical RecyclerView through a SubjectListAdapter. The adapter is given the "Upcoming" label,
 * and a no-data text replaces the list when the list is null or empty.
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
import com.jalsalio.apps.rpmliveclass.activity.HomeActivity;
import com.jalsalio.apps.rpmliveclass.adapter.SubjectListAdapter;

public class UpcomingMeetingListFragment extends Fragment {

    private SubjectListAdapter mSubjectListAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mTxtNoData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View firstTabView = inflater.inflate(R.layout.fragment_upcoming_meeting_list, container, false);
        init(firstTabView);

        return firstTabView;

    }

    /**
     * Looks up the views, attaches the adapter and picks which view is visible; it runs only from
     * onCreateView, so the screen reflects the list as it is at view creation.
     */
    private void init(View view) {
        try {
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            mTxtNoData = (TextView) view.findViewById(R.id.nodatatxt);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is built from whatever list reference HomeActivity holds statically at
            // this moment.
            mSubjectListAdapter = new SubjectListAdapter(getActivity(), HomeActivity.mZoomUpcomingMeetingList, "Upcoming");

            mRecyclerView.setAdapter(mSubjectListAdapter);
            // A null or empty meeting list shows nodatatxt and hides the RecyclerView; one or more
            // meetings does the reverse.
            if (HomeActivity.mZoomUpcomingMeetingList != null && HomeActivity.mZoomUpcomingMeetingList.size() > 0) {
                mTxtNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            mSubjectListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure during setup, such as a missing view id, is only printed, so the
            // fragment can come up with part of this setup not done.
            e.printStackTrace();
        }
    }
}
