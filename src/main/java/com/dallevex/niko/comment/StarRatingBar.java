package com.dallevex.niko.comment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The row of stars in the rating prompt; the rating is whole stars.
 */
public class StarRatingBar extends AppCompatRatingBar {

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStepSize(1f);
    }

    public StarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStepSize(1f);
    }
}
