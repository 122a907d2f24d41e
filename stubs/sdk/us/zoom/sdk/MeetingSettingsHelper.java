// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// Records the settings it is given in public fields, so a run or a test can read them.
package us.zoom.sdk;

public class MeetingSettingsHelper {
    public boolean chatUIDisabled;
    public boolean showVideoPreviewWhenJoinMeetingDisabled;
    public boolean forceAutoStartMyVideoWhenJoinMeeting;
    public boolean noLeaveMeetingButtonForHostEnabled;

    public void disableChatUI(boolean disable) {
        chatUIDisabled = disable;
    }

    public void disableShowVideoPreviewWhenJoinMeeting(boolean disable) {
        showVideoPreviewWhenJoinMeetingDisabled = disable;
    }

    public void enableForceAutoStartMyVideoWhenJoinMeeting(boolean enable) {
        forceAutoStartMyVideoWhenJoinMeeting = enable;
    }

    public void setNoLeaveMeetingButtonForHostEnabled(boolean enable) {
        noLeaveMeetingButtonForHostEnabled = enable;
    }
}
