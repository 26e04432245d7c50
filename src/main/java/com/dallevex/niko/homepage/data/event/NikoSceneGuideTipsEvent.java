/*
 * Event object carrying which guide tip applies, as one of the two TIPS_TYPE constants.
 */
package com.dallevex.niko.homepage.data.event;

import android.support.annotation.IntDef;

public class NikoSceneGuideTipsEvent {

    /**
     * Lint checks that values annotated with this type are one of the two constants below.
     */
    @IntDef({TIPS_TYPE_NEARBY,TIPS_TYPE_LIVING})
    public @interface Type{}

    public static final int TIPS_TYPE_NEARBY = 0x01;
    public static final int TIPS_TYPE_LIVING = 0x02;
    public @Type int mType;

    /**
     * Leaves mType at 0, which matches neither constant.
     */
    public NikoSceneGuideTipsEvent(){}
    public NikoSceneGuideTipsEvent(@Type int type){
        mType = type;
    }
}
