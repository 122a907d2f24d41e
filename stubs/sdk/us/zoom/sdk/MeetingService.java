// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// No meeting runs here: join and start requests are checked, logged and kept (getLast...) so a run
// or a test can read them; the status stays idle.
package us.zoom.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class MeetingService {
    private static final String TAG = "MeetingService";
    // the SDK's error code for a wrong meeting number
    private static final int MEETING_ERROR_INCORRECT_MEETING_NUMBER = 1;
    private JoinMeetingParams mLastJoinParams;
    private JoinMeetingOptions mLastJoinOptions;
    private StartMeetingParamsWithoutLogin mLastStartParams;
    private StartMeetingOptions mLastStartOptions;

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (params == null || TextUtils.isEmpty(params.meetingNo)) {
            return MEETING_ERROR_INCORRECT_MEETING_NUMBER;
        }
        mLastJoinParams = params;
        mLastJoinOptions = options;
        Log.i(TAG, "joinMeetingWithParams meetingNo=" + params.meetingNo + " displayName=" + params.displayName
                + " meeting_views_options=" + (options == null ? "-" : options.meeting_views_options));
        return 0;
    }

    public int startMeetingWithParams(Context context, StartMeetingParamsWithoutLogin params, StartMeetingOptions options) {
        if (params == null || TextUtils.isEmpty(params.meetingNo)) {
            return MEETING_ERROR_INCORRECT_MEETING_NUMBER;
        }
        mLastStartParams = params;
        mLastStartOptions = options;
        Log.i(TAG, "startMeetingWithParams meetingNo=" + params.meetingNo + " displayName=" + params.displayName
                + " meeting_views_options=" + (options == null ? "-" : options.meeting_views_options));
        return 0;
    }

    public MeetingStatus getMeetingStatus() {
        return MeetingStatus.MEETING_STATUS_IDLE;
    }

    public long getCurrentRtcMeetingNumber() {
        return 0;
    }

    public void returnToMeeting(Context context) {
    }

    public JoinMeetingParams getLastJoinParams() {
        return mLastJoinParams;
    }

    public JoinMeetingOptions getLastJoinOptions() {
        return mLastJoinOptions;
    }

    public StartMeetingParamsWithoutLogin getLastStartParams() {
        return mLastStartParams;
    }

    public StartMeetingOptions getLastStartOptions() {
        return mLastStartOptions;
    }
}
