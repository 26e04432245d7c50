/*
 * Search event on EventCenter with String data; each constructor forwards an optional event code
 * and payload unchanged to the base class.
 */
package com.dallevex.niko.search.niko.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class NikoSearchEvent extends EventCenter<String>{

    public static final int EVENT_CODE_SEARCH_TAG = 3000;


    public NikoSearchEvent() {}

    public NikoSearchEvent(int eventCode) {
        super(eventCode);
    }

    public NikoSearchEvent(int eventCode, String data) {
        super(eventCode, data);
    }
}
