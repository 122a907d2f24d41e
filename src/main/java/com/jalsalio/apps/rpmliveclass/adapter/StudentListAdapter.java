/*
 * Shows a list of students, each with a checkbox that reflects the item's stored flag, and lets a
 * search text narrow the list by student name. The full list and the shown list start as the same
 * object, and the Filter from getFilter swaps the shown list and redraws. Binding clears the
 * checkbox listener and attaches none, so tapping a row checkbox does not write back to the item.
 */
package com.jalsalio.apps.rpmliveclass.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.model.SelectionModel;

import java.util.ArrayList;
import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.ViewHolder> implements Filterable {
    /**
     * mList is the full list read by the filter; valueSearch is the shown list used for binding
     * and counting.
     */
    private List<SelectionModel.ClassDetail.Studentdetail> mList, valueSearch;
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * All of these start as empty strings; the constructor replaces mIsAllSelected with its
     * argument.
     */
    String mIsAllSelected = "", mClassId = "", mSchoolId = "", mStudentIds = "", className = "";

    public StudentListAdapter(Activity context, List<SelectionModel.ClassDetail.Studentdetail> list, String isAllSelected) {
        mContext = context;
        mList = list;
        valueSearch = list;
        mIsAllSelected = isAllSelected;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.row_classlist, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final SelectionModel.ClassDetail.Studentdetail mListItem = valueSearch.get(position);
            // The row's position in the shown list is stored as the checkbox tag.
            holder.mCheckbox.setTag(position);
            //Unset listener
            //Important: we are doing this as listener was also called on scrolling as the UI is being reused
            holder.mCheckbox.setOnCheckedChangeListener(null);
            // The label set here is always replaced further down by the student name or an empty
            // string, so only the bold style and highlighted background remain from these lines.
            holder.mClassname.setText(Html.fromHtml("Select All"));
            holder.mClassname.setTypeface(null, Typeface.BOLD);
            holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.viewmorbcg));

            // Only a flag equal to "1" (ignoring case) shows as checked. Because no listener is
            // attached, this setChecked call has no side effects.
            if (mListItem.getIsSelected() != null && mListItem.getIsSelected().equalsIgnoreCase("1")) {
                holder.mCheckbox.setChecked(true);
            } else {
                holder.mCheckbox.setChecked(false);
            }
            // A null or empty name sets the text to "", so a reused row does not keep the previous
            // student's name.
            if (mListItem.getStudentName() != null && !mListItem.getStudentName().equalsIgnoreCase("")) {
                holder.mClassname.setText(mListItem.getStudentName());
            } else {
                holder.mClassname.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so it drops to 0 when a search matches nothing.
        return valueSearch.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so every row uses the single row_classlist layout.
        return super.getItemViewType(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list. Otherwise a student matches when the name
                // contains the query ignoring case; "an" keeps "Anita" and "Ravan", and students
                // with a null name are dropped.
                String charString = charSequence.toString();
                List<SelectionModel.ClassDetail.Studentdetail> result;
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    List<SelectionModel.ClassDetail.Studentdetail> filteredList = new ArrayList<>();
                    for (SelectionModel.ClassDetail.Studentdetail row : mList) {
                        if (row.getStudentName() != null && row.getStudentName().toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the main thread. The shown list is replaced and every visible row is
                // rebound.
                valueSearch = (ArrayList<SelectionModel.ClassDetail.Studentdetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the name text, checkbox and background layout of one row_classlist row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mClassname;
        CheckBox mCheckbox;
        RelativeLayout mMainLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mMainLayout = (RelativeLayout) itemView.findViewById(R.id.layout);
            mClassname = (TextView) itemView.findViewById(R.id.classsecname);
            mCheckbox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }

}
