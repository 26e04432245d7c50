/*
 * Displays a non-negative integer as a left-to-right row of digit images. setNumberResList must be
 * called before setNumber, with a list whose index is the digit (position 0 holds the image for 0,
 * and so on). setNumber reuses the existing ImageView children, adding or removing views until
 * there is one per character, then sets each child's image from its character. The layout
 * direction is forced to LTR so that digits keep their order in right-to-left locales.
 */
package com.dallevex.niko.livingroom.widget.normal_gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonUtil;

import java.util.List;

public class ComboNumberLayout extends LinearLayout {
    private static final String TAG = ComboNumberLayout.class.getName();

    private int mNumber;
    private List<Integer> mNumberResList;
    /**
     * Every digit view gets this same LayoutParams instance: it sizes each view to its content and
     * fills the row height.
     */
    private LayoutParams mLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    public ComboNumberLayout(Context context) {
        this(context, null);
    }

    public ComboNumberLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        // Bottom gravity is set only on this path. The one-argument constructor also reaches it,
        // but a direct call to the three-argument constructor does not.
        setGravity(Gravity.BOTTOM);
    }

    public ComboNumberLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    private ImageView generateImageView() {
        ImageView comboNumberIv = new ImageView(getContext());
        comboNumberIv.setAdjustViewBounds(true);
        comboNumberIv.setLayoutParams(mLayoutParams);
        return comboNumberIv;
    }

    /**
     * The resource is looked up twice: once for the log line and again to set the image.
     */
    private void setImageView(ImageView imageView, char ch) {
        int resId = getNumberResId(ch);
        KLog.info(TAG, "resId:" + resId + ",char:" + ch);
        imageView.setImageResource(getNumberResId(ch));
    }

    /**
     * Any value outside 0..9 yields resource 0. For example, '-' from a negative number gives
     * getNumericValue -1, so setImageResource(0) runs and the view shows no image.
     */
    private int getNumberResId(@IntRange(from = 0, to = 9) int number) {
        if (number < 0 || number > 9) {
            return 0;
        }
        // mNumberResList must already be set and must have at least ten entries. Otherwise this
        // line throws.
        return mNumberResList.get(number);
    }

    private int getNumberResId(char ch) {
        int number = Character.getNumericValue(ch);
        return getNumberResId(number);
    }

    public void setNumberResList(List<Integer> numberResList) {
        this.mNumberResList = numberResList;
    }

    /**
     * getChildCount counts every child, including any view added by appPrefix.
     */
    public void setNumber(int number) {
        this.mNumber = number;
        String s = String.valueOf(number);
        int length = s.length();
        int childCount = getChildCount();
        if (length > childCount) {
            for (int i = 0; i < length - childCount; ++i) {
                addView(generateImageView());
            }
        } else if (length < childCount) {
            // Surplus views are removed from the front. For example, going from 123 to 7 gives
            // childCount 3 and length 1, so the first two views are dropped and the remaining one
            // shows 7.
            removeViews(0, childCount - length);
        }
        childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            setImageView((ImageView) getChildAt(i), s.charAt(i));
        }
    }

    /**
     * The prefix view is appended after any existing children, with 10dp of bottom padding that
     * lifts its image above the bottom edge.
     */
    public void appPrefix(@DrawableRes int res) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(res);
        imageView.setPadding(0, 0, 0, CommonUtil.dp2px(10f));
        addView(imageView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public int getNumber() {
        return mNumber;
    }
}
