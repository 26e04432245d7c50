/*
 * Shows the score page of a finished video PK: the current room's anchor card, the other room's
 * card only on a draw, and up to three top fans with MVP marks, or an empty-state text when there
 * are none. newInstance packs the result, team and outcome into the arguments. onViewCreated then
 * runs initView, which reads fields inherited from BasePkResultPageFragment: the two rooms' users,
 * scores, teams and mCurRoomPkResult. Both fill steps only read those inherited fields and write
 * to the bound views.
 */
package com.dallevex.niko.crossroom.video_pk.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.duowan.Show.NoticePkOverResult;
import com.duowan.Show.PkFanScore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.crossroom.video_pk.result.view.VideoPkMvpUserView;
import com.dallevex.niko.crossroom.video_pk.result.view.VideoPkUserView;

import java.util.ArrayList;

public class VideoPkScoreFragment extends BasePkResultPageFragment {

    /**
     * Argument keys for the room's outcome and team; the full result goes under the literal key
     * "data".
     */
    public static final String CUR_ROOM_PK_RESULT = "cur_room_pk_result";
    public static final String CUR_ROOM_PK_TEAM = "cur_room_pk_team";

    @BindView(R.id.vThisPkUserView)
    VideoPkUserView vThisPkUserView;
    @BindView(R.id.vOtherPkUserView)
    VideoPkUserView vOtherPkUserView;
    @BindView(R.id.vMvpUserTop1)
    VideoPkMvpUserView vMvpUserTop1;
    @BindView(R.id.vMvpUserTop2)
    VideoPkMvpUserView vMvpUserTop2;
    @BindView(R.id.vMvpUserTop3)
    VideoPkMvpUserView vMvpUserTop3;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Stores all three inputs as Serializable arguments; nothing is read back from them in this
     * class.
     */
    public static VideoPkScoreFragment newInstance(PkTeam team, RoomPkResult preResult, NoticePkOverResult result) {
        VideoPkScoreFragment fragment = new VideoPkScoreFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", result);
        args.putSerializable(CUR_ROOM_PK_TEAM, team);
        args.putSerializable(CUR_ROOM_PK_RESULT, preResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in the inherited mRootView as well as returned.
        mRootView = inflater.inflate(R.layout.video_pk_score, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the views each time a view is created, after the superclass has handled the new
        // view.
        initView();
    }

    private void initView() {
        setPkUserData();
        setTopFansData();
    }

    private void setPkUserData() {
        // The own-room card needs both the user and its score; if either is null the card keeps
        // its layout state and only an error is logged.
        if (thisRoomCrossPkUser != null && mCurRoomScore != null) {
            vThisPkUserView.setData(mCurRoomPkResult,
                    mCurRoomPkTeam,
                    thisRoomCrossPkUser.lUid,
                    thisRoomCrossPkUser.sName,
                    thisRoomCrossPkUser.sImageUrl,
                    mCurRoomScore.lScore);
        } else {
            KLog.error("VideoPkScoreFragment.setPkUserData thisRoomCrossPkUser == null");
        }
        // Only a draw shows the opposing anchor; on any other outcome that card is GONE. The draw
        // card always receives DRAW rather than a separate outcome for the other room.
        if (mCurRoomPkResult == RoomPkResult.DRAW) {
            vOtherPkUserView.setVisibility(View.VISIBLE);
            if (otherRoomCrossPkUser != null && mOtherRoomScore != null) {
                vOtherPkUserView.setData(RoomPkResult.DRAW,
                        mOtherRoomPKTeam,
                        otherRoomCrossPkUser.lUid,
                        otherRoomCrossPkUser.sName,
                        otherRoomCrossPkUser.sImageUrl,
                        mOtherRoomScore.lScore);
            } else {
                KLog.error("VideoPkScoreFragment.setPkUserData otherRoomCrossPkUser == null");
            }
        } else {
            vOtherPkUserView.setVisibility(View.GONE);
        }
    }

    private void setTopFansData() {
        //合并前三名
        ArrayList<PkFanScore> pkTopFansList = null;
        // On a draw the two rooms' fans are merged and sorted by Util.mergeAndSortTopFans.
        // Otherwise only the current room's vTops is used, and a null score or list leaves
        // pkTopFansList null, which leads to the empty state.
        if (mCurRoomPkResult == RoomPkResult.DRAW) {
            pkTopFansList = Util.mergeAndSortTopFans(mCurRoomScore, mOtherRoomScore);
        } else if (mCurRoomScore != null && mCurRoomScore.vTops != null) {
            pkTopFansList = mCurRoomScore.vTops;
        }

        if (pkTopFansList != null && pkTopFansList.size() > 0) {
            // 空状态的文字显示
            visableEmpty(View.GONE);
            PkFanScore fanRank;
            // Holds the first-ranked fan's score; a later fan gets the MVP mark only when tied
            // with it. For example, scores 500, 500, 300 mark ranks one and two but not three.
            int preRankScore = 0;
            // The loop walks the whole list but only indices 0 to 2 fill a view; with fewer than
            // three entries the unused slots keep whatever visibility they already had.
            for (int i = 0; i < pkTopFansList.size(); i++) {
                fanRank = pkTopFansList.get(i);
                // A fan whose room id matches the current room's score is drawn in the current
                // team; every other fan uses the other room's team.
                PkTeam rankTeam = fanRank.lRoomId == mCurRoomScore.lRoomId ? mCurRoomPkTeam : mOtherRoomPKTeam;
                if (i == 0) {
                    preRankScore = fanRank.iScore;
                    vMvpUserTop1.setVisibility(View.VISIBLE);
                    vMvpUserTop1.setData(true, rankTeam, fanRank);
                }
                if (i == 1) {
                    vMvpUserTop2.setVisibility(View.VISIBLE);
                    vMvpUserTop2.setData(preRankScore == fanRank.iScore, rankTeam, fanRank);

                }
                if (i == 2) {
                    vMvpUserTop3.setVisibility(View.VISIBLE);
                    vMvpUserTop3.setData(preRankScore == fanRank.iScore, rankTeam, fanRank);
                }
            }
        } else {
            // An empty list shows the text and makes the three slots INVISIBLE, so they keep their
            // space.
            visableEmpty(View.VISIBLE);
            vMvpUserTop1.setVisibility(View.INVISIBLE);
            vMvpUserTop2.setVisibility(View.INVISIBLE);
            vMvpUserTop3.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Sets the empty text's visibility and, in both cases, picks its string by Util.isAnchor(), so
     * the text is ready whenever it is shown.
     */
    private void visableEmpty(int visability) {
        tvEmpty.setVisibility(visability);
        if (Util.isAnchor()) {
            tvEmpty.setText(R.string.anchor_received_gift_zero);
        } else {
            tvEmpty.setText(R.string.anchor_received_gift_zero_acnhor);
        }
    }
}
