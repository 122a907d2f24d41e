/*
 * Checks the start button of StartMeeting against the meeting SDK. Before the SDK is initialized a
 * click only shows a toast and leaves both the meeting service and the in-meeting listeners
 * untouched. After initialization a click starts a meeting with fixed parameters and the shared
 * start options, and registers the screen as an in-meeting listener until the activity is
 * destroyed. The service and the listener list are fetched once from the ZoomSDK singleton, so the
 * asserts look at the same objects the screen uses.
 */
package com.jalsalio.apps.rpmliveclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalsalio.apps.rpmliveclass.activity.StartMeeting;
import com.jalsalio.apps.rpmliveclass.zoommeetingui.ZoomMeetingUISettingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

@RunWith(RobolectricTestRunner.class)
public class StartMeetingTest extends AppTestBase {

    @Test
    public void startButtonNeedsInitializedSdkThenStartsMeeting() {
        ActivityController<StartMeeting> controller = Robolectric.buildActivity(StartMeeting.class).setup();
        StartMeeting screen = controller.get();
        MeetingService service = ZoomSDK.getInstance().getMeetingService();
        List<InMeetingServiceListener> listeners = ZoomSDK.getInstance().getInMeetingService().getListeners();
        screen.findViewById(R.id.start).performClick();
        assertEquals("ZoomSDK has not been initialized successfully", lastToast());
        assertNull(service.getLastStartParams());
        assertTrue(listeners.isEmpty()); // the in-meeting service is not touched before the SDK is ready

        ZoomSDKInitParams keys = new ZoomSDKInitParams();
        keys.appKey = "sdk-key-1";
        keys.appSecret = "sdk-secret-1";
        // The callbacks are left empty because the test waits on isInitialized() rather than on
        // the result callback.
        ZoomSDK.getInstance().initialize(screen, new ZoomSDKInitializeListener() {
            public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
            }

            public void onZoomAuthIdentityExpired() {
            }
        }, keys);
        waitFor(() -> ZoomSDK.getInstance().isInitialized());
        screen.findViewById(R.id.start).performClick();
        StartMeetingParamsWithoutLogin params = service.getLastStartParams();
        // These expected values come from the screen itself, since this test stores no login or
        // session data.
        assertEquals("2850441458", params.meetingNo);
        assertEquals("_display_name", params.displayName);
        assertEquals("YOUR_ZOOM_ACCESS_TOKEN", params.zoomAccessToken);
        // assertSame shows the screen passes the helper's own options object, not an equal copy.
        assertSame(ZoomMeetingUISettingHelper.getStartMeetingOptions(), service.getLastStartOptions());
        assertTrue(listeners.contains(screen));
        // Destroying the activity has to remove it from the listener list, or the SDK would keep
        // calling back into a dead screen.
        controller.destroy();
        assertFalse(listeners.contains(screen));
    }
}
