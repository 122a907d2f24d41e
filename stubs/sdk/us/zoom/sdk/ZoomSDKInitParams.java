// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// The keys initialize() is given.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String appKey;
    public String appSecret;
}
