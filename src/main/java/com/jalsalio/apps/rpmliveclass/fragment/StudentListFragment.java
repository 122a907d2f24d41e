/*
 * Lists classes from the static SelectListForMeetingActivity.mClassList, grouped under school
 * header rows, and lets the user tick whole classes or whole schools. A row's selection is kept in
 * its model's studentIds: "all" for the whole class or school, any other non-empty value for a
 * partial pick, and empty for none. Tapping a row that has student details opens
 * RecyclerViewActivity with those students as JSON and the row's index in the full list. A local
 * broadcast whose action is R.string.broadcast_ClassId makes the receiver read the "student_msg"
 * session value and write the ids it carries into mClassList at that index. The adapter can filter
 * by school name; it then shows a filtered list but still writes some changes back to the full
 * list.
 */
package com.jalsalio.apps.rpmliveclass.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.MyApplication;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.activity.RecyclerViewActivity;
import com.jalsalio.apps.rpmliveclass.activity.SelectListForMeetingActivity;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.model.SelectionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lifecycle order matters: onCreateView runs init, which creates mBroadcastManager, before
 * onResume registers the receiver and onDestroy removes it.
 */
public class StudentListFragment extends Fragment {

    private ClassListAdapter mClassListAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mTxtNoData;
    Button uploadbtn;
    /**
     * This is 1 while a non-empty filter is published and 0 otherwise; publishResults sets it, and
     * the bind, click and check handlers read it to hide header checkboxes and to map visible rows
     * back to mList.
     */
    int isFromSearch = 0;
    Common commonClass;
    LocalBroadcastManager mBroadcastManager;
    /**
     * Last value read from the "student_msg" session; an empty string means there is nothing to
     * apply.
     */
    private String studentSelection = "";
    private String mSelectedStudIds = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View firstTabView = inflater.inflate(R.layout.fragment_upcoming_meeting_list, container, false);
        init(firstTabView);

