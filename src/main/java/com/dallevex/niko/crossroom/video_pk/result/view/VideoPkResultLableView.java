/*
 * Builds a drawable row for a PK label: either a win count followed by a "wins" image, or an MVP
 * image, an "x" and the count. show picks the ids through getResultDrawable and passes them to
 * LinearDrawablesView.setDrawables.
 */
package com.dallevex.niko.crossroom.video_pk.result.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.LinearDrawablesView;

public class VideoPkResultLableView extends LinearDrawablesView {

    /**
     * Any type other than TYPE_WIN is drawn as the MVP label.
     */
    public final static int TYPE_WIN = 0;// 胜
    public final static int TYPE_MVP = 1;
    int[] numArray = new int[]{R.drawable.pk_win_0, R.drawable.pk_win_1, R.drawable.pk_win_2,
            R.drawable.pk_win_3, R.drawable.pk_win_4, R.drawable.pk_win_5,
            R.drawable.pk_win_6, R.drawable.pk_win_7, R.drawable.pk_win_8,
            R.drawable.pk_win_9};


    public VideoPkResultLableView(Context context) {
        super(context);
    }

    public VideoPkResultLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPkResultLableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * score is the number to draw, and type selects which label form it takes.
     */
    public void show(int score, int type) {
        setDrawables(getResultDrawable(score, type));
    }

    /**
     * Counts are split into decimal digits looked up in numArray. For example, (3, TYPE_WIN) gives
     * pk_win_3, pk_win_wins, and (25, TYPE_MVP) gives pk_win_mvp, pk_win_x, pk_win_2, pk_win_5. A
     * count of zero or less gives a single image, pk_win_win_big or pk_win_mvp_big.
     */
    private int[] getResultDrawable(int winTimes, int type) {
        int[] resultDrawables;
        if (winTimes > 0) {
            char[] winningStreak = String.valueOf(winTimes).toCharArray();
            if (type == TYPE_WIN) {
                resultDrawables = new int[winningStreak.length + 1];
                for (int i = 0; i < winningStreak.length; i++) {
                    resultDrawables[i] = numArray[Integer.parseInt(String.valueOf(winningStreak[i]))];
                }
                resultDrawables[resultDrawables.length - 1] = R.drawable.pk_win_wins;
            } else {
                // Two leading slots hold the MVP and x images, so digits start at index 2.
                resultDrawables = new int[winningStreak.length + 2];
                resultDrawables[0] = R.drawable.pk_win_mvp;
                resultDrawables[1] = R.drawable.pk_win_x;
                for (int i = 0; i < winningStreak.length; i++) {
                    resultDrawables[i + 2] = numArray[Integer.parseInt(String.valueOf(winningStreak[i]))];
                }
            }
        } else {
            resultDrawables = new int[1];
            if (type == TYPE_WIN) {
                resultDrawables[resultDrawables.length - 1] = R.drawable.pk_win_win_big;
            } else {
                resultDrawables[resultDrawables.length - 1] = R.drawable.pk_win_mvp_big;
            }
        }
        return resultDrawables;
    }
}
