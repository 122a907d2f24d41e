// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// What startMeetingWithParams is given.
package us.zoom.sdk;

public class StartMeetingParamsWithoutLogin {
    public String meetingNo;
    public String displayName;
    public String zoomAccessToken;
    public int userType;
}
