/*
 * Shows a selectable list that mixes school header rows, which have an empty class id, with class
 * rows, and keeps each row's selection in its student-id string: "all" for everything, other text
 * for some students, empty for none. Binding turns that string into checkbox state, background
 * colour and an isSelected flag. Checkbox changes write it back, spreading from a header to its
 * classes and from a full set of classes to the header, then redraw every row. Clicking a class
 * row opens a student list screen, passing the class data and its students as JSON. A text query
 * narrows rows by school name.
 */
package com.jalsalio.apps.rpmliveclass.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.activity.RecyclerViewActivity;
import com.jalsalio.apps.rpmliveclass.model.SelectionModel;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private List<SelectionModel.ClassDetail> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Rows currently shown, and the list that checkbox changes read and write. After filtering it
     * is a new list holding the same row objects as the full list, so selections carry over when
     * the query is cleared.
     */
    private List<SelectionModel.ClassDetail> valueSearch;

    public ClassListAdapter(Activity context, List<SelectionModel.ClassDetail> list) {
        this.mContext = context;
        this.mList = list;
        this.valueSearch = list;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public ClassListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mLayoutInflater.inflate(R.layout.row_classlist, parent, false);
        return new ClassListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassListAdapter.ViewHolder holder, final int position) {
        try {

            final SelectionModel.ClassDetail classmdel = valueSearch.get(position);

            holder.mCheckbox.setTag(position);
            // The old listener is removed before setChecked is called below. Otherwise, setting
            // the state of a recycled holder would fire the listener bound for its previous row
            // and rewrite that row's selection.
            holder.mCheckbox.setOnCheckedChangeListener(null);
            if (classmdel.getClassId() != null && !classmdel.getClassId().equalsIgnoreCase("")) {

                valueSearch.get(position).setIsSelected("false");

                holder.mClassname.setText(Html.fromHtml(classmdel.getClassName()));

                holder.mCheckbox.setVisibility(View.VISIBLE);
                holder.mClassname.setTypeface(null, Typeface.NORMAL);


                // Class row: "all" gives a checked box on one background, any other non-empty
                // value gives a checked box on a second background for a partial choice, and empty
                // gives an unchecked box on white.
                if(classmdel.getStudentIds() != null && classmdel.getStudentIds().equalsIgnoreCase("all")){
                    holder.mCheckbox.setChecked(true);
                    classmdel.setIsSelected("true");
                    holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.calendar_bg));

                }else if(classmdel.getStudentIds() != null && !classmdel.getStudentIds().equalsIgnoreCase("")){
                    classmdel.setIsSelected("true");
                    holder.mCheckbox.setChecked(true);
                    holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.calendar_homwwork_bg));
                }else{
                    holder.mCheckbox.setChecked(false);
                    classmdel.setIsSelected("false");
                    holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            } else {
                // Header row: bold school name, checked only when its own value is "all".
                holder.mClassname.setText(Html.fromHtml(classmdel.getSchoolName()));
                holder.mClassname.setTypeface(null, Typeface.BOLD);
                holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.viewmorbcg));

                if(classmdel.getStudentIds() != null && classmdel.getStudentIds().equalsIgnoreCase("all")){
                    holder.mCheckbox.setChecked(true);
                    classmdel.setIsSelected("true");
                }else{
                    classmdel.setIsSelected("false");
                    holder.mCheckbox.setChecked(false);
                }

            }

            holder.mMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only class rows react to a click; headers do nothing.
                    if (classmdel.getClassId() != null && !classmdel.getClassId().equalsIgnoreCase("")) {

                        Intent intent = new Intent(mContext, RecyclerViewActivity.class);
                        intent.putExtra("schoolId",valueSearch.get(position).getClassName());
                        intent.putExtra("ClassId",valueSearch.get(position).getClassId());
                        intent.putExtra("StudentIds",valueSearch.get(position).getStudentIds());
                        intent.putExtra("Title",valueSearch.get(position).getClassName());
                        Gson gson = new Gson();
                        // Student details are serialised to a JSON string with Gson so they fit in
                        // a string extra.
                        intent.putExtra("array", gson.toJson(classmdel.getStudentdetails()));
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }

                }
            });


            holder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Starts true and is cleared by any class row of the same school whose value
                    // is not "all". Only rows in the shown list are scanned, so under a filter the
                    // header can be set from the visible classes alone.
                    boolean ischeckall = true;
                    String schoolId = valueSearch.get(position).getSchoolId();
                    String classId = valueSearch.get(position).getClassId();
                    if (classId != null && !valueSearch.get(position).getClassId().equalsIgnoreCase("")) {

                        if (isChecked) {
                            valueSearch.get(position).setStudentIds("all");
                            // the school row gets checked once every class of that school is checked
                            for (int k = 0; k < valueSearch.size(); k++) {
                                if (valueSearch.get(k).getClassId() != null &&
                                        !valueSearch.get(k).getClassId().equalsIgnoreCase("")) {
                                    if (schoolId != null && schoolId.equals(valueSearch.get(k).getSchoolId())) {
                                        if (valueSearch.get(k).getStudentIds() != null && valueSearch.get(k).getStudentIds().equals("all")) {
                                        }else{
                                            ischeckall = false;
                                        }
                                    }
                                }
                            }
                            // Example: school S has classes A ("all") and B (empty). Checking B
                            // sets B to "all", the scan finds no other value, and the first row
                            // whose school id equals S becomes "all"; that row is the header when
                            // it comes before its classes. Every row must have a non-null school
                            // id here.
                            if (ischeckall) {
                                for (int k = 0; k < valueSearch.size(); k++) {
                                    if (valueSearch.get(k).getSchoolId().equals(schoolId)) {
                                        valueSearch.get(k).setStudentIds("all");
                                        break;
                                    }
                                }
                            }


                        } else {
                            valueSearch.get(position).setStudentIds("");


                            // The school row is cleared only when the first shown row is a header.
                            // If the list starts with a class row, unchecking a class leaves its
                            // header's value unchanged.
                            if (valueSearch.get(0).getClassId() != null && !valueSearch.get(0).getClassId().equalsIgnoreCase("")) {
                            } else {
                                for (int k = 0; k < valueSearch.size(); k++) {
                                    if (valueSearch.get(k).getSchoolId().equals(schoolId)) {
                                        valueSearch.get(k).setStudentIds("");
                                        break;
                                    }
                                }

                            }

                        }

                    } else {

                        if (isChecked) {

                            // Checking a header marks every row with the same school id, compared
                            // ignoring case, as "all" and selected, the header included.
                            // Unchecking clears them all.
                            for (int i = 0; i < valueSearch.size(); i++) {
                                if (schoolId != null && valueSearch.get(i).getSchoolId().equalsIgnoreCase(schoolId)) {
                                    valueSearch.get(i).setStudentIds("all");
                                    valueSearch.get(i).setIsSelected("true");
                                }
                            }

                        } else {

                            for (int i = 0; i < valueSearch.size(); i++) {
                                if (schoolId != null && valueSearch.get(i).getSchoolId().equalsIgnoreCase(schoolId)) {
                                    valueSearch.get(i).setStudentIds("");
                                    valueSearch.get(i).setIsSelected("false");
                                }
                            }
                        }

                    }

                    // Redraws every row so header and class checkboxes show the values just
                    // written. The listener cleared during binding keeps this redraw from
                    // triggering further changes.
                    notifyDataSetChanged();

                }
            });


        } catch (Exception x) {
            x.printStackTrace();
        }

    }

    @Override
    public long getItemId(int position) {
        // Delegates to the default, which gives no stable ids.
        return super.getItemId(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint must not be null, and an empty query brings back the full list.
                String charString = constraint.toString();
                List<SelectionModel.ClassDetail> result;
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    ArrayList<SelectionModel.ClassDetail> filteredList = new ArrayList<>();
                    // Keeps rows whose school name contains the query, ignoring case, so header
                    // and class rows match only through their school name. Every row needs a
                    // non-null school name here.
                    for (SelectionModel.ClassDetail row : mList) {

                        // match on school name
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

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // As with the constructor's list, the cast needs an ArrayList, including the full
                // list returned for an empty query.
                valueSearch = (ArrayList<SelectionModel.ClassDetail>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return valueSearch.size();
    }

    /**
     * Holds the row's name text, checkbox and clickable outer layout, looked up once per inflated
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mClassname;
        CheckBox mCheckbox;

        RelativeLayout mMainLayout;
        public ViewHolder(View view) {
            super(view);
            mMainLayout = view.findViewById(R.id.layout);
            mClassname = view.findViewById(R.id.classsecname);
            mCheckbox = view.findViewById(R.id.checkBox);

        }
    }


}
