/*
 * Shows a bottom dialog with the red and blue teams' PK scores as two pages of a ViewPager, with a
 * tab and an underline for each team. The IS_SHOW_RED argument picks the first page shown. After
 * the pager's first pre-draw, the dialog asks AudioPkMgr for the scores and hands each team's
 * entry to the fragment the adapter recorded for that page. A PK stop event from AudioPkMgr
 * dismisses the dialog, and onDestroy removes that listener.
 */
package com.dallevex.niko.audio_pk.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.Show.PkTeamScore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.AudioPkLog;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.audio_pk.fragment.NikoAudioPkScoreFragment;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.listener.BaseAudioPkEventImpl;
import com.dallevex.niko.base.utils.CommonUtil;

import huya.com.libcommon.presenter.AbsBasePresenter;

public class NikoAudioPkScoreDialog extends NikoAudioPkBaseDialog implements View.OnClickListener {

    /**
     * Argument key: true or missing opens on the red page (0), and false opens on the blue page
     * (1).
     */
    public static final String IS_SHOW_RED = "isShowRed";

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.vRedLine)
    View vRedLine;
    @BindView(R.id.vBlueLine)
    View vBlueLine;
    @BindView(R.id.tvRedTeam)
    TextView tvRedTeam;
    @BindView(R.id.tvBlueTeam)
    TextView tvBlueTeam;

    /**
     * Stays true unless the arguments set it, so a dialog made with no bundle opens on red.
     */
    boolean isShowRed = true;
    ViewPagerAdapter mAdapter;
    /**
     * Both page fields are set by ViewPagerAdapter and read by loadData, which pushes the scores
     * into them; either is null until the pager has made that page.
     */
    NikoAudioPkScoreFragment mRedScoreFragment;
    NikoAudioPkScoreFragment mBlueScoreFragment;

    /**
     * Kept so onDestroy can remove the same listener instance that observeEvent registered.
     */
    BaseAudioPkEventImpl mBaseAudioPkEventImpl;

    /**
     * The bundle may carry IS_SHOW_RED; any other keys are not read by this class.
     */
    public static NikoAudioPkScoreDialog newInstance(Bundle bundle) {
        NikoAudioPkScoreDialog nikoAudioPkScoreDialog = new NikoAudioPkScoreDialog();
        nikoAudioPkScoreDialog.setArguments(bundle);
        return nikoAudioPkScoreDialog;
    }

    public NikoAudioPkScoreDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.niko_audio_pk_score_dialog, container, false);
        // Fills the @BindView fields, which initView uses straight after in onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            isShowRed = getArguments().getBoolean(IS_SHOW_RED, true);
        }
        initView();
        // The pages are made at the pager's first layout: the scores are asked for once it is drawn,
        // so that the answer finds both pages to show it in.
        OneShotPreDrawListener.add(mViewPager, this::loadData);
        observeEvent();
    }

    /**
     * The request handle goes to addDisposable; a null response does nothing, and an error is only
     * logged, so the pages keep what they showed.
     */
    private void loadData() {
        addDisposable(AudioPkMgr.getInstance().getAudioPkScores(rsp -> {
            AudioPkLog.info("GetAudioPkScoresRsp=" + rsp);
            if (rsp == null) {
                return;
            }
            PkTeamScore red = null;
            PkTeamScore blue = null;
            // Each entry is matched on iTeam; a later entry for the same team replaces an earlier
            // one, and other team values are skipped. For example, [blue, red] gives red = element
            // 1 and blue = element 0; a team with no entry is passed to update as null.
            if (rsp.vTeamScores != null && rsp.vTeamScores.size() > 0) {
                for (int i = 0; i < rsp.vTeamScores.size(); i++) {
                    PkTeamScore pkTeamScore = rsp.vTeamScores.get(i);
                    if (pkTeamScore.iTeam == PkTeam.RED.getValue()) {
                        red = pkTeamScore;
                    } else if (pkTeamScore.iTeam == PkTeam.BLUE.getValue()) {
                        blue = pkTeamScore;
                    }
                }
            }
            // The adapter makes the fragments at the pager's first layout, which the request
            // waits for; a page taken off since is left alone.
            if (mRedScoreFragment != null && !mRedScoreFragment.isDetached()) {
                mRedScoreFragment.update(red);
            }
            if (mBlueScoreFragment != null && !mBlueScoreFragment.isDetached()) {
                mBlueScoreFragment.update(blue);
            }
        }, e -> KLog.error("AudioPK: serverError=" + e)));
    }

    private void initView() {
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The limit equals the page count (2), so neither page is destroyed while off screen and
        // both fragments stay able to take the score update.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        // The underlines are set here by hand because setCurrentItem runs before the page listener
        // below is added, so onPageSelected is not called for this first page.
        if (isShowRed) {
            mViewPager.setCurrentItem(0);
            vRedLine.setVisibility(View.VISIBLE);
            vBlueLine.setVisibility(View.INVISIBLE);
        } else {
            vRedLine.setVisibility(View.INVISIBLE);
            vBlueLine.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(1);
        }
        // Keeps the underline in step with the page on both swipes and tab clicks: position 0
        // shows red, any other position shows blue.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    vRedLine.setVisibility(View.VISIBLE);
                    vBlueLine.setVisibility(View.INVISIBLE);
                } else {
                    vRedLine.setVisibility(View.INVISIBLE);
                    vBlueLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvBlueTeam.setOnClickListener(this);
        tvRedTeam.setOnClickListener(this);
    }

    /**
     * Returns no presenter; this dialog talks to AudioPkMgr directly.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * A tab click only moves the pager; the page listener then moves the underline.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRedTeam:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tvBlueTeam:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every start. It pins the window to the bottom at full width and 444 dp high, and it
     * skips this when there is no window or context.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog().getWindow() != null && getContext() != null) {
            WindowManager.LayoutParams addBackgroundlp = getDialog().getWindow().getAttributes();
            addBackgroundlp.gravity = Gravity.BOTTOM;
            addBackgroundlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            addBackgroundlp.height = CommonUtil.dp2px(444);
            getDialog().getWindow().setAttributes(addBackgroundlp);
        }
    }

    /**
     * Two pages: position 0 is red and any other position is blue.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
         * that position, so getItem alone would miss fragments the manager restores.
         */
        @NonNull
        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                mRedScoreFragment = NikoAudioPkScoreFragment.newInstance(PkTeam.RED);
                return mRedScoreFragment;
            } else {
                mBlueScoreFragment = NikoAudioPkScoreFragment.newInstance(PkTeam.BLUE);
                return mBlueScoreFragment;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                mRedScoreFragment = (NikoAudioPkScoreFragment) fragment;
            } else {
                mBlueScoreFragment = (NikoAudioPkScoreFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * dismissAllowingStateLoss lets the stop notice close the dialog even after its state has been
     * saved.
     */
    private void observeEvent() {
        AudioPkMgr.getInstance().addAudioPkEventListener(mBaseAudioPkEventImpl = new BaseAudioPkEventImpl() {
            @Override
            public void onAudioPkStopEvent(NoticeAudioPkStop pkStop) {
                AudioPkLog.info("NoticeAudioPkStop event=" + pkStop);
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null if onViewCreated never ran, so there is nothing to remove.
        if(mBaseAudioPkEventImpl != null) {
            AudioPkMgr.getInstance().removeAudioPkEventListener(mBaseAudioPkEventImpl);
        }
    }
}
