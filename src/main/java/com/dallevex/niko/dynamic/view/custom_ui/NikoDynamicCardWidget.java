/*
 * Shows one post as a card: a cover image whose height is clamped to a fixed range, the post text,
 * a tag line, a media-type icon and the author's avatar. Each bindView overload wraps its
 * arguments in a NikoDynamicCardBean and ends in the bean version. That version sizes the cover
 * first and only then loads it, because the thumbnail request reads the height that sizing stores
 * in image_height. Clicks on the avatar and on the cover go to the listener passed to setListener,
 * which the handlers read at click time.
 */
package com.dallevex.niko.dynamic.view.custom_ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.NearbyUser;
import com.duowan.Show.PhotoObj;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoDynamicCardBean;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.image.util.QCloudUrl;

import java.util.ArrayList;

/**
 * Describe: 动态卡片View
 */
public class NikoDynamicCardWidget extends ConstraintLayout {

    ImageView ivCover;             //封面
    TextView tvContent;            //文本
    TextView tvDetail;             //内容
    ImageView ivUserAvatar;         //用户头像
    ImageView ivImageIcon;          //多媒体资源标志

    /**
     * The sizes are fixed per instance when it is constructed, from the display width at that
     * moment. The cover is half the screen wide minus 16dp, and min_ratio and max_ratio are the
     * height/width bounds that match the fixed heights. Example: if dp2px(16), dp2px(120) and
     * dp2px(260) return 48, 360 and 780 on a 1080 px screen, then image_width is 540 - 48 = 492,
     * min_ratio is about 0.73 and max_ratio is about 1.59.
     */
    private final int min_height = CommonUtil.dp2px(120);
    private final int max_height = CommonUtil.dp2px(260);
    private final int image_width = SystemUI.getDisplayWidth() / 2 - CommonUtil.dp2px(16);
    private final float min_ratio = min_height * 1f / image_width;
    private final float max_ratio = max_height * 1f / image_width;

    /**
     * Height chosen by the latest setImageParams call. bindView passes it as the thumbnail height.
     */
    private int image_height;

    public NikoDynamicCardWidget(Context context) {
        this(context, null);
    }

    public NikoDynamicCardWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the card layout into this view and looks up its children once; every later bind
     * reuses these references.
     */
    public NikoDynamicCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.niko_widget_dynamic_card, this, true);
        ivCover = findViewById(R.id.tv_cover);
        tvContent = findViewById(R.id.tv_name);
        tvDetail = findViewById(R.id.tv_detail);
        ivUserAvatar = findViewById(R.id.iv_avatar);
        ivImageIcon = findViewById(R.id.iv_icon);
    }

    public void bindView(MomentInfo bean, String tag) {
        bindView(new NikoDynamicCardBean(bean, tag));
    }

    public void bindView(int imageIconType, String cardContent, NearbyUser user, ArrayList<PhotoObj> photoList, String cardTag) {
        bindView(new NikoDynamicCardBean(imageIconType, cardContent, user, photoList, cardTag));
    }

    public void bindView(final NikoDynamicCardBean bean) {

        // A null bean leaves the card showing whatever it showed before.
        if (bean == null) {
            return;
        }

        // This call must come before the image load below, because it writes image_height, which
        // the QCloudUrl request uses.
        setImageParams(bean.getCardImageWidth(), bean.getCardImageHeight(), ivCover);

        // A non-empty URL is fetched as a thumbnail of image_width by image_height. Otherwise a
        // local placeholder is loaded, which also replaces any cover left over from an earlier
        // bind.
        if (!TextUtils.isEmpty(bean.getCardImageUrl())) {
            Glide.with(ivCover.getContext())
                    .load(new QCloudUrl(bean.getCardImageUrl(), image_width, image_height, QCloudUrl.DefaultThumbRule.getInstance()))
                    .placeholder(R.drawable.niko_bg_image_placeholder)
                    .error(R.drawable.niko_bg_image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(ivCover);
        } else {
            Glide.with(ivCover.getContext())
                    .load(R.drawable.place_holder_live_room)
                    .placeholder(R.drawable.place_holder_live_room)
                    .error(R.drawable.place_holder_live_room)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(false)
                    .into(ivCover);

        }
        tvContent.setText(bean.getCardContent());
        tvDetail.setText(bean.getCardTag());
        // Types 1, 2 and 3 pick the single-image, multiple-image and video icons. With any other
        // value the icon view is not touched, so it keeps whatever image it already had.
        if (bean.getImageIconType() == 1) {
            ivImageIcon.setImageResource(R.drawable.niko_dynamic_icon_single);
        }
        if (bean.getImageIconType() == 2) {
            ivImageIcon.setImageResource(R.drawable.niko_dynamic_icon_multiple);
        }
        if (bean.getImageIconType() == 3) {
            ivImageIcon.setImageResource(R.drawable.niko_dynamic_icon_video);
        }

        ImageLoadManager.getInstance()
                .with(ivUserAvatar.getContext())
                .url(bean.getUserAvatarUrl(), RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .into(ivUserAvatar);


        // The handlers are set again on each bind so that each click carries the bean of the
        // latest bind.
        ivUserAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemUserClick(v, bean);
            }
        });
        ivCover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, bean);
            }
        });

    }

    /**
     * Sets the cover height from the source ratio height/width and clamps it to the range
     * min_height to max_height. Inside the range the height follows the ratio and FIT_XY keeps the
     * proportions. Outside it, the clamped box is center-cropped. Example with image_width 492: a
     * 1000x1000 source has ratio 1.0, which gives height 492 with FIT_XY. A 1000x3000 source has
     * ratio 3.0, which gives 780 with CENTER_CROP. A width of 0 with a positive height gives an
     * infinite ratio and so max_height.
     */
    private void setImageParams(int width, int height, ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        float ratio = height * 1f / width;

        if (ratio < min_ratio) {
            layoutParams.height = min_height;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (ratio > max_ratio) {
            layoutParams.height = max_height;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            layoutParams.height = (int) (ratio * image_width);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // This clamp catches a NaN ratio, which occurs when width and height are both 0. Both
        // comparisons above are false for NaN, the cast yields 0, and this step raises the height
        // to min_height. It also guards against rounding at the edges of the range.
        if (min_height > layoutParams.height) {
            layoutParams.height = min_height;
        }
        if (max_height < layoutParams.height) {
            layoutParams.height = max_height;
        }
        //记录高度，供缩略图请求使用
        image_height = layoutParams.height;
        // Assigning the params back to the view is what makes the new height take effect in
        // layout.
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Releases the cover view's image through ImageLoadManager. The avatar is left as it is.
     */
    public void onViewRecycledImage() {
        ImageLoadManager.getInstance().clearViewCache(ivCover);
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the clicked view and the bean from the latest bind. onItemClick is for the cover
     * and onItemUserClick is for the avatar.
     */
    public interface OnItemClickListener {

        void onItemClick(View v, NikoDynamicCardBean bean);
        void onItemUserClick(View v, NikoDynamicCardBean bean);

    }

    /**
     * No constructor sets this field; the click handlers installed by bindView read it when a
     * click happens.
     */
    private OnItemClickListener mListener;

}
