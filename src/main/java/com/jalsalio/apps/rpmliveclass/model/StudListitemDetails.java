package com.jalsalio.apps.rpmliveclass.model;

/**
 * One name row of StudentCustomListAdapter.
 */
public class StudListitemDetails {

    private String name;

    public String getName() {
        return name;
    }
}
