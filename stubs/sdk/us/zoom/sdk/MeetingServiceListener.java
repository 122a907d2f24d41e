// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// Meeting status callbacks; never called here, since no meeting runs.
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);

    void onMeetingParameterNotification(MeetingParameter meetingParameter);
}
