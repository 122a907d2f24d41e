/*
 * Shows a checkable list of employees next to a select-all checkbox that lives in the hosting
 * activity, not in the rows. Each item stores its selection as the string "1" or "0", and every
 * bind reads that flag back. A row tap flips its item's flag and then calls checkAllSelected,
 * which scans the full list and checks or unchecks the main checkbox. Checking the main checkbox
 * marks every shown item and redraws. The main checkbox is looked up when rows are created, and
 * its listener is attached again on each bind. A search filters rows by employee name.
 */
package com.jalsalio.apps.rpmliveclass.adapter;

import android.app.Activity;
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

import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.model.SelectionModel;

import java.util.ArrayList;
import java.util.List;

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.ViewHolder> implements Filterable {
    /**
     * mList is the full list, used by the filter and by checkAllSelected; valueSearch is the shown
     * list that rows and the select-all listener work on.
     */
    private List<SelectionModel.EmployeeDetail> mList, valueSearch;
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The activity's select-all checkbox. It stays null until the first row view has been created.
     */
    private CheckBox mMainCheckBox;
    /**
     * Set to true when checkAllSelected finds an unselected item. The unchecked branch of the main
     * checkbox reads it, so that unchecking the main box because one row was cleared does not
     * clear the other rows.
     */
    private boolean notSelected = false;
    /**
     * Holds the result of the inner scan in checkAllSelected.
     */
    private boolean isAllSelected = false;

    public StaffListAdapter(Activity context, List<SelectionModel.EmployeeDetail> list) {
        mContext = context;
        mList = list;
        valueSearch = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.row_classlist, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        // Looked up through the activity because the checkbox is outside the RecyclerView; each
        // row creation finds the same view again.
        mMainCheckBox = (CheckBox) mContext.findViewById(R.id.maincheckBoxStaff);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final SelectionModel.EmployeeDetail mListItem = valueSearch.get(position);
            holder.mCheckbox.setTag(position);
            //Unset listener
            //Important: we are doing this as listener was also called on scrolling as the UI is being reused
            holder.mCheckbox.setOnCheckedChangeListener(null);
            // An item whose employee id is empty but not null is drawn as a bold header on a
            // highlighted background. Every other item gets normal text on white and a visible
            // checkbox.
            if (mListItem.getEmpid() != null && mListItem.getEmpid().equalsIgnoreCase("")) {
                // Names go through Html.fromHtml, so markup in a name is rendered rather than
                // shown as text.
                holder.mClassname.setText(Html.fromHtml(mListItem.getEmpname()));
                holder.mClassname.setTypeface(null, Typeface.BOLD);
                holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.viewmorbcg));
            } else {
                holder.mClassname.setText(Html.fromHtml(mListItem.getEmpname()));
                holder.mCheckbox.setVisibility(View.VISIBLE);
                holder.mClassname.setTypeface(null, Typeface.NORMAL);
                holder.mMainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.White));
            }

            //set checkbox selected if value set true other wise false
            if (mListItem.getIsSelected() != null && mListItem.getIsSelected().equalsIgnoreCase("1")) {
                holder.mCheckbox.setChecked(true);
            } else {
                holder.mCheckbox.setChecked(false);
            }

            //set listener
            holder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (valueSearch.get(position).getIsSelected() != null && !valueSearch.get(position).getIsSelected().equalsIgnoreCase("") && valueSearch.get(position).getIsSelected().equalsIgnoreCase("1")) {
                        valueSearch.get(position).setIsSelected("0");
                        holder.mCheckbox.setChecked(false);
                    } else {
                        valueSearch.get(position).setIsSelected("1");
                        holder.mCheckbox.setChecked(true);
                    }
                    // After every toggle, the select-all box is brought in line with the whole
                    // list.
                    checkAllSelected();
                }
            });

            // A view holds one listener, so each bind replaces the previous one. Checking the box
            // sets every shown item to "1". While a search is active, only the matching items are
            // selected.
            mMainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        for (int i = 0; i < valueSearch.size(); i++) {
                            valueSearch.get(i).setIsSelected("1");
                            notSelected = false;
                        }
                    } else {
                        // Items are cleared only when notSelected is false, which is the case when
                        // the user unchecks the box after a select-all.
                        for (int i = 0; i < valueSearch.size(); i++) {
                            if (notSelected != true) {
                                valueSearch.get(i).setIsSelected("0");
                            } else {
                                valueSearch.get(i).getIsSelected().equalsIgnoreCase("1");
                            }
                        }
                    }
                    // Redraws all rows so each checkbox shows its item's new flag.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The outer test stops at the first item with a non-null flag other than "1": it sets
     * notSelected and unchecks the main box, which fires that box's listener. Otherwise the inner
     * loop checks whether every item is "1". Items with a null flag are skipped by the outer test
     * but count as unselected in the inner one. Example: flags ["1","1"] make isAllSelected true
     * and check the main box. With ["1","1","0"], the inner scans fail and the third item unchecks
     * the box.
     */
    public void checkAllSelected() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getIsSelected() != null && !mList.get(i).getIsSelected().equalsIgnoreCase("1")) {
                notSelected = true;
                mMainCheckBox.setChecked(false);
                break;
            } else {
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j).getIsSelected() != null && mList.get(j).getIsSelected().equalsIgnoreCase("1")) {
                        isAllSelected = true;
                    } else {
                        isAllSelected = false;
                        break;
                    }
                }
                if (isAllSelected) {
                    mMainCheckBox.setChecked(true);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, not the full list.
        return valueSearch.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list. Otherwise a row matches when its employee
                // name contains the query ignoring case; "ra" matches "Ravi" after both are
                // lowercased.
                String charString = charSequence.toString();
                List<SelectionModel.EmployeeDetail> result;
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    List<SelectionModel.EmployeeDetail> filteredList = new ArrayList<>();
                    for (SelectionModel.EmployeeDetail row : mList) {
                        if (row.getEmpname().toLowerCase().contains(charString.toLowerCase())) {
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
                // Swaps the shown list on the main thread. Selection flags live on the items
                // themselves, so they survive filtering.
                valueSearch = (ArrayList<SelectionModel.EmployeeDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the default type, so header rows and employee rows share one layout and are told
     * apart only during binding.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Holds the name text, checkbox and background layout of one row_classlist row.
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
