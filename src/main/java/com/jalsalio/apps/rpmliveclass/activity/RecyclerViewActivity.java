/*
 * Shows a checkable list of students received as JSON in the launching intent and returns the
 * chosen ones to the caller. The activity parses the list, hands it to an adapter, and shares one
 * string, mStudentIds, with it. Row and header checkbox clicks rewrite that string and each row's
 * isSelected flag, then rebinding reads the string back to tick or clear every row. A text filter
 * narrows the shown rows and turns on search mode, which decides whether ids are gathered from all
 * students or only the shown ones. Upload stores "Position@ids" in the session, sends a local
 * broadcast and closes.
 */
package com.jalsalio.apps.rpmliveclass.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.MyApplication;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.model.SelectionModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecyclerViewActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private StudentListAdapter mStudentListAdapter;
    /**
     * mStudentIds holds the current selection: empty for none, "all" for every student, or student
     * ids joined by commas such as "12,15". The adapter both reads and rewrites it.
     */
    private String mStrTitle = "", mStrIsFrom = "", mStrIsSelected = "", mStudentIds = "";
    private String tag = "RecyclerViewActivity", schoolIdmain = "", selectedStudIds = "";
    Button uploadbtn;
    Boolean isSelectAll;
    CheckBox maincheckBox;

    /**
     * Parsed from the intent's "array" extra; the adapter keeps this same list object as its full
     * list, so selection flags set through the adapter land in it.
     */
    private ArrayList<SelectionModel.ClassDetail.Studentdetail> mStudentList = new ArrayList<>();
    Common commonClass;
    /**
     * Index passed in by the caller and echoed back before the "@" in the session value, tying the
     * selection to the caller's entry.
     */
    int Position = 0;
    /**
     * 1 while a non-empty search text is applied, 0 otherwise; set only by the filter's
     * publishResults.
     */
    int isFromSearch = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        // Without extras every field keeps its default, the list stays empty and commonClass is
        // never created.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("className", "");
            mStrIsFrom = getIntent().getExtras().getString("isFrom", "");
            mStrIsSelected = getIntent().getExtras().getString("selected", "");
            schoolIdmain = getIntent().getExtras().getString("schoolId", "");
            Position = getIntent().getExtras().getInt("Position", 0);

            commonClass = new Common(this);
            String studentsJson = getIntent().getStringExtra("array");
            // TypeToken keeps the generic element type so Gson builds Studentdetail objects rather
            // than plain maps.
            Type listType = new TypeToken<ArrayList<SelectionModel.ClassDetail.Studentdetail>>() {
            }.getType();
            mStudentList = new Gson().fromJson(studentsJson, listType);
        }
        init();
    }

    
    // initialization
    private void init() {
        // toolbar actions
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mStrTitle);

            // A previously saved selection string, if given, seeds mStudentIds so the first bind
            // restores the ticks.
            if ((getIntent().getStringExtra("StudentIds")) != null) {
                mStudentIds = getIntent().getStringExtra("StudentIds");
            }
            // student list in recycler view
            mRecyclerView = findViewById(R.id.studsmsrecycler);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            maincheckBox = findViewById(R.id.maincheckBox);
            uploadbtn = findViewById(R.id.uploadbtn);

            uploadbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // The header checkbox overrides any list of ids: with it ticked the caller
                        // receives "all".
                        if (maincheckBox.isChecked()) {
                            mStudentIds = "all";
                        }
                        // Example: Position 3 with ids "12,15" stores "3@12,15"; with the header
                        // ticked it stores "3@all".
                        commonClass.setSession("student_msg", Position + "@" + mStudentIds);
                        ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(getResources().getString(R.string.broadcast_ClassId)));

                        finish();
                        onBackClickAnimation();
                    } catch (Exception e) {
                        // Failures are only logged; an exception thrown before finish() leaves the
                        // screen open.
                        Constants.writelog(tag, " mBtnUpload.setOnClickListener()::89::" + e.getMessage());
                    }
                }
            });
        }

        // The adapter is set up after the ids are read because the first bind of each row consults
        // mStudentIds.
        mStudentListAdapter = new StudentListAdapter(this, mStudentList);
        mRecyclerView.setAdapter(mStudentListAdapter);
        mStudentListAdapter.notifyDataSetChanged();
    }

    /**
     * Student list adapter - show list
     */
    public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.ViewHolder> implements Filterable {
        private Activity mContext;
        private LayoutInflater mLayoutInflater;
        private List<SelectionModel.ClassDetail.Studentdetail> mList;
        private List<SelectionModel.ClassDetail.Studentdetail> valueSearch;
        Common mCommon;

        /**
         * valueSearch starts as the same list as mList, so until a filter runs both names point at
         * one list. Filtered lists hold the same student objects, so flag changes stay shared.
         */
        public StudentListAdapter(Activity mContext, List<SelectionModel.ClassDetail.Studentdetail> mList) {
            this.mContext = mContext;
            this.mList = mList;
            this.valueSearch = mList;
            mCommon = new Common(mContext);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_classlist, parent, false);
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        /**
         * Returns, as text, the ids of shown rows whose flag is exactly "true". With a filter
         * applied, selected students hidden by it are left out.
         */
        public ArrayList<String> getCheckedItems() {
            ArrayList<String> selectIds = new ArrayList<String>();
            for (int i = 0; i < valueSearch.size(); i++) {
                if (valueSearch.get(i).getIsSelected() != null && valueSearch.get(i).getIsSelected().equals("true"))
                    selectIds.add(String.valueOf(valueSearch.get(i).getStudentId()));
            }
            return selectIds;
        }

        @Override
        public void onBindViewHolder(final StudentListAdapter.ViewHolder holder, final int position) {
            try {
                // position indexes the shown list, which may be a filtered subset of mList.
                final SelectionModel.ClassDetail.Studentdetail student = valueSearch.get(position);

                holder.mCheckbox.setTag(position);
                // Listeners are cleared before the setChecked calls below. Otherwise a
                // programmatic check would fire the listener left from a recycled row, or the
                // header listener, and rewrite the selection during binding.
                holder.mCheckbox.setOnCheckedChangeListener(null);
                maincheckBox.setOnCheckedChangeListener(null);

                holder.mClassname.setText(Html.fromHtml(student.getStudentName()));
                holder.mCheckbox.setVisibility(View.VISIBLE);
                holder.mClassname.setTypeface(null, Typeface.NORMAL);

                // The selection string drives the row state, and the row's isSelected flag is
                // overwritten to match. This is a substring test, so any string containing "all"
                // selects everyone.
                if (mStudentIds != null && mStudentIds.contains("all")) {
                    maincheckBox.setChecked(true);
                    holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.greenshade));
                    student.setIsSelected("true");
                    holder.mCheckbox.setChecked(true);
                } else if (mStudentIds.equals("")) {
                    maincheckBox.setChecked(false);
                    student.setIsSelected("false");
                    holder.mCheckbox.setChecked(false);
                    holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                } else {

                    maincheckBox.setChecked(false);
                    if (mStudentIds != null && mStudentIds != "") {

                        // Example: "12,15" splits into "12" and "15"; a row is ticked when its id
                        // equals one of these pieces.
                        List<String> studentIds = new ArrayList<String>(Arrays.asList(mStudentIds.split(",")));

                        // Every student in the full list, not only the one being bound, gets its
                        // flag synced here. Rows hidden by a filter therefore also match the
                        // string.
                        for (int j = 0; j < mList.size(); j++) {
                            if (studentIds.contains(mList.get(j).getStudentId()))
                                mList.get(j).setIsSelected("true");
                            else
                                mList.get(j).setIsSelected("false");
                        }
                        if (studentIds.contains(student.getStudentId())) {
                            student.setIsSelected("true");
                            holder.mCheckbox.setChecked(true);
                            holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.greenshade));
                        } else {
                            student.setIsSelected("false");
                            holder.mCheckbox.setChecked(false);
                            holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                        }

                    } else {
                        student.setIsSelected("false");
                        holder.mCheckbox.setChecked(false);
                        holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.White));
                    }

                }

                // Re-attached on each bind, so the header always carries the latest listener.
                // Ticking it sets the string to "all" and every shown flag to "true"; unticking
                // empties both. The refresh then repaints all rows from the string.
                maincheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        for (int i = 0; i < valueSearch.size(); i++) {
                            if (isChecked) {
                                mStudentIds = "all";
                                valueSearch.get(i).setIsSelected("true");
                            }
                            else {
                                mStudentIds = "";
                                valueSearch.get(i).setIsSelected("false");
                            }
                        }
                        notifyDataSetChanged();
                    }
                });

                // The listener captures this row's student and position, which is why the stale
                // one is removed at the top of each bind.
                holder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                        try {

                            // A row named exactly "Name" works as a select-all row, applying the
                            // header's rule to the shown list.
                            if (student.getStudentName() != null && student.getStudentName().equals("Name")) {
                                // Select / unselect all students
                                for (int i = 0; i < valueSearch.size(); i++) {
                                    if (isChecked) {
                                        mStudentIds = "all";
                                        valueSearch.get(i).setIsSelected("true");
                                    } else {
                                        mStudentIds = "";
                                        valueSearch.get(i).setIsSelected("false");
                                    }
                                }
                            } else {
                                // After this row's flag changes, the id string is rebuilt from
                                // scratch out of the flags.
                                mStudentIds = "";
                                boolean isPartialAdded = false;

                                if (isChecked)
                                    valueSearch.get(position).setIsSelected("true");
                                else
                                    valueSearch.get(position).setIsSelected("false");


                                // In search mode ids are collected from the full list, so
                                // selections hidden by the filter are kept. Example: flags "true"
                                // on ids 12 and 15 give "12,15".
                                if (isFromSearch == 1) {

                                    for (int i = 0; i < mList.size(); i++) {
                                        SelectionModel.ClassDetail.Studentdetail row = mList.get(i);

                                        if (row.getIsSelected() != null && row.getIsSelected().equals("true")) {
                                            if (mStudentIds.length() > 0 && !mStudentIds.equals(""))
                                                mStudentIds = mStudentIds + ",";

                                            mStudentIds = mStudentIds + mList.get(i).getStudentId();

                                        } else
                                            isPartialAdded = true;
                                    }
                                }
                                // Outside search mode the shown list is the full list, and its
                                // rows are joined the same way.
                                if (isFromSearch != 1) {
                                    // non search
                                    for (int i = 0; i < valueSearch.size(); i++) {
                                        SelectionModel.ClassDetail.Studentdetail row = valueSearch.get(i);

                                        if (row.getIsSelected() != null && row.getIsSelected().equals("true")) {
                                            if (mStudentIds.length() > 0 && !mStudentIds.equals(""))
                                                mStudentIds = mStudentIds + ",";
                                            mStudentIds = mStudentIds + valueSearch.get(i).getStudentId();
                                        } else if (valueSearch != null && valueSearch.size() > 0 && !valueSearch.get(0).getStudentName().equals("Name")) {
                                            isPartialAdded = true;
                                        }

                                    }
                                }

                                // check whether every entry is selected
                                if (isFromSearch != 1) {
                                    // The loop stops at the first row whose flag is not "true",
                                    // leaving isPartialAdded true. It ends false only when every
                                    // row is selected.
                                    for (int i = 0; i < valueSearch.size(); i++) {
                                        SelectionModel.ClassDetail.Studentdetail row = valueSearch.get(i);

                                        if (row.getIsSelected() != null && row.getIsSelected().equals("true")) {
                                            isPartialAdded = false;
                                        } else {
                                            isPartialAdded = true;
                                            break;
                                        }
                                    }
                                } else {
                                    // In search mode completeness is judged over all students, so
                                    // a fully ticked filtered subset does not turn into "all".
                                    for (int i = 0; i < mList.size(); i++) {
                                        SelectionModel.ClassDetail.Studentdetail row = mList.get(i);

                                        if (row.getIsSelected() != null && row.getIsSelected().equals("true")) {
                                            isPartialAdded = false;
                                        } else {
                                            isPartialAdded = true;
                                            break;
                                        }
                                    }
                                }

                                // When no unselected row was found, the joined ids are replaced by
                                // "all". The next bind reads this as select everyone and also
                                // ticks the header.
                                if (valueSearch.contains(student.getStudentName().equals("Name")) || isPartialAdded) {
                                } else {
                                    mStudentIds = "all";
                                }
                            }
                            // The refresh rebinds every row from the new string, which is how the
                            // header and the other rows pick up the change.
                            notifyDataSetChanged();
                        } catch (Exception e) {

                            Constants.writelog(tag, "onBindViewHolder 248:" + e.getMessage());

                        }
                    }
                });
            } catch (Exception e) {
                try {
                    // Binding errors are logged under a separate tag, and the row stays as far as
                    // it got bound.
                    Constants.writelog("MessageStudentAdapter", "onBindViewHolder::" + e.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // An empty query restores the full list and clears isFromSearch. Any other
                    // query keeps the rows whose name contains the query, ignoring case, and sets
                    // isFromSearch to 1, which changes how ids are collected on a click.
                    // Only the result is built here, on the filter's worker thread; publishResults
                    // sets valueSearch and isFromSearch on the main thread.
                    String charString = charSequence.toString();
                    List<SelectionModel.ClassDetail.Studentdetail> result;
                    //If search value is null or blank
                    if (charString.isEmpty()) {
                            result = mList;
                    } else {
                        List<SelectionModel.ClassDetail.Studentdetail> filteredList = new ArrayList<>();
                        for (SelectionModel.ClassDetail.Studentdetail student : mList) {
                            //If search value contains search data then assign
                            if (student.getStudentName() != null && student.getStudentName().toLowerCase().contains(charString.toLowerCase()))
                                filteredList.add(student);
                        }
                        result = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Swapping the shown list changes what positions, getItemCount and
                    // getCheckedItems refer to; the filter never replaces mList itself.
                    valueSearch = (ArrayList<SelectionModel.ClassDetail.Studentdetail>) filterResults.values;
                    // Derived from the query rather than the result size, so a search that matches
                    // no rows still counts as search mode.
                    isFromSearch = charSequence.toString().isEmpty() ? 0 : 1;
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public int getItemCount() {
            // Counts the shown rows, so a filter shrinks the list the RecyclerView displays.
            return valueSearch.size();
        }

        /**
         * class to hold the values for binding
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout mMainLayout;
            TextView mClassname;
            CheckBox mCheckbox;

            public ViewHolder(View view) {
                super(view);

                // The three views come from the row_classlist layout inflated in
                // onCreateViewHolder.
                mMainLayout = view.findViewById(R.id.layout);
                mClassname = view.findViewById(R.id.classsecname);
                mCheckbox = view.findViewById(R.id.checkBox);
            }
        }

    }


}
