package com.jalsalio.apps.rpmliveclass.common;

public class GetIp {
    /**
     * Default base of the school API, without the trailing "/"; the "BASE_URL_MULTIPLE_IP" setting
     * overrides it.
     */
    public static String ip() {
        return "http://webapi.api-host.example/api";
    }
}
