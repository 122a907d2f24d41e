/*
 * Backs a ListView: count, item and name lookups all read the list passed to the constructor, and
 * getItemId returns the position.
 */
package com.jalsalio.apps.rpmliveclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.model.StudListitemDetails;

import java.util.ArrayList;

/**
 * ListView adapter that shows one name per student item. Each adapter keeps the list it was
 * given.
 */
public class StudentCustomListAdapter extends BaseAdapter {
    private ArrayList<StudListitemDetails> itemDetailsrrayList;
    private Context context;
    private LayoutInflater layoutInflator;

    /**
     * The context is only used to obtain the LayoutInflater.
     */
    public StudentCustomListAdapter(ArrayList<StudListitemDetails> sList, Context context) {
        this.itemDetailsrrayList = sList;
        layoutInflator = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itemDetailsrrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemDetailsrrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list order changes.
        return position;
    }

    /**
     * Gives callers, such as a click handler, the name at a position without casting getItem.
     */
    public String getItemName(int position) {
        return itemDetailsrrayList.get(position).getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and the passed convertView is not reused.
        convertView = layoutInflator.inflate(R.layout.activity_school_mates_list, parent, false);

        TextView msgText = (TextView) convertView.findViewById(R.id.txtmessages);
        // A null or empty name leaves the text view with the text from the layout.
        if ((itemDetailsrrayList.get(position).getName() != null) && !itemDetailsrrayList.get(position).getName().isEmpty()) {
            msgText.setText((itemDetailsrrayList.get(position).getName()));
        }
        return convertView;
    }
}
