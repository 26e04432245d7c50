/*
 * Fills a user profile header: avatar, medal, nickname, location, level, coin and diamond totals,
 * follow and fan counts, room ID, and a button to enter the user's live room. Callers collect
 * values in a Builder and pass it to setData. init() inflates the layout, applies a numeric
 * typeface and wires the live button and the tap-to-copy room ID. Large counts go through
 * convert(), which draws the last character smaller. On the user's own profile, the follow and fan
 * counts open the follow or fans list screen.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.usersystem.activity.NikoMineFollowFansActivity;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class NikoUserHomepageInfoLayout extends ConstraintLayout {

    private TextView mTvNickName;
    private TextView mTvCoin;
    private TextView mTvDiamond;
    private TextView mTvFollow;
    private TextView mTvFans;
    private TextView mTvLevel;
    private NikoAvatarView mIvAvatar;
    private TextView mTvLocation;
    private NikoSVGAAnimView mIvMedal;
    private LinearLayout mLlForward;
    private TextView mTvSexAge;
    private TextView mTvRoomId;

    /**
     * Receives taps on the live-entry row; the row does nothing while no listener is set.
     */
    public void setListener(OnUserClickListener listener) {
        this.mListener = listener;
    }

    private OnUserClickListener mListener;

    public interface OnUserClickListener {
        void onLiveClick();
    }

    public NikoUserHomepageInfoLayout(Context context) {
        this(context, null);
    }

    public NikoUserHomepageInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoUserHomepageInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.niko_user_homepage_info_layout, this, true);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvLevel = findViewById(R.id.tv_level);
        mTvNickName = findViewById(R.id.tv_nick_name);
        mTvCoin = findViewById(R.id.tv_coin);
        mTvDiamond = findViewById(R.id.tv_diamond);
        mTvFollow = findViewById(R.id.tv_user_homepage_info_follow);
        mTvFans = findViewById(R.id.tv_user_homepage_info_fans);
        mTvRoomId = findViewById(R.id.tv_room_id);
        mTvLocation = findViewById(R.id.tv_location);
        mLlForward = findViewById(R.id.ll_forward);
        mIvMedal = findViewById(R.id.iv_medal);

        // The font is loaded from assets on every construction and used only for the four count
        // fields.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/dinbold.ttf");
        mTvCoin.setTypeface(typeface);
        mTvDiamond.setTypeface(typeface);
        mTvFans.setTypeface(typeface);
        mTvFollow.setTypeface(typeface);

        mLlForward.setOnClickListener(view -> {
            if (null != mListener) {
                mListener.onLiveClick();
            }
        });

        mTvRoomId.setOnClickListener(view -> {
            // The room ID text is stored as a tag by setData. Until setData runs the tag is null,
            // so a tap does nothing; otherwise the ID is copied to the clipboard, a toast is shown
            // and a tracking event is sent.
            Object tag = view.getTag();
            if (!(tag instanceof String)) {
                return;
            }
            String str = (String) tag;
            if (TextUtils.isEmpty(str)) {
                return;
            }
            ShareUtil.setClipboardText(str);
            ToastUtil.showShort(R.string.niko_copy_id_tips);
            NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_IDCOPY, "where", "homepage");
        });

    }

    /**
     * Lets callers adjust the nickname view directly.
     */
    public TextView getTvNickName() {
        return mTvNickName;
    }

    /**
     * Most fields are applied only when they have a usable value. A default left in the Builder
     * often leaves the view as it was, so repeated calls can keep showing earlier values.
     */
    public void setData(Builder builder) {
        // A non-empty avatar URL takes priority over a resource ID. If neither is set, the avatar
        // is left unchanged.
        if (!TextUtils.isEmpty(builder.avatar)) {
            mIvAvatar.setAvatarUrl(builder.avatar);
        } else if (builder.avatarRes > 0) {
            mIvAvatar.setAvatarResId(builder.avatarRes);
        }

        if (TextUtils.isEmpty(builder.location)) {
            mTvLocation.setVisibility(View.GONE);
        } else {
            mTvLocation.setText(builder.location);
            mTvLocation.setVisibility(View.VISIBLE);
        }

        // The widget URL is passed on even when it is null or empty.
        mIvAvatar.setWidgetUrl(builder.avatarWidget);
        if (TextUtils.isEmpty(builder.medal)) {
            mIvMedal.setVisibility(View.GONE);
        } else {
            mIvMedal.setVisibility(View.VISIBLE);
            ImageUtil.loadPrivilegeMedalSVGA(builder.medal, mIvMedal);
        }

        if (!TextUtils.isEmpty(builder.nickName)) {
            mTvNickName.setText(builder.nickName);
        }
        // Coin and diamond default to 0, so they are shown unless a negative value is set.
        if (builder.coin >= 0) {
            convert(mTvCoin, builder.coin);
        }
        if (builder.diamond >= 0) {
            convert(mTvDiamond, builder.diamond);
        }

        String idFormat = getResources().getString(R.string.mine_center_id);
        // The room ID is always written, even when it is the default 0. The same string becomes
        // the tag that the copy handler reads.
        mTvRoomId.setText(String.format(idFormat, String.valueOf(builder.roomId)));
        mTvRoomId.setTag(String.valueOf(builder.roomId));

        // A level of 0 or below leaves the current rank icon in place.
        if (builder.level > 0) {
            NikoUserLevelModel.getInstance().setRankIcon(mTvLevel, mTvLevel.getResources().getDimensionPixelSize(R.dimen.dp14), 10, builder.level);
        }
        // The live-entry row appears only when viewing someone else's profile while that user is
        // live.
        mLlForward.setVisibility(!builder.isMe && builder.isLive ? View.VISIBLE : View.GONE);

        // fansCount defaults to -1, so the fan count stays hidden unless a value is set.
        // followCount defaults to 0 and is shown.
        if (builder.fansCount < 0) {
            mTvFans.setVisibility(View.GONE);
        } else {
            mTvFans.setVisibility(View.VISIBLE);
            convert(mTvFans, builder.fansCount);
        }

        if (builder.followCount >= 0) {
            convert(mTvFollow, builder.followCount);
        }

        // Listeners are only ever set here; nothing in setData clears them.
        if (builder.isMe) {
            // 0 opens the follow list, 1 the fans list
            mTvFollow.setOnClickListener((View v) -> {
                NikoMineFollowFansActivity.launch(getContext(), 0);
                NikoTrackerManager.getInstance().onEvent(EventEnum.ME_FOLLOW_CLICK);
            });
            mTvFans.setOnClickListener((View v) -> {
                NikoMineFollowFansActivity.launch(getContext(), 1);
                NikoTrackerManager.getInstance().onEvent(EventEnum.ME_FANS_CLICK);
            });
        }
    }

    /**
     * Amounts under 1000 are shown as plain text. Otherwise every character but the last is drawn
     * at 20dp and the last at 14dp. For a 5-character string, characters 0 to 3 get 20dp and
     * character 4 gets 14dp.
     */
    private void convert(TextView textView, long amount) {
        String s = NumberConvertUtil.formatNumberText(amount);
        if (amount < 1000) {
            textView.setText(s);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableStringBuilder.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), spannableStringBuilder.length() - 1, spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        }
    }

    /**
     * The constructor is private and build() creates instances. age, sex, sexSecrecy and
     * followState are stored here but not read by setData.
     */
    public static class Builder {

        private String avatar;
        private String medal;
        private String avatarWidget;
        private String nickName;
        private String location;
        private int level;
        private int coin;
        private int diamond;
        private long followCount;
        /**
         * -1 is the value that hides the fan count in setData.
         */
        private long fansCount = -1;
        private long roomId;
        private boolean isMe;
        private int followState;
        private boolean isLive;

        private int age;
        private boolean sexSecrecy;
        private int sex;
        private int avatarRes;

        private Builder() {
        }

        public static Builder build() {
            return new Builder();
        }

        public Builder setSex(int sex) {
            this.sex = sex;
            return this;
        }

        public Builder setMe(boolean me) {
            isMe = me;
            return this;
        }

        public Builder setCoin(int coin) {
            this.coin = coin;
            return this;
        }

        public Builder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder setAvatarWidget(String avatarWidget) {
            this.avatarWidget = avatarWidget;
            return this;
        }

        public Builder setMedal(String medal) {
            this.medal = medal;
            return this;
        }

        public Builder setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setDiamond(int diamond) {
            this.diamond = diamond;
            return this;
        }

        public Builder setRoomId(long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setFollowState(int followState) {
            this.followState = followState;
            return this;
        }

        public Builder setLive(boolean live) {
            isLive = live;
            return this;
        }

        public Builder setAge(int age) {
            this.age = age;
            return this;
        }

        public Builder setSexSecrecy(boolean sexSecrecy) {
            this.sexSecrecy = sexSecrecy;
            return this;
        }

        public Builder setFollowCount(long followCount) {
            this.followCount = followCount;
            return this;
        }

        public Builder setFansCount(long fansCount) {
            this.fansCount = fansCount;
            return this;
        }

        /**
         * Unlike the other setters this returns void, so it cannot be chained and must be called
         * as a separate statement.
         */
        public void setAvatarRes(int avatarRes) {
            this.avatarRes = avatarRes;
        }
    }

}
