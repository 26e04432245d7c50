/*
 * Decides when to ask the user for a store rating and shows that dialog, keeping its state through
 * SharedPreferenceManager. shouldShowPraiseDialog reads the flags that showPraiseDialog and its
 * five-star button write. resetShownCondition clears everything except the five-star flag.
 * isNewVersion records the app's version code in the same preferences.
 */
package com.dallevex.niko.homepage.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.VersionUtil;
import com.dallevex.niko.common.utils.UpdateUtil;
import com.dallevex.niko.common.widget.CommonDialog;

import huya.com.libcommon.udb.UserMgr;

public class PraiseDialogUtil {
    /**
     * Passed as the first argument of every SharedPreferenceManager call here, with the other
     * constants and literals as keys.
     */
    private static final String SP_KEY_USERED_TIME = "home_preference";
    private static final String SP_KEY_TIMES = "praise_shown_times";
    private static final String SP_KEY_SHOWN = "praise_dialog_shown";
    private static final String SP_KEY_FIVE_STAR = "praise_five_star";

    public static boolean shouldShowPraiseDialog() {
        // All four conditions must hold: the user is logged in, AppUsedTimeAccumulator reports use
        // beyond 7200000, and neither the shown flag nor the five-star flag is set.
        return UserMgr.getInstance().isLogged()
                && AppUsedTimeAccumulator.isUsedTimeExceed(7200000L)
                && !SharedPreferenceManager.ReadBooleanPreferences(SP_KEY_USERED_TIME, SP_KEY_SHOWN, false)
                && !SharedPreferenceManager.ReadBooleanPreferences(SP_KEY_USERED_TIME, SP_KEY_FIVE_STAR, false);
    }

    public static void showPraiseDialog(final Activity context) {
        increaseTimes();
        // The shown flag is written before the dialog appears, so closing it either way still
        // blocks it until resetShownCondition runs.
        SharedPreferenceManager.WriteBooleanPreferences(SP_KEY_USERED_TIME, SP_KEY_SHOWN, true);


        View view = LayoutInflater.from(context).inflate(R.layout.niko_dialog_praise, null);
        final CommonDialog praiseDialog = new CommonDialog(context);
        praiseDialog.setShowType(7);

        // Not cancelable, so the dialog closes only through one of its two buttons.
        praiseDialog.setCancelable(false);
        praiseDialog.setContentView(view);
        praiseDialog.show();

        TextView tvFiveStar = view.findViewById(R.id.tv_five_star);
        tvFiveStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseDialog.dismissDialog();
                UpdateUtil.openGooglePlay(context, context.getPackageName());
                // Nothing in this class clears the five-star flag, so after this tap the dialog is
                // not offered again, even after a reset.
                SharedPreferenceManager.WriteBooleanPreferences(SP_KEY_USERED_TIME, SP_KEY_FIVE_STAR, true);
            }
        });

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseDialog.dismissDialog();
            }
        });
    }

    public static void resetShownCondition() {
        AppUsedTimeAccumulator.resetUsedTime();
        SharedPreferenceManager.WriteIntPreferences(SP_KEY_USERED_TIME, SP_KEY_TIMES, 0);
        // Leaves the five-star flag untouched.
        SharedPreferenceManager.WriteBooleanPreferences(SP_KEY_USERED_TIME, SP_KEY_SHOWN, false);
    }

    private static void increaseTimes() {
        // This literal key matches SP_KEY_TIMES, so this is the same count that is reset and read
        // elsewhere here.
        int times = SharedPreferenceManager.ReadIntPreferences(SP_KEY_USERED_TIME, "praise_shown_times", 0);
        SharedPreferenceManager.WriteIntPreferences(SP_KEY_USERED_TIME, "praise_shown_times", times + 1);
    }

    private static String getIncreaseTimes() {
        int times = SharedPreferenceManager.ReadIntPreferences(SP_KEY_USERED_TIME, SP_KEY_TIMES, 0);
        // Counts above 5 are shown as "5+", so 6 and 9 both give "5+".
        if (times > 5) {
            return "5+";
        } else {
            return String.valueOf(times);
        }
    }

    //用于判断是否版本号更新，并记录当前版本号
    public static boolean isNewVersion(Context context) {
        boolean isNewVersion = false;

        try {
            int versionCode = VersionUtil.getVersionCode();
            int versionCodeSP = SharedPreferenceManager.ReadIntPreferences(SP_KEY_USERED_TIME, "version_code", 0);
            // On first run the stored code is 0: the current code is stored and the result is true
            // if that code is positive. A code higher than the stored one is also stored and
            // returns true. An equal or lower code returns false and stores nothing. An exception
            // thrown before the result is set leaves it false.
            if (versionCodeSP == 0 || versionCode > versionCodeSP) {
                isNewVersion = versionCode > versionCodeSP;
                SharedPreferenceManager.WriteIntPreferences(SP_KEY_USERED_TIME, "version_code", versionCode);
            } else {
                isNewVersion = versionCode > versionCodeSP;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isNewVersion;
    }
}
