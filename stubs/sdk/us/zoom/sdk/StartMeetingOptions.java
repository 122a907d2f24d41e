// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// Start options: meeting_views_options is a bit mask of the meeting views to hide.
package us.zoom.sdk;

public class StartMeetingOptions {
    public int meeting_views_options;
}