        return firstTabView;

    }

    /**
     * The first block sets up the helpers the receiver and onResume need; any failure in it is
     * ignored, so the view setup in the second block still runs.
     */
    private void init(View view) {
        try {
            commonClass = new Common(getActivity());
            mBroadcastManager = ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance();
        } catch (Exception e) {

        }

        try {
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            mTxtNoData = (TextView) view.findViewById(R.id.nodatatxt);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter receives the static list as both its full list and its visible list, so
            // changes made through either reach mClassList until a filter is published.
            mClassListAdapter = new ClassListAdapter(getActivity(), SelectListForMeetingActivity.mClassList);

            mRecyclerView.setAdapter(mClassListAdapter);
            // A null or empty class list shows nodatatxt and hides the RecyclerView; one or more
            // entries does the reverse.
            if (SelectListForMeetingActivity.mClassList != null && SelectListForMeetingActivity.mClassList.size() > 0) {
                mTxtNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            mClassListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the student choice sent back for one class, then redraws the rows so their colour
     * and checkbox show the new state.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Session value has the form "<class position>@<selected student ids>"
            studentSelection = commonClass.getSession("student_msg");
            if (studentSelection != null && studentSelection != "") {
                try {
                   // For example, "2@17" gives ["2", "17"], so class 2 gets studentIds "17".
                   // Java's split drops trailing empty parts, so "2@" gives just ["2"] and clears
                   // class 2's ids through the else branch.
                   String[] parts = studentSelection.split("@");
                   if(parts.length > 1){
                       int position = Integer.parseInt(parts[0]);
                       mSelectedStudIds = parts[1];
                       // The index is taken as a position in the full mClassList, which is why the
                       // click handler sends an index into mList rather than into the filtered
                       // list.
                       SelectListForMeetingActivity.mClassList.get(position).setStudentIds(mSelectedStudIds);
                   }else{
                       int position = Integer.parseInt(parts[0]);
                       SelectListForMeetingActivity.mClassList.get(position).setStudentIds("");
                   }

                    mClassListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the action string in R.string.broadcast_ClassId. It stays registered while
        // paused, since the student screen sends its broadcast then; the earlier registration is
        // dropped first so that resumes do not pile up, and onDestroy releases it.
        mBroadcastManager.unregisterReceiver(mReceiverFilter);
        mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_ClassId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBroadcastManager.unregisterReceiver(mReceiverFilter);
    }

    /**
     * mList is the full list and valueSearch is the list shown. The two are the same reference
     * until a non-empty filter is published. Each row's state lives in its model's studentIds and
     * isSelected rather than in the checkbox, so every bind rebuilds the checkbox from the model.
     */
    public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ViewHolder> implements Filterable {

        LayoutInflater viewinflater = null;
        private Activity mContext;
        private SparseBooleanArray mSparseBooleanArray;
        private List<SelectionModel.ClassDetail> mList, valueSearch;
        Common mCommon;


        public ClassListAdapter(Activity context,
                                ArrayList<SelectionModel.ClassDetail> modelArrayList) {
            this.mContext = context;
            mSparseBooleanArray = new SparseBooleanArray();
            this.valueSearch = modelArrayList;
            this.mList = modelArrayList;
            mCommon = new Common(context);
        }

        /**
         * Builds "classId,schoolId" strings for each visible position flagged true in
         * mSparseBooleanArray, skipping rows whose class id string is empty; positions are read
         * against valueSearch, so they follow the current filter.
         */
        public ArrayList<String> getCheckedItems() {
            ArrayList<String> mTempArry = new ArrayList<String>();
            for (int i = 0; i < valueSearch.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    String classId = String.valueOf(valueSearch.get(i).getClassId());
                    if (classId != null && !classId.isEmpty()) {
                        mTempArry.add(classId+","+valueSearch.get(i).getSchoolId());
                    }
                }
            }
            return mTempArry;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_classlist, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            RelativeLayout mMainLayout;
            TextView mClassname;
            CheckBox mCheckbox;
            public ViewHolder(View view) {
                super(view);
                mMainLayout = (RelativeLayout) view.findViewById(R.id.layout);
                mClassname = (TextView) view.findViewById(R.id.classsecname);
                mCheckbox = (CheckBox) view.findViewById(R.id.checkBox);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            try {
                final SelectionModel.ClassDetail classDetail = valueSearch.get(position);
                holder.mCheckbox.setTag(position);
                // The old listener is removed before setChecked below, so restoring a recycled
                // row's state does not run the previous row's listener and change the data.
                holder.mCheckbox.setOnCheckedChangeListener(null);
                // Rows with a class id are classes; rows without one are school headers
                if (classDetail.getClassId() != null && !classDetail.getClassId().equalsIgnoreCase("")) {
                    valueSearch.get(position).setIsSelected("false");
                    holder.mClassname.setText(Html.fromHtml(classDetail.getClassName()));
                    holder.mCheckbox.setVisibility(View.VISIBLE);
                    holder.mClassname.setTypeface(null, Typeface.NORMAL);
                    // "all" shows as checked on aquamarine. Any other non-empty ids mean some
                    // students are picked and show as checked on greenshade. Null or empty shows
                    // as unchecked on white.
                    if (classDetail.getStudentIds() != null && classDetail.getStudentIds().equalsIgnoreCase("all")) {
                        holder.mCheckbox.setChecked(true);
                        classDetail.setIsSelected("true");
                        holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.aquamarine));
                    }else  if (classDetail.getStudentIds() != null && !classDetail.getStudentIds().equalsIgnoreCase("")) {
                        classDetail.setIsSelected("true");
                        holder.mCheckbox.setChecked(true);
                        holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.greenshade));
                    }
                    else{
                        holder.mCheckbox.setChecked(false);
                        classDetail.setIsSelected("false");
                        holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                    }
                } else {
                    // Header rows show the school name in bold. Their checkbox is hidden while a
                    // filter is active and is checked only when the header's studentIds is "all".
                    holder.mClassname.setText(Html.fromHtml(classDetail.getSchoolName()));
                    holder.mClassname.setTypeface(null, Typeface.BOLD);
                    if(isFromSearch == 1){
                        holder.mCheckbox.setVisibility(View.GONE);
                    }else {
                        holder.mCheckbox.setVisibility(View.VISIBLE);
                    }
                    holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.viewmorbcg));
                    if (classDetail.getStudentIds() != null && classDetail.getStudentIds().equalsIgnoreCase("all")) {
                        holder.mCheckbox.setChecked(true);
                        classDetail.setIsSelected("true");
                    } else {
                        classDetail.setIsSelected("false");
                        holder.mCheckbox.setChecked(false);
                    }
                }

                try {
                    holder.mMainLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Rows whose studentdetails list is null or empty ignore taps.
                                if (classDetail.getStudentdetails() != null && classDetail.getStudentdetails().size() > 0) {
                                    int index = position;
                                    Intent intent = new Intent(mContext, RecyclerViewActivity.class);
                                    intent.putExtra("schoolId", valueSearch.get(position).getSchoolId());
                                    intent.putExtra("ClassId", valueSearch.get(position).getClassId());
                                    intent.putExtra("StudentIds", valueSearch.get(position).getStudentIds());
                                    intent.putExtra("className", valueSearch.get(position).getClassName());

                                    // While filtered, pass the position in the full list
                                    if (isFromSearch == 1) {
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (mList.get(i).getSchoolId().equalsIgnoreCase(valueSearch.get(position).getSchoolId())) {
                                                if (mList.get(i).getClassId().equalsIgnoreCase(valueSearch.get(position).getClassId())) {
                                                    index = i;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    Gson gson = new Gson();
                                    // The students are passed as a Gson JSON string in the "array"
                                    // extra, with the row's ids, class name and current studentIds
                                    // as separate extras.
                                    String myJson = gson.toJson(classDetail.getStudentdetails());
                                    intent.putExtra("array", myJson);
                                    intent.putExtra("Position", index);
                                    mContext.startActivity(intent);
                                    ((BaseActivity) getActivity()).onClickAnimation();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } catch (Exception e) {
                    Constants.writelog("mMainLayout():", e.getMessage());
                }

                holder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // position is the one captured at bind time; notifyDataSetChanged at the
                        // end rebinds every row, so each listener is replaced with one for its
                        // current position.
                        String schoolId = valueSearch.get(position).getSchoolId();
                        String classId = valueSearch.get(position).getClassId();
                        if (classId != null && !valueSearch.get(position).getClassId().equalsIgnoreCase("")) {
                            if (isChecked) {
                                // Ticking a class selects all its students. While filtered, the
                                // matching class rows in mList get "all" as well, so the full list
                                // agrees once the filter is cleared.
                                valueSearch.get(position).setStudentIds("all");
                               if (isFromSearch == 1) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (mList.get(i).getClassId() != null && mList.get(i).getSchoolId() != null && !mList.get(i).getClassId().equalsIgnoreCase("")) {
                                            if (mList.get(i).getClassId().equalsIgnoreCase(classId)) {
                                                if (mList.get(i).getSchoolId().equalsIgnoreCase(schoolId)) {
                                                    mList.get(i).setStudentIds("all");
                                                }
                                            }
                                        }
                                    }
                                }

                                // Mark the school header as fully selected once all its classes are
                                boolean isAllClassesSelected = true;
                                for (int i = 0; i < valueSearch.size(); i++) {
                                    if (valueSearch.get(i).getClassId() != null && !valueSearch.get(i).getClassId().equalsIgnoreCase("")) {
                                        if (schoolId != null) {
                                            if (schoolId.equals(valueSearch.get(i).getSchoolId())) {
                                                if (valueSearch.get(i).getStudentIds() == null) {
                                                    isAllClassesSelected = false;
                                                } else {
                                                    if (!valueSearch.get(i).getStudentIds().equals("all")) {
                                                        isAllClassesSelected = false;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                if (isAllClassesSelected == true) {
                                    for (int i = 0; i < valueSearch.size(); i++) {
                                        // The first visible row with this school id is taken to be
                                        // its header and is the one set to "all".
                                        if (valueSearch.get(i).getSchoolId().equals(schoolId)) {
                                            valueSearch.get(i).setStudentIds("all");
                                            break;
                                        }
                                    }
                                }
                            } else {
                                valueSearch.get(position).setStudentIds("");
                                // While filtered, unticking a class clears the school's header
                                // rows in mList (rows with an empty class id), so the school no
                                // longer shows as fully selected.
                                if (isFromSearch == 1) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (mList.get(i).getClassId() != null && mList.get(i).getSchoolId() != null) {
                                            if (mList.get(i).getClassId().equalsIgnoreCase("")) {
                                                if (mList.get(i).getSchoolId().equalsIgnoreCase(schoolId)) {
                                                    mList.get(i).setStudentIds("");
                                                }
                                            }
                                        }
                                    }
                                }
                                // This runs only when the first visible row is a header. It then
                                // clears the first row of this school, which drops the header's
                                // "all" after any one of its classes is unticked.
                                if (valueSearch.get(0).getClassId() == null || valueSearch.get(0).getClassId().equals("")) {
                                    for (int i = 0; i < valueSearch.size(); i++) {
                                        if (valueSearch.get(i).getSchoolId().equals(schoolId)) {
                                            valueSearch.get(i).setStudentIds("");
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // School header toggled: apply to every row of that school
                            if (isChecked) {
                                for (int i = 0; i < valueSearch.size(); i++) {
                                    if (schoolId != null) {
                                        if (valueSearch.get(i).getSchoolId().equalsIgnoreCase(schoolId)) {
                                            valueSearch.get(i).setStudentIds("all");
                                            valueSearch.get(i).setIsSelected("true");
                                        }
                                    }
                                }
                            } else {
                                for (int i = 0; i < valueSearch.size(); i++) {
                                    if (schoolId != null) {
                                        if (valueSearch.get(i).getSchoolId().equalsIgnoreCase(schoolId)) {
                                            valueSearch.get(i).setStudentIds("");
                                            valueSearch.get(i).setIsSelected("false");
                                        }
                                    }
                                }
                            }
                        }
                        // Rebinds every row so the header and class checkboxes and colours show
                        // the values just written.
                        notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                try {
                    // Bind errors are logged through Constants.writelog, and a failure while
                    // logging is only printed.
                    Constants.writelog("MessageStudentAdapter", "onBindViewHolder::" + e.getMessage());
                } catch (Exception eee) {
                    eee.printStackTrace();
                }

            }
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public Filter getFilter() {
            // A new Filter is made on each call. Matching is a case-insensitive substring test on
            // each row's school name, and mList order is kept. An empty query returns mList
            // itself.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<SelectionModel.ClassDetail> result;
                    if (charString.isEmpty()) {
                        // Only the result is built here, on the filter's worker thread;
                        // publishResults sets valueSearch and isFromSearch on the UI thread.
                        result = mList;
                    } else {
                        List<SelectionModel.ClassDetail> filteredList = new ArrayList<>();
                        // Every row, header or class, whose school name contains the query is
                        // kept; for example, "north" keeps all rows whose school name contains
                        // "North".
                        for (SelectionModel.ClassDetail row : mList) {

                            if (row.getSchoolName().toLowerCase().contains(charString.toLowerCase())) {

                                filteredList.add(row);
                            }
                        }

                        result = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The cast holds because both mList, which the constructor takes as an
                    // ArrayList, and filteredList are ArrayLists. An empty query restores the full
                    // list and sets isFromSearch to 0.
                    valueSearch = (ArrayList<SelectionModel.ClassDetail>) results.values;
                    isFromSearch = constraint.toString().isEmpty() ? 0 : 1;
                    notifyDataSetChanged();

                }
            };
        }

        @Override
        public int getItemCount() {
            // The count follows the visible list, so it changes each time a filter result is
            // published.
            return valueSearch.size();
        }
    }
}
