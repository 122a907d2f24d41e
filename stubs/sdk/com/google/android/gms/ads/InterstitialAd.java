// Stand-in for the ad service SDK (package com.google.android.gms.ads), which no package registry serves here.
// Type only: the app declares a field of it and never loads one.
package com.google.android.gms.ads;

public class InterstitialAd {
}
