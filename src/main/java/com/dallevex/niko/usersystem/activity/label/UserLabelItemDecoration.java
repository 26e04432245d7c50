/*
 * Adds a fixed gap after each item of a RecyclerView, on the trailing side and below. It mirrors
 * the side for right-to-left languages.
 */
package com.dallevex.niko.usersystem.activity.label;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;

public class UserLabelItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public UserLabelItemDecoration() {
        // Default gap of 4 dp.
        this(4);
    }

    public UserLabelItemDecoration(int space) {
        // The argument is in dp and is stored already converted to pixels.
        this.space = CommonUtil.dp2px(space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // RTL puts the gap on the left, which is the trailing side there; LTR puts it on the
        // right. Both put it below, and neither adds space above.
        if (LanguageUtil.isRTL()) {
            outRect.top = 0;
            outRect.left = space;
            outRect.right = 0;
            outRect.bottom = space;
        } else {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = space;
            outRect.bottom = space;
        }
    }
}
