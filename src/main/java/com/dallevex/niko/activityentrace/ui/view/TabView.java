/*
 * Abstract FrameLayout base for tab items, letting a container bind an ActivityTabEntity and
 * toggle highlighting without knowing the concrete subclass.
 */
package com.dallevex.niko.activityentrace.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.ActivityTabEntity;

public abstract class TabView extends FrameLayout {
    public TabView(@NonNull Context context) {
        super(context);
    }

    public TabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ActivityTabView and GameTabView ignore a null entity after logging it.
     */
    public abstract void setData(ActivityTabEntity activityViewData);

    /**
     * Both implementations use INVISIBLE for false, keeping the layout size fixed.
     */
    public abstract void select(boolean isSelect);
}
