/*
 * Static helpers for the live room. They build a pressed-state drawable from resource ids, filter
 * stream quality lines and turn a quality code into its label, and flush pending fragment
 * transactions without letting an exception propagate. They also size and place a link-mic slot,
 * and shorten diamond counts into K, M and B form. The methods share no state; those that read
 * resources use an application-wide context.
 */
package com.dallevex.niko.livingroom.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.duowan.Nimo.CodeLine;
import com.duowan.Nimo.GetPullInfoRsp;
import com.duowan.Nimo.RoomLineInfo;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.crash.CrashUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.log.LogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LivingUtils {
    private static final String TAG = "LivingUtils";

    /**
     * Passing -1 for either id leaves that state with no drawable.
     */
    public static StateListDrawable getStateStateDrawable(int normal, int click){
        StateListDrawable drawable = new StateListDrawable();
        Drawable normalDrawable;
        Drawable clickDrawable;

        if (normal == -1){
            normalDrawable = null;
        }else {
            normalDrawable = CommonApplication.getContext().getResources().getDrawable(normal);
        }

        if (click == -1){
            clickDrawable = null;
        }else {
            clickDrawable = CommonApplication.getContext().getResources().getDrawable(click);
        }
        // A state list uses the first entry that matches, so the pressed state comes first. The
        // empty state set goes last as the fallback, which gives an unpressed disabled view the
        // normal drawable.
        drawable.addState(new int[]{android.R.attr.state_pressed},clickDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled},normalDrawable);
        drawable.addState(new int[]{},normalDrawable);
        return drawable;
    }

    public static List<CodeLine> getCodeLines(GetPullInfoRsp info) {
        // Never returns null: the list is empty when info, its room line or the line list is null.
        List<CodeLine> codeList = new ArrayList<>();
        if (info != null) {
            RoomLineInfo roomLineInfo = info.getRoomLine();
            if (roomLineInfo != null && roomLineInfo.getVCodeLines() != null) {
                for (CodeLine code : roomLineInfo.getVCodeLines()) {
                    // keep name codes up to 6, except 1
                    if (code.getINameCode() <= 6 && code.getINameCode() != 1) {
                        codeList.add(code);
                    }
                }
            }
        }
        return codeList;
    }
    /**
     * Maps a name code to its label: 6 gives 1080P, 2 gives 720P, 3 gives 480P and 5 gives 240P.
     * Any other value, such as 4 or 1, falls through to 360P.
     */
    public static String getMultiLineInfo(int index){
        String result="";
        if(index==6){
            result=NiMoApplication.getContext().getResources().getString(R.string.living_definition_1080P);
        }else if(index==2){
            result=NiMoApplication.getContext().getResources().getString(R.string.living_definition_720P);
        }else if(index==3){
            result=NiMoApplication.getContext().getResources().getString(R.string.living_definition_480P);
        }else if(index==5){
            result=NiMoApplication.getContext().getResources().getString(R.string.living_definition_240P);
        }else  {
            result=NiMoApplication.getContext().getResources().getString(R.string.living_definition_360P);
        }
        return result;
    }

    /**
     * TAG is the caller's log tag and hides the class constant here. A null manager and an
     * exception are both handed to CrashUtil.crashIfDebug, and the exception does not propagate
     * from this method.
     */
    public static void executePendingTransactionsSafely(String TAG, FragmentManager fm) {
        if (null == fm) {
            CrashUtil.crashIfDebug("executePendingTransactionsSafely fragmentManager == null");
            return;
        }
        try {
            fm.executePendingTransactions();
        } catch (Exception e) {
            LogManager.e(TAG, e.getStackTrace().toString());
            CrashUtil.crashIfDebug(e, "executePendingTransactionsSafely");
        }
    }

    public static <T extends ViewGroup.MarginLayoutParams> void calcLinkMicSlotSize(int width, int height, int padding,
                                                                                   int maxLineNum, int row, T params) {
        float rate = 0.272f;
        // A square slot whose side is 27.2% of the width, rounded, plus the padding on both sides;
        // the +0.5 rounds only the width share, because the padding is already whole. Example:
        // width 1080 and padding 0 give 293.76 + 0.5, truncated to 294.
        int size = (int) (rate * width + 0.5f + padding * 2);
        params.width = size;
        params.height = size;

        float heightRate = 0.85f;
        int upMargin = (int) (heightRate * height);
        // The slot starts at 85% of the height and moves up one side length for each row that row
        // exceeds maxLineNum. It sits flush with the right edge. Example: height 1920, size 294,
        // maxLineNum 1 and row 2 give topMargin 1632 − 294 = 1338 and leftMargin 1080 − 294 = 786.
        upMargin = upMargin - (row - maxLineNum) * size;

        params.topMargin = upMargin;
        params.leftMargin = width - size;
    }

    public static String getLuckGiftDiamondCountFormat(long count) {
        String temp = String.valueOf(count);
        // The form is chosen by digit count. Up to 3 digits are returned as is. The first digit
        // count of each unit keeps one decimal and the next two keep none. Examples: 1234 gives
        // "1.2K", 12345 gives "12K" and 1234567 gives "1.2M"; 13 or more digits give "999B+".
        switch (temp.length()) {
            case 1:
            case 2:
            case 3:
                return temp;
            case 4:
                return String.format(Locale.ENGLISH, "%.1fK", count / 1000.0f);
            case 5:
            case 6:
                return String.format(Locale.ENGLISH, "%.0fK", count / 1000.0f);
            case 7:
                return String.format(Locale.ENGLISH, "%.1fM", count / 1000000.0f);
            case 8:
            case 9:
                return String.format(Locale.ENGLISH, "%.0fM", count / 1000000.0f);
            case 10:
                return String.format(Locale.ENGLISH, "%.1fB", count / 1000000000.0f);
            case 11:
            case 12:
                return String.format(Locale.ENGLISH, "%.0fB", count / 1000000000.0f);
            default:
                return "999B+";
        }
    }
}
