// Stand-in for the ad service SDK (package com.facebook.ads), which no package registry serves here.
// Ad callbacks; the stand-in only ever calls onError.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
