/*
 * Gives every RecyclerView item the same fixed spacing around it, and swaps the start and end
 * amounts in right-to-left languages.
 */
package com.dallevex.niko.audio_pk.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.basebiz.common.LanguageUtil;

/**
 * PK 用户之间的的间隔
 */
public class NikoAudioPkUserItemDecoration extends RecyclerView.ItemDecoration {
    private int top, start, end, bottom;

    /**
     * The parameter order is top, bottom, start, end, which differs from the field order. The
     * values go straight into the offset Rect, so they are pixels.
     */
    public NikoAudioPkUserItemDecoration(int top, int bottom, int start, int end) {
        this.top = top;
        this.start = start;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // In RTL, start 8 and end 0 give left 0 and right 8, which mirrors the left-to-right
        // spacing.
        if (LanguageUtil.isRTL()) {
            outRect.top = top;
            outRect.left = end;
            outRect.right = start;
            outRect.bottom = bottom;
        } else {
            outRect.top = top;
            outRect.left = start;
            outRect.right = end;
            outRect.bottom = bottom;
        }
    }
}
