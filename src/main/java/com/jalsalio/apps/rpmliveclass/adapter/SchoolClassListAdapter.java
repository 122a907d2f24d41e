/*
 * Binds a list of class entries from an employee meeting to a RecyclerView. Each view holder
 * inflates row_school_class once, and binding fills its text with the class name at that position.
 * The list is kept by reference, so changes to it show after the owner notifies the adapter.
 */
package com.jalsalio.apps.rpmliveclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.model.EmployeeMeetingModel;

import java.util.List;

/**
 * One row per class that an employee's meeting is for, showing the class name.
 */
public class SchoolClassListAdapter extends RecyclerView.Adapter<SchoolClassListAdapter.ViewHolder> {
    private List<EmployeeMeetingModel.Zoommeetinglstemployee.ClassList> mClassList;
    private LayoutInflater mLayoutInflater;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtSchoolClass;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only sets text.
            mTxtSchoolClass = itemView.findViewById(R.id.txtSchoolClass);
        }
    }

    public SchoolClassListAdapter(Context context, List<EmployeeMeetingModel.Zoommeetinglstemployee.ClassList> classList) {
        mClassList = classList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.row_school_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTxtSchoolClass.setText(mClassList.get(position).getClassName());
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, or counting and binding throw.
        return mClassList.size();
    }
}
