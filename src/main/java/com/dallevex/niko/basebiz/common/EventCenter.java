package com.dallevex.niko.basebiz.common;

/**
 * An event posted on the bus: an event code and an optional payload.
 */
public class EventCenter<T> {

    private int eventCode = -1;

    private T data;

    public EventCenter() {
    }

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
