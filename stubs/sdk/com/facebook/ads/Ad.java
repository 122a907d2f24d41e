// Stand-in for the ad service SDK (package com.facebook.ads), which no package registry serves here.
// What an ad callback is about (the AdView).
package com.facebook.ads;

public interface Ad {
}
