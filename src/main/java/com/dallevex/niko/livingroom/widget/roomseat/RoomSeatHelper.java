/*
 * Holds shared constants for the room seat widgets. These are ripple colors resolved once from app
 * resources, the seat state and layout state codes with their IntDef annotations, a holder pairing
 * a seat state with two resource ids, and a click callback carrying a seat position.
 */
package com.dallevex.niko.livingroom.widget.roomseat;

import androidx.annotation.IntDef;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RoomSeatHelper {

    /**
     * Resolved when the class first loads, so NiMoApplication.getContext() must already return a
     * context by then.
     */
    public static final int RIPPLE_NORMAL_COLOR = NiMoApplication.getContext().getResources().getColor(R.color.white);
    public static final int RIPPLE_BLUE_COLOR = NiMoApplication.getContext().getResources().getColor(R.color.color_5995F6);
    public static final int RIPPLE_RED_COLOR = NiMoApplication.getContext().getResources().getColor(R.color.color_FF5364);

    public static final float SPAN_SCALE = 1.0f;        // 格子之间的间距，缩放因子

    public final static String PLACE_HOLDER = "A";

    /**
     * Codes for SeatState, stored in SeatStateRes.mSeatState.
     */
    public static final int SEAT_NONE = 0;
    public static final int SEAT_SOFA = 1;
    public static final int SEAT_ADD = 2;
    public static final int SEAT_LOCK = 3;
    public static final int SEAT_MUTE = 4;

    //seat state list
    @IntDef(value = {
            SEAT_NONE,
            SEAT_SOFA,
            SEAT_ADD,
            SEAT_LOCK,
            SEAT_MUTE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeatState {
    }

    /**
     * 座位的状态对应的资源
     */
    static class SeatStateRes {
        /**
         * A SeatState code; mBgId and mSrcId are the resource ids used for that state.
         */
        int mSeatState;
        int mBgId;
        int mSrcId;

        SeatStateRes(int seatState, int bgId, int srcId) {
            mSeatState = seatState;
            mBgId = bgId;
            mSrcId = srcId;
        }
    }

    /**
     * 布局seat有四种状态
     * origin:由field view 初始化，
     * shrink:manager 缩小,
     * shrink_anim:由expand状态转移为shrink
     * expand_anim:由shrink转移为expand
     */
    @IntDef(value = {
            LAYOUT_ORIGIN,
            LAYOUT_SHRINK,
            LAYOUT_SHRINK_ANIM,
            LAYOUT_EXPAND_ANIM,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutState {
    }

    public static final int LAYOUT_ORIGIN = 0;
    public static final int LAYOUT_SHRINK = 1;
    public static final int LAYOUT_SHRINK_ANIM = 2;
    public static final int LAYOUT_EXPAND_ANIM = 3;

    public interface OnSeatClickListener {
        void onSeatClick(int position);
    }

}
