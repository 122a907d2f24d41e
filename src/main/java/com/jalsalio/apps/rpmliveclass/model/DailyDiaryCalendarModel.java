package com.jalsalio.apps.rpmliveclass.model;

/**
 * Reply type of the message-detail calls, which nothing reads.
 */
public class DailyDiaryCalendarModel {
}
