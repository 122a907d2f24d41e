// Stand-in for the ad service SDK (package com.google.android.gms.ads), which no package registry serves here.
// Type only: named as a parameter type by a method with an empty body.
package com.google.android.gms.ads;

public class AdView {
}
