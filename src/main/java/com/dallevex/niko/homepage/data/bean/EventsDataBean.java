/*
 * Empty holder class with one empty nested static class, Schedule.
 */
package com.dallevex.niko.homepage.data.bean;

public class EventsDataBean {

    public static class Schedule {
    }
}
