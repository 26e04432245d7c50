/*
 * A settings-style row inflated from a layout that holds a left icon and label plus a right text,
 * icon and toggle. init configures it from XML attributes, and setters change it at run time. The
 * type value decides which right-side views show. changeType only shows or hides the views each
 * case names and leaves the others as they were. setRightSwitchState needs the row to be
 * TYPE_SWITCH and throws otherwise.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

public class ItemCellView extends LinearLayout {

    private ImageView leftImageView;//左图标
    private NotificationTextView leftTextView;//左文字
    private TextView rightTextView;//右侧文字
    private ImageView rightImageView;//右图标
    public ToggleButton rightSwitch;//右侧开关
    private String leftText, rightText;
    private @DrawableRes
    int leftDrawableId, rightDrawableId;
    /**
     * After init these fields hold colour values; the colour setters store resource ids in them.
     */
    private @ColorInt
    int leftTextColor, rightTextColor;
    public static final int TYPE_MORE = 1;//更多
    public static final int TYPE_CHOOSE = 2;//单选
    public static final int TYPE_SWITCH = 3;//开关
    public static final int TYPE_INFO = 4;//信息
    // 默认关闭
    private boolean isSwitchOpen = false;
    // 默认未选中
    private boolean isChoose = false;
    // 是否显示右侧图标
    private boolean isShowDrawableRight = true;
    /**
     * 0 when the attribute is absent; 0 matches no case in changeType, so no visibility changes.
     */
    private int type;//模式

    public ItemCellView(Context context) {
        super(context);
        init(context, null);
    }

    public ItemCellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemCellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates into this view itself, so the findViewById calls below find the children.
        inflate(context, R.layout.mine_cell, this);

        leftTextView = findViewById(R.id.tv_left_text);
        leftImageView = findViewById(R.id.iv_drawable_left);
        rightTextView = findViewById(R.id.tv_right_text);
        rightImageView = findViewById(R.id.iv_drawable_right);
        rightSwitch = findViewById(R.id.switch_right);

        // With the null attrs from the one-argument constructor, every read below returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemCellView);
        type = typedArray.getInt(R.styleable.ItemCellView_type, 0);
        leftText = typedArray.getString(R.styleable.ItemCellView_left_text);
        leftTextColor = typedArray.getColor(R.styleable.ItemCellView_left_text_color, getContext().getResources().getColor(R.color.common_font_black_secondary));
        // -1 marks "no left icon" and is checked below.
        leftDrawableId = typedArray.getResourceId(R.styleable.ItemCellView_left_drawable, -1);
        rightText = typedArray.getString(R.styleable.ItemCellView_right_text);
        rightTextColor = typedArray.getColor(R.styleable.ItemCellView_right_text_color, getContext().getResources().getColor(R.color.common_gray));
        // Defaults to the arrow icon, so rows in the more mode need no right_drawable attribute.
        rightDrawableId = typedArray.getResourceId(R.styleable.ItemCellView_right_drawable, R.drawable.ic_arrow_more);
        isSwitchOpen = typedArray.getBoolean(R.styleable.ItemCellView_switch_state, false);
        isChoose = typedArray.getBoolean(R.styleable.ItemCellView_choose_state, false);
        typedArray.recycle();

        //未设置左图标时隐藏
        if (leftDrawableId != -1) {
            leftImageView.setImageResource(leftDrawableId);
        } else {
            leftImageView.setVisibility(GONE);
        }
        // Text and colour are applied only when the attribute is set; otherwise the layout's own
        // values stay.
        if (leftText != null) {
            leftTextView.setTextColor(leftTextColor);
            leftTextView.setText(leftText);
        }

        rightImageView.setImageResource(rightDrawableId);

        if (rightText != null) {
            rightTextView.setTextColor(rightTextColor);
            rightTextView.setText(rightText);
        }

        // Runs last so the mode's visibility rules override the settings above.
        changeType(type);
    }

    /**
     * 改变模式
     */
    public void changeType(int type) {
        switch (type) {
            case TYPE_MORE:
                rightSwitch.setVisibility(GONE);
                rightImageView.setVisibility(View.VISIBLE);
                // Reapplies the stored icon id. setRightDrawable does not change that id, so
                // switching to TYPE_MORE brings back the XML or default arrow.
                rightImageView.setImageResource(rightDrawableId);
                break;
            case TYPE_SWITCH:
                rightSwitch.setVisibility(VISIBLE);
                rightTextView.setVisibility(GONE);
                rightImageView.setVisibility(GONE);
                // Uses the switch_state attribute, not a value passed later to
                // setRightSwitchState.
                rightSwitch.setChecked(isSwitchOpen);
                break;
            case TYPE_CHOOSE:
                rightSwitch.setVisibility(GONE);
                rightTextView.setVisibility(GONE);
                rightImageView.setVisibility(View.VISIBLE);
                break;
            case TYPE_INFO:
                rightSwitch.setVisibility(GONE);
                rightImageView.setVisibility(GONE);
                break;
        }
    }

    /**
     * 运行时切换模式
     */
    public void setShowType(int type) {
        // Stored so that setRightSwitchState can check the mode.
        this.type = type;
        changeType(type);
    }

    /**
     * 消息提醒红点
     *
     * @param hasNotification
     */
    public void setHasNotification(boolean hasNotification) {
        leftTextView.setHasNotification(hasNotification);
    }

    /**
     * 设置左侧文字
     */
    public void setLeftText(String text) {
        this.leftText = text;
        leftTextView.setText(text);
    }

    /**
     * 设置左侧文字颜色
     */
    public void setLeftTextColor(@ColorRes int colorId) {
        this.leftTextColor = colorId;
        leftTextView.setTextColor(ResourceUtils.getColor(colorId));
    }

    /**
     * 设置右侧文字
     */
    public void setRightText(String text) {
        rightText = text;
        rightTextView.setText(rightText);
    }

    public String getRightText() {
        // When CommonUtil.isEmpty reports the stored text empty, returns whatever the TextView
        // shows, such as text from the layout itself.
        if (CommonUtil.isEmpty(rightText)) {
            return rightTextView.getText().toString();
        }
        return rightText;
    }

    /**
     * 更改字体颜色
     */
    public void setRightTextColor(@ColorRes int colorId) {
        this.rightTextColor = colorId;
        rightTextView.setTextColor(ResourceUtils.getColor(colorId));
    }

    /**
     * 设置左侧图标
     */
    public void setLeftDrawable(@DrawableRes int resId) {
        // An id of 0 or less hides the icon instead of loading a resource.
        if (resId > 0) {
            leftImageView.setVisibility(VISIBLE);
            leftImageView.setImageResource(resId);
        } else {
            leftImageView.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧图标
     */
    public void setRightDrawable(@DrawableRes int resId) {
        if (resId > 0) {
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageResource(resId);
        } else {
            rightImageView.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧SwitchButton状态
     */
    public void setRightSwitchState(boolean isOpen) {
        if (type == TYPE_SWITCH) {
            // setChecked calls any listener set through setRightSwitchOnCheckedListener when the
            // state changes.
            rightSwitch.setPressed(false);
            rightSwitch.setChecked(isOpen);
        } else {
            throw new IllegalStateException("ItemCellView state is not TYPE_SWITCH");
        }
    }

    /**
     * 获取右侧Switch按钮状态
     *
     * @return 开关状态，true为打开，false 为关闭
     */
    public boolean getRightSwitchState() {
        // Unlike the setter, this read does not check the mode.
        return rightSwitch.isChecked();
    }

    /**
     * 设置Switch监听
     */
    public void setRightSwitchOnCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        rightSwitch.setOnCheckedChangeListener(listener);
    }
}
