/*
 * Fills the reward page of the result pager. newInstance stores the result, team and outcome in
 * the arguments. After inflation, the user card and the reward list are filled according to role.
 * Anchors see this room's PK user with the room score, the winner rewards, and a note with the
 * remaining time. Viewers see this room's MVP and the MVP rewards. pkResult, mCurRoomPkTeam,
 * mCurRoomPkResult, thisRoomCrossPkUser and mCurRoomScore are inherited from
 * BasePkResultPageFragment.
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
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.crossroom.video_pk.result.view.VideoPkRewardContainer;
import com.dallevex.niko.crossroom.video_pk.result.view.VideoPkUserView;

public class VideoPkRewardFragment extends BasePkResultPageFragment {
    public static final String CUR_ROOM_PK_RESULT = "cur_room_pk_result";
    public static final String CUR_ROOM_PK_TEAM = "cur_room_pk_team";
    @BindView(R.id.vRewardContainer)
    VideoPkRewardContainer mRewardContainer;
    @BindView(R.id.tvPs)
    TextView tvPs;

    @BindView(R.id.vPkUserView)
    VideoPkUserView vPkUserView;

    public static VideoPkRewardFragment newInstance(
            @NonNull PkTeam curRoomPkTeam,
            RoomPkResult curRoomPkResult,
            NoticePkOverResult pkResult) {
        VideoPkRewardFragment fragment = new VideoPkRewardFragment();
        Bundle bundle = new Bundle();
        // Same key string as the dialog's DATA constant.
        bundle.putSerializable("data", pkResult);
        bundle.putSerializable(CUR_ROOM_PK_TEAM, curRoomPkTeam);
        bundle.putSerializable(CUR_ROOM_PK_RESULT, curRoomPkResult);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.video_pk_reward, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        setRewardUser();
        setReward();
        if (Util.isAnchor()) { // 主播
            // A missing result gives 0 remaining time, which is still formatted by
            // Util.getExpireLast.
            long lRemainTime = pkResult == null ? 0 : pkResult.lRemainTime; // 剩余时间
            String timeLast = Util.getExpireLast(lRemainTime);
            // pk_ps takes one placeholder, filled with the formatted remaining time.
            tvPs.setText(String.format(getResources().getString(R.string.pk_ps), timeLast));
            tvPs.setVisibility(View.VISIBLE);
        } else {
            tvPs.setVisibility(View.GONE);
        }
    }

    private void setRewardUser() {
        if (Util.isAnchor()) { //主播
            // Without this room's PK user the card stays unfilled. A missing room score shows 0.
            if (thisRoomCrossPkUser != null) {
                long lUid = thisRoomCrossPkUser.lUid;
                String sName = thisRoomCrossPkUser.sName;
                String sImageUrl = thisRoomCrossPkUser.sImageUrl;
                int iScore = mCurRoomScore != null ? mCurRoomScore.lScore : 0;
                vPkUserView.setData(mCurRoomPkResult, mCurRoomPkTeam, lUid, sName, sImageUrl, iScore);
            }
        } else { // 用户
            // Viewers get the room MVP's name, avatar and score; with no MVP the card stays
            // unfilled.
            PkFanScore mvp = Util.curRoomMvp(mCurRoomPkTeam, pkResult);
            if (mvp != null) {
                vPkUserView.setData(mCurRoomPkResult, mCurRoomPkTeam, mvp.lUid, mvp.sName, mvp.sImageUrl, mvp.iScore);
            }
        }
    }

    private void setReward() {
        if (Util.isAnchor()) {
            if (pkResult != null && pkResult.vWinRewards != null) {
                // The send-gift button shows only when iRewardReason equals 2. Anchors use the
                // result's vWinRewards and skip the list when it is null.
                boolean showSendGiftBtn = pkResult.iRewardReason == 2;
                mRewardContainer.setWinRewards(showSendGiftBtn, pkResult.vWinRewards);
            }
        } else {
            // Viewers get the room MVP's own reward reason and vMvpRewards instead. With no MVP
            // the container is left empty.
            PkFanScore mvp = Util.curRoomMvp(mCurRoomPkTeam, pkResult);
            if (mvp != null) {
                boolean showSendGiftBtn = mvp.iRewardReason == 2;
                mRewardContainer.setWinRewards(showSendGiftBtn, mvp.vMvpRewards);
            }
        }
    }
}
