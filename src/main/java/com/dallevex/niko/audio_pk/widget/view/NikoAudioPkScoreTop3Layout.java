/*
 * Fills the three live-ranking slots from a list treated as ordered by rank, with slot 1 taking
 * index 0. Slots without a supporter get the team's empty placeholder through
 * NikoAudioPkScoreTopView.setEmptyData.
 */
package com.dallevex.niko.audio_pk.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.duowan.Show.PkFans;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkTeam;

import java.util.ArrayList;

/**
 * PK实时 前三名
 */
public class NikoAudioPkScoreTop3Layout extends BaseLayout {
    @BindView(R.id.vTop1)
    NikoAudioPkScoreTopView vTop1;
    @BindView(R.id.vTop2)
    NikoAudioPkScoreTopView vTop2;
    @BindView(R.id.vTop3)
    NikoAudioPkScoreTopView vTop3;

    @Override
    protected int getViewLayoutId() {
        return R.layout.niko_audio_pk_result_top3_layout;
    }

    public NikoAudioPkScoreTop3Layout(@NonNull Context context) {
        super(context);
    }

    public NikoAudioPkScoreTop3Layout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NikoAudioPkScoreTop3Layout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The team argument only matters for empty slots; filled slots take their colour from each
     * PkFans.iTeam. Entries past index 2 are ignored.
     */
    public void setData(PkTeam team, ArrayList<PkFans> fans) {
        if (fans == null) {
            KLog.error("AudioPk: fans == null");
            return;
        }
        // For example, a two-entry list gives vTop1 = fans[0] with rank 1, vTop2 = fans[1] with
        // rank 2, and an empty placeholder in vTop3. Size 3 or more fills all three slots.
        if (fans.size() <= 0) {
        vTop3.setEmptyData(team);
            vTop2.setEmptyData(team);
            vTop1.setEmptyData(team);
        } else if (fans.size() == 1) {
            vTop3.setEmptyData(team);
            vTop2.setEmptyData(team);
            vTop1.setData(1, fans.get(0));
        } else if (fans.size() == 2) {
            vTop3.setEmptyData(team);
            vTop2.setData(2, fans.get(1));
            vTop1.setData(1, fans.get(0));
        } else {
            vTop3.setData(3, fans.get(2));
            vTop2.setData(2, fans.get(1));
            vTop1.setData(1, fans.get(0));
        }
    }


}
