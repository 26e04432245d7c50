/*
 * Card view for one voice room. The constructor inflates the layout and caches its child views.
 * bindView fills them from a NikoRoomVoiceBean: cover image, room name, viewer count, live-state
 * icon, and up to four mic-user avatars with gender badges. Four extra text views are hidden when
 * NikoEnv.isOfficial() is true and otherwise show raw bean fields. onViewRecycledImage clears
 * image-loader state on the cover, avatar and gender views.
 */
package com.dallevex.niko.dynamic.view.custom_ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.LiveRoomMcUser;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomVoiceBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.image.util.CustomSizeUrl;

public class NikoVoiceRoomWidget extends FrameLayout {
    /**
     * Holds the room name from the most recent bindView call.
     */
    String name="";
    ImageView ivCover;
    TextView tvName;
    TextView tvViewerCount;
    TextView liveStateTv;

    ImageView mIvAvatar1;
    ImageView mIvAvatar2;
    ImageView mIvAvatar3;
    ImageView mIvAvatar4;

    ImageView mIvGender1;
    ImageView mIvGender2;
    ImageView mIvGender3;
    ImageView mIvGender4;

    TextView tvHeatCount;

    TextView tvExtInfo;
    TextView tvTestSex;

    TextView liveTypeTv;

    public NikoVoiceRoomWidget(Context context) {
        this(context, null);
    }

