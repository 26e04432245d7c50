/*
 * Tab item that shows an activity picture with rounded corners and marks the selected tab with a
 * line under it. setData loads the entity's sPicUrl into ivActivity; select only toggles the line.
 */
package com.dallevex.niko.activityentrace.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ActivityTabEntity;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;

import huya.com.image.manager.ImageLoadManager;

public class ActivityTabView extends TabView {
    private Context mContext;
    private ActivityTabEntity mActivityTabEntity;
    private LayoutInflater inflater;
    private ImageView ivActivity;
    private View vLine;


    public ActivityTabView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ActivityTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActivityTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Inflated without a parent and then added, so the layout root's own layout_ attributes
        // are ignored and FrameLayout's default params apply.
        View view = inflater.inflate(R.layout.activity_tab_view, null, false);
        ivActivity = view.findViewById(R.id.ivActivity);
        vLine = view.findViewById(R.id.vLine);
        this.addView(view);
    }

    @Override
    public void setData(ActivityTabEntity activityTabEntity) {
        // A null entity is logged and ignored, leaving the previously loaded image and
        // mActivityTabEntity in place.
        if (activityTabEntity == null) {
            KLog.error("AcitivtyViewData is null");
            return;
        }
        mActivityTabEntity = activityTabEntity;
        LogUtils.d("mActivityTabEntity.sPicUrl=" + mActivityTabEntity.sPicUrl);
        ImageLoadManager.getInstance()
                .with(mContext)
                .url(mActivityTabEntity.sPicUrl)
                .rectRoundCorner(mContext.getResources().getDimensionPixelSize(R.dimen.dp2))
                .placeHolder(R.drawable.place_holder_avatar_squ)
                .error(R.drawable.place_holder_avatar_squ)
                .into(ivActivity);
    }


    @Override
    public void select(boolean isSelect) {
        if (isSelect) {
            vLine.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the tab height stays the same
            // whether selected or not.
            vLine.setVisibility(INVISIBLE);
        }
    }


}
