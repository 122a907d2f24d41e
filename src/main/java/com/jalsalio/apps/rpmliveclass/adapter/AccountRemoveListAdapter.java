/*
 * Lists the strings of one array in a list view using the same item layout as the account list,
 * one row per entry, with the string set into the message text view of a newly inflated row.
 */
package com.jalsalio.apps.rpmliveclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsalio.apps.rpmliveclass.R;

public class AccountRemoveListAdapter extends BaseAdapter{
	

	private String names[];
	private Context context;
	
	public AccountRemoveListAdapter(Context context,String names[])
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
		// Hands back the position index; the string at that index comes from getItenName.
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
        ImageView img = (ImageView)itemView.findViewById(R.id.imgMore);
        
        // Null or empty entries are skipped, so the row keeps the layout's default text.
        if(names[position] != null && names[position].length()>0)
            txth.setText(names[position]);
        

        return itemView;
	}

}