    public NikoVoiceRoomWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoVoiceRoomWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.niko_widget_live_voice_room, this, true);
        ivCover = findViewById(R.id.tv_cover);
        tvName = findViewById(R.id.tv_name);
        tvViewerCount = findViewById(R.id.tv_viewer_count);
        liveStateTv = findViewById(R.id.tv_live_state);

        mIvAvatar1 = findViewById(R.id.iv_user_avatar_1);
        mIvAvatar2 = findViewById(R.id.iv_user_avatar_2);
        mIvAvatar3 = findViewById(R.id.iv_user_avatar_3);
        mIvAvatar4 = findViewById(R.id.iv_user_avatar_4);

        mIvGender1 = findViewById(R.id.iv_gender1);
        mIvGender2 = findViewById(R.id.iv_gender2);
        mIvGender3 = findViewById(R.id.iv_gender3);
        mIvGender4 = findViewById(R.id.iv_gender4);


        tvHeatCount = findViewById(R.id.tv_heat_count);
        tvExtInfo = findViewById(R.id.tv_ext_info);
        tvTestSex = findViewById(R.id.tv_test_sex);

        liveTypeTv =findViewById(R.id.tv_live_type);

        // Visibility is decided once at construction, so these views follow the environment value
        // read at that moment.
        tvHeatCount.setVisibility(NikoEnv.isOfficial()?GONE:VISIBLE);
        tvExtInfo.setVisibility(NikoEnv.isOfficial()?GONE:VISIBLE);
        tvTestSex.setVisibility(NikoEnv.isOfficial()?GONE:VISIBLE);
        liveTypeTv.setVisibility(NikoEnv.isOfficial()?GONE:VISIBLE);
    }

    /**
     * bean must be non-null, because its fields are read right away.
     */
    public void bindView(NikoRoomVoiceBean bean) {
        // A non-empty screenshot URL is requested at the small size on both axes, and the room
        // placeholder drawable is used both while loading and on error.
        if(!TextUtils.isEmpty(bean.mOpenScreenshot)){
            Glide.with(ivCover.getContext())
                    .load(new CustomSizeUrl(bean.mOpenScreenshot, RequestConfig.UrlSize.SMALL.getSize(), RequestConfig.UrlSize.SMALL.getSize()))
                    .placeholder(R.drawable.place_holder_live_room)
                    .error(R.drawable.place_holder_live_room)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(false)
                    .into(ivCover);
        }else{
            // An empty URL still goes through Glide to load the placeholder. This replaces any
            // earlier request on ivCover, so a reused card does not keep the previous room's
            // cover.
            Glide.with(ivCover.getContext())
                    .load(R.drawable.place_holder_live_room)
                    .placeholder(R.drawable.place_holder_live_room)
                    .error(R.drawable.place_holder_live_room)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(false)
                    .into(ivCover);
        }

        // Storing the bean as the cover's tag lets code that holds the view read back the room it
        // shows.
        ivCover.setTag(bean);
        tvName.setText(bean.mRoomName);
        name = bean.mRoomName;
        tvViewerCount.setText(NumberConvertUtil.formatNumberText(bean.mViewerNum));
        UIUtil.showLiveStateIcon(liveStateTv.getContext(), liveStateTv, bean.mPkState);

        // Each slot is handled on its own: a null user hides that slot's avatar and badge, so a
        // room with two users shows only two avatars.
        setUserMcInfoUI(mIvAvatar1, mIvGender1, bean.mUserInfo_1);
        setUserMcInfoUI(mIvAvatar2, mIvGender2, bean.mUserInfo_2);
        setUserMcInfoUI(mIvAvatar3, mIvGender3, bean.mUserInfo_3);
        setUserMcInfoUI(mIvAvatar4, mIvGender4, bean.mUserInfo_4);

        // These values go only to the debug views, which are hidden when NikoEnv.isOfficial() is
        // true.
        tvExtInfo.setText(bean.countryCode+"=="+bean.lcid);
        tvHeatCount.setText(""+bean.heat);
        tvTestSex.setText("sex="+bean.sex);
        liveTypeTv.setText("liveType="+bean.mLiveType+"/"+bean.mPkState);
    }

    void setUserMcInfoUI(ImageView ivAvatar, ImageView ivGender, LiveRoomMcUser mcUserInfo) {
        // Both views are hidden for an empty slot.
        if (mcUserInfo == null) {
            ivAvatar.setVisibility(GONE);
            ivGender.setVisibility(GONE);
            return;
        }
        // Visibility is set back to VISIBLE explicitly because a reused card may have hidden these
        // views for an earlier room.
        ivAvatar.setVisibility(VISIBLE);
        ivGender.setVisibility(VISIBLE);
        ImageLoadManager.getInstance().with(ivAvatar.getContext())
                .url(mcUserInfo.sImageUrl, RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .into(ivAvatar);

        // The "secrecy" drawables are the default, so any iSex other than 1 or 2 also gets them;
        // for example, iSex 3 shows the same badge as 0.
        int mIvGenderResId = R.drawable.ic_near_person_sex_secrecy;
        int mFlGenderBgResId = R.drawable.niko_bg_near_person_sex_secrecy;
        if (mcUserInfo.iSex == 0) {
            mIvGenderResId = R.drawable.ic_near_person_sex_secrecy;
            mFlGenderBgResId = R.drawable.niko_bg_near_person_sex_secrecy;
        } else if (mcUserInfo.iSex == 1) {
            mIvGenderResId = R.drawable.ic_near_person_male;
            mFlGenderBgResId = R.drawable.niko_bg_near_person_male;
        } else if (mcUserInfo.iSex == 2) {
            mIvGenderResId = R.drawable.ic_near_person_female;
            mFlGenderBgResId = R.drawable.niko_bg_near_person_female;
        }
        // The image and the background are both set on the one gender view, so icon and badge
        // colour always change together.
        ivGender.setImageResource(mIvGenderResId);
        ivGender.setBackgroundResource(mFlGenderBgResId);
    }

    public void onViewRecycledImage() {
        // Every image view the card fills is cleared, including the gender views, which are set
        // from drawable resources rather than through the loader.
        ImageLoadManager.getInstance().clearViewCache(ivCover);
        ImageLoadManager.getInstance().clearViewCache(mIvAvatar1);
        ImageLoadManager.getInstance().clearViewCache(mIvAvatar2);
        ImageLoadManager.getInstance().clearViewCache(mIvAvatar3);
        ImageLoadManager.getInstance().clearViewCache(mIvAvatar4);

        ImageLoadManager.getInstance().clearViewCache(mIvGender1);
        ImageLoadManager.getInstance().clearViewCache(mIvGender2);
        ImageLoadManager.getInstance().clearViewCache(mIvGender3);
        ImageLoadManager.getInstance().clearViewCache(mIvGender4);
    }
}
