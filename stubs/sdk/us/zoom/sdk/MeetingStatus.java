// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// Meeting states; the stand-in's meeting service is always MEETING_STATUS_IDLE.
package us.zoom.sdk;

public enum MeetingStatus {
    MEETING_STATUS_IDLE,
    MEETING_STATUS_CONNECTING,
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_FAILED
}
