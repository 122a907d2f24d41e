package com.jalsalio.apps.rpmliveclass.zoommeetingui;

import us.zoom.sdk.StartMeetingOptions;

/**
 * The shared start-meeting options; created once, so settings changed on it apply everywhere.
 */
public class ZoomMeetingUISettingHelper {
    private static StartMeetingOptions sStartMeetingOptions = new StartMeetingOptions();

    public static StartMeetingOptions getStartMeetingOptions() {
        return sStartMeetingOptions;
    }
}
