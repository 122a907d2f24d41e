/*
 * Lists the strings of one array in a list view, one row per entry, each row inflated from the
 * item layout with the string in its message text view.
 */
package com.jalsalio.apps.rpmliveclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalio.apps.rpmliveclass.R;

public class AccountListAdapter extends BaseAdapter{
	

	private String names[];
	private Context context;
	
	public AccountListAdapter(Context context,String names[])
	{
		this.context = context;
		this.names = names;
	}
	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string; callers wanting the text use getItenName.
		return position;
	}

	public String getItenName(int position)
	{
		return names[position];
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.activity_item_list, parent, false);
        TextView txth = (TextView)itemView.findViewById(R.id.txtmessages);

        // A null or empty entry leaves the text view with the layout's default text, and a fresh
        // row is inflated on every call.
        if(names[position] != null && names[position].length()>0)
            txth.setText(names[position]);
        
        return itemView;
	}

}
