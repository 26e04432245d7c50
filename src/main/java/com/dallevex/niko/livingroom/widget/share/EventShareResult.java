/*
 * Plain holder that bundles a share channel, its result string, a moment id and an activity name
 * into one object.
 */
package com.dallevex.niko.livingroom.widget.share;

public class EventShareResult {

    public String channel;
    public String result;
    public long lMomId;
    public String activityName;


    public EventShareResult(String channel, String result, long lMomId,String activityName) {
        this.channel = channel;
        this.result = result;
        this.lMomId = lMomId;
        this.activityName = activityName;
    }
}
