/*
 * Shows meeting records as tappable cards in a RecyclerView and narrows them by a meeting-name
 * search. The adapter keeps two lists: mList is the full set, and valueSearch is the set on
 * screen. Binding, item count and the filter output all go through valueSearch. A mode string
 * decides how rows look. "Completed" hides the forward arrow. "Upcoming" makes a card tap start a
 * join through HomeActivity.loadCall once the activity reports it is online.
 */
package com.jalsalio.apps.rpmliveclass.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.jalsalio.apps.rpmliveclass.BaseActivity;
import com.jalsalio.apps.rpmliveclass.R;
import com.jalsalio.apps.rpmliveclass.activity.HomeActivity;
import com.jalsalio.apps.rpmliveclass.common.Common;
import com.jalsalio.apps.rpmliveclass.constants.Constants;
import com.jalsalio.apps.rpmliveclass.model.ZoomMeetingModel.Zoommeetinglst;

import java.util.ArrayList;
import java.util.List;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.ViewHolder> implements Filterable {

    /**
     * Full list as handed in. Every filter pass reads from this list, so clearing the query brings
     * back all rows.
     */
    private List<Zoommeetinglst> mList;
    /**
     * Rows on screen. At first this is the same list object as mList; it is replaced only when a
     * filter publishes results.
     */
    private List<Zoommeetinglst> valueSearch;
    private LayoutInflater mLayoutInflater;
    /**
     * Must be an Activity that is also a BaseActivity, and a HomeActivity for joining. The card
     * click handler casts it to both types.
     */
    private Activity mContext;
    /**
     * Compared ignoring case against "Completed" and "Upcoming". Any other value shows the arrow,
     * and a tap then only runs the online check.
     */
    private String mStrIsFrom ="";

    public SubjectListAdapter(Activity mContext,List<Zoommeetinglst> arrList,String strIsFrom){
        this.mContext = mContext;
        this.mList=arrList;
        this.valueSearch=arrList;
        this.mStrIsFrom = strIsFrom;
        mLayoutInflater =LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is
        // passed only so the layout params resolve.
        View view =mLayoutInflater.inflate(R.layout.subjectlist_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectListAdapter.ViewHolder holder, int position) {
        try {

            // Indexes valueSearch rather than mList, so positions line up with the filtered count
            // from getItemCount.
            Zoommeetinglst meeting = valueSearch.get(position);

            // In Completed mode only the arrow is hidden. In any other mode the started marker is
            // visible only when isStart equals "1", ignoring case.
            if (mStrIsFrom !=null && mStrIsFrom.equalsIgnoreCase("Completed")) {
                 holder.mImgArrow.setVisibility(View.GONE);
            }else{
                holder.mImgArrow.setVisibility(View.VISIBLE);
                if (meeting.getIsStart() !=null && meeting.getIsStart().equalsIgnoreCase("1")) {
                    holder.mStartedView.setVisibility(View.VISIBLE);
                  }else{
                    holder.mStartedView.setVisibility(View.GONE);
                }
            }

            // Each text field below writes an explicit empty string for a null or empty value.
            // Without that, a recycled holder would keep the previous item's text.
            if (meeting.getMeetingName() != null && !meeting.getMeetingName().equalsIgnoreCase("")) {
                holder.mTxtSubjectName.setText(meeting.getMeetingName());
            }else{
                holder.mTxtSubjectName.setText("");
            }

            if (meeting.getMeetingHost() != null && !meeting.getMeetingHost().equalsIgnoreCase("")) {
                // Html.fromHtml renders the bold label. The host value is appended to the same
                // markup string, so any tags inside it are rendered too.
                holder.mTxtMeetingHost.setText(Html.fromHtml("<b> Host : </b>" + meeting.getMeetingHost()));
            }else{
                holder.mTxtMeetingHost.setText("");
            }

            if (meeting.getStartTime() != null && !meeting.getStartTime().equalsIgnoreCase("")) {
                holder.mTxtStartTime.setText(Html.fromHtml("<b> Start Time : </b>" + meeting.getStartTime()));
            }else{
                holder.mTxtStartTime.setText("");
            }

            if (meeting.getEndTime() != null && !meeting.getEndTime().equalsIgnoreCase("")) {
                holder.mTxtEndTime.setText(Html.fromHtml("<b> End Time : </b>" + meeting.getEndTime()));
            }else{
                holder.mTxtEndTime.setText("");
            }


            if (meeting.getDate() != null && !meeting.getDate().equalsIgnoreCase("")) {
                holder.mTxtDate.setText(Html.fromHtml("<b> Meeting Date : </b>" + meeting.getDate()));
            }else{
                holder.mTxtDate.setText("");
            }


            if (meeting.getMeetingPassword() != null && !meeting.getMeetingPassword().equalsIgnoreCase("")) {
                // Recycled holders may have hidden these for an earlier item without a password
                holder.mTXtPassword.setVisibility(View.VISIBLE);
                holder.mTxtCopyPassword.setVisibility(View.VISIBLE);
                holder.mTXtPassword.setText(Html.fromHtml("<b> Password : </b>" + meeting.getMeetingPassword()));
            }else{
                holder.mTXtPassword.setVisibility(View.GONE);
                holder.mTxtCopyPassword.setVisibility(View.GONE);
            }

            // Set again on every bind so the listener captures the meeting bound to this holder,
            // not one from an earlier position.
            holder.mTxtCopyPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("lable",meeting.getMeetingPassword());
                    clipboard.setPrimaryClip(clip);
                    Common.showToast(mContext,"Passsword Copied");

                }
            });


            // The online check comes first. When offline, the no-internet notice appears whatever
            // the mode. When online, only Upcoming rows join, passing the API key, API secret,
            // meeting number, MID, password and the role "Student". The try block catches a failed
            // cast of mContext.
            holder.mMainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                    if (((BaseActivity) mContext).isOnline()) {
                        if (mStrIsFrom!=null && mStrIsFrom.equalsIgnoreCase("Upcoming")) {
                            ((HomeActivity) mContext).loadCall(meeting.getAPIKEY(), meeting.getAPISECRET(), meeting.getMeetingNumber(), meeting.getMID(), meeting.getMeetingPassword(), "Student");
                        }
                    }else{
                        Constants.NotifyNoInternet(mContext);
                    }
                    }catch (Exception e){e.printStackTrace();}
                }
            });



        }catch (Exception e){
            // An exception here is only printed, so the row may stay partly bound, with fields set
            // before the failure.
            e.printStackTrace();
        }
    }



    @Override
    public Filter getFilter() {
        // A fresh Filter on each call. Android runs performFiltering on a worker thread and
        // publishResults on the main thread, so valueSearch is replaced only on the main thread.
        return new Filter(){
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString= charSequence.toString();
                List<Zoommeetinglst> result;
                // An empty query returns mList itself rather than a copy, so every row is back.
                if (charString.isEmpty()){
                    result=mList;
                }else{
                    List<Zoommeetinglst> lst = new ArrayList<>();
                    for (Zoommeetinglst r : mList){
                        // Case-insensitive substring match on the meeting name; rows with a null
                        // name never match. For example, the query "MATH" becomes "math" and
                        // matches "Applied Mathematics", lowered to "applied mathematics".
                        if (r.getMeetingName() != null && r.getMeetingName().toLowerCase().contains(charString.toLowerCase())){
                            lst.add(r);
                        }
                    }
                    result =lst;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values=result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {

                // Swaps in the new visible list and rebinds every row, since no per-item change
                // events are computed.
                valueSearch = (ArrayList) results.values;
                notifyDataSetChanged();

            }};
    }

    @Override
    public int getItemCount() {
      // Counts valueSearch, the same list onBindViewHolder indexes, so a filter changes both
      // together.
      return valueSearch.size();
    }

  /**
   * Looks up each row's views once when the row is inflated, so binding only sets values and
   * visibility.
   */
  public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTxtSubjectName,mTXtPassword,mTxtCopyPassword,mTxtDate,mTxtStartTime,mTxtEndTime,mTxtMeetingHost;
        private MaterialCardView mMainCard;
        private ImageView mImgArrow,mImgCircle;
      private View mStartedView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                mTxtSubjectName=itemView.findViewById(R.id.SubjectName);
                mTXtPassword=itemView.findViewById(R.id.password);
                mTxtCopyPassword=itemView.findViewById(R.id.copyPassword);
                mTxtStartTime=itemView.findViewById(R.id.startTime);
                mTxtEndTime=itemView.findViewById(R.id.endTime);
                mTxtDate=itemView.findViewById(R.id.Date);
                mTxtMeetingHost=itemView.findViewById(R.id.MeetinHost);
                mMainCard=itemView.findViewById(R.id.cardMain);
                mImgArrow=itemView.findViewById(R.id.arrowforward);
                mImgCircle=itemView.findViewById(R.id.startcircle);
                mStartedView=itemView.findViewById(R.id.startView);
            }catch (Exception e){e.printStackTrace();}
        }
    }
}
