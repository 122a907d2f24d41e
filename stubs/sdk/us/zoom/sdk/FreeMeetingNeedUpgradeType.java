// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// Type only: passed to in-meeting callbacks, which are never called here.
package us.zoom.sdk;

public enum FreeMeetingNeedUpgradeType {
}
