// Stand-in for the ad service SDK (package com.facebook.ads), which no package registry serves here.
// A banner view that shows nothing: there is no ad service here, so each load made with a listener
// is answered by onError, posted on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    // the SDK's "no fill" error code
    private static final int NO_FILL = 1001;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Loads with no listener, so there is nobody to answer. */
    public void loadAd() {
    }

    public void loadAd(final AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.mListener != null) {
                    config.mListener.onError(AdView.this, new AdError(NO_FILL, "No ad service"));
                }
            }
        });
    }

    public void destroy() {
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener mListener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            mListener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(mListener);
        }
    }

    public static class AdViewLoadConfig {
        private final AdListener mListener;

        private AdViewLoadConfig(AdListener listener) {
            mListener = listener;
        }
    }
}
