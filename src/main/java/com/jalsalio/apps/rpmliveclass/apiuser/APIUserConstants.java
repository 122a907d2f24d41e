package com.jalsalio.apps.rpmliveclass.apiuser;

public interface APIUserConstants {

    /**
     * Replace API_KEY and API_SECRET with your own.
     *
     * 7200 is the time out of live time
     */
    
    String API_KEY = "Your web Rest Api key";
    String API_SECRET = "Your web Rest Api secret";
    /**
     * User id used to join the meeting
     */
    String USER_ID = "Your user id";
    long EXPIRED_TIME = 7200;

}
