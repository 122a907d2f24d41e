// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// What joinMeetingWithParams is given.
package us.zoom.sdk;

public class JoinMeetingParams {
    public String meetingNo;
    public String password;
    public String displayName;
}
