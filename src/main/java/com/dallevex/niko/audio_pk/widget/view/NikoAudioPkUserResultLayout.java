/*
 * Participant item used after the PK ends. It reuses the parent's update and, through onUpdate,
 * shows a ring around the avatar chosen from the PkResult given at construction.
 */
package com.dallevex.niko.audio_pk.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.PkUserScore;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkResult;
import com.dallevex.niko.audio_pk.PkTeam;

/**
 * PK 结束后人员列表结果
 */
public class NikoAudioPkUserResultLayout extends NikoAudioPkUserLayout {

    private PkResult mPkResult;

    /**
     * Only this constructor sets mPkResult. The others leave it null, which onUpdate treats like a
     * non-draw result.
     */
    public NikoAudioPkUserResultLayout(@NonNull Context context, PkResult pkResult) {
        super(context);
        this.mPkResult = pkResult;
    }


    public NikoAudioPkUserResultLayout(@NonNull Context context) {
        super(context);
    }

    public NikoAudioPkUserResultLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NikoAudioPkUserResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returns true only when the user's team value matches the winning side. A draw or a null
     * result gives false.
     */
    private boolean isWin(PkUserScore user) {
        if (user.iTeam == PkTeam.RED.getValue() && (mPkResult == PkResult.RED_WIN)) {
            return true;
        } else if (user.iTeam == PkTeam.BLUE.getValue() && (mPkResult == PkResult.BLUE_WIN)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onUpdate(PkUserScore user) {
        // The ring is shown for every participant: the draw image for PkResult.DRAW, and the win
        // image otherwise, whichever side the user is on.
        ivAvatarCircle.setVisibility(VISIBLE);
        if (mPkResult == PkResult.DRAW) {
            ivAvatarCircle.setImageResource(R.drawable.audio_pk_result_draw_circle);
        } else {
            ivAvatarCircle.setImageResource(R.drawable.audio_pk_result_win_circle);
        }
    }

}
