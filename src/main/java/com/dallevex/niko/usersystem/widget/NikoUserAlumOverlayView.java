/*
 * Draws an overlay for a photo view: a toolbar with back and more buttons, plus a label showing
 * when the photo was created. update() stores the PhotoObj and formats its time. A tap on either
 * button passes the last stored photo to the custom listener. The constructor inflates the layout
 * before init() looks up the views and stretches the toolbar for the status bar.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.duowan.Show.PhotoObj;
import com.dallevex.niko.R;

import huya.com.libcommon.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NikoUserAlumOverlayView extends ConstraintLayout implements View.OnClickListener {

    private ViewGroup mLayoutToolbar;
    private TextView mTvTime;
    private View mViewBack;
    private View mViewMore;

    private SimpleDateFormat simpleDateFormat;
    private onClickListener mOnClickListener;
    private PhotoObj mPhotoObj;

    public NikoUserAlumOverlayView(Context context) {
        this(context, null);
    }

    public NikoUserAlumOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoUserAlumOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.niko_view_user_album_overlay, this);

        init();
    }

    private void init() {
        // Shows times like "2020/01/31 18:05" in the device time zone. The English locale keeps
        // the digit format fixed whatever the user's locale is.
        simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());

        mLayoutToolbar = findViewById(R.id.layout_toolbar);
        mTvTime = findViewById(R.id.tv_time);
        mViewBack = findViewById(R.id.icon_back);
        mViewMore = findViewById(R.id.icon_more);

        initStateBar();

        mViewMore.setOnClickListener(this);
        mViewBack.setOnClickListener(this);
    }

    private void initStateBar() {
        // Above KitKat, the toolbar's height and its top padding both grow by the status-bar
        // height. Its content therefore sits below the status bar while its background reaches
        // under it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = mLayoutToolbar.getLayoutParams();
            int height = StatusBarUtil.getStatusBarHeight(getContext());
            layoutParams.height += height;
            mLayoutToolbar.setPadding(mLayoutToolbar.getPaddingLeft(),
                    mLayoutToolbar.getPaddingTop() + height,
                    mLayoutToolbar.getPaddingRight(),
                    mLayoutToolbar.getPaddingBottom());
            mLayoutToolbar.setLayoutParams(layoutParams);
        }
    }

    /**
     * This overloads View.setOnClickListener with the custom interface. The button clicks
     * themselves go to this view's own onClick.
     */
    public void setOnClickListener(onClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * A null photo is ignored, so the previous photo and time label stay in place. lCreateTime is
     * passed to Date as milliseconds since the epoch.
     */
    public void update(final PhotoObj photoObj) {
        if (photoObj == null) {
            return;
        }
        mPhotoObj = photoObj;
        mTvTime.setText(simpleDateFormat.format(new Date(photoObj.lCreateTime)));
    }

    @Override
    public void onClick(View v) {
        // mPhotoObj is still null here if update() has never been called, and the listener
        // receives that null.
        int id = v.getId();

        switch (id) {
            case R.id.icon_back:
                if (mOnClickListener != null) {
                    mOnClickListener.clickBack(mPhotoObj);
                }
                break;
            case R.id.icon_more:
                if (mOnClickListener != null) {
                    mOnClickListener.clickMore(mPhotoObj);
                }
                break;
        }
    }

    /**
     * Both methods receive the photo last given to update().
     */
    public interface onClickListener {
        void clickBack(PhotoObj photoObj);

        void clickMore(PhotoObj photoObj);
    }
}
