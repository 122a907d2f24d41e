// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// Join options: meeting_views_options is a bit mask of the meeting views to hide.
package us.zoom.sdk;

public class JoinMeetingOptions {
    public int meeting_views_options;
    public int invite_options;
    public boolean no_invite;
    public boolean no_share;
    public boolean no_titlebar;
    public boolean no_bottom_toolbar;
}
