/*
 * Section header row with a title, an optional arrow, and optional colored spacer strips above and
 * below, all set by bindView from a NikoItemTitleBean. When the bean has no title text, types 2
 * and 4 fall back to string resources, and any other type shows an empty title. The row is
 * clickable only while the arrow shows. The click listener then receives this view, with the bean
 * stored as its tag.
 */
package com.dallevex.niko.dynamic.view.custom_ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoItemTitleBean;

public class NikoItemTitleWidget extends LinearLayout {

    ImageView ivArrow;             //箭头
    TextView tvTitle;              //标题
    View topView;
    View bottomView;

    public NikoItemTitleWidget(Context context) {
        this(context, null);
    }

    public NikoItemTitleWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoItemTitleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.niko_widget_item_title_layout, this, true);
        ivArrow = findViewById(R.id.iv_arrow);
        tvTitle = findViewById(R.id.tv_title);
        topView = findViewById(R.id.v_top);
        bottomView = findViewById(R.id.v_bottom);
    }

    /**
     * Expects a non-null bean, since it is dereferenced immediately.
     */
    public void bindView(NikoItemTitleBean bean) {
        String title = bean.getTitleText();
        if (TextUtils.isEmpty(title)) {
            if (bean.getType() == 2) {
                title = ResourceUtils.getString(R.string.niko_follow_tag);
            } else if (bean.getType() == 4) {
                title = ResourceUtils.getString(R.string.niko_popular_recommendations);
            }
        }
        tvTitle.setText(title);
        ivArrow.setVisibility(bean.isShowArrow() ? VISIBLE : GONE);
        // Storing the bean as the tag lets the click listener read it back through getTag().
        setTag(bean);
        // Without an arrow, the click listener is cleared. The listener is read here at bind time,
        // so setListener must come before bindView, and a later setListener call has no effect
        // until the next bind.
        setOnClickListener(bean.isShowArrow() ? mListener : null);

        // A height of 0 or less hides the strip. A positive height is applied in pixels as given,
        // together with the strip's background color. The bottom strip follows the same rule.
        if (bean.getTopHeight() > 0) {
            topView.setBackgroundColor(bean.getTopBackgroundColor());
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            layoutParams.height = bean.getTopHeight();
            topView.setLayoutParams(layoutParams);
            topView.setVisibility(VISIBLE);
        }else {
            topView.setVisibility(GONE);
        }
        if (bean.getBottomHeight() > 0) {
            bottomView.setBackgroundColor(bean.getBottomBackgroundColor());
            ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
            layoutParams.height = bean.getBottomHeight();
            bottomView.setLayoutParams(layoutParams);
            bottomView.setVisibility(VISIBLE);
        }else {
            bottomView.setVisibility(GONE);
        }

    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    private OnClickListener mListener;


}
