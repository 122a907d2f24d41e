package com.jalsalio.apps.rpmliveclass.model;

/**
 * Reply type of the parents dashboard call, which nothing reads.
 */
public class HomeModel {
}
