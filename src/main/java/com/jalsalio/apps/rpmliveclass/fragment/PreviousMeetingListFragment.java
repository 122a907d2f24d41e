/*
 * Lists HomeActivity.mZoomPreviousMeetingList in a vertical RecyclerView through a
 * SubjectListAdapter labelled "Completed", or a no-data text when the list is null or empty.
 * onCreateView inflates the layout and calls init, which binds the views, attaches the adapter and
 * chooses visibility. The static list is read once, at view creation, so HomeActivity must have
 * filled it first.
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

public class PreviousMeetingListFragment extends Fragment {
    private SubjectListAdapter mSubjectListAdapter;
    private String mStrSeachQuery = "";
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mTxtNoData;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout must hold the progressbar, nodatatxt and recyclerView ids, or init fails
        // inside its try block.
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
            // Passes the fixed label "Completed" together with the previous-meeting list to the
            // adapter.
            mSubjectListAdapter = new SubjectListAdapter(getActivity(), HomeActivity.mZoomPreviousMeetingList, "Completed");
            mRecyclerView.setAdapter(mSubjectListAdapter);

            // A null or empty list hides the RecyclerView; for example, five meetings show the
            // list and the message stays hidden.
            if (HomeActivity.mZoomPreviousMeetingList != null && HomeActivity.mZoomPreviousMeetingList.size() > 0) {
                mTxtNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            mSubjectListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
