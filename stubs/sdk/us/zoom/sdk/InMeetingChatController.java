// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// Type only: holds the privilege type of an in-meeting callback, which is never called here.
package us.zoom.sdk;

public interface InMeetingChatController {
    enum MobileRTCWebinarPanelistChatPrivilege {}
}
