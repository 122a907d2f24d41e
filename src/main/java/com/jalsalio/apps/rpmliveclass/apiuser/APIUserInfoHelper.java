package com.jalsalio.apps.rpmliveclass.apiuser;

/**
 * Keeps the one saved APIUserInfo in memory; null until saveAPIUserInfo is called.
 */
public class APIUserInfoHelper {
    private static APIUserInfo sUserInfo;

    public static APIUserInfo getAPIUserInfo() {
        return sUserInfo;
    }

    public static void saveAPIUserInfo(APIUserInfo userInfo) {
        sUserInfo = userInfo;
    }
}
