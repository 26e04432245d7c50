/*
 * Circular tab item for a game entity: setData loads sPicUrl as a round, small-size image into
 * ivActivity, and select shows or hides the background and ring images together to mark the
 * current tab.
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

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

public class GameTabView extends TabView {
    private Context mContext;
    private ActivityTabEntity mActivityTabEntity;
    private LayoutInflater inflater;
    private ImageView ivActivity;
    private ImageView ivCircle;
    private ImageView ivBG;

    public GameTabView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GameTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Inflated with no parent and then added, so FrameLayout default layout params replace the
        // root's layout_ attributes.
        View view = inflater.inflate(R.layout.game_tab_view, null, false);
        ivActivity = view.findViewById(R.id.ivActivity);
        ivCircle = view.findViewById(R.id.ivCircle);
        ivBG = view.findViewById(R.id.ivBG);
        this.addView(view);
    }

    @Override
    public void setData(ActivityTabEntity activityTabEntity) {
        // Null input is logged and skipped, keeping whatever image and entity were set before.
        if (activityTabEntity == null) {
            KLog.error("AcitivtyViewData is null");
            return;
        }
        mActivityTabEntity = activityTabEntity;
        LogUtils.d("mActivityTabEntity.sPicUrl=" + mActivityTabEntity.sPicUrl);
        ImageLoadManager.getInstance()
                .with(mContext)
                .url(mActivityTabEntity.sPicUrl, RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(ivActivity);
    }


    @Override
    public void select(boolean isSelect) {
        if (isSelect) {
            ivBG.setVisibility(VISIBLE);
            ivCircle.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the space of both images, so the tab does not change size when the
            // selection moves.
            ivBG.setVisibility(INVISIBLE);
            ivCircle.setVisibility(INVISIBLE);
        }
    }


}
