/*
 * Root constraint layout for the anchor live screen. Once its XML children are inflated, it keeps
 * references to the fragment container and to two link slot views.
 */
package com.dallevex.niko.broadcast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallevex.niko.R;

public class AnchorLivingRootLayout extends ConstraintLayout {

    private View mFragmentContainer;
    private View mLinkSlot1;
    private View mLinkSlot2;

    public AnchorLivingRootLayout(Context context) {
        super(context);
    }

    public AnchorLivingRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorLivingRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups run in onFinishInflate so the children declared in XML already exist. Any
        // id missing from the layout leaves its field null.
        mFragmentContainer = findViewById(R.id.fl_container);
        mLinkSlot1 = findViewById(R.id.link_slot_1);
        mLinkSlot2 = findViewById(R.id.link_slot_2);
    }
}
