/*
 * Non-focusable popup that shows a guide text from the popupwindow_guide layout, optionally with a
 * custom background. Tapping its content dismisses it and posts a SingleTapEvent on the event bus,
 * and touches outside also dismiss it. It can be placed above an anchor view at an absolute screen
 * position or dropped below one.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.event.SingleTapEvent;

public class GuidePop extends PopupWindow implements View.OnClickListener {

    Context context;
    private View view;

    public GuidePop(Context context, String guide) {
        // Delegates to the base constructor first, so the layout is inflated before the text is
        // set.
        this(context);
        ((TextView) view.findViewById(R.id.tv_guide)).setText(guide);
    }

    public GuidePop(Context context, String guide, int resId) {
        this(context, guide);
        // The background resource replaces the root layout's own background.
        view.findViewById(R.id.llt_pop_root).setBackground(ResourcesCompat.getDrawable(context.getResources(), resId, null));
    }

    public GuidePop(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popupwindow_guide, null);

        setContentView(view);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent color-0 background, so only the layout's own background is visible.
        ColorDrawable dw = new ColorDrawable(0);

        setBackgroundDrawable(dw);
        setFocusable(false);
        setOutsideTouchable(true);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        EventBusManager.post(new SingleTapEvent(1000, false));
    }

    public void showAtTop(View view, int margin) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Gravity 0 with screen coordinates puts the popup's top-left at the anchor's x, margin dp
        // above the anchor's top. For example, if 10 dp converts to 30 px, an anchor top at 500
        // puts the popup at 470.
        this.showAtLocation(view, 0, location[0], location[1] - DensityUtil.dip2px(margin));
    }

    public void showAtBottom(View view, int margin) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Drops below the anchor, shifted horizontally by the margin converted from dp.
        this.showAsDropDown(view, DensityUtil.dip2px(margin), 0);
    }
}
