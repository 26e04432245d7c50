/*
 * Shows a winning-streak count as a row of digit images followed by a "wins" image, under either
 * the own or the opposing side depending on the PK outcome. Construction inflates
 * anchor_layout_pk_win_screen into this layout and binds the four views. setPkResult then decides
 * which side shows, and getResultDrawable turns the count into drawable ids for a
 * LinearDrawablesView. Only a null result changes this view's own visibility.
 */
package com.dallevex.niko.crossroom.video_pk.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.LinearDrawablesView;
import com.dallevex.niko.crossroom.video_pk.result.AnchorPkResult;

/**
 * 连胜
 */
public class PkWinningStreakScreenView extends RelativeLayout {
    /**
     * Own-side container and its drawable row, shown only after a win with a positive streak.
     */
    @BindView(R.id.layout_my_pk_result)
    View mLayoutMyPk;
    @BindView(R.id.ldv_my_pk_result)
    LinearDrawablesView mLdvMyPk;

    /**
     * Opposing-side container and row, shown only after a loss with a positive streak.
     */
    @BindView(R.id.layout_other_pk_result)
    View mLayoutOtherPk;
    @BindView(R.id.ldv_other_pk_result)
    LinearDrawablesView mLdvOtherPk;

    /**
     * Digit drawables indexed by digit value, so numArray[7] is the image for 7.
     */
    int[] numArray = new int[]{R.drawable.pk_win_0, R.drawable.pk_win_1, R.drawable.pk_win_2,
            R.drawable.pk_win_3, R.drawable.pk_win_4, R.drawable.pk_win_5,
            R.drawable.pk_win_6, R.drawable.pk_win_7, R.drawable.pk_win_8,
            R.drawable.pk_win_9};

    public PkWinningStreakScreenView(Context context) {
        // The two shorter constructors chain to the three-argument one, so every path inflates and
        // binds exactly once.
        this(context, null);
    }

    public PkWinningStreakScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkWinningStreakScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_layout_pk_win_screen, this, true);
        ButterKnife.bind(this);
    }

    public void setPkResult(AnchorPkResult result) {
        if (result == null) {
            setVisibility(View.GONE);
            return;
        }
        // A loss puts the same iWinTimes under the opposing side, and a draw hides both. Any other
        // value leaves both containers as they were.
        switch (result.mRoomPkResult) {
            case WIN:
                if (result.iWinTimes > 0) {
                    mLayoutMyPk.setVisibility(View.VISIBLE);
                    mLdvMyPk.setDrawables(getResultDrawable(result.iWinTimes));
                } else {
                    mLayoutMyPk.setVisibility(View.GONE);
                }
                mLayoutOtherPk.setVisibility(View.GONE);
                break;
            case LOSE:
                mLayoutMyPk.setVisibility(View.GONE);
                if (result.iWinTimes > 0) {
                    mLayoutOtherPk.setVisibility(View.VISIBLE);
                    mLdvOtherPk.setDrawables(getResultDrawable(result.iWinTimes));
                } else {
                    mLayoutOtherPk.setVisibility(View.GONE);
                }
                break;
            case DRAW:
                mLayoutMyPk.setVisibility(View.GONE);
                mLayoutOtherPk.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Splits the decimal text of winTimes into digits, maps each through numArray and appends
     * pk_win_wins; for example, 12 gives pk_win_1, pk_win_2, pk_win_wins. A positive count has no
     * minus sign, so every char parses to 0–9. A count of zero or less yields the single
     * pk_win_win_big image, but setPkResult only calls it with positive counts.
     */
    private int[] getResultDrawable(int winTimes) {
        int[] resultDrawables;
        if (winTimes > 0) {
            char[] winningStreak = String.valueOf(winTimes).toCharArray();
            resultDrawables = new int[winningStreak.length + 1];
            for (int i = 0; i < winningStreak.length; i++) {
                resultDrawables[i] = numArray[Integer.parseInt(String.valueOf(winningStreak[i]))];
            }
            resultDrawables[resultDrawables.length - 1] = R.drawable.pk_win_wins;
        } else {
            resultDrawables = new int[1];
            resultDrawables[resultDrawables.length - 1] = R.drawable.pk_win_win_big;
        }
        return resultDrawables;
    }
}
