/*
 * Base fragment for PK result pages. Once its view exists, it unpacks the PK-over notice and the
 * current room's team and outcome from its arguments into protected fields for subclasses. The
 * notice's red and blue scores are split into this room's and the opponent's, according to the
 * team argument. Cross-room user details are copied from the NikoAnchorPKController singleton.
 */
package com.dallevex.niko.crossroom.video_pk.result;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.CrossPkUser;
import com.duowan.Show.NoticePkOverResult;
import com.duowan.Show.PkRoomScore;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;

import huya.com.libcommon.view.ui.SimpleBaseFragment;

public class BasePkResultPageFragment extends SimpleBaseFragment {
    /**
     * Argument keys for the current room's PkTeam and RoomPkResult; the notice itself is read
     * under the literal key "data".
     */
    public static final String CUR_ROOM_PK_TEAM = "cur_room_pk_team";
    public static final String CUR_ROOM_PK_RESULT = "cur_room_pk_result";


    protected RoomPkResult mCurRoomPkResult;
    protected PkTeam mCurRoomPkTeam;
    protected PkTeam mOtherRoomPKTeam;
    protected PkRoomScore mCurRoomScore;//当前用户pk得分信息
    protected PkRoomScore mOtherRoomScore;//对方用户pk得分信息
    protected CrossPkUser thisRoomCrossPkUser;//当前用户跨房PK信息
    protected CrossPkUser otherRoomCrossPkUser;//对方用户跨房PK信息

    protected NoticePkOverResult pkResult;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are filled here, after super.onViewCreated, so a subclass must call this
        // super method before reading them.
        initDataByArg();
    }

    private void initDataByArg() {
        if (getArguments() != null) {
            pkResult = (NoticePkOverResult) getArguments().getSerializable("data");
            mCurRoomPkTeam = (PkTeam) getArguments().getSerializable(CUR_ROOM_PK_TEAM);
            mCurRoomPkResult = (RoomPkResult) getArguments().getSerializable(CUR_ROOM_PK_RESULT);
            // Without arguments or without a notice, the score fields and mOtherRoomPKTeam stay
            // null.
            if (pkResult != null) {
                // Any team other than BLUE, including a missing one, makes this room the red side.
                // For example, team null gives mCurRoomScore = tRedUser and mOtherRoomPKTeam =
                // BLUE.
                if (mCurRoomPkTeam == PkTeam.BLUE) {
                    mCurRoomScore = pkResult.tBlueUser;
                    mOtherRoomScore = pkResult.tRedUser;
                    mOtherRoomPKTeam = PkTeam.RED;
                } else {
                    mCurRoomScore = pkResult.tRedUser;
                    mOtherRoomScore = pkResult.tBlueUser;
                    mOtherRoomPKTeam = PkTeam.BLUE;
                }
            }
        }

        //跨房pk信息
        NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        // Read even when there are no arguments. If the controller has no cross-room info, both
        // user fields keep their earlier values (null on first run).
        if (nikoCrossRoomInfo != null) {
            thisRoomCrossPkUser = nikoCrossRoomInfo.getThisRoomCrossPkUser();
            otherRoomCrossPkUser = nikoCrossRoomInfo.getOtherRoomCrossPkUser();
        }

    }
}
