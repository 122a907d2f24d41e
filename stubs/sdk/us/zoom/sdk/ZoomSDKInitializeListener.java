// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// Receives the initialize() result.
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
