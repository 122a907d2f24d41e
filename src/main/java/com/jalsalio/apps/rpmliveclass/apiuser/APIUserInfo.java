/*
 * Keeps an API key, token and secret together, set once by the constructor.
 */
package com.jalsalio.apps.rpmliveclass.apiuser;

public class APIUserInfo {
    private String mKey;
    private String mToken;
    private String mSecret;

    public APIUserInfo(String key, String token, String secret) {
        mKey = key;
        mToken = token;
        mSecret = secret;
    }
}
