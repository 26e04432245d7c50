/*
 * Renders one moment (a user post) into a fixed detail-item layout and forwards taps on its parts
 * to a single listener. bindData is the entry point. It resets visibility and cancels grid image
 * loads, wires click handlers again, then fills the author row, the topic-plus-text body, either a
 * video cover or an image grid, and the counters/location/time footer. Video takes precedence when
 * a moment has both. The bound MomentInfoMore and Activity are kept in fields because click spans,
 * grid callbacks and onClick read them later, at tap time. Callers can invoke onRecycled to cancel
 * pending grid image loads.
 */
package com.dallevex.niko.dynamic.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.FixedLinkMovementMethod;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.VideoInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.widget.shape.NiMoShapeView;
import com.dallevex.niko.dynamic.NikoDynamicHotTopicActivity;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
import com.dallevex.niko.dynamic.ninegridView.NineGirdImageInfo;
import com.dallevex.niko.dynamic.ninegridView.NineGridView;
import com.dallevex.niko.dynamic.ninegridView.NineGridViewAdapter;
import com.dallevex.niko.dynamic.view.imagewatcher.ImageHelper;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.image.util.QCloudUrl;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.widget.CustomClickSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that one onClick dispatches, by view id, for every child view that
 * initListener wires.
 */
public class DynamicView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "DynamicView";

    @BindView(R.id.item_avatar)
    ImageView mItemAvatar;

    @BindView(R.id.item_onlive)
    NiMoShapeView mItemOnlive;

    @BindView(R.id.item_anchor_name)
    TextView mItemAnchorName;

    @BindView(R.id.item_action)
    ImageView mItemAction;

    @BindView(R.id.item_sex)
    TextView mItemSex;

    @BindView(R.id.item_level)
    TextView mItemLevel;

    @BindView(R.id.item_real)
    ImageView mItemReal;

    @BindView(R.id.item_content)
    TextView mItemContent;

    @BindView(R.id.nineGridView)
    NineGridView mNineGridView;

    @BindView(R.id.subLayer)
    FrameLayout mImageLayer;

    @BindView(R.id.item_time)
    TextView mItemTime;

    @BindView(R.id.item_city_name)
    TextView mItemCity;

    @BindView(R.id.item_forward)
    TextView mItemForward;

    @BindView(R.id.item_comment)
    TextView mItemComment;

    @BindView(R.id.item_praise)
    TextView mItemPraise;
    @BindView(R.id.item_target)
    ImageView mItemCover;
    @BindView(R.id.item_play)
    ImageView mItemPlay;
    @BindView(R.id.video_view_layer)
    ConstraintLayout mVideoViewLayer;

    /**
     * Host activity from the latest bindData; it is used to launch the topic screen and to build
     * the ImageHelper.
     */
    protected Activity mActivity;
    /**
     * Reused list of grid entries: fillNineGrid clears and refills it, and each new adapter
     * receives this same instance.
     */
    protected List<NineGirdImageInfo> imageList;
    /**
     * Receives forwarded taps, with the moment, the video info or 0 set as the view's tag. When it
     * is null those taps are ignored, except avatar/name taps, which navigate on their own.
     */
    protected View.OnClickListener mClickListener;
    /**
     * Built lazily on the first grid tap from the mActivity current at that time, then reused for
     * later taps.
     */
    protected ImageHelper mImageHelper;
    protected MomentInfoMore mMomentInfo;

    public DynamicView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attach=true adds the layout as a child of this view. Fields are bound
        // before any fill method runs, because the fill methods dereference them.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.niko_layout_dynamic_detail_item, this, true);
        ButterKnife.bind(this, rootView);
        imageList = new ArrayList<>();
    }

    /**
     * Must run before any tap is handled, because onClick and the spans read mMomentInfo and
     * mActivity. initialStatus comes before the fills so that only the parts this moment has are
     * shown again.
     */
    public void bindData(MomentInfoMore data, Activity activity, int position) {
        mMomentInfo = data;
        mActivity = activity;

        initialStatus();
        // Listeners are set again on every bind; setOnClickListener replaces the previous
        // listener, so repeated binds do not stack handlers.
        initListener();

        // 设置用户信息
        fillUserInfo(mMomentInfo);

        // 设置正文
        fillContent(mMomentInfo, position);

        // 设置视频或多图
        if (isVideo(mMomentInfo.momentInfo)) {
            fillVideo(mMomentInfo, position);
        } else if (mMomentInfo.momentInfo.vImageUrl != null && mMomentInfo.momentInfo.vImageUrl.size() > 0) {
            fillNineGrid(mMomentInfo, position);
        }

        // 填充底部
        fillBottom(mMomentInfo);
    }

    /**
     * 填充正文内容（话题 + 正文）
     */
    public void fillContent(MomentInfoMore info, int position) {
        // The topic name is used only when the moment lists keywords and a keyword object is
        // present; otherwise it stays empty.
        String strKeyword = "";
        if (info.momentInfo.getVKeyWords() != null && info.momentInfo.getVKeyWords().size() > 0
                && info.tMomentKeyword != null) {
            strKeyword = info.tMomentKeyword.sName;
        }
        String strContent = info.momentInfo.sContent;
        String keyword = null;
        if (!TextUtils.isEmpty(strKeyword)) {
            if (LanguageUtil.isRTL()) {
                // In right-to-left locales a left-to-right mark (U+200E) is prefixed so the '#'
                // and the name keep their order.
                keyword = "\u200E# " + strKeyword;
            } else {
                keyword = "# " + strKeyword;
            }
        }

        StringBuilder content = new StringBuilder();
        // Example: topic 'Cats' and text 'hello' give '# Cats hello'. The separating space is
        // added only when a topic exists.
        content.append(CommonUtil.isEmpty(keyword) ? "" : keyword + " ");
        content.append(CommonUtil.isEmpty(strContent) ? "" : strContent);

        SpannableString spannableString = new SpannableString(content.toString());

        int keywordLength = 0;
        if (!TextUtils.isEmpty(keyword)) {
            // The clickable topic span covers only '# name', not the trailing space; in the
            // example it is 0..6.
            spannableString.setSpan(new CustomClickSpan(0xFF00AEFF, false) {
                @Override
                public void onClick(View widget) {
                    if (RxClickUtils.isFastClick(1000)) {
                        return;
                    }
                    // 点击了话题
                    NikoDynamicHotTopicActivity.launch(mActivity, info.tMomentKeyword);
                }
            }, 0, keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            keywordLength = keyword.length();
        }

        if (!TextUtils.isEmpty(strContent)) {
            // The body gets its own span with a no-op onClick, so tapping the body does nothing.
            CustomClickSpan mCustomClickSpan = new CustomClickSpan(0xFF4A4A4A, false) {
                @Override
                public void onClick(View widget) {
                }
            };

            // It starts right after the topic span, so it includes the separating space; in the
            // example it is 6..12.
            spannableString.setSpan(mCustomClickSpan, keywordLength, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // From here keywordLength serves as an 'anything to show' marker: it is nonzero when
            // either the topic or the body produced text.
            keywordLength = spannableString.length();
        }

        // 设置 textview 显示
        if (keywordLength > 0) {
            // A movement method is set so that the click spans actually receive taps.
            mItemContent.setMovementMethod(new FixedLinkMovementMethod());
            mItemContent.setText(spannableString);
            mItemContent.setVisibility(View.VISIBLE);
        } else {
            mItemContent.setVisibility(View.GONE);
        }
    }

    public void fillUserInfo(MomentInfoMore data) {
        // 头像
        ImageLoadManager.getInstance().with(mItemAvatar.getContext())
                .url(data.momentInfo.userInfo.sAvatarUrl, RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .memoCacheStrategy(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .asCircle()
                .into(mItemAvatar);

        // 头像直播状态
        boolean isPlaying = data.momentInfo.userInfo.iLiveStatus == 1;
        // INVISIBLE rather than GONE keeps the badge's space, so nearby views do not shift between
        // bound items.
        mItemOnlive.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);

        // 昵称
        mItemAnchorName.setText(data.momentInfo.userInfo.sNickName);

        // 关注&取消关注按钮显示
        if (data.momentInfo.lUid == UserMgr.getInstance().getUserUdbId()) {
            // 自己发的动态不显示关注按钮
            mItemAction.setVisibility(View.INVISIBLE);
        } else {
            // 已关注状态不显示关注按钮
            mItemAction.setVisibility(data.isAttent == 1 ? View.INVISIBLE : View.VISIBLE);
        }

        // 性别
        mItemSex.setText(data.momentInfo.userInfo.iAge == 0 ? "" : String.valueOf(data.momentInfo.userInfo.iAge));
        Drawable drawable;
        // Sex selects both the icon and the background: 99 and 2 have their own assets, and any
        // other value, including 0, uses the male assets.
        if (data.momentInfo.userInfo.iSex == 99) {
            //保密
            drawable = ContextCompat.getDrawable(mItemSex.getContext(), R.drawable.ic_near_person_sex_secrecy);
            mItemSex.setBackgroundResource(R.drawable.niko_bg_near_person_sex_secrecy);
        } else if (data.momentInfo.userInfo.iSex == 2) {
            //女
            drawable = ContextCompat.getDrawable(mItemSex.getContext(), R.drawable.ic_near_person_female);
            mItemSex.setBackgroundResource(R.drawable.niko_bg_near_person_female);
        } else {
            // 男
            drawable = ContextCompat.getDrawable(mItemSex.getContext(), R.drawable.ic_near_person_male);
            mItemSex.setBackgroundResource(R.drawable.niko_bg_near_person_male);
        }
        // Bounds are needed for a compound drawable to be drawn; intrinsic size draws the icon at
        // its natural size, at the start side of the text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mItemSex.setCompoundDrawablesRelative(drawable, null, null, null);

        // 等级
        NikoUserLevelModel.getInstance().setRankIcon(mItemLevel, CommonUtil.dp2px(16.0F), 10.0F, data.momentInfo.userInfo.iLevel);
        // 真人认证标志
        mItemReal.setVisibility(data.momentInfo.userInfo.iImmortal == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the video block and sizes the cover from the video's reported width and height via
     * ImageUtil.calculateSize, then loads the cover.
     */
    public void fillVideo(MomentInfoMore data, int position) {
        mVideoViewLayer.setVisibility(View.VISIBLE);
        Pair<Integer, Integer> sizePair = new Pair<>(data.momentInfo.tVideoInfo.iVideoWidth, data.momentInfo.tVideoInfo.iVideoHeight);
        // Resizing is skipped when the cover has no layout params yet; the image load still runs.
        if (mItemCover.getLayoutParams() != null) {
            Pair<Integer, Integer> newSize = ImageUtil.calculateSize(sizePair.first, sizePair.second);
            mItemCover.getLayoutParams().width = newSize.first;
            mItemCover.getLayoutParams().height = newSize.second;
            // Passing the same mutated params back through setLayoutParams makes the view request
            // a new layout.
            mItemCover.setLayoutParams(mItemCover.getLayoutParams());
        }
        loadVideoImage(mItemCover, data.momentInfo.tVideoInfo);
    }

    private void loadVideoImage(ImageView imageView, VideoInfo videoInfo) {
        // The same rounded solid-color drawable (dp4 radius) serves as placeholder and error
        // image. The URL is built from the cover URL and the video dimensions, and center-crop is
        // applied before rounded corners.
        Drawable drawable = ResourceUtils.getRoundDrawable(0xFFEFEFEF, imageView.getResources().getDimensionPixelSize(R.dimen.dp4));
        Glide.with(imageView.getContext())
                .load(new QCloudUrl(videoInfo.sImageUrl, videoInfo.iVideoWidth, videoInfo.iVideoHeight, QCloudUrl.DefaultThumbRule.getInstance()))
                .placeholder(drawable)
                .error(drawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .bitmapTransform(ImageUtil.getCenterCrop(), ImageUtil.getLiveRoomItemRoundCornerTrans())
                .into(imageView);
    }

    public void fillNineGrid(MomentInfoMore data, int position) {

        // Cleared first because the list is reused across binds; without this, images from earlier
        // moments would accumulate.
        imageList.clear();

        for (ImageInfo item : data.momentInfo.vImageUrl) {
            NineGirdImageInfo image = new NineGirdImageInfo();
            image.bigImageUrl = item.sImageUrl;
            // The same URL serves as both the thumbnail and the full image.
            image.thumbnailUrl = item.sImageUrl;
            image.imageWidth = item.iWidth;
            image.imageHeight = item.iHeight;
            imageList.add(image);
        }

        mNineGridView.setVisibility(View.VISIBLE);

        // A new adapter is set on every bind, and it holds the shared imageList.
        mNineGridView.setAdapter(new NineGridViewAdapter(getContext(), imageList) {
            @Override
            protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<NineGirdImageInfo> imageInfo, boolean isLoadImage) {
                // The superclass handler runs before the fast-click check, so it executes even for
                // taps that are then dropped.
                super.onImageItemClick(context, mNineGridView, index, imageInfo, isLoadImage);

                if (RxClickUtils.isFastClick()) {
                    return;
                }

                if (mImageHelper == null) {
                    mImageHelper = new ImageHelper(mActivity);
                }

                ImageHelper.OnRefreshImageListener onRefreshImageListener = null;
                // When isLoadImage is false, the viewer gets a callback that calls
                // mNineGridView.loadImage().
                if (!isLoadImage) {
                    onRefreshImageListener = () -> mNineGridView.loadImage();
                }

                // The grid child at the tapped index is the viewer's source view; the cast
                // requires it to be an ImageView.
                ImageView imageView = (ImageView) nineGridView.getChildAt(index);
                mImageHelper.show(imageView, imageInfo, onRefreshImageListener);

                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_PHOTO_CLICK);
            }
        });

    }

    protected void fillBottom(MomentInfoMore data) {
        mItemForward.setText(NumberConvertUtil.formatCommentCount(data.momentInfo.iShareCount));
        mItemComment.setText(NumberConvertUtil.formatCommentCount(data.momentInfo.iCommentCount));
        mItemPraise.setText(NumberConvertUtil.formatCommentCount(data.momentInfo.iFavorCount));

        mItemPraise.setSelected(data.momentInfo.iOpt == 1);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String city = "";
        if (data.momentInfo.tPosition != null) {
            city = data.momentInfo.tPosition.sCity;
        }
        // The same-city flag overrides the city name. With isSameCity 1 the text is the same-city
        // label plus two spaces. With isSameCity 0 and city 'Lima' it is 'Lima  '. With no
        // position it is empty.
        builder.append(data.isSameCity == 1 ? ResourceUtils.getString(R.string.niko_same_city) : city);
        if (!"".equals(city) || data.isSameCity == 1) {
            builder.append("  ");
        }

        mItemCity.setText(builder);
        // The factor turns iCTime into milliseconds; 1000L makes the product a long, so large
        // values do not overflow int.
        mItemTime.setText(TimeUtils.getTimeText(data.momentInfo.iCTime * 1000L));
    }

    public void onRecycled() {
        // Acts only while the grid is visible; see clearImagesIfNeeded.
        clearImagesIfNeeded();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_forward:
                if (mClickListener != null) {
                    // Forward, comment and praise taps pass the bound moment as the tag, so the
                    // listener knows which moment was tapped.
                    v.setTag(mMomentInfo);
                    mClickListener.onClick(v);
                }
                break;
            case R.id.item_comment:
            case R.id.item_praise:
                if (mClickListener != null) {
                    v.setTag(mMomentInfo);
                    mClickListener.onClick(v);
                    // The like event is reported for both comment and praise taps, and only when a
                    // listener is set.
                    NikoDynamicHelper.getInstance().reportClickLikeEvent(mMomentInfo, "dynamic_detail");
                }
                break;
            case R.id.item_action:
                // The follow button carries tag 0 instead of the moment, and the tag is set even
                // when no listener exists.
                v.setTag(0);
                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }
                break;
            case R.id.item_avatar:
            case R.id.item_anchor_name:
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                // Avatar and name taps do not depend on mClickListener: they open the author's
                // homepage directly and log 'from'='avatar' for both views.
                NikoPersonalHomepageActivity.launch(getContext(), mMomentInfo.momentInfo.userInfo.lUserId, "dynamic_detail");
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DYNAMIC_DETAIL_HOMEPAGE_CLICK, "from", "avatar");
                break;
            case R.id.video_view_layer:
                if (mClickListener != null) {
                    // Video taps carry the VideoInfo as the tag rather than the whole moment.
                    v.setTag(mMomentInfo.momentInfo.tVideoInfo);
                    mClickListener.onClick(v);
                }
                break;
        }

    }

    public void setClickListener(OnClickListener listener) {
        // Can be set before or after bindData, because onClick reads it at tap time.
        mClickListener = listener;
    }

    protected void initialStatus() {
        // This must run before the grid is hidden below, since clearImagesIfNeeded skips a grid
        // that is not visible.
        clearImagesIfNeeded();
        mItemContent.setVisibility(View.GONE);
        mVideoViewLayer.setVisibility(View.GONE);
        mNineGridView.setVisibility(View.GONE);
    }

    private void initListener() {
        // Only these seven views route to onClick; the text spans and grid items handle their own
        // taps.
        mVideoViewLayer.setOnClickListener(this::onClick);
        mItemAvatar.setOnClickListener(this::onClick);
        mItemAnchorName.setOnClickListener(this::onClick);
        mItemForward.setOnClickListener(this::onClick);
        mItemComment.setOnClickListener(this::onClick);
        mItemPraise.setOnClickListener(this::onClick);
        mItemAction.setOnClickListener(this::onClick);
    }

    private void clearImagesIfNeeded() {
        if (mNineGridView != null && mNineGridView.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < mNineGridView.getChildCount(); i++) {
                try {
                    // Glide.clear cancels the child's pending load. Exceptions are caught per
                    // child, so one failure does not stop clearing the rest.
                    Glide.clear(mNineGridView.getChildAt(i));
                } catch (Exception e) {
                    e.printStackTrace();
                    KLog.error(e.getMessage());
                }
            }
        }
    }

    protected void initView(View rootView) {

    }

    private static boolean isVideo(MomentInfo data) {
        // A moment counts as video only if it has VideoInfo with a non-empty cover URL; without a
        // cover URL it falls back to the image-grid check.
        return data.tVideoInfo != null && !CommonUtil.isEmpty(data.tVideoInfo.sImageUrl);
    }
}
