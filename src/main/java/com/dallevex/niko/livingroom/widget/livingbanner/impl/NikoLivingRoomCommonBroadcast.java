/*
 * Builds a clickable banner TextView from an activity banner entity and picks one of two binders
 * by iOperationType. Treasure-box notices get a localized line with the nickname highlighted, and
 * other notices get content text from a language key or from an async load. Both binders then load
 * a background bitmap and an optional icon asynchronously, and both images are mirrored in RTL.
 * The async text load's Disposable is kept in a field and disposed when the view detaches. A click
 * opens the anchor's room or a web page named in the param map, and the treasure-box banner also
 * tracks its show and click events.
 */
package com.dallevex.niko.livingroom.widget.livingbanner.impl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.duowan.Show.ActivityBannerEntity;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.ActivityUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.webview.WebBrowserDialogFragment;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.livingroom.manager.resouces.NikoResourceManager;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoIBannerBroadcast;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class NikoLivingRoomCommonBroadcast implements NikoIBannerBroadcast, View.OnAttachStateChangeListener, View.OnClickListener {

    private TextView textView;

    private ActivityBannerEntity mActivityNotice;

    /**
     * Operation type that sends generatorView, onClick and onEnterAnimEnd down the treasure-box
     * path.
     */
    private final int TYPE_TREASURE_BOX = 20004;

    public NikoLivingRoomCommonBroadcast(ActivityBannerEntity entity) {
        this.mActivityNotice = entity;
        if (mActivityNotice != null) {
            NiMoApplication.getContext();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    /**
     * Subscription for the async content text. bindData sets it only when sContentLang is empty.
     */
    private Disposable mDisposable;

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Disposing on detach ends the pending text load once the banner leaves the window.
        // Resetting the field to null makes a second detach do nothing.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public long getDuration() {
        // iShowTime is read as seconds. A null entity or a value of 0 or less yields 5000 ms, and
        // iShowTime 3 yields 3000.
        return mActivityNotice == null || mActivityNotice.getIShowTime() <= 0 ? 5 * 1000 : mActivityNotice.getIShowTime() * 1000;
    }

    @Override
    public View generatorView(ViewGroup parent, LayoutInflater factory) {

        textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_user_level_liveroom_broadcast, parent, false);
        if (LanguageUtil.isRTL()) {
            // In RTL the left and right paddings trade places so the layout's padding is mirrored;
            // a left of 12 and a right of 4 become a left of 4 and a right of 12.
            textView.setPadding(textView.getPaddingRight(), textView.getPaddingTop(), textView.getPaddingLeft(), textView.getPaddingBottom());
        }
        // Ties the disposal of mDisposable to this view's detach.
        textView.addOnAttachStateChangeListener(this);
        textView.setOnClickListener(this);
        // iOperationType is read before either binder's null check, so this method needs a
        // non-null entity.
        if (mActivityNotice.iOperationType == TYPE_TREASURE_BOX) {//开宝箱的通知
            if (bindDataFromTreasureBox(textView, mActivityNotice)) {
                return textView;
            }
        } else {
            if (bindData(textView, mActivityNotice)) {
                return textView;
            }
        }

        // A binder returning false means the entity lacked a required field, and the caller then
        // gets no view.
        return null;
    }

    @Override
    public int getWeight() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (mActivityNotice == null)
            return;
        if (mActivityNotice.iOperationType == TYPE_TREASURE_BOX) {//开宝箱的通知
            // Opens the anchor's room by room id and anchor id, with every other argument left
            // null, false or 0.
            OpenLivingRoomUtil.gotoLivingRoom(v.getContext(), mActivityNotice.lRoomId, mActivityNotice.lAnchorId,
                    null, null
                    , null, false, null, 0);
            if (mActivityNotice != null && mActivityNotice.iOperationType == TYPE_TREASURE_BOX) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.TREASURE_BOX_BANNER_CLICK);
            }

        } else {
            // The click is tracked with the banner id before the jump URL is checked, so it counts
            // even when nothing opens.
            NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_CLICK, "id", mActivityNotice.getLActivityBannerId() + "");
            Map<String, String> paramMap = mActivityNotice.getMParamMap();
            if (paramMap != null) {
                String url = paramMap.get("activityJumpUrl");
                if (!TextUtils.isEmpty(url)) {
                    String openType = paramMap.get("activityJumpType");
                    // A jump type of "1" shows the URL in a dialog fragment over the current
                    // activity, and "2" launches the full web activity. Any other value, or a
                    // missing one, opens nothing.
                    if ("1".equals(openType)) {
                        WebBrowserDialogFragment fragment = WebBrowserDialogFragment.newInstance(url, 0);
                        // The activity behind the view's context must be a FragmentActivity for
                        // this cast to succeed.
                        FragmentActivity activity = (FragmentActivity) ActivityUtil.getActivity(v.getContext());
                        fragment.show(activity.getSupportFragmentManager(), WebBrowserDialogFragment.class.getSimpleName());
                    } else if ("2".equals(openType)) {
                        WebBrowserActivity.launch(v.getContext(), url, "");
                    }
                }
            }
        }
    }

    /**
     * Returns false without touching the view when the entity is null, the background URL is
     * empty, the param map is null or empty, or the "${nickName}" entry is empty. Otherwise it
     * sets the text, starts the image loads and returns true.
     */
    private boolean bindDataFromTreasureBox(final TextView textView, ActivityBannerEntity mActivityNotice) {

        if (mActivityNotice == null) {
            return false;
        }
        if (CommonUtil.isEmpty(mActivityNotice.getSBgimageURL())) {
            return false;
        }
        Map<String, String> paramMap = mActivityNotice.getMParamMap();
        if (paramMap == null || paramMap.size() == 0) {
            return false;
        }
        String nickName = paramMap.get("${nickName}");
        if (TextUtils.isEmpty(nickName)) {
            return false;
        }

        String strNickName = textView.getContext().getString(R.string.niko_treasure_box_banner, nickName);

        // Only the nickname's span is coloured. For a formatted "Bob opened a box" with nickname
        // "Bob", the start is 0 and the span covers 0 to 3.
        int startIndex = strNickName.indexOf(nickName);
        SpannableStringBuilder builder = new SpannableStringBuilder(strNickName);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFDF3C"));
        builder.setSpan(foregroundColorSpan, startIndex, startIndex + nickName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(builder);

        // On failure only the path is logged, so the view keeps the background it got from the
        // layout.
        loadBitmap(mActivityNotice.getSBgimageURL(), new RequestConfig.BitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (textView != null) {
                    textView.setBackground(new BitmapDrawable(textView.getResources(), ensureBitmap(bitmap)));
                }
            }

            @Override
            public void onFail(String path, Drawable errorDrawable) {
                KLog.error(path);
            }
        });
        // An empty icon URL clears any compound drawables on the view.
        if (CommonUtil.isEmpty(mActivityNotice.getSIconUrl())) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            loadBitmap(mActivityNotice.getSIconUrl(), new RequestConfig.BitmapListener() {

                private static final int ICON_LEFT = 0;

                private static final int ICON_RIGHT = 1;

                // The treasure-box icon is a 32dp square, and bindData uses 16dp.
                int size = CommonUtil.dp2px(32);

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null) return;
                    if (textView != null) {
                        bitmap = ensureBitmap(bitmap);
                        Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                        // setCompoundDrawables draws only drawables that have bounds, so the
                        // square size is set here.
                        drawable.setBounds(0, 0, size, size);
                        final Drawable rightDrawable, leftDrawable;
                        // iIconPosition 0 means the leading side: in LTR the icon goes left, in
                        // RTL right; any other value takes the trailing side.
                        if (!(mActivityNotice.getIIconPosition() == ICON_LEFT ? !LanguageUtil.isRTL() : LanguageUtil.isRTL())) {
                            rightDrawable = drawable;
                            leftDrawable = null;
                        } else {
                            leftDrawable = drawable;
                            rightDrawable = null;
                        }
                        // Physical left and right slots are used, which is why the side is
                        // resolved against isRTL by hand.
                        textView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
                    }
                }

                @Override
                public void onFail(String path, Drawable errorDrawable) {
                    if (textView == null) return;
                    // A failed icon load leaves the banner with no icon.
                    textView.setCompoundDrawables(null, null, null, null);
                }
            });
        }
        return true;
    }


    /**
     * Returns false when the entity is null, when sContentLang, sContentMd5 and sContentUrl are
     * all empty, or when the background URL is empty. Otherwise it binds and returns true.
     */
    private boolean bindData(final TextView textView, ActivityBannerEntity mActivityNotice) {
        if (mActivityNotice == null) {
            return false;
        }

        if (CommonUtil.isEmpty(mActivityNotice.sContentLang) && CommonUtil.isEmpty(mActivityNotice.sContentMd5) && CommonUtil.isEmpty(mActivityNotice.sContentUrl)) {
            return false;
        }

        if (CommonUtil.isEmpty(mActivityNotice.getSBgimageURL())) {
            return false;
        }

        // A language key is resolved at once, with mParamMap filling its values. Without one, the
        // text is fetched by URL and md5 under the "content" key, and the returned Disposable is
        // kept for the detach cleanup.
        if (!CommonUtil.isEmpty(mActivityNotice.sContentLang)) {
            textView.setText(NikoResourceManager.setValue(NikoResourceManager.getLanguage(mActivityNotice.sContentLang),
                    mActivityNotice.mParamMap));
        } else {
            mDisposable = NikoResourceManager.getInstance().setTextAsyncByLanguage(textView, mActivityNotice.sContentUrl, mActivityNotice.sContentMd5,
                    "content", mActivityNotice.mParamMap);
        }

        loadBitmap(mActivityNotice.getSBgimageURL(), new RequestConfig.BitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (textView != null) {
                    textView.setBackground(new BitmapDrawable(textView.getResources(), ensureBitmap(bitmap)));
                }
            }

            @Override
            public void onFail(String path, Drawable errorDrawable) {
                KLog.error(path);
            }
        });
        if (CommonUtil.isEmpty(mActivityNotice.getSIconUrl())) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            loadBitmap(mActivityNotice.getSIconUrl(), new RequestConfig.BitmapListener() {

                private static final int ICON_LEFT = 0;

                private static final int ICON_RIGHT = 1;

                // The icon here is a 16dp square.
                int size = CommonUtil.dp2px(16);

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null) return;
                    if (textView != null) {
                        bitmap = ensureBitmap(bitmap);
                        Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                        drawable.setBounds(0, 0, size, size);
                        final Drawable rightDrawable, leftDrawable;
                        // Trace: iIconPosition 1 in LTR gives 1 == 0 false, then isRTL() false,
                        // then !false, so the icon goes right. Position 0 in RTL gives !isRTL()
                        // false, then !false, so it also goes right.
                        if (!(mActivityNotice.getIIconPosition() == ICON_LEFT ? !LanguageUtil.isRTL() : LanguageUtil.isRTL())) {
                            rightDrawable = drawable;
                            leftDrawable = null;
                        } else {
                            leftDrawable = drawable;
                            rightDrawable = null;
                        }
                        textView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
                    }
                }

                @Override
                public void onFail(String path, Drawable errorDrawable) {
                    if (textView == null) return;
                    textView.setCompoundDrawables(null, null, null, null);
                }
            });
        }
        return true;
    }

    /**
     * In RTL this returns a new bitmap flipped horizontally, and otherwise the same instance.
     * Scaling x by -1 mirrors about x = 0, and translating by the width shifts it back. With width
     * 100, x = 10 maps to -10 and then to 90.
     */
    static Bitmap ensureBitmap(Bitmap bitmap) {
        if (LanguageUtil.isRTL()) {
            Matrix m = new Matrix();
            m.postScale(-1, 1);   //镜像水平翻转
            m.postTranslate(bitmap.getWidth(), 0);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    /**
     * Loads with the application context and hands the bitmap to the given listener.
     */
    private void loadBitmap(String url, RequestConfig.BitmapListener bitmapListener) {
        ImageLoadManager.getInstance().with(NiMoApplication.getContext())
                .url(url)
                .asBitmap(bitmapListener);
    }

    @Override
    public void onEnterAnimEnd() {
        if (textView != null) {
            // The banner is selected only once the entry animation has finished.
            textView.setSelected(true);
        }
        // The treasure-box show event is tracked each time the entry animation ends.
        if (mActivityNotice != null && mActivityNotice.iOperationType == TYPE_TREASURE_BOX) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.TREASURE_BOX_BANNER_SHOW);
        }
    }
}
