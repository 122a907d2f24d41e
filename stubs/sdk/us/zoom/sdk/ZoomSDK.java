// Stand-in for the meeting SDK (package us.zoom.sdk), which no package registry serves here.
// The SDK singleton: initialize() answers its listener later on the main thread (errorCode 0 when
// appKey and appSecret are given), and it hands out the meeting service, settings and in-meeting service.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ZoomSDK {
    private static ZoomSDK sInstance;
    private boolean mInitPending;
    private boolean mInitialized;
    private final MeetingService mMeetingService = new MeetingService();
    private final MeetingSettingsHelper mMeetingSettingsHelper = new MeetingSettingsHelper();
    private final InMeetingService mInMeetingService = new InMeetingService();

    public static synchronized ZoomSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ZoomSDK();
        }
        return sInstance;
    }

    /** Drops the singleton so a test starts with an SDK that was never initialized. */
    public static synchronized void resetForTest() {
        sInstance = null;
    }

    /** A call while one is pending or after a success does nothing; a failed one may be retried. */
    public void initialize(Context context, final ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        if (mInitPending || mInitialized) {
            return;
        }
        mInitPending = true;
        final boolean ok = params != null && !TextUtils.isEmpty(params.appKey) && !TextUtils.isEmpty(params.appSecret);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mInitPending = false;
                mInitialized = ok;
                // 1: illegal app key or secret
                listener.onZoomSDKInitializeResult(ok ? 0 : 1, 0);
            }
        });
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public MeetingService getMeetingService() {
        return mMeetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return mMeetingSettingsHelper;
    }

    public InMeetingService getInMeetingService() {
        return mInMeetingService;
    }
}
