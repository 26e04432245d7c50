/*
 * Displays one PK team's scores: a vertical user list backed by NikoAudioPkScoreAdapter and a
 * top-three header. Both are filled from a PkTeamScore passed to update. The team is given through
 * newInstance and passed to the adapter and to the header so both render for that team.
 * initViewsAndEvents must run before update, since it creates the adapter.
 */
package com.dallevex.niko.audio_pk.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.PkTeamScore;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.audio_pk.adapter.NikoAudioPkScoreAdapter;
import com.dallevex.niko.audio_pk.widget.view.NikoAudioPkScoreTop3Layout;
import com.dallevex.niko.audio_pk.widget.view.NikoAudioPkUserItemDecoration;

import huya.com.libcommon.home.NikoBaseFragment;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoAudioPkScoreFragment extends NikoBaseFragment {

    @BindView(R.id.vDataContainter)
    ViewGroup vDataContainter;
    @BindView(R.id.rvUser)
    SnapPlayRecyclerView rvUser;
    @BindView(R.id.vTop3Layout)
    NikoAudioPkScoreTop3Layout vTop3Layout;

    NikoAudioPkScoreAdapter mAdapter;

    public static NikoAudioPkScoreFragment newInstance(PkTeam team) {
        NikoAudioPkScoreFragment fragment = new NikoAudioPkScoreFragment(team);
        return fragment;
    }

    /**
     * Set only by the one-argument constructor. An instance made with the no-argument constructor,
     * as the framework uses when restoring fragments, has it null.
     */
    private PkTeam mPkTeam;
    private int marginH;
    private int marginV;

    public NikoAudioPkScoreFragment() {
    }

    public NikoAudioPkScoreFragment(PkTeam team) {
        mPkTeam = team;
    }

    @Override
    protected void initViewsAndEvents() {
        // 16 dp and 8 dp converted to pixels and handed to the item decoration as spacing.
        marginH = getActivity().getResources().getDimensionPixelSize(R.dimen.dp16);
        marginV = getActivity().getResources().getDimensionPixelSize(R.dimen.dp8);
        mAdapter = new NikoAudioPkScoreAdapter(getActivity(), mPkTeam);

        rvUser.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });
        rvUser.addItemDecoration(new NikoAudioPkUserItemDecoration(marginV, marginV, marginH, marginH));
        rvUser.setRecycleViewAdapter(mAdapter);
    }

    public void update(PkTeamScore teamData) {
        if (teamData == null) {
            return;
        }

        // vPkUse feeds the list and vTops the header; a null teamData leaves both unchanged.
        mAdapter.setData(teamData.vPkUse);
        vTop3Layout.setData(mPkTeam, teamData.vTops);
    }

    /**
     * No presenter: data arrives only through update.
     */
    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_audio_pk_score;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
