/*
 * Binds two parallel string arrays to a list view, one inflated row per value, putting the label
 * and the value found at the same index into the row's two text views.
 */
package com.jalsalio.apps.rpmliveclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalio.apps.rpmliveclass.R;

/**
 * Shows label/value pairs, one row per entry of values. The label array must have at least as
 * many entries as values, because both are indexed by the same position.
 */
public class AboutListAdapter extends BaseAdapter{

	Context context;
    String[] values;
    String[] label;
	public AboutListAdapter(Context c, String[] label,String[] values) {
		this.context = c;
		this.label = label;
		this.values = values;
	}
	    @Override
	    public int getCount() {
	    	
	    	// Row count follows values only, so labels past its length are never shown.
	    	return values.length;
	    }

	    @Override
	    public Object getItem(int items) {
	        return null;
	    }

	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }

	    @Override
	    public View getView(final int position, View view, ViewGroup parent) {

	        // A new row is inflated on every call and the recycled view argument is not used, so
	        // each row starts from the layout's defaults.
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View itemView = inflater.inflate(R.layout.activity_about_listrow, parent,false);
	       
	        TextView txtLabel = (TextView) itemView.findViewById(R.id.txtLabel);
	        TextView txtValue = (TextView) itemView.findViewById(R.id.txtvalue);

	        // A null or empty label or value is skipped, which leaves that text view with whatever
	        // text the layout gives it.
	        if(label[position] != null && !label[position].isEmpty()){
	        	txtLabel.setText(label[position]);
	           
	        }
	        
	        if(values[position] != null && !values[position].isEmpty()){

	        	txtValue.setText(values[position]);
	           
	        }

	        return itemView;
	    }
	
	
}
