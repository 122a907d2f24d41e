// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// Login callbacks; the stand-in has no login, so they are never called.
package us.zoom.sdk;

public interface ZoomSDKAuthenticationListener {
    enum SDKNotificationServiceStatus {}

    void onZoomSDKLoginResult(long result);

    void onZoomSDKLogoutResult(long result);

    void onZoomIdentityExpired();

    void onNotificationServiceStatus(SDKNotificationServiceStatus status);
}
