// Stand-in for the ad service SDK (package com.facebook.ads), which no package registry serves here.
// Banner sizes.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
