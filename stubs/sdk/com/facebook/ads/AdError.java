// Stand-in for the ad service SDK (package com.facebook.ads), which no package registry serves here.
// Why an ad did not load.
package com.facebook.ads;

public class AdError {
    private final int mErrorCode;
    private final String mErrorMessage;

    public AdError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
